/*
 * Process-wide singleton that runs Task objects on a ThreadPoolExecutor. submit wraps each task in
 * a Runnable that calls run and then markFinished. The flags are reset whether run returns or
 * throws. The queue of waiting work is a static field shared with the pool, so size can report
 * pending tasks and shutdown can empty it before stopping the workers.
 */
package com.live.common.basemodule.cleanmodule.core.domain.executor.impl;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import com.live.common.basemodule.cleanmodule.core.domain.executor.TaskExecutor;
import com.live.common.basemodule.cleanmodule.core.domain.task.base.Task;

public class ThreadPoolTaskExecutor implements TaskExecutor {

    private static volatile ThreadPoolTaskExecutor instance;
    private static final int cpuCount = Runtime.getRuntime().availableProcessors();
    /**
     * Clamped to 2..4 core threads: with 8 CPUs min(7, 4) gives 4; with 2 CPUs min(1, 4) gives 1,
     * which max raises to 2.
     */
    private static final int corePoolSize = Math.max(2, Math.min(cpuCount - 1, 4));
    /**
     * With 8 CPUs this is 17.
     */
    private static final int maxPoolSize = cpuCount * 2 + 1;
    private static final int keepAliveSeconds = 30;
    private static final TimeUnit timeUnit = TimeUnit.SECONDS;
    /**
     * Unbounded, so execute queues a task instead of rejecting it while core threads are busy.
     */
    private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
    private ThreadPoolExecutor executor;


    private ThreadPoolTaskExecutor() {
        executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize,
                keepAliveSeconds, timeUnit, workQueue);
    }

    public static TaskExecutor getInstance(){
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from each building a pool. volatile makes the fully built
        // object visible to other threads.
        if(instance == null){
            synchronized (ThreadPoolTaskExecutor.class) {
                if(instance == null){
                    instance = new ThreadPoolTaskExecutor();
                }
            }
        }
        return instance;
    }


    @Override
    public void submit(final Task task) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    // Runs even if run throws; the exception then reaches the thread's
                    // uncaught exception handler.
                    task.markFinished();
                }
            }
        });

    }

    @Override
    public int size() {
        // Counts only tasks still waiting in the queue, not those already running on a worker.
        return workQueue.size();
    }

    @Override
    public void shutdown() {
        // Clearing first drops waiting tasks, so their wrappers never run and never reach
        // markFinished. shutdownNow then interrupts running workers.
        workQueue.clear();
        executor.shutdownNow();
    }
}
