/*
 * Wraps the app's server endpoints as one method per call. Each request method gets a fresh
 * ParamMap from newRequestParams, fills in its keys, passes a relative path through buildUrl, and
 * hands path, map, response class and callback to a new ApiRequest using get, post or
 * postMultipart. Results reach the caller only through the supplied ResponseCallback;
 * getMessageHome is the one request that goes through ApiClient instead. showApiError and
 * handleError turn failures into toasts, or clear the stored user when a session or login error
 * appears. The only shared state is the Context given to the constructor; the inner
 * TlsSocketFactory builds TLS sockets from a trust store.
 */
package com.sohu.sohulive.api;

import android.content.Context;
import android.util.Log;

import com.live.common.CommonApplication;
import com.live.common.bean.AlipayPrecreateResponse;
import com.live.common.bean.BaseResponse;
import com.live.common.bean.User;
import com.live.common.bean.WxpayPrecreateResponse;
import com.live.common.core.EventBusHelper;
import com.live.common.core.UserDataStore;
import com.live.common.event.Holders;
import com.live.common.widget.ToastHelper;
import com.sohu.sohulive.activity.account.view.LoginBySmsActivity;
import com.sohu.sohulive.network.ApiClient;
import com.sohu.sohulive.network.request.ApiRequest;
import com.sohu.sohulive.network.ErrorCode;
import com.sohu.sohulive.network.callback.ProgressListener;
import com.sohu.sohulive.network.callback.ResponseCallback;
import com.sohu.sohulive.network.exception.BaseException;
import com.sohu.sohulive.network.exception.ServiceError;
import com.sohu.sohulive.network.params.ParamMap;
import com.sohu.sohulive.push.util.PushStorage;
import com.sohu.sohulive.response.AlbumResponse;
import com.sohu.sohulive.response.AudienceListResponse;
import com.sohu.sohulive.response.BrowsingHistoryResponse;
import com.sohu.sohulive.response.CertInitResponse;
import com.sohu.sohulive.response.CertUpdateReponse;
import com.sohu.sohulive.response.ChangeLiveStatusResponse;
import com.sohu.sohulive.response.ChatRoomLoginInfoResponse;
import com.sohu.sohulive.response.CityListResponse;
import com.sohu.sohulive.response.CityResponse;
import com.sohu.sohulive.response.FeedChannelsResponse;
import com.sohu.sohulive.response.FeedDetailInfoResponse;
import com.sohu.sohulive.response.FeedHomeResponse;
import com.sohu.sohulive.response.FeedListResponse;
import com.sohu.sohulive.response.FeedTagResponse;
import com.sohu.sohulive.response.FollowResponse;
import com.sohu.sohulive.response.FollowingListResponse;
import com.sohu.sohulive.response.GetUploadSignResponse;
import com.sohu.sohulive.response.LiveRoomDetailResponse;
import com.sohu.sohulive.response.LoginResponse;
import com.sohu.sohulive.response.PayPreCreateResponse;
import com.sohu.sohulive.response.PlayRecordResponse;
import com.sohu.sohulive.response.PreviewListResponse;
import com.sohu.sohulive.response.ProtocolUrlResponse;
import com.sohu.sohulive.response.PurchaseRecordResponse;
import com.sohu.sohulive.response.RechargePriceListResponse;
import com.sohu.sohulive.response.SearchFeedResponse;
import com.sohu.sohulive.response.SearchHomeResponse;
import com.sohu.sohulive.response.SearchUserResponse;
import com.sohu.sohulive.response.ShareInfoResponse;
import com.sohu.sohulive.response.SmallVideoDetailResponse;
import com.sohu.sohulive.response.SubscribeResponse;
import com.sohu.sohulive.response.UpdateAlbumResponse;
import com.sohu.sohulive.response.UploadResponse;
import com.sohu.sohulive.response.UserMessageResponse;
import com.sohu.sohulive.response.UserRecommendResponse;
import com.sohu.sohulive.response.UserTransactionResponse;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.conn.ssl.SSLSocketFactory;
import org.json.JSONArray;

/**
 * Keeps no per-request state: every method builds its own ParamMap and ApiRequest, so calls do not
 * depend on each other and can be issued back to back.
 */
public class UserApi {

    /**
     * Passed to every ApiRequest and used by showApiError for toasts and for starting the login
     * screen; handleError uses the application context instead of this one.
     */
    private final Context context;

    public UserApi(Context context) {
        this.context = context;
    }

    public void release() {

    }

    /**
     * The two optional arguments are added only when non-null, so a plain passport/password login
     * sends neither key. Passing a mobile and smsCode adds them to the same user/login/mp request.
     */
    public void loginByPassword(String passport, String password, String mobile, String smsCode, final ResponseCallback<LoginResponse> responseCallback) {
        ParamMap map = newRequestParams();
        map.put("passport", passport);
        map.put("password", password);
        if (mobile != null) {
            map.put("mobile", mobile);
        }
        if (smsCode != null) {
            map.put("smsCode", smsCode);
        }
        // Every login method sends the push device token from PushStorage and a fixed deviceType
        // of 1, so the server can link the session to this device's push registration.
        map.put("deviceToken", PushStorage.getInstance().getDeviceToken());
        map.put("deviceType", 1);
        new ApiRequest<>(context).post(buildUrl("user/login/mp"), map, LoginResponse.class, responseCallback);
    }

