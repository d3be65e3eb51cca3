/*
 * Gson pair of int "times" and "coins"; a missing key deserializes as 0.
 */
package app.report;

import com.google.gson.annotations.SerializedName;

public class CoinReward {
    @SerializedName("times")
    public int times;
    @SerializedName("coins")
    public int coins;
}
