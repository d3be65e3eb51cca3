/*
 * Holds the arguments for starting one payment, so OrderRequestListener.onResponse can post the
 * start to the main thread. run hands all of them unchanged to OrderRequestListener.invokePay,
 * which starts the gateway with a PayCallbackAdapter.
 */
package com.evveza.purchase;

import androidx.lifecycle.Lifecycle;

import com.evveza.purchase.pay.PayGateway;

public final class PayStartTask implements Runnable {
    public final PayManager.PayResultListener callback;
    public final int chargeType;
    public final Lifecycle lifecycle;
    public final OrderRequestListener listener;
    /**
     * Receives the response's order_id from onResponse; PayCallbackAdapter reports it on success.
     */
    public final String orderId;
    public final PayGateway payer;
    public final int payType;
    public final String productId;
    public final String appKey;
    public final String returnUrl;
    /**
     * Receives the prepay's trade_no from onResponse and becomes the gateway's trade number
     * argument.
     */
    public final String tradeNo;

    public PayStartTask(OrderRequestListener listener, PayGateway payer, Lifecycle lifecycle,
                        String appKey, String tradeNo, String returnUrl, int chargeType,
                        String orderId, int payType, String productId, PayManager.PayResultListener callback) {
        this.listener = listener;
        this.payer = payer;
        this.lifecycle = lifecycle;
        this.appKey = appKey;
        this.tradeNo = tradeNo;
        this.returnUrl = returnUrl;
        this.chargeType = chargeType;
        this.orderId = orderId;
        this.payType = payType;
        this.productId = productId;
        this.callback = callback;
    }

    @Override
    public final void run() {
        OrderRequestListener.invokePay(listener, payer, lifecycle, appKey, tradeNo, returnUrl, chargeType, orderId, payType, productId, callback);
    }
}
