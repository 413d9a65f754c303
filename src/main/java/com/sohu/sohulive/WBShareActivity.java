package com.sohu.sohulive;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * 分享结果回调类
 */
public class WBShareActivity extends WBShareCallBackActivity {
    //当前类不需要写其他内容
}
