/*
 * Gson model of a per-user, per-date record that holds two counts, "times" and "promptTimes".
 */
package app.report;

import com.google.gson.annotations.SerializedName;

public class PromptRecord {
    /**
     * The field names differ from the JSON keys: dateKey maps to "date" and showTimes maps to
     * "times", so the JSON must use the annotated keys or these fields stay null or 0.
     */
    @SerializedName("date")
    public String dateKey;
    @SerializedName("times")
    public int showTimes;
    @SerializedName("promptTimes")
    public int promptTimes;
    @SerializedName("userId")
    public String userId;

    public String getDateKey() {
        return dateKey;
    }

    public int getShowTimes() {
        return showTimes;
    }

    public int getPromptTimes() {
        return promptTimes;
    }

    public String getUserId() {
        return userId;
    }

    public void setDateKey(String dateKey) {
        this.dateKey = dateKey;
    }

    public void setPromptTimes(int promptTimes) {
        this.promptTimes = promptTimes;
    }

    public void setShowTimes(int showTimes) {
        this.showTimes = showTimes;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
