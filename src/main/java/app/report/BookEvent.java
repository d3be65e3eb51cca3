/*
 * Gson model of a book and chapter event that carries the same keys as ReportBase except "sv", but
 * declares them itself instead of inheriting them. Every field is public and each accessor only
 * reads or writes its own field, so both routes touch the same state, and Gson works on the fields
 * directly.
 */
package app.report;

import com.google.gson.annotations.SerializedName;

public class BookEvent {
    @SerializedName("appId")
    public String appId;
    @SerializedName("bookId")
    public int bookId;
    @SerializedName("appVersion")
    public String appVersion;
    @SerializedName("channelId")
    public String channelId;
    @SerializedName("chapterId")
    public int chapterId;
    /**
     * Serialized under the short key "p", so renaming the field leaves the JSON unchanged but
     * changing the annotation does not.
     */
    @SerializedName("p")
    public String payload;
    /**
     * Kept as a String, so Gson passes the "ts" value through unchanged without parsing it as a
     * number.
     */
    @SerializedName("ts")
    public String ts;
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

    public String getPayload() {
        return payload;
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

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }
}
