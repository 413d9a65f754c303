/*
 * Declares renderer interfaces that a feed detail screen implements to redraw its people count and
 * its buttons for each viewer role and phase. The roles are host, paying user and free user.
 * Several methods come in Origin and Handled pairs: Origin gives the initial state, and Handled
 * gives the state after the user has acted. The caller decides which method runs.
 */
package com.sohu.sohulive.activity.feeddetail.base;

public interface FeedDetailRenderContract {

    interface PeopleNumRenderer {

        /**
         * 虚拟人数与本人拼接 e.g.1232人订阅
         */
        void renderPeopleNum();

        /**
         * 真实人数与本人拼接 e.g.9999人订阅
         */
        void renderRealPeopleNum();
    }

    /**
     * Declares the same two methods as PeopleNumRenderer, so one class can implement both
     * interfaces with a single pair of method bodies.
     */
    interface PeopleNumDisplay {

        /**
         * 虚拟人数与本人拼接 e.g.1232人订阅
         */
        void renderPeopleNum();

        /**
         * 真实人数与本人拼接 e.g.9999人订阅
         */
        void renderRealPeopleNum();
    }

    /**
     * Unlike BuyStateRenderer, the host has a single method here, with no Origin and Handled
     * split.
     */
    interface HostUserStateRenderer {

        /**
         * 主播状态，付费，非付费不变，也就是不用改变
         */
        void renderHost();

        /**
         * 非主播，付费用户
         */
        void renderUserPayOrigin();

        /**
         * 非主播，付费用户，点击过订阅或者差评按钮
         */
        void renderUserPayHandled();

        /**
         * 非主播，免费用户
         */
        void renderUserFree();
    }

    interface BuyStateRenderer {

        /**
         * 主播状态，付费，非付费
         */
        void renderHostOrigin();

        /**
         * 主播状态，点击过订阅或者差评按钮
         */
        void renderHostHandled();

        /**
         * 非主播，付费用户
         */
        void renderUserPayOrigin();

        /**
         * 非主播，付费用户，点击过订阅或者差评按钮
         */
        void renderUserPayHandled();

        /**
         * 非主播，免费用户
         */
        void renderUserFree();
    }

    /**
     * Methods are grouped by phase in the order preview, review, live. Preview and review each add
     * a host variant to their user variants, while the live phase has user methods only.
     */
    interface ReviewPreviewRenderer {

        /**
         * 预览期（直播启动后直播结束前），用户（订阅或者未订阅，无区别），显示订阅按钮
         */
        void renderPreviewUserOrigin();

        /**
         * 预览期（直播启动后直播结束前），用户（订阅或者未订阅，无区别），点击订阅或者未订阅，显示订阅按钮
         */
        void renderPreviewUserHandled();

        /**
         * 预览期（直播启动后直播结束前），当前主播，不显示订阅按钮
         */
        void renderPreviewHost();

        /**
         * 回看期（直播结束后视频处理完毕前），购买了回看才能进入回看，隐藏订阅按钮
         */
        void renderReviewUserPayOrigin();

        /**
         * 回看期（直播结束后视频处理完毕前），购买了回看才能进入回看，隐藏订阅按钮
         */
        void renderReviewUserPayHandled();

        /**
         * 回看期（直播结束后视频处理完毕前），用户（回看免费），显示差评按钮，隐藏订阅按钮
         */
        void renderReviewUserFree();

        /**
         * 回看期（直播结束后视频处理完毕前），当前主播，显示差评按钮，无订阅按钮
         */
        void renderReviewHost();

        /**
         * 直播期（直播开启前-直播结束后一段时间），用户，显示差评按钮，隐藏订阅按钮
         */
        void renderLiveUserPayOrigin();

        /**
         * 直播期（直播开启前-直播结束后一段时间），用户，显示差评按钮，隐藏订阅按钮
         */
        void renderLiveUserPayHandled();

        /**
         * 直播期（直播开启前-直播结束后一段时间），用户，显示差评按钮，隐藏订阅按钮
         */
        void renderLiveUserFree();

    }

    interface LivePeopleNumRenderer {

        /**
         * 预览期，用户数量（虚拟数量和用户一般），本人（订阅或者未订阅，无区别）
         */
        void renderLivePeopleNum();

        /**
         * 回看期，用户数量（虚拟数量和用户一般），本人（订阅或者未订阅，无区别）
         */
        void renderReviewPeopleNum();

        /**
         * 预览期，真实数量，不包括本人
         */
        void renderPreviewRealPeopleNum();

        /**
         * 回看期，真实数量，不包括本人
         */
        void renderReviewRealPeopleNum();

    }
}
