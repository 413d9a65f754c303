/*
 * Turns millisecond timestamps and status bytes into display strings for question and answer
 * screens. These are calendar dates, remaining-time text counted against a 48-hour window from
 * creation, and state labels picked from QaConsts.QUESTION_STATE_STR or the answer_surplus_time
 * resource. The public methods build on the private hour and minute helpers.
 */
package com.sohu.que_ans.utils;

import android.content.Context;

import com.sohu.que_ans.R;
import com.sohu.que_ans.constant.QaConsts;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class QaDealUtil {

    public static String formatDate(long endTime) {
        // A new formatter is made on every call, since SimpleDateFormat is not thread-safe; dates
        // come out in the device's default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return simpleDateFormat.format(endTime);
    }

    public static int getHour(long surplusMs) {
        // Rounds up to whole hours: 5400000 ms is 1 hour with 1800000 left over, so 2 is returned.
        long x = surplusMs / (1000 * 60 * 60);
        long y = surplusMs % (1000 * 60 * 60);
        if (y != 0) {
            x++;
        }
        return (int) x;
    }

    public static String getRemainTime(long createTime, long endTime,byte state) {
        String remainTime;
        if(state!= 0) {
            remainTime = formatDate(endTime);
        }else {
            // 48 hours to answer from creation
            long delta = createTime+ 48L*60*60*1000 - System.currentTimeMillis();
            int hour = getHour(delta);
            int minute = getMinute(delta);
            // Under one hour the text shows floored minutes, so 30 min 40 s left gives 30. With 90
            // min left the last branch runs and shows 2 hours, because getHour rounds up.
            if (delta > 0 && delta < 60L * 60 * 1000) {
                remainTime = "剩余 " + minute + "分钟";
            }else if (delta <= 0) {
                remainTime = formatDate(endTime);
            } else {
                remainTime = "剩余 " + hour + "小时";
            }
        }
        return remainTime;
    }

    private static int getMinute(long delta) {
        delta = delta / 1000;
        return (int) (delta / 60);
    }

    //处理问题，回答界面的时间显示
    private static int dealSurplusTime(long createTime,byte questionStatus) {
        int surplusTime = -1;
        // Only pending questions get a countdown. Elapsed time is rounded up, so 10 h 20 min since
        // creation gives 11 and a result of 37, while more than 48 hours gives -1.
        if (questionStatus == 0) {
            long surplusMs = System.currentTimeMillis() - createTime;
            int surplusHour = getHour(surplusMs);
            if (surplusHour >= 0 && surplusHour <= 48) {
                surplusTime = 48 - surplusHour;
            }
        }
        return surplusTime;
    }

    //问题回答界面的时间处理
    public static String getAnswerTime(long answerTime,long questionTime ) {
        // A zero answerTime falls back to questionTime.
        return QaDealUtil.formatDate(answerTime ==0? questionTime: answerTime);
    }

    //获取问题界面的时间戳
    public static String getQuestionTime(Context context, long createTime,byte status) {
        String questionTime;
        if (status == 0) {
            int surplusTime = dealSurplusTime(createTime,status);
            if (surplusTime == -1) {
                questionTime = QaDealUtil.formatDate(createTime);
            } else {
                questionTime = String.format(context.getString(R.string.answer_surplus_time), surplusTime); //表示小时的一个数字
            }
        } else {
            questionTime = QaDealUtil.formatDate(createTime);
        }
        return questionTime;
    }

    //处理用户界面的问题列表的回复状态
    public static String dealQuestionListState(Context context, long createTime, Long endTime, byte qState) {
        String decQualtimeStr = null;
        // States 1, 3 and 2 map to label indexes 0, 1 and 2. A pending question whose 48-hour
        // window has passed also gets index 2, and any other state returns null.
        switch (qState) {
            case 0: {
                String time;
                int surplusTime = dealSurplusTime(createTime,qState);
                if (surplusTime == -1) {
                    time = QaConsts.QUESTION_STATE_STR[2];
                } else {
                    time = String.format(context.getString(R.string.answer_surplus_time), surplusTime); //表示小时的一个数字
                }
                decQualtimeStr = time;
                break;
            }
            case 1:
                decQualtimeStr = QaConsts.QUESTION_STATE_STR[0];
                break;
            case 2:
                decQualtimeStr = QaConsts.QUESTION_STATE_STR[2];
                break;
            case 3:
                decQualtimeStr = QaConsts.QUESTION_STATE_STR[1];
                break;
        }
        return decQualtimeStr;
    }
}
