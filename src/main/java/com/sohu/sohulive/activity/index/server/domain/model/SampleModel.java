/*
 * Sample holder that keeps the int given at construction and returns it.
 */
package com.sohu.sohulive.activity.index.server.domain.model;

/**
 * 演示模块
 */
public class SampleModel{

    private int mValue;

    public SampleModel(int n){
        mValue = n;
    }

    public int getValue() {
        return mValue;
    }
}
