/*
 * Categories a ListItem can report through getCategory.
 */
package com.sohu.sohulive.base.adapter;

public enum ListItemType {
	WORK,
	RECORD,
	ORDER,
	ALBUM,
	HOMEPAGE_AUDIENCE, // 主页粉丝条目
	HOMEPAGE_HOST // 主页主播条目
}
