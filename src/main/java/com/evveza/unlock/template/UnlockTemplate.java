package com.evveza.unlock.template;

/**
 * The chapter-unlock state of the reader (the name the reader and the unlock views use). It is
 * the single instance behind {@link UnlockTemplateManager}, {@link UnlockManager},
 * {@link ChapterUnlockManager} and {@link UnlockConfigManager}.
 */
public class UnlockTemplate extends UnlockTemplateManager {

    private static final UnlockTemplate INSTANCE = new UnlockTemplate();

    private UnlockTemplate() {
    }

    public static UnlockTemplate getInstance() {
        return INSTANCE;
    }
}
