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
    public String extra;
    public Map<String,String> params;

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
     * Content goes to message only for PARAM_CHECK. Every other state stores it in extra, so
     * COMPLETE results must read extra.
     */
    public PayResult(PayState state, String content) {
        this.state = state;
        if (state == PayState.PARAM_CHECK){
            this.message = content;
        } else {
            this.extra = content;
        }
    }

    public PayResult(PayState state, Map<String,String> params) {
        this.state = state;
        this.params = params;
    }
}
