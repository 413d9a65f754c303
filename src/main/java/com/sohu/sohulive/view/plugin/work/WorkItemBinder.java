/*
 * Fills a list row's child views from one ListItem, handling only the view ids passed in and
 * ignoring any other id. Construction does all the work: the constructor stores the item, ids and
 * root view, then buildOptions computes for each id an ordered list of options and ends by calling
 * bindViews. bindViews finds each view by id and decides its visibility or text from the id of the
 * last option in that list; id 0 means the view is hidden or left as it is. The enum carried in
 * each option is stored but never read when binding.
 */
package com.sohu.sohulive.view.plugin.work;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.live.common.core.ImageLoader;
import com.sohu.sohulive.R;
import com.sohu.sohulive.base.adapter.BaseItemAdapter;
import com.sohu.sohulive.view.plugin.livingview.LivingView;

import java.util.LinkedHashMap;
import java.util.LinkedList;

public class WorkItemBinder {
    /**
     * Private tag values used only as option ids inside this class and compared in bindViews'
     * switches; 0 is reserved for "nothing to show".
     */
    private static final int TAG_ENROLLED = 0x2541;
    private static final int TAG_PURCHASED = 0x2542;
    private static final int TAG_BOOKED = 0x2543;
    private static final int TAG_TITLE = 0x2544;
    private static final int TAG_COVER = 0x2545;
    private static final int TAG_CLOSED_ALBUM = 0x2546;
    private static final int TAG_ALBUM_SIZE = 0x255D;
    private static final int TAG_TRAILER = 0x2567;
    private static final int TAG_LIVE = 0x2548;
    private static final int TAG_FREE = 0x254A;
    private static final int TAG_CHARGE = 0x254B;

    /**
     * Ids to bind, walked in list order by both passes; a duplicate id just rebuilds and rebinds
     * the same entry.
     */
    private LinkedList<Integer> viewIds;
    private BaseItemAdapter.ListItem data;
    private View rootView;

    /**
     * One candidate display choice for a view: the tag id that bindViews switches on, plus an enum
     * recording which item property produced it.
     */
    class ViewOption {
        int id;
        Enum value;

        ViewOption(int id, Enum value) {
            this.id = id;
            this.value = value;
        }
    }

    /**
     * Per view id, the candidate options in the order they were added; only the last one takes
     * effect.
     */
    private LinkedHashMap<Integer, LinkedList<ViewOption>> optionsByView;


    /**
     * Building a binder immediately changes the views under rootView, because buildOptions runs
     * here and finishes by binding.
     */
    private WorkItemBinder(BaseItemAdapter.ListItem data, LinkedList<Integer> ids, View view) {
        this.data = data;
        viewIds = ids;
        rootView = view;
        optionsByView = new LinkedHashMap<>();
        buildOptions();
    }

    /**
     * Each call rebinds the row at once; callers need not keep the returned instance.
     */
    public static WorkItemBinder create(BaseItemAdapter.ListItem data, LinkedList<Integer> ids, View view) {
        return new WorkItemBinder(data, ids, view);
    }

