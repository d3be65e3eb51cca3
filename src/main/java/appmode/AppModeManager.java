package appmode;

import app.store.AppConfigHolder;

/** The app-mode holder: {@code instance} is {@link AppConfigHolder#instance}. */
public final class AppModeManager {
    public static final AppConfigHolder instance = AppConfigHolder.instance;

    private AppModeManager() {
    }
}
