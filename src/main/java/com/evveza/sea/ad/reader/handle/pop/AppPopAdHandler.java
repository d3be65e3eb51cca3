package com.evveza.sea.ad.reader.handle.pop;

/**
 * {@link ReadPopAdHandler} (the pop-up ad shown when the app or a book opens) under the name the
 * ad activity lifecycle uses; {@link #getInstance()} gives the one shared handler.
 */
public final class AppPopAdHandler {
    private AppPopAdHandler() {
    }

    public static ReadPopAdHandler getInstance() {
        return ReadPopAdHandler.getInstance();
    }
}
