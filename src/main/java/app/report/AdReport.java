/*
 * Ad report body: the shared ReportBase keys plus action type, count and ecpm, all as JSON ints.
 */
package app.report;

import com.google.gson.annotations.SerializedName;

public class AdReport extends ReportBase {
    @SerializedName("actionType")
    public int actionType;
    @SerializedName("count")
    public int count;
    @SerializedName("ecpm")
    public int ecpm;
}
