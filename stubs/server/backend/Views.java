/*
 * Turns the store's users, works, questions, answers, messages and orders into Gson JSON replies,
 * shaped for one viewer, where a null viewer means a guest. A user's mobile, birthday and balance
 * fields are removed unless that user is the viewer. For a paid work, stream, video and replay
 * URLs are left out unless hasAccess finds the work is free, the viewer's own, bought, or an
 * episode of a bought album. The push URL appears only when the host is the viewer. feed wraps a
 * work and nests its liveroom, smallVideo or album view according to its type, and album nests a
 * feed for each of its episodes. question, message and order look up the ids they hold in the
 * store on each call and attach the user views, answers, feeds, transactions or work views they
 * find.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Collection;

import backend.Store.Answer;
import backend.Store.Question;
import backend.Store.User;
import backend.Store.Work;

/**
 * Builds the backend stand-in's replies from the data, as a given viewer (null: a guest) sees them:
 * what a viewer has bought, follows or subscribed to, and what is hidden until bought.
 */
final class Views {

    private final Store store;
    private final User viewer;

    Views(Store store, User viewer) {
        this.store = store;
        this.viewer = viewer;
    }

    private boolean isViewer(long userId) {
        return viewer != null && viewer.id == userId;
    }

    // ---- users ----

    /** A user as others see it: no mobile, no balances. */
    JsonObject user(User u) {
        JsonObject j = Store.wire(u).getAsJsonObject();
        if (!isViewer(u.id)) {
            j.remove("mobile");
            j.remove("birthday");
            j.remove("balance");
            j.remove("drawableBalance");
            j.remove("undrawableBalance");
        }
        return j;
    }

    /** The logged-in user with the token just issued (login and register replies). */
    JsonObject self(User u, String token) {
        JsonObject j = Store.wire(u).getAsJsonObject();
        j.addProperty("token", token);
        j.addProperty("tokenExpireTime", store.tokenExpiry(token));
        return j;
    }

    JsonArray users(Collection<User> list) {
        JsonArray array = new JsonArray();
        for (User u : list) {
            array.add(user(u));
        }
        return array;
    }

    JsonObject follow(long followId) {
        JsonObject j = new JsonObject();
        j.addProperty("status", viewer != null && viewer.follows.contains(followId) ? 1 : -1);
        return j;
    }

    // ---- works ----

    /** True when the viewer may watch the whole work: free, own, bought, or in a bought album. */
    boolean hasAccess(Work w) {
        if (!w.paid()) {
            return true;
        }
        if (viewer == null) {
            return false;
        }
        if (w.authorId == viewer.id || w.buyers.contains(viewer.id)) {
            return true;
        }
        for (Work album : store.works.values()) {
            if (album.type == Work.ALBUM && album.episodeIds.contains(w.id) && album.buyers.contains(viewer.id)) {
                return true;
            }
        }
        return false;
    }

    String previewWebUrl(Work w) {
        return store.baseUrl + "share/feed?id=" + w.id;
    }

    JsonObject feed(Work w) {
        JsonObject j = new JsonObject();
        j.addProperty("id", w.id);
        j.addProperty("authorId", w.authorId);
        j.addProperty("type", w.type);
        j.addProperty("status", w.status);
        j.addProperty("title", w.title);
        j.addProperty("imageUrl", w.imageUrl);
        j.addProperty("previewWebUrl", previewWebUrl(w));
        j.addProperty("viewCount", w.viewCount);
        j.addProperty("createTime", w.createTime);
        j.addProperty("updateTime", w.updateTime);
        if (w.type == Work.LIVEROOM) {
            j.addProperty("liveroomId", w.id);
            j.addProperty("isSubScribed", viewer != null && w.subscribers.contains(viewer.id));
            j.addProperty("subscribeCount", w.subscribers.size());
            j.add("liveroom", liveroom(w));
        } else if (w.type == Work.SMALL_VIDEO) {
            j.add("smallVideo", smallVideo(w));
        } else {
            j.add("album", album(w));
        }
        return j;
    }

