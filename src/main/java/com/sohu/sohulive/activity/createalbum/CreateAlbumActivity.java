/*
 * Builds the screen that creates an album from a list of feeds passed in the intent: a header with
 * title, description, price, tags, a cover image and an optional trailer video, above a
 * drag-sortable list of those feeds. Picker screens and dialogs report back through
 * onActivityResult or the EventBus handlers, which store paths in fields and show or hide header
 * views. checkInput later reads those same view states to decide whether the required parts are
 * present. On submit the input is validated and the feed and tag ids are gathered. The cover image
 * is uploaded, then the video if one was chosen, and finally the album is created and the screen
 * finishes.
 */
package com.sohu.sohulive.activity.createalbum;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.live.common.bean.Feed;
import com.live.common.bean.FeedTag;
import com.live.common.core.EventBusHelper;
import com.live.common.core.ImageLoader;
import com.live.common.event.Holders;
import com.live.common.util.ConfirmDialog;
import com.live.common.util.DialogUtils;
import com.live.common.widget.tagview.TagContainerLayout;
import com.live.common.widget.tagview.TagView;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.BasePermissionActivity;
import com.sohu.sohulive.activity.choosework.WorkItem;
import com.sohu.sohulive.activity.publish.publishsetting.PriceInputDialog;
import com.sohu.sohulive.activity.publish.publishsetting.PublishSettingPresenter;
import com.sohu.sohulive.activity.publish.publishsetting.PublishSuccessActivity;
import com.sohu.sohulive.activity.publish.publishsetting.VideoRecordActivity;
import com.sohu.sohulive.activity.publish.publishsetting.message.FeedDescriptionSelector;
import com.sohu.sohulive.activity.publish.publishsetting.message.PublishMediaActivity;
import com.sohu.sohulive.activity.selecttag.FeedTagActivity;
import com.sohu.sohulive.api.CameraManager;
import com.sohu.sohulive.customviews.BlurTransformation;
import com.sohu.sohulive.network.callback.ResponseCallback;
import com.sohu.sohulive.network.exception.BaseException;
import com.sohu.sohulive.response.AlbumResponse;
import com.sohu.sohulive.response.UploadResponse;
import com.sohu.sohulive.util2.AppUtils;
import com.sohu.sohulive.util2.BitmapUtils;
import com.sohu.sohulive.util2.Logger;
import com.sohu.sohulive.util2.PermissionHelper;
import com.sohu.sohulive.util2.UriPathUtils;
import com.umeng.analytics.MobclickAgent;
import com.yalantis.ucrop.UCrop;


import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 创建合辑
 *
 */
public class CreateAlbumActivity extends BasePermissionActivity implements View.OnClickListener  {
    LinearLayout headerContainer;
    EditText titleEdit;
    TextView workNumView,priceView;
    ImageView addImgView,indexImg,playImg,addPreviewImg,indexPreviewImg,playPreviewImg;
    RelativeLayout descContainer,priceContainer;

    private TextView rightTextView;
    private RelativeLayout headerView;
    @BindView(R.id.create_collection_work_list_rv)
    RecyclerView createCollectionRv;
    TextView descView;
    private ImageLoader mediaFileManager;
    private TagContainerLayout tagContainer;
    private CreateAlbumAdapter adapter;
    private AlbumSelectionList workListData;
    /**
     * List from the intent; setupRecyclerView inserts a placeholder at index 0, so real feeds
     * start at index 1.
     */
    private ArrayList<Feed> feeds;
    /**
     * Starts true. The first submit without a trailer shows a notice and clears it, so a second
     * submit goes through without a trailer.
     */
    private boolean showTrailerHint;
    private boolean isFirstSubmitWithoutDes;
    /**
     * Rebuilt on every submit and filled by prepareSubmit in the order the adapter currently
     * shows, so drag sorting decides the order sent to the server.
     */
    private ArrayList<Long> selectedFeedIds;
    private List<String> videoOptionLabels;
    private List<View.OnClickListener> videoOptionActions;
    /**
     * coverPath holds the local trailer video path that is uploaded with uploadVideo, not an
     * image. imageUrl and videoUrl receive the server paths returned by the two uploads.
     */
    private String coverPath,imageUrl,videoUrl;
    private BigDecimal price;
    private PriceInputDialog priceDialog;
    /**
     * Empty until the first tag event; from then on it holds the picked tags with addTagButton at
     * index 0.
     */
    private ArrayList<FeedTag> tags;
    private ArrayList<Long> tagIds;
    /**
     * Pseudo-tag drawn as the first chip that opens the tag picker. It is not a real selection,
     * which is why checkInput discounts it.
     */
    private FeedTag addTagButton;
    private String albumTitle,albumDesc;

