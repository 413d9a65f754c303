/*
 * Shared keys and codes for the app: string keys for stored values and page routing, byte state
 * and flag codes, request codes, and the message-tip codes. getTipKey turns a tip code into the
 * matching tip key string, and the MessageTipDef annotation limits that code at compile time. The
 * MessageTipType enum pairs three of those codes with labels.
 */
package com.sohu.sohulive.constant;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * App的通用常量
 */
public class AppKeys {

    /***************************************** 公共参数区域开始 *******************************************/
    public static final String EXIST_APPLY = "EXIST_APPLY"; // 是否有申请
    public static final String EXIST_APPLY_FAILED_REASON = "EXIST_APPLY_FAILED_REASON"; // 申请失败原因

    /**
     * The state codes run from -1 for unknown up to 3, and every one of them fits in a byte.
     */
    public static final byte STATE_NONE = -1; // 未知
    public static final byte STATE_INIT = 0; // 准备
    public static final byte STATE_ACTIVE = 1; // 进行中
    public static final byte STATE_DONE = 2; // 完成
    public static final byte STATE_CLOSED = 3;  //非回放时为中奖结果，回放下为结束；

    // 页面路由参数
    public static final String FROM_WORK = "from_work";
    public static final String FROM_COLLECTION = "from_collection";

    /**
     * Consecutive values from 10001 to 10003, each distinct, so a result can be told apart by its
     * code.
     */
    public static final int REQUEST_CODE_FIRST = 10001;
    public static final int REQUEST_CODE_SECOND = 10002;
    public static final int REQUEST_CODE_THIRD = 10003;

    public static final String MESSAGE_LIST_TAG = "message_list_tag";
    public static final String MESSAGE_SHOW_TAG = "message_show_tag";

    /*************************** 消息提示区域 *********************************/
    // 提示信息key
    public static final String MESSAGE_TIP_TOTAL = "message_tip_total";
    public static final String MESSAGE_TIP_QUESTION = "message_tip_question";
    public static final String MESSAGE_TIP_ANSWER = "message_tip_answer";
    public static final String MESSAGE_TIP_SYSTEM = "message_tip_system";
    public static final String MESSAGE_TIP_LIVE_ROOM = "message_tip_live_room";
    public static final String MESSAGE_TIP_DEFAULT = "message_tip_default";

    /**
     * Off is -1 rather than 0, so a zero byte matches neither flag.
     */
    public static final byte FLAG_ON = 1;
    public static final byte FLAG_OFF = -1;
    /**
     * The product is computed in int before it is widened to long: 24*60*60*1000 = 86,400,000,
     * which is well inside int range, so it does not overflow.
     */
    public static final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;

    /***************************************公共及配置参数区域开始***************************************/
    public static final String GUIDE_PAGE = "guide_page";
    public static final String GUIDE = "guide";
    public static final int GUIDE_VERSION = 1;
    public static final String EXCHANGE_COIN_COUNT = "exchange_coin_count";
    public static final String UPDATE_TAG_TIME = "update_tag_time";

    // 编辑收藏记录集合
    public static final String EDIT_COLLECTION_DATA = "edit_collection_data";

    // 编辑收藏记录数量
    public static final String EDIT_COLLECTION_DATA_SIZE = "edit_collection_data_size";

    /**
     * 版本更新相关字段key
     */
    public static final String CHECK_UPDATE_TIME = "check_update_time"; // 检查版本更新时间

    public static final String IS_NEED_FORCE_UPDATE = "is_need_force_update"; // 是否强制更新
    public static final String DOWNLOAD_APK_URL = "download_apk_url"; // 下载apk路径
    public static final String UPDATE_CONTENT = "update_content"; // 更新提示信息
    public static final String UPDATE_INFO = "update_info";
    public static final String VERSION_CODE_KEY = "version_code"; // 版本号

    public static final String MESSAGE_STATE = "message_state"; // message 读写状态
    public static final String MESSAGE_TYPE = "message_type"; // message 类型
    public static final String MESSAGE_TOTAL_STATE = "message_total_state"; // message 总消息读写状态

    /**
     * Tip codes run from 0 to 5. In getTipKey only 0, 1 and 2 get their own key, while 3, 4 and 5
     * fall through to the default key.
     */
    public static final byte TIP_TYPE_DEFAULT_CODE = 5; // 默认提示类型
    public static final byte TIP_TYPE_LIVE_ROOM_CODE = 4; // 直播间消息提示类型
    public static final byte TIP_TYPE_SYSTEM_CODE = 3; // 系统消息提示类型
    public static final byte TIP_TYPE_QUESTION_CODE = 1; // 提问消息提示类型
    public static final byte TIP_TYPE_ANSWER_CODE = 2; // 回答消息提示类型
    public static final byte TIP_TYPE_TOTAL_CODE = 0; // 全部消息提示类型


    public static final String SUCCESS_RESULT = "SUCCESS";

    public static final String MSG_NEED_UPDATE = "msg_need_update"; // 需要更新消息页面

    // 模式
    public static final byte MODE_ONE = 1; // 模式一
    public static final byte MODE_TWO = 2; // 模式二

    // 消息角标值类型
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TIP_TYPE_DEFAULT_CODE, TIP_TYPE_LIVE_ROOM_CODE, TIP_TYPE_SYSTEM_CODE,
            TIP_TYPE_QUESTION_CODE, TIP_TYPE_ANSWER_CODE, TIP_TYPE_TOTAL_CODE})
    public @interface MessageTipDef {
    }

    // 消息类型
    public enum MessageTipType {

        /**
         * MESSAGE_TIP_TOTAL1 has code 0 and the label MESSAGE_TIP_TOTAL. The three codes in this
         * enum equal TIP_TYPE_TOTAL_CODE, TIP_TYPE_QUESTION_CODE and TIP_TYPE_ANSWER_CODE.
         */
        MESSAGE_TIP_TOTAL1(0, "MESSAGE_TIP_TOTAL"), // 全部消息

        MESSAGE_TIP_QUESTION(1, "MESSAGE_TIP_QUESTION"), // 提问消息

        MESSAGE_TIP_ANSWER(2, "MESSAGE_TIP_ANSWER"); // 回答消息

        public int code;
        public String label;

        MessageTipType(int code, String label) {
            this.code = code;
            this.label = label;
        }
    }

    public static String getTipKey(@AppKeys.MessageTipDef byte messageCode) {
        String messageTipKey;
        // Example: TIP_TYPE_ANSWER_CODE (2) returns message_tip_answer. The live-room code 4 hits
        // default and returns message_tip_default, as does any code that is not listed,
        // out-of-range values included. MESSAGE_TIP_SYSTEM and MESSAGE_TIP_LIVE_ROOM are never
        // returned here.
        switch (messageCode) {
            case AppKeys.TIP_TYPE_QUESTION_CODE:
                messageTipKey = AppKeys.MESSAGE_TIP_QUESTION;
                break;

            case AppKeys.TIP_TYPE_ANSWER_CODE:
                messageTipKey = AppKeys.MESSAGE_TIP_ANSWER;
                break;

            case AppKeys.TIP_TYPE_TOTAL_CODE:
                messageTipKey = AppKeys.MESSAGE_TIP_TOTAL;
                break;

            default:
                messageTipKey = AppKeys.MESSAGE_TIP_DEFAULT;
                break;
        }
        return messageTipKey;
    }
}
