/*
 * Lets the user pick up to three feed tags, all from one channel. The starting selection arrives
 * as a parcelable list in the intent. The activity fetches channel/tags, maps the reply with
 * ChannelMapper, lists the channels with ChannelAdapter and shows the chosen channel's tags in
 * tagContainerLayout. Each tag tap updates selectedTags, and the selection is redrawn in
 * selectedTagsContainer with a counter. Submit posts the list on the event bus and closes.
 */
package com.sohu.sohulive.activity.selecttag;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.live.common.bean.Channel;
import com.live.common.bean.FeedTag;
import com.live.common.core.EventBusHelper;
import com.live.common.event.Holders;
import com.live.common.widget.tagview.TagContainerLayout;
import com.live.common.widget.tagview.TagView;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.BaseActivity;
import com.sohu.sohulive.activity.publish.publishsetting.message.PostAttributeCallback;
import com.sohu.sohulive.base.adapter.DebouncedClickListener;
import com.sohu.sohulive.channel.ChannelListResponse;
import com.sohu.sohulive.network.ApiClient;
import com.sohu.sohulive.network.callback.MappedCallback;
import com.sohu.sohulive.network.exception.BaseException;
import com.sohu.sohulive.response.channel.ChannelTagsResponse;

import java.util.ArrayList;
import java.util.List;

public class FeedTagActivity extends BaseActivity implements PostAttributeCallback {
    /**
     * Intent key for the FeedTag list written by start and read in loadChannels.
     */
    private static final String EXTRA_FEED_TAG_LIST = "FEED_TAG_LIST";
    private static final int MAX_TAG_COUNT = 3;
    @BindView(R.id.tag_count)
    TextView tagCount;
    @BindView(R.id.select_tags_container)
    LinearLayout resultTagsContainer;
    @BindView(R.id.channels)
    RecyclerView recyclerView;
    @BindView(R.id.selectable_tags)
    TagContainerLayout tagContainerLayout;
    @BindView(R.id.selected_tags)
    TagContainerLayout selectedTagsContainer;
    @BindView(R.id.submit)
    TextView submitTv;

    /**
     * Tags of the channel now shown; its indexes line up with tagContainerLayout's child views
     * because both are filled in the same loop. Null until a channel is selected.
     */
    List<FeedTag> channelTags;
    /**
     * Current selection, loaded from the intent and posted on submit; a tap on another channel's
     * tag clears it first, so taps never add tags from two channels.
     */
    List<FeedTag> selectedTags;
    private Context context;

    public static void start(Context context, ArrayList<FeedTag> feedTags) {
        Intent intent = new Intent(context, FeedTagActivity.class);
        // NEW_TASK lets start be called from a Context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putParcelableArrayListExtra(EXTRA_FEED_TAG_LIST, feedTags);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag);
        ButterKnife.bind(this);

        context = this;
        // loadChannels must run first: it fills selectedTags from the intent before any network
        // work, and setupViews reads selectedTags.size() at once.
        loadChannels();
        setupViews();
    }