    /**
     * The feeds travel under the same extra key that initData reads back; a null list becomes an
     * empty one there.
     */
    public static void start(Context context, ArrayList<Feed> feeds) {
        Intent intent = new Intent(context, CreateAlbumActivity.class);
        intent.putParcelableArrayListExtra("edit_collection_data", feeds);
        context.startActivity(intent);
    }

    @Subscribe
    public void onEventMainThread(Holders.EmptyHolder25 holder) {
        // The string value becomes the description text that checkInput requires to be non-empty.
        String coverPath = (String) holder.getValue();
        descView.setText(coverPath);
    }

    @Subscribe
    public void onEventMainThread(Holders.EmptyHolder27 holder) {

        // The received list is modified in place: the add button is put at index 0 so it stays the
        // first chip after the rebuild.
        tags = (ArrayList<FeedTag>) holder.getValue();
        tags.add(0,addTagButton);
        tagContainer.removeAllTags();
        for (FeedTag tag : tags) {
            tagContainer.addTag(tag.getName());
        }

        // Child 0 is the add button because of the insert above. Only that chip gets the click
        // handler, and it reopens the picker with the current tags so the picker can show them as
        // selected.
        TagView tagView = (TagView) tagContainer.getChildViews().get(0);
        tagView.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                hideSoftKeyboard();
                FeedTagActivity.start(CreateAlbumActivity.this, tags);
            }

            @Override
            public void onTagCrossClick(int position) {

            }

