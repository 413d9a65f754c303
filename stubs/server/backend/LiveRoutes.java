package backend;

import com.google.gson.JsonArray;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer.ApiError;
import backend.BackendServer.Req;
import backend.Store.User;
import backend.Store.Work;

import static backend.BackendServer.fields;

/** The backend stand-in's live room, small video and album endpoints (watching and publishing). */
final class LiveRoutes {

    private LiveRoutes() {
    }

    static void register(BackendServer s) {
        s.route("liveroom/detail", r -> {
            Work w = room(r);
            User viewer = r.viewer();
            if (viewer != null && "true".equals(r.str("isEnter")) && w.liveStatus == 1
                    && viewer.id != w.authorId && w.audience.add(viewer.id)) {
                w.totalAudienceCount++;
            }
            return fields("liveroom", new Views(r.store, viewer).liveroom(w));
        });
        s.route("liveroom/audience", r -> {
            Work w = room(r);
            List<User> users = new ArrayList<>();
            for (long id : w.audience) {
                users.add(r.store.user(id));
            }
            return fields("users", new Views(r.store, r.viewer()).users(users), "totalCount", users.size());
        });
        s.route("liveroom/subscribe", r -> {
            User me = r.me();
            Work w = room(r);
            if (r.integer("status", 1) == 1) {
                w.subscribers.add(me.id);
            } else {
                w.subscribers.remove(me.id);
            }
            return fields("status", "SUCCESS");
        });
        s.route("liveroom/startlive", r -> {
            User me = r.me();
            Work w = ownRoom(r, me);
            if (w.liveStatus == 3) {
                throw new ApiError(100211, "该直播间已被关闭");
            }
            if (w.liveStatus != 1) {
                w.liveStatus = 1;
                w.liveStartTime = Store.now();
                w.updateTime = w.liveStartTime;
                for (long subscriber : w.subscribers) {
                    r.store.notify(subscriber, (byte) 0, (byte) 3, "直播开始了", w.title, null, w.id, null);
                }
            }
            w.contentType = (byte) r.integer("type", w.contentType == null ? 1 : w.contentType);
            return fields("liveroom", new Views(r.store, me).liveroom(w));
        });
        s.route("liveroom/close", r -> {
            User me = r.me();
            Work w = ownRoom(r, me);
            if (w.liveStatus != 3) {
                w.liveStatus = 3;
                w.liveEndTime = Store.now();
                w.updateTime = w.liveEndTime;
                w.audience.clear();
                w.historyConcatUrl = r.store.baseUrl + "live/" + w.id + "/replay.mp4";
                dissolveChatGroup("liveroom_" + w.id);
            }
            return null;
        });
        s.route("liveroom/previewlist", r -> {
            User me = r.me();
            JsonArray rooms = new JsonArray();
            Views v = new Views(r.store, me);
            for (Work w : FeedRoutes.newestFirst(r.store.works.values())) {
                if (w.authorId == me.id && w.type == Work.LIVEROOM && w.liveStatus == 2) {
                    rooms.add(v.liveroom(w));
                }
            }
            return fields("liverooms", rooms, "totalCount", rooms.size());
        });
        s.route("liveroom/create", r -> {
            User me = r.me();
            Long scheduled = r.optLong("scheduledTime");
            if (scheduled == null) {
                for (Work w : r.store.works.values()) {
                    if (w.authorId == me.id && w.type == Work.LIVEROOM && w.liveStatus == 1) {
                        throw new ApiError(100109, "您有正在直播的直播间，不能创建立即开始的直播间");
                    }
                }
            }
            Work w = newWork(r, me, Work.LIVEROOM);
            w.liveStatus = scheduled == null ? (byte) 1 : (byte) 2;
            w.scheduledTime = scheduled == null ? w.createTime : scheduled;
            w.liveStartTime = scheduled == null ? w.createTime : 0;
            return fields("liveroom", new Views(r.store, me).liveroom(w));
        });
        s.route("small_video/upload/sign", r -> {
            User me = r.me();
            long now = Store.now() / 1000;
            int random = (int) (Long.parseLong(r.store.randomHex(3), 16));
            String secretId = "backend-stand-in";
            int expire = (int) (now + 24 * 3600);
            String sign = Store.md5(secretId + ":" + me.id + ":" + now + ":" + expire + ":" + random);
            return fields("expire", expire, "currentTimeStamp", (int) now, "random", random,
                    "secretId", secretId, "sign", sign);
        });
        s.route("small_video/create", r -> {
            User me = r.me();
            Work w = newWork(r, me, Work.SMALL_VIDEO);
            String fileId = r.str("fileId", null);
            w.fileId = fileId;
            w.videoUrl = fileId == null ? w.previewVideoUrl
                    : fileId.startsWith("http") ? fileId : r.store.baseUrl + Store.FILES + "/vod/" + fileId;
            return fields("smallVideo", new Views(r.store, me).smallVideo(w));
        });
        s.route("album/create", r -> {
            User me = r.me();
            List<Long> episodes = FeedRoutes.ids(r, "feedIds");
            for (long id : episodes) {
                Work episode = FeedRoutes.work(r.store, id);
                if (episode.authorId != me.id || episode.type == Work.ALBUM) {
                    throw new ApiError(100803, "内容缺少或无权限编辑");
                }
            }
            if (episodes.isEmpty()) {
                throw new ApiError(100803, "内容缺少或无权限编辑");
            }
            Work w = newWork(r, me, Work.ALBUM);
            w.episodeIds.addAll(episodes);
            return fields("album", new Views(r.store, me).album(w), "curServerTimestamp", Store.now());
        });
        s.route("album/update", r -> {
            User me = r.me();
            Work w = FeedRoutes.work(r.store, r.lng("id"));
            if (w.type != Work.ALBUM || w.authorId != me.id) {
                throw new ApiError(100803, "内容缺少或无权限编辑");
            }
            w.status = (byte) r.integer("status", w.status);
            w.updateTime = Store.now();
            return fields("album", new Views(r.store, me).album(w), "curServerTimestamp", Store.now());
        });
    }

