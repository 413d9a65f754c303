/*
 * Turns server responses into WrapperModule objects for the index page. Each recommend section
 * converts itself, a channel list becomes a classify module capped at eight entries, and focus
 * pictures become a banner module. Every method builds fresh LinkedLists and keeps no fields, so
 * one instance can serve any number of calls. getTag supplies a fixed label through Tagged.
 */
package com.sohu.sohulive.activity.index.server.domain.repository;

import com.live.common.basemodule.cleanmodule.core.domain.model.Tagged;
import com.live.common.bean.Channel;
import com.live.common.bean.FocusPicture;
import com.live.common.util.text.LocalizedText;
import com.sohu.sohulive.activity.index.server.domain.model.Banner;
import com.sohu.sohulive.activity.index.server.domain.model.Classify;
import com.sohu.sohulive.activity.index.server.domain.model.IBannerTypeInterface;
import com.sohu.sohulive.activity.index.server.domain.model.WrapperModule;
import com.sohu.sohulive.activity.index.server.domain.result.BannerResult;
import com.sohu.sohulive.activity.index.server.domain.result.IndexPageResult;
import com.sohu.sohulive.activity.index.server.domain.result.RecommendResult;
import com.sohu.sohulive.response.FeedChannelsResponse;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class ModuleMapper implements Tagged {

    @Inject
    public ModuleMapper() {
    }

    /**
     * Returns an empty list rather than null when the result or its list is missing. Sections keep
     * the order the server sent them in, and each one is converted by RecommendResult.transform.
     */
    public List<WrapperModule> mapIndexPage(IndexPageResult result) {
        List<WrapperModule> list = new LinkedList<>();

        if (result != null && result.list != null) {
            for (RecommendResult r : result.list) {
                list.add(r.transform());
            }
        }
        return list;
    }

    /**
     * Returns null when the response or its channel list is missing, whereas mapBannerModule still
     * returns a module with an empty list in that case.
     */
    public WrapperModule mapChannelModule(FeedChannelsResponse result) {
        if (result == null || result.feedChannels == null) {
            return null;
        }

        WrapperModule module = new WrapperModule();
        module.setModuleName("分类");
        module.setKey("classify");
        module.setModuleType(11);

        List<Classify> list = new LinkedList<>();

        for (Channel r : result.feedChannels) {
            Classify c = new Classify();
            c.setTitle(LocalizedText.convert(r.getFullName()));
            c.setIconUrl(LocalizedText.convert(r.getImageUrl()));
            c.setTagId(r.getId());
            list.add(c);
        }

        // 最多8个Item
        if (list.size() > 8) module.setValue(list.subList(0, 8));
        else module.setValue(list);

        return module;
    }

    /**
     * Always returns a module, whose value is an empty list when the result or its list is null.
     */
    public WrapperModule mapBannerModule(BannerResult result) {
        WrapperModule module = new WrapperModule();
        module.setModuleName("轮播图");
        module.setKey("banner");
        module.setModuleType(10);

        List<Banner> list = new LinkedList<>();

        if (result != null && result.list != null) {
            for (FocusPicture r : result.list) {
                Banner b = new Banner();
                b.setTitle(LocalizedText.convert(r.getTitle()));
                b.setCoverUrl(LocalizedText.convert(r.getImage()));
                // A feed id of zero marks a plain ad link, so feedId 0 gives AD while 57 gives
                // Feed; the id itself is still copied to the banner in both cases.
                if (r.getFeedId() == 0L) {
                    b.setType(IBannerTypeInterface.Type.AD);
                } else {
                    b.setType(IBannerTypeInterface.Type.Feed);
                }
                b.setAdUrl(LocalizedText.convert(r.getUrl()));
                b.setFeedId(r.getFeedId());
                b.setFeedType(r.getFeedType());
                list.add(b);
            }
        }

        module.setValue(list);

        return module;
    }

    @Override
    public String getTag() {
        return "首页";
    }
}
