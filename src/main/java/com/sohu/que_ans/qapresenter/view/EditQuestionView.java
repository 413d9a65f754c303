/*
 * A screen view for asking a question. It has a title field capped at 30 characters and a content
 * field capped at 200 with a coloured live count. The command sets the coin label and the header
 * title, and a button calls payAndAnswer. init must run first: it finds the widgets and attaches
 * three inner listeners, which reach the outer view's fields and helpers. Enter in the title moves
 * focus and the keyboard to the content field.
 */
package com.sohu.que_ans.qapresenter.view;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.sohu.que_ans.qapresenter.mvp.view.activity.ActivitySuperView;
import com.sohu.que_ans.qapresenter.presenter.command.EditQuestionCommand;
import com.sohu.que_ans.qapresenter.view.vu.EditQuestionVu;

public class EditQuestionView
  extends ActivitySuperView<EditQuestionCommand>
  implements EditQuestionVu
{
  private Button btnAnswer;
  private View contentView;
  private int count = 0;
  private EditText evQueContent;
  private EditText evQueTitle;
  private final int MAX_INPUT_SIZE = 200;
  private TextView tvCoinNum;
  private TextView tvHeaderTitle;
  private TextView tvQueRegular;
  private TextView tvWorldNum;
  private String worldCount;
  
  private void setBtnColor(int length) {}
  
  private void showQuestionRegular()
  {
    DialogUtils.showQaDialog(getActivity());
  }
  
  /**
   * It is static, so the key listener can call it with the activity. It gives the field focus,
   * including in touch mode, before asking for the keyboard.
   */
  public static void showSoftInputFromWindow(Activity activity, EditText editText)
  {
    editText.setFocusable(true);
    editText.setFocusableInTouchMode(true);
    editText.requestFocus();
    // SOFT_INPUT_STATE_ALWAYS_VISIBLE asks for the keyboard to show when the window has focus.
    activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
  }
  
  @Override
  public String getQueContent()
  {
    return evQueContent.getText().toString();
  }
  
  @Override
  public String getQueTitle()
  {
    return evQueTitle.getText().toString();
  }
  
  @Override
  public void init(@NonNull LayoutInflater inflater, ViewGroup group)
  {
    super.init(inflater, group);
    contentView = getView();
    evQueTitle = ((EditText)contentView.findViewById(R.id.ev_que_title));
    evQueContent = ((EditText)contentView.findViewById(R.id.ev_que_content));
    // The hint states the same 30-character limit that QuestionTitleWatcher enforces.
    SpannableString hint = new SpannableString("请输你的问题，不超过30个字");
    AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(15, true);
    evQueTitle.setHintTextColor(getColor(R.color.G7));
    // true makes 15 a dp size. The hint therefore renders at 15dp whatever the field's text size.
    hint.setSpan(sizeSpan, 0, hint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    evQueTitle.setHint(new SpannedString(hint));
    tvCoinNum = ((TextView)contentView.findViewById(R.id.tv_coin_num));
    tvWorldNum = ((TextView)contentView.findViewById(R.id.tv_world_count));
    tvHeaderTitle = ((TextView)contentView.findViewById(R.id.header_title));
    tvQueRegular = ((TextView)contentView.findViewById(R.id.tv_que_regular));
    btnAnswer = ((Button)contentView.findViewById(R.id.btn_answer));
    // Fills the count label before any typing, from count, which stays 0.
    worldCount = String.format(getString(R.string.world_count), new Object[] { Integer.valueOf(count) });
    tvWorldNum.setText(worldCount);
    evQueContent.addTextChangedListener(new QuestionContentWatcher());
    evQueTitle.addTextChangedListener(new QuestionTitleWatcher());
    evQueTitle.setOnKeyListener(new MyOnKeyListener());
    tvQueRegular.setOnClickListener(this);
    btnAnswer.setOnClickListener(this);
  }
  
  @Override
  protected int getLayoutRes()
  {
    return R.layout.activity_edit_question;
  }
  
  @Override
  public void onClick(View view)
  {
    // The base class handles the click first, and then this view checks its own two widgets.
    super.onClick(view);
    if (view == tvQueRegular) {
      showQuestionRegular();
    } else if (view == btnAnswer) {
      getCommand().payAndAnswer();
    }
  }
  
  @Override
  public void setCoinNum(String coinNum)
  {
    tvCoinNum.setText(coinNum);
  }
  
  @Override
  public void setHeaderTitle(String name)
  {
    // Wraps the name between the two literal parts and makes the header visible, so this call is
    // what reveals the header.
    String title = "向" + name + "提问";
    tvHeaderTitle.setText(title);
    tvHeaderTitle.setVisibility(View.VISIBLE);
  }
  
  /**
   * Attached only to the title field, in init.
   */
  public class MyOnKeyListener
    implements View.OnKeyListener
  {
    public MyOnKeyListener() {}
    
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event)
    {
      // Enter in the title moves focus to the content field
      if ((keyCode == KeyEvent.KEYCODE_ENTER) && (view == evQueTitle))
      {
        EditQuestionView.showSoftInputFromWindow(EditQuestionView.this.getActivity(), evQueContent);
        // Returning true consumes the event for both key down and key up, so Enter is not passed
        // on to the title field.
        return true;
      }
      return false;
    }
  }
  
  /**
   * Keeps a live count for the content field like EditAnswerView's, with a limit of 200 and a
   * four-character "/200" suffix.
   */
  public class QuestionContentWatcher
    implements TextWatcher
  {
    public QuestionContentWatcher() {}
    
    @Override
    public void afterTextChanged(Editable editable)
    {
      int length = editable.toString().length();
      // At exactly 200 nothing is deleted, but the toast still shows. Longer text is cut back to
      // 200.
      if (length >= 200)
      {
        editable.delete(200, length);
        EditQuestionView.this.showToast("问题描述最多输入200个字");
      }
    }
    
    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}
    
    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count)
    {
      // Uses the raw length, so text that is briefly over 200, before afterTextChanged trims it,
      // gets the R1 colour.
      int length = sequence.length();
      EditQuestionView.this.worldCount = String.format(EditQuestionView.this.getString(R.string.world_count), new Object[] { Integer.valueOf(length) });
      SpannableStringBuilder builder = new SpannableStringBuilder(EditQuestionView.this.worldCount);
      ForegroundColorSpan normalSpan = new ForegroundColorSpan(EditQuestionView.this.getColor(R.color.G3));
      ForegroundColorSpan overLimitSpan = new ForegroundColorSpan(EditQuestionView.this.getColor(R.color.R1));
      EditQuestionView.this.setBtnColor(length);
      // colour the count, leaving the "/200" suffix as is
      if (length <= 200)
      {
        // For a formatted count such as "35/200", which has 6 characters, the span covers 0 to 2.
        builder.setSpan(normalSpan, 0, EditQuestionView.this.worldCount.length() - 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvWorldNum.setText(builder);
        return;
      }
      builder.setSpan(overLimitSpan, 0, EditQuestionView.this.worldCount.length() - 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
      tvWorldNum.setText(builder);
    }
  }
  
  /**
   * Enforces only the 30-character title cap and shows no count.
   */
  public class QuestionTitleWatcher
    implements TextWatcher
  {
    public QuestionTitleWatcher() {}
    
    @Override
    public void afterTextChanged(Editable editable)
    {
      int length = editable.toString().length();
      if (length >= 30)
      {
        editable.delete(30, length);
        EditQuestionView.this.showToast("问题标题最多输入30个字");
      }
    }
    
    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}
    
    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
  }
}
