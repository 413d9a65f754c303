/*
 * Turns a question's creation time, answer time and status byte into display text. It counts a
 * 48-hour answering window, formats dates as yyyy-MM-dd, and picks labels from
 * QaConsts.QUESTION_STATE_STR.
 */
package com.sohu.que_ans.qapresenter.utils;

import android.content.Context;

import com.sohu.que_ans.R;
import com.sohu.que_ans.qapresenter.constant.QaConsts;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class QaDealUtil
{
  /**
   * Gives the hours left in the 48-hour window for a status-0 question, and -1 otherwise. Elapsed
   * time is rounded up, so 10.5 hours elapsed gives 48 - 11 = 37. A future createTime or more than
   * 48 hours gives -1, and exactly 48 hours gives 0.
   */
  private static int dealSurplusTime(long createTime, byte status)
  {
    if (status != 0) {
      return -1;
    }
    int hour = getHour(System.currentTimeMillis() - createTime);
    if ((hour < 0) || (hour > 48)) {
      return -1;
    }
    return 48 - hour;
  }
  
  /**
   * Status 1 maps to label 0 and status 3 to label 1. Status 2, or a status-0 question whose
   * window has ended, maps to label 2. Any other status returns null.
   */
  public static String dealQuestionListState(Context context, long createTime, Long answerTime, byte status)
  {
    switch (status)
    {
    case 0: 
    {
      int surplusTime = dealSurplusTime(createTime, status);
      if (surplusTime == -1) {
        return QaConsts.QUESTION_STATE_STR[2];
      }
      return String.format(context.getString(R.string.answer_surplus_time), new Object[] { Integer.valueOf(surplusTime) });
    }
    case 1: 
      return QaConsts.QUESTION_STATE_STR[0];
    case 2: 
      return QaConsts.QUESTION_STATE_STR[2];
    case 3: 
      return QaConsts.QUESTION_STATE_STR[1];
    default: 
      return null;
    }
  }
  
  public static String formatDate(long time)
  {
    return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Long.valueOf(time));
  }
  
  public static String getAnswerTime(long answerTime, long createTime)
  {
    // An answer time of 0 falls back to the creation date.
    if (answerTime == 0L) {
      return formatDate(createTime);
    }
    return formatDate(answerTime);
  }
  
  // whole hours, rounded up
  public static int getHour(long millis)
  {
    long hours = millis / 3600000L;
    if (millis % 3600000L != 0L) {
      hours += 1L;
    }
    return (int)hours;
  }
  
  private static int getMinute(long millis)
  {
    return (int)(millis / 1000L / 60L);
  }
  
  public static String getQuestionTime(Context context, long createTime, byte status)
  {
    if (status == 0)
    {
      int surplusTime = dealSurplusTime(createTime, status);
      if (surplusTime == -1) {
        return formatDate(createTime);
      }
      return String.format(context.getString(R.string.answer_surplus_time), new Object[] { Integer.valueOf(surplusTime) });
    }
    return formatDate(createTime);
  }
  
  /**
   * For status 0 the text counts down to creation plus 48 hours. With 30 minutes left it shows "剩余
   * 30分钟", and 90 minutes rounds up to "剩余 2小时". Any other status shows the answer date.
   */
  public static String getRemainTime(long createTime, long answerTime, byte status)
  {
    if (status != 0) {
      return formatDate(answerTime);
    }
    // 48 hours after creation
    long remain = 172800000L + createTime - System.currentTimeMillis();
    int hour = getHour(remain);
    int minute = getMinute(remain);
    if ((remain < 3600000L) && (remain > 0L)) {
      return "剩余 " + minute + "分钟";
    }
    // Only an ended window falls back to the answer date. Otherwise the remaining hours are
    // shown.
    if (remain <= 0L) {
      return formatDate(answerTime);
    }
    return "剩余 " + hour + "小时";
  }
}