    // Collects the display options for each view id; the last option added decides what is shown.
    private void buildOptions() {
        // Ids with no matching case get no entry, so bindViews later sees null options for them
        // and does nothing.
        for (Integer target : viewIds) {
            switch (target) {
                case R.id.title_tv: {
                    LinkedList<ViewOption> options = new LinkedList<>();
                    options.add(new ViewOption(TAG_TITLE, null));
                    optionsByView.put(target, options);
                    break;
                }
                case R.id.work_cover_iv:{
                    LinkedList<ViewOption> options = new LinkedList<>();
                    options.add(new ViewOption(TAG_COVER, null));
                    optionsByView.put(target, options);
                    break;
                }
                // The four price views share one decision; each of these ids in viewIds gets its
                // own identical list, and bindViews updates all four views for each of them.
                case R.id.cost_ll:
                case R.id.cost_tv:
                case R.id.free_ll:
                case R.id.unsale_ll: {
                    LinkedList<ViewOption> options = new LinkedList<>();
                    // Only a price of exactly 0 counts as free; any other value, including a
                    // negative one, is treated as charged.
                    if (data.getPrice() == 0) {
                        options.add(new ViewOption(TAG_FREE, PriceProvider.PriceType.Free));
                    } else {
                        options.add(new ViewOption(TAG_CHARGE, PriceProvider.PriceType.Charge));
                    }
                    // Added after the price option so it wins: a closed album priced at 30 shows
                    // the not-for-sale layout instead of its price.
                    if (data.getWorkItem() == WorkTypeProvider.ItemType.CLOSEALBUM)
                        options.add(new ViewOption(TAG_CLOSED_ALBUM, WorkTypeProvider.ItemType.CLOSEALBUM));
                    optionsByView.put(target, options);
                    break;
                }
                case R.id.item_tag_album_iv:
                case R.id.work_album_size: {
                    LinkedList<ViewOption> options = new LinkedList<>();
                    // Both sale and closed albums get the album-size tag; everything else gets id
                    // 0, which bindViews' default branch hides.
                    if (data.getWorkItem() == WorkTypeProvider.ItemType.SALEALBUM || data.getWorkItem() == WorkTypeProvider.ItemType.CLOSEALBUM) {
                        options.add(new ViewOption(TAG_ALBUM_SIZE, WorkTypeProvider.ItemType.SALEALBUM));
                    } else {
                        options.add(new ViewOption(0, null));
                    }
                    optionsByView.put(target, options);
                    break;
                }
                case R.id.work_trailer_tv:{
                    LinkedList<ViewOption> options = new LinkedList<>();
                    if(data.getWorkItem() == WorkTypeProvider.ItemType.TRAILER){
                        options.add(new ViewOption(TAG_TRAILER, WorkTypeProvider.ItemType.TRAILER));
                    } else {
                        options.add(new ViewOption(0, null));
                    }
                    optionsByView.put(target, options);
                    break;
                }
                case R.id.item_tag_live_iv: {
                    LinkedList<ViewOption> options = new LinkedList<>();
                    if (data.getWorkItem() == WorkTypeProvider.ItemType.LIVE) {
                        options.add(new ViewOption(TAG_LIVE, WorkTypeProvider.ItemType.LIVE));
                    } else {
                        options.add(new ViewOption(0, null));
                    }
                    optionsByView.put(target, options);
                    break;
                }
                // The first option (id 0) only records the source and is never last in these
                // branches, because another option always follows it. Worked case: WORK category,
                // price 12, trailer gives options 0, PURCHASED, BOOKED, so the text shows view
                // count as bookings. A category matching none of the cases leaves the list empty,
                // getLastId returns 0, and the text is not touched.
                case R.id.enrollment_tv: {
                    LinkedList<ViewOption> options = new LinkedList<>();
                    switch (data.getCategory()) {
                        case RECORD:
                        case HOMEPAGE_AUDIENCE:
                            options.add(new ViewOption(0, SourceProvider.Source.HISTORY));
                            options.add(new ViewOption(TAG_ENROLLED, data.getWorkItem()));
                            if(data.getWorkItem() == WorkTypeProvider.ItemType.TRAILER){
                                options.add(new ViewOption(TAG_BOOKED, WorkTypeProvider.ItemType.TRAILER));
                            }
                            break;
                        case WORK:
                        case HOMEPAGE_HOST:
                            options.add(new ViewOption(0, SourceProvider.Source.WORK));
                            if (data.getPrice() == 0) {
                                options.add(new ViewOption(TAG_ENROLLED, PriceProvider.PriceType.Free));
                            } else {
                                options.add(new ViewOption(TAG_PURCHASED, PriceProvider.PriceType.Charge));
                            }
                            if(data.getWorkItem() == WorkTypeProvider.ItemType.TRAILER){
                                options.add(new ViewOption(TAG_BOOKED, WorkTypeProvider.ItemType.TRAILER));
                            }
                            break;
                        case ORDER:
                            options.add(new ViewOption(0, SourceProvider.Source.ORDER));
                            options.add(new ViewOption(TAG_ENROLLED, null));
                            break;
                        default:
                            break;
                    }
                    optionsByView.put(target, options);
                    break;
                }
            }
        }
        // Binding has to wait until every id has its options, since bindViews reads optionsByView
        // for each id.
        bindViews();
    }

