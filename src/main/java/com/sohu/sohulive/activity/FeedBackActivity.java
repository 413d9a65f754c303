/*
 * Collects a text opinion, up to MAX_IMAGE_COUNT attached images and an optional email, then
 * uploads the images and submits the feedback with the server-returned paths. The image grid is
 * backed by imageItems, where each item at index i corresponds to the local file
 * imageStore.getFeedBackPath(i) and a trailing empty item acts as the add slot while there is
 * room. Picking an image stores selectedIndex before the picker starts, and onActivityResult
 * writes the chosen bitmap to that slot's file and marks the item. Deleting shifts the files after
 * the removed slot down by one so indexes and file paths stay aligned. Submitting clears
 * uploadedPaths, fills it through chained single-image uploads, and only then calls
 * networkManager.submitFeedback.
 */
package com.sohu.sohulive.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.live.common.bean.BaseResponse;
import com.live.common.core.ImageLoader;
import com.live.common.util.ConfirmDialog;
import com.live.common.util.DialogUtils;
import com.sohu.sohulive.R;
import com.sohu.sohulive.adapter.FeedImageAdapter;
import com.sohu.sohulive.adapter.FeedImageAdapter.FeedImageItem;
import com.sohu.sohulive.base.adapter.DebouncedClickListener;
import com.sohu.sohulive.customviews.MyGridView;
import com.sohu.sohulive.network.callback.ResponseCallback;
import com.sohu.sohulive.network.exception.BaseException;
import com.sohu.sohulive.response.UploadResponse;
import com.sohu.sohulive.util2.PermissionHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 意见反馈
 */

public class FeedBackActivity extends BasePermissionActivity {

    /**
     * Request codes compared in onActivityResult to tell which kind of result came back; only
     * TYPE_PHOTOALBUM is passed to startActivityForResult in this class.
     */
    public static final int TYPE_TAKEPHOTO = 1001; // 相机
    public static final int TYPE_PHOTOALBUM = 1002; // 相册

    @BindView(R.id.feedback_text)
    EditText opinionEditText; // 意见内容

    @BindView(R.id.feedback_word_num)
    TextView opinionWordNum; // 剩余字数

    @BindView(R.id.feedback_image_grid)
    MyGridView imageGrid; // 图片网格

    @BindView(R.id.feedback_email)
    EditText emailEditText; // 邮箱地址

    @BindView(R.id.feedback_submit)
    TextView submitTextView;

    /**
     * Server file paths returned by the uploads, in upload order; cleared at the start of each
     * submit and then sent with the feedback.
     */
    List<String> uploadedPaths;

    /**
     * Caps the size of imageItems, counting the trailing add slot; MAX_WORD_COUNT here only drives
     * the remaining-characters display.
     */
    private static final int MAX_IMAGE_COUNT = 5;
    private static final int MAX_WORD_COUNT = 200;

    FeedImageAdapter imageAdapter;
    /**
     * Grid model shared with imageAdapter; list index doubles as the local file index passed to
     * imageStore.getFeedBackPath.
     */
    List<FeedImageItem> imageItems;

    /**
     * Slot index chosen in the picker dialog; set just before startActivityForResult and read back
     * in onActivityResult.
     */
    int selectedIndex;
    ImageLoader imageStore;

