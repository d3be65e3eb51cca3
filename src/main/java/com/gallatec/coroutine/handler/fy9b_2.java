package com.gallatec.coroutine.handler;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.flow.BaseFlow;
import com.gallatec.coroutine.flow.FlowTask;

/**
 * Short form of CoroutineHandler: fy8c posts, fyad posts after a delay, fycf repeats, fy9b turns a
 * task into a flow.
 */
public final class fy9b_2 {
    private fy9b_2() {
    }

    public static CoroutineJob fy8c(Dispatcher dispatcher, Runnable runnable) {
        return CoroutineHandler.post(dispatcher, runnable);
    }

    public static CoroutineJob fyad(Dispatcher dispatcher, Runnable runnable, long delayMillis) {
        return CoroutineHandler.postDelayed(dispatcher, runnable, delayMillis);
    }

    public static CoroutineJob fycf(Dispatcher dispatcher, Runnable runnable, long periodMillis) {
        return CoroutineHandler.scheduleRepeating(dispatcher, runnable, periodMillis);
    }

    public static <T> BaseFlow<T> fy9b(FlowTask<T> task) {
        return CoroutineHandler.toFlow(task);
    }
}
