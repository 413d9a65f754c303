package com.live.common.di.qualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 区分两种类型的 context
 */
public final class ContextNames {

    /**
     * Activity 类型的 context
     */
    public static final String ACTIVITY_CONTEXT = "activity";

    /**
     * Application 类型的 context
     */
    public static final String APPLICATION_CONTEXT = "application";

    /**
     * 标记 context 类型的取值
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ContextQualifierMarker {
    }
}
