/*
 * Declares one method per activity lifecycle stage, from create and state saving through to
 * destroy, for objects that mirror an activity.
 */
package com.live.common.basemodule.callback;

import android.os.Bundle;

public interface ActivityCallbacks {

    void onActivityCreate(Bundle savedInstanceState);

    void onActivitySaveState(Bundle outState);

    void onActivityStart();

    void onActivityResume();

    void onActivityPause();

    void onActivityStop();

    void onActivityDestroy();
}
