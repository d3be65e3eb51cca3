/*
 * Standalone Gson model with the same keys as TaskEvent except "coinsField", "verifyValue" and
 * "sv", declared without extending ReportBase. Every field is public and each accessor only reads
 * or writes its own field, so Gson's reflective access and the getters see the same state.
 */
package app.report;

import com.google.gson.annotations.SerializedName;

public class TaskReport {
    @SerializedName("appId")
    public String appId;
    @SerializedName("appVersion")
    public String appVersion;
    @SerializedName("bookId")
    public int bookId;
    @SerializedName("channelId")
    public String channelId;
    @SerializedName("chapterId")
    public int chapterId;
    /**
     * levelId and taskId are ints, so a missing key reads back as 0 and cannot be told apart from
     * an explicit 0.
     */
    @SerializedName("levelId")
    public int levelId;
    /**
     * payload goes out under the key "p", matching ReportBase and the other standalone models.
     */
    @SerializedName("p")
    public String payload;
    @SerializedName("taskId")
    public int taskId;
    @SerializedName("ts")
    public String ts;
    /**
     * This is the same "type" key that TypeInfo maps, so parsing this JSON as TypeInfo yields only
     * eventType.
     */
    @SerializedName("type")
    public int eventType;

    public String getAppId() {
        return appId;
    }

    public int getBookId() {
        return bookId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getChannelId() {
        return channelId;
    }

    public int getChapterId() {
        return chapterId;
    }

    public int getLevelId() {
        return levelId;
    }

    public String getPayload() {
        return payload;
    }

    public int getTaskId() {
        return taskId;
    }

    public String getTs() {
        return ts;
    }

    public int getEventType() {
        return eventType;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }
}