    /**
     * Unlike loginByPassword, the third-party logins put mobile and smsCode into the map without a
     * null check. The server receives the keys even when the caller has no phone binding to
     * supply.
     */
    public void loginByWechat(String accessToken, String openId, String mobile, String smsCode, final ResponseCallback<LoginResponse> responseCallback) {
        ParamMap map = newRequestParams();
        map.put("accessToken", accessToken);
        map.put("mobile", mobile);
        map.put("smsCode", smsCode);
        map.put("openId", openId);
        map.put("deviceToken", PushStorage.getInstance().getDeviceToken());
        map.put("deviceType", 1);
        new ApiRequest<>(context).post(buildUrl("user/login/wechat"), map, LoginResponse.class, responseCallback);
    }

    public void loginByQq(String accessToken, String openId, String mobile, String smsCode, final ResponseCallback<LoginResponse> responseCallback) {
        ParamMap map = newRequestParams();
        map.put("accessToken", accessToken);
        map.put("mobile", mobile);
        map.put("smsCode", smsCode);
        map.put("openId", openId);
        map.put("deviceToken", PushStorage.getInstance().getDeviceToken());
        map.put("deviceType", 1);
        new ApiRequest<>(context).post(buildUrl("user/login/qq"), map, LoginResponse.class, responseCallback);
    }

    /**
     * Same shape as loginByWechat and loginByQq but without an openId, posting only the access
     * token plus the optional phone binding.
     */
    public void loginByWeibo(String accessToken, String mobile, String smsCode, final ResponseCallback<LoginResponse> responseCallback) {
        ParamMap map = newRequestParams();
        map.put("accessToken", accessToken);
        map.put("mobile", mobile);
        map.put("smsCode", smsCode);
        map.put("deviceToken", PushStorage.getInstance().getDeviceToken());
        map.put("deviceType", 1);
        Log.d("LoginActivity", "参数：" + mobile);
        new ApiRequest<>(context).post(buildUrl("user/login/weibo"), map, LoginResponse.class, responseCallback);
    }

    /**
     * Parsed as LoginResponse, the same type returned by the login calls, getUserInfo,
     * updatePortrait and updateUserInfo. A caller can therefore refresh the stored user the same
     * way after any of them.
     */
    public void getMyInfo(final ResponseCallback<LoginResponse> responseCallback) {
        ParamMap map = newRequestParams();
        new ApiRequest<>(context).get(buildUrl("user/myinfo"), map, LoginResponse.class, responseCallback);
    }

    public void checkFollow(long followId, final ResponseCallback<FollowResponse> responseCallback) {
        ParamMap map = newRequestParams();
        map.put("followId", followId);
        new ApiRequest<>(context).get(buildUrl("user/checkfollow"), map, FollowResponse.class, responseCallback);
    }

    /**
     * Sent as GET even though it changes state; the status byte goes through unchanged and tells
     * the server which way to set the follow.
     */
    public void follow(long followId, byte status, final ResponseCallback<FollowResponse> responseCallback) {
        ParamMap map = newRequestParams();
        map.put("followId", followId);
        map.put("status", status);
        new ApiRequest<>(context).get(buildUrl("user/follow"), map, FollowResponse.class, responseCallback);
    }

    public void getUserInfo(long userId, final ResponseCallback<LoginResponse> responseCallback) {
        ParamMap map = newRequestParams();
        map.put("userId", userId);
        new ApiRequest<>(context).get(buildUrl("user/info"), map, LoginResponse.class, responseCallback);
    }

    /**
     * The timestamp is the current epoch time in milliseconds, sent as a decimal string rather
     * than a number.
     */
    public void sendCertSms(String cellphoneNumber, final ResponseCallback<BaseResponse> responseCallback) {
        ParamMap map = newRequestParams();
        map.put("mobile", cellphoneNumber);
        map.put("timestamp", Long.toString(System.currentTimeMillis()));
        new ApiRequest<>(context).post(buildUrl("user/cert/init/smscode/send"), map, BaseResponse.class, responseCallback);
    }

    /**
     * Second step of certification: the smsCode must be the one delivered after sendCertSms was
     * called for the same mobile.
     */
    public void initCert(String cellphoneNumber, String name, String idCardNum, String smsCode, final ResponseCallback<CertInitResponse> responseCallback) {
        ParamMap map = newRequestParams();
        map.put("mobile", cellphoneNumber);
        map.put("name", name);
        map.put("idCardNumber", idCardNum);
        map.put("smsCode", smsCode);
        new ApiRequest<>(context).post(buildUrl("user/cert/init"), map, CertInitResponse.class, responseCallback);
    }

    /**
     * bizNo and status are forwarded unchanged; nothing here checks that an initCert call came
     * first.
     */
    public void updateCert(String bizNo, byte status, final ResponseCallback<CertUpdateReponse> responseCallback) {
        ParamMap map = newRequestParams();
        map.put("bizNo", bizNo);
        map.put("status", status);
        new ApiRequest<>(context).post(buildUrl("user/cert/update"), map, CertUpdateReponse.class, responseCallback);
    }

    public void locateCity(double latitude, double longitude, final ResponseCallback<CityResponse> responseCallback) {
        ParamMap map = newRequestParams();
        map.put("lat", latitude);
        map.put("lng", longitude);
        new ApiRequest<>(context).get(buildUrl("city/locate"), map, CityResponse.class, responseCallback);
    }

