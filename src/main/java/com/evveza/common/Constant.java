package com.evveza.common;

/**
 * Shared constants.
 */
public final class Constant {

    /**
     * Vertical offset in px added to a touch's y before the page loader's hit tests (ad, text,
     * pay button). Page content is laid out from the view's top edge, so the offset is 0.
     */
    public static final int INTERVAL_SPACE = 0;

    private Constant() {
    }
}
