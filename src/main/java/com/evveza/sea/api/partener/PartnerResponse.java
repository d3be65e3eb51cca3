/*
 * Gson fills this class from JSON fields ret and data, where data carries a destination link and a
 * click id. Missing fields stay 0 or null.
 */
package com.evveza.sea.api.partener;

import com.google.gson.annotations.SerializedName;

public class PartnerResponse {

    @SerializedName("ret")
    public int returnCode;

    @SerializedName("data")
    public PartnerData responseData;

    public static class PartnerData {

        @SerializedName("dstlink")
        public String dstLink;

        @SerializedName("clickid")
        public String clickId;

    }
}
