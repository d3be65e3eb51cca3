package com.gallatec.coroutine.flow;

import android.util.Log;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.handler.CoroutineJob;
import com.gallatec.coroutine.handler.Scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A flow of values made by a task. thread(d) picks where the task runs (IO when unset); each
 * subscribe adds a consumer, delivered on its own dispatcher, else on the flow's dispatcher, else
 * on the thread that produced the value; error(...) sets the consumer of failures. Nothing runs
 * until execute (or executeDelay / executeTime) is called, except for pushed flows (PushTask).
 */
public class BaseFlow<T> implements CancellableFlow<T> {
    private static final String TAG = "BaseFlow";

    /** The flow this one was mapped from, or null for a source flow. */
    protected BaseFlow<?> preObservable;
    /** The task that produces the values (source flows only). */
    protected FlowTask<?> task;
    /** Default dispatcher for delivering values and errors, or null for the producing thread. */
    protected volatile Dispatcher dispatcher;
    /** When set, every failure seen by this flow is kept here. */
    protected BlockingDeque<Throwable> troubles;

    private final List<Subscriber<T>> subscribers = new CopyOnWriteArrayList<>();
    private final List<BaseFlow<?>> children = new CopyOnWriteArrayList<>();
    private volatile Dispatcher taskDispatch;
    private volatile Dispatcher errorDispatcher;
    private volatile ErrorConsumer<Throwable> error;
    private volatile boolean cancelled;
    private volatile CoroutineJob job;

    private static final class Subscriber<T> {
        final Dispatcher dispatcher;
        final ValueConsumer<? super T> consumer;

        Subscriber(Dispatcher dispatcher, ValueConsumer<? super T> consumer) {
            this.dispatcher = dispatcher;
            this.consumer = consumer;
        }
    }

    protected BaseFlow() {
    }

    public BaseFlow(FlowTask<T> task) {
        this.task = task;
        if (task != null) {
            task.setObservable(this);
            task.setStackTraceExtra(new Throwable().getStackTrace());
        }
    }

    // ---- building ----

    /**
     * Runs the task on the given dispatcher.
     */
    public synchronized BaseFlow<T> thread(Dispatcher dispatcher) {
        this.taskDispatch = dispatcher;
        return this;
    }

    public BaseFlow<T> subscribe(ValueConsumer<? super T> consumer) {
        return subscribe(null, consumer);
    }

    public BaseFlow<T> subscribe(Dispatcher dispatcher, ValueConsumer<? super T> consumer) {
        if (consumer != null) {
            subscribers.add(new Subscriber<>(dispatcher, consumer));
        }
        return this;
    }

    public BaseFlow<T> error(ErrorConsumer<? extends Throwable> consumer) {
        return error(null, consumer);
    }

    @SuppressWarnings("unchecked")
    public synchronized BaseFlow<T> error(Dispatcher dispatcher, ErrorConsumer<? extends Throwable> consumer) {
        this.errorDispatcher = dispatcher;
        this.error = (ErrorConsumer<Throwable>) consumer;
        return this;
    }

    /**
     * A flow of the mapped values. Executing or cancelling it executes or cancels this flow; this
     * flow's failures reach it too.
     */
    public synchronized <F> BaseFlow<F> map(Mapper<T, F> converter) {
        BaseFlow<F> child = new BaseFlow<>();
        child.preObservable = this;
        children.add(child);
        subscribe(value -> {
            if (child.isCancel()) {
                return;
            }
            F mapped;
            try {
                mapped = converter.apply(value);
            } catch (Throwable t) {
                child.onError(t);
                return;
            }
            child.onSubscribe(mapped);
        });
        return child;
    }

    // ---- state ----

    public ErrorConsumer<Throwable> getError() {
        return error;
    }

    public Dispatcher getErrorDispatcher() {
        return errorDispatcher;
    }

    /**
     * The dispatcher values are delivered on: the flow's own, else the one of the last consumer
     * that named one, else null.
     */
    public Dispatcher getDispatcher() {
        Dispatcher d = dispatcher;
        if (d != null) {
            return d;
        }
        for (int i = subscribers.size() - 1; i >= 0; i--) {
            Dispatcher s = subscribers.get(i).dispatcher;
            if (s != null) {
                return s;
            }
        }
        return null;
    }

