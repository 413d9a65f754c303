package backend;

import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * The backend stand-in's data: one in-memory model shared by all endpoints, seeded from seed.json.
 * Entity fields carry the wire names the app's beans read; fields marked {@link Internal} stay on
 * the server.
 */
public final class Store {

    static final String FILES = "files";
    static final String CASHIER = "cashier";
    static final long TOKEN_LIFETIME = 30L * 24 * 3600 * 1000;
    static final long SMS_LIFETIME = 10L * 60 * 1000;
    static final long QUESTION_LIFETIME = 48L * 3600 * 1000;
    /** The chat room (IM) app id handed out with each login info. */
    static final long IM_SDK_APP_ID = 1400000001L;

    /** Marks a field that is kept on the server and never sent. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    @interface Internal {
    }

    /** Writes entities in the wire form: internal fields left out. */
    private static final Gson WIRE = new GsonBuilder().addSerializationExclusionStrategy(new com.google.gson.ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            return f.getAnnotation(Internal.class) != null;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }).create();
    private static final Gson SEED = new Gson();

    // ---- entities ----

    public static final class User {
        public long id;
        public String mobile;
        public String name;
        public String portraitUrl;
        public Boolean sex;
        public Integer cityCode;
        public String cityName;
        public Long birthday;
        public String introduction;
        public BigDecimal balance = BigDecimal.ZERO;
        public BigDecimal drawableBalance = BigDecimal.ZERO;
        public BigDecimal undrawableBalance = BigDecimal.ZERO;
        public int followerCount;
        public int followeeCount;
        public byte status;
        public byte questionStatus;
        public BigDecimal questionPrice = BigDecimal.ZERO;
        /** md5 hex of the password, as the app sends it. */
        @Internal public String password;
        @Internal public String passport;
        @Internal public String wechatOpenId;
        @Internal public String qqOpenId;
        @Internal public String weiboToken;
        @Internal public String realName;
        @Internal public String idCardNumber;
        @Internal public Set<Long> follows = new LinkedHashSet<>();

        /** Coins (bought, spent on content) live in undrawableBalance; balance shows the same. */
        void addCoins(BigDecimal amount) {
            undrawableBalance = undrawableBalance.add(amount);
            balance = undrawableBalance;
        }
    }

    public static final class Tag {
        public long id;
        public long channelId;
        public byte type;
        public byte status;
        public String name;
        public int idx;
    }

    public static final class Channel {
        public long id;
        public byte type;
        public String name;
        public String fullName;
        public String imageUrl;
        public int idx;
        public byte status;
    }

    public static final class City {
        public Integer code;
        public String name;
        public String pinyin;
        public String pinyinFirstLetter;
        public Byte status;
        public long createTime;
        @Internal public boolean hot;
        @Internal public double lat;
        @Internal public double lng;
    }

    /** A banner (FocusPicture). channelId null: the home page's. */
    public static final class Banner {
        public long id;
        public String title;
        public String image;
        public String url;
        public long feedId;
        public byte feedType;
        public int power;
        public long startTime;
        public long endTime;
        public byte status;
        @Internal public Long channelId;
    }

    /** A home page module; its lists are filled from the data when asked. */
    public static final class HomeModule {
        public String title;
        public int type;
        public int idx;
        public String url;
    }

    /**
     * A work: the feed and its content (live room, small video or album share the feed's id).
     */
    public static final class Work {
        public static final byte LIVEROOM = 1;
        public static final byte SMALL_VIDEO = 2;
        public static final byte ALBUM = 3;

        public long id;
        public byte type;
        public long authorId;
        /** 1 shown; -2 taken off sale (album/update). */
        public byte status = 1;
        public String title;
        public String info;
        public String imageUrl;
        public String previewVideoUrl;
        public Byte previewType;
        public BigDecimal paymentPrice = BigDecimal.ZERO;
        public List<Long> tagIds = new ArrayList<>();
        public long createTime;
        public long updateTime;
        public int viewCount;
        // small video
        public String videoUrl;
        public String fileId;
        public Byte contentType;
        // live room: 1 live, 2 waiting (trailer), 3 closed (replay)
        public byte liveStatus;
        public long scheduledTime;
        public long liveStartTime;
        public long liveEndTime;
        public String historyConcatUrl;
        public Set<Long> audience = new LinkedHashSet<>();
        public int totalAudienceCount;
        public Set<Long> subscribers = new LinkedHashSet<>();
        // album
        public List<Long> episodeIds = new ArrayList<>();
        public Set<Long> buyers = new LinkedHashSet<>();
        public BigDecimal totalCoin = BigDecimal.ZERO;

        boolean paid() {
            return paymentPrice != null && paymentPrice.signum() > 0;
        }
    }

    /** A purchase (type 1 live room, 2 small video, 3 question, 4 album). */
    public static final class Order {
        public long id;
        public long userId;
        public long sellerId;
        public byte type;
        public long feedId;
        public String title;
        public int quantity = 1;
        public BigDecimal totalPrice;
        public long createTime;
        public boolean paid;
    }

    public static final class RechargePrice {
        public long id;
        public BigDecimal price;
        public BigDecimal coinAmount;
    }

    /** A recharge order (UserRechargeEntity). status 1 created, 2 paid. */
    public static final class Recharge {
        public long id;
        public long userId;
        public String title;
        public String serialNumber;
        public byte type = 1;
        public int quantity = 1;
        public byte status = 1;
        public byte paymentType = 1;
        public BigDecimal totalPrice;
        public BigDecimal paidPrice = BigDecimal.ZERO;
        public BigDecimal coinAmount;
        public long createTime;
        public long paymentTime;
        public boolean isPaid;
        @Internal public long rechargePriceId;
    }

    /** type 1 coins paid, 2 beans earned, 3 coins recharged, 4 beans drawn. */
    public static final class Transaction {
        public long id;
        public long userId;
        public byte type;
        public int balanceChanged;
        public String remark;
        public long createTime;
        /** 1 coins (undrawable), 2 beans (drawable). */
        @Internal public byte currency;
    }

    /** A withdrawal (WithdrawalHistory). status 1 in review. */
    public static final class Withdrawal {
        public Long id;
        public Long createTime;
        public Long userId;
        public String serialNumber;
        public Byte status;
        public String title;
        public String paymentBankNumber;
        public String hostBankId;
        public boolean isPaid;
        public BigDecimal drawPrice;
        public Byte paymentType;
        @Internal public String name;
        @Internal public String idCardNumber;
        @Internal public String bankSubbranchName;
    }

    /** A settlement (host) application, one per user; status "0" in review. */
    public static final class Application {
        public String uid;
        public String userName;
        public String phone;
        public String name;
        public String idNumber;
        public List<String> idCardImageList = new ArrayList<>();
        public String moreMessage;
        public List<String> messageImageList = new ArrayList<>();
        public String status;
        public String refuseReason;
        public String channelId;
        public String introduction;
        public String headImage;
    }

    /** A message: type 1 question notice, 2 answer notice, 0 system; status 1 unread, 3 read. */
    public static final class Message {
        public long id;
        public long userId;
        public Long contentId;
        public String title;
        public String subTitle;
        public String content;
        public String typeDesc;
        public byte type;
        public Byte subType;
        public byte status = 1;
        public long createTime;
        public long updateTime;
        @Internal public Long questionId;
        @Internal public Long feedId;
        @Internal public Long transactionId;
    }

    /** status 0 pending, 1 answered, 2 overdue, 3 refused. */
    public static final class Question {
        public long id;
        public long fromId;
        public long toId;
        public String title;
        public String content;
        public String mediaUrl;
        public byte type;
        public long reward;
        public byte status;
        public long orderId;
        public long createTime;
        public long updateTime;
    }

    public static final class Answer {
        public long id;
        public long questionId;
        public long userId;
        public String title;
        public String content;
        public String mediaUrl;
        public byte status = 1;
        public byte type;
        public long duration;
        public long createTime;
        public long updateTime;
    }

    public static final class PlayRecord {
        public long userId;
        public long feedId;
        public long createTime;
        public long updateTime;
        public int playSectionRecord;
        public long playTimeRecord;
    }

    public static final class Protocol {
        public String title;
        public String url;
    }

    public static final class Version {
        public int versionCode;
        public String versionName;
        public String introduction;
        public String downloadUrl;
        @Internal public boolean force;
    }

    static final class StoredFile {
        final String contentType;
        final byte[] bytes;

        StoredFile(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    static final class SmsCode {
        final String code;
        final long expires;

        SmsCode(String code, long expires) {
            this.code = code;
            this.expires = expires;
        }
    }

    static final class Session {
        final long userId;
        final long expires;

        Session(long userId, long expires) {
            this.userId = userId;
            this.expires = expires;
        }
    }

    // ---- the data ----

    public final String baseUrl;
    public final Map<Long, User> users = new LinkedHashMap<>();
    public final Map<Long, Channel> channels = new LinkedHashMap<>();
    public final Map<Long, Tag> tags = new LinkedHashMap<>();
    public final List<City> cities = new ArrayList<>();
    public final List<Banner> banners = new ArrayList<>();
    public final List<HomeModule> homeModules = new ArrayList<>();
    public final Map<Long, Work> works = new LinkedHashMap<>();
    public final Map<Long, Order> orders = new LinkedHashMap<>();
    public final List<RechargePrice> prices = new ArrayList<>();
    public final Map<Long, Recharge> recharges = new LinkedHashMap<>();
    public final Map<Long, Transaction> transactions = new LinkedHashMap<>();
    public final Map<Long, Withdrawal> withdrawals = new LinkedHashMap<>();
    public final Map<Long, Application> applications = new LinkedHashMap<>();
    public final Map<Long, Message> messages = new LinkedHashMap<>();
    public final Map<Long, Question> questions = new LinkedHashMap<>();
    public final Map<Long, Answer> answers = new LinkedHashMap<>();
    /** Per user, feed id to its play record, most recent last. */
    public final Map<Long, LinkedHashMap<Long, PlayRecord>> history = new HashMap<>();
    public final List<Protocol> protocols = new ArrayList<>();
    public final List<String> feedbacks = new ArrayList<>();
    public Version version;
    final Map<String, StoredFile> files = new HashMap<>();
    /** mobile + "/" + purpose to the code made last. */
    private final Map<String, SmsCode> smsCodes = new HashMap<>();
    private final Map<String, String> lastSmsCode = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    /** Mobiles whose register code was checked at an SMS login, so user/register may follow. */
    final Map<String, Long> verifiedMobiles = new HashMap<>();
    /** Certifications started: bizNo to user id. */
    final Map<String, Long> certifications = new HashMap<>();
    private long nextId = 1000;
    private final SecureRandom random = new SecureRandom();

    private Store(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /** A store holding only the seed data. */
    static Store seeded(String baseUrl) {
        Store store = new Store(baseUrl);
        try {
            store.load(readSeed());
        } catch (IOException e) {
            throw new IllegalStateException("can't read the backend seed data", e);
        }
        return store;
    }

    private static JsonObject readSeed() throws IOException {
        InputStream in = Store.class.getResourceAsStream("seed.json");
        if (in == null) {
            throw new IOException("backend/seed.json is not on the class path");
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return SEED.fromJson(reader, JsonObject.class);
        }
    }

    private void load(JsonObject seed) {
        long now = now();
        for (User u : list(seed, "users", User.class)) {
            u.password = u.password == null ? null : md5(u.password);
            u.balance = u.undrawableBalance;
            u.portraitUrl = absolute(u.portraitUrl);
            users.put(u.id, u);
        }
        for (User u : users.values()) {
            for (long id : u.follows) {
                users.get(id).followerCount++;
            }
            u.followeeCount = u.follows.size();
        }
        for (Channel c : list(seed, "channels", Channel.class)) {
            c.imageUrl = absolute(c.imageUrl);
            channels.put(c.id, c);
        }
        for (Tag t : list(seed, "tags", Tag.class)) {
            tags.put(t.id, t);
        }
        cities.addAll(list(seed, "cities", City.class));
        for (Banner b : list(seed, "banners", Banner.class)) {
            b.startTime = now;
            b.endTime = now + 365L * 24 * 3600 * 1000;
            b.image = absolute(b.image);
            banners.add(b);
        }
        homeModules.addAll(list(seed, "homeModules", HomeModule.class));
        long age = 0;
        for (Work w : list(seed, "works", Work.class)) {
            age += 3600 * 1000;
            w.createTime = now - 100L * 3600 * 1000 + age;
            w.updateTime = w.createTime;
            if (w.type == Work.LIVEROOM) {
                w.liveStartTime = w.liveStatus == 2 ? 0 : w.createTime;
                w.scheduledTime = w.liveStatus == 2 ? now + 24L * 3600 * 1000 : w.createTime;
                w.liveEndTime = w.liveStatus == 3 ? w.createTime + 3600 * 1000 : 0;
            }
            w.imageUrl = absolute(w.imageUrl);
            w.videoUrl = absolute(w.videoUrl);
            w.previewVideoUrl = absolute(w.previewVideoUrl);
            w.historyConcatUrl = absolute(w.historyConcatUrl);
            works.put(w.id, w);
        }
        for (Application a : list(seed, "applications", Application.class)) {
            a.headImage = absolute(a.headImage);
            applications.put(Long.parseLong(a.uid), a);
        }
        prices.addAll(list(seed, "rechargePrices", RechargePrice.class));
        for (Protocol p : list(seed, "protocols", Protocol.class)) {
            p.url = absolute(p.url);
            protocols.add(p);
        }
        version = SEED.fromJson(seed.get("version"), Version.class);
        version.downloadUrl = absolute(version.downloadUrl);
        for (Map.Entry<String, JsonElement> page : seed.getAsJsonObject("pages").entrySet()) {
            files.put(FILES + "/" + page.getKey(), new StoredFile(contentType(page.getKey()),
                    page.getValue().getAsString().getBytes(StandardCharsets.UTF_8)));
        }
        for (Map.Entry<String, JsonElement> image : seed.getAsJsonObject("images").entrySet()) {
            files.put(FILES + "/" + image.getKey(), new StoredFile("image/png", png(image.getValue().getAsString())));
        }
    }

    private static String contentType(String name) {
        if (name.endsWith(".html")) {
            return "text/html; charset=utf-8";
        }
        if (name.endsWith(".mp4")) {
            return "video/mp4";
        }
        if (name.endsWith(".apk")) {
            return "application/vnd.android.package-archive";
        }
        return "text/plain; charset=utf-8";
    }

    /** A plain one-colour placeholder image for the seed's pictures. */
    private static byte[] png(String colour) {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        int rgb = Integer.parseInt(colour.substring(1), 16);
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static <T> List<T> list(JsonObject seed, String key, Class<T> type) {
        JsonArray array = seed.getAsJsonArray(key);
        Type listType = TypeToken.getParameterized(List.class, type).getType();
        return array == null ? new ArrayList<T>() : SEED.<List<T>>fromJson(array, listType);
    }

    /** Seed paths ("files/...") become URLs on this server; absolute URLs stay. */
    String absolute(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) {
            return path;
        }
        return baseUrl + path;
    }

    static long now() {
        return System.currentTimeMillis();
    }

    synchronized long newId() {
        return ++nextId;
    }

    // ---- users and tokens ----

    User user(long id) {
        User u = users.get(id);
        if (u == null) {
            throw new BackendServer.ApiError(100103, "该用户不存在");
        }
        return u;
    }

    User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (mobile != null && mobile.equals(u.mobile)) {
                return u;
            }
        }
        return null;
    }

    User newUser(String mobile, String name) {
        User u = new User();
        u.id = newId();
        u.mobile = mobile;
        u.name = name != null && !name.isEmpty() ? name : "用户" + mobile;
        users.put(u.id, u);
        return u;
    }

    /** Issues a token for the user; the reply's user carries it (token, tokenExpireTime). */
    String issueToken(User u) {
        String token = randomHex(16);
        sessions.put(token, new Session(u.id, now() + TOKEN_LIFETIME));
        return token;
    }

    /** Takes a session back after a restart, as a backend that keeps its logins does (the start command). */
    public void resumeSession(String token, long userId, long expires) {
        sessions.put(token, new Session(userId, expires));
    }

    long tokenExpiry(String token) {
        Session s = sessions.get(token);
        return s == null ? 0 : s.expires;
    }

    User userForToken(String token) {
        if (token == null || token.isEmpty()) {
            throw new BackendServer.ApiError(100002, "用户未登录");
        }
        Session s = sessions.get(token);
        if (s == null) {
            throw new BackendServer.ApiError(100101, "用户未登录");
        }
        if (s.expires < now()) {
            sessions.remove(token);
            throw new BackendServer.ApiError(100102, "登录已过期");
        }
        return user(s.userId);
    }

    // ---- SMS codes ----

    /** Makes a code for this mobile and purpose, and prints it: no phone gets it. */
    String makeSmsCode(String mobile, String purpose) {
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new BackendServer.ApiError(100001, "手机号格式错误");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile + "/" + purpose, new SmsCode(code, now() + SMS_LIFETIME));
        lastSmsCode.put(mobile, code);
        System.out.println("[backend] SMS code for " + mobile + " (" + purpose + "): " + code);
        return code;
    }

    /** Checks and uses up the code; 100005 when it doesn't match any of the purposes given. */
    void checkSmsCode(String mobile, String code, String... purposes) {
        matchSmsCode(mobile, code, true, purposes);
    }

    void matchSmsCode(String mobile, String code, boolean useUp, String... purposes) {
        for (String purpose : purposes) {
            SmsCode sms = smsCodes.get(mobile + "/" + purpose);
            if (sms != null && code != null && sms.code.equals(code.trim()) && sms.expires >= now()) {
                if (useUp) {
                    smsCodes.remove(mobile + "/" + purpose);
                }
                return;
            }
        }
        throw new BackendServer.ApiError(100005, "短信验证码错误，请重新输入");
    }

    String lastSmsCode(String mobile) {
        synchronized (this) {
            return lastSmsCode.get(mobile);
        }
    }

    // ---- files ----

    /** Keeps an uploaded file and returns its URL on this server. */
    String storeFile(BackendServer.Part part) {
        String name = part.fileName == null || part.fileName.isEmpty() ? "file" : part.fileName;
        name = name.replaceAll("[^A-Za-z0-9._-]", "_");
        String path = FILES + "/" + newId() + "/" + name;
        files.put(path, new StoredFile(part.contentType, part.bytes));
        return baseUrl + path;
    }

    /** An uploaded file's URL from the short path the app sends back ("/<id>/<name>"); others stay. */
    String fileUrl(String path) {
        if (path != null && path.startsWith("/") && files.containsKey(FILES + path)) {
            return baseUrl + FILES + path;
        }
        return path;
    }

    // ---- money ----

    Transaction record(User u, byte type, byte currency, BigDecimal amount, String remark) {
        Transaction t = new Transaction();
        t.id = newId();
        t.userId = u.id;
        t.type = type;
        t.currency = currency;
        t.balanceChanged = amount.intValue();
        t.remark = remark;
        t.createTime = now();
        transactions.put(t.id, t);
        return t;
    }

    /** Marks a recharge paid and credits its coins (tests only, see BackendServer). */
    void payRecharge(long rechargeId) {
        Recharge r = recharges.get(rechargeId);
        if (r == null || r.isPaid) {
            return;
        }
        r.isPaid = true;
        r.status = 2;
        r.paidPrice = r.totalPrice;
        r.paymentTime = now();
        User u = user(r.userId);
        u.addCoins(r.coinAmount);
        Transaction t = record(u, (byte) 3, (byte) 1, r.coinAmount, "充值" + r.coinAmount.intValue() + "金币");
        notify(u.id, (byte) 0, (byte) 5, "充值成功", t.remark, null, null, t.id);
    }

    // ---- messages ----

    Message notify(long userId, byte type, Byte subType, String title, String subTitle,
                   Long questionId, Long feedId, Long transactionId) {
        Message m = new Message();
        m.id = newId();
        m.userId = userId;
        m.type = type;
        m.subType = subType;
        m.title = title;
        m.subTitle = subTitle;
        m.content = subTitle;
        m.questionId = questionId;
        m.feedId = feedId;
        m.transactionId = transactionId;
        m.contentId = questionId != null ? questionId : feedId != null ? feedId : transactionId;
        m.typeDesc = type == 1 ? "提问通知" : type == 2 ? "回答通知" : "系统消息";
        m.createTime = now();
        m.updateTime = m.createTime;
        messages.put(m.id, m);
        return m;
    }

    // ---- helpers ----

    static <T> List<T> page(List<T> all, int pageNumber, int pageSize) {
        int from = Math.min(all.size(), (pageNumber - 1) * pageSize);
        int to = Math.min(all.size(), from + pageSize);
        return new ArrayList<>(all.subList(from, to));
    }

    static boolean contains(String text, String query) {
        return text != null && query != null && text.toLowerCase().contains(query.toLowerCase());
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return hex(b);
    }

    static String md5(String text) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    static JsonElement wire(Object entity) {
        return WIRE.toJsonTree(entity);
    }

}
