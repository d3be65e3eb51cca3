// Stand-in for the android-startup library (com.rousetime.android_startup.model.StartupConfig,
// published only outside Maven Central).
package com.rousetime.android_startup.model;

import com.rousetime.android_startup.StartupListener;

/** Settings of a {@link com.rousetime.android_startup.StartupManager} run. */
public class StartupConfig {
    /** Default bound of {@code StartupManager.await()}, in milliseconds. */
    public static final long DEFAULT_AWAIT_TIMEOUT = 10_000L;

    private final LoggerLevel loggerLevel;
    private final long awaitTimeout;
    private final StartupListener listener;

    private StartupConfig(Builder builder) {
        this.loggerLevel = builder.loggerLevel;
        this.awaitTimeout = builder.awaitTimeout;
        this.listener = builder.listener;
    }

    public LoggerLevel getLoggerLevel() {
        return loggerLevel;
    }

    /** Longest time {@code await()} blocks, in milliseconds. */
    public long getAwaitTimeout() {
        return awaitTimeout;
    }

    /** May be null. */
    public StartupListener getListener() {
        return listener;
    }

    public static class Builder {
        private LoggerLevel loggerLevel = LoggerLevel.NONE;
        private long awaitTimeout = DEFAULT_AWAIT_TIMEOUT;
        private StartupListener listener;

        public Builder setLoggerLevel(LoggerLevel level) {
            this.loggerLevel = level == null ? LoggerLevel.NONE : level;
            return this;
        }

        /** In milliseconds; zero or less means the default. */
        public Builder setAwaitTimeout(long timeoutMillis) {
            this.awaitTimeout = timeoutMillis > 0 ? timeoutMillis : DEFAULT_AWAIT_TIMEOUT;
            return this;
        }

        public Builder setListener(StartupListener listener) {
            this.listener = listener;
            return this;
        }

        public StartupConfig build() {
            return new StartupConfig(this);
        }
    }
}
