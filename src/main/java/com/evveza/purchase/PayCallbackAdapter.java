package com.evveza.purchase;

import app.stats.DeviceInfo;
import app.stats.EventLogger;
import app.store.AppConfigHolder;
import com.evveza.purchase.pay.PayCallback;

/**
 * Adds success bookkeeping around the caller's listener; errors pass through unchanged.
 */
class PayCallbackAdapter implements PayCallback {
    final OrderRequestListener owner;
    final int chargeType;
    final String orderId;
    final int payType;
    final String productId;
    final PayManager.PayResultListener callback;

    PayCallbackAdapter(OrderRequestListener owner, int chargeType, String orderId, int payType,
                       String productId, PayManager.PayResultListener callback) {
        this.owner = owner;
        this.chargeType = chargeType;
        this.orderId = orderId;
        this.payType = payType;
        this.productId = productId;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int type) {
        EventLogger.logEvent("\u0052\u652f\u4ed8\u6210\u529f", "");
        // The pay in progress and order id are recorded before the listener is told, so code
        // running in onPaySuccess can read them.
        DeviceInfo.setCurrentPay(chargeType, orderId, PriceUtil.getPayChannelName(payType), productId);
        AppConfigHolder.instance.setOrderId(orderId);
        // type is forwarded as the listener's payType argument.
        callback.onPaySuccess(orderId, type);
    }

    @Override
    public void onError(int code, String msg, int type) {
        callback.onPayError(code, msg, type);
    }

    @Override
    public void onCancel() {
        callback.onCancel();
        // The listener is told first; the cancel event is logged after it.
        EventLogger.logEvent("\u0052\u652f\u4ed8\u53d6\u6d88", "");
    }
}
