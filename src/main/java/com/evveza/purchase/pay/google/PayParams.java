/*
 * Payment parameters read by Gson, each field bound to its snake_case JSON key; amount is an int
 * and the rest are strings.
 */
package com.evveza.purchase.pay.google;

import com.google.gson.annotations.SerializedName;

public class PayParams {
    @SerializedName("trade_no")
    public String tradeNo;
    @SerializedName("order_id")
    public String orderId;
    @SerializedName("token")
    public String token;
    @SerializedName("amount")
    public int amount;
    @SerializedName("product_id")
    public String productId;
    @SerializedName("contract_code")
    public String contractCode;
}