    private void bindViews() {
        for (Integer target : viewIds) {
            // Null for ids that buildOptions skipped; getLastId turns that into 0.
            LinkedList<ViewOption> options = optionsByView.get(target);
            switch (target) {
                case R.id.title_tv: {
                    TextView tv = (TextView) rootView.findViewById(R.id.title_tv);
                    tv.setText(data.getTitle());
                    break;
                }
                case R.id.work_cover_iv:{
                    ImageView imageView = (ImageView) rootView.findViewById(R.id.work_cover_iv);
                    ImageLoader.peekInstance().displayPlaceholderColor(data.getCoverUrl(), imageView);
                    break;
                }
                case R.id.cost_ll:
                case R.id.cost_tv:
                case R.id.free_ll:
                case R.id.unsale_ll: {
                    // All four views are looked up whatever the target id, and each tag shows
                    // exactly one of the three layouts and hides the other two. The list always
                    // holds FREE or CHARGE, so one case always matches.
                    LinearLayout costLl = (LinearLayout) rootView.findViewById(R.id.cost_ll);
                    TextView costTv = (TextView) rootView.findViewById(R.id.cost_tv);
                    LinearLayout costFree = (LinearLayout) rootView.findViewById(R.id.free_ll);
                    LinearLayout costClosedAlbum = (LinearLayout) rootView.findViewById(R.id.unsale_ll);
                    switch (getLastId(options)) {
                        case TAG_CLOSED_ALBUM: {
                            costClosedAlbum.setVisibility(View.VISIBLE);
                            costFree.setVisibility(View.GONE);
                            costLl.setVisibility(View.GONE);
                            break;
                        }
                        case TAG_CHARGE: {
                            costClosedAlbum.setVisibility(View.GONE);
                            costFree.setVisibility(View.GONE);
                            costLl.setVisibility(View.VISIBLE);
                            // Shows the raw price followed by the gold-coin suffix, e.g. a price
                            // of 50 becomes "50金币".
                            costTv.setText(String.valueOf(data.getPrice()) + "金币");
                            break;
                        }
                        case TAG_FREE: {
                            costClosedAlbum.setVisibility(View.GONE);
                            costFree.setVisibility(View.VISIBLE);
                            costLl.setVisibility(View.GONE);
                            break;
                        }
                    }
                    break;
                }
                case R.id.item_tag_album_iv:
                case R.id.work_album_size: {
                    TextView albumTv = (TextView) rootView.findViewById(R.id.work_album_size);
                    ImageView albumIv = (ImageView) rootView.findViewById(R.id.item_tag_album_iv);
                    // Icon and count text are shown or hidden together; the count comes from
                    // getCommentCount, e.g. 5 gives "共5辑".
                    switch (getLastId(options)) {
                        case TAG_ALBUM_SIZE: {
                            albumTv.setVisibility(View.VISIBLE);
                            albumIv.setVisibility(View.VISIBLE);
                            albumTv.setText("共" + String.valueOf(data.getCommentCount()) + "辑");
                            break;
                        }
                        default: {
                            albumTv.setVisibility(View.GONE);
                            albumIv.setVisibility(View.GONE);
                            break;
                        }
                    }
                    break;
                }
                case R.id.work_trailer_tv:{
                    TextView trailerTv = (TextView) rootView.findViewById(R.id.work_trailer_tv);
                    switch (getLastId(options)) {
                        case TAG_TRAILER: {
                            trailerTv.setVisibility(View.VISIBLE);
                            break;
                        }
                        default:
                            trailerTv.setVisibility(View.GONE);
                            break;
                    }
                    break;
                }
                case R.id.item_tag_live_iv: {
                    // Looked up as a LivingView, so the view with this id must be that type or the
                    // cast fails.
                    LivingView livingView = (LivingView) rootView.findViewById(target);
                    switch (getLastId(options)) {
                        case TAG_LIVE:
                            livingView.setVisibility(View.VISIBLE);
                            break;
                        default:
                            livingView.setVisibility(View.GONE);
                            break;
                    }
                    break;
                }
                case R.id.enrollment_tv: {
                    TextView linkedTv = (TextView) rootView.findViewById(target);
                    // ENROLLED and BOOKED both show the view count with different suffixes;
                    // PURCHASED shows the paid count. With no matching case the previous text
                    // stays, which matters for recycled rows.
                    switch (getLastId(options)) {
                        case TAG_ENROLLED: {
                            linkedTv.setText(data.getViewCount() + "人参与");
                            break;
                        }
                        case TAG_PURCHASED: {
                            linkedTv.setText(data.getPaidCount() + "人购买");
                            break;
                        }
                        case TAG_BOOKED: {
                            linkedTv.setText(data.getViewCount() + "人已预约");
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns 0 for a missing or empty list, otherwise the id of the last option added.
     */
    private int getLastId(LinkedList<ViewOption> options) {
        if (options == null || options.size() <= 0)
            return 0;
        return options.getLast().id;
    }
}
