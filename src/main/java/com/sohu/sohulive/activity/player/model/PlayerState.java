/*
 * Turns a live room, small video, album or generic feed into the settings a player needs. These
 * are the state to show, the URL to play, a hint when nothing is playable, and metadata such as
 * id, kind and title. Each constructor hands off to a loader, and the feed constructor picks one
 * by feed type 1, 2 or 3. Album episodes reuse the live-room and video loaders through loadFeed,
 * after which the album's own id, kind and title replace theirs. Loaders write directly into the
 * instance fields, so a later loader's values replace earlier ones.
 */
package com.sohu.sohulive.activity.player.model;

import android.text.TextUtils;

import com.live.common.bean.Album;
import com.live.common.bean.AlbumItem;
import com.live.common.bean.ChatRoom;
import com.live.common.bean.Feed;
import com.live.common.bean.LiveRoom;
import com.live.common.bean.SmallVideo;
import com.live.common.bean.User;

public class PlayerState {
	public static final byte STATE_LIVE_PREVIEW=0x01;
	public static final byte STATE_LIVE=0x02;
	public static final byte STATE_REPLAY=0x03;
	public static final byte STATE_VIDEO_PREVIEW=0x04;
	public static final byte STATE_VIDEO=0x05;
	public static final byte STATE_ALBUM_PREVIEW=0x06;
	public static final byte STATE_ALBUM_EPISODE=0x07;

	/**
	 * These are position sentinels. PREVIEW_INDEX selects an item's preview and FIRST_INDEX
	 * selects an album's first episode. Any other position means the full item, and for albums it
	 * is also the content index.
	 */
	public static final int PREVIEW_INDEX =-1;
	public static final int FIRST_INDEX=-2;



	private byte type;
	private LiveRoom liveRoom;
	private byte previewType;

	private SmallVideo smallVideo;

	private String url;
	/**
	 * Starts at 4, and only a live room with status 1 sets it to 0.
	 */
	private int mode=4;
	// url and hint of the most recently loaded item
	private String[] urls=new String[2];

	private User host;
	private ChatRoom chatRoom;
	private String chatError;
	private byte kind;
	private byte state;
	private String title;
	private long id;
	private byte roomType;
	private boolean preview;
	private String hint;

	public String getHint() {
		return hint;
	}

	public PlayerState(LiveRoom liveRoom, int position){
		loadLiveRoom(liveRoom, position);
	}
	public PlayerState(SmallVideo smallVideo, int position){
		loadSmallVideo(smallVideo,position);
	}
	public PlayerState(Album album, int position){
		loadAlbum(album,position);
	}
	/**
	 * kind starts as the raw feed type. For types 1 to 3 with content present, the loader
	 * overwrites it with the same value. Any other type, or missing content, leaves every other
	 * field at its default.
	 */
	public PlayerState(Feed feed, int position){
		kind=feed.getType();
		switch (feed.getType()){
			case 1:
				if (feed.getLiveroom()!=null){
					loadLiveRoom(feed.getLiveroom(),position);
				}
				break;
			case 2:
				if (feed.getSmallVideo()!=null){
					loadSmallVideo(feed.getSmallVideo(),position);
				}
				break;
			case 3:
				if (feed.getAlbum()!=null){
					loadAlbum(feed.getAlbum(),position);
				}
		}
	}

	private String[] loadLiveRoom(LiveRoom liveRoom, int position) {
		this.liveRoom=liveRoom;
		type=liveRoom.getType();
		id=liveRoom.getId();
		kind=1;
		title=liveRoom.getTitle();

		// The preview branch sets only the preview fields. host, roomType and previewType stay
		// unset here.
		if (position== PREVIEW_INDEX){
			state= STATE_LIVE_PREVIEW;
			preview=true;
			url=liveRoom.getPreviewVideoUrl();
			if (TextUtils.isEmpty(url)){
				hint="暂无预告";
			}
		}else {
			// Status 1 gives live state with the RTMP URL and the chat room, and status 3 gives
			// replay with the concatenated history URL. Status 2 changes nothing, and 4 or any
			// other value only sets a hint, so state and url keep their current values (0 and null
			// on a fresh object).
			switch (liveRoom.getStatus()){
				case 1:
					state= STATE_LIVE;
					preview=false;
					url=liveRoom.getLiveRtmpUrl();
					if (TextUtils.isEmpty(url)){
						hint="暂无直播";
					}
					mode=0;
					chatRoom=liveRoom.getChatroom();
					if (chatRoom==null){
						chatError="加入聊天室失败";
					}
					break;
				case 2:
					break;
				case 3:
					state= STATE_REPLAY;
					preview=false;
					url=liveRoom.getHistoryConcatUrl();
					if (TextUtils.isEmpty(url)){
						hint="暂无回放";
					}
					break;
				case 4:
					hint="错误数据，过期的预告";
					break;
				default:
					hint="脏数据";
					break;
			}
			// These three are filled for every non-preview load, whatever the status, including 2
			// and 4.
			host = liveRoom.getHost();
			roomType = liveRoom.getType();
			previewType = liveRoom.getPreviewType();
		}
		// urls is the shared field array, so every call returns the same array. Callers read its
		// values right away, before another load overwrites them.
		urls[0]=url;
		urls[1]=hint;
		return urls;
	}