    /**
     * Posts to the same user/info/update path as updateUserInfo but sends only portraitPath. A
     * path from uploadImage can be passed here.
     */
    public void updatePortrait(String portraitPath, final ResponseCallback<LoginResponse> responseCallback) {
        ParamMap map = newRequestParams();
        map.put("portraitPath", portraitPath);
        new ApiRequest<>(context).post(buildUrl("user/info/update"), map, LoginResponse.class, responseCallback);
    }

    /**
     * First step of changing the phone number: the server sends a code to the number already on
     * the account, so no mobile parameter is needed.
     */
    public void sendOriginMobileSms(final ResponseCallback<BaseResponse> responseCallback) {
        ParamMap map = newRequestParams();
        new ApiRequest<>(context).post(buildUrl("user/mobile/update/origin/smscode/send"), map, BaseResponse.class, responseCallback);
    }

    public void checkOriginSmsCode(String smsCode, final ResponseCallback<BaseResponse> responseCallback) {
        ParamMap map = newRequestParams();
        map.put("smsCode", smsCode);
        new ApiRequest<>(context).post(buildUrl("user/mobile/update/origin/smscode/check"), map, BaseResponse.class, responseCallback);
    }

    /**
     * Third step, after checkOriginSmsCode succeeds: sends a code to the new number.
     */
    public void sendMobileUpdateSms(String mobile, final ResponseCallback<BaseResponse> responseCallback) {
        ParamMap map = newRequestParams();
        map.put("mobile", mobile);
        new ApiRequest<>(context).post(buildUrl("user/mobile/update/smscode/send"), map, BaseResponse.class, responseCallback);
    }

    /**
     * Final step; it needs both codes, the one from sendMobileUpdateSms in smsCode and the one
     * from sendOriginMobileSms in originSmsCode.
     */
    public void updateMobile(String mobile, String smsCode, String originSmsCode, final ResponseCallback<BaseResponse> responseCallback) {
        ParamMap map = newRequestParams();
        map.put("mobile", mobile);
        map.put("smsCode", smsCode);
        map.put("originSmsCode", originSmsCode);
        new ApiRequest<>(context).post(buildUrl("user/mobile/update"), map, BaseResponse.class, responseCallback);
    }

    public void getCityList(final ResponseCallback<CityListResponse> responseCallback) {
        ParamMap map = newRequestParams();
        new ApiRequest<>(context).get(buildUrl("city/list"), map, CityListResponse.class, responseCallback);
    }

    public void getFeedDetail(long id, final ResponseCallback<FeedDetailInfoResponse> responseCallback) {
        ParamMap map = newRequestParams();
        map.put("id", id);
        new ApiRequest<>(context).get(buildUrl("feed/detail/info"), map, FeedDetailInfoResponse.class, responseCallback);
    }

    /**
     * A playSection of -1 means no section and drops the playSectionRecord key; the feed id goes
     * out as feedId. For example, (42, -1, 3000) sends feedId=42 and playTimeRecord=3000 only.
     */
    public void updatePlayRecord(long id, int playSection, long playTime, final ResponseCallback<PlayRecordResponse> responseCallback) {
        ParamMap map = newRequestParams();
        map.put("feedId", id);
        if (playSection != -1)
            map.put("playSectionRecord", playSection);
        map.put("playTimeRecord", playTime);
        new ApiRequest<>(context).post(buildUrl("user/history/update"), map, PlayRecordResponse.class, responseCallback);
    }

    /**
     * Uses GET on liveroom/startlive for every status change; the type byte chooses the change.
     */
    public void changeLiveStatus(long id, byte type, final ResponseCallback<ChangeLiveStatusResponse> responseCallback) {
        ParamMap map = newRequestParams();
        map.put("id", id);
        map.put("type", type);
        new ApiRequest<>(context).get(buildUrl("liveroom/startlive"), map, ChangeLiveStatusResponse.class, responseCallback);
    }

    public void updateAlbum(long id, byte status, final ResponseCallback<UpdateAlbumResponse> responseCallback) {
        ParamMap map = newRequestParams();
        map.put("id", id);
        map.put("status", status);
        new ApiRequest<>(context).post(buildUrl("album/update"), map, UpdateAlbumResponse.class, responseCallback);
    }

    /**
     * isEnter is sent as a boolean next to the room id, so the same endpoint serves both entering
     * a room and a plain detail lookup.
     */
    public void getLiveRoomDetail(long id, boolean isEnter, final ResponseCallback<LiveRoomDetailResponse> responseCallback) {
        ParamMap map = newRequestParams();
        map.put("id", id);
        map.put("isEnter", isEnter);
        new ApiRequest<>(context).get(buildUrl("liveroom/detail"), map, LiveRoomDetailResponse.class, responseCallback);
    }

    public void subscribeLiveRoom(long id, byte status, final ResponseCallback<SubscribeResponse> responseCallback) {
        ParamMap map = newRequestParams();
        map.put("id", id);
        map.put("status", status);
        new ApiRequest<>(context).post(buildUrl("liveroom/subscribe"), map, SubscribeResponse.class, responseCallback);
    }

    /**
     * Either id may be null and its key is then left out; the live-room key is spelled liveroomId.
     * type is always sent. The response is only a BaseResponse, with no order data parsed.
     */
    public void createOrder(Long liveRoomId, Long smallVideoId, byte type, final ResponseCallback<BaseResponse> responseCallback) {
        ParamMap map = newRequestParams();
        if (liveRoomId != null) {
            map.put("liveroomId", liveRoomId);
        }
        if (smallVideoId != null) {
            map.put("smallVideoId", smallVideoId);
        }
        map.put("type", type);
        new ApiRequest<>(context).post(buildUrl("user/order/create"), map, BaseResponse.class, responseCallback);
    }