    public static void Start(Context context) {
        Intent intent = new Intent(context, FeedBackActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Must run before setupViews, because it fills the @BindView fields that setupViews uses.
        ButterKnife.bind(this);

        imageStore = ImageLoader.getInstance(this);

        uploadedPaths = new ArrayList<>();

        setupViews();
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        immersionBar.keyboardMode(32);
    }

    private void setupViews() {
        setTitle("意见反馈");
        addBackBtn();

        // 意见内容
        // 文字变化监听
        opinionEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = s.toString();
                int length = content.length();
                // Shows MAX_WORD_COUNT minus the current length, e.g. 15 characters gives "185";
                // nothing clamps it, so text longer than 200 shows a negative number.
                opinionWordNum.setText(String.valueOf(MAX_WORD_COUNT - length));
                // Submit is selectable and clickable only while there is text; submitFeedback
                // repeats the empty check itself.
                if (s.length() > 0) {
                    submitTextView.setSelected(true);
                    submitTextView.setClickable(true);
                } else {
                    submitTextView.setSelected(false);
                    submitTextView.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 图片网格
        imageItems = new ArrayList<>();
        imageAdapter = new FeedImageAdapter(this, R.layout.item_feed_image, imageItems);
        // Seeds the grid with one item that has no image, which is shown as the add slot.
        imageItems.add(imageAdapter.new FeedImageItem());
        imageAdapter.notifyDataSetChanged();
        imageGrid.setAdapter(imageAdapter);

        emailEditText.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

        submitTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitFeedback();
            }
        });
    }

    /**
     * Offers a single bottom-dialog option that requests the storage permission and, once granted,
     * opens an image picker for the given slot.
     */
    public void showSelectImageDialog(final int position) {
        List<View.OnClickListener> clickListeners = new ArrayList<>();

        // 获取相册相片
        clickListeners.add(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getWriteSDCardPermission(new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onPermissionGranted(int requestCode) {
                        Intent intent_photoalbum = new Intent();
                        intent_photoalbum.setType("image/*");
                        intent_photoalbum.setAction(Intent.ACTION_GET_CONTENT);
                        // Recorded only after the permission is granted, right before the picker
                        // starts, so onActivityResult knows which slot to fill.
                        selectedIndex = position;
                        startActivityForResult(intent_photoalbum, TYPE_PHOTOALBUM);
                    }

                    @Override
                    public void onPermissionRequest(int requestCode) {
                    }
                });
            }
        });

        List<String> texts = Arrays.asList(new String[]{"上传图片"});
        showBottomDialog(texts, clickListeners);
    }

    /**
     * After confirmation, removes the image at position from the model and shifts the later local
     * files down so every item keeps matching its index.
     */
    public void showDeleteImageDialog(final int position) {
        ConfirmDialog confirmDialog = new ConfirmDialog("要删除选中照片吗？");
        DialogUtils.showDialog(this, confirmDialog, new DebouncedClickListener() {
            @Override
            protected void onSingleClick(View v) {
                FeedImageItem imageItem = imageItems.get(position);
                // With a single item there is nothing to shift in the list; the item just reverts
                // to being the add slot.
                if (imageItems.size() == 1) {
                    // 只有一项时不移除，只清除图片标志
                    imageItem.hasImage = false;
                } else {
                    imageItems.remove(imageItem);
                    // If the new last item still holds an image, the list had been full with no
                    // add slot, so one is appended again.
                    FeedImageItem lastImageItem = imageItems.get(
                            imageItems.size() - 1);
                    if (lastImageItem.hasImage) { // 有图片加一个加号图片
                        imageItems.add(imageAdapter.new FeedImageItem());
                    }
                }

                // 本地图片后面的全部往前挪
                FileOutputStream fos = null;
                FileInputStream fis = null;
                FileChannel srcFileChannel = null;
                FileChannel dstFileChannel = null;

                // Copies file i+1 onto file i for each slot from position up to the one before the
                // last; e.g. images 0,1,2 plus add slot, deleting 1 leaves size 3 and copies file
                // 2 onto file 1 only.
                for (int i = position; i < imageItems.size() - 1/*减掉最后那个加号图*/; i++) {
                    try {
                        // Opening the output stream truncates the target file before the copy.
                        fos = new FileOutputStream(imageStore.getFeedBackPath(i));
                        fis = new FileInputStream(imageStore.getFeedBackPath(i + 1));
                        srcFileChannel = fis.getChannel();
                        dstFileChannel = fos.getChannel();
                        srcFileChannel.transferTo(0, srcFileChannel.size(), dstFileChannel);
                        // imageItems的路径与本地file对应
                        imageItems.get(i).path = imageStore.getFeedBackPath(i);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (fis != null) fis.close();
                            if (srcFileChannel != null) srcFileChannel.close();
                            if (fos != null) fos.close();
                            if (dstFileChannel != null) dstFileChannel.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // 后面多余的图片要删了
                deleteLocalFile(imageStore
                        .getFeedBackPath(imageItems.size() - 1));
                imageAdapter.notifyDataSetChanged();
            }
        }, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TYPE_TAKEPHOTO) {
            if (resultCode == RESULT_CANCELED) {
                showText("已经取消");
            }
            if (resultCode == RESULT_OK) {
                // This branch writes no file; it only marks the selected slot and points it at
                // that slot's path.
                FeedImageItem imageItem = imageItems.get(selectedIndex);
                imageItem.hasImage = true;
                imageItem.path = imageStore.getFeedBackPath(selectedIndex);
                // An add slot is appended only while under the cap: filling slot 3 of 4 items
                // gives 5, filling slot 4 of 5 adds none.
                if (imageItems.size() < MAX_IMAGE_COUNT) {
                    imageItems.add(imageAdapter.new FeedImageItem()); // 有图片加一个加号图片
                }
                imageAdapter.notifyDataSetChanged();
            }
        } else if (requestCode == TYPE_PHOTOALBUM) {
            if (resultCode == RESULT_CANCELED) {
                showText("已经取消");
            }
            if (resultCode == RESULT_OK) {
                Uri uri = data.getData();
                // 根据Uri获取bitmap，并且质量压缩到90%，存到storeFile(intputFile)
                try {
                    // Decodes the picked image and overwrites the slot's local file with a JPEG at
                    // quality 90.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
                    File intputFile = new File(imageStore.getFeedBackPath(selectedIndex));
                    FileOutputStream fos = new FileOutputStream(intputFile);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                    fos.flush();
                    fos.close();
                    bitmap.recycle();
                } catch (IOException e) {
                    e.printStackTrace();
                    showText("获取图片失败");
                    // On a read or write error the slot is left unchanged and no add slot is
                    // appended.
                    return;
                }
                FeedImageItem imageItem = imageItems.get(selectedIndex);
                imageItem.hasImage = true;
                imageItem.path = imageStore.getFeedBackPath(selectedIndex);
                if (imageItems.size() < MAX_IMAGE_COUNT) {
                    imageItems.add(imageAdapter.new FeedImageItem()); // 有图片加一个加号图片
                }
                imageAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Removes the path only when it is an existing regular file; a missing path does nothing and
     * the delete result is ignored.
     */
    private void deleteLocalFile(String path) {
        File folder = new File(path);
        if (folder.isFile() && folder.exists()) {
            folder.delete();
        }
    }

    /**
     * Validates the text, gathers the image paths, uploads them in order, and on success posts
     * opinion, uploaded paths and email together.
     */
    private void submitFeedback() {
        final String opinion = opinionEditText.getText().toString();
        if (opinion.length() == 0) {
            showText("反馈不能为空！");
            return;
        }
        final String email = emailEditText.getText().toString();

        List<String> images = new ArrayList<>();
        // Only items with images are sent, in grid order; the trailing add slot is skipped.
        for (FeedImageItem imageItem: imageItems) {
            if (imageItem.hasImage) {
                images.add(imageItem.path);
            }
        }
        // The loading indicator shown here is hidden on submit success, submit failure or an
        // upload failure.
        showLoading();
        // Cleared so a repeated submit does not append to paths from an earlier attempt.
        uploadedPaths.clear();
        uploadImages(images, 0, new UploadCallback() {
            @Override
            public void onSuccess() {
                networkManager.submitFeedback(opinion, uploadedPaths, email,
                        new ResponseCallback<BaseResponse>() {
                            @Override
                            public void onSuccess(BaseResponse response) {
                                hideLoading();
                                ConfirmDialog confirmDialog
                                        = new ConfirmDialog("感谢您的反馈", false, true);
                                DialogUtils.showDialog(FeedBackActivity.this, confirmDialog,
                                        new DebouncedClickListener() {
                                            @Override
                                            protected void onSingleClick(View view) {
                                                finish();
                                            }
                                        }, null);
                            }

                            @Override
                            public void onFailure(BaseException e) {
                                hideLoading();
                                networkManager.handleError(e);
                            }
                        });
            }

            @Override
            public void onFailure() {

            }
        });
    }

    interface UploadCallback {
        void onSuccess();
        void onFailure();
    }

    /**
     * Uploads key[index], appends the returned filePath, then recurses with index+1 until the last
     * path, so uploads run one at a time and uploadedPaths keeps the order of key. With two paths:
     * index 0 adds p0, 0 < 1 so recurse; index 1 adds p1, 1 < 1 fails, so callback.onSuccess runs.
     */
    private void uploadImages(final List<String> key, final int index, final UploadCallback callback) {
        // An empty list goes straight to success without any network call.
        if (key.size() == 0) {
            callback.onSuccess();
            return;
        }
        networkManager.uploadImage(key.get(index), new ResponseCallback<UploadResponse>() {
            @Override
            public void onSuccess(UploadResponse uploadResponse) {
                uploadedPaths.add(uploadResponse.filePath);

                if (index < key.size() - 1) {
                    uploadImages(key, index + 1, callback);
                } else {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(BaseException e) {
                // The first failed upload ends the chain; later paths are not attempted.
                callback.onFailure();
                hideLoading();
                networkManager.handleError(e);
            }
        });
    }

    @Override
    public String getPageName() {
        return "意见反馈页";
    }
}
