/*
 * Collects the settings for a publish screen (title, description, coin price, scheduled time,
 * tags, cover, and video or preview media) and passes each value to a presenter that owns
 * validation and publishing. The presenter calls back through the SettingView methods to render
 * the title, button text, tags and thumbnails, and thumbnail images are read from static file
 * paths on PublishSettingPresenter. Input arrives four ways: click listeners, @Subscribe event
 * handlers fed by the media, description and tag screens, onActivityResult, and the time picker.
 * onCreate must bind the views, then build the setting and presenter, then wire the views, because
 * the listeners and the type switch read both.
 */
package com.sohu.sohulive.activity.publish.publishsetting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bumptech.glide.Glide;
import com.live.common.bean.FeedTag;
import com.live.common.event.Holders;
import com.live.common.util.ConfirmDialog;
import com.live.common.util.DialogUtils;
import com.live.common.util.SystemUtils;
import com.live.common.widget.dialog.CommonDialog;
import com.live.common.widget.tagview.TagContainerLayout;
import com.live.common.widget.tagview.TagView;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.BasePermissionActivity;
import com.sohu.sohulive.activity.publish.publishsetting.message.FeedDescriptionSelector;
import com.sohu.sohulive.activity.publish.publishsetting.message.PublishMediaActivity;
import com.sohu.sohulive.activity.selecttag.FeedTagActivity;
import com.sohu.sohulive.api.CameraManager;
import com.sohu.sohulive.customviews.BlurTransformation;
import com.sohu.sohulive.util2.BitmapUtils;
import com.sohu.sohulive.util2.TimeUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.Subscribe;

/**
 * 发布主页
 */

public class PublishSettingActivity extends BasePermissionActivity implements PublishSettingContract.SettingView {

    public final static String TAG = "PublishSettingActivity";
    private PublishSettingContract.PublishView presenter;
    /**
     * Passed to FeedDescriptionSelector on each description click. It starts true and is replaced
     * only when that screen returns the RESULT_IS_FIRST code.
     */
    private boolean isFirstSubmit;

    /**
     * Read from the launching Intent and shared with the presenter. This activity also mutates it,
     * setting enabled on creation and the comment type in the live mode dialog.
     */
    private WrappedPublishSetting publishSetting;

    public static final String INTENT_SETTING = "INTENT_SETTING";

    public static final byte TYPE_PREVIEW = 0;
    public static final byte TYPE_LIVE = 1;
    public static final byte TYPE_VIDEO = 2;

    public static final int TYPE_TAKE_PHOTO = 10001;
    public static final int TYPE_ALBUM_SELECT = 10002;
    public static final int TYPE_INTENT_VIDEO = 10003;

    /**
     * Each of these fields is filled by PublishSettingActivity_ViewBinding when ButterKnife.bind
     * runs, and each is set back to null by its unbind.
     */
    @BindView(R.id.publish_setting_title) EditText feedTitleEt;
    @BindView(R.id.publish_setting_desc) TextView publishDescriptionTv;
    @BindView(R.id.publish_setting_money) TextView coinTextView;
    @BindView(R.id.publish_setting_time_divider) View timeDivideView;
    @BindView(R.id.publish_setting_time_container) View timeContainer;
    @BindView(R.id.publish_setting_time) TextView timeTextView;
    @BindView(R.id.publish_tag) TagContainerLayout tagContainerLayout;
    @BindView(R.id.publish_cover_container) View addCoverContainer;
    @BindView(R.id.publish_add_cover) RelativeLayout addCoverRl;
    @BindView(R.id.cover_thumbnail) ImageView coverThumbnail;
    @BindView(R.id.video_thumbnail_container) View addVideoContainer;
    @BindView(R.id.publish_add_video) RelativeLayout addVideoRl;
    @BindView(R.id.publish_video_result) RelativeLayout videoResultRl;
    @BindView(R.id.video_thumbnail) ImageView videoThumbnail;
    @BindView(R.id.preview_thumbnail_container) RelativeLayout addPreviewContainer;
    @BindView(R.id.publish_add_preview) RelativeLayout addPreviewRl;
    @BindView(R.id.publish_preview_result) RelativeLayout previewResultRl;
    @BindView(R.id.preview_thumbnail) ImageView previewThumbnailIv;
    @BindView(R.id.publish) TextView publishTv;

