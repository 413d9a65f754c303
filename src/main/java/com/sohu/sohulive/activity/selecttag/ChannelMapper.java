/*
 * Converts the channel/tag network response into Channel and FeedTag beans. Every response field
 * is unwrapped through LocalizedText's intValue, longValue, text or enumValue, and every mapped
 * tag has its native add-button flag set to false. Both channel methods apply the same filter:
 * they drop the channel with id 100001, channels of type 3 and channels with no tags.
 * toChannelList returns the plain list, while toChannelResult wraps it in a ChannelListResponse,
 * which FeedTagActivity uses as its mapped callback result. Null input yields an empty list or an
 * empty response, not null.
 */
package com.sohu.sohulive.activity.selecttag;

import com.live.common.bean.Channel;
import com.live.common.bean.FeedTag;
import com.live.common.util.text.LocalizedText;
import com.sohu.sohulive.channel.ChannelListResponse;
import com.sohu.sohulive.response.channel.ChannelTagResponse;
import com.sohu.sohulive.response.channel.ChannelTagsResponse;
import com.sohu.sohulive.response.channel.TagResponse;

import java.util.ArrayList;
import java.util.List;

public class ChannelMapper {


    /**
     * Channel order follows the response, minus the filtered entries.
     */
    public List<Channel> toChannelList(ChannelTagsResponse data) {
        List<Channel> channels = new ArrayList<>();
        if (null == data) {
            return channels;
        }
        for (ChannelTagResponse item : data.channels) {
            Channel channel = new Channel();
            List<FeedTag> tags = new ArrayList<>();
            // Tags are mapped in response order, so a tag's list index matches the order in which
            // FeedTagActivity adds tag views.
            for (TagResponse tagResponse : item.feedTags) {
                FeedTag tag = new FeedTag();
                tag.setFeedCount(LocalizedText.intValue(tagResponse.feedCount));
                tag.setId(LocalizedText.longValue(tagResponse.id));
                tag.setChannelId(LocalizedText.longValue(tagResponse.channelId));
                tag.setIdx(LocalizedText.intValue(tagResponse.position));
                tag.setName(LocalizedText.text(tagResponse.name));
                tag.setNativeIsAddBtn(false);
                tag.setType(LocalizedText.enumValue(tagResponse.type));
                tag.setStatus(LocalizedText.enumValue(tagResponse.status));
                tags.add(tag);
            }
            channel.setFeedTags(tags);
            channel.setFullName(LocalizedText.text(item.fullName));
            channel.setId(LocalizedText.longValue(item.id));
            channel.setIdx(LocalizedText.intValue(item.position));
            channel.setImageUrl(LocalizedText.text(item.imageUrl));
            channel.setName(LocalizedText.text(item.name));
            channel.setStatus(LocalizedText.enumValue(item.status));
            channel.setType(LocalizedText.enumValue(item.type));
            // The literal is a long, so equals compares Long with Long; an int literal would box
            // to Integer and never match. Example: a type 3 channel with five tags is dropped, and
            // so is a type 1 channel whose tag list is empty.
            if (!channel.getId().equals(100001l) && channel.getType() != 3 && !channel.getFeedTags().isEmpty()) {
                channels.add(channel);
            }
        }

        ChannelListResponse response = new ChannelListResponse();
        response.setChannels(channels);
        return channels;
    }

    /**
     * Same mapping and filter as toChannelList; a null input gives a new ChannelListResponse on
     * which setChannels is never called.
     */
    public ChannelListResponse toChannelResult(ChannelTagsResponse data) {
        List<Channel> channels = new ArrayList<>();
        if (null == data) {
            return new ChannelListResponse();
        }
        for (ChannelTagResponse item : data.channels) {
            Channel channel = new Channel();
            List<FeedTag> tags = new ArrayList<>();
            for (TagResponse tagResponse : item.feedTags) {
                FeedTag tag = new FeedTag();
                tag.setFeedCount(LocalizedText.intValue(tagResponse.feedCount));
                tag.setId(LocalizedText.longValue(tagResponse.id));
                tag.setChannelId(LocalizedText.longValue(tagResponse.channelId));
                tag.setIdx(LocalizedText.intValue(tagResponse.position));
                tag.setName(LocalizedText.text(tagResponse.name));
                tag.setNativeIsAddBtn(false);
                tag.setType(LocalizedText.enumValue(tagResponse.type));
                tag.setStatus(LocalizedText.enumValue(tagResponse.status));
                tags.add(tag);
            }
            channel.setFeedTags(tags);
            channel.setFullName(LocalizedText.text(item.fullName));
            channel.setId(LocalizedText.longValue(item.id));
            channel.setIdx(LocalizedText.intValue(item.position));
            channel.setImageUrl(LocalizedText.text(item.imageUrl));
            channel.setName(LocalizedText.text(item.name));
            channel.setStatus(LocalizedText.enumValue(item.status));
            channel.setType(LocalizedText.enumValue(item.type));
            if (!channel.getId().equals(100001l) && channel.getType() != 3 && !channel.getFeedTags().isEmpty()) {
                channels.add(channel);
            }
        }

        ChannelListResponse response = new ChannelListResponse();
        response.setChannels(channels);
        return response;
    }

    /**
     * Maps a bare tag list with the same per-field rules as the tags inside channels; order is
     * kept and null gives an empty list.
     */
    public List<FeedTag> toFeedTags(List<TagResponse> data) {
        List<FeedTag> result = new ArrayList<FeedTag>();
        if (data == null) {
            return result;
        }
        for (TagResponse infoResponse : data) {
            FeedTag feedTag = new FeedTag();
            feedTag.setFeedCount(LocalizedText.intValue(infoResponse.feedCount));
            feedTag.setId(LocalizedText.longValue(infoResponse.id));
            feedTag.setChannelId(LocalizedText.longValue(infoResponse.channelId));
            feedTag.setIdx(LocalizedText.intValue(infoResponse.position));
            feedTag.setName(LocalizedText.text(infoResponse.name));
            feedTag.setNativeIsAddBtn(false);
            feedTag.setType(LocalizedText.enumValue(infoResponse.type));
            feedTag.setStatus(LocalizedText.enumValue(infoResponse.status));
            result.add(feedTag);
        }
        return result;
    }


}
