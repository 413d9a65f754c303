// Stand-in for the older Tencent IM API's TIMManager (package com.tencent): logs in to the in-process IM service of com.tencent.imsdk.
package com.tencent;

import com.tencent.imsdk.TIMUserConfig;

public class TIMManager {

    private static final TIMManager INSTANCE = new TIMManager();

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public void login(int sdkAppId, TIMUser user, String userSig, final TIMCallBack callback) {
        com.tencent.imsdk.TIMManager.getInstance().login(user.getIdentifier(), userSig, new TIMUserConfig(),
                new com.tencent.imsdk.TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        callback.onError(code, desc);
                    }

                    @Override
                    public void onSuccess() {
                        callback.onSuccess();
                    }
                });
    }
}
