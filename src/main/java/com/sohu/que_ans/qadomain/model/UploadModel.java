package com.sohu.que_ans.qadomain.model;

/**
 * Where an uploaded file is stored on the server.
 */
public class UploadModel {
    private String filePath;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
