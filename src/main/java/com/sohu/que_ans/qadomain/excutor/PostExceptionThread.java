/*
 * Supplies an RxJava Scheduler. Implementations must not return null.
 */
package com.sohu.que_ans.qadomain.excutor;

import android.support.annotation.NonNull;

import io.reactivex.Scheduler;

public interface PostExceptionThread {
    @NonNull
    Scheduler getScheduler();
}