    /**
     * Shares user/order/create with createOrder but identifies the item by contentId. The value is
     * put without a null check.
     */
    public void createContentOrder(Long contentId, byte type, final ResponseCallback<BaseResponse> responseCallback) {
        ParamMap map = newRequestParams();
        map.put("contentId", contentId);
        map.put("type", type);
        new ApiRequest<>(context).post(buildUrl("user/order/create"), map, BaseResponse.class, responseCallback);
    }

    public void getShareInfo(long id, byte feedType, byte type, final ResponseCallback<ShareInfoResponse> responseCallback) {
        ParamMap map = newRequestParams();
        map.put("id", id);
        map.put("feedType", feedType);
        map.put("type", type);
        new ApiRequest<>(context).get(buildUrl("feed/share/info"), map, ShareInfoResponse.class, responseCallback);
    }

    public void getAudienceList(long id, final ResponseCallback<AudienceListResponse> responseCallback) {
        ParamMap map = newRequestParams();
        map.put("id", id);
        new ApiRequest<>(context).get(buildUrl("liveroom/audience"), map, AudienceListResponse.class, responseCallback);
    }

    public void getChatRoomLoginInfo(final ResponseCallback<ChatRoomLoginInfoResponse> responseCallback) {
        ParamMap map = newRequestParams();
        new ApiRequest<>(context).get(buildUrl("chatroom/user/login/info"), map, ChatRoomLoginInfoResponse.class, responseCallback);
    }

    /**
     * Takes a raw ResponseCallback, so the compiler does not check that the callback's type
     * matches the BaseResponse it receives.
     */
    public void closeLiveRoom(long id, final ResponseCallback responseCallback) {
        ParamMap map = newRequestParams();
        map.put("id", id);
        new ApiRequest<>(context).post(buildUrl("liveroom/close"), map, BaseResponse.class, responseCallback);
    }

    public void getMessageHome(final ResponseCallback<UserMessageResponse> responseCallback) {
        // The only request not built with newRequestParams and ApiRequest: it goes through
        // ApiClient with no parameters, and the callback is enqueued directly.
        ApiClient.get("user/message/listHome").enqueue(responseCallback);
    }

    /**
     * type is a long here, while the other list calls take a byte type.
     */
    public void getMessagesByType(int pageNumber, int pageSize, long type, final ResponseCallback<UserMessageResponse> responseCallback) {
        ParamMap map = newRequestParams();
        map.put("pageNumber", pageNumber);
        map.put("pageSize", pageSize);
        map.put("type", type);
        new ApiRequest<>(context).get(buildUrl("user/message/listByType"), map, UserMessageResponse.class, responseCallback);
    }

    /**
     * Reads cityCode, birthday and introduction as fields and name and sex through getters. All
     * five keys are sent on every call, so the whole editable profile is sent at once.
     */
    public void updateUserInfo(User user, final ResponseCallback<LoginResponse> responseCallback) {
        ParamMap map = newRequestParams();
        map.put("cityCode", user.cityCode);
        map.put("name", user.getName());
        map.put("birthday", user.birthday);
        map.put("sex", user.getSex());
        map.put("introduction", user.introduction);
        new ApiRequest<>(context).post(buildUrl("user/info/update"), map, LoginResponse.class, responseCallback);
    }

    /**
     * Null page arguments are omitted so the server uses its own paging defaults; this is why the
     * parameters are boxed Integers.
     */
    public void getOrderList(Integer pageNumber, Integer pageSize, final ResponseCallback<PurchaseRecordResponse> responseCallback) {
        ParamMap map = newRequestParams();
        if (pageNumber != null) {
            map.put("pageNumber", pageNumber);
        }
        if (pageSize != null) {
            map.put("pageSize", pageSize);
        }
        new ApiRequest<>(context).get(buildUrl("user/order/list"), map, PurchaseRecordResponse.class, responseCallback);
    }

    public void getCoinOrderList(Integer pageNumber, Integer pageSize, final ResponseCallback<PurchaseRecordResponse> responseCallback) {
        ParamMap map = newRequestParams();
        if (pageNumber != null) {
            map.put("pageNumber", pageNumber);
        }
        if (pageSize != null) {
            map.put("pageSize", pageSize);
        }
        // Same endpoint and response as getOrderList, with a fixed type of 4 added to filter the
        // list.
        map.put("type", 4);
        new ApiRequest<>(context).get(buildUrl("user/order/list"), map, PurchaseRecordResponse.class, responseCallback);
    }

    public void getProtocolUrl(final ResponseCallback<ProtocolUrlResponse> responseCallback) {
        ParamMap map = newRequestParams();
        new ApiRequest<>(context).get(buildUrl("user/protocol"), map, ProtocolUrlResponse.class, responseCallback);
    }

    public void getRechargePriceList(final ResponseCallback<RechargePriceListResponse> responseCallback) {
        ParamMap map = newRequestParams();
        new ApiRequest<>(context).get(buildUrl("payment/recharge/price/list"), map, RechargePriceListResponse.class, responseCallback);
    }

    public void sendDrawSms(final ResponseCallback<BaseResponse> responseCallback) {
        ParamMap map = newRequestParams();
        new ApiRequest<>(context).post(buildUrl("payment/draw/smscode/send"), map, BaseResponse.class, responseCallback);
    }

