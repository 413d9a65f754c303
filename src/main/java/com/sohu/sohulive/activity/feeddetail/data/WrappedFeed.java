/*
 * Flattens a Feed of one of three kinds (live room, small video or album), together with the
 * viewer's play record, into one parcelable model for the feed detail screen. The constructor
 * branches on feed type. Each apply method first copies the shared FeedData fields through
 * applyFeedInfo, then sets its kind-specific fields. Live rooms go through applyLiveRoom, which
 * picks a further branch by room status. Text getters pass stored strings through
 * LocalizedText.get. WrappedTrailer reuses the parcel layout and overrides several getters.
 */
package com.sohu.sohulive.activity.feeddetail.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.live.common.bean.ChatRoom;
import com.live.common.bean.Feed;
import com.live.common.bean.LiveRoom;
import com.live.common.bean.PlayRecord;
import com.live.common.bean.User;
import com.live.common.core.UserDataStore;
import com.live.common.util.text.LocalizedText;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WrappedFeed implements Parcelable {
    /**
     * The constant used as the date pattern for formatDate and as extraText by every apply method.
     */
    public static final String EMPTY_PLACEHOLDER = "";
    public static final String EMPTY_FALLBACK = "";
    private long feedId;
    private long contentId;
    private String title;
    private String subtitle;
    private String description;
    private BigDecimal price;
    private byte paymentType;
    private boolean free;
    private String coverUrl;
    private String bannerUrl;
    private String publishDateText;
    private String extraText;
    private byte feedStatus;
    private String displayType;
    private String authorSelf;
    private int viewCount;
    private int commentCount;
    private byte feedType;
    private byte displayTypeCode;
    private long publishTime;
    private boolean subscribed;
    private boolean authorIsSelf;
    private User author;
    /**
     * Defaults to 4; only the live room status 1 path replaces it.
     */
    private int viewType = 4;
    private List<Byte> tagTypes;
    private List<String> tagNames;
    private List<String> tagIds;
    /**
     * Defaults to true; live room statuses 1 and 3 set it to false.
     */
    private boolean available = true;
    private long playTime;
    private int playSection;
    private boolean upcoming;
    private ChatRoom chatRoom;
    private byte albumType;
    private List<Feed> albumFeeds;

    /**
     * A null play record is replaced by an empty one so later reads need no null checks.
     * UserDataStore must already hold a user, because authorIsSelf compares ids.
     */
    public WrappedFeed(Feed feed, PlayRecord viewHistory) {
        if (viewHistory == null) {
            viewHistory = new PlayRecord();
        }
        feedId = feed.getId();
        authorIsSelf = (feed.getAuthorId()
                        == UserDataStore.getExistingInstance().getUser().getId());
        subscribed = feed.isSubScribed();
        feedType = feed.getType();
        // Starts as the feed type; applyLiveRoom overwrites it for live rooms with a known status.
        displayTypeCode = feed.getType();
        switch (feed.getType()) {
            case 1:
                applyLiveRoom(feed.getLiveroom(), viewHistory);
                break;
            case 2:
                applySmallVideoInfo(new SmallVideoData(feed.getSmallVideo()));
                playTime = viewHistory.getPlayTimeRecord();
                break;
            case 3:
                // Albums restore both playTime and playSection, while small videos restore only
                // playTime.
                applyAlbumInfo(new WrappedAlbum(feed.getAlbum()));
                playTime = viewHistory.getPlayTimeRecord();
                playSection = viewHistory.getPlaySectionRecord();
                break;
            // Unknown types leave every content field at its default.
            default:
                break;
        }
    }

    /**
     * Behaves like the constructor above, except that type 1 uses the given room instead of
     * feed.getLiveroom(); other types ignore it.
     */
    public WrappedFeed(Feed feed, PlayRecord viewHistory, LiveRoom liveroom) {
        if (viewHistory == null) {
            viewHistory = new PlayRecord();
        }
        feedId = feed.getId();
        authorIsSelf = (feed.getAuthorId()
                        == UserDataStore.getExistingInstance().getUser().getId());
        subscribed = feed.isSubScribed();
        feedType = feed.getType();
        displayTypeCode = feed.getType();
        switch (feed.getType()) {
            case 1:
                applyLiveRoom(liveroom, viewHistory);
                break;
            case 2:
                applySmallVideoInfo(new SmallVideoData(feed.getSmallVideo()));
                playTime = viewHistory.getPlayTimeRecord();
                break;
            case 3:
                applyAlbumInfo(new WrappedAlbum(feed.getAlbum()));
                playTime = viewHistory.getPlayTimeRecord();
                playSection = viewHistory.getPlaySectionRecord();
                break;
            default:
                break;
        }
    }

    /**
     * Maps room status to display code: 1 gives 1, 2 and 4 give 4, and 3 gives 5. Any other status
     * copies nothing and keeps the feed type as the code. Only status 3 restores playTime.
     */
    private void applyLiveRoom(LiveRoom liveroomInfo, PlayRecord viewHistory) {
        switch (liveroomInfo.getStatus()) {
            case 1:
                displayTypeCode = 1;
                applyLiveRoomInfo(new LiveRoomData(liveroomInfo));
                available = false;
                break;
            case 2:
                displayTypeCode = 4;
                applyLiveStreamingInfo(new ScheduledRoomData(liveroomInfo));
                break;
            case 3:
                displayTypeCode = 5;
                applyLiveReplayInfo(new ReplayRoomData(liveroomInfo));
                available = false;
                playTime = viewHistory.getPlayTimeRecord();
                break;
            case 4:
                displayTypeCode = 4;
                applyLiveStreamingInfo(new ScheduledRoomData(liveroomInfo));
                break;
            default:
                break;
        }
    }

    /**
     * Copies fields exactly as written: title from getCoverUrl, subtitle from getTitle, free from
     * isPaymentRequired, coverUrl from getPreviewVideoUrl, bannerUrl from
     * getPreviewUnavailableText, and commentCount from getPaidCount. Every apply method calls this
     * first because it sets publishTime, which they format next.
     */
    private void applyFeedInfo(FeedData feedData) {
        contentId = feedData.getId();
        title = feedData.getCoverUrl();
        subtitle = feedData.getTitle();
        description = feedData.getDescription();
        free = feedData.isPaymentRequired();
        price = feedData.getPrice();
        paymentType = feedData.getPaymentType();
        coverUrl = feedData.getPreviewVideoUrl();
        bannerUrl = feedData.getPreviewUnavailableText();
        viewCount = feedData.getViewCount();
        commentCount = feedData.getPaidCount();
        author = feedData.getHost();
        publishTime = feedData.getCreateTime();
    }

    private void applyLiveStreamingInfo(ScheduledRoomData scheduledRoomData) {
        applyFeedInfo(scheduledRoomData);
        publishDateText = formatDate(publishTime, EMPTY_FALLBACK);
        extraText = EMPTY_FALLBACK;
        // starts within the next 30 minutes
        upcoming = scheduledRoomData.getScheduledStartTime()
                   <= System.currentTimeMillis() + 1800000L;
    }

    private void applyLiveRoomInfo(LiveRoomData liveRoomData) {
        applyFeedInfo(liveRoomData);
        publishDateText = formatDate(publishTime, EMPTY_FALLBACK);
        extraText = EMPTY_FALLBACK;
        chatRoom = liveRoomData.getChatroom();
        feedStatus = liveRoomData.getType();
        displayType = liveRoomData.getLiveRtmpUrl();
        authorSelf = liveRoomData.getLiveStatus();
        // The only place viewType changes from its default.
        viewType = liveRoomData.getStatus();
    }

    private void applyLiveReplayInfo(ReplayRoomData replayRoomData) {
        applyFeedInfo(replayRoomData);
        publishDateText = formatDate(publishTime, EMPTY_FALLBACK);
        extraText = EMPTY_FALLBACK;
        feedStatus = replayRoomData.getType();
        displayType = replayRoomData.getHistoryConcatUrl();
        authorSelf = replayRoomData.getHistoryStatus();
    }

    private void applySmallVideoInfo(SmallVideoData smallVideoData) {
        applyFeedInfo(smallVideoData);
        publishDateText = formatDate(publishTime, EMPTY_FALLBACK);
        extraText = EMPTY_FALLBACK;
        feedStatus = smallVideoData.getType();
        displayType = smallVideoData.getVideoUrl();
        authorSelf = smallVideoData.getVideoStatus();
    }

    private void applyAlbumInfo(WrappedAlbum wrappedAlbum) {
        applyFeedInfo(wrappedAlbum);
        publishDateText = formatDate(publishTime, EMPTY_FALLBACK);
        extraText = EMPTY_FALLBACK;
        // The lists are assigned by reference from the WrappedAlbum, which is not kept, so this
        // object ends up holding them alone.
        albumType = wrappedAlbum.getStatus();
        tagTypes = wrappedAlbum.getTagTypes();
        tagNames = wrappedAlbum.getTagNames();
        tagIds = wrappedAlbum.getTagIds();
        albumFeeds = wrappedAlbum.getFeeds();
    }

    /**
     * Builds a new SimpleDateFormat from the pattern on each call; a malformed pattern throws
     * IllegalArgumentException.
     */
    public String formatDate(long date, String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(new Date(date));
    }

    public long getFeedId() {
        return feedId;
    }

    public long getContentId() {
        return contentId;
    }

    public String getTitle() {
        return LocalizedText.get(title);
    }

    public String getSubtitle() {
        return LocalizedText.get(subtitle);
    }

    public String getDescription() {
        return LocalizedText.get(description);
    }

    public BigDecimal getPrice() {
        return price;
    }

    public byte getPaymentType() {
        return paymentType;
    }

    public String getCoverUrl() {
        return LocalizedText.get(coverUrl);
    }

    public String getBannerUrl() {
        return LocalizedText.get(bannerUrl);
    }

    /**
     * Counts are returned as decimal text, so 1200 becomes "1200".
     */
    public String getViewCount() {
        return viewCount + "";
    }

    public String getCommentCount() {
        return commentCount + "";
    }

    public User getAuthor() {
        return author;
    }

    public byte getFeedType() {
        return feedType;
    }

    public byte getDisplayType() {
        return displayTypeCode;
    }

    public boolean isAuthorSelf() {
        return authorIsSelf;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public String getPublishDateText() {
        return LocalizedText.get(publishDateText);
    }

    public String getExtraText() {
        return LocalizedText.get(extraText);
    }

    public boolean isFree() {
        return free;
    }

    public byte getFeedStatus() {
        return feedStatus;
    }

    /**
     * Returns the field set per kind: the RTMP url, replay url or video url.
     */
    public String getPosterUrl() {
        return LocalizedText.get(displayType);
    }

    /**
     * Returns the field holding the per-kind live, replay or video status.
     */
    public String getThumbUrl() {
        return LocalizedText.get(authorSelf);
    }

    public List<Byte> getTagTypes() {
        return tagTypes;
    }

    public List<String> getTagNames() {
        return tagNames;
    }

    public List<String> getTagIds() {
        return tagIds;
    }

    public int getViewType() {
        return viewType;
    }

    public boolean isAvailable() {
        return available;
    }

    public long getPlayTime() {
        return playTime;
    }

    public int getPlaySection() {
        return playSection;
    }

    public boolean isUpcoming() {
        return upcoming;
    }

    public ChatRoom getChatRoom() {
        return chatRoom;
    }

    public byte getAlbumType() {
        return albumType;
    }

    public List<Feed> getAlbumFeeds() {
        return albumFeeds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor exactly; a new field has to go into
        // the same slot in both.
        dest.writeLong(this.feedId);
        dest.writeLong(this.contentId);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.description);
        dest.writeByte(this.free ? (byte) 1 : (byte) 0);
        // Written as Serializable, so a null price survives the round trip.
        dest.writeSerializable(this.price);
        dest.writeByte(this.paymentType);
        dest.writeString(this.coverUrl);
        dest.writeString(this.bannerUrl);
        dest.writeByte(this.feedStatus);
        dest.writeString(this.displayType);
        dest.writeString(this.authorSelf);
        dest.writeList(this.tagTypes);
        dest.writeStringList(this.tagNames);
        dest.writeStringList(this.tagIds);
        dest.writeInt(this.viewType);
        dest.writeInt(this.viewCount);
        dest.writeInt(this.commentCount);
        dest.writeParcelable(this.author, flags);
        dest.writeLong(this.publishTime);
        dest.writeByte(this.feedType);
        dest.writeByte(this.displayTypeCode);
        dest.writeByte(this.authorIsSelf ? (byte) 1 : (byte) 0);
        dest.writeByte(this.subscribed ? (byte) 1 : (byte) 0);
        dest.writeString(this.publishDateText);
        dest.writeString(this.extraText);
        dest.writeByte(this.available ? (byte) 1 : (byte) 0);
        dest.writeLong(this.playTime);
        dest.writeInt(this.playSection);
        dest.writeParcelable(this.chatRoom, flags);
        dest.writeByte(this.albumType);
        // Written with writeTypedList, so a null list is read back as null.
        dest.writeTypedList(this.albumFeeds);
        dest.writeByte(this.upcoming ? (byte) 1 : (byte) 0);
    }

    protected WrappedFeed(Parcel in) {
        this.feedId = in.readLong();
        this.contentId = in.readLong();
        this.title = in.readString();
        this.subtitle = in.readString();
        this.description = in.readString();
        this.free = in.readByte() != 0;
        this.price = (BigDecimal) in.readSerializable();
        this.paymentType = in.readByte();
        this.coverUrl = in.readString();
        this.bannerUrl = in.readString();
        this.feedStatus = in.readByte();
        this.displayType = in.readString();
        this.authorSelf = in.readString();
        // readList leaves a list that was written as null empty, so after unparcelling tagTypes is
        // never null, unlike tagNames and tagIds.
        this.tagTypes = new ArrayList<Byte>();
        in.readList(this.tagTypes, Byte.class.getClassLoader());
        this.tagNames = in.createStringArrayList();
        this.tagIds = in.createStringArrayList();
        this.viewType = in.readInt();
        this.viewCount = in.readInt();
        this.commentCount = in.readInt();
        this.author = in.readParcelable(User.class.getClassLoader());
        this.publishTime = in.readLong();
        this.feedType = in.readByte();
        this.displayTypeCode = in.readByte();
        this.authorIsSelf = in.readByte() != 0;
        this.subscribed = in.readByte() != 0;
        this.publishDateText = in.readString();
        this.extraText = in.readString();
        this.available = in.readByte() != 0;
        this.playTime = in.readLong();
        this.playSection = in.readInt();
        this.chatRoom = in.readParcelable(ChatRoom.class.getClassLoader());
        this.albumType = in.readByte();
        this.albumFeeds = in.createTypedArrayList(Feed.CREATOR);
        // Read last, matching the final write.
        this.upcoming = in.readByte() != 0;
    }

    public static final Parcelable.Creator<WrappedFeed> CREATOR =
            new Parcelable.Creator<WrappedFeed>() {
                @Override
                public WrappedFeed createFromParcel(Parcel source) {
                    return new WrappedFeed(source);
                }

                @Override
                public WrappedFeed[] newArray(int size) {
                    return new WrappedFeed[size];
                }
            };
}
