/*
 * Callback SearchAssociateFragment fires on list scroll-state changes and before opening a tapped
 * book.
 */
package com.evveza.adreader.ui.search;

public interface OnSearchScrollListener {
    void onSearchScrolled();
}
