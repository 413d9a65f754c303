/*
 * Response holding a list of feed tags.
 */
package com.sohu.sohulive.response;

import com.live.common.bean.BaseResponse;
import com.live.common.bean.FeedTag;

import java.util.List;

public class FeedTagResponse extends BaseResponse {
    public List<FeedTag> feedTags;
}
