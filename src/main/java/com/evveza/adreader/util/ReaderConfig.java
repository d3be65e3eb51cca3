package com.evveza.adreader.util;

/**
 * Reader-wide configuration. {@code ReaderConfig.AppConfigHolder.instance} is the process-wide
 * {@link app.store.AppConfigHolder}.
 */
public final class ReaderConfig {

    private ReaderConfig() {
    }

    public static final class AppConfigHolder {
        public static final app.store.AppConfigHolder instance = app.store.AppConfigHolder.instance;

        private AppConfigHolder() {
        }
    }
}
