/*
 * Fragment that defers loading until it is both visible to the user and has a created view,
 * whichever comes second. Each time both hold, onLoad runs, and onFirstLoad runs only with the
 * first such load. Visibility changes also fire onVisible or onInvisible.
 */
package com.live.common.basemodule.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * 描述  延时加载的Fragment
 */

public class LazyFragment extends CommonFragment {

    private boolean visible;
    private boolean viewCreated;
    private boolean loaded;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads back the hint that super just stored. tryLoad runs before onVisible, so onLoad
        // precedes onVisible for the same change.
        if (getUserVisibleHint()) {
            visible = true;
            tryLoad();
            onVisible();
        } else {
            visible = false;
            onInvisible();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        tryLoad();
    }

    private void tryLoad() {
        // Example: a true hint before the view exists does nothing; onViewCreated then triggers
        // onLoad and onFirstLoad. A later true hint runs onLoad only, because loaded stays true.
        // Without setUserVisibleHint(true), visible stays false and neither hook runs.
        if (visible && viewCreated) {
            onLoad();
            if (!loaded) {
                onFirstLoad();
                loaded = true;
            }
        }
    }

    protected void onFirstLoad(){

    }

    protected void onLoad(){

    }



    protected void onVisible(){

    }

    protected void onInvisible(){

    }
}
