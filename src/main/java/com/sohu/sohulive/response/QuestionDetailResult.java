package com.sohu.sohulive.response;

import com.sohu.sohulive.network.response.SmsCodeResult;

/**
 * One question with its asker, the user asked, and its answers.
 */
public class QuestionDetailResult extends SmsCodeResult {
}
