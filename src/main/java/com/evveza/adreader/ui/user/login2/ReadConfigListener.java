/*
 * Applies a read-task config reply: a code-0 reply parsed into UserReadCfg updates the exchange
 * settings in ReadStateManager, stores the daily free-ad exchange count and the coin balance in
 * DefaultKV, and posts event 1106; any other code and any failure are ignored.
 */
package com.evveza.adreader.ui.user.login2;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.read.UserReadCfg;
import com.evveza.adreader.ui.read.ReadStateManager;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.eventbus.BusStringEvent;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import org.greenrobot.eventbus.EventBus;

class ReadConfigListener implements ApiListener {

    final CoinConfigView view;

    ReadConfigListener(CoinConfigView view) {
        this.view = view;
    }

    @Override
    public void onResponse(ApiResponse response) {
        switch(response.getCode()) {
            case 0:
                // The TypeToken supplies the full target type; a null result ends the handling
                // with nothing stored or posted.
                UserReadCfg cfg = AppInfoUtil.toBeanViaJsonType(response.getData(), new TypeToken<UserReadCfg>() {
                }.getType());
                if (cfg == null)
                    return;
                // Runs before the null checks below, so a missing exchange config is passed on as
                // null.
                ReadStateManager.getInstance().setExchangeChange(cfg.getCoinExchange());
                if (cfg.getCoinExchange() != null && cfg.getCoinExchange().getExchangeFreeAds() != null) {
                    DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_coin_exc_ignore_ad_count", cfg.getCoinExchange().getExchangeFreeAds().getUserDailyExchangeCnt());
                }
                // Without an account part the stored coin count keeps its previous value.
                if (cfg.getAcct() != null) {
                    DefaultKV.getInstance(EvveZaApplication.getContext())
                            .putValue("key_user_coin_num", cfg.getAcct().getCoins());
                }
                EventBus.getDefault().post(new BusStringEvent(1106, null));
                break;
            default:
                break;

        }
    }

    @Override
    public void onFailure(int code, String msg) {

    }
}
