/*
 * Response body for the banner request: a count kept as a string, plus the focus pictures that
 * mapBannerModule converts.
 */
package com.sohu.sohulive.activity.index.server.domain.result;

import com.live.common.bean.FocusPicture;
import com.sohu.sohulive.network.response.SmsCodeResult;

import java.util.List;

/**
 * 轮播
 */
public class BannerResult extends SmsCodeResult {

    public String totalCount;

    public List<FocusPicture> list;
}
