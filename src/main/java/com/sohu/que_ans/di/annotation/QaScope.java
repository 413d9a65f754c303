/*
 * Declares a custom scope annotation, retained at runtime and applied to UseCaseComponent.
 */
package com.sohu.que_ans.di.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface QaScope {}
