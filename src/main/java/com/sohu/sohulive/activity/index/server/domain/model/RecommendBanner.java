package com.sohu.sohulive.activity.index.server.domain.model;

/**
 * One page of the recommend banner: a feed's title, cover, id and type, as a hot feed cell holds.
 */
public class RecommendBanner extends HotFeed {
}
