package com.evveza.sea.ad.reader.controller;

/**
 * {@link ReaderAdController} under the name the reward tip views use; {@link #getInstance()} gives the one shared controller.
 */
public final class ReaderAdManager {
    private ReaderAdManager() {
    }

    public static ReaderAdController getInstance() {
        return ReaderAdController.getInstance();
    }
}
