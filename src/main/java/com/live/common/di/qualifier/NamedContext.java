/*
 * Qualifier that tells Context bindings apart by a name string, with the application context as
 * the default.
 */
package com.live.common.di.qualifier;

import android.support.annotation.NonNull;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * 用于区分不同类型的 context 对象.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Qualifier
public @interface NamedContext {

    /**
     * Marked with ContextQualifierMarker because its values come from ContextNames; bindings with
     * different names are distinct to Dagger.
     */
    @ContextNames.ContextQualifierMarker
    @NonNull String name() default ContextNames.APPLICATION_CONTEXT;
}
