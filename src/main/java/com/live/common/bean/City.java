package com.live.common.bean;

/**
 * A plain public-field record of one city. code and status are boxed and may be null.
 */
public class City {
    public long createTime;

    public Integer code;

    public String name;

    public String pinyinFirstLetter;

    public String pinyin;

    public Byte status;
}
