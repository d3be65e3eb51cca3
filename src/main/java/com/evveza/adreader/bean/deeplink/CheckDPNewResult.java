package com.evveza.adreader.bean.deeplink;

/**
 * Answer of the "is this deeplink new" check.
 */
public class CheckDPNewResult {

    /** True when the deeplink counts as a new install. */
    public boolean isDpNew;
}
