/*
 * Static entry point that forwards every call to the shared Scheduler.DEFAULT, so callers need no
 * scheduler instance. The static block reads Scheduler.DEFAULT, which initializes the interface
 * and builds its default scheduler when this class loads, not on the first post. This class keeps
 * no state of its own: clearing, pausing, thread count and idle delay all act on that one shared
 * scheduler and affect every caller.
 */
package com.gallatec.coroutine.handler;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.flow.BaseFlow;
import com.gallatec.coroutine.flow.FlowTask;

/**
 * 协程处理器,基于默认调度器。
 */
public final class CoroutineHandler {
    static {
        // 确保默认调度器已初始化
        Scheduler ignore = Scheduler.DEFAULT;
    }

    public static void clearQueue() {
        Scheduler.DEFAULT.clear();
    }

    /**
     * The varargs array is passed on as is; a call with no runnables passes an empty array.
     */
    public static CoroutineJob postAll(Dispatcher mode, Runnable... params) {
        return Scheduler.DEFAULT.postAll(mode, params);
    }

    public static CoroutineJob post(Dispatcher mode, Runnable runnable) {
        return Scheduler.DEFAULT.post(mode, runnable);
    }

    /**
     * The shared scheduler builds the flow; createFlow and launch below take the same path.
     */
    public static <T> BaseFlow<T> toFlow(FlowTask<T> runnable) {
        return Scheduler.DEFAULT.toFlow(runnable);
    }

    /**
     * Same as toFlow.
     */
    public static <T> BaseFlow<T> createFlow(FlowTask<T> runnable) {
        return Scheduler.DEFAULT.toFlow(runnable);
    }

    /**
     * Same as toFlow; the flow starts when execute is called on it.
     */
    public static <T> BaseFlow<T> launch(FlowTask<T> runnable) {
        return Scheduler.DEFAULT.toFlow(runnable);
    }

    public static CoroutineJob postDelayed(Dispatcher mode, Runnable runnable, long delayMillis) {
        return Scheduler.DEFAULT.postDelayed(mode, runnable, delayMillis);
    }

    /**
     * Runs the runnable once, after delayMillis (same as postDelayed).
     */
    public static CoroutineJob schedule(Dispatcher mode, Runnable runnable, long delayMillis) {
        return Scheduler.DEFAULT.postDelayed(mode, runnable, delayMillis);
    }

    /**
     * Runs the runnable once, after delayMillis (same as postDelayed).
     */
    public static CoroutineJob scheduleDelayed(Dispatcher mode, Runnable runnable, long delayMillis) {
        return Scheduler.DEFAULT.postDelayed(mode, runnable, delayMillis);
    }

    /**
     * periodMillis is handed to the shared scheduler as the repeat period; unlike postDelayed
     * there is no separate first delay argument.
     */
    public static CoroutineJob scheduleRepeating(Dispatcher mode, Runnable runnable, long periodMillis) {
        return Scheduler.DEFAULT.scheduleRepeating(mode, runnable, periodMillis);
    }

    public static boolean isIdle() {
        return Scheduler.DEFAULT.isIdle();
    }

    public static void setThreadCount(int threads) {
        Scheduler.DEFAULT.setThreadCount(threads);
    }

    public static void setIdleDelay(long ms) {
        Scheduler.DEFAULT.setIdleDelay(ms);
    }

    public static void setPaused(boolean paused) {
        Scheduler.DEFAULT.setPaused(paused);
    }
}
