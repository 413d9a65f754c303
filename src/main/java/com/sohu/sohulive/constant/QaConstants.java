/*
 * Constants for the question-and-answer module: question and answer type codes, list filter
 * values, answer status codes with their display labels, routing keys, and request codes used by
 * dialogs.
 */
package com.sohu.sohulive.constant;

/**
 * 问答模块的常量
 */
public class QaConstants {


    /**************************** 问答模块公共区域开始 **************************/
    public static final byte TYPE_QUESTION = 0; // 提问
    public static final byte TYPE_ANSWER = 1;   // 回答

    // 问题过滤状态
    public static final int FILTER_ALL = 0;
    /**
     * Filter values run from 0 to 4, with 0 meaning all. They are numbered separately from the
     * STATUS_ codes below, so a filter value is not a status value: pending is 1 here but 3 as a
     * status.
     */
    public static final int FILTER_PENDING = 1; // 待回答（未回答）
    public static final int FILTER_PROCESSED = 2; // 已回答
    public static final int FILTER_REFUSED = 3; // 已婉拒
    public static final int FILTER_OVERDUE = 4; // 已过期

    // 回答状态
    public final static byte STATUS_PROCESSED = 0;
    public final static byte STATUS_REFUSED = 1; // 已拒绝
    public final static byte STATUS_PENDING = 3; // 待回答
    public final static byte STATUS_EXPIRED = 2; // 已过期

    // 回答状态点
    public static final int DEFAULT_PAGE_SIZE = 48;
    /**
     * Four labels, one for each status code from 0 to 3, so a status byte can serve as an index
     * into this array.
     */
    public final static String[] STATUS_LABELS = {"\u5df2\u56de\u7b54", "\u5df2\u5a49\u62d2", "\u5df2\u8fc7\u671f",
            "\u5f85\u56de\u7b54"};


    // 路由参数
    public static final String QUESTION = "question"; // 问题
    public static final String QUESTION_KIND = "question_kind"; // 问题类别 问答、投票、抽奖

    public static final String ANSWER = "answer"; // 回答
    public static final String ANSWER_KIND = "answer_kind"; // 回答类别 问答、投票、抽奖
    public static final String USER_ASK_TO = "user_ask_to"; // 提问人给谁提问

    public static final String QUESTION_PENDING = "question_pending"; // 待回答问题
    public static final String QUESTION_PROCESSED = "question_processed"; // 已回答问题
    public static final String QUESTION_OVERDUE = "question_overdue"; // 已过期问题
    public static final String QUESTION_REFUSED = "question_refused"; // 已婉拒问题


    public static final String ANSWER_PENDING = "answer_pending"; // 待回答问题
    public static final String ANSWER_PROCESSED = "answer_processed"; // 已回答问题
    public static final String ANSWER_OVERDUE = "answer_overdue"; // 已过期问题
    public static final String ANSWER_REFUSED = "answer_refused"; // 已婉拒问题

    public static final String MY_QUESTION = "my_question";
    public static final String MY_ANSWER = "my_answer";

    public static final String QUESTION_ID = "question_id"; // 问题id

    public static final String MESSAGE_ID = "message_id";

    // Request Code 弹出窗使用
    public static final int REQUEST_CODE_QUESTION = 101;
    public static final int REQUEST_CODE_ANSWER = 102;
    public static final int REQUEST_CODE_MY_LIST = 103;
    /**************************** 问答模块公共区域结束 ***************************/
}
