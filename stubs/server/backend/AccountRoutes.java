/*
 * Registers the account endpoints on a BackendServer. Each route is a lambda that reads request
 * params through Req, works on the in-memory Store and either returns the reply's fields or throws
 * ApiError with a business code. BackendServer runs every handler while holding the store's lock,
 * so these changes happen one request at a time: follow counts, passwords and the verifiedMobiles
 * map. Routes that log a user in end in login(), which issues a token and returns the caller's own
 * view. An unregistered number sent to user/login with a valid register code goes into
 * verifiedMobiles for SMS_LIFETIME, and user/register takes that entry in place of a second code.
 * Third-party routes look a user up by the provider id; when none matches, bindMobile passes the
 * code to checkSmsCode with the purposes mobile, login and register, then reuses or creates the
 * user for that mobile.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import backend.BackendServer.ApiError;
import backend.BackendServer.Req;
import backend.Store.City;
import backend.Store.User;

import static backend.BackendServer.fields;

/** The backend stand-in's account endpoints: login, register, SMS, profile, follow, cities, uploads. */
final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(BackendServer s) {
        // SMS codes
        s.route("user/login/smscode/send", r -> {
            String mobile = r.need("mobile");
            if (r.store.userByMobile(mobile) == null) {
                throw new ApiError(100118, "您的手机号未注册");
            }
            r.store.makeSmsCode(mobile, "login");
            return null;
        });
        s.route("user/register/smscode/send", r -> {
            String mobile = r.need("mobile");
            if (r.store.userByMobile(mobile) != null) {
                throw new ApiError(100105, "您已经注册过了");
            }
            r.store.makeSmsCode(mobile, "register");
            return null;
        });

        // login and register
        s.route("user/login", r -> {
            String mobile = r.need("mobile");
            User u = r.store.userByMobile(mobile);
            if (u == null) {
                // an unknown number: its register code lets user/register follow without a code
                r.store.checkSmsCode(mobile, r.str("smsCode"), "register");
                r.store.verifiedMobiles.put(mobile, Store.now() + Store.SMS_LIFETIME);
                throw new ApiError(100118, "您的手机号未注册");
            }
            r.store.checkSmsCode(mobile, r.str("smsCode"), "login");
            return login(r, u);
        });
        s.route("user/register", r -> {
            String mobile = r.need("mobile");
            if (r.store.userByMobile(mobile) != null) {
                throw new ApiError(100105, "您已经注册过了");
            }
            Long verified = r.store.verifiedMobiles.remove(mobile);
            if (verified == null || verified < Store.now()) {
                r.store.checkSmsCode(mobile, r.str("smsCode"), "register");
            }
            return login(r, r.store.newUser(mobile, r.str("name")));
        });
        s.route("user/login/password", r -> {
            User u = r.store.userByMobile(r.need("mobile"));
            if (u == null) {
                throw new ApiError(100118, "您的手机号未注册");
            }
            if (u.password == null || !u.password.equals(r.str("password"))) {
                throw new ApiError(100104, "用户名和密码不匹配");
            }
            return login(r, u);
        });
        s.route("user/register/password", r -> {
            String mobile = r.need("mobile");
            if (r.store.userByMobile(mobile) != null) {
                throw new ApiError(100105, "您已经注册过了");
            }
            String password = r.need("password");
            r.store.checkSmsCode(mobile, r.str("smsCode"), "register");
            User u = r.store.newUser(mobile, r.str("name"));
            u.password = password;
            return login(r, u);
        });
        s.route("user/password/reset", r -> {
            String mobile = r.need("mobile");
            User u = r.store.userByMobile(mobile);
            if (u == null) {
                throw new ApiError(100118, "您的手机号未注册");
            }
            String password = r.need("password");
            r.store.checkSmsCode(mobile, r.str("smsCode"), "login");
            u.password = password;
            return null;
        });
        // third-party accounts: the stand-in can't ask the provider, it takes the id it is given
        s.route("user/login/mp", r -> {
            String passport = r.need("passport");
            for (User u : r.store.users.values()) {
                if (passport.equals(u.passport)) {
                    if (u.password == null || !u.password.equals(r.str("password"))) {
                        throw new ApiError(100104, "用户名和密码不匹配");
                    }
                    return login(r, u);
                }
            }
            User u = bindMobile(r);
            u.passport = passport;
            u.password = r.str("password");
            return login(r, u);
        });
        s.route("user/login/wechat", r -> thirdParty(r, "wechat"));
        s.route("user/login/qq", r -> thirdParty(r, "qq"));
        s.route("user/login/weibo", r -> thirdParty(r, "weibo"));

        // profile
        s.route("user/myinfo", r -> {
            User me = r.me();
            return fields("user", new Views(r.store, me).user(me));
        });
        s.route("user/info", r -> {
            User u = r.store.user(r.lng("userId"));
            return fields("user", new Views(r.store, r.viewer()).user(u));
        });
        s.route("user/info/update", r -> {
            User me = r.me();
            if (r.str("portraitPath") != null) {
                me.portraitUrl = r.str("portraitPath");
            }
            String name = r.str("name", null);
            if (name != null && !name.equals(me.name)) {
                for (User other : r.store.users.values()) {
                    if (name.equals(other.name)) {
                        throw new ApiError(100120, "用户名已存在");
                    }
                }
                me.name = name;
            }
            if (r.str("cityCode", null) != null) {
                City city = city(r.store, r.integer("cityCode", 0));
                me.cityCode = city.code;
                me.cityName = city.name;
            }
            if (r.str("birthday", null) != null) {
                me.birthday = r.lng("birthday");
            }
            if (r.str("sex", null) != null) {
                me.sex = Boolean.valueOf(r.str("sex"));
            }
            if (r.params.containsKey("introduction")) {
                me.introduction = r.str("introduction");
            }
            return fields("user", new Views(r.store, me).user(me));
        });
        s.route("user/question/update", r -> {
            User me = r.me();
            BigDecimal price = r.decimal("questionPrice", me.questionPrice);
            if (price.signum() < 0 || price.compareTo(new BigDecimal(99999)) > 0) {
                throw new ApiError(100001, "输入数据错误: questionPrice");
            }
            me.questionStatus = (byte) r.integer("questionStatus", me.questionStatus);
            me.questionPrice = price;
            return fields("user", new Views(r.store, me).user(me));
        });

        // follow
        s.route("user/checkfollow", r -> {
            User me = r.me();
            return fields("follow", new Views(r.store, me).follow(r.store.user(r.lng("followId")).id));
        });
        s.route("user/follow", r -> {
            User me = r.me();
            User other = r.store.user(r.lng("followId"));
            if (other.id == me.id) {
                throw new ApiError(100123, "不能关注自己");
            }
            if (r.integer("status", 1) == 1) {
                if (me.follows.add(other.id)) {
                    other.followerCount++;
                }
            } else if (me.follows.remove(other.id)) {
                other.followerCount--;
            }
            me.followeeCount = me.follows.size();
            return fields("follow", new Views(r.store, me).follow(other.id));
        });
        s.route("user/myfollow", r -> {
            User me = r.me();
            List<User> follows = new ArrayList<>();
            List<User> fans = new ArrayList<>();
            for (User u : r.store.users.values()) {
                if (me.follows.contains(u.id)) {
                    follows.add(u);
                }
                if (u.follows.contains(me.id)) {
                    fans.add(u);
                }
            }
            Views v = new Views(r.store, me);
            return fields("follows", v.users(follows), "fans", v.users(fans));
        });
        s.route("user/recommend", r -> {
            User me = r.viewer();
            List<User> users = new ArrayList<>();
            for (User u : r.store.users.values()) {
                if (me == null || u.id != me.id && !me.follows.contains(u.id)) {
                    users.add(u);
                }
            }
            users.sort(Comparator.comparingInt((User u) -> -u.followerCount));
            return fields("users", new Views(r.store, me).users(users), "totalCount", users.size());
        });
        s.route("user/recommendForQA", r -> {
            User me = r.viewer();
            List<User> users = new ArrayList<>();
            for (User u : r.store.users.values()) {
                if ((me == null || u.id != me.id) && (u.questionStatus & 1) != 0) {
                    users.add(u);
                }
            }
            users.sort(Comparator.comparingInt((User u) -> -u.followerCount));
            return fields("users", new Views(r.store, me).users(users), "totalCount", users.size());
        });

        // identity certification: the check itself is an outside service (its SDK is a stand-in)
        s.route("user/cert/init/smscode/send", r -> {
            r.me();
            r.store.makeSmsCode(r.need("mobile"), "cert");
            return null;
        });
        s.route("user/cert/init", r -> {
            User me = r.me();
            String mobile = r.need("mobile");
            String name = r.need("name");
            String idCard = r.need("idCardNumber");
            if (!idCard.matches("\\d{17}[0-9Xx]")) {
                throw new ApiError(100001, "身份证号码有误");
            }
            r.store.checkSmsCode(mobile, r.str("smsCode"), "cert");
            me.realName = name;
            me.idCardNumber = idCard;
            String bizNo = "cert" + r.store.randomHex(8);
            r.store.certifications.put(bizNo, me.id);
            return fields("merchantId", "backend-stand-in", "bizNo", bizNo);
        });
        s.route("user/cert/update", r -> {
            User me = r.me();
            Long owner = r.store.certifications.get(r.need("bizNo"));
            if (owner == null || owner != me.id) {
                throw new ApiError(100003, "无法找到指定的数据");
            }
            if (r.integer("status", 0) != 1) {
                throw new ApiError(200802, "芝麻认证失败");
            }
            r.store.certifications.remove(r.str("bizNo"));
            me.status = 1;
            return fields("user", new Views(r.store, me).user(me));
        });

        // mobile change (and the bind code for third-party login)
        s.route("user/mobile/update/origin/smscode/send", r -> {
            User me = r.me();
            r.store.makeSmsCode(me.mobile, "origin");
            return null;
        });
        s.route("user/mobile/update/origin/smscode/check", r -> {
            User me = r.me();
            r.store.matchSmsCode(me.mobile, r.str("smsCode"), false, "origin");
            return null;
        });
        s.route("user/mobile/update/smscode/send", r -> {
            r.store.makeSmsCode(r.need("mobile"), "mobile");
            return null;
        });
        s.route("user/mobile/update", r -> {
            User me = r.me();
            String mobile = r.need("mobile");
            User other = r.store.userByMobile(mobile);
            if (other != null && other.id != me.id) {
                throw new ApiError(100105, "您已经注册过了");
            }
            r.store.matchSmsCode(me.mobile, r.str("originSmsCode"), false, "origin");
            r.store.checkSmsCode(mobile, r.str("smsCode"), "mobile");
            r.store.checkSmsCode(me.mobile, r.str("originSmsCode"), "origin");
            me.mobile = mobile;
            return null;
        });

        // cities, protocols, feedback, version
        s.route("city/list", r -> {
            JsonArray groups = new JsonArray();
            List<City> hot = new ArrayList<>();
            Map<String, List<City>> byLetter = new TreeMap<>();
            for (City c : r.store.cities) {
                if (c.hot) {
                    hot.add(c);
                }
                byLetter.computeIfAbsent(c.pinyinFirstLetter, k -> new ArrayList<>()).add(c);
            }
            groups.add(fields("name", "热门城市", "shortName", "热", "type", 1, "cities", hot));
            for (Map.Entry<String, List<City>> e : byLetter.entrySet()) {
                groups.add(fields("name", e.getKey(), "shortName", e.getKey(), "type", 2, "cities", e.getValue()));
            }
            return fields("cityLists", groups);
        });
        s.route("city/locate", r -> {
            double lat = r.decimal("lat", BigDecimal.ZERO).doubleValue();
            double lng = r.decimal("lng", BigDecimal.ZERO).doubleValue();
            City best = null;
            double bestDistance = Double.MAX_VALUE;
            for (City c : r.store.cities) {
                double d = Math.hypot(c.lat - lat, (c.lng - lng) * Math.cos(Math.toRadians(lat)));
                if (d < bestDistance) {
                    bestDistance = d;
                    best = c;
                }
            }
            // about 3 degrees: farther than that is no city of ours
            if (best == null || bestDistance > 3) {
                throw new ApiError(100115, "未找到您所在的城市");
            }
            return fields("city", best);
        });
        s.route("user/protocol", r -> fields("list", r.store.protocols, "totalCount", r.store.protocols.size()));
        s.route("feedback/create", r -> {
            String comment = r.need("comment");
            User u = r.viewer();
            r.store.feedbacks.add((u == null ? "guest" : u.id) + " <" + r.str("email") + "> " + comment
                    + " " + r.str("imagePaths", "[]"));
            return null;
        });
        s.route("version/update", r -> {
            Store.Version v = r.store.version;
            int current = r.integer("currentVersion", 0);
            return fields("version", v, "needForceUpdate", v.force && current < v.versionCode);
        });

        // uploads: kept on this server, served back under files/
        BackendServer.Route upload = r -> {
            r.me();
            BackendServer.Part part = r.files.get("file");
            if (part == null) {
                throw new ApiError(200304, "上传文件发生错误");
            }
            return fields("filePath", r.store.storeFile(part));
        };
        s.route("user/image/upload", upload);
        s.route("user/video/upload", upload);
        s.route("user/file/upload", upload);

        // chat room (IM) login: generated per user; a guest gets a guest identity
        s.route("chatroom/user/login/info", r -> {
            User u = r.viewer();
            String identifier = u == null ? "guest_" + r.store.randomHex(6) : "user_" + u.id;
            return fields("sdkAppId", Store.IM_SDK_APP_ID, "appidAt3rd", Store.IM_SDK_APP_ID,
                    "accountType", "36862", "identifier", identifier,
                    "userSig", Store.md5("usersig:" + Store.IM_SDK_APP_ID + ":" + identifier), "isGuest", u == null);
        });
    }

    private static JsonObject login(Req r, User u) {
        String token = r.store.issueToken(u);
        return fields("user", new Views(r.store, u).self(u, token));
    }

    /** A third-party account not seen before needs a mobile and its SMS code (100119). */
    private static User bindMobile(Req r) {
        String mobile = r.str("mobile", null);
        if (mobile == null) {
            throw new ApiError(100119, "三方登录需要绑定手机号");
        }
        r.store.checkSmsCode(mobile, r.str("smsCode"), "mobile", "login", "register");
        User u = r.store.userByMobile(mobile);
        return u != null ? u : r.store.newUser(mobile, null);
    }

    private static JsonObject thirdParty(Req r, String provider) {
        String id = "weibo".equals(provider) ? r.str("accessToken", null) : r.str("openId", null);
        if (id == null) {
            int code = "wechat".equals(provider) ? 201101 : "qq".equals(provider) ? 201001 : 200901;
            throw new ApiError(code, provider + " login failed");
        }
        for (User u : r.store.users.values()) {
            if (id.equals("wechat".equals(provider) ? u.wechatOpenId : "qq".equals(provider) ? u.qqOpenId : u.weiboToken)) {
                return login(r, u);
            }
        }
        User u = bindMobile(r);
        if ("wechat".equals(provider)) {
            u.wechatOpenId = id;
        } else if ("qq".equals(provider)) {
            u.qqOpenId = id;
        } else {
            u.weiboToken = id;
        }
        return login(r, u);
    }

    static City city(Store store, int code) {
        for (City c : store.cities) {
            if (c.code != null && c.code == code) {
                return c;
            }
        }
        throw new ApiError(100115, "未找到您所在的城市");
    }
}
