/*
 * Executor extended with post, delayed, repeating and flow operations, each taking a Dispatcher
 * that selects where the work runs, plus tuning and pause controls.
 */
package com.gallatec.coroutine.handler;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.flow.BaseFlow;
import com.gallatec.coroutine.flow.FlowTask;

import java.util.concurrent.Executor;

public interface Scheduler extends Executor {

    void clear();

    CoroutineJob postAll(Dispatcher dispatcher, Runnable... params);

    CoroutineJob post(Dispatcher dispatcher, Runnable runnable);

    <T> BaseFlow<T> toFlow(FlowTask<T> runnable);

    CoroutineJob postDelayed(Dispatcher dispatcher, Runnable runnable, long delayMillis);

    CoroutineJob scheduleRepeating(Dispatcher dispatcher, Runnable runnable, long periodMillis);

    boolean isIdle();

    void setThreadCount(int threads);

    void setIdleDelay(long ms);

    void setPaused(boolean paused);

    /**
     * Interface fields are implicitly static and final, so this one DefaultScheduler is created
     * when the interface initializes and is shared by all users.
     */
    Scheduler DEFAULT = new DefaultScheduler();
}
