/*
 * Lists playback states, each with a fixed integer code and a display text.
 */
package com.live.common.core;

public enum  PlayState {

    DEFAULT(0,"默认类型"),
    PLAYING(1,"正在播放"),
    SUSPAUSE(2,"暂停播放"),
    STOP(3,"停止播放"),
    COMPLETION(4,"播放完成"),
    ERROR(5,"播放完成");

    private final int code;
    private final String description;

    private PlayState(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Scans values() in order; a code with no match, such as 9, yields DEFAULT instead of null.
     */
    public static PlayState fromCode(int code) {
        PlayState playState = DEFAULT;
        for (PlayState state : PlayState.values()) {
            if (state.getCode() == code) {
                playState = state;
                break;
            }
        }
        return playState;
    }
}
