/*
 * Represents one recommend section as parsed by Gson and converts itself into a WrapperModule in
 * transform. The type field chooses both the module type and which of the three payload lists is
 * read: type 1 gives module type 12, type 2 gives 13 and type 3 gives 14. Title and position carry
 * over, and title passes through text conversion. transform does not read url.
 */
package com.sohu.sohulive.activity.index.server.domain.result;

import com.google.gson.annotations.SerializedName;
import com.live.common.bean.Feed;
import com.live.common.bean.Special;
import com.live.common.bean.User;
import com.live.common.util.text.LocalizedText;
import com.sohu.sohulive.activity.index.server.domain.model.HotFeed;
import com.sohu.sohulive.activity.index.server.domain.model.HotMaster;
import com.sohu.sohulive.activity.index.server.domain.model.HotSpecial;
import com.sohu.sohulive.activity.index.server.domain.model.RecommendBanner;
import com.sohu.sohulive.activity.index.server.domain.model.WrapperModule;

import java.util.LinkedList;
import java.util.List;

/**
 * 首页推荐
 * <p>
 * 注释说明：
 * <p>
 * 此处负责各自数据的解析处理
 * URL 跳转列表返回 ItemList：标题，图片，跳转URL
 * 热播热点 FeedList 标题,封面图片,频道类型,跳转URL
 * </p>
 */
public class RecommendResult {

    /**
     * 热播热点
     */
    public final static int TYPE_HOTFEED = 1;

    /**
     * 专栏推荐
     */
    public final static int TYPE_RECOMMEND_BANNER = 2;

    /**
     * 大咖
     */
    public final static int TYPE_HOT_MASTER = 3;

    // 名称
    @SerializedName("title")
    public String title;

    // 热播热点
    @SerializedName("feedList")
    public List<Feed> feedList;

    // 专栏推荐
    @SerializedName("itemList")
    public List<Special> itemList;

    /**
     * Holds the users, which transform reads only for type 3 sections.
     */
    @SerializedName("userList")
    public List<User> userList;

    // 类型
    @SerializedName("type")
    public int type;

    // 模块排序id
    @SerializedName("idx")
    public int position;

    // 跳转URL
    @SerializedName("url")
    public String url;

    /**
     * 将接口返回信息转换为对应的Model
     *
     * @return 返回对应转换的Model
     */
    public WrapperModule transform() {
        // Builds a new module on every call, so repeated transforms never share one.
        WrapperModule module = new WrapperModule();
        module.setModuleName(LocalizedText.convert(title));
        // 排序id
        module.setPos(position);

        // Any type other than 1, 2 or 3 matches no case, leaving a module with only its name and
        // position set and no key, module type or value.
        switch (type) {
            case TYPE_HOTFEED:
                // The module type is set before the list checks, so a section with neither list
                // still reports 12 but has no key or value.
                module.setModuleType(12);
                // feedList wins over itemList when both are present. For example, type 1 with both
                // lists yields key hotFeed and itemList is ignored.
                if (feedList != null) {
                    module.setKey("hotFeed");
                    List<HotFeed> list = new LinkedList<>();
                    for (Feed r : feedList) {
                        HotFeed feed = new HotFeed();
                        feed.setTitle(LocalizedText.convert(r.getTitle()));
                        feed.setFeedType(r.getType());
                        feed.setFeedId(r.getId());

                        // The cover comes from the sub-object that matches the feed type. Type 3
                        // reads the album image path, 1 reads the live room image and 2 reads the
                        // small video image. Any other type leaves coverUrl unset.
                        if (r.getType() == 3)
                            feed.setCoverUrl(LocalizedText.convert(r.getAlbum().getImgPath()));
                        if (r.getType() == 1)
                            feed.setCoverUrl(LocalizedText.convert(r.getLiveroom().getImageUrl()));
                        if (r.getType() == 2)
                            feed.setCoverUrl(LocalizedText.convert(r.getSmallVideo().getImageUrl()));
                        list.add(feed);
                    }
                    module.setValue(list);
                } else if (itemList != null) {
                    module.setKey("hotSpecial");
                    List<HotSpecial> list = new LinkedList<>();
                    for (Special r : itemList) {
                        HotSpecial feed = new HotSpecial();
                        feed.setTitle(r.getTitle());
                        feed.setImage(r.getImage());
                        feed.setUrl(r.getUrl());
                        list.add(feed);
                    }
                    module.setValue(list);
                }
                break;
            case TYPE_RECOMMEND_BANNER:
                module.setModuleType(13);
                if (feedList != null) {
                    // Uses the same per-feed conversion as the hot feed case, but produces
                    // RecommendBanner objects under key hotBanner.
                    module.setKey("hotBanner");
                    List<RecommendBanner> list = new LinkedList<>();
                    for (Feed r : feedList) {
                        RecommendBanner feed = new RecommendBanner();
                        feed.setTitle(LocalizedText.convert(r.getTitle()));
                        feed.setFeedType(r.getType());
                        feed.setFeedId(r.getId());

                        if (r.getType() == 3)
                            feed.setCoverUrl(LocalizedText.convert(r.getAlbum().getImgPath()));
                        if (r.getType() == 1)
                            feed.setCoverUrl(LocalizedText.convert(r.getLiveroom().getImageUrl()));
                        if (r.getType() == 2)
                            feed.setCoverUrl(LocalizedText.convert(r.getSmallVideo().getImageUrl()));
                        list.add(feed);
                    }
                    module.setValue(list);
                } else if (itemList != null) {
                    // A type 2 section with only itemList shares the hotSpecial key with type 1,
                    // so the key alone cannot tell them apart; only the module type, 12 or 13,
                    // does.
                    module.setKey("hotSpecial");
                    List<HotSpecial> list = new LinkedList<>();
                    for (Special r : itemList) {
                        HotSpecial feed = new HotSpecial();
                        feed.setTitle(r.getTitle());
                        feed.setImage(r.getImage());
                        feed.setUrl(r.getUrl());
                        list.add(feed);
                    }
                    module.setValue(list);
                }
                break;
            case TYPE_HOT_MASTER:
                // Unlike the other two cases, key and value are always set here, and a null
                // userList yields an empty list.
                module.setKey("hotMaster");
                module.setModuleType(14);
                List<HotMaster> list = new LinkedList<>();
                if (userList != null) {
                    for (User r : userList) {
                        HotMaster feed = new HotMaster();
                        // Name, portrait and introduction pass through LocalizedText, while the
                        // user id is copied as is into masterId.
                        feed.setName(LocalizedText.convert(r.getName()));
                        feed.setMasterId(r.getId());
                        feed.setFaviconUrl(LocalizedText.convert(r.getPortraitUrl()));
                        feed.setIntroduction(LocalizedText.convert(r.getIntroduction()));
                        list.add(feed);
                    }
                }
                module.setValue(list);
                break;
        }
        return module;
    }
}
