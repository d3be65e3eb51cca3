/*
 * Gson maps the JSON key trade_no onto tradeNo; the other fields share their key names.
 */
package orders;

import com.google.gson.annotations.SerializedName;

public class OrderResponse {
    @SerializedName("type")
    public String type;
    @SerializedName("trade_no")
    public String tradeNo;
    @SerializedName("state")
    public String state;
}
