package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

import backend.BackendServer.ApiError;
import backend.BackendServer.Req;
import backend.Store.Banner;
import backend.Store.Channel;
import backend.Store.HomeModule;
import backend.Store.PlayRecord;
import backend.Store.Tag;
import backend.Store.User;
import backend.Store.Work;

import static backend.BackendServer.fields;

/** The backend stand-in's content endpoints: channels, feeds, search, live rooms, publishing. */
final class FeedRoutes {

    private FeedRoutes() {
    }

    static void register(BackendServer s) {
        // channels and tags
        BackendServer.Route channels = r -> fields("feedChannels", channels(r.store));
        s.route("channel/list", channels);
        s.route("channel/tags", channels);
        s.route("feed_tag/list", r -> {
            JsonArray tags = new JsonArray();
            for (Tag t : r.store.tags.values()) {
                tags.add(tag(r.store, t));
            }
            return fields("feedTags", tags);
        });

        // home
        s.route("channel/feed/home", r -> {
            long channelId = r.lng("feedChannelId");
            List<Work> feeds = channelFeeds(r.store, channelId);
            List<Banner> banners = new ArrayList<>();
            for (Banner b : r.store.banners) {
                if (b.channelId != null && b.channelId == channelId) {
                    banners.add(b);
                }
            }
            return fields("activitys", banners, "feedCount", feeds.size(),
                    "feeds", new Views(r.store, r.viewer()).feeds(Store.page(feeds, 1, 15)));
        });
        s.route("channel/feed/list", r -> {
            List<Work> feeds = channelFeeds(r.store, r.lng("feedChannelId"));
            return fields("feeds", new Views(r.store, r.viewer()).feeds(Store.page(feeds, r.pageNumber(), r.pageSize(15))),
                    "totalCount", feeds.size());
        });
        s.route("home/activity", r -> {
            List<Banner> banners = new ArrayList<>();
            for (Banner b : r.store.banners) {
                if (b.channelId == null) {
                    banners.add(b);
                }
            }
            return fields("totalCount", String.valueOf(banners.size()), "list", banners);
        });
        s.route("home/recommend", r -> {
            Views v = new Views(r.store, r.viewer());
            JsonArray modules = new JsonArray();
            for (HomeModule m : r.store.homeModules) {
                JsonObject j = fields("title", m.title, "type", m.type, "idx", m.idx, "url", m.url);
                if (m.type == 3) {
                    List<User> masters = new ArrayList<>(r.store.users.values());
                    masters.sort(Comparator.comparingInt((User u) -> -u.followerCount));
                    j.add("userList", v.users(masters.subList(0, Math.min(6, masters.size()))));
                } else {
                    List<Work> feeds = visible(r.store);
                    if (m.type == 1) {
                        feeds.sort(Comparator.comparingInt((Work w) -> -w.viewCount));
                    } else {
                        feeds.removeIf(w -> w.type != Work.ALBUM);
                    }
                    j.add("feedList", v.feeds(feeds.subList(0, Math.min(6, feeds.size()))));
                }
                modules.add(j);
            }
            return fields("totalCount", modules.size(), "list", modules);
        });

        // a feed
        s.route("feed/detail/info", r -> {
            Work w = work(r.store, r.lng("id"));
            User viewer = r.viewer();
            Views v = new Views(r.store, viewer);
            w.viewCount++;
            List<Work> recommend = new ArrayList<>();
            JsonArray tags = new JsonArray();
            for (long tagId : w.tagIds) {
                Tag t = r.store.tags.get(tagId);
                if (t != null) {
                    tags.add(tag(r.store, t));
                }
            }
            for (Work other : visible(r.store)) {
                if (other.id != w.id && !Collections.disjoint(other.tagIds, w.tagIds) && recommend.size() < 6) {
                    recommend.add(other);
                }
            }
            PlayRecord record = viewer == null ? null
                    : r.store.history.getOrDefault(viewer.id, new LinkedHashMap<>()).get(w.id);
            JsonObject follow = v.follow(w.authorId);
            return fields("feed", v.feed(w), "isFollowed", follow.get("status").getAsInt() == 1,
                    "follow", follow, "tags", tags, "recommend", v.feeds(recommend),
                    "userViewHistory", record, "purchaseRequired", !v.hasAccess(w));
        });
        s.route("feed/share/info", r -> {
            Work w = work(r.store, r.lng("id"));
            User author = r.store.users.get(w.authorId);
            return fields("title", w.title, "desc", w.info != null ? w.info : author != null ? author.name : "",
                    "imgUrl", w.imageUrl, "url", new Views(r.store, null).previewWebUrl(w));
        });
        s.route("feed/list/byuser", r -> {
            long userId = r.lng("userId");
            r.store.user(userId);
            User viewer = r.viewer();
            List<Integer> types = new ArrayList<>();
            for (int i = 0; r.str("types[" + i + "]") != null; i++) {
                types.add(r.integer("types[" + i + "]", 0));
            }
            List<Work> feeds = new ArrayList<>();
            for (Work w : newestFirst(r.store.works.values())) {
                boolean own = viewer != null && viewer.id == userId;
                if (w.authorId == userId && (own || w.status == 1) && (types.isEmpty() || types.contains((int) w.type))) {
                    feeds.add(w);
                }
            }
            return fields("feeds", new Views(r.store, viewer).feeds(Store.page(feeds, r.pageNumber(), r.pageSize(10))),
                    "totalCount", feeds.size());
        });
        s.route("feed/list/myfollow", r -> {
            User me = r.me();
            List<Work> feeds = new ArrayList<>();
            for (Work w : newestFirst(visible(r.store))) {
                if (me.follows.contains(w.authorId)) {
                    feeds.add(w);
                }
            }
            return fields("feeds", new Views(r.store, me).feeds(Store.page(feeds, r.pageNumber(), r.pageSize(10))),
                    "totalCount", feeds.size());
        });

        // browsing history
        s.route("user/history", r -> {
            User me = r.me();
            List<PlayRecord> records = new ArrayList<>(r.store.history.getOrDefault(me.id, new LinkedHashMap<>()).values());
            Collections.reverse(records);
            Views v = new Views(r.store, me);
            JsonArray feeds = new JsonArray();
            for (PlayRecord p : Store.page(records, r.pageNumber(), r.pageSize(10))) {
                Work w = r.store.works.get(p.feedId);
                if (w != null) {
                    JsonObject feed = v.feed(w);
                    feed.addProperty("updateTime", p.updateTime);
                    feeds.add(feed);
                }
            }
            return fields("feeds", feeds, "totalCount", records.size());
        });
        s.route("user/history/update", r -> {
            User me = r.me();
            Work w = work(r.store, r.lng("feedId"));
            LinkedHashMap<Long, PlayRecord> mine = r.store.history.computeIfAbsent(me.id, k -> new LinkedHashMap<>());
            PlayRecord p = mine.remove(w.id);
            if (p == null) {
                p = new PlayRecord();
                p.userId = me.id;
                p.feedId = w.id;
                p.createTime = Store.now();
            }
            p.updateTime = Store.now();
            p.playSectionRecord = r.integer("playSectionRecord", p.playSectionRecord);
            p.playTimeRecord = r.decimal("playTimeRecord", BigDecimal.valueOf(p.playTimeRecord)).longValue();
            mine.put(w.id, p);
            return fields("status", 1);
        });

        // search
        s.route("search/home", r -> {
            String q = r.need("searchStr");
            List<Work> feeds = searchFeeds(r.store, q);
            List<User> users = searchUsers(r.store, q);
            Views v = new Views(r.store, r.viewer());
            // the app previews up to 5 of each and offers "more" past that
            return fields("feeds", v.feeds(Store.page(feeds, 1, 5)), "users", v.users(Store.page(users, 1, 5)),
                    "feedCount", feeds.size(), "userCount", users.size());
        });
        s.route("search/user", r -> {
            List<User> users = searchUsers(r.store, r.need("searchStr"));
            return fields("users", new Views(r.store, r.viewer()).users(Store.page(users, r.pageNumber(), r.pageSize(10))),
                    "totalCount", users.size());
        });
        s.route("search/feed", r -> {
            List<Work> feeds = searchFeeds(r.store, r.need("searchStr"));
            return fields("feeds", new Views(r.store, r.viewer()).feeds(Store.page(feeds, r.pageNumber(), r.pageSize(10))),
                    "totalCount", feeds.size());
        });
    }

