/*
 * Callback a sectioned adapter uses to ask its owner to load more.
 */
package com.evveza.adreader.view.SectionedRecyclerview;

public interface SectionListener {
    public void onMoreRequested();
}
