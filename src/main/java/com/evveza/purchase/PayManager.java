/*
 * Runs the recharge flow. startRecharge shows a loading dialog that hides itself after 5 seconds,
 * may query Google purchases to cache the product's token, then posts a signed prepay form with an
 * OrderRequestListener that starts the gateway. Shared static state is the injected host and
 * tokenCache, which refreshToken clears and fills and OrderRequestListener reads. Charge type 1
 * shows and hides no loading dialog anywhere. initGooglePay separately starts the pending-order
 * check.
 */
package com.evveza.purchase;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.handler.Coroutines;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.util.LoadingDialogUtil;
import com.evveza.common.util.Util;
import com.evveza.purchase.funcs.Function;
import com.evveza.purchase.http.PayHttpClient;
import com.evveza.purchase.http.PayUrls;
import com.evveza.purchase.pay.google.GooglePay;

import app.ui.text.UiStrings;
import core.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付模块入口 — 宿主注入 PurchaseHost，startRecharge 发起充值。
 */
public class PayManager {

    /**
     * Null until setHost is called; each call replaces the previous host.
     */
    public static PurchaseHost host;

    public static void setHost(PurchaseHost h) {
        host = h;
    }

    public interface PayResultListener {
        void onCancel();

        void onPayError(int code, String msg, int channel);

        /**
         * GooglePayCallback passes an empty orderId here; PayCallbackAdapter passes the order id
         * taken from the prepay response.
         */
        void onPaySuccess(String orderId, int payType);
    }

    // 商品 ID -> Google 购买记录中的 token
    static final Map<String, String> tokenCache = new HashMap<>();

    /**
     * Package-level entry for OrderRequestListener, so the charge type 1 rule stays in
     * dismissLoading.
     */
    static void dismissPayLoading(Activity context, int payType) {
        dismissLoading(context, payType);
    }

    public static String getPayVersion() {
        return "3";
    }

    private static void hidePayLoadingUi(Activity activity) {
        LoadingDialogUtil.hidePayLoading(activity);
    }

    /**
     * 隐藏支付 Loading（渠道 1 不处理）。
     */
    private static void dismissLoading(Activity activity, int payType) {
        if (payType == 1) return;
        // Hiding is posted to the MAIN dispatcher instead of running directly.
        Coroutines.post(Dispatcher.MAIN, () -> hidePayLoadingUi(activity));
    }

    private static void runAutoCheckCallback(Function callback) {
        callback.call();
    }

    private static void runIoCallback(Function callback) {
        callback.call();
    }

    /**
     * 初始化 Google Play：自动检查待处理订单后，以及在 IO 线程上，各调用一次 callback。
     *
     * @param activity 上下文
     * @param callback 回调
     */
    public static void initGooglePay(Activity activity, Function callback) {
        GooglePay.create(activity).setAutoCheckCallback(() -> runAutoCheckCallback(callback)).autoCheckPendingOrder();
        GooglePay.runOnIoThread(() -> runIoCallback(callback));
    }

    /**
     * 发起充值：显示 Loading，下单成功后按渠道拉起支付。
     */
    public static void startRecharge(Activity activity, Lifecycle lifecycle, int vipLevel,
                                     int payType, int chargeType, String appKey,
                                     boolean isFirst, int strategyId,
                                     int strategyItemId, String product, PayResultListener callback,
                                     int payChannel, String productId, String extraData,
                                     int payStatus, int subscribeType, int amount, int retryCount) {
        // Both checks run before any loading is shown, so a null lifecycle or callback leaves no
        // dialog open.
        if (lifecycle == null) {
            throw new RuntimeException("Lifecycle is null");
        }
        if (callback == null) {
            throw new RuntimeException("callback is null");
        }
        showLoadingWithTimeout(activity, chargeType, UiStrings.getLoadingText());
        // The listener's payType is this chargeType and its chargeType is vipLevel. The order
        // request runs either now or after the token query.
        Runnable order = () -> requestPrepay(chargeType, appKey, strategyId, strategyItemId, product, isFirst,
                new OrderRequestListener(activity, chargeType, productId, amount, lifecycle,
                        appKey, vipLevel, callback));
        if (chargeType == 1) {
            // The order is requested once this query has cached the product's token, so the
            // purchase it starts does not meet the query still running.
            refreshToken(activity, productId, order);
        } else {
            // Other charge types request the order at once, with no token lookup.
            order.run();
        }
    }

