/*
 * Shared string keys and numeric codes for the question-and-answer screens. The string keys mostly
 * equal their constant names in lower case. The numeric groups use separate value ranges, so
 * values must be compared only within their own group.
 */
package com.sohu.que_ans.qapresenter.constant;

public class QaConsts {
    public final static String USER_ASK_TO = "user_ask_to";
    public final static String ANSWER_KEY = "answer";
    public final static String QUESTION_KEY = "question";

    public final static String ANSWER_KIND = "answer_kind";
    public final static String QUESTION_KIND = "question_kind";

    public final static String ANSWER_PENDING = "answer_pending";
    public final static String ANSWER_PROCESSED = "answer_processed";
    public final static String ANSWER_REFUSED = "answer_refused";
    public final static String ANSWER_OVERDUE = "answer_overdue";

    public final static String QUESTION_PENDING = "question_pending";
    public final static String QUESTION_PROCESSED = "question_processed";
    public final static String QUESTION_REFUSED = "question_refused";
    public final static String QUESTION_OVERDUE = "question_overdue";

    /**
     * Display labels in this order: answered, declined, expired, awaiting answer. This differs
     * from the order of the QUESTION_STATE_* byte values below.
     */
    public final static String[] QUESTION_STATE_STR = {"已回答", "已婉拒", "已过期", "待回答"};
    /**
     * Codes 101 to 103 are declared out of numeric order: EDIT is 101, DEAL is 102, CANCEL is 103.
     */
    public final static int DEAL_ANSWER = 102;
    public final static int CANCEL_ANSWER = 103;
    public final static int EDIT_ANSWER = 101;
    public final static String MESSAGE_ID = "message_id";
    public final static String MY_ANSWER = "my_answer";
    public final static String MY_QUESTION = "my_question";
    public final static int QUESTION_EXPIRE = 48;

    /**
     * Question state bytes run from 0 to 3: pending, processed, overdue, refused.
     */
    public final static byte QUESTION_STATE_PENDING = 0;
    public final static byte QUESTION_STATE_PROCESSED = 1;
    public final static byte QUESTION_STATE_OVERDUE = 2;
    public final static byte QUESTION_STATE_REFUSED = 3;

    /**
     * Direction of a question, matching the repository's getQuestionFromMe and getQuestionToMe
     * lists.
     */
    public final static byte QUESTION_FROM_ME = 0;
    public final static byte QUESTION_TO_ME = 1;
    public final static String QUESTION_ID = "question_id";

    public final static byte TEXT_ANSWER_TYPE = 0;
    public final static byte VOICE_ANSWER_TYPE = 1;

    /**
     * Each state filter is one more than its state byte, for example pending 0 gives filter 1 and
     * refused 3 gives filter 4, which leaves 0 for no filtering.
     */
    public final static int ALL_FILTER_RULER = 0;
    public final static int PENDING_FILTER_RULER = 1;
    public final static int PROCESSED_FILTER_RULER = 2;
    public final static int OVERDUE_FILTER_RULER = 3;
    public final static int REFUSED_FILTER_RULER = 4;
}
