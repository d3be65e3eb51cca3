/*
 * Declares the account, device, channel and token values the pay module reads from the host app.
 * It also declares hooks for showing messages and for recording or reporting recharges.
 * PayInitializer supplies this app's implementation.
 */
package com.evveza.purchase;

import java.util.HashMap;

/**
 * 支付模块宿主环境 — 纯接口，无 Android 依赖。
 *
 * 通过 {@link PayManager#setHost(PurchaseHost)} 注入。
 */
public interface PurchaseHost {

    String getAccountId();

    String getToken();

    String getUserId();

    String getDeviceId();

    String getSessionToken();

    int getVersionCode();

    String getPlatform();

    String getSourceChannelId();

    String getChannelId();

    String getOaid();

    String getGenderName();

    void saveRechargeRecord(String sessionId, String balance, int vipState, String productId, HashMap<String, String> strategy);

    void showMessage(String message, int duration);

    void onPayEvent(int eventType, String productId, String sessionId, String balance);

    void reportRecharge(String sessionId, String balance);

    String getAccountName();
}
