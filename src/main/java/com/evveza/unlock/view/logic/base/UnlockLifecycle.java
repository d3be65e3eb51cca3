package com.evveza.unlock.view.logic.base;

import androidx.lifecycle.Lifecycle;

public interface UnlockLifecycle {
    void onCreate();     // 对应 ON_CREATE

    void onDestroy();    // 对应 ON_DESTROY

    void onResume();     // 对应 ON_RESUME

    void onPause();      // 对应 ON_PAUSE

    /**
     * AbstractUnlockLogic unregisters here instead of recording an event.
     */
    void onStop();
    /**
     * Sets the tracked state directly, apart from the callbacks.
     */
    void setLifecycleEvent(Lifecycle.Event event);
}
