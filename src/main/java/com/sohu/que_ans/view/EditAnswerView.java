/*
 * Screen for writing an answer to one question: it shows the question, keeps a colored character
 * counter in step with the answer field, cuts input at 1000 characters and passes the send tap to
 * the command's sendAnswer. It also lets the multi-line answer field scroll inside a scrolling
 * parent. It does this by holding off parent touch interception while the field itself can scroll.
 */
package com.sohu.que_ans.view;

import android.support.annotation.ae;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.live.common.bean.Question;
import com.sohu.que_ans.R;
import com.sohu.que_ans.mvp.view.activity.ActivitySuperView;
import com.sohu.que_ans.presenter.command.EditAnswerCommand;
import com.sohu.que_ans.view.vu.EditAnswerVu;

public class EditAnswerView extends ActivitySuperView<EditAnswerCommand> implements TextWatcher, View.OnTouchListener,EditAnswerVu {

    private TextView tvDeal, tvCount, tvQuestion;
    private EditText etAnswer;
    private String worldCount;
    private View contentView;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_edit_answer;
    }

    @Override
    public void init(@ae LayoutInflater inflater, ViewGroup container) {
        super.init(inflater, container);
        contentView = getView();

        setTitle("编辑回答");
        tvDeal = (TextView) contentView.findViewById(R.id.header_right_text_btn);
        tvDeal.setText(getString(R.string.deal));
        tvDeal.setVisibility(View.VISIBLE);
        tvDeal.setOnClickListener(this);
        tvQuestion = (TextView) contentView.findViewById(R.id.tv_question_title);
        tvCount = (TextView) contentView.findViewById(R.id.world_count);
        tvDeal.setTextColor(getColor(R.color.R1));

        // This is the initial counter before any text change; onTextChanged replaces it with the
        // formatted resource string.
        worldCount = "0/1000";
        tvCount.setText(worldCount);

        etAnswer = (EditText) contentView.findViewById(R.id.text_answer);
        etAnswer.addTextChangedListener(this);
        etAnswer.setOnTouchListener(this);

    }

    @Override
    public void initQuestion(Question question) {
        // Falls back to the content when the title is empty; question must be non-null.
        if(TextUtils.isEmpty(question.getTitle()))
           tvQuestion.setText(question.getContent());
        else
            tvQuestion.setText(question.getTitle());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public int getWordCount() {
        // Counts the trimmed text, so whitespace-only input gives 0, while getAnswerContent
        // returns the text untrimmed.
        int wordCount = 0;
        Editable editable = etAnswer.getText();
        if (editable != null) {
            String answer = editable.toString().trim();
            if (!answer.isEmpty())
                wordCount = answer.length();
        }
        return wordCount;
    }
    @Override
    public String getAnswerContent(){
        return etAnswer.getText().toString();
    }

    @Override
    public void onClick(View v) {
        if(v == tvDeal){
            hideSoftKeyboard();
            getCommand().sendAnswer();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int len = s.length();
        worldCount = String.format(getString(R.string.answer_world_count), len);
        SpannableStringBuilder style = new SpannableStringBuilder(worldCount);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getColor(R.color.G3));
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(getColor(R.color.R1));
        // Colors all but the last five characters of the counter, with G3 up to 1000 characters
        // and R1 above. The R1 case shows only briefly, for example after pasting 1200 characters,
        // until afterTextChanged trims the text.
        if (len <= 1000) {
            style.setSpan(foregroundColorSpan, 0, worldCount.length() - 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvCount.setText(style);
        } else {
            style.setSpan(foregroundColorSpan1, 0, worldCount.length() - 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvCount.setText(style);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        int len = s.toString().length();
        // Deleting from inside the watcher fires the watchers again with the shorter text. At
        // exactly 1000 characters the delete removes nothing, but the toast still shows.
        if (len>= 1000) {
            s.delete(1000,len);
            showToast("回答最多1000个字");
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.text_answer) {
            // While the field has content to scroll, the parent is told not to intercept, so drags
            // scroll the text; the lock is released on ACTION_UP. Returning false leaves normal
            // EditText touch handling in place.
            if (canVerticalScroll(etAnswer)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        return false;
    }

    private boolean canVerticalScroll(EditText editText) {
        int scrollY = editText.getScrollY();
        int scrollRange = editText.getLayout().getHeight();
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        // Scroll range minus visible height: for example, a 600 px layout in a 300 px field with
        // 20 px top and bottom padding gives 600 - 260 = 340.
        int scrollDiff = scrollRange - scrollExtent;
        if (scrollDiff == 0) {
            return false;
        }
        // True when scrolled down at all or not yet at the bottom; with scrollDiff 340, scrollY 0
        // is still true because 0 < 339.
        return (scrollY > 0) || (scrollY < scrollDiff - 1);
    }
}
