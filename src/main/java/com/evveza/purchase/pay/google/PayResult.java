package com.evveza.purchase.pay.google;

import com.android.billingclient.api.ProductDetails;

import java.util.Map;

/**
 * Each constructor sets only its own fields, and the others stay null.
 */
public class PayResult {
    public PayState state;
    public ProductDetails purchase;
    public String token;

    public String message;
    /** The purchase token (or other content) carried by every state but PARAM_CHECK. */
    public String purchaseToken;
    /** Product id to purchase token map of a pending purchase, for the check callback. */
    public Map<String,String> data;

    public PayResult(PayState state) {
        this.state = state;
    }

    public PayResult setToken(String token) {
        this.token = token;
        return this;
    }

    public PayResult(PayState state, ProductDetails purchase) {
        this.state = state;
        this.purchase = purchase;
    }

    /**
     * Content goes to message only for PARAM_CHECK. Every other state stores it in
     * purchaseToken, so COMPLETE results must read purchaseToken.
     */
    public PayResult(PayState state, String content) {
        this.state = state;
        if (state == PayState.PARAM_CHECK){
            this.message = content;
        } else {
            this.purchaseToken = content;
        }
    }

    public PayResult(PayState state, Map<String,String> params) {
        this.state = state;
        this.data = params;
    }
}
