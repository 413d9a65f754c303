// Stand-in for Tencent IM's TIMValueCallBack: the outcome of a call that returns a value.
package com.tencent.imsdk;

public interface TIMValueCallBack<T> {

    void onError(int code, String desc);

    void onSuccess(T value);
}
