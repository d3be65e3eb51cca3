package com.gallatec.multi;

/**
 * Another handle on the config registry (the same instances as MultiConfigHub).
 */
public final class ConfigHub {
    public static final ConfigHub HUB = new ConfigHub();

    private ConfigHub() {
    }

    public <T> T getConfig(Class<T> type) {
        return MultiConfigHub.INSTANCE.get(type);
    }

    public <T> T get(Class<T> type) {
        return MultiConfigHub.INSTANCE.get(type);
    }
}
