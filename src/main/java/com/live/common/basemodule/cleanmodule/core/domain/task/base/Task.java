/*
 * Base class for background work. schedule marks the task queued and hands it to its TaskExecutor,
 * which later calls run. The running and queued flags are volatile because the scheduling thread
 * and the worker write them, and isQueued reads them.
 */
package com.live.common.basemodule.cleanmodule.core.domain.task.base;

import com.live.common.basemodule.cleanmodule.core.domain.executor.Poster;
import com.live.common.basemodule.cleanmodule.core.domain.executor.TaskExecutor;

public abstract class Task implements Schedulable{

    protected volatile boolean running;
    protected volatile boolean queued;

    protected TaskExecutor executor;
    protected Poster poster;

    public Task(TaskExecutor executor, Poster poster) {
        this.executor = executor;
        this.poster = poster;
    }

    public void markStarted() {
        running = true;
        queued = false;
    }

    public boolean isQueued() {
        return queued;
    }



    public void markFinished() {
        queued = false;
        running = false;
    }

    @Override
    public void schedule() {
        // Set before submit; if it were set after, a fast worker could finish and clear it first,
        // leaving the task marked queued.
        queued = true;
        executor.submit(this);
    }


    // 在线程池中执行的任务内容
    public abstract void run();

}
