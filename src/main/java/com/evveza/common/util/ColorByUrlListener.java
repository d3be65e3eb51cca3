package com.evveza.common.util;

/**
 * Receives the colour picked from an image, as "#RRGGBB".
 */
public interface ColorByUrlListener {
    void onGetColor(String color);
}
