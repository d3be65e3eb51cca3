package com.evveza.sea.ad.test.item;

import java.util.List;

/**
 * {@link DebugAdapter} (the expandable list of ad networks and their code positions on the ad
 * debug screen) under the name the debug fragment uses.
 */
public class DebugGroupAdapter extends DebugAdapter {
    public DebugGroupAdapter(List<DebugGroup> groups) {
        super(groups);
    }
}
