package com.sohu.sohulive.constant;

/**
 * 数据库相关常量
 */
public class DbConstants {

    /**
     * 数据库名字
     */
    public static final String DB_NAME = "com.sohu.sohulive.db";

}
