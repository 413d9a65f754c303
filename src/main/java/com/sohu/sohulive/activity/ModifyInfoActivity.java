/*
 * Lets the user edit either their display name or their personal introduction on one screen,
 * picked by the int type extra that StartByName or StartByDesc puts in the launching Intent.
 * onCreate reads the extras and initViews shows the matching input, fills it with the passed value
 * and attaches a length watcher. Tapping the right header text runs validateInput, writes the new
 * value into the cached User and sends it to the server. On success the user is stored and a
 * UserInfoChangedEvent is posted; on failure the old values are put back.
 */
package com.sohu.sohulive.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.live.common.bean.User;
import com.live.common.core.EventBusHelper;
import com.live.common.core.UserDataStore;
import com.live.common.event.Holders;
import com.sohu.sohulive.R;
import com.sohu.sohulive.customviews.ByteLimitWatcher;
import com.sohu.sohulive.customviews.TextLimitWatcher;
import com.sohu.sohulive.network.callback.ResponseCallback;
import com.sohu.sohulive.network.exception.BaseException;
import com.sohu.sohulive.response.LoginResponse;
import com.sohu.sohulive.util2.TextLimitUtil;

public class ModifyInfoActivity extends BaseActivity {

    public static final String INTENT_TYPE = "INTENT_TYPE";
    public static final String INTENT_NAME = "INTENT_NAME";
    public static final String INTENT_DESC = "INTENT_DESC";

    /**
     * Passed to ByteLimitWatcher as the name limit; the two description limits go to TextLimitUtil
     * and TextLimitWatcher, which keep the count label current.
     */
    public static final int MAX_BYTES_OF_NAME = 30;
    public static final int MAX_WORDS_OF_DES = 200;
    public static final int MIN_WORDS_OF_DES = 10;

    public static final int TYPE_MODIFY_NAME = 0;
    public static final int TYPE_MODIFY_DESCRIPTION = 1;

    int type;
    String nameValue;
    String descriptionValue;
    /**
     * Last value parsed from the count label in validateInput; nothing else in this class reads
     * it.
     */
    int wordCount;

    @BindView(R.id.modify_description_container)
    RelativeLayout descriptionContainer;
    @BindView(R.id.modifyname_description)
    EditText descriptionEditText;
    @BindView(R.id.modifyname_name_container)
    RelativeLayout nameContainer;
    @BindView(R.id.modifyname_name)
    EditText nameEditText;
    @BindView(R.id.modifyname_clear)
    ImageView clearNameImg;
    @BindView(R.id.current_count_textview)
    TextView countTextView;

    public static void StartByName(Context context, String name) {
        Intent intent = new Intent(context, ModifyInfoActivity.class);
        intent.putExtra(INTENT_TYPE, TYPE_MODIFY_NAME);
        intent.putExtra(INTENT_NAME, name);
        context.startActivity(intent);
    }

