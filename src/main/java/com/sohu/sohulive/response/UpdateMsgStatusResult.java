package com.sohu.sohulive.response;

/**
 * The message after its read state changed.
 */
public class UpdateMsgStatusResult extends UserMessageResult {
}
