/*
 * Holds the string identifiers for tracked button clicks, grouped by screen: login, publishing,
 * income, settings, sharing, detail pages, live room, home tabs and the personal page. Every field
 * is a compile-time String constant, so callers get the literal inlined and must be recompiled
 * when a value changes. Each value is its field name in lower case, and new entries should follow
 * the same pattern.
 */
package com.live.common.event;

/**
 *  点击按钮 track 事件
 */
public class ButtonEvents {

    /**
     * This is the cancel click on the login page; the matching authorize click is LOGIN_BIND near
     * the end of the class.
     */
    public static final String LOGIN_BIND_CANCEL = "login_bind_cancel";       // 登录页面取消登录按钮

    //我的设置
    public static final String ME_SETTINGS_BUTTON = "me_settings_button";    // 设置按钮

    // 发布
    public static final String LIVE_RELEASE_BUTTON = "live_release_button";      // 竖屏直播开始发布
    /**
     * The vertical and horizontal values record the choice of orientation, while
     * LIVE_RELEASE_BUTTON above records the publish step of a vertical broadcast.
     */
    public static final String LIVE_VERTICAL_BUTTON = "live_vertical_button";     // 竖屏直播按钮
    public static final String LIVE_HORIZONTAL_BUTTON = "live_horizontal_button";   // 横屏放送按钮
    /**
     * This belongs to the publishing group but has no ME_ prefix, unlike the ME_WORK_ entries that
     * follow it.
     */
    public static final String VIDEO_RELEASE_BUTTON = "video_release_button";     // 视频做品发布按钮
    /**
     * The ME_WORK_ entries share their prefix with ME_WORK_BUTTON further down, so searching for
     * me_work_ finds every click in the works flow.
     */
    public static final String ME_WORK_VIDEO_BUTTON = "me_work_video_button";     // 拍视频作品
    public static final String ME_WORK_ALBUM_BUTTON = "me_work_album_button";     // 上传图片作品
    public static final String ME_WORK_MAKEALBUM_BUTTON = "me_work_makealbum_button";// 制作专辑
    /**
     * This pairs with ME_WORK_MAKEALBUM_BUTTON: the first records making an album and this one
     * records publishing it.
     */
    public static final String ME_WORK_ALBUM_RELEASE_BUTTON = "me_work_album_release_button";// 专辑发布

    /**
     * It has no _BUTTON suffix even though it is a button click. The suffix is not used
     * consistently across this class, so match values by the full string.
     */
    public static final String ME_ASK_OPEN = "me_ask_open";                      // 我的设置--问答开通

    // 收益
    public static final String ME_INCOME_DETAIL_BUTTON = "me_income_detail_button";   // 收益明细
    public static final String ME_INCOME_EXCHANGE = "me_income_exchange";        // 收益兑换按钮
    /**
     * Each confirm value is the opening click with _confirm added, so exchange and withdraw each
     * record two steps: the button and its confirmation.
     */
    public static final String ME_INCOME_EXCHANGE_CONFIRM = "me_income_exchange_confirm";    // 收益兑换 确定按钮
    public static final String ME_INCOME_WITHDRAW = "me_income_withdraw";        // 提现按钮
    public static final String ME_INCOME_WITHDRAW_CONFIRM = "me_income_withdraw_confirm";    // 提现 确定按钮

    // 我的设置
    public static final String SETTINGS_CLEAR = "settings_clear";          // 缓存清理 提示弹框 是
    /**
     * Logout is grouped with cache clearing under settings; SETTINGS_CLEAR records only the yes
     * answer in the clearing prompt.
     */
    public static final String SETTINGS_LOGOUT = "settings_logout";          // 退出登录

    // 分享
    public static final String SHARE_WECHAT = "share_wechat";             // 分享到微信朋友
    /**
     * The SHARE_ values name only the target channel. The screen the share started from is not
     * part of the string, unlike DETAIL_SHARE or the LIVEROOM_ share entries.
     */
    public static final String SHARE_FRIENDS = "share_friends";            // 分享到微信朋友圈
    public static final String SHARE_QQ = "share_qq";                 // 分享到QQ
    public static final String SHARE_QZONE = "share_qzone";              // 分享到QQ空间
    public static final String SHARE_WEIBO = "share_weibo";              // 分享到微博
    /**
     * Copying the link counts as one more share target in the same SHARE_ family.
     */
    public static final String SHARE_LINK = "share_link";               // 分享复制链接

    // 详情页
    public static final String DETAIL_BACK = "detail_back";               // 通用返回到首页
    /**
     * DETAIL_BACK and HOME_BUTTON both lead to the home page but are separate strings, so the two
     * routes are counted apart.
     */
    public static final String DETAIL_DISPLAY = "detail_display";            // 详情页的秀场icon按钮
    public static final String HOME_BUTTON = "home_button";               // 点击返回到首页按钮

