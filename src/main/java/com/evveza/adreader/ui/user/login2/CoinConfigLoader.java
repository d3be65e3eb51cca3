/*
 * Requests the user's read-task config and hands the reply to a ReadConfigListener built around
 * the view.
 */
package com.evveza.adreader.ui.user.login2;

import com.evveza.adreader.service.api.ReadApi;

public final class CoinConfigLoader {

    public static void loadUserConfig(CoinConfigView view) {
        if (view.getContext() == null) {
            ReadApi.instance().getUserReadTaskConfig(new ReadConfigListener(view));
        }
    }
}