    /**
     * The setting travels as a Parcelable extra under INTENT_SETTING. initSettings reads it back
     * and dereferences it at once, so the extra must be present.
     */
    public static void start(Context context, WrappedPublishSetting publishSetting) {
        Intent intent = new Intent(context, PublishSettingActivity.class);
        intent.putExtra(INTENT_SETTING, publishSetting);
        context.startActivity(intent);
    }

    // -------------------------- event handler --------------------------

    // 描述
    @Subscribe
    public void onEventMainThread(Holders.EmptyHolder26 event) {
        // The event value is cast to String, so the sender must post a String or the cast throws.
        presenter.setDescription((String) event.getValue());
    }

    // 标签
    @Subscribe
    public void onEventMainThread(Holders.EmptyHolder27 event) {
        // Unchecked cast: the event must carry an ArrayList of FeedTag.
        ArrayList<FeedTag> tags = (ArrayList<FeedTag>) event.getValue();
        presenter.setTags(tags);
    }

    // 截取到封面
    @Subscribe
    public void onEventMainThread(Holders.EmptyHolder23 event) {
        // The event payload is ignored; renderCoverThumbnail reads the image from the static
        // PublishSettingPresenter.coverPath.
        renderCoverThumbnail();
    }

    // 截取到预览或视频
    @Subscribe
    public void onEventMainThread(Holders.EmptyHolder22 event) {
        PublishMediaActivity.MediaInfo mediaInfo = (PublishMediaActivity.MediaInfo) event.getValue();
        // A null or empty path ends the handler with nothing stored. A path whose first frame
        // cannot be extracted also stops here, so the slot keeps its add button.
        if (mediaInfo.path == null || TextUtils.isEmpty(mediaInfo.path)) {
            return;
        }
        Bitmap bitmap = CameraManager.getVideoFrame(mediaInfo.path);
        if (bitmap == null) {
            return;
        }
        // Type 1 is the video slot and anything else is the preview slot. The EmptyHolder20 (media removed)
        // handler uses the same split.
        if (mediaInfo.type == 1) {
            // The video slot stores the path as a local video path, while the preview branch below
            // passes the same kind of path to setVideoUrl.
            presenter.setLocalVideoPath(mediaInfo.path);
            presenter.setVideoThumbnail(bitmap);
        } else {
            presenter.setVideoUrl(mediaInfo.path);
            presenter.setPreviewThumbnail(bitmap);
        }
    }

    // 重新选择封面
    @Subscribe
    public void onEventMainThread(Holders.EmptyHolder21 event) {
        // Only the views are reset. The cover path already given to the presenter stays until a
        // new cover is rendered.
        coverThumbnail.setVisibility(View.GONE);
        addCoverRl.setVisibility(View.VISIBLE);
    }

    // 重新选择预览或点播
    @Subscribe
    public void onEventMainThread(Holders.EmptyHolder20 event) {
        PublishMediaActivity.MediaInfo mediaInfo = (PublishMediaActivity.MediaInfo) event.getValue();
        if (mediaInfo.type == 1) {
            videoResultRl.setVisibility(View.GONE);
            addVideoRl.setVisibility(View.VISIBLE);
        } else {
            previewResultRl.setVisibility(View.GONE);
            addPreviewRl.setVisibility(View.VISIBLE);
        }
    }