            @Override
            public void onTagLongClick(int position, String text) {

            }
        });
        tagView.setBackgroundResource(R.drawable.shape_dash_red);
        tagView.setTagBorderColor(0);
        tagView.invalidate();
    }

    @Subscribe
    public void onEventMainThread(Holders.EmptyHolder23 holder) {
        // Redraws the cover from the predict path, the file the camera, gallery and crop steps all
        // write to.
        mediaFileManager.displayLocalFile(mediaFileManager.getPredictPath(), indexImg);
    }

    @Subscribe
    public void onEventMainThread(Holders.EmptyHolder22 holder) {
        PublishMediaActivity.MediaInfo mediaInfo = (PublishMediaActivity.MediaInfo) holder.getValue();
        // An empty path keeps the previously chosen video path, so an event without a path does
        // not drop the trailer.
        if (mediaInfo.path != null && !TextUtils.isEmpty(mediaInfo.path)) {
            coverPath = mediaInfo.path;
        }
        // Making the preview views visible is what checkInput tests with isShown to decide that a
        // trailer exists.
        indexPreviewImg.setVisibility(View.VISIBLE);
        playPreviewImg.setVisibility(View.VISIBLE);
        indexPreviewImg.bringToFront();
        playPreviewImg.bringToFront();
        // The preview is decoded from the thumbnail the recorder and the media screen write and
        // rendered blurred.
        Bitmap bitmap = BitmapFactory.decodeFile(PublishSettingPresenter.previewThumbnailPath);
        Glide.with(this).load(BitmapUtils.getInstance().bitmapToPngBytes(bitmap)).bitmapTransform(new BlurTransformation(this)).into(indexPreviewImg);

    }

    @Subscribe
    public void onEventMainThread(Holders.EmptyHolder21 holder) {

        // Hiding the cover view makes checkInput report that a cover image is missing until a new
        // one is cropped.
        indexImg.setVisibility(View.GONE);
    }

    @Subscribe
    public void onEventMainThread(Holders.EmptyHolder20 holder) {
        PublishMediaActivity.MediaInfo mediaInfo = (PublishMediaActivity.MediaInfo) holder.getValue();
        // Hiding the preview makes the trailer count as absent in checkInput; coverPath keeps its
        // value.
        indexPreviewImg.setVisibility(View.GONE);
        playPreviewImg.setVisibility(View.GONE);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: binding must come before setupRecyclerView uses createCollectionRv, and
        // initData must fill feeds before the header counts them.
        setContentView(R.layout.activity_create_collection);
        ButterKnife.bind(this);
        initData();
        initViews();
    }

    private boolean headerAttached = false;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // attach drag & drop only once, on the first focus gain
            if (!headerAttached) {
                headerAttached = true;
                dragDropManager.attachRecyclerView(createCollectionRv);
            }
        }
    }

    private void initData() {
        mediaFileManager = ImageLoader.getInstance(this);
        showTrailerHint = true;
        isFirstSubmitWithoutDes = true;
        // Runs before anything is picked. The cover picker, crop and upload all use the predict
        // path, so clearing it stops a file from an earlier session being shown or uploaded as
        // this album's cover.
        deleteTempFiles();
        //noinspection unchecked
        feeds = getIntent().getParcelableArrayListExtra("edit_collection_data");
        if (feeds == null) {
            feeds = new ArrayList<>();

        }
        initVideoOptions();
    }


    private void initViews() {
        setTitle(getResources().getString(R.string.create_album));
        addBackBtn();
        initRightButton();
        setupRecyclerView();
        initTags();
        showText("长按拖动排序");
    }

    private RecyclerViewDragDropManager dragDropManager;
    private NoScrollLayoutManager layoutManager;
    private RecyclerView.Adapter wrappedAdapter;

    private void setupRecyclerView() {

        // Must run before the placeholder is inserted below, so the header's count covers only the
        // real feeds; with 3 feeds passed in, it reads 共3期.
        findHeaderViews();
        layoutManager = new NoScrollLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        //adapter
        dragDropManager = new RecyclerViewDragDropManager();
        // Dragging starts only on a long press, not on a move, so ordinary swipes still scroll the
        // list.
        dragDropManager.setInitiateOnMove(false);
        dragDropManager.setInitiateOnLongPress(true);
        dragDropManager.setDraggingItemShadowDrawable((NinePatchDrawable) ContextCompat.getDrawable(this, R.drawable.background_shadow_edit_collection));

        // The placeholder at index 0 lines up with the header slot; prepareSubmit skips index 0
        // for the same reason.
        feeds.add(0, new Feed().toDefault());// 添加合辑时候的首个默认item

        workListData = new AlbumSelectionList(feeds);

        adapter = new CreateAlbumAdapter(this, workListData);


        adapter.setHeaderView(headerView);
        // The RecyclerView gets the wrapped adapter, not the raw one, so the drag manager can
        // intercept moves and reorder the items.
        wrappedAdapter = dragDropManager.createWrappedAdapter(adapter);      // wrap for dragging

        com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator animator = new com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator();

        // attach layout manager, adaptor and item animator to the recyclerView component
        createCollectionRv.setLayoutManager(layoutManager);
        createCollectionRv.setAdapter(wrappedAdapter);
        createCollectionRv.setItemAnimator(animator);
    }

    /**
     * Layout manager that refuses the scroll a RecyclerView normally makes to bring a focused
     * child, such as the title field inside the header item, into view.
     */
    class NoScrollLayoutManager extends LinearLayoutManager {

        public NoScrollLayoutManager(Context context) {
            super(context);
        }

        public NoScrollLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        public NoScrollLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        @Override
        public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate) {
            Logger.warn("requestChildRectangleOnScreen()====> chlild==" + child.getId() + "parent==" + parent.getId());
            //mRecycle 第一个Item的高度为headerView的高度，需要禁用第一个Item点击事件时的，手动置底；
            return false;
        }

        @Override
        public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
            //disable
            Logger.warn("requestChildRectangleOnScreen( focusedChildVisible=)====> chlild==" + child.getId() + "parent==" + parent.getId());
            // Returning false means no scroll was made, so focusing a field does not jump the
            // list.
            return false;
        }
    }

    private void findHeaderViews() {

        // Inflated with no parent because the adapter, not this activity, places the header inside
        // the list.
        headerView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.header_create_collection, null);

        headerContainer = (LinearLayout) headerView.findViewById(R.id.header_container_ll);
        titleEdit = (EditText) headerView.findViewById(R.id.create_collection_title_et);
        descContainer = (RelativeLayout) headerView.findViewById(R.id.des_container);
        descView = (TextView) headerView.findViewById(R.id.create_collection_desc_tv);
        priceView = (TextView) headerView.findViewById(R.id.create_collection_money_tv);
        priceContainer = (RelativeLayout) headerView.findViewById(R.id.price_container);
        tagContainer = (TagContainerLayout) headerView.findViewById(R.id.publish_tag);
        workNumView = (TextView) headerView.findViewById(R.id.create_collection_work_num_tv);
        addImgView = (ImageView) headerView.findViewById(R.id.create_collection_add_img_img);
        indexImg = (ImageView) headerView.findViewById(R.id.create_collection_index_img);
        addPreviewImg = (ImageView) headerView.findViewById(R.id.create_collection_add_preview_img);
        indexPreviewImg = (ImageView) headerView.findViewById(R.id.create_collection_index_preview);
        playPreviewImg = (ImageView) headerView.findViewById(R.id.create_collection_play_preview_img);

        // All these views share the activity's onClick, which dispatches on the view id.
        headerContainer.setOnClickListener(this);
        titleEdit.setOnClickListener(this);
        descContainer.setOnClickListener(this);
        priceContainer.setOnClickListener(this);
        addImgView.setOnClickListener(this);
        indexImg.setOnClickListener(this);
        addPreviewImg.setOnClickListener(this);
        indexPreviewImg.setOnClickListener(this);
        playPreviewImg.setOnClickListener(this);
        workNumView.setText("合辑内容（共" + feeds.size() + "期）");

    }


    private void initRightButton() {
        rightTextView = getRightTextView();
        rightTextView.setText(getResources().getString(R.string.submit));
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setTextColor(getResources().getColor(R.color.R1));
        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getBaseContext(), "me_work_album_release_button");

                submit();
            }
        });
    }

    /**
     * 每一个字段的合法性校验
     */
    private boolean checkInput() {
        // The title must be 4 to 20 characters inclusive: 3 characters fails the lower check, 21
        // fails the upper one.
        albumTitle = titleEdit.getText().toString();
        if (albumTitle.length() == 0) {
            showText("请输入合辑标题");
            return false;
        } else if (albumTitle.length() < 4) {
            showText("合辑标题字数应不少于4");
            return false;
        } else if (albumTitle.length() > 20) {
            showText("合辑标题字数应不多于20");
            return false;
        }

        albumDesc = descView.getText().toString();
        if (albumDesc.length() == 0) {
            showText("请输入节目介绍");
            return false;
        }

        // The price text is written only by showPriceDialog as the number followed by a space and
        // 金币.
        String str_price = priceView.getText().toString();
        if (str_price.length() == 0) {
            showText("请输入金币数额");
            return false;
        }
        // Dropping the last two characters of 50 金币 leaves "50 ". Double.valueOf trims the
        // trailing space and gives 50.0, which becomes the BigDecimal price.
        price = BigDecimal.valueOf(Double.valueOf(str_price.substring(0, str_price.length() - 2)));

        // tags starts empty. After any tag-selection event it holds at least addTagButton, which
        // is not counted as a selected tag here.
        if (tags == null || tags.size() <= (tags.contains(addTagButton) ? 1 : 0)) {
            showText("请选择标签");
            return false;
        }

        // isShown is false until a crop result or cover event makes the cover view visible.
        if (!indexImg.isShown()) {
            showText("请添加内容封面图片");
            return false;
        }

        // The trailer is optional, but only after the user has seen this notice once. The first
        // submit without one returns false here, and later submits skip the check.
        if (showTrailerHint && !indexPreviewImg.isShown()) {
            DialogUtils.showDialog(this, new ConfirmDialog(getResources().getString(R.string.dialog_title_feed_right_trailer), getResources().getString(R.string.btn_i_know), true),
                    null, null);
            showTrailerHint = false;
            return false;
        }

        return true;
    }


    private void submit() {
        hideSoftKeyboard();
        // A fresh list for each attempt, so ids from an earlier submit that failed to upload are
        // not sent twice.
        selectedFeedIds = new ArrayList<>();

        if (checkInput()) {
            prepareSubmit();
        }
    }

    /**
     * 将各个作品和标签的id封装到selectedFeedIds和tagIds中;
     */
    private void prepareSubmit() {

        if (selectedFeedIds != null) {
            selectedFeedIds.clear();
        }

        // Starts at 1 to skip the placeholder at index 0 and reads the adapter's items, which
        // reflect the order after dragging.
        for (int i = 1; i < feeds.size(); i++) {
            selectedFeedIds.add(adapter.getItems().get(i).getFeed().getId());
        }

        if (tagIds != null) {
            tagIds.clear();
        }
        // Tags whose id is null are skipped, so only real picked tags reach the request.
        for (FeedTag tag : tags) {
            if (tag.getId() != null) {
                tagIds.add(tag.id);
            }
        }
        // The loading state stays on until one of the upload or publish callbacks hides it.
        showLoading();
        uploadImages();
    }

    /**
     * 上传封面图片和预告视频；
     */
    private void uploadImages() {
        // The cover is uploaded from the predict path, the cropped image shown in the cover view.
        networkManager.uploadImage(mediaFileManager.getPredictPath(), new ResponseCallback<UploadResponse>() {
            @Override
            public void onSuccess(UploadResponse response) {
                imageUrl = response.filePath;
                // The chain is sequential: the cover URL is stored first, then the video is
                // uploaded if a path exists, and only then is publishAlbum called. A failure at
                // any step hides loading and stops the chain, so publishAlbum never runs after a
                // failed upload.
                if (!TextUtils.isEmpty(coverPath)) {

                    networkManager.uploadVideo(coverPath, new ResponseCallback<UploadResponse>() {
                        @Override
                        public void onSuccess(UploadResponse response) {
                            videoUrl = response.filePath;
                            publishAlbum();
                        }

                        @Override
                        public void onFailure(BaseException e) {
                            hideLoading();
                            networkManager.handleError(e);
                        }
                    });
                } else {
                    // No trailer was chosen, so videoUrl keeps its value and the album is created
                    // with the cover only.
                    publishAlbum();
                }
            }

            @Override
            public void onFailure(BaseException e) {
                hideLoading();
                networkManager.handleError(e);
            }
        });
    }

    /**
     * 发布合辑
     */
    private void publishAlbum() {
        // Uses the fields set earlier by checkInput, prepareSubmit and the uploads, so it must
        // only be called at the end of the upload chain.
        networkManager.createAlbum(albumTitle, albumDesc, price, tagIds, imageUrl, videoUrl, selectedFeedIds, new ResponseCallback<AlbumResponse>() {
            @Override
            public void onSuccess(AlbumResponse response) {
                hideLoading();
                PublishSuccessActivity.start(CreateAlbumActivity.this, "TYPE_PUBLISH_ALBUM", response.album);
                // Announces the new album on the event bus before this screen closes.
                EventBusHelper.getInstance().post(new Holders.EmptyHolder11());

                CreateAlbumActivity.this.finish();
            }

            @Override
            public void onFailure(BaseException e) {
                hideLoading();
                networkManager.handleError(e);
            }
        });
    }


    /**
     * 删除预加载文件
     */
    private void deleteTempFiles() {
        // Each file is removed only if it exists as a regular file; a missing file is skipped.
        File videoFile = new File(mediaFileManager.getPublishVideoPath());
        if (videoFile.isFile() && videoFile.exists()) {
            videoFile.delete();
        }

        File videoCoverFile = new File(mediaFileManager.getPublishPreviewPath());
        if (videoCoverFile.isFile() && videoCoverFile.exists()) {
            videoCoverFile.delete();
        }

        File videoPredictFile = new File(ImageLoader.getInstance(this).getVideoPredictPath());
        if (videoPredictFile.isFile() && videoPredictFile.exists()) {
            videoPredictFile.delete();
        }

        File videoPreviewFile = new File(ImageLoader.getInstance(this).getVideoPreviewPath());
        if (videoPreviewFile.isFile() && videoPreviewFile.exists()) {
            videoPreviewFile.delete();
        }
        File predictFile = new File(ImageLoader.getInstance(this).getPredictPath());
        if (predictFile.isFile() && predictFile.exists()) {
            predictFile.delete();
        }
    }

    private void showCoverPickerDialog() {

        // The labels and actions are built in the same order, so label i goes with action i.
        List<String> workCoverOptionLabels = new ArrayList<>();
        workCoverOptionLabels.add("拍摄");
        workCoverOptionLabels.add("从相册中选择");

        List<View.OnClickListener> workCoverOptionActions = new ArrayList<>();
        workCoverOptionActions.add(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCameraPermission(new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onPermissionGranted(int requestCode) {
                        // The camera writes straight to the predict path; REQUEST_IMAGE_CAPTURE
                        // then sends that file to the crop step.
                        File image = new File(mediaFileManager.getPredictPath());
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // On API 24 and up the returned content URI gets a read grant added to the
                        // intent.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.getFileUri(CreateAlbumActivity.this, image));
                        startActivityForResult(cameraIntent, REQUEST_IMAGE_CAPTURE);
                    }

                    @Override
                    public void onPermissionRequest(int requestCode) {

                    }
                });
            }
        });
        workCoverOptionActions.add(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getWriteSDCardPermission(new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onPermissionGranted(int requestCode) {
                        Intent intent = new Intent();
                        intent.setType("image/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        // The gallery returns a URI that onActivityResult copies to the predict
                        // path before cropping.
                        startActivityForResult(intent, REQUEST_IMAGE_FROM_ALBUM);
                    }

                    @Override
                    public void onPermissionRequest(int requestCode) {

                    }
                });
            }
        });

        showBottomDialog(workCoverOptionLabels, workCoverOptionActions);
    }

    private void initTags() {

        // tags starts without the add button, while the chip row shows it; checkInput allows for
        // both cases.
        tags = new ArrayList<>();
        tagIds = new ArrayList<>();

        addTagButton = new FeedTag();
        // The first picker launch gets only the add button. Later launches, from the tag event
        // handler, pass the full current list.
        final ArrayList<FeedTag> tagList = new ArrayList<>();//点击查看标签的数据源
        addTagButton.nativeIsAddBtn = true;
        addTagButton.name = "+ 添加标签";
        tagList.add(addTagButton);
        tagContainer.removeAllTags();
        for (FeedTag tag : tagList) {
            tagContainer.addTag(tag.getName());
        }

        TagView tagView = (TagView) tagContainer.getChildViews().get(0);
        tagView.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                hideSoftKeyboard();
                FeedTagActivity.start(CreateAlbumActivity.this, tagList);
            }

            @Override
            public void onTagCrossClick(int position) {

            }

            @Override
            public void onTagLongClick(int position, String text) {

            }
        });

        // The add chip is styled with a dashed red background and a zero border color to set it
        // apart from real tags.
        tagView.setBackgroundResource(R.drawable.shape_dash_red);
        tagView.setTagBorderColor(0);
        tagView.invalidate();
    }

    private void initVideoOptions() {
        videoOptionLabels = new ArrayList<>();
        // Two choices: pick an existing video or record a new one; the actions below follow the
        // same order.
        videoOptionLabels.add("上传视频");
        videoOptionLabels.add("拍摄");

        videoOptionActions = new ArrayList<>();
        videoOptionActions.add(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getWriteSDCardPermission(new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onPermissionGranted(int requestCode) {
                        Intent intent = new Intent();
                        intent.setType("video/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        startActivityForResult(intent, REQUEST_VIDEO_FROM_ALBUM);
                    }

                    @Override
                    public void onPermissionRequest(int requestCode) {

                    }
                });
            }
        });
        videoOptionActions.add(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRecordVideoPermission(new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onPermissionGranted(int requestCode) {
                        // The recording screen reports back through the event handlers, not
                        // through onActivityResult.
                        VideoRecordActivity.Start(CreateAlbumActivity.this);
                    }

                    @Override
                    public void onPermissionRequest(int requestCode) {

                    }
                });
            }
        });
    }
    private static final int REQUEST_IMAGE_CAPTURE = 10001;                // 图片拍摄
    private static final int REQUEST_IMAGE_FROM_ALBUM = 10002;            // 内容封面从相册获取
    private static final int REQUEST_VIDEO_FROM_ALBUM = 10003;            // 对象封面视频从相册获取

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 69: result of the crop screen
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // A finished crop makes the cover view visible, which is what checkInput needs for the
            // cover check to pass.
            refreshCoverView();
            return;
        }
        if (requestCode == REQUEST_IMAGE_CAPTURE) {
            if (resultCode == RESULT_CANCELED) {
                showText("已经取消");
            }
            if (resultCode == RESULT_OK) {
                String outPath = mediaFileManager.getPredictPath();

                // The photo is already at the predict path, so it goes straight to cropping.
                PublishSettingPresenter.startCrop(outPath, this);
            }
        } else if (requestCode == REQUEST_IMAGE_FROM_ALBUM) {
            if (resultCode == RESULT_CANCELED) {
                showText("已经取消");
            }
            if (resultCode == RESULT_OK) {
                Uri imageUri = intent.getData();
                try {
                    // The picked image is decoded and written as a JPEG at quality 90 to the
                    // predict path, so the crop, display and upload steps all read a single local
                    // file. An IOException stops here, before the crop.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
                    try (FileOutputStream baos = new FileOutputStream(new File(mediaFileManager.getPredictPath()))) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
                        baos.flush();
                    }
                    bitmap.recycle();
                } catch (IOException e) {
                    e.printStackTrace();
                    showText("获取图片失败");
                    return;
                }
                String outPath = mediaFileManager.getPredictPath();
                PublishSettingPresenter.startCrop(outPath, this);
            }
        } else if (requestCode == REQUEST_VIDEO_FROM_ALBUM) {
            if (resultCode == RESULT_CANCELED) {
                showText("已经取消");
            }
            if (resultCode == RESULT_OK) {
                Uri uri = intent.getData();
                // The path is stored before the existence check, so a URI that resolves to a
                // missing file leaves coverPath set while no preview is shown.
                coverPath = UriPathUtils.getPathFromUri(this, uri);
                File file = new File(coverPath);
                if (!file.exists()) {
                    return;
                }

                // A frame taken from the video is saved as a JPEG at quality 100 to the video
                // preview path and shown blurred as the trailer thumbnail.
                Bitmap bitmap = CameraManager.getVideoFrame(coverPath);
                if (bitmap != null) {
                    File previewFile = new File(mediaFileManager.getVideoPreviewPath());
                    try (BufferedOutputStream baos = new BufferedOutputStream(new FileOutputStream(previewFile))) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                        baos.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // The overlays are shown even if no frame could be read; checkInput then treats
                // the trailer as present.
                indexPreviewImg.setVisibility(View.VISIBLE);
                playPreviewImg.setVisibility(View.VISIBLE);
                indexPreviewImg.bringToFront();
                playPreviewImg.bringToFront();

                if (bitmap != null) {
                    Glide.with(this).load(BitmapUtils.getInstance().bitmapToPngBytes(bitmap)).bitmapTransform(new BlurTransformation(this)).into(indexPreviewImg);
                }
            }
        }


        // This is checked for every request code. A RESULT_IS_FIRST result carries back the flag
        // that is later passed to FeedDescriptionSelector.
        if (resultCode == FeedDescriptionSelector.RESULT_IS_FIRST) {
            isFirstSubmitWithoutDes = intent.getBooleanExtra(FeedDescriptionSelector.INTENT_IS_FIRST_SUBMIT_WITHOUT_DES, false);
        }
    }

    private void refreshCoverView() {
        indexImg.setVisibility(View.VISIBLE);
        indexImg.bringToFront();
        // The predict path is the crop's output, so this shows the cropped image.
        mediaFileManager.displayLocalFile(mediaFileManager.getPredictPath(), indexImg);
    }

    private void showPriceDialog() {
        priceDialog = new PriceInputDialog(this, R.style.float_dialog);
        priceDialog.setOnConfirmListener(new PriceInputDialog.OnConfirmListener() {
            @Override
            public void onConfirm(int price) {
                // This format is what checkInput parses back into the price by cutting off the
                // last two characters.
                priceView.setText(price + " 金币");
            }
        });

        Display display = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = priceDialog.getWindow().getAttributes(); //获取对话框当前的参数值

        // Stretches the dialog to the full screen width, and the soft keyboard opens with it so
        // the price can be typed at once.
        p.width = display.getWidth(); //宽度设置为全屏
        priceDialog.getWindow().setAttributes(p); //设置生效
        priceDialog.setCancelable(true);

        priceDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        priceDialog.show();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_container_ll:
                hideSoftKeyboard();
                break;
            case R.id.create_collection_add_img_img://点击添加图片
                showCoverPickerDialog();
                break;
            case R.id.create_collection_index_img: //点击编辑封面图片
                hideSoftKeyboard();

                // Opens the media screen on the current cover file; its result comes back through
                // the event handlers.
                PublishMediaActivity.start(this, 0, mediaFileManager.getPredictPath());
                break;

            case R.id.des_container:
                hideSoftKeyboard();
                // The flag passes through the description screen and comes back in
                // onActivityResult with RESULT_IS_FIRST.
                FeedDescriptionSelector.startForResult(this, descView.getText().toString(), "from_collection", isFirstSubmitWithoutDes);
                break;
            case R.id.price_container:
                hideSoftKeyboard();
                showPriceDialog();
                break;

            case R.id.create_collection_add_preview_img://点击添加视频
                showBottomDialog(videoOptionLabels, videoOptionActions);
                break;
            case R.id.create_collection_play_preview_img:
            case R.id.create_collection_index_preview: //点击编辑视频封面
                // Without a chosen video there is nothing to edit, so the tap is ignored.
                if (coverPath != null) {
                    hideSoftKeyboard();

                    PublishMediaActivity.start(this, 2, coverPath);
                }
                break;
        }
    }

    @Override
    public String getPageName() {
        return "编辑合辑";
    }


}
