package com.ifnovel.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.flow.FlowTask;
import com.gallatec.coroutine.handler.CoroutineHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * The dispatcher runs work off the main thread (IO, BACKGROUND) and brings results and failures
 * back to the main thread (MAIN).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = android.app.Application.class)
public class DispatcherTest {

    @Test
    public void flowRunsOffMainAndDeliversValueAndFailureOnMain() throws Exception {
        Thread main = Looper.getMainLooper().getThread();
        AtomicReference<Thread> worker = new AtomicReference<>();
        AtomicReference<Thread> deliveredOn = new AtomicReference<>();
        AtomicReference<String> value = new AtomicReference<>();
        CoroutineHandler.toFlow(new FlowTask<String>() {
            @Override
            public String submit() {
                worker.set(Thread.currentThread());
                return "chapter 1";
            }
        }).subscribe(Dispatcher.MAIN, v -> {
            deliveredOn.set(Thread.currentThread());
            value.set(v);
        }).execute(Dispatcher.IO);
        waitOnMain(() -> value.get() != null);
        assertNotSame(main, worker.get());
        assertSame(main, deliveredOn.get());
        assertEquals("chapter 1", value.get());

        // a task that fails on the background thread reports on the main thread
        AtomicReference<Thread> failedOn = new AtomicReference<>();
        AtomicReference<Throwable> failure = new AtomicReference<>();
        AtomicReference<Thread> backgroundWorker = new AtomicReference<>();
        CoroutineHandler.toFlow(new FlowTask<Integer>() {
            @Override
            public Integer submit() {
                backgroundWorker.set(Thread.currentThread());
                throw new IllegalStateException("no such chapter");
            }
        }).error(Dispatcher.MAIN, t -> {
            failedOn.set(Thread.currentThread());
            failure.set(t);
        }).execute(Dispatcher.BACKGROUND);
        waitOnMain(() -> failure.get() != null);
        assertNotSame(main, backgroundWorker.get());
        assertSame(main, failedOn.get());
        assertEquals("no such chapter", failure.get().getMessage());

        // plain posts: IO work hands its result back with a MAIN post
        AtomicReference<Thread> back = new AtomicReference<>();
        AtomicReference<Thread> io = new AtomicReference<>();
        CoroutineHandler.post(Dispatcher.IO, () -> {
            io.set(Thread.currentThread());
            CoroutineHandler.post(Dispatcher.MAIN, () -> back.set(Thread.currentThread()));
        });
        waitOnMain(() -> back.get() != null);
        assertNotNull(io.get());
        assertNotSame(main, io.get());
        assertSame(main, back.get());
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    private static void waitOnMain(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }
}
