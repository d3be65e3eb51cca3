/*
 * Task report body: the shared ReportBase keys plus coinsField, levelId, taskId and verifyValue,
 * which Gson serializes together.
 */
package app.report;

import com.google.gson.annotations.SerializedName;

public class TaskEvent extends ReportBase {
    /**
     * Kept as a String under "coinsField", so Gson writes it quoted even if it holds only digits.
     */
    @SerializedName("coinsField")
    public String coinsField;
    @SerializedName("levelId")
    public int levelId;
    @SerializedName("taskId")
    public int taskId;
    /**
     * An int, so a missing "verifyValue" key deserializes as 0.
     */
    @SerializedName("verifyValue")
    public int verifyValue;

    public String getCoinsField() {
        return coinsField;
    }

    public int getLevelId() {
        return levelId;
    }

    public int getTaskId() {
        return taskId;
    }

    public int getVerifyValue() {
        return verifyValue;
    }

    public void setCoinsField(String coinsField) {
        this.coinsField = coinsField;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setVerifyValue(int verifyValue) {
        this.verifyValue = verifyValue;
    }
}
