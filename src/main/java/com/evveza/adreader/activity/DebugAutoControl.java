/*
 * Process-wide singleton that turns pages automatically for debugging by posting OffsetEvent on
 * the EventBus from a repeating job on the main dispatcher. The settings screen keeps the mode,
 * on/off state and interval in its public fields. start clears any earlier job before it schedules
 * a new one.
 */
package com.evveza.adreader.activity;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.handler.CoroutineHandler;
import com.gallatec.coroutine.handler.CoroutineJob;
import com.evveza.adreader.service.event.OffsetEvent;

import org.greenrobot.eventbus.EventBus;

public class DebugAutoControl {
    private volatile static DebugAutoControl instance;

    private DebugAutoControl() {
    }

    /**
     * Types 0 and 1 are posted as given. Any other type flips reversed first, so from false the
     * ticks post 0, 1, 0 and so on.
     */
    private void postAutoEvent(int type) {
        if (type == 0 || type == 1) {
            EventBus.getDefault().post(new OffsetEvent(type));
        } else {
            // Back-and-forth mode alternates the direction on every tick
            reversed = !reversed;
            EventBus.getDefault().post(new OffsetEvent(reversed ? 0 : 1));
        }
    }

    /**
     * start does not reset it, so a restarted back-and-forth run carries on from the last
     * direction.
     */
    private boolean reversed;

    // 0: forward 1: backward 2:back forth
    public int modeIndex = 0;
    public boolean autoPageOpen = false;
    public int progress = 3;

    public static DebugAutoControl getInstance() {
        if (instance == null) {
            synchronized (DebugAutoControl.class) {
                if (instance == null) {
                    instance = new DebugAutoControl();
                }
            }
        }
        return instance;
    }

    CoroutineJob timer;

    public void start(int type, long interval) {
        stop();
        timer = CoroutineHandler.scheduleRepeating(Dispatcher.MAIN, () -> postAutoEvent(type), interval);
    }

    public void stop() {
        if (timer != null) {
            timer.clearQueue();
        }
    }
}
