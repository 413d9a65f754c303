package com.sohu.sohulive.update;

public interface UpdateCallback {
    void isNeedUpdate(boolean isNeed);

    void cancelNormalUpdate();
}
