package com.sohu.sohulive.response;

/**
 * One page of the browsing history, newest first; a feed's updateTime is when it was last viewed.
 */
public class BrowsingHistoryResponse extends SearchFeedResponse {
}
