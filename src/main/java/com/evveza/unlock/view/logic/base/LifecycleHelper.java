/*
 * Static hooks that take an UnlockLifecycle. AbstractUnlockLogic registers here in onCreate and
 * unregisters in onStop.
 */
package com.evveza.unlock.view.logic.base;

public final class LifecycleHelper {

    public static void register(UnlockLifecycle lifecycle) {
    }

    public static void unregister(UnlockLifecycle lifecycle) {
    }

    public static void attach(UnlockLifecycle lifecycle) {

    }

    public static void detach(UnlockLifecycle lifecycle) {

    }

    public static void resume(UnlockLifecycle lifecycle) {

    }

}
