/*
 * Lets the user write a description for a collection or a work, checks it, and posts it on the
 * event bus before closing with a result. A caller opens it with startForResult and passes three
 * things: the starting text, a source tag that picks which Holders type will carry the text, and a
 * flag that turns on a one-time prompt for short descriptions. Tapping the right-hand title view
 * calls postAttribute. That runs isValidDescription and, only on success, fills the holder, posts
 * it, and returns the possibly cleared flag in the result intent.
 */
package com.sohu.sohulive.activity.publish.publishsetting.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.live.common.core.EventBusHelper;
import com.live.common.event.Holders;
import com.live.common.util.ConfirmDialog;
import com.live.common.util.DialogUtils;
import com.live.common.widget.ToastHelper;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.BaseActivity;
import com.sohu.sohulive.customviews.TextLimitWatcher;
import com.sohu.sohulive.util2.TextLimitUtil;

public class FeedDescriptionSelector extends BaseActivity implements PostAttributeCallback {
    public static final String INTENT_FROM = "INTENT_FROM";
    public static final String INTENT_STR = "INTENT_STR";
    public static final String INTENT_IS_FIRST_SUBMIT_WITHOUT_DES = "INTENT_IS_FIRST_SUBMIT_WITHOUT_DES";

    public static final int RESULT_IS_FIRST = 101;

    public static final int MAX_WORDS_OF_DES = 2000;  //拟写的最大字数限制
    public static final int MIN_WORDS_OF_DES = 10;    //拟写的最小字数限制
    /**
     * Lengths from MIN_WORDS_OF_DES up to but not including this value trigger the one-time
     * dialog, e.g. 15 characters; 20 characters does not.
     */
    public static final int RIGHT_WORDS_OF_DES = 20;  //手动弹出，默认的最小字数

    @BindView(R.id.desc_edittext)
    EditText editText;
    @BindView(R.id.desc_count)
    TextView countTextView;

    private String initialText, from;
    private boolean firstSubmitWithoutDes;   //如果第一次提交没有走这里是true。如果走过这里了就是false

    private Holders.Holder<Object> attribute;

    public static void startForResult(BaseActivity activity, String text, String from, boolean firstSubmitWithoutDes) {
        Intent intent = new Intent(activity, FeedDescriptionSelector.class);
        intent.putExtra(INTENT_STR, text);
        intent.putExtra(INTENT_FROM, from);
        intent.putExtra(INTENT_IS_FIRST_SUBMIT_WITHOUT_DES, firstSubmitWithoutDes);
        activity.startActivityForResult(intent, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard shown whenever this window takes focus; onPause hides it again
        // when the screen is left.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setContentView(R.layout.activity_desc);
        // Binding must come after setContentView, because the view binding looks the ids up under
        // the window's decor view.
        ButterKnife.bind(this);
        initialText = getIntent().getStringExtra(INTENT_STR);
        from = getIntent().getStringExtra(INTENT_FROM);
        firstSubmitWithoutDes = getIntent().getBooleanExtra(INTENT_IS_FIRST_SUBMIT_WITHOUT_DES, false);
        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboard();
    }

    private void initViews() {
        addBackBtn();

        // A switch on a null String throws NullPointerException, so from must be set; for any tag
        // other than these two cases, attribute is never assigned.
        switch (from) {
            case "from_collection": {
                attribute = new Holders.CollectionDescriptionHolder();
                setTitle("");
                break;
            }
            case "from_work": {
                setTitle("");
                attribute = new Holders.WorkDescriptionHolder();
                break;
            }
        }

        getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postAttribute();
            }
        });

        if (initialText != null) {
            editText.setText(initialText);
            countTextView.setText(initialText.length() + "/" + MAX_WORDS_OF_DES);
        }
        // Focus in touch mode is enabled before requestFocus, which can otherwise refuse focus
        // while the device is in touch mode.
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.setFocusable(true);

        TextLimitUtil.updateLimitColorsByLength(this,editText, countTextView,MAX_WORDS_OF_DES,MIN_WORDS_OF_DES,getRightTextView());
        editText.addTextChangedListener(new TextLimitWatcher(this,true,editText, countTextView, MAX_WORDS_OF_DES,MIN_WORDS_OF_DES,getRightTextView()));
    }

    /**
     * Checks run in this order and the first one that fails decides: too short, too long, the
     * one-time short prompt, then whitespace-only. Example with the flag set: 15 characters passes
     * the first two checks, shows the dialog, clears the flag and returns false; a second tap with
     * the same text skips that branch and returns true.
     */
    private boolean isValidDescription(String description) {
        if (description.length() < MIN_WORDS_OF_DES) {
            showText("字数应不少于" + MIN_WORDS_OF_DES + "个字");
            return false;
        } else if (description.length() > MAX_WORDS_OF_DES) {
            showText("字数应少于" + MAX_WORDS_OF_DES + "个字");
            return false;
        } else if (firstSubmitWithoutDes && description.length() >= MIN_WORDS_OF_DES && description.length() < RIGHT_WORDS_OF_DES){
                //简介字数偏少时弹框提示
                DialogUtils.showDialog(this,
                        new ConfirmDialog(getResources().getString(R.string.dialog_title_feed_right_des),
                                getResources().getString(R.string.btn_i_know), true),
                        null,
                        null
                );
                firstSubmitWithoutDes = false; //修改为false后，就不会走到这里了，可以直接走到下面发布了
                return false;
        } else if (description.trim().equals("")) {
            // Reached only by whitespace-only strings that passed the earlier checks, e.g.
            // twenty-five spaces, or twelve spaces once the flag is false.
            ToastHelper.showToast(this, "");
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void postAttribute() {
        String desc = editText.getText().toString();
        if (isValidDescription(desc)) {
            attribute.setValue(desc);
            EventBusHelper.getInstance().post(attribute);
            Intent intent = new Intent();
            // Carries false if the short-description dialog was shown on this screen or the flag
            // was already false on entry; otherwise true.
            intent.putExtra(INTENT_IS_FIRST_SUBMIT_WITHOUT_DES, firstSubmitWithoutDes);
            setResult(RESULT_IS_FIRST, intent);
            finish();
        }
    }
}
