package com.gallatec.multi;

/**
 * Short handle on the config registry: fy8c.fy9b(SomeConfig.class) is MultiConfigHub.get.
 */
public final class fy0a_2 {
    public static final fy0a_2 fy8c = new fy0a_2();

    private fy0a_2() {
    }

    public <T> T fy9b(Class<T> type) {
        return MultiConfigHub.INSTANCE.get(type);
    }
}
