package app.eventbus.android;

import android.os.Looper;

/** Supplies the Android logger and main-thread support when running on Android. */
final class LogFactoryProvider {

    private LogFactoryProvider() {
    }

    static boolean isAvailable() {
        try {
            return Looper.getMainLooper() != null;
        } catch (Throwable t) {
            return false;
        }
    }

    static LogFactory create() {
        return new LogFactory(new AndroidLogger("EventBus"), new AndroidMainThreadSupport()) {
        };
    }
}
