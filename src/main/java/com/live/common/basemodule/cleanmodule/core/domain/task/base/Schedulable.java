/*
 * Contract for work that is started through a single schedule call.
 */
package com.live.common.basemodule.cleanmodule.core.domain.task.base;

public interface Schedulable {

    void schedule();

}