    private void setupViews() {
        addBackBtn();
        setTitle("添加标签");
        submitTv.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSingleClick(View v) {
                postAttribute();
                finish();
            }
        });
        tagCount.setText("(" + selectedTags.size() + "/" + MAX_TAG_COUNT + ")");

        tagContainerLayout.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                // A tap on an already selected tag deselects it; contains and remove rely on
                // FeedTag's equals.
                if (selectedTags.contains(channelTags.get(position))) {
                    selectedTags.remove(channelTags.get(position));
                    setTagUnselectedStyle(position);
                } else {
                    // 选中其他频道的标签时清空已选标签
                    if (!selectedTags.isEmpty() && channelTags.get(position).getChannelId() != selectedTags.get(0).getChannelId()) {
                        selectedTags.clear();
                    }
                    // Example: three tags from one channel are selected. A fourth from the same
                    // channel only shows the warning, while a tag from another channel first
                    // clears the list, so it is added as the only selection.
                    if (selectedTags.size() == MAX_TAG_COUNT) {
                        showText("最多只能选择3个标签");
                    } else {
                        selectedTags.add(channelTags.get(position));
                        setTagSelectedStyle(position);
                    }
                }
                // Redrawn after every tap, including a rejected one.
                refreshSelectedTags();
            }

            @Override
            public void onTagLongClick(int position, String text) {
            }

            @Override
            public void onTagCrossClick(int position) {
            }
        });

        refreshSelectedTags();
    }

    private void refreshSelectedTags() {
        // Renders the counter as (count/3), with the count in a different colour from the brackets
        // and the cap.
        tagCount.setText(Html.fromHtml("<font color=#777777>(<font/><font color=#dd502f>" + selectedTags.size() + "<font/><font color=#777777>/" + MAX_TAG_COUNT + ")<font/>"));
        // Rebuilt from scratch so the container mirrors selectedTags in its order.
        selectedTagsContainer.removeAllTags();
        for (FeedTag feedTag : selectedTags) {
            selectedTagsContainer.addTag(feedTag.getName());
        }
    }

    private void setTagSelectedStyle(int position) {
        // position indexes child views in addTag order, which matches channelTags.
        TagView tagView = (TagView) tagContainerLayout.getChildViews().get(position);
        tagView.setTagTextColor(getResources().getColor(R.color.R1));
        tagView.setTagBorderColor(getResources().getColor(R.color.R1));
    }

    private void setTagUnselectedStyle(int position) {
        TagView tagView = (TagView) tagContainerLayout.getChildViews().get(position);
        tagView.setTagTextColor(getResources().getColor(R.color.G2));
        tagView.setTagBorderColor(getResources().getColor(R.color.G7));
    }

    private void loadChannels() {
        // The null check means a retry after a failure keeps the current selection instead of
        // reading the extra again.
        if (selectedTags == null) {
            selectedTags = getIntent().getParcelableArrayListExtra(EXTRA_FEED_TAG_LIST);
            // The first entry of the passed list is dropped and never becomes part of the
            // selection.
            selectedTags.remove(0);
        }
        showLoading();
        ApiClient.get("channel/tags").execute(new MappedCallback<ChannelTagsResponse, ChannelListResponse>() {
            @Override
            public void onFailure(BaseException ex) {
                hideLoading();
                // Error hint whose tap hides it and calls loadChannels again.
                showHintView(R.drawable.ic_error, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideHintView();
                        loadChannels();
                    }
                });
            }

            @Override
            public void onSuccess(final ChannelListResponse result) {
                final List<Channel> channels = result.getChannels();
                // Index of the channel owning the first selected tag, or 0 with no selection.
                // Example: tag channelId 7 and channel ids 5, 7, 9 give 1. If no id matches, the
                // loop ends at channels.size(); no row has that position, so no channel is
                // auto-selected.
                int selectedPostion = 0;
                if (!selectedTags.isEmpty()) {
                    for (Channel channel : channels) {
                        if (channel.getId().equals(selectedTags.get(0).channelId)) {
                            break;
                        }
                        selectedPostion++;
                    }
                }
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                // The adapter clicks the row at selectedPostion on its first bind, which runs
                // onChannelSelected and fills the tag area.
                ChannelAdapter channelAdapter = new ChannelAdapter(context, channels, selectedPostion, new ChannelAdapter.OnChannelClickListener() {
                    @Override
                    public void onChannelSelected(int position) {
                        Log.e("ldf", "position = " + position);
                        tagContainerLayout.removeAllTags();
                        // channelTags is swapped here so later tag taps index into this channel's
                        // tags.
                        channelTags = channels.get(position).getFeedTags();
                        // i1 counts child views as they are added, so tags already in the
                        // selection get the selected style.
                        int i1 = 0;
                        for (FeedTag tag : channels.get(position).getFeedTags()) {
                            tagContainerLayout.addTag(tag.getName());
                            if (selectedTags.contains(tag)) {
                                setTagSelectedStyle(i1);
                            }
                            ++i1;
                        }
                    }
                });
                recyclerView.setAdapter(channelAdapter);
                hideLoading();
            }

            @Override
            public ChannelListResponse convert(ChannelTagsResponse preResult, Class<ChannelListResponse> postClazz) {
                // Runs before onSuccess; the mapper's filter decides which channels appear in the
                // list.
                return new ChannelMapper().toChannelResult(preResult);
            }
        });
    }

    @Override
    public void postAttribute() {
        Holders.EmptyHolder27 e = new Holders.EmptyHolder27();
        e.setValue(selectedTags);
        EventBusHelper.getInstance().post(e);
    }
}
