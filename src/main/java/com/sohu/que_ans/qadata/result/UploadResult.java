/*
 * Adds the file path returned by the upload to SmsCodeResult, read-only.
 */
package com.sohu.que_ans.qadata.result;

import com.sohu.sohulive.network.response.SmsCodeResult;

/**
 * Reply of user/file/upload.
 */
public class UploadResult extends SmsCodeResult {
    private String filePath;

    public String getFilePath() {
        return filePath;
    }
}
