/*
 * Declares two empty reply interfaces typed on each other: ReplyCallback is a ViewMarker of
 * ReplyDataCallback, which is a BaseView of ReplyCallback.
 */
package com.sohu.sohulive.activity.messagenotice.contract;

import com.sohu.sohulive.activity.mvp.BaseView;
import com.sohu.sohulive.activity.mvp.ViewMarker;

public interface ReplyCallbacks {
    interface ReplyCallback extends ViewMarker<ReplyDataCallback> {
    }

    interface ReplyDataCallback<D> extends BaseView<ReplyCallback> {
    }
}
