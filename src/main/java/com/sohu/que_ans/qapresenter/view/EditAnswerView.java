/*
 * A screen view for writing an answer. It shows the question, caps the answer at 1000 characters
 * and keeps a coloured live count. When the header's right button is tapped, it sends the answer
 * through the command. init registers the view as text watcher and touch listener of the answer
 * field, and it must run before the other methods touch the widgets. onTouch and canVerticalScroll
 * let long text scroll inside the field rather than its parent.
 */
package com.sohu.que_ans.qapresenter.view;

import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.sohu.que_ans.qapresenter.mvp.view.activity.ActivitySuperView;
import com.sohu.que_ans.qapresenter.presenter.command.EditAnswerCommand;
import com.sohu.que_ans.qapresenter.view.vu.EditAnswerVu;

public class EditAnswerView
  extends ActivitySuperView<EditAnswerCommand>
  implements TextWatcher, View.OnTouchListener, EditAnswerVu
{
  private View contentView;
  private EditText etAnswer;
  private TextView tvCount;
  private TextView tvDeal;
  private TextView tvQuestion;
  private String worldCount;
  
  /**
   * Compares the text layout's height with the field's inner height. For a layout 900 px tall in
   * an inner height of 600, the range is 300, and scrollY 0 gives true. A range of 0 means the
   * text fits and gives false. getLayout() is null before the first layout, so this is only
   * meaningful once the field is laid out.
   */
  private boolean canVerticalScroll(EditText editText)
  {
    int scrollY = editText.getScrollY();
    int layoutHeight = editText.getLayout().getHeight();
    int paddingTop = editText.getCompoundPaddingTop();
    int paddingBottom = editText.getCompoundPaddingBottom();
    int scrollRange = layoutHeight - (editText.getHeight() - paddingTop - paddingBottom);
    if (scrollRange == 0) {
      return false;
    }
    return (scrollY > 0) || (scrollY < scrollRange - 1);
  }
  
  @Override
  public void afterTextChanged(Editable editable)
  {
    // At exactly 1000 the delete removes nothing, but the toast still shows. Above 1000 the text
    // past index 1000 is cut, which changes the text again and re-enters the watchers.
    int length = editable.toString().length();
    if (length >= 1000)
    {
      editable.delete(1000, length);
      showToast("回答最多1000个字");
    }
  }
  
  @Override
  public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}
  
  @Override
  public int getWordCount()
  {
    Editable editable = etAnswer.getText();
    if (editable == null) {
      return 0;
    }
    String text = editable.toString().trim();
    if (text.isEmpty()) {
      return 0;
    }
    return text.length();
  }
  
  @Override
  public String getAnswerContent()
  {
    return etAnswer.getText().toString();
  }
  
  @Override
  public void init(@NonNull LayoutInflater inflater, ViewGroup group)
  {
    super.init(inflater, group);
    contentView = getView();
    setTitle("编辑回答");
    tvDeal = ((TextView)contentView.findViewById(R.id.header_right_text_btn));
    tvDeal.setText(getString(R.string.deal));
    tvDeal.setVisibility(View.VISIBLE);
    tvDeal.setOnClickListener(this);
    tvQuestion = ((TextView)contentView.findViewById(R.id.tv_question_title));
    tvCount = ((TextView)contentView.findViewById(R.id.world_count));
    tvDeal.setTextColor(getColor(R.color.R1));
    worldCount = "0/1000";
    tvCount.setText(worldCount);
    etAnswer = ((EditText)contentView.findViewById(R.id.text_answer));
    etAnswer.addTextChangedListener(this);
    etAnswer.setOnTouchListener(this);
  }
  
  @Override
  public void initQuestion(Question question)
  {
    // A question with an empty or null title shows its content instead.
    if (TextUtils.isEmpty(question.getTitle()))
    {
      tvQuestion.setText(question.getContent());
      return;
    }
    tvQuestion.setText(question.getTitle());
  }
  
  @Override
  protected int getLayoutRes()
  {
    return R.layout.activity_edit_answer;
  }
  
  @Override
  public void onClick(View view)
  {
    // Only the header's right button, registered in init, sends the answer, and the keyboard is
    // hidden first.
    if (view == tvDeal)
    {
      hideSoftKeyboard();
      getCommand().sendAnswer();
    }
  }
  
  @Override
  public void onTextChanged(CharSequence sequence, int start, int before, int count)
  {
    // Uses the raw length, so the count can briefly read above 1000 before afterTextChanged trims
    // it, and that picks the R1 colour below.
    int length = sequence.length();
    worldCount = String.format(getString(R.string.answer_world_count), new Object[] { Integer.valueOf(length) });
    SpannableStringBuilder builder = new SpannableStringBuilder(worldCount);
    ForegroundColorSpan normalSpan = new ForegroundColorSpan(getColor(R.color.G3));
    ForegroundColorSpan overLimitSpan = new ForegroundColorSpan(getColor(R.color.R1));
    // colour the count, leaving the "/1000" suffix as is
    if (length <= 1000)
    {
      // For example, "35/1000" has 7 characters, so the span covers 0 to 2.
      builder.setSpan(normalSpan, 0, worldCount.length() - 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
      tvCount.setText(builder);
      return;
    }
    builder.setSpan(overLimitSpan, 0, worldCount.length() - 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    tvCount.setText(builder);
  }
  
  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    // While the field can scroll, the parent is stopped from intercepting so that drags scroll the
    // text. ACTION_UP releases it, and returning false leaves normal EditText handling intact.
    if ((view.getId() == R.id.text_answer) && (canVerticalScroll(etAnswer)))
    {
      view.getParent().requestDisallowInterceptTouchEvent(true);
      if (event.getAction() == MotionEvent.ACTION_UP) {
        view.getParent().requestDisallowInterceptTouchEvent(false);
      }
    }
    return false;
  }
}
