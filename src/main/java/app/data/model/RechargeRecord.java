/*
 * Gson model of a recharge entry; payPlat is read as an int and payPlatDesc as a separate string.
 */
package app.data.model;

import com.google.gson.annotations.SerializedName;

public class RechargeRecord extends BaseRecord {

    @SerializedName("amount")
    public int amount;

    @SerializedName("createTime")
    public String createTime;

    @SerializedName("payAmountDesc")
    public String payAmountDesc;

    @SerializedName("payPlat")
    public int payPlat;

    @SerializedName("payPlatDesc")
    public String payPlatDesc;
}
