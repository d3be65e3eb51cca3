/*
 * Lets row holders ask their owning dialog for its row count and selected index.
 */
package com.evveza.adreader.ui.speech.timing;

import com.evveza.common.adapter.IBaseListener;

public interface TimingOptions extends IBaseListener {

    int getCount();

    int getSelectedIndex();
}
