package com.gallatec.coroutine.handler;

import android.util.Log;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.flow.BaseFlow;
import com.gallatec.coroutine.flow.FlowTask;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * The scheduler behind CoroutineHandler: MAIN runs on the main looper, IO on a pool of worker
 * threads (4 by default), BACKGROUND on one worker thread. Paused, it keeps posted tasks back
 * until it is resumed. Idle worker threads are released after the idle delay.
 */
public class DefaultScheduler implements Scheduler {
    private static final String TAG = "DefaultScheduler";
    private static final int DEFAULT_IO_THREADS = 4;
    private static final long DEFAULT_IDLE_DELAY = 30_000L;

    private final Map<Dispatcher, Scheduler2> schedulers = new EnumMap<>(Dispatcher.class);
    private final Set<Task2> pending = ConcurrentHashMap.newKeySet();
    private final List<Task2> held = new ArrayList<>();
    private volatile boolean paused;
    private volatile long idleDelay = DEFAULT_IDLE_DELAY;

    public DefaultScheduler() {
        Listener idleListener = this::onSchedulerIdle;
        schedulers.put(Dispatcher.MAIN, new MainHandlerScheduler());
        schedulers.put(Dispatcher.IO, new ExecutorScheduler(Dispatcher.IO, "io", DEFAULT_IO_THREADS, DEFAULT_IDLE_DELAY));
        schedulers.put(Dispatcher.BACKGROUND, new ExecutorScheduler(Dispatcher.BACKGROUND, "background", 1, DEFAULT_IDLE_DELAY));
        for (Scheduler2 s : schedulers.values()) {
            s.setListener(idleListener);
        }
    }

    Scheduler2 schedulerFor(Dispatcher dispatcher) {
        return schedulers.get(dispatcher == null ? Dispatcher.IO : dispatcher);
    }

    /**
     * An idle pool is released once it has stayed idle for the idle delay.
     */
    private void onSchedulerIdle(Scheduler2 scheduler) {
        long delay = idleDelay;
        if (!scheduler.isAsync() || delay <= 0) {
            return;
        }
        ExecutorScheduler.TIMER.schedule(() -> {
            if (scheduler.isIdle() && scheduler.isRunning()) {
                scheduler.release();
            }
        }, delay, TimeUnit.MILLISECONDS);
    }

    private CoroutineJob enqueue(CoroutineJob job, Dispatcher dispatcher, Runnable runnable, long delay, long period) {
        if (runnable == null) {
            return job;
        }
        Dispatcher d = dispatcher == null ? Dispatcher.IO : dispatcher;
        Task2 task = new Task2(this, job, d, runnable, delay, period);
        job.add(task);
        pending.add(task);
        dispatch(task);
        return job;
    }

    private void dispatch(Task2 task) {
        synchronized (held) {
            if (paused) {
                held.add(task);
                return;
            }
        }
        if (!schedulerFor(task.dispatcher).post(task)) {
            Log.w(TAG, "refused by a shut-down scheduler: " + task.dispatcher);
            onTaskFinished(task, false);
        }
    }

    /**
     * Called by a task when it has run (again = it repeats) or was cancelled.
     */
    void onTaskFinished(Task2 task, boolean again) {
        if (again && !task.isCancelled() && !task.job.isCancelled()) {
            dispatch(task);
            return;
        }
        pending.remove(task);
        task.job.remove(task);
    }

    @Override
    public void execute(Runnable command) {
        post(Dispatcher.IO, command);
    }

    @Override
    public void clear() {
        List<Task2> all = new ArrayList<>(pending);
        synchronized (held) {
            held.clear();
        }
        for (Task2 task : all) {
            task.job.cancel();
        }
        pending.clear();
    }

    @Override
    public CoroutineJob postAll(Dispatcher dispatcher, Runnable... params) {
        CoroutineJob job = new CoroutineJob();
        if (params != null) {
            for (Runnable r : params) {
                enqueue(job, dispatcher, r, 0, 0);
            }
        }
        return job;
    }

    @Override
    public CoroutineJob post(Dispatcher dispatcher, Runnable runnable) {
        return enqueue(new CoroutineJob(), dispatcher, runnable, 0, 0);
    }

    @Override
    public <T> BaseFlow<T> toFlow(FlowTask<T> runnable) {
        return new BaseFlow<>(runnable);
    }

    @Override
    public CoroutineJob postDelayed(Dispatcher dispatcher, Runnable runnable, long delayMillis) {
        return enqueue(new CoroutineJob(), dispatcher, runnable, delayMillis, 0);
    }

    /**
     * Runs the runnable every periodMillis, the first time one period from now, until the job is
     * cancelled. A period of 0 or less runs it once, now.
     */
    @Override
    public CoroutineJob scheduleRepeating(Dispatcher dispatcher, Runnable runnable, long periodMillis) {
        if (periodMillis <= 0) {
            return post(dispatcher, runnable);
        }
        return enqueue(new CoroutineJob(), dispatcher, runnable, periodMillis, periodMillis);
    }

    @Override
    public boolean isIdle() {
        return pending.isEmpty();
    }

    @Override
    public void setThreadCount(int threads) {
        Scheduler2 io = schedulers.get(Dispatcher.IO);
        if (io instanceof ExecutorScheduler) {
            ((ExecutorScheduler) io).setThreadCount(threads);
        }
    }

    @Override
    public void setIdleDelay(long ms) {
        idleDelay = ms;
        for (Scheduler2 s : schedulers.values()) {
            if (s instanceof ExecutorScheduler) {
                ((ExecutorScheduler) s).setKeepAlive(ms > 0 ? ms : DEFAULT_IDLE_DELAY);
            }
        }
    }

    @Override
    public void setPaused(boolean paused) {
        List<Task2> resume;
        synchronized (held) {
            this.paused = paused;
            if (paused) {
                return;
            }
            resume = new ArrayList<>(held);
            held.clear();
        }
        for (Task2 task : resume) {
            if (!task.isCancelled()) {
                dispatch(task);
            }
        }
    }
}
