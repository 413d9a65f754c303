package com.live.common.basemodule.fragment;

import android.support.v4.app.Fragment;

/**
 * Base of the app's fragments, as CommonActivity is of its activities.
 */
public class CommonFragment extends Fragment {

    /**
     * Returned for any subclass that does not override this, as in CommonActivity.
     */
    public String getPageName() {
        return "未命名";
    }
}