    /**
     * Sends the withdrawal request; smsCode is expected from a prior sendDrawSms.
     */
    public void drawCoins(String bankNumber, String bankSubbranchName, String name, String idCardNumber, String coinAmount, String smsCode, final ResponseCallback<BaseResponse> responseCallback) {
        ParamMap map = newRequestParams();
        map.put("bankNumber", bankNumber);
        map.put("name", name);
        map.put("idCardNumber", idCardNumber);
        // The string is parsed with Double.valueOf, so a non-numeric or null amount throws before
        // any request is made. BigDecimal.valueOf takes the double's shortest string form, so
        // "10.50" is sent as 10.5 and "100" as 100.0.
        map.put("coinAmount", BigDecimal.valueOf(Double.valueOf(coinAmount)));
        map.put("smsCode", smsCode);
        map.put("bankSubbranchName", bankSubbranchName);
        new ApiRequest<>(context).post(buildUrl("payment/draw"), map, BaseResponse.class, responseCallback);
    }

    /**
     * Unlike drawCoins, the amount is a whole number of coins and is sent as an int.
     */
    public void exchangeCoins(int coinAmount, final ResponseCallback<BaseResponse> responseCallback) {
        ParamMap map = newRequestParams();
        map.put("coinAmount", coinAmount);
        new ApiRequest<>(context).post(buildUrl("payment/exchange"), map, BaseResponse.class, responseCallback);
    }

    /**
     * rechargePriceId is always sent and userRechargeId only when non-null, which lets the same
     * recharge be prepared again.
     */
    public void precreateSohuPay(Long rechargePriceId, Long userRechargeId, final ResponseCallback<PayPreCreateResponse> responseCallback) {
        ParamMap map = newRequestParams();
        map.put("rechargePriceId", rechargePriceId);
        if (userRechargeId != null) {
            map.put("userRechargeId", userRechargeId);
        }
        new ApiRequest<>(context).post(buildUrl("payment/recharge/sohupay/precreate"), map, PayPreCreateResponse.class, responseCallback);
    }

    /**
     * Posts the same parameters to the same precreate path as precreateSohuPay and
     * precreateAlipay; only the response class used to parse the reply differs.
     */
    public void precreateWxPay(Long rechargePriceId, Long userRechargeId, final ResponseCallback<WxpayPrecreateResponse> responseCallback) {
        ParamMap map = newRequestParams();
        map.put("rechargePriceId", rechargePriceId);
        if (userRechargeId != null) {
            map.put("userRechargeId", userRechargeId);
        }
        new ApiRequest<>(context).post(buildUrl("payment/recharge/sohupay/precreate"), map, WxpayPrecreateResponse.class, responseCallback);
    }

    /**
     * Same request as precreateWxPay, parsed as AlipayPrecreateResponse.
     */
    public void precreateAlipay(Long rechargePriceId, Long userRechargeId, final ResponseCallback<AlipayPrecreateResponse> responseCallback) {
        ParamMap map = newRequestParams();
        map.put("rechargePriceId", rechargePriceId);
        if (userRechargeId != null) {
            map.put("userRechargeId", userRechargeId);
        }
        new ApiRequest<>(context).post(buildUrl("payment/recharge/sohupay/precreate"), map, AlipayPrecreateResponse.class, responseCallback);
    }

    public void getTransactionList(int pageNumber, int pageSize, byte type, final ResponseCallback<UserTransactionResponse> responseCallback) {
        ParamMap map = newRequestParams();
        map.put("pageNumber", pageNumber);
        map.put("pageSize", pageSize);
        map.put("type", type);
        new ApiRequest<>(context).get(buildUrl("user/transaction/list"), map, UserTransactionResponse.class, responseCallback);
    }

    public void getChannelList(final ResponseCallback<FeedChannelsResponse> responseCallback) {
        ParamMap map = newRequestParams();
        new ApiRequest<>(context).get(buildUrl("channel/list"), map, FeedChannelsResponse.class, responseCallback);
    }

    public void getFeedTags(final ResponseCallback<FeedTagResponse> responseCallback) {
        ParamMap map = newRequestParams();
        new ApiRequest<>(context).get(buildUrl("feed_tag/list"), map, FeedTagResponse.class, responseCallback);
    }

    public void getChannelFeedHome(long id, final ResponseCallback<FeedHomeResponse> responseCallback) {
        ParamMap map = newRequestParams();
        map.put("feedChannelId", id);
        new ApiRequest<>(context).get(buildUrl("channel/feed/home"), map, FeedHomeResponse.class, responseCallback);
    }

    public void getChannelFeedList(long id, int pageNumber, int pageSize, final ResponseCallback<FeedListResponse> responseCallback) {
        ParamMap map = newRequestParams();
        map.put("feedChannelId", id);
        map.put("pageNumber", pageNumber);
        map.put("pageSize", pageSize);
        new ApiRequest<>(context).get(buildUrl("channel/feed/list"), map, FeedListResponse.class, responseCallback);
    }