    JsonArray feeds(Collection<Work> list) {
        JsonArray array = new JsonArray();
        for (Work w : list) {
            array.add(feed(w));
        }
        return array;
    }

    private void common(JsonObject j, Work w, boolean access) {
        j.addProperty("id", w.id);
        j.addProperty("feedId", w.id);
        j.addProperty("title", w.title);
        j.addProperty("info", w.info);
        j.addProperty("createTime", w.createTime);
        j.addProperty("paymentRequired", w.paid());
        j.addProperty("purchaseRequired", !access);
        j.addProperty("paymentPrice", w.paymentPrice);
        j.addProperty("paidCount", w.buyers.size());
        j.addProperty("previewWebUrl", previewWebUrl(w));
        j.addProperty("previewVideoUrl", w.previewVideoUrl);
        if (w.previewType != null) {
            j.addProperty("previewType", w.previewType);
        }
    }

    JsonObject liveroom(Work w) {
        boolean access = hasAccess(w);
        JsonObject j = new JsonObject();
        common(j, w, access);
        User host = store.users.get(w.authorId);
        j.addProperty("hostId", w.authorId);
        if (w.contentType != null) {
            j.addProperty("type", w.contentType);
        }
        j.addProperty("status", w.liveStatus);
        j.addProperty("cityId", host != null && host.cityCode != null ? host.cityCode : 0);
        j.addProperty("imageUrl", w.imageUrl);
        j.addProperty("updateTime", w.updateTime);
        j.addProperty("curAudienceCount", w.audience.size());
        j.addProperty("totalAudienceCount", w.totalAudienceCount);
        j.addProperty("totalCoin", w.totalCoin.intValue());
        j.addProperty("commentCount", 0);
        j.addProperty("commentUserCount", 0);
        j.addProperty("scheduledTime", w.scheduledTime);
        j.addProperty("liveStartTime", w.liveStartTime);
        j.addProperty("liveEndTime", w.liveEndTime);
        long now = Store.now();
        j.addProperty("scheduleCountDown", (int) Math.max(0, (w.scheduledTime - now) / 1000));
        j.addProperty("currentDurationSeconds", w.liveStatus == 1 ? (int) ((now - w.liveStartTime) / 1000) : 0);
        j.addProperty("isSubScribed", viewer != null && w.subscribers.contains(viewer.id));
        j.addProperty("subscribeCount", w.subscribers.size());
        j.addProperty("activitySubscribeCount", w.subscribers.size());
        JsonObject chatroom = new JsonObject();
        chatroom.addProperty("groupId", "liveroom_" + w.id);
        j.add("chatroom", chatroom);
        if (host != null) {
            j.add("host", user(host));
        }
        String server = store.baseUrl.replaceFirst("^http://", "").replaceAll("/$", "");
        if (access && w.liveStatus == 1) {
            j.addProperty("liveRtmpUrl", "rtmp://" + server + "/live/" + w.id);
            j.addProperty("liveFlvUrl", store.baseUrl + "live/" + w.id + ".flv");
            j.addProperty("liveHlsUrl", store.baseUrl + "live/" + w.id + ".m3u8");
        }
        if (access && w.liveStatus == 3) {
            j.addProperty("historyConcatUrl", w.historyConcatUrl);
        }
        if (isViewer(w.authorId)) {
            j.addProperty("hostRtmpUrl", "rtmp://" + server + "/live/" + w.id + "?push=" + Store.md5("push" + w.id));
        }
        return j;
    }

