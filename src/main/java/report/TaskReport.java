package report;

import com.google.gson.annotations.SerializedName;

/** A task report ({@link app.report.TaskReport}) that also carries a sub type. */
public class TaskReport extends app.report.TaskReport {
    @SerializedName("subType")
    public int subType;

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }
}