    // ---- helpers ----

    static JsonArray channels(Store store) {
        JsonArray list = new JsonArray();
        for (Channel c : store.channels.values()) {
            JsonObject j = Store.wire(c).getAsJsonObject();
            JsonArray tags = new JsonArray();
            for (Tag t : store.tags.values()) {
                if (t.channelId == c.id) {
                    tags.add(tag(store, t));
                }
            }
            j.add("feedTags", tags);
            list.add(j);
        }
        return list;
    }

    static JsonObject tag(Store store, Tag t) {
        JsonObject j = Store.wire(t).getAsJsonObject();
        int count = 0;
        for (Work w : visible(store)) {
            if (w.tagIds.contains(t.id)) {
                count++;
            }
        }
        j.addProperty("feedCount", count);
        return j;
    }

    static Work work(Store store, long id) {
        Work w = store.works.get(id);
        if (w == null) {
            throw new ApiError(100802, "内容不存在或者已删除");
        }
        return w;
    }

    /** Works shown in lists: those on sale (status 1). */
    static List<Work> visible(Store store) {
        List<Work> list = new ArrayList<>();
        for (Work w : store.works.values()) {
            if (w.status == 1) {
                list.add(w);
            }
        }
        return list;
    }

    static List<Work> newestFirst(java.util.Collection<Work> works) {
        List<Work> list = new ArrayList<>(works);
        list.sort(Comparator.comparingLong((Work w) -> -w.createTime));
        return list;
    }

