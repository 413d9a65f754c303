/*
 * Declares the calls a refresh component must accept from its layout: size and drag-progress
 * notifications, a finish call that returns an int, primary-color updates, and queries for its
 * View, its spinner style and a boolean. It also inherits every method of the interface it
 * extends.
 */
package com.scwang.smartrefresh.layout.a;

import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;
import android.view.View;

/**
 * 刷新组件
 */

@RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
public interface j extends com.scwang.smartrefresh.layout.d.f_2 {

    void a(@NonNull l layout, int height, int maxDragHeight);

    int a(@NonNull l layout, boolean success);

    void a(@NonNull k kernel, int height, int maxDragHeight);

    void a(float percent, int offset, int height, int maxDragHeight);

    void b(float percent, int offset, int height, int maxDragHeight);

    void a(float percent, int offset, int offsetMax);

    void b(l layout, int height, int maxDragHeight);

    void setPrimaryColors(@ColorInt int ... colors);

    @NonNull
    View getView();

    @NonNull
    com.scwang.smartrefresh.layout.b.c_2 getSpinnerStyle();

    boolean a();
}
