package com.evveza.adreader.ui.read;

/**
 * A sheet or dialog fragment of the reader whose content can be loaded again, e.g. after the
 * account (coins, VIP) changed.
 */
public interface RefreshableFragment {

    void refresh();
}
