/*
 * Runs the second application step: picking one channel from a tag list, writing an auxiliary
 * explanation and attaching up to five proof pictures. The pictures move between two lists.
 * candidatePictures holds the unused slots, each with a fixed local file path and its own camera
 * and gallery request codes. selectedPictures holds the chosen pictures in display order, and
 * index i of it is drawn in proofImageViews at index i. Tapping add opens the picker for the first
 * candidate, and the picker result moves that candidate to the end of the selected list. Dropping
 * a dragged proof view on the delete area moves its picture back and redraws the views from that
 * index on. Channels come from the hosting activity, and tag positions count only channels that
 * have an id. loadArguments turns the current state into the model that the next button sends to
 * the presenters.
 */
package com.sohu.sohulive.activity.settled.client.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.live.common.basemodule.fragment.BaseCommonFragment;
import com.live.common.bean.Channel;
import com.live.common.util.text.LocalizedText;
import com.live.common.widget.RoundImageView;
import com.live.common.widget.drag.DragDeleteView;
import com.live.common.widget.input.LiveEditTextArea;
import com.live.common.widget.tagview.TagContainerLayout;
import com.live.common.widget.tagview.TagView;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.settled.client.ImagePicker;
import com.sohu.sohulive.activity.settled.client.PreviewActivity;
import com.sohu.sohulive.activity.settled.client.SettledApplyActivity;
import com.sohu.sohulive.activity.settled.server.SettleApplyConstants;
import com.sohu.sohulive.activity.settled.server.model.PicturePathModel;
import com.sohu.sohulive.activity.settled.server.model.SecondApplyStepModel;
import com.sohu.sohulive.base.adapter.DebouncedClickListener;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

/**
 * 入驻申请第二步（填写资料）
 */

