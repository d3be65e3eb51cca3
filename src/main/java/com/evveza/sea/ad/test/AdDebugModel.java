/*
 * Requests three ad configs, ids 1, 666 and 667, through AdApi and reports each to the presenter
 * as loaded or failed, with a null success body counted as a failure. The loading flag blocks a
 * second load() only until the first of the three responses arrives, because each callback clears
 * it.
 */
package com.evveza.sea.ad.test;

import com.evveza.common.http.base.NewApiListener;
import com.evveza.common.ui.mvp.YLModel;
import com.evveza.sea.ad.api.AdApi;
import com.evveza.sea.ad.base.config.AdPlaceConfig;

public class AdDebugModel extends YLModel<AdDebugPresenter> {

    boolean loading = false;

    private void requestConfig(int cfgId) {
        AdApi.getAdSiteConfig(cfgId, 0, 0, 0,
                new NewApiListener<AdPlaceConfig>() {
            @Override
            public void onSuccess(AdPlaceConfig adPlaceConfig) {
                loading = false;
                if (adPlaceConfig == null) {
                    presenter.onConfigFailed(cfgId);
                } else {
                    presenter.onConfigLoaded(cfgId, adPlaceConfig);
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                loading = false;
                presenter.onConfigFailed(cfgId);
            }
        });
    }

    public void load() {
        if (loading) {
            return;
        }

        loading = true;
        requestConfig(1);
        requestConfig(666);
        requestConfig(667);
    }
}
