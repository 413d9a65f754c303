/*
 * Groups three click callback interfaces for a feed detail screen: general view clicks, play
 * clicks, and live room clicks that vary by phase and by whether the viewer is the host, a paying
 * user or a free user.
 */
package com.sohu.sohulive.activity.feeddetail.base;

public interface FeedDetailClickContract {

    interface ViewClickCallback {

        void clickHostOffTheShelf();

        void clickUserView();

        void clickUserPayBuyView();
    }

    interface PlayClickCallback {

        void clickPlay();

        void clickUserPayBuyPlay();
    }

    /**
     * Method names encode the phase (Preview, Review, Live) and the viewer role. Only the preview
     * phase separates subscribed from unsubscribed users.
     */
    interface RoomClickCallback {

        /**
         * 点击主播视角，预览期时底部订阅按钮显示，差评按钮隐藏
         */
        void clickPreviewHost();

        /**
         * 点击非主播，付费用户，预览期时底部订阅按钮显示，差评按钮隐藏
         */
        void clickPreviewUserUnSubscribe();

        /**
         * 点击非主播，付费用户，预览期时底部订阅按钮隐藏，差评按钮显示
         */
        void clickPreviewUserSubscribe();

        /**
         * 点击非主播，付费用户，回看期时，付费按钮显示（需要更换按钮显示），差评按钮隐藏，播放按钮不显示（触发显示）
         */
        void clickReviewUserPayBuyPlay();

        /**
         * 点击非主播，免费用户，回看期时，付费按钮隐藏，差评按钮显示,播放按钮不显示（触发显示）
         */
        void clickReviewPlay();

        /**
         * 点击非主播，付费用户，直播期时，付费按钮显示（需要更换按钮文字），差评按钮显示，播放按钮不显示（触发显示）
         */
        void clickLiveUserPayBuyPlay();

        /**
         * 点击非主播，免费用户，直播期时，付费按钮隐藏，差评按钮显示，播放按钮不显示（触发显示）
         */
        void clickLiveUserPlay();
    }
}
