package com.evveza.sea.ad.reader.controller;

/**
 * {@link ReaderAdController} under the name the reader page view uses; {@link #getInstance()} gives the one shared controller.
 */
public final class ReaderAdConfigController {
    private ReaderAdConfigController() {
    }

    public static ReaderAdController getInstance() {
        return ReaderAdController.getInstance();
    }
}