    // 主播
    public static final String PROFILE_UNFOLLOW = "profile_unfollow";         // 取消关注
    /**
     * Asking from an anchor profile records two steps, PROFILE_ASK and then PROFILE_ASK_SUBMIT.
     * The profile follow click, PROFILE_FOLLOW, is listed further down, apart from
     * PROFILE_UNFOLLOW.
     */
    public static final String PROFILE_ASK = "profile_ask";              // 去提问
    public static final String PROFILE_ASK_SUBMIT = "profile_ask_submit";       // 提问提交

    // 余额兑换
    public static final String ME_BALANCE_DETAIL_BUTTON = "me_balance_detail_button";             // 余额兑换明细
    /**
     * The balance values share the me_balance_ prefix with ME_BALANCE_BUTTON, which is listed
     * under the personal page.
     */
    public static final String ME_BALANCE_PAY = "me_balance_pay";                          // 余额兑换支付按钮

    // wifi 流量
    public static final String WINDOW_WIFI_CONTINUE = "window_wifi_continue";             // 继续
    /**
     * The wifi prompt records continue and cancel as two separate values rather than one value
     * carrying the choice.
     */
    public static final String WINDOW_WIFI_CANCEL = "window_wifi_cancel";               // 取消
    /**
     * The live-interrupt prompt follows the same continue and cancel split under the WINDOW_
     * prefix.
     */
    public static final String WINDOW_INTERRUPT_LIVE_CONTINUE = "window_interrupt_live_continue";   // 直播打断 继续观看不显示提示
    public static final String WINDOW_INTERRUPT_LIVE_CANCEL = "window_interrupt_live_cancel";     // 直播打断 显示提示

    // 详情页 点击小图 观看预告片视频播放按钮
    public static final String DETAIL_REPLAY_WATCH_TRAILER = "detail_replay_watch_trailer";     // 直播视频回放页

    /**
     * Trailer clicks are split by page type into five values, all ending in _watch_trailer, so a
     * new page type needs its own value here.
     */
    public static final String DETAIL_PREVIEW_WATCH_TRAILER = "detail_preview_watch_trailer";    // 直播视频预告页
    public static final String DETAIL_LIVE_WATCH_TRAILER = "detail_live_watch_trailer";       // 直播页面
    public static final String DETAIL_VIDEO_WATCH_TRAILER = "detail_video_watch_trailer";      // 短视频页
    public static final String DETAIL_ALBUM_WATCH_TRAILER = "detail_album_watch_trailer";      // 专辑详情页 --- 列表项

    // 详情页
    public static final String DETAIL_PORTRAIT_BUTTON = "detail_portrait_button";          // 点击头像
    /**
     * Follow and unfollow are separate strings here, as they are for the live-room card pair and
     * for the profile pair.
     */
    public static final String DETAIL_FOLLOW_BUTTON = "detail_follow_button";             // 关注
    public static final String DETAIL_UNFOLLOW_BUTTON = "detail_unfollow_button";           // 取消关注
    public static final String DETAIL_RELATED_BUTTON = "detail_related_button";            // 点击相关项目fragment的项目
    public static final String DETAIL_SHARE = "detail_share";                    // 详情页分享按钮

    /**
     * Each _watch value matches a _watch_trailer value by page type: one records the main play
     * click and the other records the trailer click.
     */
    public static final String DETAIL_LIVE_WATCH = "detail_live_watch";              // 直播开始观看
    public static final String DETAIL_PREVIEW_WATCH = "detail_preview_watch";           // 直播预告页点击观看预告 按钮
    public static final String DETAIL_REPLAY_WATCH = "detail_replay_watch";            // 直播回放点击观看回放按钮
    public static final String DETAIL_VIDEO_WATCH = "detail_video_watch";             // 短视频龙虎榜点击观看视频
    public static final String DETAIL_ALBUM_WATCH = "detail_album_watch";             // 专辑详情点击观看专辑

    /**
     * Purchase-related clicks on detail pages (album, pay and charge) each get their own value.
     */
    public static final String DETAIL_ALBUM_STOPSELLING = "detail_album_stopselling";       // 专辑详情点击立即兑换按钮
    public static final String DETAIL_PAY = "detail_pay";                      // 详情页确定项目支付按钮
    public static final String DETAIL_CHARGE = "detail_charge";                   // 充值

