package com.evveza.sea.ad.base.view.group;

/**
 * Told when a group of ads (see {@link AdGroupView}) has been built and is ready to be placed.
 */
public interface AdGroupListener {
    void onGroupReady(AdGroup group);
}
