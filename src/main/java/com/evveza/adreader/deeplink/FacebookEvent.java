/*
 * Gson data class for one Conversions API event. @SerializedName maps each field to its snake_case
 * JSON key, so renaming a Java field leaves the payload unchanged but changing an annotation does
 * not. FaceBookReportManager fills it through the setters, and the nested CustomData carries
 * currency, value and content ids.
 */
package com.evveza.adreader.deeplink;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class FacebookEvent {
    @SerializedName("action_source")
    private String actionSource;

    @SerializedName("custom_data")
    private CustomData customData;

    @SerializedName("event_name")
    private String eventName;

    @SerializedName("event_source_url")
    private String eventSourceUrl;

    /**
     * Unix time in seconds as an int, as FaceBookReportManager sets it.
     */
    @SerializedName("event_time")
    private int eventTime;

    @SerializedName("event_id")
    private String eventId;

    /**
     * A free-form map, so each request can choose keys such as em or fb_login_id and value types
     * (strings, a long). Gson writes the entries as they are.
     */
    @SerializedName("user_data")
    private Map<String,Object> userData;

    public FacebookEvent() {
    }

    public String getActionSource() {
        return actionSource;
    }

    public String getEventId() {
        return eventId;
    }

    public CustomData getCustomData() {
        return customData;
    }

    public String getEventName() {
        return eventName;
    }

    public String getEventSourceUrl() {
        return eventSourceUrl;
    }

    public int getEventTime() {
        return eventTime;
    }

    public void setActionSource(String actionSource) {
        this.actionSource = actionSource;
    }

    public void setCustomData(CustomData customData) {
        this.customData = customData;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setEventSourceUrl(String eventSourceUrl) {
        this.eventSourceUrl = eventSourceUrl;
    }

    public void setEventTime(int eventTime) {
        this.eventTime = eventTime;
    }

    public void setUserData(Map<String,Object> userData) {
        this.userData = userData;
    }

    /**
     * Debug text only; the payload is built by Gson from the annotated fields, not from this.
     */
    @Override
    public String toString() {
        return "{" +
                "action_source='" + actionSource + '\'' +
                ", custom_data=" + customData +
                ", event_name='" + eventName + '\'' +
                ", event_source_url='" + eventSourceUrl + '\'' +
                ", event_time=" + eventTime +
                ", user_data=" + userData +
                '}';
    }

    public static class CustomData {
        @SerializedName("currency")
        private String currency = "USD";

        /**
         * Kept as a String, so the amount is written as a JSON string rather than a number.
         */
        @SerializedName("value")
        private String value;

        @SerializedName("user_id")
        private String userId;

        @SerializedName("channel_id")
        private String channelId;

        @SerializedName("content_ids")
        private List<String> contentIds;

        public CustomData() {
        }

        public String getChannelId() {
            return channelId;
        }

        public String getCurrency() {
            return currency;
        }

        public List<String> getContentIds() {
            return contentIds;
        }

        public String getUserId() {
            return userId;
        }

        public String getValue() {
            return value;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setContentIds(List<String> contentIds) {
            this.contentIds = contentIds;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }


        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Short form listing only currency and value.
         */
        @Override
        public String toString() {
            return "{" +
                    "currency='" + currency + '\'' +
                    ", value='" + value + '\'' +
                    '}';
        }
    }
}
