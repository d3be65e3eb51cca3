/*
 * Gson model of an order report: the shared app, channel, payload, ts and type keys, plus
 * outOrderId, sign, and the openSign, openTs and openAppId group. Unlike BookEvent, ExtraEvent and
 * TaskReport, it has no bookId or chapterId. Every value except eventType is a String, so Gson
 * writes them as JSON strings and, by default, leaves out any that are null.
 */
package app.report;

import com.google.gson.annotations.SerializedName;

public class OrderReport {
    @SerializedName("appId")
    public String appId;
    @SerializedName("appVersion")
    public String appVersion;
    @SerializedName("channelId")
    public String channelId;
    /**
     * openSign, openTs and openAppId form their own group of keys, separate from the top-level
     * sign, ts and appId.
     */
    @SerializedName("openSign")
    public String openSign;
    @SerializedName("openTs")
    public String openTs;
    @SerializedName("openAppId")
    public String openAppId;
    /**
     * Held as a String, so an order id of any length or format passes through serialization
     * unchanged.
     */
    @SerializedName("outOrderId")
    public String outOrderId;
    @SerializedName("p")
    public String payload;
    @SerializedName("sign")
    public String sign;
    @SerializedName("ts")
    public String ts;
    /**
     * Because eventType is a primitive, it is written as 0 when unset instead of being left out.
     */
    @SerializedName("type")
    public int eventType;

    public String getAppId() {
        return appId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getOpenAppId() {
        return openAppId;
    }

    public String getOpenSign() {
        return openSign;
    }

    public String getOpenTs() {
        return openTs;
    }

    public String getOutOrderId() {
        return outOrderId;
    }

    public String getPayload() {
        return payload;
    }

    public String getSign() {
        return sign;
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

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setOpenAppId(String openAppId) {
        this.openAppId = openAppId;
    }

    public void setOpenSign(String openSign) {
        this.openSign = openSign;
    }

    public void setOpenTs(String openTs) {
        this.openTs = openTs;
    }

    public void setOutOrderId(String outOrderId) {
        this.outOrderId = outOrderId;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }
}
