/*
 * Wraps a View as a j by forwarding each call to the view only when the view itself implements j.
 * Otherwise calls do nothing and queries return 0, false or a spinner style derived from layout
 * params. The field a is package-visible, so the wrapper subclass in this package works on the
 * same view.
 */
package com.scwang.smartrefresh.layout.c;

import android.annotation.SuppressLint;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.j;
import com.scwang.smartrefresh.layout.api.k;
import com.scwang.smartrefresh.layout.api.l;

/**
 * SmartRefresh (智能刷新) - Wrapper
 */

@SuppressLint("RestrictedApi")
public class d_2 implements j {

    /**
     * 刷新视图
     */
    View a;
    /**
     * Spinner style cached for views that do not implement j; once it is set, later calls return
     * it without rereading the layout params.
     */
    private com.scwang.smartrefresh.layout.b.c_2 b;

    @Override
    @NonNull
    public View getView() {
        return a;
    }

    d_2(View wrapperView) {
        a = wrapperView;
    }

    @Override
    public int a(@NonNull l layout, boolean success) {
        if (a instanceof j) {
            return ((j) a).a(layout, success);
        }
        // A view that is not a j reports 0 from the finish call.
        return 0;
    }

    @Override
    @Deprecated
    public void setPrimaryColors(@ColorInt int... colors) {
        if (a instanceof j) {
            ((j) a).setPrimaryColors(colors);
        }
    }

    @NonNull
    @Override
    public com.scwang.smartrefresh.layout.b.c_2 getSpinnerStyle() {
        if (a instanceof j) {
            return ((j) a).getSpinnerStyle();
        } else if (b != null){
            return b;
        }
        // Falls back through the layout params: a style set on SmartRefreshLayout.LayoutParams
        // wins, otherwise the height decides.
        ViewGroup.LayoutParams lp = a.getLayoutParams();
        if (lp instanceof SmartRefreshLayout.LayoutParams) {
            // A null style is stored here as well, but the checks below still run and overwrite
            // it.
            b = ((SmartRefreshLayout.LayoutParams) lp).b;
            if (b != null){
                return b;
            }
        }
        if (lp != null) {
            // Height 0 or MATCH_PARENT gives Scale; for example, a view with WRAP_CONTENT height,
            // or with no layout params at all, ends up as Translate.
            if (lp.height == 0 || lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                return b = com.scwang.smartrefresh.layout.b.c_2.Scale;
            }
        }
        return b = com.scwang.smartrefresh.layout.b.c_2.Translate;
    }

    @Override
    public void a(@NonNull k kernel, int height, int maxDragHeight) {
        if (a instanceof j) {
            ((j) a).a(kernel, height, maxDragHeight);
        }
    }

    @Override
    public boolean a() {
        // Short-circuits to false for any view that is not a j, so the cast is never attempted.
        return a instanceof j && ((j) a).a();
    }

    @Override
    public void a(float percent, int offset, int height, int extendHeight) {
        if (a instanceof j) {
            ((j) a).a(percent, offset, height, extendHeight);
        }
    }

    @Override
    public void b(float percent, int offset, int height, int extendHeight) {
        if (a instanceof j) {
            ((j) a).b(percent, offset, height, extendHeight);
        }
    }

    @Override
    public void a(float percent, int offset, int offsetMax) {
        if (a instanceof j) {
            ((j) a).a(percent, offset, offsetMax);
        }
    }

    @Override
    public void b(l layout, int height, int extendHeight) {
        if (a instanceof j) {
            ((j) a).b(layout, height, extendHeight);
        }
    }

    @Override
    public void a(@NonNull l refreshLayout, int headHeight, int extendHeight) {
        if (a instanceof j) {
            ((j) a).a(refreshLayout, headHeight, extendHeight);
        }
    }

    @Override
    public void a(l refreshLayout, com.scwang.smartrefresh.layout.b.b_2 oldState, com.scwang.smartrefresh.layout.b.b_2 newState) {
        if (a instanceof j) {
            ((j) a).a(refreshLayout, oldState, newState);
        }
    }

}
