/*
 * Custom Dagger scope; within a component annotated with it, scoped bindings are single instances.
 */
package com.sohu.que_ans.qapresenter.di.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface QaScope {
}
