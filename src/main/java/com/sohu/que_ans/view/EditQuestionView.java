/*
 * Screen for asking a question of a named target: it shows the header and coin amount set through
 * the command. It caps the title at 30 characters and the description at MAX_INPUT_SIZE, keeps a
 * colored counter for the description and forwards the submit button to the command's
 * payAndAnswer. Pressing Enter in the title moves focus to the description. The text watchers and
 * the key listener are inner classes that use this view's fields, so they depend on init having
 * looked the views up first.
 */
package com.sohu.que_ans.view;

import android.app.Activity;
import android.support.annotation.ae;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.live.common.util.DialogUtils;
import com.sohu.que_ans.R;
import com.sohu.que_ans.mvp.view.activity.ActivitySuperView;
import com.sohu.que_ans.presenter.command.EditQuestionCommand;
import com.sohu.que_ans.view.vu.EditQuestionVu;

public class EditQuestionView extends ActivitySuperView<EditQuestionCommand> implements EditQuestionVu {

    /**
     * Character limit for the description, used both for counter coloring and for truncation.
     */
    private final int MAX_INPUT_SIZE = 200;
    private String worldCount;
    /**
     * Only feeds the initial counter text, which shows 0; the description watcher formats its own
     * length afterwards.
     */
    private int  count = 0;
    private TextView tvWorldNum, tvHeaderTitle, tvCoinNum;
    private TextView tvQueRegular;
    private EditText evQueTitle, evQueContent;
    private Button btnAnswer;
    private View contentView;


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_edit_question;
    }

    @Override
    public void init(@ae LayoutInflater inflater, ViewGroup container) {
        super.init(inflater, container);
        contentView = getView();
        evQueTitle = (EditText) contentView.findViewById(R.id.ev_que_title);
        evQueContent = (EditText) contentView.findViewById(R.id.ev_que_content);
        SpannableString spannableString = new SpannableString("请输你的问题，不超过30个字");
        // The true flag makes 15 a dip value, and the span covers the whole hint, giving the hint
        // its own size apart from the typed text.
        AbsoluteSizeSpan wordSpan = new AbsoluteSizeSpan(15, true);
        evQueTitle.setHintTextColor(getColor(R.color.G7));
        spannableString.setSpan(wordSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        evQueTitle.setHint(new SpannedString(spannableString));

        tvCoinNum = (TextView) contentView.findViewById(R.id.tv_coin_num);

        tvWorldNum = (TextView) contentView.findViewById(R.id.tv_world_count);
        tvHeaderTitle = (TextView) contentView.findViewById(R.id.header_title);
        tvQueRegular = (TextView) contentView.findViewById(R.id.tv_que_regular);
        btnAnswer = (Button) contentView.findViewById(R.id.btn_answer);

        worldCount = String.format(getString(R.string.world_count), count);
        tvWorldNum.setText(worldCount);
        evQueContent.addTextChangedListener(new QuestionContentWatcher());
        evQueTitle.addTextChangedListener(new QuestionTitleWatcher());
        evQueTitle.setOnKeyListener(new MyOnKeyListener());
        tvQueRegular.setOnClickListener(this);
        btnAnswer.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class gets the click first; only then are this screen's own buttons checked.
        super.onClick(v);
        if (v == tvQueRegular) {
            showQuestionRegular();
        }else if(v == btnAnswer){
            getCommand().payAndAnswer();
        }
    }

    private void showQuestionRegular() {
        DialogUtils.show(getActivity());
    }

    private void setBtnColor(int lengthNum) {
    }

    /**
     * 显示软件盘
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        // Making the field focusable in touch mode before requestFocus lets it take focus; the
        // window mode then asks for the keyboard to stay visible.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void setHeaderTitle(String targetName) {
        String head = "向"+targetName+"提问";
        tvHeaderTitle.setText(head);
        tvHeaderTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void setCoinNum(String coinNum) {
        tvCoinNum.setText(coinNum);
    }

    @Override
    public String getQueTitle() {
        // Both getters return the raw, untrimmed field text.
        return evQueTitle.getText().toString();
    }

    @Override
    public String getQueContent() {
        return evQueContent.getText().toString();
    }


    public class QuestionContentWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            int lengthNum = s.length();
            worldCount = String.format(getString(R.string.world_count), lengthNum);
            SpannableStringBuilder style = new SpannableStringBuilder(worldCount);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getColor(R.color.G3));
            ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(getColor(R.color.R1));
            setBtnColor(lengthNum);
            // All but the last four characters of the counter are colored, G3 up to MAX_INPUT_SIZE
            // and R1 above. The R1 case shows only until afterTextChanged trims pasted excess.
            if (lengthNum <= MAX_INPUT_SIZE) {
                style.setSpan(foregroundColorSpan, 0, worldCount.length() - 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvWorldNum.setText(style);
            } else {
                style.setSpan(foregroundColorSpan1, 0, worldCount.length() - 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvWorldNum.setText(style);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            int len = s.toString().length();
            // Truncates to 200 characters, and the delete fires the watchers again with the
            // trimmed text. Reaching exactly 200 shows the toast without removing anything.
            if (len >= MAX_INPUT_SIZE) {
                s.delete(MAX_INPUT_SIZE, len);
                showToast("问题描述最多输入" + MAX_INPUT_SIZE + "个字");
            }
        }
    }

    public class QuestionTitleWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            int len = s.toString().length();
            // Same truncation rule as the description, with a fixed limit of 30 instead of
            // MAX_INPUT_SIZE; this watcher keeps no counter.
            if (len >= 30) {
                s.delete(30, len);
                showToast("问题标题最多输入30个字");
            }
        }
    }

    public class MyOnKeyListener implements View.OnKeyListener {
        public MyOnKeyListener() {
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // onKey runs for both key down and key up. Returning true for Enter consumes both, so
            // the title field does not handle Enter itself, and focus moves to the description.
            if (keyCode == KeyEvent.KEYCODE_ENTER && v == evQueTitle) {
                showSoftInputFromWindow(getActivity(), evQueContent);
                return true;
            } else {
                return false;
            }
        }
    }

}
