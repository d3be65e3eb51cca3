/*
 * Holds one process-wide instance, built once at class load, pairing an EventBus Logger with a
 * MainThreadSupport; getDefault returns null whenever isAvailable is false.
 */
package app.eventbus.android;

import org.greenrobot.eventbus.Logger;
import org.greenrobot.eventbus.MainThreadSupport;

public abstract class LogFactory {
    private static final LogFactory instance;

    public static boolean isAvailable() {
        return instance != null;
    }

    public static LogFactory getDefault() {
        return instance;
    }

    static {
        // If LogFactoryProvider reports itself unavailable, the instance stays null for the life
        // of the process.
        instance = LogFactoryProvider.isAvailable()
                ? LogFactoryProvider.create()
                : null;
    }

    public final Logger logger;
    public final MainThreadSupport mainThreadSupport;

    public LogFactory(Logger logger, MainThreadSupport mainThreadSupport) {
        this.logger = logger;
        this.mainThreadSupport = mainThreadSupport;
    }
}
