package com.live.common.bean;

import java.util.List;

/**
 * A named group of cities. type is TYPE_HOT or TYPE_PINYIN and defaults to TYPE_PINYIN.
 */
public class CityList {
    public final static byte TYPE_HOT = 1;
    public final static byte TYPE_PINYIN = 2;

    public String name;

    public String shortName;

    public byte type = TYPE_PINYIN;

    public List<City> cities;
}
