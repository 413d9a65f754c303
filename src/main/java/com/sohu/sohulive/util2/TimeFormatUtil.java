/*
 * Formats millisecond timestamps as dates and chooses display text for question and answer
 * statuses. Status 0 entries get a 48-hour window measured from createtime: inside it an answer
 * shows the hours left and a question shows STATUS_LABELS[3]. Outside it both show
 * STATUS_LABELS[2]. Statuses 1 to 3 map directly to a label, or to the formatted date for a
 * processed question, and unknown statuses give null.
 */
package com.sohu.sohulive.util2;

import android.content.Context;

import com.sohu.sohulive.R;
import com.sohu.sohulive.constant.QaConstants;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 时间显示工具类
 */

public class TimeFormatUtil {

    public static String formatDate(long time) {
        // A new SimpleDateFormat per call avoids sharing that class, which is not thread-safe.
        // format accepts the boxed long as milliseconds.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return format.format(time);
    }

    /**
     * 毫秒单位的时间间隔转化为h为单位的数值
     */
    public static int toHours(long milliseconds) {
        // Truncates, so 5399999 ms (just under 1.5 h) gives 1.
        return (int) (milliseconds / 1000 / 3600);
    }

    /**
     * Returns -1 when context is null, when the status is not 0, when createtime lies in the
     * future, or when more than 48 whole hours have passed. If 10.5 h have elapsed, toHours gives
     * 10 and the result is 38; at exactly 48 h the result is 0, not -1.
     */
    private static int getRemainingHours(Context context, long createtime, byte answerStatus) {
        int remainHours = -1;
        if (context != null && answerStatus == 0) {
            long now = System.currentTimeMillis();
            remainHours = toHours(now - createtime);
            if (remainHours < 0 || remainHours > 48) {
                return -1;
            }
            remainHours = 48 - remainHours;
        }
        return remainHours;
    }

    private static String formatDateOrNull(Long date) {
        if (date != null) {
            return formatDate(date);
        } else {
            return null;
        }

    }

    public static String getAnswerStatusText(Context context,long createtime, Long date, byte answerStatus) {
        switch (answerStatus) {
            case 0:

                // 倒计时
                int remainHours = getRemainingHours(context, createtime, answerStatus);
                if (remainHours == -1) {
                    return QaConstants.STATUS_LABELS[2];
                }
                // R.string.answer_surplus_time must contain a format specifier that accepts an
                // int.
                return String.format(context.getString(R.string.answer_surplus_time), remainHours);
            case 1:
                return QaConstants.STATUS_LABELS[0];
            case 2:
                return QaConstants.STATUS_LABELS[2];
            case 3:
                return QaConstants.STATUS_LABELS[1];
            default:
                return null;

        }
    }

    public static String getQuestionStatusText(Context context, long createtime, Long date, byte questionStatus) {
        switch (questionStatus) {
            case 0:
                // A null context also makes getRemainingHours return -1, so this path never
                // dereferences the context.
                if (getRemainingHours(context, createtime, questionStatus) == -1) {
                    return QaConstants.STATUS_LABELS[2];
                }
                return QaConstants.STATUS_LABELS[3];
            case 1:
                // Returns null when date is null.
                return formatDateOrNull(date);
            case 2:
                return QaConstants.STATUS_LABELS[2];
            case 3:
                return QaConstants.STATUS_LABELS[1];
            default:
                return null;
        }
    }
}