    /**
     * feedType goes out under the key from. The session token is added explicitly, and only when
     * one exists, so anonymous callers can still list a user's feeds.
     */
    public void getUserFeeds(long userId, byte feedType, int pageNumber, int pageSize, final ResponseCallback<FeedListResponse> responseCallback) {
        ParamMap map = newRequestParams();
        map.put("userId", userId);
        map.put("from", feedType);
        map.put("pageNumber", pageNumber);
        map.put("pageSize", pageSize);
        // Uses getExistingInstance, not the getInstance(context) used elsewhere in this class, and
        // calls it twice: once to test the token and once to read it.
        if (UserDataStore.getExistingInstance().getToken() != null) {
            map.put("token", UserDataStore.getExistingInstance().getToken());
        }
        new ApiRequest<>(context).get(buildUrl("feed/list/byuser"), map, FeedListResponse.class, responseCallback);
    }

    public void getUserFeedsWithTypes(long userId, byte feedType, int pageNumber, int pageSize, final ResponseCallback<FeedListResponse> responseCallback) {
        ParamMap map = newRequestParams();
        map.put("userId", userId);
        map.put("from", feedType);
        map.put("pageNumber", pageNumber);
        map.put("pageSize", pageSize);
        // The filter is sent as indexed keys types[0] and types[1], asking for feed types 1 and 2.
        // getUserVideoFeeds sends only types[0]=3 on the same endpoint.
        map.put("types[0]", 1);
        map.put("types[1]", 2);
        if (UserDataStore.getExistingInstance().getToken() != null) {
            map.put("token", UserDataStore.getExistingInstance().getToken());
        }
        new ApiRequest<>(context).get(buildUrl("feed/list/byuser"), map, FeedListResponse.class, responseCallback);
    }

    public void getUserVideoFeeds(long userId, byte feedType, int pageNumber, int pageSize, final ResponseCallback<FeedListResponse> responseCallback) {
        ParamMap map = newRequestParams();
        map.put("userId", userId);
        map.put("from", feedType);
        map.put("pageNumber", pageNumber);
        map.put("pageSize", pageSize);
        map.put("types[0]", 3);
        if (UserDataStore.getExistingInstance().getToken() != null) {
            map.put("token", UserDataStore.getExistingInstance().getToken());
        }
        new ApiRequest<>(context).get(buildUrl("feed/list/byuser"), map, FeedListResponse.class, responseCallback);
    }


    public void getFollowFeeds(int pageNumber, int pageSize, final ResponseCallback<FeedListResponse> responseCallback) {
        ParamMap map = newRequestParams();
        map.put("pageNumber", pageNumber);
        map.put("pageSize", pageSize);
        new ApiRequest<>(context).get(buildUrl("feed/list/myfollow"), map, FeedListResponse.class, responseCallback);
    }

    public void getRecommendUsers(final ResponseCallback<UserRecommendResponse> responseCallback) {
        ParamMap map = newRequestParams();
        new ApiRequest<>(context).get(buildUrl("user/recommend"), map, UserRecommendResponse.class, responseCallback);
    }

    public void getFollowingList(final ResponseCallback<FollowingListResponse> responseCallback) {
        ParamMap map = newRequestParams();
        new ApiRequest<>(context).get(buildUrl("user/myfollow"), map, FollowingListResponse.class, responseCallback);
    }

    /**
     * searchHome, searchUsers and searchFeeds all send the query under searchStr; only the two
     * paged searches add pageNumber and pageSize.
     */
    public void searchHome(String query, final ResponseCallback<SearchHomeResponse> responseCallback) {
        ParamMap map = newRequestParams();
        map.put("searchStr", query);
        new ApiRequest<>(context).get(buildUrl("search/home"), map, SearchHomeResponse.class, responseCallback);
    }

    public void searchUsers(String users, int pageNumber, int pageSize, final ResponseCallback<SearchUserResponse> responseCallback) {
        ParamMap map = newRequestParams();
        map.put("searchStr", users);
        map.put("pageSize", pageSize);
        map.put("pageNumber", pageNumber);
        new ApiRequest<>(context).get(buildUrl("search/user"), map, SearchUserResponse.class, responseCallback);
    }

    public void searchFeeds(String feeds, int pageNumber, int pageSize, final ResponseCallback<SearchFeedResponse> responseCallback) {
        ParamMap map = newRequestParams();
        map.put("searchStr", feeds);
        map.put("pageSize", pageSize);
        map.put("pageNumber", pageNumber);
        new ApiRequest<>(context).get(buildUrl("search/feed"), map, SearchFeedResponse.class, responseCallback);
    }


    /**
     * Fetches a signature before a video upload; the fileId passed to createSmallVideo later comes
     * from that upload.
     */
    public void getUploadSign(final ResponseCallback<GetUploadSignResponse> responseCallback) {
        ParamMap map = newRequestParams();
        new ApiRequest<>(context).get(buildUrl("small_video/upload/sign"), map, GetUploadSignResponse.class, responseCallback);
    }

    public void precreateLiveRoom(final ResponseCallback<LiveRoomDetailResponse> responseCallback) {
        ParamMap map = newRequestParams();
        new ApiRequest<>(context).get(buildUrl("liveroom/precreate"), map, LiveRoomDetailResponse.class, responseCallback);
    }

