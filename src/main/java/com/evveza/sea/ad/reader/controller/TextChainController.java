package com.evveza.sea.ad.reader.controller;

/**
 * {@link ReaderAdController} under the name the reward tips use for the text-link video settings; {@link #getInstance()} gives the one shared controller.
 */
public final class TextChainController {
    private TextChainController() {
    }

    public static ReaderAdController getInstance() {
        return ReaderAdController.getInstance();
    }
}
