/*
 * Gson-mapped settings holding a token, a Facebook pixel id, an event name and a couldCbk flag.
 * Each field is read and written only through its getter and setter. Missing JSON keys leave the
 * strings null and the flag false.
 */
package com.evveza.adreader.service.analytics;

import com.google.gson.annotations.SerializedName;

public class PixelConfig {
    @SerializedName("token")
    private String token;
    /**
     * Facebook 像素 ID
     */
    @SerializedName("pixelId")
    private String pixelId;
    @SerializedName("eventName")
    private String eventName;
    @SerializedName("couldCbk")
    private boolean couldCbk;

    public String getEventName() {
        return eventName;
    }

    public String getToken() {
        return token;
    }

    public boolean isCouldCbk() {
        return couldCbk;
    }

    public String getPixelId() {
        return pixelId;
    }

    public void setCouldCbk(boolean couldCbk) {
        this.couldCbk = couldCbk;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setPixelId(String pixelId) {
        this.pixelId = pixelId;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
