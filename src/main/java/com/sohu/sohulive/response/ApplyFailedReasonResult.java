/*
 * Failure reason for an application, carried in an SmsCodeResult.
 */
package com.sohu.sohulive.response;

import com.google.gson.annotations.SerializedName;
import com.sohu.sohulive.network.response.SmsCodeResult;

public class ApplyFailedReasonResult extends SmsCodeResult {

    @SerializedName(value = "reason")
    public String reason;

}
