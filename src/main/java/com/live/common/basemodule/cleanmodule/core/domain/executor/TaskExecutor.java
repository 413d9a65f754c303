/*
 * Contract for running Task objects, reporting a count, and shutting the runner down.
 */
package com.live.common.basemodule.cleanmodule.core.domain.executor;

import com.live.common.basemodule.cleanmodule.core.domain.task.base.Task;

public interface TaskExecutor {

    void submit(Task task);

    int size();

    void shutdown();

}
