// Stand-in for the android-startup library (com.rousetime.android_startup.StartupManager,
// published only outside Maven Central): orders the startup tasks by their dependencies and
// runs them on the main thread or on background threads.
package com.rousetime.android_startup;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.rousetime.android_startup.model.CostTimesModel;
import com.rousetime.android_startup.model.LoggerLevel;
import com.rousetime.android_startup.model.StartupConfig;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Runs a set of startup tasks once:
 * <ul>
 * <li>{@link Builder#build(Context)} sorts them topologically by
 * {@link Startup#dependenciesByName()} (fully-qualified class names) and fails on an unknown
 * name, a task added twice or a cycle;</li>
 * <li>{@link #start()} starts every task whose dependencies have all finished, on the main thread
 * when {@link Startup#callCreateOnMainThread()} says so (at once when start() is called on the
 * main thread, else through the main Handler), otherwise on a background executor;</li>
 * <li>{@link #await()} blocks the caller until each task with
 * {@link Startup#waitOnMainThread()} has finished, at most the config's await timeout. Called on
 * the main thread it meanwhile runs the main-thread tasks that become ready.</li>
 * </ul>
 * A task that throws is recorded, the tasks depending on it are skipped, and await() rethrows the
 * first failure. The config's listener hears once when every task has finished or been skipped.
 */
public class StartupManager {
    private static final String TAG = "StartupManager";

    private final Context context;
    private final StartupConfig config;
    private final List<Node> order;
    private final LinkedBlockingQueue<Node> mainQueue = new LinkedBlockingQueue<>();
    private final CountDownLatch waitLatch;
    private final AtomicInteger remaining;
    private final AtomicBoolean started = new AtomicBoolean();
    private final AtomicLong mainThreadCost = new AtomicLong();
    private final List<CostTimesModel> costTimes = Collections.synchronizedList(new ArrayList<>());
    private final Runnable drainMain = this::drainMainQueue;
    private volatile Throwable failure;
    private Handler mainHandler;
    private ExecutorService executor;

    /** Put on the main queue to wake an await() once the last awaited task is done. */
    private static final Node WAKE = new Node(null, "");

    private static final class Node {
        final Startup<?> startup;
        final String name;
        final List<String> dependencies = new ArrayList<>();
        final List<Node> children = new ArrayList<>();
        final AtomicInteger pending = new AtomicInteger();
        final AtomicBoolean done = new AtomicBoolean();
        volatile boolean skip;

        Node(Startup<?> startup, String name) {
            this.startup = startup;
            this.name = name;
        }
    }

    private StartupManager(Context context, StartupConfig config, List<Node> order) {
        this.context = context;
        this.config = config;
        this.order = order;
        int waited = 0;
        for (Node node : order) {
            if (node.startup.waitOnMainThread()) {
                waited++;
            }
        }
        this.waitLatch = new CountDownLatch(waited);
        this.remaining = new AtomicInteger(order.size());
    }

    /** The tasks in the order they may start (every task after all its dependencies). */
    public List<String> getSortedNames() {
        List<String> names = new ArrayList<>(order.size());
        for (Node node : order) {
            names.add(node.name);
        }
        return names;
    }

    /** Starts the tasks that depend on nothing; may be called once. */
    public StartupManager start() {
        if (!started.compareAndSet(false, true)) {
            throw new IllegalStateException("StartupManager.start() called twice");
        }
        if (order.isEmpty()) {
            complete();
            return this;
        }
        mainHandler = new Handler(Looper.getMainLooper());
        int threads = Math.max(2, Math.min(4, Runtime.getRuntime().availableProcessors()));
        AtomicInteger threadCount = new AtomicInteger();
        executor = Executors.newFixedThreadPool(threads, r -> {
            Thread t = new Thread(r, "startup-" + threadCount.incrementAndGet());
            t.setDaemon(true);
            return t;
        });
        for (Node node : order) {
            if (node.pending.get() == 0) {
                dispatch(node);
            }
        }
        if (isMainThread()) {
            drainMainQueue();
        }
        return this;
    }

    /**
     * Blocks until every task with waitOnMainThread()==true has finished, or the config's await
     * timeout has passed. Rethrows the first failure of any task that has failed by then.
     */
    public void await() {
        if (!started.get()) {
            throw new IllegalStateException("StartupManager.await() called before start()");
        }
        // System.nanoTime, not SystemClock: the bound must hold in real time.
        long deadline = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(config.getAwaitTimeout());
        boolean onMain = isMainThread();
        try {
            while (waitLatch.getCount() > 0) {
                long left = deadline - System.nanoTime();
                if (left <= 0) {
                    log(LoggerLevel.ERROR, "await timed out after " + config.getAwaitTimeout()
                            + "ms with " + waitLatch.getCount() + " awaited task(s) unfinished");
                    break;
                }
                if (onMain) {
                    Node node = mainQueue.poll(left, TimeUnit.NANOSECONDS);
                    if (node != null && node != WAKE) {
                        run(node);
                    }
                } else {
                    waitLatch.await(left, TimeUnit.NANOSECONDS);
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        Throwable t = failure;
        if (t instanceof RuntimeException) {
            throw (RuntimeException) t;
        }
        if (t instanceof Error) {
            throw (Error) t;
        }
        if (t != null) {
            throw new IllegalStateException("startup task failed", t);
        }
    }

    private void dispatch(Node node) {
        if (node.startup.callCreateOnMainThread()) {
            mainQueue.offer(node);
            mainHandler.post(drainMain);
        } else {
            executor.execute(() -> run(node));
        }
    }

    private void drainMainQueue() {
        Node node;
        while ((node = mainQueue.poll()) != null) {
            if (node != WAKE) {
                run(node);
            }
        }
    }

    private void run(Node node) {
        boolean onMain = node.startup.callCreateOnMainThread();
        log(LoggerLevel.DEBUG, node.name + " starts on " + Thread.currentThread().getName());
        long start = System.nanoTime();
        boolean ok = true;
        try {
            node.startup.create(context);
        } catch (Throwable t) {
            ok = false;
            if (failure == null) {
                failure = t;
            }
            Log.e(TAG, node.name + " failed", t);
        }
        long end = System.nanoTime();
        costTimes.add(new CostTimesModel(node.name, onMain, node.startup.waitOnMainThread(),
                TimeUnit.NANOSECONDS.toMillis(start), TimeUnit.NANOSECONDS.toMillis(end)));
        if (onMain) {
            mainThreadCost.addAndGet(TimeUnit.NANOSECONDS.toMillis(end - start));
        }
        log(LoggerLevel.DEBUG, node.name + " ends after " + TimeUnit.NANOSECONDS.toMillis(end - start) + "ms");
        finish(node, ok);
    }

    /** Marks a task done (run or skipped) and releases the tasks that wait for it. */
    private void finish(Node node, boolean ok) {
        if (!node.done.compareAndSet(false, true)) {
            return;
        }
        if (node.startup.waitOnMainThread()) {
            waitLatch.countDown();
            if (waitLatch.getCount() == 0) {
                mainQueue.offer(WAKE);
            }
        }
        for (Node child : node.children) {
            if (!ok) {
                child.skip = true;
            }
            if (child.pending.decrementAndGet() == 0) {
                if (child.skip) {
                    log(LoggerLevel.ERROR, child.name + " skipped: a dependency failed");
                    finish(child, false);
                } else {
                    dispatch(child);
                }
            }
        }
        if (remaining.decrementAndGet() == 0) {
            complete();
        }
    }

    private void complete() {
        if (executor != null) {
            executor.shutdown();
        }
        StartupListener listener = config.getListener();
        if (listener != null) {
            List<CostTimesModel> models;
            synchronized (costTimes) {
                models = new ArrayList<>(costTimes);
            }
            listener.onCompleted(mainThreadCost.get(), models);
        }
    }

    private void log(LoggerLevel level, String message) {
        LoggerLevel configured = config.getLoggerLevel();
        if (configured == LoggerLevel.NONE || level.ordinal() > configured.ordinal()) {
            return;
        }
        if (level == LoggerLevel.ERROR) {
            Log.e(TAG, message);
        } else {
            Log.d(TAG, message);
        }
    }

    private static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static class Builder {
        private final List<Startup<?>> startups = new ArrayList<>();
        private StartupConfig config;

        public Builder addStartup(AndroidStartup<?> startup) {
            if (startup == null) {
                throw new IllegalArgumentException("startup == null");
            }
            startups.add(startup);
            return this;
        }

        public Builder addAllStartup(List<? extends AndroidStartup<?>> list) {
            for (AndroidStartup<?> startup : list) {
                addStartup(startup);
            }
            return this;
        }

        public Builder setConfig(StartupConfig config) {
            this.config = config;
            return this;
        }

        /**
         * Sorts the tasks so that each comes after everything it depends on.
         *
         * @throws IllegalStateException on a task added twice, a dependency on a name that was
         *         not added, or a dependency cycle
         */
        public StartupManager build(Context context) {
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            Map<String, Node> byName = new LinkedHashMap<>();
            for (Startup<?> startup : startups) {
                String name = startup.getClass().getName();
                if (byName.put(name, new Node(startup, name)) != null) {
                    throw new IllegalStateException(name + " was added twice");
                }
            }
            for (Node node : byName.values()) {
                List<String> deps = node.startup.dependenciesByName();
                Set<String> unique = deps == null ? Collections.emptySet() : new LinkedHashSet<>(deps);
                for (String depName : unique) {
                    Node dep = byName.get(depName);
                    if (dep == null) {
                        throw new IllegalStateException(node.name + " depends on " + depName
                                + ", which was not added");
                    }
                    dep.children.add(node);
                    node.dependencies.add(depName);
                    node.pending.incrementAndGet();
                }
            }
            // Kahn's algorithm on copies of the in-degrees; the nodes keep theirs for the run.
            Map<Node, Integer> inDegree = new LinkedHashMap<>();
            Deque<Node> ready = new ArrayDeque<>();
            for (Node node : byName.values()) {
                inDegree.put(node, node.dependencies.size());
                if (node.dependencies.isEmpty()) {
                    ready.add(node);
                }
            }
            List<Node> sorted = new ArrayList<>(byName.size());
            while (!ready.isEmpty()) {
                Node node = ready.poll();
                sorted.add(node);
                for (Node child : node.children) {
                    int left = inDegree.get(child) - 1;
                    inDegree.put(child, left);
                    if (left == 0) {
                        ready.add(child);
                    }
                }
            }
            if (sorted.size() != byName.size()) {
                List<String> cycle = new ArrayList<>();
                for (Map.Entry<Node, Integer> e : inDegree.entrySet()) {
                    if (e.getValue() > 0) {
                        cycle.add(e.getKey().name);
                    }
                }
                throw new IllegalStateException("startup dependency cycle among " + cycle);
            }
            StartupConfig cfg = config != null ? config : new StartupConfig.Builder().build();
            return new StartupManager(app, cfg, sorted);
        }
    }
}