    /**
     * The dispatcher the task runs on (inherited from the flow this one was mapped from), or null.
     */
    public Dispatcher getTaskDispatch() {
        Dispatcher d = taskDispatch;
        if (d == null && preObservable != null) {
            d = preObservable.getTaskDispatch();
        }
        return d;
    }

    protected synchronized FlowTask<?> getTask() {
        if (preObservable != null) {
            return preObservable.getTask();
        }
        return task;
    }

    @Override
    public boolean isCancel() {
        return cancelled;
    }

    // ---- running ----

    public synchronized BaseFlow<T> execute() {
        return start(0, 0);
    }

    public synchronized BaseFlow<T> execute(Dispatcher dispatcher) {
        thread(dispatcher);
        return start(0, 0);
    }

    /**
     * Runs the task once, after delayMillis.
     */
    public synchronized BaseFlow<T> executeDelay(Dispatcher dispatcher, long delayMillis) {
        thread(dispatcher);
        return start(Math.max(0, delayMillis), 0);
    }

    /**
     * Runs the task every periodMillis (the first time one period from now) until cancelled; each
     * run delivers its value.
     */
    public synchronized BaseFlow<T> executeTime(Dispatcher dispatcher, long periodMillis) {
        thread(dispatcher);
        return start(0, periodMillis);
    }

    private BaseFlow<T> start(long delay, long period) {
        if (cancelled) {
            return this;
        }
        if (preObservable != null && preObservable.getTaskDispatch() == null && taskDispatch != null) {
            preObservable.thread(taskDispatch);
        }
        FlowTask<?> t = getTask();
        if (t == null) {
            return this;
        }
        Dispatcher d = getTaskDispatch();
        if (d == null) {
            d = Dispatcher.IO;
        }
        if (period > 0) {
            job = Scheduler.DEFAULT.scheduleRepeating(d, t, period);
        } else if (delay > 0) {
            job = Scheduler.DEFAULT.postDelayed(d, t, delay);
        } else {
            job = Scheduler.DEFAULT.post(d, t);
        }
        return this;
    }

    @Override
    public synchronized void cancel() {
        cancelled = true;
        CoroutineJob j = job;
        job = null;
        if (j != null) {
            j.cancel();
        }
        if (preObservable != null) {
            preObservable.cancel();
        }
    }

    // ---- delivery ----

    /**
     * Delivers one value to every consumer. A consumer that throws stops the delivery and its
     * failure goes to onError.
     */
    protected void onSubscribe(T value) {
        if (cancelled) {
            return;
        }
        for (Subscriber<T> s : new ArrayList<>(subscribers)) {
            Dispatcher d = s.dispatcher != null ? s.dispatcher : dispatcher;
            if (d == null) {
                try {
                    s.consumer.accept(value);
                } catch (Throwable t) {
                    onError(t);
                    return;
                }
            } else {
                Scheduler.DEFAULT.post(d, () -> {
                    if (cancelled) {
                        return;
                    }
                    try {
                        s.consumer.accept(value);
                    } catch (Throwable t) {
                        onError(t);
                    }
                });
            }
        }
    }

    /**
     * Passes a failure to the error consumer (on its dispatcher) and to the flows mapped from this
     * one; without any, it is logged.
     */
    protected void onError(Throwable throwable) {
        if (cancelled) {
            return;
        }
        BlockingDeque<Throwable> trouble = troubles;
        if (trouble != null) {
            trouble.offer(throwable);
        }
        ErrorConsumer<Throwable> consumer = error;
        if (consumer != null) {
            Dispatcher d = errorDispatcher != null ? errorDispatcher : dispatcher;
            if (d == null) {
                consumer.onError(throwable);
            } else {
                Scheduler.DEFAULT.post(d, () -> consumer.onError(throwable));
            }
        } else if (children.isEmpty()) {
            FlowTask<?> t = getTask();
            StackTraceElement[] where = t == null ? null : t.getStackTraceExtra();
            Log.w(TAG, "flow failed with no error consumer" + (where != null && where.length > 1
                    ? " (created at " + where[1] + ")" : ""), throwable);
        }
        for (BaseFlow<?> child : children) {
            child.onError(throwable);
        }
    }
}
