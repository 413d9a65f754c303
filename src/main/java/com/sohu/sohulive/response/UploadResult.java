/*
 * Uploaded file path carried in an SmsCodeResult.
 */
package com.sohu.sohulive.response;

import com.sohu.sohulive.network.response.SmsCodeResult;

public class UploadResult extends SmsCodeResult {

    public String filePath;

}
