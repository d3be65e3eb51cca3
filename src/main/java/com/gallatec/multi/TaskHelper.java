package com.gallatec.multi;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * Posts the write-back runnables of the live collections to the main thread and tells whether one
 * is still waiting, so a burst of changes makes one write.
 */
public final class TaskHelper {
    private static final Set<Runnable> PENDING = Collections.synchronizedSet(
            Collections.newSetFromMap(new IdentityHashMap<>()));
    private static volatile Handler handler;

    private TaskHelper() {
    }

    private static Handler handler() {
        if (handler == null) {
            synchronized (TaskHelper.class) {
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return handler;
    }

    public static boolean contains(Runnable runnable) {
        return PENDING.contains(runnable);
    }

    public static void post(Runnable runnable) {
        if (runnable == null || !PENDING.add(runnable)) {
            return;
        }
        handler().post(() -> {
            PENDING.remove(runnable);
            runnable.run();
        });
    }
}
