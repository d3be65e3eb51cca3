/*
 * Connects the pay module to this app by installing a PurchaseHost whose methods read account,
 * device, channel and token values from DataCache, AppPrefDao, AppInfoUtil, AppConfigHolder and
 * EvveZaApplication. It routes messages and recharge records to ToastUtil, BiStoreEngine and
 * BiReporter. init must run before anything reads PayManager.host, which stays null until then,
 * and calling init again replaces the previous host. Each getter reads its source when it is
 * called, not once at init.
 */
package com.evveza.pay;

import android.content.Context;

import app.store.AppConfigHolder;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.bi.CbkExtra;
import com.evveza.adreader.service.analytics.BiReporter;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.cache.DataCache;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.purchase.PayManager;
import com.evveza.purchase.PurchaseHost;

import java.util.HashMap;

/**
 * 应用信息适配器。
 *
 * <p>支付模块需要跨模块访问应用信息。
 * <p>Host 是纯接口，无 Android 依赖。本类在 app 模块适配。
 *
 * <p>使用方式: 在 {@link #init} 中调用 {@code PayManager.setHost(new PurchaseHost() {...})} 注入实现。
 */
public class PayInitializer {

    public static void init(Context context) {

        PayManager.setHost(new PurchaseHost() {

            @Override
            public String getAccountId() {
                // String.valueOf turns the account id into text, whatever type getAccountId
                // returns.
                return String.valueOf(DataCache.getInstanceWithAppContext().getAccountInfo().getAccountId());
            }

            @Override
            public int getVersionCode() {
                return AppConfigHolder.instance.getVersionCode();
            }

            @Override
            public void saveRechargeRecord(String sessionId, String balance, int vipState, String productId, HashMap<String, String> strategy) {
                // BiStoreEngine first merges vipState, productId and strategy into one query map,
                // then stores it together with sessionId and balance.
                BiStoreEngine.getInstance().addBiData(sessionId, balance, BiStoreEngine.getInstance().buildQueryMap(vipState, productId, strategy));
            }

            @Override
            public String getGenderName() {
                return AppPrefDao.getGenderName();
            }

            @Override
            public String getAccountName() {
                return DataCache.getInstanceWithAppContext().getAccountInfo().getAccountName();
            }

            @Override
            public String getSourceChannelId() {
                // The value comes from DataCache, while getChannelId below reads AppInfoUtil; the
                // two are separate sources.
                return DataCache.getInstanceWithAppContext().getChannelId();
            }

            @Override
            public String getChannelId() {
                return AppInfoUtil.getChannelId();
            }

            @Override
            public String getOaid() {
                return AppInfoUtil.getCachedOaidRaw();
            }

            @Override
            public void showMessage(String message, int duration) {
                // Uses the context captured by init, which the host keeps for as long as it stays
                // installed.
                ToastUtil.show(context, message, duration);
            }

            @Override
            public String getPlatform() {
                // The platform value is DataCache's udid2.
                return DataCache.getInstanceWithAppContext().getUdid2();
            }

            // Left empty, so pay events stop here. The first parameter's name differs from the interface,
            // but the positions and types match.
            @Override
            public void onPayEvent(int vipState, String productId, String sessionId, String balance) {
            }

            @Override
            public void reportRecharge(String sessionId, String balance) {
                // The session id and balance are wrapped in a CbkExtra before BiReporter receives
                // them.
                BiReporter.reportRecharge(new CbkExtra(sessionId, balance));
            }

            @Override
            public String getDeviceId() {
                return AppInfoUtil.getDeviceId(context);
            }

            @Override
            public String getSessionToken() {
                return EvveZaApplication.getInstance().getSessionToken();
            }

            @Override
            public String getToken() {
                // Returns AppPrefDao's token name.
                return AppPrefDao.getTokenName();
            }

            @Override
            public String getUserId() {
                return AppPrefDao.getUserId();
            }
        });
    }
}
