package com.sohu.sohulive.response;

import com.sohu.sohulive.network.response.SmsCodeResult;

/**
 * The answers of one question.
 */
public class AnswerResult extends SmsCodeResult {
}
