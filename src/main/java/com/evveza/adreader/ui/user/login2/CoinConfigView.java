/*
 * View contract for coin config loading, adding one refresh hook.
 */
package com.evveza.adreader.ui.user.login2;

import com.evveza.common.ui.mvp.YLSupporter;

public interface CoinConfigView extends YLSupporter {
    void refresh();
}