    private static void queryPurchase(Context context, String productId, GooglePay.PurchaseQueryCallback callback) {
        try {
            // context must be an Activity. Any exception, including a failed cast, is only logged,
            // and the order request then depends on the query callback still being called.
            GooglePay.create((Activity) context).setCheckCallback(callback).checkPendingOrder(productId, "inapp");
        } catch (Exception e) {
            Logger.error("GooglePay", "", e);
        }
    }

    /**
     * 清空 Token 缓存，并查询该商品的 Google 购买记录以缓存其 Token。
     *
     * @param context   上下文
     * @param productId 商品 ID
     */
    private static void refreshToken(Context context, String productId, Runnable then) {
        // Clearing first means the cache holds at most the one product queried last.
        tokenCache.clear();
        queryPurchase(context, productId, purchases -> {
            cacheToken(productId, purchases);
            then.run();
        });
    }

    /**
     * 缓存查询结果中的 token。
     *
     * @param productId 查询的商品 ID
     * @param purchases 查询结果
     */
    private static void cacheToken(String productId, Map purchases) {
        // A null result, or one without a token key, stores null under productId, so the GooglePay
        // branch sends a null token.
        String token = purchases == null ? null : (String) purchases.get("token");
        tokenCache.put(productId, token);
    }

    /**
     * 显示支付 Loading，5 秒后自动隐藏；渠道 1 不显示。
     */
    private static void showLoadingWithTimeout(Activity activity, int payType, String message) {
        if (payType == 1) return;

        Coroutines.post(Dispatcher.MAIN,
                () -> showPayLoadingUi(activity, message));
        // The timed hide is not cancelled when the order response has already hidden the dialog,
        // so in that case hiding runs twice.
        Coroutines.postDelayed(Dispatcher.MAIN,
                () -> hideLoadingDelayed(activity, payType), 5000L);
    }

    private static void hideLoadingDelayed(Activity activity, int payType) {
        dismissLoading(activity, payType);
    }

    private static void showPayLoadingUi(Activity activity, String message) {
        com.evveza.common.util.LoadingDialogUtil.showPayLoading(activity, message);
    }

    /**
     * Maps 1, 2, 3 and 4 to fixed strings; for example 2 gives "10", and any other value, such as
     * 5, gives "0".
     */
    private static String toChargeWay(int payChannel) {
        if (payChannel == 1) return "7";
        if (payChannel == 2) return "10";
        if (payChannel == 3) return "8";
        if (payChannel == 4) return "11";
        return "0";
    }

    private static void requestPrepay(int chargeType, String appKey, int strategyId,
                                      int strategyItemId, String product, boolean isFirst,
                                      ApiListener listener) {
        Map<String, String> map = new HashMap<>();
        // charge_way and pay_type carry the same mapped value, both derived from chargeType.
        map.put("charge_way", toChargeWay(chargeType));
        map.put("pay_type", toChargeWay(chargeType));
        map.put("trace", "");
        map.put("firstVipVer", getPayVersion());
        map.put("isFirst", isFirst ? "1" : "2");
        map.put("strategyId", String.valueOf(strategyId));
        map.put("strategyItemId", String.valueOf(strategyItemId));
        map.put("product", product);

        // appKey "subs" selects the contract_pay endpoint; any other value, including null,
        // selects wap_pay.
        String url = "subs".equals(appKey)
                ? "https://hw-goway.reader.example/goway/reader/goway/h5/recharge/android/contract_pay"
                : "https://hw-goway.reader.example/goway/reader/goway/h5/recharge/android/wap_pay";

        // Signing takes the finished map, so every parameter is put into it before this call.
        url = PayUrls.signUrl(Util.getApp(), url, map);
        PayHttpClient.postForm(Util.getApp(), url, map, listener);
    }
}
