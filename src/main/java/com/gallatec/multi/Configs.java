package com.gallatec.multi;

/**
 * Short handle on the config registry: INSTANCE.get(SomeConfig.class) is MultiConfigHub.get.
 */
public final class Configs {
    public static final Configs INSTANCE = new Configs();

    private Configs() {
    }

    public <T> T get(Class<T> type) {
        return MultiConfigHub.INSTANCE.get(type);
    }
}