public class SecondStepFragment extends BaseCommonFragment implements ApplyStepCallback {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_settled_apply_second_step;
    }

    @Override
    public String getPageName() {
        return "\u5165\u9a7b\u7533\u8bf7\u7b2c\u4e8c\u6b65";
    }

    /**
     * Carries the chosen channel id; loadExistApply replaces it wholesale with the existing
     * application's data, and a tag click or loadArguments creates it if it is still null.
     */
    private SecondApplyStepModel model;

    // -----------------视图 start----------------//
    private FrameLayout addProofContainer;//添加材料证明外层容器
    //未选中栏目时显示的文本
    private TextView showChannelsText;
    // 所需展示的所有频道
    private List<Channel> channels;
    // 显示选中分类
    private TextView classifyText;
    // 选择频道内容框
    private TagContainerLayout classifyContainer;
    // 辅助说明编辑区
    private LiveEditTextArea auxiliaryProofArea;
    // 删除区域
    private LinearLayout deleteArea;

    //证明图片
    private LinkedList<RoundImageView> proofImageViews;//所有图集控件
    // -----------------视图 end----------------//

    // -----------------图片集合 start----------------//
    private LinkedList<PicturePathModel> selectedPictures;//已选择的图片路径
    /**
     * Free picture slots. A removed picture with a local path comes back here, so its slot's file
     * path and request codes are reused the next time it is picked.
     */
    private LinkedList<PicturePathModel> candidatePictures;//候选图片集合
    // -----------------图片集合 end----------------//
    private Integer selectedChannelIndex;//选中的栏目索引

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        // These lists must exist before bindViews and loadCandidatePictures touch them.
        selectedPictures = new LinkedList<>();
        proofImageViews = new LinkedList<>();
        candidatePictures = new LinkedList<>();
        bindViews(contentView);
        loadCandidatePictures();
    }

    /**
     * 视图绑定
     */
    private void bindViews(final View contentView) {
        // Any focus change anywhere in the layout, such as tapping the text area, closes the
        // channel list and unchecks its toggle.
        contentView.getViewTreeObserver().addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {
            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                classifyContainer.setVisibility(View.GONE);
                ((CheckBox) contentView.findViewById(R.id.show_all_classify_cb)).setChecked(false);
            }
        });

        deleteArea = (LinearLayout) contentView.findViewById(R.id.apply_picture_delete_area);
        showChannelsText = (TextView) contentView.findViewById(R.id.show_channels_tv);
        classifyText = (TextView) contentView.findViewById(R.id.classify_tv);

        bindDragView(contentView);
        bindClassifyViews(contentView);

        auxiliaryProofArea = (LiveEditTextArea) contentView.findViewById(R.id.auxiliary_proof_content_et);
        addProofContainer = (FrameLayout) contentView.findViewById(R.id.add_material_proof_container);
        addProofContainer.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSingleClick(View v) {
                openPictureChooser();
            }
        });
        // Each proof view opens a preview only when its slot holds a picture; for example, tapping
        // the third view with two pictures selected does nothing.
        RoundImageView MaterialProofIv1 = (RoundImageView) contentView.findViewById(R.id.material_proof1_iv);
        MaterialProofIv1.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (selectedPictures.size() >= 1) {
                    PreviewActivity.start(activity, selectedPictures.get(0));
                }
            }
        });
        // The order in which views are added fixes the slot index each one shows, and the list's
        // size of five caps the picture count in openPictureChooser.
        proofImageViews.add(MaterialProofIv1);
        RoundImageView MaterialProofIv2 = (RoundImageView) contentView.findViewById(R.id.material_proof2_iv);
        MaterialProofIv2.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (selectedPictures.size() >= 2) {
                    PreviewActivity.start(activity, selectedPictures.get(1));
                }
            }
        });
        proofImageViews.add(MaterialProofIv2);
        RoundImageView MaterialProofIv3 = (RoundImageView) contentView.findViewById(R.id.material_proof3_iv);
        MaterialProofIv3.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (selectedPictures.size() >= 3) {
                    PreviewActivity.start(activity, selectedPictures.get(2));
                }
            }
        });
        proofImageViews.add(MaterialProofIv3);
        RoundImageView MaterialProofIv4 = (RoundImageView) contentView.findViewById(R.id.material_proof4_iv);
        MaterialProofIv4.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSingleClick(View v) {

                if (selectedPictures.size() >= 4) {
                    PreviewActivity.start(activity, selectedPictures.get(3));
                }
            }
        });
        proofImageViews.add(MaterialProofIv4);
        RoundImageView MaterialProofIv5 = (RoundImageView) contentView.findViewById(R.id.material_proof5_iv);
        MaterialProofIv5.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (selectedPictures.size() >= 5) {
                    PreviewActivity.start(activity, selectedPictures.get(4));
                }
            }
        });
        proofImageViews.add(MaterialProofIv5);

        TextView nextStepTv = (TextView) contentView.findViewById(R.id.next_step_tv);
        nextStepTv.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSingleClick(View v) {
                submitStep();
            }
        });
    }

    private void bindClassifyViews(View contentView) {
        final CheckBox classifyCheckBox = (CheckBox) contentView.findViewById(R.id.show_all_classify_cb);
        final View cancelClassifyContainer = contentView.findViewById(R.id.cancel_select_classify_container);
        // A touch on the area around the open list closes the list and its backdrop; returning
        // false lets the touch continue to the views underneath.
        cancelClassifyContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                classifyContainer.setVisibility(View.GONE);
                cancelClassifyContainer.setVisibility(View.GONE);
                classifyCheckBox.setChecked(false);
                return false;
            }
        });
        // The toggle shows or hides the tag list together with the backdrop that closes it.
        classifyCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    classifyContainer.setVisibility(View.VISIBLE);
                    cancelClassifyContainer.setVisibility(View.VISIBLE);
                } else {
                    classifyContainer.setVisibility(View.GONE);
                    cancelClassifyContainer.setVisibility(View.GONE);
                }
            }
        });

        classifyContainer = (TagContainerLayout) contentView.findViewById(R.id.classify_container);
        classifyContainer.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                // All tags are cleared and rebuilt by loadChannels, which highlights the tag whose
                // channel id now sits in the model, so the clicked channel becomes the highlighted
                // one.
                classifyContainer.removeAllTags();
                if (channels.isEmpty()) {
                    return;
                }
                if (model == null) {
                    model = new SecondApplyStepModel();
                }
                // The position counts only tags, so channelAtTag skips channels with no id to find
                // the clicked channel.
                model.setChannelId(String.valueOf(channelAtTag(position).getId()));
                loadChannels();
            }

            @Override
            public void onTagLongClick(int position, String text) {
            }

            @Override
            public void onTagCrossClick(int position) {
            }
        });
    }

    private void bindDragView(View contentView) {
        DragDeleteView dragDeleteView = (DragDeleteView) contentView.findViewById(R.id.drag_container);
        // The five proof views and the tips text are given to the drag container by id; onDelete
        // later reports the id of the view dropped on the delete area.
        dragDeleteView.setFocusUiAnchors(new int[]{R.id.material_proof1_iv, R.id.material_proof2_iv,
                R.id.material_proof3_iv, R.id.material_proof4_iv, R.id.material_proof5_iv,
                R.id.apply_picture_tips_tv});
        dragDeleteView.setOnDragStartListener(new DragDeleteView.DragListener() {
            @Override
            public void onDragStart() {
                showDeleteArea();
            }

            @Override
            public void onDragEnd() {
                hideDeleteArea();
            }

            @Override
            public void onDeleteZoneEntered() {
                markDeleteAreaHot();
            }

            @Override
            public void onDeleteZoneLeft() {
                markDeleteAreaNormal();
            }

            @Override
            public void onDelete(int proofImageResId) {
                removeProofById(proofImageResId);
            }
        });
    }

    /**
     * Maps a proof view id to its slot index and removes a picture only if that slot is filled.
     * For example, dropping the fourth view while three pictures are selected does nothing, and
     * ids outside the five proof views are ignored.
     */
    private void removeProofById(int proofImageResId) {
        switch (proofImageResId) {
            case R.id.material_proof1_iv:
                if (selectedPictures.size() > 0) {
                    removeProof(0);
                }
                break;
            case R.id.material_proof2_iv:
                if (selectedPictures.size() > 1) {
                    removeProof(1);
                }
                break;
            case R.id.material_proof3_iv:
                if (selectedPictures.size() > 2) {
                    removeProof(2);
                }
                break;
            case R.id.material_proof4_iv:
                if (selectedPictures.size() > 3) {
                    removeProof(3);
                }
                break;
            case R.id.material_proof5_iv:
                if (selectedPictures.size() > 4) {
                    removeProof(4);
                }
                break;
            default:
                break;
        }
    }

    private void removeProof(int proofIndex) {
        // Later pictures shift down by one index, which is why every view from proofIndex on has
        // to be redrawn.
        PicturePathModel removedPath = selectedPictures.remove(proofIndex);
        // Only pictures with a local path return to the candidates; pictures restored from an
        // existing application carry only a repo path and are dropped for good.
        if (removedPath != null && !TextUtils.isEmpty(removedPath.getPath())) {
            candidatePictures.add(removedPath);
        }
        refreshProofViews(proofIndex);
    }

    /**
     * 请求栏目并初始化候选图片
     */
    private void loadCandidatePictures() {
        if (activity == null) {
            return;
        }

        ((SettledApplyActivity) activity).getPresenters().loadChannels();

        // One slot per proof view, each with its own file path and request-code pair, so a picker
        // result can be matched back to the slot it came from.
        candidatePictures.add(new PicturePathModel(SettleApplyConstants.MATERIAL_IMAGE_PATH_1,
                SettleApplyConstants.CAMERA_REQUEST_2, SettleApplyConstants.GALLERY_REQUEST_2));
        candidatePictures.add(new PicturePathModel(SettleApplyConstants.MATERIAL_IMAGE_PATH_2,
                SettleApplyConstants.CAMERA_REQUEST_3, SettleApplyConstants.GALLERY_REQUEST_3));
        candidatePictures.add(new PicturePathModel(SettleApplyConstants.MATERIAL_IMAGE_PATH_3,
                SettleApplyConstants.CAMERA_REQUEST_4, SettleApplyConstants.GALLERY_REQUEST_4));
        candidatePictures.add(new PicturePathModel(SettleApplyConstants.MATERIAL_IMAGE_PATH_4,
                SettleApplyConstants.CAMERA_REQUEST_5, SettleApplyConstants.GALLERY_REQUEST_5));
        candidatePictures.add(new PicturePathModel(SettleApplyConstants.MATERIAL_IMAGE_PATH_5,
                SettleApplyConstants.CAMERA_REQUEST_6, SettleApplyConstants.GALLERY_REQUEST_6));
    }

    private void openPictureChooser() {
        // Opens the picker only when a free slot remains and fewer pictures are selected than
        // there are views; the picker is given the first free slot's path and codes.
        if (candidatePictures != null && candidatePictures.size() > 0
                && selectedPictures.size() < proofImageViews.size()) {
            PicturePathModel picturePathModel = candidatePictures.getFirst();
            ImagePicker.show(activity,
                    picturePathModel.getPath(),
                    picturePathModel.getCameraRc(),
                    picturePathModel.getAlbumRc());
        }
    }

    /**
     * 加载使用者提供的数据
     */
    public SecondApplyStepModel loadArguments() {
        if (model == null) {
            model = new SecondApplyStepModel();
        }

        // The channel id is taken from the highlighted tag here, which replaces any id set earlier
        // by a tag click or by loadExistApply.
        if (selectedChannelIndex == null) {
            model.setChannelId(null);
        } else {
            model.setChannelId("" + channelAtTag(selectedChannelIndex).getId());
        }

        model.setAuxiliaryProof(auxiliaryProofArea.getText().toString());
        List<String> cachePaths = new LinkedList<>();
        // A local path wins over a repo path, and a picture with neither is left out, so the list
        // sent can be shorter than selectedPictures.
        for (PicturePathModel picturePathModel : selectedPictures) {
            if (!TextUtils.isEmpty(picturePathModel.getPath())) {
                cachePaths.add(picturePathModel.getPath());
            } else if (!TextUtils.isEmpty(picturePathModel.getRepoPath())) {
                cachePaths.add(picturePathModel.getRepoPath());
            }
        }
        model.setMaterialProofPictures(cachePaths);
        return model;
    }

    /**
     * 加载已有申请的数据
     */
    @Override
    public void loadExistingData() {
        // The existing application is loaded first, so its channel id is in the model when
        // loadChannels looks for a tag to highlight.
        loadExistApply();
        loadChannels();
    }

    private void loadExistApply() {
        if (activity != null) {
            SettledApplyActivity settledApplyActivity = (SettledApplyActivity) activity;
            if (settledApplyActivity.getExistApply() == null) {
                return;
            }
            // Replaces the model, so any channel picked earlier on this screen is discarded.
            model = settledApplyActivity.getExistApply().convertToSecondStepModel();
            auxiliaryProofArea.setText(model.getAuxiliaryProof());
            if (model.getMaterialProofPictures() == null) {
                return;
            }
            for (String materialProofPath : model.getMaterialProofPictures()) {
                // Restored pictures get only a repo path, so refreshProofViews loads them from
                // that address.
                PicturePathModel picturePathModel = new PicturePathModel();
                picturePathModel.setRepoPath(materialProofPath);
                selectedPictures.add(picturePathModel);
            }
            settledApplyActivity.getExistApply().cleanMaterialProofRepoPaths();
            // Redraws from slot 0 because every restored picture is new to the views.
            refreshProofViews(0);
        }
    }

    /**
     * 加载标签并将之前选择的标签高亮
     */
    private void loadChannels() {
        if (activity != null) {
            // The activity's channel list is read again on every call, so tags reflect whatever
            // the activity holds at that moment.
            channels = ((SettledApplyActivity) activity).getChannels();
        }
        if (channels != null) {
            //如果有已经选中的频道，则根据频道id设置一下文案和颜色
            int index = 0;
            for (Channel channel : channels) {
                // Channels without an id get no tag and do not advance index, which keeps index
                // equal to the tag's position in the container.
                if (channel.getId() != null) {
                    classifyContainer.addTag(channel.getFullName());
                    // The model's channel id is stored as a string, so it is parsed before being
                    // compared with each channel's id.
                    if (model != null && LocalizedText.parseLong(model.getChannelId()) == channel.getId()) {
                        highlightChannel(index);
                    }
                    index++;
                }
            }
        }
    }

    private void highlightChannel(int index) {
        // The index is a tag position, which matches the child order of classifyContainer.
        TagView tagView = (TagView) classifyContainer.getChildViews().get(index);
        tagView.setTagBorderColor(getResources().getColor(R.color.R1));
        tagView.setTagTextColor(getResources().getColor(R.color.R1));
        // Hides the placeholder text and shows the selected channel's full name in its place.
        showChannelsText.setVisibility(View.GONE);
        if (channels != null) {
            selectedChannelIndex = index;
            classifyText.setText(channelAtTag(index).getFullName());
            classifyText.setVisibility(View.VISIBLE);
        }
    }

    private Channel channelAtTag(int tagPosition) {
        // Tags exist only for channels with an id, so tag positions skip the others.
        int position = 0;
        for (Channel channel : channels) {
            if (channel.getId() != null) {
                if (position == tagPosition) {
                    return channel;
                }
                position++;
            }
        }
        // Returns null when tagPosition is past the last tag with an id.
        return null;
    }

    /**
     * 当作提交按钮
     */
    @Override
    public void submitStep() {
        if (activity != null) {
            ((SettledApplyActivity) activity).getPresenters().onSecondStepNext(loadArguments());
        }
    }

    /**
     * 根据已选择的图片刷新图片控件
     */
    public void refreshProofViews(int startPosition) {
        // The loop variable is kept outside the loop so that afterwards it points at the first
        // empty slot.
        int i = startPosition;
        for (; i < selectedPictures.size(); i++) {
            // A picture without a local path loads from its repo path, and one with a local path
            // loads from its file. Both skip the memory and disk caches, so a slot file rewritten
            // at the same path is read again instead of being served from the cache.
            if (TextUtils.isEmpty(selectedPictures.get(i).getPath())) {
                Glide.with(activity)
                        .load(selectedPictures.get(i).getRepoPath())
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .dontAnimate()
                        .into(proofImageViews.get(i));
            } else {
                File picture = new File(selectedPictures.get(i).getPath());
                Glide.with(activity)
                        .load(picture)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .dontAnimate()
                        .into(proofImageViews.get(i));
            }
            // A view shown here stays visible until a later refresh hides it.
            proofImageViews.get(i).setVisibility(View.VISIBLE);
        }
        // 隐藏最后一张图片之后的控件（图片已满时没有）
        if (i < proofImageViews.size()) {
            proofImageViews.get(i).setVisibility(View.GONE);
        }
        updateAddButtonVisibility();
    }

    private void updateAddButtonVisibility() {
        // Child n of the add container is shown when n pictures are selected, and all the others
        // are made invisible, so with 2 pictures child 2 shows; a count above 5 changes nothing.
        int index = selectedPictures.size();
        if (index <= 5) {
            for (int i = 0; i < addProofContainer.getChildCount(); i++) {
                if (i == index) {
                    addProofContainer.getChildAt(i).setVisibility(View.VISIBLE);
                } else {
                    addProofContainer.getChildAt(i).setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * 图片选择回调
     */
    @Override
    public void onPictureSelected(String picturePath) {
        if (activity == null) {
            return;
        }
        // The returned path has to match a candidate slot: the lookup relies on PicturePathModel
        // equality with a model built from the path alone and zero request codes.
        moveCandidateToSelected(picturePath);
        // The new picture was appended, so it is drawn into the view at index size minus one.
        File picture = new File(selectedPictures.getLast().getPath());
        Glide.with(activity)
                .load(picture)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate()
                .into(proofImageViews.get(selectedPictures.size() - 1));

        // Makes every filled view visible, including the one just drawn.
        int index = 0;
        for (PicturePathModel picturePathModel : selectedPictures) {
            proofImageViews.get(index).setVisibility(View.VISIBLE);
            index++;
        }
        updateAddButtonVisibility();
    }

    private void moveCandidateToSelected(String picturePath) {
        // The zero request codes are placeholders used only for this lookup.
        PicturePathModel picturePathModel = new PicturePathModel(picturePath, 0, 0);
        int index = candidatePictures.indexOf(picturePathModel);
        selectedPictures.add(candidatePictures.remove(index));
    }

    /**
     * Shown when a drag starts and hidden again when it ends.
     */
    public void showDeleteArea() {
        deleteArea.setVisibility(View.VISIBLE);
    }

    public void hideDeleteArea() {
        deleteArea.setVisibility(View.GONE);
    }

    /**
     * Uses the hot color while a dragged picture is over the delete area; markDeleteAreaNormal
     * restores the normal color when it leaves.
     */
    public void markDeleteAreaHot() {
        deleteArea.setBackgroundColor(Color.parseColor("#FFD8CE"));
    }

    public void markDeleteAreaNormal() {
        deleteArea.setBackgroundColor(Color.parseColor("#FFE8E3"));
    }
}
