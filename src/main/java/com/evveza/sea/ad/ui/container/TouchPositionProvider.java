/*
 * Gives the raw screen coordinates of the last touch release.
 */
package com.evveza.sea.ad.ui.container;

/**
 * 提供松手时坐标 service
 */
public interface TouchPositionProvider {
    int getUpX();
    int getUpY();
}
