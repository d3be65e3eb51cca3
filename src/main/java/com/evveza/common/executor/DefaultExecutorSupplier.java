package com.evveza.common.executor;

import androidx.annotation.NonNull;

import java.util.Comparator;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import core.Priority2;

/**
 * Holds the app's shared background thread pool. Waiting tasks run highest priority first
 * (core.PriorityRunnable.getPriority(); other Runnables count as NORMAL) and, within one
 * priority, in the order they were submitted.
 */
public final class DefaultExecutorSupplier {

    private static final int CORES = Math.max(1, Runtime.getRuntime().availableProcessors());
    private static final int BACKGROUND_THREADS = CORES * 2 + 1;

    private static volatile DefaultExecutorSupplier instance;

    private final PriorityThreadPoolExecutor backgroundTasks;

    private DefaultExecutorSupplier() {
        backgroundTasks = new PriorityThreadPoolExecutor(BACKGROUND_THREADS, "yy-background");
    }

    public static DefaultExecutorSupplier getInstance() {
        if (instance == null) {
            synchronized (DefaultExecutorSupplier.class) {
                if (instance == null) {
                    instance = new DefaultExecutorSupplier();
                }
            }
        }
        return instance;
    }

    /**
     * The pool for disk, database and network work.
     */
    public ThreadPoolExecutor forBackgroundTasks() {
        return backgroundTasks;
    }

    /**
     * A queued task: the FutureTask the pool runs, with the priority and submission order it is
     * sorted by, and the Runnable it was made from (so getQueue().contains(runnable) finds it).
     */
    private static final class PriorityFutureTask<T> extends FutureTask<T> {
        final Priority2 priority;
        final long sequence;
        final Object source;

        PriorityFutureTask(Runnable runnable, T result, long sequence) {
            super(runnable, result);
            this.source = runnable;
            this.priority = priorityOf(runnable);
            this.sequence = sequence;
        }

        PriorityFutureTask(Callable<T> callable, long sequence) {
            super(callable);
            this.source = callable;
            this.priority = priorityOf(callable);
            this.sequence = sequence;
        }

        private static Priority2 priorityOf(Object task) {
            if (task instanceof core.PriorityRunnable) {
                Priority2 p = ((core.PriorityRunnable) task).getPriority();
                if (p != null) {
                    return p;
                }
            }
            return Priority2.NORMAL;
        }
    }

    /**
     * Orders queued tasks: higher priority first, then earlier submission first.
     */
    private static final Comparator<Runnable> ORDER = (a, b) -> {
        int pa = a instanceof PriorityFutureTask ? ((PriorityFutureTask<?>) a).priority.value : Priority2.NORMAL.value;
        int pb = b instanceof PriorityFutureTask ? ((PriorityFutureTask<?>) b).priority.value : Priority2.NORMAL.value;
        if (pa != pb) {
            return pb - pa;
        }
        long sa = a instanceof PriorityFutureTask ? ((PriorityFutureTask<?>) a).sequence : Long.MAX_VALUE;
        long sb = b instanceof PriorityFutureTask ? ((PriorityFutureTask<?>) b).sequence : Long.MAX_VALUE;
        return Long.compare(sa, sb);
    };

    /**
     * Priority queue whose contains() also matches the Runnable a queued task was made from.
     */
    private static final class TaskQueue extends PriorityBlockingQueue<Runnable> {
        TaskQueue() {
            super(16, ORDER);
        }

        @Override
        public boolean contains(Object o) {
            if (super.contains(o)) {
                return true;
            }
            for (Runnable r : this) {
                if (r instanceof PriorityFutureTask && ((PriorityFutureTask<?>) r).source == o) {
                    return true;
                }
            }
            return false;
        }
    }

    private static final class PriorityThreadPoolExecutor extends ThreadPoolExecutor {
        private final AtomicLong sequence = new AtomicLong();

        PriorityThreadPoolExecutor(int threads, String name) {
            super(threads, threads, 60L, TimeUnit.SECONDS, new TaskQueue(), new NamedThreadFactory(name));
            allowCoreThreadTimeOut(true);
        }

        @Override
        protected <T> java.util.concurrent.RunnableFuture<T> newTaskFor(Runnable runnable, T value) {
            return new PriorityFutureTask<>(runnable, value, sequence.getAndIncrement());
        }

        @Override
        protected <T> java.util.concurrent.RunnableFuture<T> newTaskFor(Callable<T> callable) {
            return new PriorityFutureTask<>(callable, sequence.getAndIncrement());
        }

        /**
         * A Runnable passed straight to execute() is wrapped too, so the queue holds only
         * comparable tasks.
         */
        @Override
        public void execute(@NonNull Runnable command) {
            if (command instanceof PriorityFutureTask) {
                super.execute(command);
            } else {
                super.execute(new PriorityFutureTask<Void>(command, null, sequence.getAndIncrement()));
            }
        }
    }

    private static final class NamedThreadFactory implements ThreadFactory {
        private final String name;
        private final AtomicInteger count = new AtomicInteger(1);

        NamedThreadFactory(String name) {
            this.name = name;
        }

        @Override
        public Thread newThread(@NonNull Runnable r) {
            Thread t = new Thread(r, name + "-" + count.getAndIncrement());
            t.setDaemon(true);
            t.setPriority(Thread.NORM_PRIORITY - 1);
            return t;
        }
    }
}
