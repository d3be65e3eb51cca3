package com.gallatec.coroutine.flow;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.handler.Scheduler;

/**
 * A task whose values are pushed from outside: each next(value) is delivered to the flow's
 * consumers on the flow's thread (thread(...), IO when unset), and next(error) goes to its error
 * consumer. Nothing runs on execute; values come only from next.
 */
public class PushTask<T> extends Task<T> {

    public void next(T value) {
        BaseFlow<T> flow = getObservable();
        if (flow == null || flow.isCancel()) {
            return;
        }
        Scheduler.DEFAULT.post(threadOf(flow), () -> {
            if (flow.isCancel()) {
                return;
            }
            try {
                flow.onSubscribe(value);
            } catch (Throwable t) {
                flow.onError(t);
            }
        });
    }

    public void next(Throwable error) {
        BaseFlow<T> flow = getObservable();
        if (flow == null || flow.isCancel()) {
            return;
        }
        Scheduler.DEFAULT.post(threadOf(flow), () -> flow.onError(error));
    }

    private static Dispatcher threadOf(BaseFlow<?> flow) {
        Dispatcher d = flow.getTaskDispatch();
        return d == null ? Dispatcher.IO : d;
    }

    @Override
    public void run() {
        // values are pushed with next
    }

    @Override
    public T submit() {
        return null;
    }
}