    /**
     * Sent as multipart even though every value here is a plain field. feedTagIds is a raw List
     * and goes to ParamMap as the list object.
     */
    public void createSmallVideo(String title, String info, BigDecimal paymentPrice,
                                 List feedTagIds, String coverImgPath, String previewVideoPath,
                                 String fileId, byte type, byte previewType,
                                 final ResponseCallback<SmallVideoDetailResponse> responseCallback) {
        ParamMap map = newRequestParams();
        map.put("title", title);
        map.put("info", info);
        map.put("paymentPrice", paymentPrice);
        map.put("feedTagIds", feedTagIds);
        map.put("coverImgPath", coverImgPath);
        map.put("previewVideoPath", previewVideoPath);
        map.put("fileId", fileId);
        map.put("type", type);
        map.put("previewType", previewType);
        new ApiRequest<>(context).postMultipart(buildUrl("small_video/create"), map, SmallVideoDetailResponse.class, responseCallback);
    }


    public void createLiveRoom(String title, long scheduleTime, String info, BigDecimal paymentPrice,
                               List feedTagIds, String coverImgPath, String previewVideoPath,
                               byte type, byte previewType,
                               final ResponseCallback<LiveRoomDetailResponse> responseCallback) {
        ParamMap map = newRequestParams();
        map.put("title", title);
        // A scheduleTime of 0 means no scheduled start, and the key, spelled scheduledTime, is
        // left out. Any other value, including negative ones, is sent as given.
        if (scheduleTime != 0) {
            map.put("scheduledTime", scheduleTime);
        }
        map.put("info", info);
        map.put("paymentPrice", paymentPrice);
        map.put("feedTagIds", feedTagIds);
        map.put("coverImgPath", coverImgPath);
        map.put("previewVideoPath", previewVideoPath);
        map.put("type", type);
        map.put("previewType", previewType);
        Log.d("PostTest", "title:" + title + "\n" +
                "scheduledTime:" + scheduleTime + "\n" +
                "info:" + info + "\n" +
                "paymentPrice:" + paymentPrice + "\n" +
                "feedTagIds:" + feedTagIds + " \n" +
                "coverImgPath:" + coverImgPath + "\n" +
                "previewVideoPath:" + previewVideoPath);
        new ApiRequest<>(context).postMultipart(buildUrl("liveroom/create"), map, LiveRoomDetailResponse.class, responseCallback);
    }

    /**
     * Groups existing feeds into an album: feedIds lists them, next to the same title, price, tag
     * and media fields used when creating a live room.
     */
    public void createAlbum(String title, String info, BigDecimal paymentPrice,
                            List<Long> feedTagIds, String coverImgPath, String previewVideoPath,
                            List<Long> feedIds,
                            final ResponseCallback<AlbumResponse> responseCallback) {
        ParamMap map = newRequestParams();
        map.put("title", title);
        map.put("info", info);
        map.put("paymentPrice", paymentPrice);
        map.put("feedTagIds", feedTagIds);
        map.put("coverImgPath", coverImgPath);
        map.put("previewVideoPath", previewVideoPath);
        map.put("feedIds", feedIds);
        new ApiRequest<>(context).postMultipart(buildUrl("album/create"), map, AlbumResponse.class, responseCallback);
    }

    public void getPreviewList(final ResponseCallback<PreviewListResponse> responseCallback) {
        ParamMap map = newRequestParams();
        new ApiRequest<>(context).get(buildUrl("liveroom/previewlist"), map, PreviewListResponse.class, responseCallback);
    }

    public void submitFeedback(String content, List<String> urlList, String mac, final ResponseCallback<BaseResponse> responseCallback) {
        ParamMap map = newRequestParams();
        map.put("comment", content);
        // The image URL list is wrapped in a JSONArray, so imagePaths is sent as one JSON array
        // value rather than as repeated keys.
        JSONArray jsonArray = new JSONArray(urlList);
        map.put("imagePaths", jsonArray);
        // The mac argument is sent under the key email.
        map.put("email", mac);
        new ApiRequest<>(context).post(buildUrl("feedback/create"), map, BaseResponse.class, responseCallback);
    }

    public void uploadImage(String localPath, final ResponseCallback<UploadResponse> responseCallback) {
        ParamMap map = newRequestParams();
        // The progress listener has an empty body, so upload progress is received and then
        // discarded.
        ProgressListener fileListener = new ProgressListener() {
            @Override
            public void onUIResponseProgress(long bytesWrite, long contentLength, boolean done) {
            }
        };
        // The multipart file name is the last path segment; for example, a path ending in
        // /pics/a.jpg uploads as a.jpg. The file is not checked for existence here.
        map.put("file", new File(localPath), new File(localPath).getName(), fileListener);
        new ApiRequest<>(context).postMultipart(buildUrl("user/image/upload"), map, UploadResponse.class, responseCallback);
    }

    /**
     * Same as uploadImage except for the target path; the returned UploadResponse is parsed the
     * same way.
     */
    public void uploadVideo(String localPath, final ResponseCallback<UploadResponse> responseCallback) {
        ParamMap map = newRequestParams();
        ProgressListener fileListener = new ProgressListener() {
            @Override
            public void onUIResponseProgress(long bytesWrite, long contentLength, boolean done) {
            }
        };
        map.put("file", new File(localPath), new File(localPath).getName(), fileListener);
        new ApiRequest<>(context).postMultipart(buildUrl("user/video/upload"), map, UploadResponse.class, responseCallback);
    }

    public void getBrowsingHistory(int pageNumber, int pageSize, final ResponseCallback<BrowsingHistoryResponse> responseCallback) {
        ParamMap map = newRequestParams();
        map.put("pageNumber", pageNumber);
        map.put("pageSize", pageSize);
        new ApiRequest<>(context).get(buildUrl("user/history"), map, BrowsingHistoryResponse.class, responseCallback);
    }

