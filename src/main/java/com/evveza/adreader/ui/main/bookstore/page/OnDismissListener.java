/*
 * Single no-argument callback; PageAdController's three load methods each take one alongside their
 * container.
 */
package com.evveza.adreader.ui.main.bookstore.page;

public interface OnDismissListener {
    void onDismiss();
}
