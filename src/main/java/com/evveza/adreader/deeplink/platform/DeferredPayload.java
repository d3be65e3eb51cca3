/*
 * Gson model for a JSON object with a numeric app id under app, a timestamp under t and a nested
 * source object carrying nonce and data strings.
 */
package com.evveza.adreader.deeplink.platform;

import com.google.gson.annotations.SerializedName;

public class DeferredPayload {
    @SerializedName("app")
    public long appId;
    @SerializedName("t")
    public long timestamp;
    @SerializedName("source")
    public PayloadSource source;

    public static class PayloadSource {
        @SerializedName("nonce")
        public String nonce;
        @SerializedName("data")
        public String data;
    }
}