    /**
     * The app's server dissolves a closed room's chat group over IM: the viewers get the notice
     * and show the room's end page. Run on its own, the stand-in shares no process (and no IM
     * service) with an app.
     */
    private static void dissolveChatGroup(String groupId) {
        try {
            com.tencent.imsdk.TIMGroupManager.getInstance().deleteGroup(groupId, null);
        } catch (Throwable noImService) {
            // no app in this process
        }
    }

    private static Work room(Req r) {
        Work w = r.store.works.get(r.lng("id"));
        if (w == null || w.type != Work.LIVEROOM) {
            throw new ApiError(100206, "该直播间已被删除");
        }
        return w;
    }

    private static Work ownRoom(Req r, User me) {
        Work w = room(r);
        if (w.authorId != me.id) {
            throw new ApiError(100207, "您没有该直播间的管理权限");
        }
        return w;
    }

    /** A new work from the publish form's common params (title, info, price, tags, cover, preview). */
    private static Work newWork(Req r, User me, byte type) {
        String title = r.need("title");
        BigDecimal price = r.decimal("paymentPrice", BigDecimal.ZERO);
        if (price.signum() < 0) {
            throw new ApiError(100001, "输入数据错误: paymentPrice");
        }
        Work w = new Work();
        w.id = r.store.newId();
        w.type = type;
        w.authorId = me.id;
        w.title = title;
        w.info = r.str("info");
        w.paymentPrice = price;
        for (long tagId : FeedRoutes.ids(r, "feedTagIds")) {
            if (tagId == 0) {
                continue; // the album form sends its "+ add tag" entry (id 0) along with the tags
            }
            if (!r.store.tags.containsKey(tagId)) {
                throw new ApiError(100801, "该栏目已被删除");
            }
            w.tagIds.add(tagId);
        }
        w.imageUrl = r.str("coverImgPath");
        w.previewVideoUrl = r.str("previewVideoPath", null);
        if (r.str("previewType", null) != null) {
            w.previewType = (byte) r.integer("previewType", 0);
        }
        if (r.str("type", null) != null) {
            w.contentType = (byte) r.integer("type", 0);
        }
        w.createTime = Store.now();
        w.updateTime = w.createTime;
        r.store.works.put(w.id, w);
        return w;
    }
}
