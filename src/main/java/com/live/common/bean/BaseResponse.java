package com.live.common.bean;

import com.sohu.sohulive.network.response.SmsCodeResult;

/**
 * Response基类
 */
@Deprecated
public class BaseResponse extends SmsCodeResult {

}
