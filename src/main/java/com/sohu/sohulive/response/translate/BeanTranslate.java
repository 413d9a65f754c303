/*
 * Normalises beans by replacing null wrapper fields with zero. Each method changes the object in
 * place and returns that same object, so callers can use the return value or the original
 * reference. A null argument is returned as null, and fields that are already set are left
 * untouched.
 */
package com.sohu.sohulive.response.translate;

import com.live.common.bean.Answer;
import com.live.common.bean.Question;
import com.live.common.bean.User;

import java.math.BigDecimal;

public class BeanTranslate {

    /**
     * Zeroes the balances, follow counts and status. For example, a user with balance null and
     * followerCount 5 comes back with balance 0 and followerCount 5.
     */
    public static User userTranslate(User user) {
        if (null == user) {
            return user;
        }
        if (null == user.balance) {
            user.balance = BigDecimal.valueOf(0);
        }
        if (null == user.drawableBalance) {
            user.drawableBalance = BigDecimal.valueOf(0);
        }
        if (null == user.followeeCount) {
            user.followeeCount = 0;
        }
        if (null == user.followerCount) {
            user.followerCount = 0;
        }
        if (null == user.status) {
            user.status = 0;
        }
        return user;
    }

    /**
     * Timestamps, ids, reward, type and status all default to zero. Type and status hold bytes,
     * which is why the zero is cast.
     */
    public static Question questionTranslate(Question question) {
        if (null == question) {
            return question;
        }
        if (null == question.getUpdateTime()) {
            question.setUpdateTime(0L);
        }
        if (null == question.getCreateTime()) {
            question.setCreateTime(0L);
        }
        if (null == question.getType()) {
            question.setType((byte) 0);
        }
        if (null == question.getFromId()) {
            question.setFromId(0L);
        }
        if (null == question.getToId()) {
            question.setToId(0L);
        }
        if (null == question.getId()) {
            question.setId(0L);
        }
        if (null == question.getReward()) {
            question.setReward(0L);
        }
        if (null == question.getStatus()) {
            question.setStatus((byte) 0);
        }
        return question;
    }

    /**
     * Follows the same pattern as questions. Because a missing id becomes 0, a zero id can mean
     * that no id was sent.
     */
    public static Answer answerTranslate(Answer answer) {
        if (null == answer) {
            return answer;
        }
        if (null == answer.getId()) {
            answer.setId(0L);
        }
        if (null == answer.getStatus()) {
            answer.setStatus((byte) 0);
        }
        if (null == answer.getType()) {
            answer.setType((byte) 0);
        }
        if (null == answer.getUpdateTime()) {
            answer.setUpdateTime(0L);
        }
        if (null == answer.getCreateTime()) {
            answer.setCreateTime(0L);
        }
        if (null == answer.getQuestionId()) {
            answer.setQuestionId(0L);
        }
        if (null == answer.getUserId()) {
            answer.setUserId(0L);
        }
        return answer;
    }
}
