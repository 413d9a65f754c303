/*
 * Submission result string for an application, carried in an SmsCodeResult.
 */
package com.sohu.sohulive.response;

import com.google.gson.annotations.SerializedName;
import com.sohu.sohulive.network.response.SmsCodeResult;

public class SettledApplySubmitResult extends SmsCodeResult {

    @SerializedName(value = "result")
    public String result;

}
