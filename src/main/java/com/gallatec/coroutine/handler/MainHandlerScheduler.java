/*
 * Runs Task2 work on the Android main thread by posting it at each task's uptimeMillis to one
 * handler bound to the main Looper. The handler is created lazily on first use and shared by every
 * later post and cancel. The scheduler always reports itself as running, active, immediate and
 * never idle, and its listener and lifecycle hooks do nothing, so it keeps no state beyond the
 * handler.
 */
package com.gallatec.coroutine.handler;

import android.os.Handler;
import android.os.Looper;

import com.gallatec.coroutine.Dispatcher;

public class MainHandlerScheduler implements Scheduler2 {
    @Override
    public boolean isRunning() {
        return true;
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public void setListener(Listener listener) {
    }

    @Override
    public void release() {

    }

    @Override
    public boolean isAsync() {
        return false;
    }

    @Override
    public boolean isImmediate() {
        return true;
    }

    @Override
    public Dispatcher getDispatcher() {
        return Dispatcher.MAIN;
    }

    @Override
    public boolean isIdle() {
        return false;
    }

    public Looper getMainLooper() {
        return Looper.getMainLooper();
    }

    @Override
    public boolean post(Task2 r) {
        if (getMainLooper() != null) {
            // postAtTime treats uptimeMillis as an absolute uptime clock value, so a task whose
            // time has already passed runs on the next turn of the main loop.
            getHandler().postAtTime(r, r.uptimeMillis);
        }
        return true;
    }

    @Override
    public void cancel(Runnable r) {
        if (getMainLooper() != null) {
            getHandler().removeCallbacks(r);
        }
    }

    @Override
    public void shutdown() {

    }

    /**
     * Volatile makes the double-checked locking in getHandler work: another thread can never see a
     * half-built handler.
     */
    private volatile Handler handler;

    @Override
    public Handler getHandler() {
        if (handler == null) {
            synchronized (this) {
                if (handler == null) {
                    // The second null check inside the lock stops two threads that both passed the
                    // first check from each creating a handler.
                    handler = new CoroutineHandler2(Looper.getMainLooper(), "MAIN");
                }
            }
        }
        return handler;
    }
}
