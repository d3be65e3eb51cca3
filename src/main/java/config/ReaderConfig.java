package config;

import app.store.AppConfigHolder;
import app.store.UserInfoHolder;

/**
 * Short names for the process-wide holders: {@code instance} / {@code appConfigHolder} is
 * {@link AppConfigHolder#instance}, {@code INSTANCE} the {@link UserInfoHolder}; {@link #getInstance()} holds the
 * reader's ad-free chapter rule.
 */
public final class ReaderConfig {

    public static final AppConfigHolder instance = AppConfigHolder.instance;
    public static final AppConfigHolder appConfigHolder = AppConfigHolder.instance;
    public static final UserInfoHolder INSTANCE = UserInfoHolder.INSTANCE;

    private static final ReaderConfig READER = new ReaderConfig();

    /** Chapters (by index) at the start of a book that show no banner ad; 0 = none. */
    private volatile int adFreeChapters;

    private ReaderConfig() {
    }

    public static ReaderConfig getInstance() {
        return READER;
    }

    public void setAdFreeChapters(int adFreeChapters) {
        this.adFreeChapters = adFreeChapters;
    }

    /**
     * True when the chapter at chapterIndex of bookId falls inside the configured ad-free
     * chapters (so no banner ad is shown there).
     */
    public boolean isChapterAllowed(int bookId, int chapterIndex) {
        return chapterIndex >= 0 && chapterIndex < adFreeChapters;
    }
}