    // -------------------------- life cycle --------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be inflated before bind so the required views exist. initSettings must
        // precede initViews, which reads publishSetting and wires listeners that call the
        // presenter.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_setting);
        ButterKnife.bind(this);
        initSettings();
        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboard();
    }

    private void initSettings() {
        // With no INTENT_SETTING extra this returns null and the next line throws.
        publishSetting = getIntent().getParcelableExtra(INTENT_SETTING);
        publishSetting.setEnabled(true);
        isFirstSubmit = true;
        // The presenter receives the activity in both the first and third arguments, along with
        // the shared setting object.
        presenter = new PublishSettingPresenter(this, publishSetting, this);
        // The day, hour and minute label lists must exist before the picker is shown. The picker
        // itself is built only when the time text is clicked.
        initTimeOptions();
        initTimePicker();
    }

    private void initViews() {
        addBackBtn();
        // PREVIEW shows the time row and the preview slot. LIVE hides the time row and both media
        // slots. VIDEO shows both media slots but no time row. The cover container is never
        // toggled here.
        switch (publishSetting.getPublishType()) {
            case PREVIEW:
                timeContainer.setVisibility(View.VISIBLE);
                timeDivideView.setVisibility(View.VISIBLE);
                addVideoContainer.setVisibility(View.GONE);
                addPreviewContainer.setVisibility(View.VISIBLE);
                break;
            case LIVE:
                timeContainer.setVisibility(View.GONE);
                timeDivideView.setVisibility(View.GONE);
                addVideoContainer.setVisibility(View.GONE);
                addPreviewContainer.setVisibility(View.GONE);
                break;
            case VIDEO:
                timeContainer.setVisibility(View.GONE);
                timeDivideView.setVisibility(View.GONE);
                addVideoContainer.setVisibility(View.VISIBLE);
                addPreviewContainer.setVisibility(View.VISIBLE);
                break;
        }

        publishDescriptionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyboard();
                // Hands over the current description text and the isFirstSubmit flag; the screen's
                // answer returns through onActivityResult and the description event.
                FeedDescriptionSelector.startForResult(PublishSettingActivity.this,
                        publishDescriptionTv.getText().toString(), "from_work", isFirstSubmit);
            }
        });

        coinTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyboard();
                showCoinDialog();
            }
        });

        timeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 每次打开定位当前时间
                Calendar c = Calendar.getInstance();// 可以对每个时间域单独修改
                c.setTime(new Date());
                c.add(Calendar.MINUTE, 15);// 设置为15分钟之后
                // The picker opens 15 minutes ahead. Day index 1 means that time falls on a later
                // calendar day, for example 23:50 plus 15 minutes gives 00:05 and selects (1, 0,
                // 5). Hour and minute can be used directly as indexes because the option lists
                // hold 0..23 and 0..59 in order.
                int dayIndex = c.get(Calendar.DAY_OF_YEAR) != Calendar.getInstance().get(Calendar.DAY_OF_YEAR) ? 1 : 0;
                pickerBuilder.setSelectOptions(dayIndex, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
                // The picker is rebuilt on every click so the initial selection reflects the
                // current time instead of the last build.
                timePicker = pickerBuilder.build();
                // setNPicker makes the three columns independent, so every day offers the same 24
                // hours and 60 minutes.
                timePicker.setNPicker(dayOptions, hourOptions, minuteOptions);
                timePicker.show();
            }
        });

        addCoverRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.selectCover();
            }
        });

        addVideoRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 1 chooses the video slot and 2 the preview slot, matching the media type tested
                // in the media events, where 1 is video and anything else is preview.
                presenter.selectVideo(1);
            }
        });

        addPreviewRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.selectVideo(2);
            }
        });

        coverThumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.previewCover();
            }
        });

        videoResultRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.previewLocalVideo();
            }
        });

        previewResultRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.previewVideo();
            }
        });

        publishTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                publish();
            }
        });
    }

    private void showCoinDialog() {
        // Confirming writes the price both to the label and to the presenter. The dialog window is
        // then widened to the full screen width and opens with the soft keyboard showing.
        final PriceInputDialog priceDialog = new PriceInputDialog(this, R.style.float_dialog);
        priceDialog.setOnConfirmListener(new PriceInputDialog.OnConfirmListener() {
            @Override
            public void onConfirm(int price) {
                coinTextView.setText(price + " 金币");
                presenter.setPrice(price);
            }
        });
        WindowManager.LayoutParams params = priceDialog.getWindow().getAttributes();
        params.width = SystemUtils.getScreenWidth(this);
        priceDialog.getWindow().setAttributes(params);
        priceDialog.setCancelable(true);
        priceDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        priceDialog.show();
    }

    private void publish() {
        hideSoftKeyboard();
        // Title and description reach the presenter only here, just before validation, so text
        // typed into the title field is not pushed earlier.
        presenter.setTitle(feedTitleEt.getText().toString());
        presenter.setDescription(publishDescriptionTv.getText().toString());
        // Nothing happens unless the presenter accepts the input. LIVE goes through the
        // orientation dialog first, while PREVIEW and VIDEO publish at once after logging their
        // analytics event.
        if (presenter.checkInput()) {
            if (publishSetting.getPublishType() == PublishType.LIVE) {
                MobclickAgent.onEvent(getBaseContext(), "live_release_button");
                showLiveModeDialog();
            } else if (publishSetting.getPublishType() == PublishType.PREVIEW) {
                MobclickAgent.onEvent(getBaseContext(), "preview_release_button");
                doPublish();
            } else {
                MobclickAgent.onEvent(getBaseContext(), "video_release_button");
                doPublish();
            }
        }
    }

    private void showLiveModeDialog() {
        final CommonDialog dialog = new CommonDialog(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_live_mode, null);
        view.findViewById(R.id.cl_landscape_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getBaseContext(), "live_horizontal_button");
                // The landscape choice stores comment type 1 and the portrait choice stores 2,
                // both on the shared setting object before publish reads it.
                publishSetting.setCommentType((byte) 1);
                doPublish();
                dialog.dismissDialog();
            }
        });
        view.findViewById(R.id.cl_portrait_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getBaseContext(), "live_vertical_button");
                publishSetting.setCommentType((byte) 2);
                doPublish();
                dialog.dismissDialog();
            }
        });
        dialog.showDialog(view, true, 0.5F);
    }

    private void doPublish() {
        presenter.publish();
    }

    // -------------------------- activity result --------------------------

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel only shows a toast, and an OK result is forwarded with its request code. The
        // RESULT_IS_FIRST check below is separate and needs a non-null data Intent.
        if (resultCode == Activity.RESULT_CANCELED) {
            showText("已经取消");
        } else if (resultCode == RESULT_OK) {
            presenter.onActivityResult(requestCode, data);
        }

        // 描述选择页返回
        if (resultCode == FeedDescriptionSelector.RESULT_IS_FIRST) {
            isFirstSubmit = data.getBooleanExtra(FeedDescriptionSelector.INTENT_IS_FIRST_SUBMIT_WITHOUT_DES, false);
        }
    }

    // -------------------------- ui callback --------------------------

    @Override
    public String getPageName() {
        return "发布";
    }

    @Override
    public void startLoading() {
        showLoading();
    }

    @Override
    public void stopLoading() {
        hideLoading();
    }

    @Override
    public void renderPageTitle(String pageTitle) {
        setTitle(pageTitle);
    }

    @Override
    public void renderOperation(String operation) {
        publishTv.setText(operation);
    }

    @Override
    public void renderDescription(String description) {
        publishDescriptionTv.setText(description);
    }

    @Override
    public void renderFeedTitleEt(String hint) {
        feedTitleEt.setHint(hint);
    }

    @Override
    public void renderTags(final ArrayList<FeedTag> tags) {
        // Tags are rebuilt from the list. Only the first tag view receives the click listener and
        // the dashed style, and it opens FeedTagActivity with the whole list. The list must hold
        // at least one tag because the first child is fetched by index.
        tagContainerLayout.removeAllTags();
        for (FeedTag tag : tags) {
            tagContainerLayout.addTag(tag.getName());
        }
        TagView tagView = (TagView) tagContainerLayout.getChildViews().get(0);
        tagView.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagLongClick(int position, String text) {
            }
            @Override
            public void onTagClick(int position, String text) {
                hideSoftKeyboard();
                FeedTagActivity.start(PublishSettingActivity.this, tags);
            }
            @Override
            public void onTagCrossClick(int position) {
            }
        });
        tagView.setBackgroundResource(R.drawable.shape_dash_red);
        // Colour 0 is fully transparent ARGB, so the dashed background drawable supplies the only
        // visible outline.
        tagView.setTagBorderColor(0);
        tagView.invalidate();
    }

    @Override
    public void renderPreviewThumbnail() {
        previewResultRl.setVisibility(View.VISIBLE);
        addPreviewRl.setVisibility(View.GONE);
        // The bitmap is decoded from the presenter's static preview path, re-encoded to PNG bytes,
        // and loaded by Glide with a blur. The video thumbnail follows the same path.
        Bitmap tagThumbnail = BitmapFactory.decodeFile(PublishSettingPresenter.previewThumbnailPath);
        Glide.with(getBaseContext()).load(BitmapUtils.getInstance().bitmapToPngBytes(tagThumbnail)).bitmapTransform(new BlurTransformation(getBaseContext())).into(previewThumbnailIv);
    }

    @Override
    public void renderVideoThumbnail() {
        videoResultRl.setVisibility(View.VISIBLE);
        addVideoRl.setVisibility(View.GONE);
        Bitmap tagThumbnail = BitmapFactory.decodeFile(PublishSettingPresenter.videoThumbnailPath);
        Glide.with(getBaseContext()).load(BitmapUtils.getInstance().bitmapToPngBytes(tagThumbnail)).bitmapTransform(new BlurTransformation(getBaseContext())).into(videoThumbnail);
    }

    @Override
    public void renderCoverThumbnail() {
        coverThumbnail.setVisibility(View.VISIBLE);
        addCoverRl.setVisibility(View.GONE);
        Bitmap tagThumbnail = BitmapFactory.decodeFile(PublishSettingPresenter.coverPath);
        // The cover, unlike the media thumbnails, is centre-cropped and not blurred.
        Glide.with(getBaseContext()).load(BitmapUtils.getInstance().bitmapToPngBytes(tagThumbnail)).centerCrop().into(coverThumbnail);
        // The cover path handed to the presenter is the local file just rendered.
        presenter.setCoverPath(PublishSettingPresenter.coverPath);
    }

    @Override
    public void showTips(String message) {
        showText(message);
    }

    @Override
    public void showDialog(ConfirmDialog dialog, View.OnClickListener leftClick, View.OnClickListener rightClick) {
        DialogUtils.showDialog(this, dialog, leftClick, rightClick);
    }

    // -------------------------- time picker --------------------------

    List<String> dayOptions = new ArrayList<>();
    /**
     * Each list's index equals the value it labels, so picker indexes map directly to clock hours
     * and minutes.
     */
    List<String> hourOptions = new ArrayList<>();
    List<String> minuteOptions = new ArrayList<>();

    /**
     * The builder is kept so each click on the time text can build a fresh picker with a new
     * initial selection.
     */
    OptionsPickerView.Builder pickerBuilder;
    OptionsPickerView timePicker;

    private void initTimePicker() {

        pickerBuilder = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Starts from now and adds options1 days, then sets the hour and minute, keeping
                // the current seconds. For example, options (2, 9, 30) give the day after tomorrow
                // at 09:30.
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DAY_OF_MONTH, options1);
                calendar.set(Calendar.HOUR_OF_DAY, options2);
                calendar.set(Calendar.MINUTE, options3);

                // The check guards a callback that arrives after unbind has nulled the view. The
                // label gets epoch seconds as a string, while the presenter gets milliseconds.
                if (timeTextView != null) {
                    timeTextView.setText(TimeUtils.formatShortDateTime(calendar.getTime().getTime() / 1000 + ""));
                    presenter.setScheduledTime(calendar.getTime().getTime());
                }
            }
        })
                .setLayoutRes(R.layout.pickerview_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView confirmButton = v.findViewById(R.id.tv_finish);
                        TextView cancelButton = v.findViewById(R.id.iv_cancel);

                        confirmButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData triggers onOptionsSelect with the current wheel
                                // positions. The cancel button only dismisses, so nothing is
                                // stored.
                                timePicker.returnData();
                                timePicker.dismiss();
                            }
                        });

                        cancelButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                timePicker.dismiss();
                            }
                        });

                    }
                })
                .setLineSpacingMultiplier(4)//条目间距倍数
                .setContentTextSize(18)
                .setDividerColor(getResources().getColor(R.color.G4))
                .setTextColorCenter(getResources().getColor(R.color.G1))
                .setTextColorOut(getResources().getColor(R.color.G4));
    }

    private void initTimeOptions() {

        // Changes the JVM default time zone for the whole process, not just this screen. Every
        // later Calendar.getInstance and date format in the app uses GMT+8.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
        Calendar tempCalendar = Calendar.getInstance();
        tempCalendar.setTime(new Date());

        dayOptions.add("今天");
        dayOptions.add("明天");
        dayOptions.add("后天");

        // Three fixed labels plus indexes 3..364 give 365 day entries, so day index 0..364 is the
        // range the picker can return. Index i is labelled with the date i days from today.
        tempCalendar.add(Calendar.DATE, 2);
        for (int i = 3; i < 365; i++) {
            tempCalendar.add(Calendar.DATE, 1);
            dayOptions.add(TimeUtils.formatChineseDateWeek(tempCalendar.getTimeInMillis()));
        }

        // Hours 0..23 and minutes 0..59 give 24 and 60 entries.
        for (int i = 0; i < 24; i++) {
            hourOptions.add(i + "点");
        }

        for (int i = 0; i < 60; i++) {
            minuteOptions.add(i + "分");
        }

    }

}
