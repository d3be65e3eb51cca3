package com.gallatec.coroutine.handler;

import android.os.Handler;

import com.gallatec.coroutine.Dispatcher;

/**
 * Runs the Task2 items of one Dispatcher.
 */
public interface Scheduler2 {
    /** True while worker threads (or the looper) are alive. */
    boolean isRunning();

    /** False once shutdown was called. */
    boolean isActive();

    void setListener(Listener listener);

    /** Stops the worker threads; a later post starts them again. */
    void release();

    /** True when the tasks run on another thread than the poster's. */
    boolean isAsync();

    /** True when a task may run as soon as it is due, without waiting for a free worker. */
    boolean isImmediate();

    Dispatcher getDispatcher();

    /** True when nothing is queued or running. */
    boolean isIdle();

    /** Queues the task to run at its uptimeMillis. */
    boolean post(Task2 task);

    /** Removes a queued task. */
    void cancel(Runnable task);

    /** Stops for good; later posts are refused. */
    void shutdown();

    /** The handler of the looper the tasks run on, or null for a thread pool. */
    Handler getHandler();
}
