package com.gallatec.multi;

/**
 * Another handle on the config registry (the same instances as MultiConfigHub).
 */
public final class MultiData {
    public static final MultiData INSTANCE = new MultiData();
    public static final MultiData DATA = INSTANCE;

    private MultiData() {
    }

    public <T> T get(Class<T> type) {
        return MultiConfigHub.INSTANCE.get(type);
    }

    public <T> T getConfig(Class<T> type) {
        return MultiConfigHub.INSTANCE.get(type);
    }
}
