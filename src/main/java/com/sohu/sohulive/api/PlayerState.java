/*
 * Maps numeric player-state codes 0 to 5 to enum values with display descriptions.
 */
package com.sohu.sohulive.api;

public enum PlayerState {

    DEFAULT(0, "默认类型"),
    PLAYING(1, "正在播放"),
    SUSPAUSE(2, "暂停播放"),
    STOP(3, "停止播放"),
    COMPLETION(4, "播放完成"),
    ERROR(5, "播放完成");

    private final String description;
    private final int code;

    PlayerState(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return this.code;
    }

    public String getDescription() {
        return this.description;
    }

    /**
     * Scans the values for the first matching code and falls back to DEFAULT: fromCode(3) gives
     * STOP, while fromCode(9) or fromCode(-1) gives DEFAULT.
     */
    public static PlayerState fromCode(int code) {
        PlayerState state = DEFAULT;

        for (PlayerState s : PlayerState.values()) {
            if (s.getCode() == code) {
                state = s;
                break;
            }
        }
        return state;
    }


}
