/*
 * Base class that stores a TaskExecutor and a Poster for subclasses, the same two dependencies
 * that Task's constructor takes.
 */
package com.live.common.basemodule.cleanmodule.core.presentation.base;

import com.live.common.basemodule.cleanmodule.core.domain.executor.Poster;
import com.live.common.basemodule.cleanmodule.core.domain.executor.TaskExecutor;

public abstract class TaskHost {

    protected TaskExecutor executor;
    protected Poster poster;

    public TaskHost(TaskExecutor executor, Poster poster) {
        this.executor = executor;
        this.poster = poster;
    }

}