    // 直播间
    public static final String LIVEROOM_AUDIENCE_FOLLOW = "liveroom_audience_follow";            // 观众端 直播间连麦预告关注按钮
    /**
     * Audience-side live room values all start with liveroom_audience_, and the card entries add
     * card_ after that.
     */
    public static final String LIVEROOM_AUDIENCE_PORTRAIT = "liveroom_audience_portrait";          // 主播信息栏点击头像
    public static final String LIVEROOM_AUDIENCE_CARD_FOLLOW = "liveroom_audience_card_follow";        // 主播信息卡关注按钮
    public static final String LIVEROOM_AUDIENCE_CARD_UNFOLLOW = "liveroom_audience_card_unfollow";      // 主播信息卡取关按钮
    public static final String LIVEROOM_AUDIENCE_COMMENT = "liveroom_audience_comment";            // 观看点击评论
    public static final String LIVEROOM_AUDIENCE_CARD_PROFILE = "liveroom_audience_card_profile";      // 主播信息卡点击主播主页
    public static final String LIVEROOM_AUDIENCE_CLOSE = "liveroom_audience_close";              // 观众端 点击关闭按钮
    public static final String LIVEROOM_AUDIENCE_SHARE = "liveroom_audience_share";              // 观众端 点击展开更多按钮
    public static final String LIVEROOM_AUDIENCE_END_REPLAY = "liveroom_audience_end_replay";         // 观众端 点击回看按钮
    /**
     * Like LIVEROOM_ANCHOR_END_SHARE below, the name marks a share from the end page, here on the
     * audience side.
     */
    public static final String LIVEROOM_AUDIENCE_END_SHARE = "liveroom_audience_end_share";          // 观众端

    /**
     * Anchor-side clicks use liveroom_anchor_, so audience and anchor actions can be told apart by
     * prefix alone.
     */
    public static final String LIVEROOM_ANCHOR_CLOSE = "liveroom_anchor_close";               // 主播端 点击关闭按钮
    public static final String LIVEROOM_ANCHOR_END_SHARE = "liveroom_anchor_end_share";          // 主播端 结束页分享

    // 主播主页
    public static final String PROFILE_FOLLOW = "profile_follow";                // 关注

    // 首页一级页面
    public static final String FOLLOW_BUTTON = "follow_button";                   // 关注
    /**
     * The home tab values carry no screen prefix, so they must stay distinct from the prefixed
     * values used inside each tab.
     */
    public static final String RELEASE_BUTTON = "release_button";                  // 发现
    public static final String ASK_BUTTON = "ask_button";                      // 问答
    public static final String ME_BUTTON = "me_button";                       // 我

    // 发现
    public static final String POPULAR = "popular";                        // 发现页的潮流按钮
    /**
     * The discover-page values also carry no screen prefix and are identified by their bare names
     * alone.
     */
    public static final String CHANNEL_SWITCH = "channel_switch";               // 发现页频道栏按钮
    public static final String SEARCH_BUTTON = "search_button";                  // 发现页搜索按钮

    // 关注
    public static final String FOLLOW_RECOMMAND = "follow_recommand";             // 关注页的强烈推荐按钮
    /**
     * This is the follow button on the follow tab, distinct from FOLLOW_BUTTON, which records the
     * tab itself.
     */
    public static final String FOLLOW_FOLLOW = "follow_follow";                  // 关注页的关注按钮

    /**
     * These are the three content-type buttons on the follow tab, with one value each for preview,
     * live and video.
     */
    public static final String PREVIEW_BUTTON = "preview_button";                 // 关注页的预告按钮
    public static final String LIVE_BUTTON = "live_button";                     // 关注页的直播按钮
    public static final String VIDEO_BUTTON = "video_button";                    // 关注页的视频按钮

    // 问答
    public static final String QUESTION = "question";                          // 问答页的提问按钮
    /**
     * QUESTION and ANSWER are the ask tab buttons, separate from PROFILE_ASK on an anchor profile.
     */
    public static final String ANSWER = "answer";                            // 问答页的回答按钮
    public static final String USERPROFILE = "userprofile";                        // 问答页 点击头像

    // 我的
    public static final String ME_FOLLOW_BUTTON = "me_follow_button";              // 我的关注
    /**
     * These are the personal page entry points, and several share a prefix with the detailed
     * groups above, such as me_work_, me_income_ and me_balance_.
     */
    public static final String ME_FOLLOWER_BUTTON = "me_follower_button";             // 我的粉丝
    public static final String ME_WORK_BUTTON = "me_work_button";                  // 作品
    public static final String ME_ASK_BUTTON = "me_ask_button";                    // 问答
    public static final String ME_BALANCE_BUTTON = "me_balance_button";               // 余额
    public static final String ME_INCOME_BUTTON = "me_income_button";               //  收益
    public static final String ME_PURCHASE_BUTTON = "me_purchase_button";             // 购买
    public static final String ME_HISTORY_BUTTON = "me_history_button";              // 播放历史


    public static final String LOGIN_BIND = "login_bind";                // 登录授权页面 button
    /**
     * Together with LIVE_RELEASE_BUTTON and VIDEO_RELEASE_BUTTON, this forms the family of values
     * ending in _release_button.
     */
    public static final String PREVIEW_RELEASE_BUTTON = "preview_release_button";          // 直播预告发布按钮
}
