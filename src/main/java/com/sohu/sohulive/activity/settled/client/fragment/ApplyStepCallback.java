package com.sohu.sohulive.activity.settled.client.fragment;

/**
 * 每个入驻申请视图必须持有的方法
 */

public interface ApplyStepCallback {

    /**
     * 加载已有申请的数据
     */
    void loadExistingData();

    /**
     * 当作提交按钮
     */
    void submitStep();

    /**
     * 图片选择回调
     * @param picturePath 图片路径
     */
    void onPictureSelected(String picturePath);

}