    /**
     * Maps an error code to one user-visible reaction, by range relative to
     * NETWORK_STATUS_EEROR.code (call it N). Codes below N are local network failures, codes from
     * N to N+999 are server failures, and N+1000 and above are business errors from the server.
     */
    public void showApiError(BaseException error) {
        // Inside the network range, only the no-connection code shows the exception's own message;
        // every other network code gets the same fixed text.
        if (error.code < ErrorCode.NETWORK_STATUS_EEROR.code) {
            if(error.code == ErrorCode.NETWORK_NO_CONNECTION.code){
                ToastHelper.showToast(context, error.message);
            }
            else{
                ToastHelper.showToast(context, "当前网络不给力，请稍后再试");
            }
        } else if (error.code < ErrorCode.NETWORK_STATUS_EEROR.code + 1000) {
            ToastHelper.showToast(context, "服务器出了点问题，请稍后再试");
        } else {
            // A business error with no message gets the fixed network text instead. The code
            // 100103 is checked only when a message is present.
            if (error.message != null) {
                // For this code the stored user is cleared before LoginBySmsActivity is started,
                // so the login screen opens with no session.
                if (error.code == 100103) {
                    UserDataStore.getInstance(context).setUser(null);
                    LoginBySmsActivity.start(context);
                } else {
                    ToastHelper.showToast(context, error.message);
                }
            } else {
                ToastHelper.showToast(context, "当前网络不太给力，请稍后再试");
            }
        }
    }

    /**
     * Unlike showApiError, this works on any Throwable and always uses the application context, so
     * it can be called where this instance's context is gone. The session-error handling posts an
     * event instead of starting an activity.
     */
    public void handleError(Throwable error) {
        if (error instanceof Exception) {
            Exception e = (Exception) error;
            if (e instanceof BaseException) {
                BaseException ex = (BaseException) e;
                // Four service codes count as a lost session: missing cookie, expired token, not
                // logged in and user not found. Each clears the stored user, and any other
                // BaseException only shows its message.
                if (ex.getCode() == ServiceError.COMMON_COOKIE_ISNULL.code ||
                        ex.getCode() == ServiceError.USER_TOKEN_EXPIRED.code ||
                        ex.getCode() == ServiceError.USER_NOT_LOGIN.code ||
                        ex.getCode() == ServiceError.USER_NOT_EXIST.code) {
                    UserDataStore.getInstance(CommonApplication.getContext()).setUser(null);
                    // The event carries the application context in a ContextHolder; whichever
                    // subscriber receives it decides what to do next, since nothing is started
                    // from here.
                    EventBusHelper.getInstance().post(new Holders.ContextHolder(CommonApplication.getContext()));
                } else {
                    ToastHelper.showToast(CommonApplication.getContext(), ex.getMessage());
                }
            } else {
                // A non-BaseException and a Throwable that is not an Exception both show their
                // getMessage text, which may be null.
                ToastHelper.showToast(CommonApplication.getContext(), e.getMessage());
            }
        } else {
            ToastHelper.showToast(CommonApplication.getContext(), error.getMessage());
        }
    }

    /**
     * Starts every request map empty: the token is not added here. getUserFeeds and its two
     * variants add it explicitly, and any other credential handling is left to ApiRequest.
     */
    private ParamMap newRequestParams() {
        ParamMap map = new ParamMap();
        // Logs only whether a token exists, writing a mask or null rather than the token itself.
        // It uses getInstance(context), which may differ from getExistingInstance.
        Log.d("token", "token:" + (UserDataStore.getInstance(context).getToken() != null ? "***" : null));

        return map;
    }

    /**
     * Returns the path unchanged, so every request uses the relative path written at its call
     * site.
     */
    private String buildUrl(String baseUrl) {
        return baseUrl;
    }

    /**
     * Extends the Apache SSLSocketFactory but builds its sockets from its own SSLContext, verified
     * against the given trust store. As a non-static inner class, an instance needs an enclosing
     * UserApi.
     */
    class TlsSocketFactory extends SSLSocketFactory {

        /**
         * Field initializers run right after the super call, so sslContext exists before the
         * constructor body uses it. The NoSuchAlgorithmException from getInstance is covered by
         * the constructor's throws clause.
         */
        SSLContext sslContext = SSLContext.getInstance("TLS");

        public TlsSocketFactory(KeyStore truststore)
                throws NoSuchAlgorithmException, KeyManagementException,
                KeyStoreException, UnrecoverableKeyException {
            // The trust store goes to the parent constructor as well as to the trust manager
            // factory below, so both use the same trusted certificates.
            super(truststore);

            // Verify server certificates against the given trust store (system default when null)
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(truststore);

            // No key managers are given, so no client certificate is presented. Passing null for
            // the random source lets the context use its default.
            sslContext.init(null, trustManagerFactory.getTrustManagers(), null);
        }

        /**
         * Layers TLS over an existing connected socket, for example one reached through a proxy;
         * autoClose decides whether closing the TLS socket also closes the underlying one.
         */
        @Override
        public Socket createSocket(Socket socket, String host, int port,
                                   boolean autoClose) throws IOException {
            return sslContext.getSocketFactory().createSocket(socket, host,
                    port, autoClose);
        }

        /**
         * Returns an unconnected TLS socket from the same context, so sockets made either way use
         * the same trust configuration.
         */
        @Override
        public Socket createSocket() throws IOException {
            return sslContext.getSocketFactory().createSocket();
        }
    }
}