    /** A channel's works: those with one of its tags; a channel without tags shows all. */
    static List<Work> channelFeeds(Store store, long channelId) {
        if (!store.channels.containsKey(channelId)) {
            throw new ApiError(100801, "该栏目已被删除");
        }
        List<Long> tagIds = new ArrayList<>();
        for (Tag t : store.tags.values()) {
            if (t.channelId == channelId) {
                tagIds.add(t.id);
            }
        }
        List<Work> list = new ArrayList<>();
        for (Work w : newestFirst(visible(store))) {
            if (tagIds.isEmpty() || !Collections.disjoint(tagIds, w.tagIds)) {
                list.add(w);
            }
        }
        return list;
    }

    static List<Work> searchFeeds(Store store, String q) {
        List<Work> list = new ArrayList<>();
        for (Work w : newestFirst(visible(store))) {
            User author = store.users.get(w.authorId);
            if (Store.contains(w.title, q) || Store.contains(w.info, q) || author != null && Store.contains(author.name, q)) {
                list.add(w);
            }
        }
        return list;
    }

    static List<User> searchUsers(Store store, String q) {
        List<User> list = new ArrayList<>();
        for (User u : store.users.values()) {
            if (Store.contains(u.name, q) || Store.contains(u.introduction, q)) {
                list.add(u);
            }
        }
        return list;
    }

    /** A list param sent as JSON text ("[1,2]"), or comma-separated. */
    static List<Long> ids(Req r, String name) {
        List<Long> ids = new ArrayList<>();
        String raw = r.str(name, "").trim();
        if (raw.isEmpty()) {
            return ids;
        }
        try {
            if (raw.startsWith("[")) {
                for (JsonElement e : new JsonParser().parse(raw).getAsJsonArray()) {
                    ids.add(e.getAsLong());
                }
            } else {
                for (String part : raw.split(",")) {
                    ids.add(Long.parseLong(part.trim()));
                }
            }
        } catch (RuntimeException e) {
            throw new ApiError(100009, "json数据转换错误: " + name);
        }
        return ids;
    }
}
