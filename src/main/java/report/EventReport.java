package report;

import com.google.gson.annotations.SerializedName;

/** An ad/reward event report: the common fields plus source, action, level and ecpm. */
public class EventReport extends BaseReport {
    @SerializedName("sourceType")
    public int sourceType;
    @SerializedName("actionType")
    public int actionType;
    @SerializedName("levelId")
    public int levelId;
    @SerializedName("ecpm")
    public int ecpm;
}
