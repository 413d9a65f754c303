/*
 * Orders Question objects newest first, using updateTime and falling back to createTime when
 * updateTime is 0. As a raw Comparator, it throws ClassCastException for any object that is not a
 * Question.
 */
package com.sohu.sohulive.util2;

import com.live.common.bean.Question;

import java.util.Comparator;

public class QuestionComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        Question q1 = (Question) o1;
        Question q2 = (Question) o2;
        return compareQuestions(q1, q2);

    }

    public int compareQuestions(Question q1, Question q2) {
        long time1;
        long time2;
        if (q1.getUpdateTime() != 0) {
            time1 = q1.getUpdateTime();
        } else {
            time1 = q1.getCreateTime();
        }

        if (q2.getUpdateTime() != 0) {
            time2 = q2.getUpdateTime();
        } else {
            time2 = q2.getCreateTime();
        }

        // Comparing explicitly avoids the int overflow that subtracting long values could cause.
        // If q1 has update time 0 and create time 500 while q2 has update time 300, the result is
        // 500 > 300, giving -1, so q1 sorts first.
        return time1 > time2 ? -1 : (time1 == time2) ? 0 : 1;
    }

}
