/*
 * Handles the server's answer to a prepay order request and starts the matching pay gateway. On
 * success it hides the loading dialog and parses the order ids and prepay map. It then picks
 * GgWebP, StripePayer, PpImp or GooglePay by payType, reports the data result, and posts a
 * PayStartTask to the main thread, which calls back through invokePay into doPay. doPay wraps the
 * caller's PayResultListener in a PayCallbackAdapter, so results return with the order details. On
 * failure it only hides loading, logs the failure and shows a retry message.
 */
package com.evveza.purchase;

import android.app.Activity;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import app.stats.EventLogger;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.flow.CoroutineFlowException;
import com.gallatec.coroutine.handler.Coroutines;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;
import com.evveza.purcahse.R;
import com.evveza.purchase.activity.PayReporter;
import com.evveza.purchase.pay.PayGateway;
import com.evveza.purchase.pay.google.GooglePay;
import com.evveza.purchase.pay.gweb.GgWebP;
import com.evveza.purchase.pay.paypal.PpImp;
import com.evveza.purchase.pay.str.StripePayer;

import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class OrderRequestListener implements ApiListener {
    final Activity activity;
    /**
     * Set from startRecharge's chargeType; it selects the gateway and decides whether loading is
     * hidden.
     */
    final int payType;
    final String productId;
    final int amount;
    final Lifecycle lifecycle;
    final String appKey;
    /**
     * Set from startRecharge's vipLevel. It is passed on to PayCallbackAdapter, which records it
     * in DeviceInfo on success.
     */
    final int chargeType;
    final PayManager.PayResultListener callback;

    OrderRequestListener(Activity activity, int payType, String productId, int amount,
                         Lifecycle lifecycle, String appKey, int chargeType, PayManager.PayResultListener callback) {
        this.activity = activity;
        this.payType = payType;
        this.productId = productId;
        this.amount = amount;
        this.lifecycle = lifecycle;
        this.appKey = appKey;
        this.chargeType = chargeType;
        this.callback = callback;
    }

    /**
     * Static bridge that lets PayStartTask, running later on the main thread, reach the private
     * doPay.
     */
    public static void invokePay(OrderRequestListener self, PayGateway payer, Lifecycle lifecycle,
                                 String appKey, String tradeNo, String returnUrl,
                                 int chargeType, String orderId, int payType, String productId,
                                 PayManager.PayResultListener callback) {
        self.doPay(payer, lifecycle, appKey, tradeNo, returnUrl, chargeType, orderId, payType, productId, callback);
    }

    private void doPay(PayGateway payer, Lifecycle lifecycle, String appKey, String tradeNo,
                       String returnUrl, int chargeType, String orderId, int payType,
                       String productId, PayManager.PayResultListener callback) {
        // On success the adapter records the pay and the order id before it forwards each result
        // to the caller's listener.
        payer.startPay(lifecycle, appKey, tradeNo, returnUrl,
                new PayCallbackAdapter(this, chargeType, orderId, payType, productId, callback));
    }

    @Override
    public void onFailure(int code, String msg) {
        PayManager.dismissPayLoading(activity, payType);
        EventLogger.logEvent("R获取订单失败", "");
        EventLogger.reportDataResult(payType, "", code, msg, 2);
        // The PayResultListener is not called on this path; the user only sees the retry message.
        PayReporter.report(Util.Str.getSafeStr(R.string.recharge_error_and_try), 0);
    }

    @Override
    public void onResponse(ApiResponse response) {
        // Loading is hidden before parsing, so it closes even when the response cannot be read.
        PayManager.dismissPayLoading(activity, payType);
        try {
            // getData must be a Gson LinkedTreeMap; any other type makes this cast throw
            // ClassCastException, which the catch below does not handle.
            JSONObject json = new JSONObject((LinkedTreeMap) response.getData());
            Type type = new TypeToken<Map<String, Object>>() {
            }.getType();
            // The prepay value is read as JSON text and parsed by Gson into a map, which the
            // GooglePay branch then adds keys to. A missing prepay or order_id key throws
            // JSONException.
            Map<String, Object> prepay = (Map<String, Object>) Util.Gson.fromJson(json.getString("prepay"), type);
            String trade_no = json.getString("order_id");
            // A missing trade_no becomes the text "null" through String.valueOf, and so does a
            // missing return_url below.
            String orderId = String.valueOf(prepay.get("trade_no"));

            PayGateway payer;
            String returnUrl;
            // payType 4, 2 and 3 each use the prepay's return_url; every other value, including 1,
            // falls through to GooglePay.
            if (payType == 4) {
                payer = GgWebP.create(activity);
                returnUrl = String.valueOf(prepay.get("return_url"));
            } else if (payType == 2) {
                payer = StripePayer.create(activity);
                returnUrl = String.valueOf(prepay.get("return_url"));
            } else if (payType == 3) {
                payer = PpImp.create(activity);
                returnUrl = String.valueOf(prepay.get("return_url"));
            } else {
                payer = GooglePay.create(activity);
                // For GooglePay, the returnUrl argument carries the whole prepay map as JSON,
                // extended with the product id, the amount and the cached token. order_id is added
                // only when the prepay lacks one.
                prepay.put("product_id", productId);
                prepay.put("amount", amount);
                // This is null unless PayManager.refreshToken cached a token for this product;
                // startRecharge runs that query first only for charge type 1.
                prepay.put("token", PayManager.tokenCache.get(productId));
                if (!prepay.containsKey("order_id")) {
                    prepay.put("order_id", trade_no);
                }
                returnUrl = Util.Gson.toJson(prepay);
            }

            // Only gateways 2 and 3 check for an empty URL; a missing return_url arrives here as
            // "null", which counts as non-empty and is reported as a success.
            if (payType == 2 || payType == 3) {
                if (TextUtils.isEmpty(returnUrl))
                    EventLogger.reportDataResult(payType, response.getData().toString(), -1, "url为空", 2);
                else
                    EventLogger.reportDataResult(payType, response.getData().toString(), 0, "", 1);
            } else {
                EventLogger.reportDataResult(payType, response.getData().toString(), 0, "", 1);
            }
            // The PayStartTask passes the prepay's trade_no to the gateway as its trade number,
            // and passes the response's order_id to PayCallbackAdapter as the order id it reports
            // on success.
            Coroutines.post(Dispatcher.MAIN, new PayStartTask(this, payer,
                    lifecycle, appKey, orderId, returnUrl, chargeType, trade_no, payType, productId, callback));
        } catch (JSONException e) {
            EventLogger.reportDataResult(payType, response.getData().toString(), -1, e.getMessage(), 2);
            // The failure is reported first, then rethrown as CoroutineFlowException carrying the
            // retry message.
            throw new CoroutineFlowException(Util.Str.getSafeStr(R.string.recharge_error_and_try), e);
        }
    }
}