    public static void StartByDesc(Context context, String description) {
        Intent intent = new Intent(context, ModifyInfoActivity.class);
        intent.putExtra(INTENT_TYPE, TYPE_MODIFY_DESCRIPTION);
        intent.putExtra(INTENT_DESC, description);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modifyname);
        ButterKnife.bind(this);
        // -1 matches neither type constant, so a launch without this extra takes the description
        // branch in initViews, validateInput and the save click.
        type = getIntent().getIntExtra(INTENT_TYPE, -1);
        nameValue = getIntent().getStringExtra(INTENT_NAME);
        descriptionValue = getIntent().getStringExtra(INTENT_DESC);
        initViews();
    }

    private void initViews() {
        addBackBtn();
        getRightTextView().setText("完成");
        getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateInput()) {
                    // The cached User object is changed in place before the request. namePre and
                    // introduction are saved first so onFailure can put both fields back,
                    // whichever one was edited, and the cache doesn't keep a value the server
                    // rejected.
                    final User u = UserDataStore.getInstance(ModifyInfoActivity.this).getUser();
                    final String namePre = u.getName();
                    final String introduction = u.introduction;
                    if (type == TYPE_MODIFY_NAME) {
                        u.setName(nameEditText.getText().toString());
                    } else {
                        u.introduction = descriptionEditText.getText().toString();
                    }
                    showLoading("保存中");
                    networkManager.updateUserInfo(u, new ResponseCallback<LoginResponse>() {
                        @Override
                        public void onSuccess(LoginResponse loginResponse) {
                            hideLoading();
                            showText("设置成功");
                            // Stores the edited object and tells listeners to refresh before the
                            // screen closes.
                            userManager.setUser(u);
                            EventBusHelper.getInstance().post(new Holders.UserInfoChangedEvent());
                            finish();
                        }

                        @Override
                        public void onFailure(BaseException e) {
                            hideLoading();
                            u.setName(namePre);
                            u.introduction = introduction;
                            networkManager.handleError(e);
                        }
                    });
                }
            }
        });
        if (type == TYPE_MODIFY_NAME) {
            setTitle("用户名");
            nameContainer.setVisibility(View.VISIBLE);
            descriptionContainer.setVisibility(View.GONE);
            // The watcher is attached before the initial setText, so a prefilled name also passes
            // through it and it gets the clear button to work with.
            nameEditText.addTextChangedListener(new ByteLimitWatcher(nameEditText, MAX_BYTES_OF_NAME, clearNameImg));
            if (nameValue != null) {
                nameEditText.setText(nameValue);
            }
            clearNameImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nameEditText.setText("");
                }
            });
        } else {
            setTitle("个人介绍");
            // The text is set before updateLimitColorsByBytes runs and before the watcher is
            // attached, so the count label and the state of the finish button match the prefilled
            // introduction from the start.
            if (descriptionValue != null)
                descriptionEditText.setText(descriptionValue);
            nameContainer.setVisibility(View.GONE);
            descriptionContainer.setVisibility(View.VISIBLE);
            if (descriptionValue != null)
                descriptionEditText.setText(descriptionValue);
            TextLimitUtil.updateLimitColorsByBytes(ModifyInfoActivity.this, descriptionEditText, countTextView, MAX_WORDS_OF_DES, MIN_WORDS_OF_DES, getRightTextView());
            descriptionEditText.addTextChangedListener(new TextLimitWatcher(ModifyInfoActivity.this, false, descriptionEditText, countTextView, MAX_WORDS_OF_DES, MIN_WORDS_OF_DES, getRightTextView()));
        }
    }

    /**
     * Returns true only if the current input may be saved, and shows a toast naming the first rule
     * that failed.
     */
    private boolean validateInput() {
        final String value;
        if (type == TYPE_MODIFY_NAME) {
            value = nameEditText.getText().toString();
            // Trimming first means a name of spaces fails here. For example "a " trims to length 1
            // and is rejected, while "ab" passes.
            if (value.trim().length() < 2) {
                showText("名字长度必须大于一个字符");
                return false;
            }
        } else {
            // The count is parsed from the label that the limit helpers update, not from the text
            // itself. A label of "8" gives 8 < 10 and is rejected, and "201" is above 200 and
            // rejected.
            wordCount = Integer.valueOf(countTextView.getText().toString());
            if (wordCount < MIN_WORDS_OF_DES) {
                showText("字数应不少于" + MIN_WORDS_OF_DES + "个字");
                return false;
            }
            if (wordCount > MAX_WORDS_OF_DES) {
                showText("字数应少于" + MAX_WORDS_OF_DES + "个字");
                return false;
            }
            value = descriptionEditText.getText().toString();
        }
        // This mainly matters for the description, because a whitespace-only name has already
        // failed the length check above.
        if (value.trim().equals("")) {
            showText("输入内容不能为空！");
            return false;
        }
        return true;
    }
}