	private String[] loadSmallVideo(SmallVideo smallVideo, int position){
		this.smallVideo=smallVideo;
		type=smallVideo.getType();
		previewType = smallVideo.getPreviewType();
		id=smallVideo.getId();
		kind=2;
		title=smallVideo.getTitle();
		if (position== PREVIEW_INDEX){
			state= STATE_VIDEO_PREVIEW;
			preview=true;
			url=smallVideo.getPreviewVideoUrl();
			if (TextUtils.isEmpty(url)){
				hint="暂无预告";
			}
		}else {
			state= STATE_VIDEO;
			preview=true;
			url=smallVideo.getVideoUrl();
			if (TextUtils.isEmpty(url)){
				hint="暂无视频";
			}
		}
		urls[0]=url;
		urls[1]=hint;
		return urls;
	}


	/**
	 * hint is reset to empty first. After that, the episode loaders and the cases below change it
	 * only when a URL turns out empty.
	 */
	private void loadAlbum(Album album, int position){
		hint="";
		switch (position){
			// The first episode is content index 0. When no URL results, it uses its own fixed
			// hint instead of the episode loader's.
			case FIRST_INDEX:
				AlbumItem albumItem0=album.getContent().get(0);
				Feed feed=albumItem0.getFeed();
				String[] urls = loadFeed(feed);
				state= STATE_ALBUM_EPISODE;
				url=urls[0];
				if (TextUtils.isEmpty(url)){
					hint="暂无第1期视频";
				}
				break;
			case PREVIEW_INDEX:
				state= STATE_ALBUM_PREVIEW;
				preview=true;
				url=album.getPreviewVideoUrl();
				if (TextUtils.isEmpty(url)){
					hint="暂无预告";
				}
				previewType = album.getPreviewType();
				break;
			default:
				// The position is used directly as the content index. When the URL is empty, the
				// episode loader's hint is used; for example, a live episode with status 3 and no
				// history URL gives the replay hint.
				AlbumItem albumItem=album.getContent().get(position);
				Feed episodeFeed=albumItem.getFeed();
				String[] urlAndHint = loadFeed(episodeFeed);
				state= STATE_ALBUM_EPISODE;
				url=urlAndHint[0];
				if (TextUtils.isEmpty(url)){
					hint=urlAndHint[1];
				}
				break;
		}
		id=album.getId();
		kind=3;
		title=album.getTitle();
	}

	/**
	 * Loads an episode with position 0, which is not a sentinel, so a live room goes through its
	 * status switch and a video through its full-video branch. Types other than 1 and 2 return an
	 * array of two nulls and change no field.
	 */
	private String[] loadFeed(Feed feed) {
		String[] result=new String[2];
		switch (feed.getType()){
			case 1:
				LiveRoom liveroom = feed.getLiveroom();
				if (liveroom!=null){
					result = loadLiveRoom(liveroom,0);
					// preview is forced after each loader: false for live rooms, even for statuses
					// the loader leaves untouched, and true for videos.
					preview=false;
				}
				break;
			case 2:
				SmallVideo video = feed.getSmallVideo();
				if (video!=null){
					result = loadSmallVideo(video,0);
					preview=true;
				}
				break;
		}
		return result;
	}

	public String getChatError() {
		return chatError;
	}

	public byte getType() {
		return type;
	}

	public LiveRoom getLiveRoom() {
		return liveRoom;
	}

	public SmallVideo getSmallVideo() {
		return smallVideo;
	}

	public String getUrl() {
		return url;
	}

	public int getMode() {
		return mode;
	}

	public ChatRoom getChatRoom() {
		return chatRoom;
	}

	public User getHost() {
		return host;
	}

	public byte getRoomType() {
		return roomType;
	}

	public byte getPreviewType() {
		return previewType;
	}

	public long getId() {
		return id;
	}

	public byte getKind() {
		return kind;
	}

	public String getTitle() {
		return title;
	}

	public byte getState() {
		return state;
	}

	public boolean isPreview(){
		return preview;
	}
}
