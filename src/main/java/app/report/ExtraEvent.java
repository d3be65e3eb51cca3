/*
 * Gson model of an event that adds exTime, subType, levelId and taskId to the shared app, book and
 * chapter keys. It does not extend ReportBase, so it has no "sv" key and no transient tempKey.
 * Every field is public and each accessor only reads or writes its own field.
 */
package app.report;

import com.google.gson.annotations.SerializedName;

public class ExtraEvent {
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
     * Stored as a String like ts, so Gson copies the JSON string value as it is.
     */
    @SerializedName("exTime")
    public String exTime;
    /**
     * "subType" and "type" are separate JSON keys: eventType carries "type", and subType is a
     * second int beside it.
     */
    @SerializedName("subType")
    public int subType;
    @SerializedName("levelId")
    public int levelId;
    /**
     * The short key "p" is also used by BookEvent, OrderReport, TaskReport and ReportBase, so
     * payload has the same JSON name in all of them.
     */
    @SerializedName("p")
    public String payload;
    @SerializedName("taskId")
    public int taskId;
    @SerializedName("ts")
    public String ts;
    /**
     * A missing "type" key leaves the int default of 0 after deserialization.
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

    public String getExTime() {
        return exTime;
    }

    public int getLevelId() {
        return levelId;
    }

    public String getPayload() {
        return payload;
    }

    public int getSubType() {
        return subType;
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

    public void setExTime(String exTime) {
        this.exTime = exTime;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }
}
