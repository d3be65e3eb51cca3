package com.evveza.unlock.template;

/**
 * Name under which part of the code reaches the shared chapter-unlock state; it hands out the one
 * {@link UnlockTemplate} instance.
 */
public final class UnlockConfigManager {

    private UnlockConfigManager() {
    }

    public static UnlockTemplate getInstance() {
        return UnlockTemplate.getInstance();
    }
}
