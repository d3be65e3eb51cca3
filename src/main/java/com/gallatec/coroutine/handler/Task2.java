package com.gallatec.coroutine.handler;

import android.os.SystemClock;

import com.gallatec.coroutine.Dispatcher;

import java.util.concurrent.atomic.AtomicLong;

import core.BaseTask;
import core.Priority2;
import core.PriorityRunnable;

/**
 * One posted runnable: when it is due (uptimeMillis, on the SystemClock.uptimeMillis base), its
 * repeat period (0 = once), its priority and the job it belongs to.
 */
public class Task2 implements Runnable, Comparable<Task2> {
    private static final AtomicLong SEQUENCE = new AtomicLong();

    public final Runnable runnable;
    public final Dispatcher dispatcher;
    public final long period;
    public final Priority2 priority;
    public volatile long uptimeMillis;
    final long sequence = SEQUENCE.incrementAndGet();
    final CoroutineJob job;
    private final DefaultScheduler owner;
    private volatile boolean cancelled;

    Task2(DefaultScheduler owner, CoroutineJob job, Dispatcher dispatcher, Runnable runnable,
          long delayMillis, long period) {
        this.owner = owner;
        this.job = job;
        this.dispatcher = dispatcher;
        this.runnable = runnable;
        this.period = period;
        this.uptimeMillis = SystemClock.uptimeMillis() + Math.max(0, delayMillis);
        Priority2 p = runnable instanceof PriorityRunnable ? ((PriorityRunnable) runnable).getPriority() : null;
        this.priority = p == null ? Priority2.NORMAL : p;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    void cancel() {
        cancelled = true;
        owner.onTaskFinished(this, false);
    }

    /**
     * The scheduler of this task's dispatcher.
     */
    Scheduler2 scheduler() {
        return owner.schedulerFor(dispatcher);
    }

    @Override
    public void run() {
        if (cancelled) {
            owner.onTaskFinished(this, false);
            return;
        }
        if (runnable instanceof BaseTask) {
            ((BaseTask) runnable).markRun();
        }
        boolean again = period > 0;
        try {
            runnable.run();
        } finally {
            if (again && !cancelled) {
                uptimeMillis = SystemClock.uptimeMillis() + period;
                owner.onTaskFinished(this, true);
            } else {
                owner.onTaskFinished(this, false);
            }
        }
    }

    /**
     * Higher priority first, then first posted first.
     */
    @Override
    public int compareTo(Task2 o) {
        int c = o.priority.compareTo(priority);
        if (c != 0) {
            return c;
        }
        return Long.compare(sequence, o.sequence);
    }
}
