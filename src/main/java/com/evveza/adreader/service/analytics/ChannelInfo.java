/*
 * Gson-mapped holder for a single "channelId" value.
 */
package com.evveza.adreader.service.analytics;

import com.google.gson.annotations.SerializedName;

public class ChannelInfo {
    @SerializedName("channelId")
    String channelId;
}
