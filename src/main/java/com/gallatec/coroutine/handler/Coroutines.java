package com.gallatec.coroutine.handler;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.flow.BaseFlow;
import com.gallatec.coroutine.flow.FlowTask;

/**
 * Short form of CoroutineHandler: post posts, postDelayed posts after a delay, scheduleRepeating
 * repeats, toFlow turns a task into a flow.
 */
public final class Coroutines {
    private Coroutines() {
    }

    public static CoroutineJob post(Dispatcher dispatcher, Runnable runnable) {
        return CoroutineHandler.post(dispatcher, runnable);
    }

    public static CoroutineJob postDelayed(Dispatcher dispatcher, Runnable runnable, long delayMillis) {
        return CoroutineHandler.postDelayed(dispatcher, runnable, delayMillis);
    }

    public static CoroutineJob scheduleRepeating(Dispatcher dispatcher, Runnable runnable, long periodMillis) {
        return CoroutineHandler.scheduleRepeating(dispatcher, runnable, periodMillis);
    }

    public static <T> BaseFlow<T> toFlow(FlowTask<T> task) {
        return CoroutineHandler.toFlow(task);
    }
}
