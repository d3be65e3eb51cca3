package com.evveza.adreader.service.pay;

import com.android.billingclient.api.ProductDetails;
import com.evveza.purchase.pay.google.PayState;

/**
 * One step of a GooglePay flow: the state it is in and the data that state needs. Each
 * constructor sets only its own fields; the others stay null.
 */
public class PayEvent {
    public final PayState state;
    /** The order JSON handed in by the page (PARAM_CHECK only). */
    public String payData;
    public ProductDetails productDetails;
    /** Purchase token (CONFIRM_PURCHASE_STATE, NOTIFY_SERVER, COMPLETE). */
    public String purchaseToken;
    /** Google's order id of the purchase. */
    public String orderId;

    public PayEvent(PayState state) {
        this.state = state;
    }

    public PayEvent(PayState state, ProductDetails productDetails) {
        this.state = state;
        this.productDetails = productDetails;
    }

    /**
     * For PARAM_CHECK the text is the order JSON (payData); for every other state it is a purchase
     * token.
     */
    public PayEvent(PayState state, String content) {
        this.state = state;
        if (state == PayState.PARAM_CHECK) {
            this.payData = content;
        } else {
            this.purchaseToken = content;
        }
    }

    public PayEvent setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }
}
