// Stand-in for the older Tencent IM API's TIMCallBack (package com.tencent): the outcome of a call.
package com.tencent;

public interface TIMCallBack {

    void onError(int code, String desc);

    void onSuccess();
}
