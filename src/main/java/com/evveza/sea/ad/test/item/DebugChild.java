/*
 * Holds one placement's network, id and checked state.
 */
package com.evveza.sea.ad.test.item;

public class DebugChild {
    public boolean checked;
    public String networkName;
    public String placementId;
}
