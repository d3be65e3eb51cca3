/*
 * Tells EventBus whether the caller is on Android's main thread and builds the poster that
 * delivers main-thread events.
 */
package app.eventbus.android;

import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.HandlerPoster;
import org.greenrobot.eventbus.MainThreadSupport;
import org.greenrobot.eventbus.Poster;

public class AndroidMainThreadSupport implements MainThreadSupport {

    @Override
    public boolean isMainThread() {
        // A thread with no looper gets null from myLooper, so this returns false there.
        return Looper.getMainLooper() == Looper.myLooper();
    }

    @Override
    public Poster createPoster(final EventBus eventBus) {
        // Events queued through this poster are handled on the main looper.
        return new HandlerPoster(eventBus, Looper.getMainLooper(), 10);
    }
}
