/*
 * Names of the local play-record tables and fields, plus the state values and the upload-type
 * codes that mark a record as a start or as a continuing upload.
 */
package com.sohu.sohulive.constant;

/**
 * 视频播放记录相关常量
 */

public class PlayRecordConstants {

    // 本地数据库
    public static final String PLAY_RECORD_TABLE = "play_recorde";
    public static final String PLAY_SECTION_RECORD_TABLE = "play_section_record";
    public static final String PLAY_TIME_RECORD_TABLE = "play_time_record";


    // 上传状态字段
    public static final String UPLOAD_TYPE = "upload_type";
    public static final String DURATION = "duration";

    // 状态
    public static final int STATE_ONE = 1;
    public static final int STATE_NEGATIVE_ONE = -1;

    // 视频播放记录上传类型
    public static final byte TYPE_ONE = 1; // 视频播放记录上传"开始"
    public static final byte TYPE_TWO = 2; // 视频播放记录上传"持续"
}