    JsonObject smallVideo(Work w) {
        boolean access = hasAccess(w);
        JsonObject j = new JsonObject();
        common(j, w, access);
        j.addProperty("status", w.status);
        if (w.contentType != null) {
            j.addProperty("type", w.contentType);
        }
        j.addProperty("imageUrl", w.imageUrl);
        j.addProperty("totalViewCount", w.viewCount);
        j.addProperty("totalCoin", w.totalCoin);
        j.addProperty("fileName", w.fileId);
        if (access) {
            j.addProperty("videoUrl", w.videoUrl);
        }
        User uploader = store.users.get(w.authorId);
        if (uploader != null) {
            j.add("uploader", user(uploader));
        }
        return j;
    }

    JsonObject album(Work w) {
        boolean access = hasAccess(w);
        JsonObject j = new JsonObject();
        common(j, w, access);
        j.addProperty("hostId", w.authorId);
        // the app reads an album's status as 0 on sale, -2 taken off sale
        j.addProperty("status", w.status == 1 ? 0 : w.status);
        j.addProperty("imgPath", w.imageUrl);
        j.addProperty("previewVideoPath", w.previewVideoUrl);
        j.addProperty("viewCount", w.viewCount);
        j.addProperty("updateTime", w.updateTime);
        j.addProperty("contentNumber", w.episodeIds.size());
        User host = store.users.get(w.authorId);
        if (host != null) {
            j.add("host", user(host));
        }
        JsonArray content = new JsonArray();
        for (long id : w.episodeIds) {
            Work episode = store.works.get(id);
            if (episode != null) {
                JsonObject item = new JsonObject();
                item.addProperty("feedId", id);
                item.add("feed", feed(episode));
                content.add(item);
            }
        }
        j.add("content", content);
        return j;
    }

    // ---- Q&A ----

    JsonObject question(Question q) {
        JsonObject j = Store.wire(q).getAsJsonObject();
        User from = store.users.get(q.fromId);
        User to = store.users.get(q.toId);
        if (from != null) {
            j.add("fromUser", user(from));
        }
        if (to != null) {
            j.add("toUser", user(to));
        }
        j.add("answers", answers(q.id));
        return j;
    }

    JsonArray questions(Collection<Question> list) {
        JsonArray array = new JsonArray();
        for (Question q : list) {
            array.add(question(q));
        }
        return array;
    }

    JsonArray answers(long questionId) {
        JsonArray array = new JsonArray();
        for (Answer a : store.answers.values()) {
            if (a.questionId == questionId) {
                array.add(Store.wire(a));
            }
        }
        return array;
    }

    // ---- messages ----

    JsonObject message(Store.Message m) {
        JsonObject j = Store.wire(m).getAsJsonObject();
        JsonObject attach = new JsonObject();
        if (m.questionId != null && store.questions.containsKey(m.questionId)) {
            attach.add("question", question(store.questions.get(m.questionId)));
        }
        if (m.feedId != null && store.works.containsKey(m.feedId)) {
            attach.add("feed", feed(store.works.get(m.feedId)));
        }
        if (m.transactionId != null && store.transactions.containsKey(m.transactionId)) {
            attach.add("userTransaction", Store.wire(store.transactions.get(m.transactionId)));
        }
        j.add("attach", attach);
        return j;
    }

    // ---- orders ----

    JsonObject order(Store.Order o) {
        JsonObject j = new JsonObject();
        j.addProperty("id", o.id);
        j.addProperty("type", o.type);
        j.addProperty("title", o.title);
        j.addProperty("quantity", o.quantity);
        j.addProperty("totalPrice", o.totalPrice);
        j.addProperty("createTime", o.createTime);
        j.addProperty("feedId", o.feedId);
        Work w = store.works.get(o.feedId);
        if (w != null) {
            j.add(w.type == Work.LIVEROOM ? "liveroom" : w.type == Work.SMALL_VIDEO ? "smallVideo" : "album",
                    w.type == Work.LIVEROOM ? liveroom(w) : w.type == Work.SMALL_VIDEO ? smallVideo(w) : album(w));
        }
        return j;
    }
}
