package com.evveza.adreader.service.pay;

/**
 * The order a page hands to GooglePay as JSON (Gson names the fields).
 */
public class PayOrder {
    public String productId;
    public String orderId;
    public String tradeNo;
    /** Price of the order, sent back with the result. */
    public String amount;
}
