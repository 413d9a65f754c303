/*
 * Declares two empty interfaces typed on each other: ItemCallback is a ViewMarker of DataCallback,
 * and DataCallback a BaseView of ItemCallback.
 */
package com.sohu.sohulive.activity.messagenotice.contract;

import com.sohu.sohulive.activity.mvp.BaseView;
import com.sohu.sohulive.activity.mvp.ViewMarker;

public interface NoticeCallbacks {

    interface ItemCallback extends ViewMarker<DataCallback> {
    }

    interface DataCallback<D> extends BaseView<ItemCallback> {
    }
}
