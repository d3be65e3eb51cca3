package com.gallatec.coroutine.handler;

import android.os.Handler;
import android.os.SystemClock;

import com.gallatec.coroutine.Dispatcher;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs the tasks of an asynchronous dispatcher (IO, BACKGROUND) on a pool of worker threads. Due
 * tasks wait in a priority queue (higher Priority2 first); delayed ones wait on a shared timer
 * thread until they are due. The workers stop when idle for the keep-alive time and start again on
 * the next post.
 */
public class ExecutorScheduler implements Scheduler2 {
    /** One timer thread for every pool: it only moves delayed tasks into their pool when due. */
    static final ScheduledThreadPoolExecutor TIMER = new ScheduledThreadPoolExecutor(1,
            namedFactory("coroutine-timer"));

    static {
        TIMER.setRemoveOnCancelPolicy(true);
    }

    private final Dispatcher dispatcher;
    private final String name;
    private final Map<Task2, ScheduledFuture<?>> delayed = new ConcurrentHashMap<>();
    private volatile int threads;
    private volatile long keepAliveMillis;
    private volatile ThreadPoolExecutor pool;
    private volatile boolean active = true;
    private volatile Listener listener;

    public ExecutorScheduler(Dispatcher dispatcher, String name, int threads, long keepAliveMillis) {
        this.dispatcher = dispatcher;
        this.name = name;
        this.threads = Math.max(1, threads);
        this.keepAliveMillis = Math.max(1, keepAliveMillis);
    }

    static ThreadFactory namedFactory(String prefix) {
        AtomicInteger count = new AtomicInteger();
        return r -> {
            Thread t = new Thread(r, prefix + "-" + count.incrementAndGet());
            t.setDaemon(true);
            return t;
        };
    }

    private synchronized ThreadPoolExecutor ensurePool() {
        if (pool == null) {
            ThreadPoolExecutor p = new ThreadPoolExecutor(threads, threads, keepAliveMillis,
                    TimeUnit.MILLISECONDS, new PriorityBlockingQueue<>(), namedFactory("coroutine-" + name)) {
                @Override
                protected void afterExecute(Runnable r, Throwable t) {
                    super.afterExecute(r, t);
                    // the finishing worker still counts as active here
                    if (getQueue().isEmpty() && getActiveCount() <= 1 && delayed.isEmpty()) {
                        Listener l = listener;
                        if (l != null) {
                            l.onIdle(ExecutorScheduler.this);
                        }
                    }
                }
            };
            p.allowCoreThreadTimeOut(true);
            pool = p;
        }
        return pool;
    }

    public synchronized void setThreadCount(int count) {
        threads = Math.max(1, count);
        ThreadPoolExecutor p = pool;
        if (p != null) {
            if (threads > p.getMaximumPoolSize()) {
                p.setMaximumPoolSize(threads);
                p.setCorePoolSize(threads);
            } else {
                p.setCorePoolSize(threads);
                p.setMaximumPoolSize(threads);
            }
        }
    }

    public synchronized void setKeepAlive(long millis) {
        keepAliveMillis = Math.max(1, millis);
        ThreadPoolExecutor p = pool;
        if (p != null) {
            p.setKeepAliveTime(keepAliveMillis, TimeUnit.MILLISECONDS);
        }
    }

    @Override
    public boolean isRunning() {
        ThreadPoolExecutor p = pool;
        return p != null && !p.isShutdown() && p.getPoolSize() > 0;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public synchronized void release() {
        ThreadPoolExecutor p = pool;
        pool = null;
        if (p != null) {
            // queued tasks still run before the workers end
            p.shutdown();
        }
    }

    @Override
    public boolean isAsync() {
        return true;
    }

    @Override
    public boolean isImmediate() {
        return false;
    }

    @Override
    public Dispatcher getDispatcher() {
        return dispatcher;
    }

    @Override
    public boolean isIdle() {
        ThreadPoolExecutor p = pool;
        return delayed.isEmpty() && (p == null || (p.getQueue().isEmpty() && p.getActiveCount() == 0));
    }

    @Override
    public boolean post(Task2 task) {
        if (!active) {
            return false;
        }
        long delay = task.uptimeMillis - SystemClock.uptimeMillis();
        if (delay > 0) {
            ScheduledFuture<?> future = TIMER.schedule(() -> {
                if (delayed.remove(task) != null) {
                    enqueue(task);
                }
            }, delay, TimeUnit.MILLISECONDS);
            delayed.put(task, future);
            if (future.isDone() && delayed.remove(task) != null) {
                // it fired before it was recorded
                enqueue(task);
            }
        } else {
            enqueue(task);
        }
        return true;
    }

    private synchronized void enqueue(Task2 task) {
        if (!active) {
            return;
        }
        ensurePool().execute(task);
    }

    @Override
    public void cancel(Runnable task) {
        ScheduledFuture<?> future = delayed.remove(task);
        if (future != null) {
            future.cancel(false);
        }
        ThreadPoolExecutor p = pool;
        if (p != null) {
            p.remove(task);
        }
    }

    @Override
    public synchronized void shutdown() {
        active = false;
        for (ScheduledFuture<?> future : delayed.values()) {
            future.cancel(false);
        }
        delayed.clear();
        ThreadPoolExecutor p = pool;
        pool = null;
        if (p != null) {
            p.shutdownNow();
        }
    }

    @Override
    public Handler getHandler() {
        return null;
    }

    @Override
    public String toString() {
        return "ExecutorScheduler=" + name;
    }
}
