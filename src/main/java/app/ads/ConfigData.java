/*
 * Maps the ad configuration JSON through Gson. Each top-level field holds the settings for one
 * placement and is read from the key named in its annotation. Every placement uses the same
 * ConfigItem layout. A key missing from the JSON leaves its field null, and a missing number
 * inside a ConfigItem stays 0.
 */
package app.ads;

import com.google.gson.annotations.SerializedName;

public class ConfigData {

    @SerializedName("AdsTypeShelfTab")
    public ConfigItem shelfTab;
    @SerializedName("AdsTypeClassifyTab")
    public ConfigItem classifyTab;
    @SerializedName("AdsTypeRankTab")
    public ConfigItem rankTab;
    @SerializedName("AdsTypeBookStoreTab")
    public ConfigItem bookStoreTab;
    @SerializedName("AdsTypeMeTab")
    public ConfigItem meTab;
    /** The personal centre's own banner entry. */
    @SerializedName("AdsTypePersonalTab")
    public ConfigItem personalTab;
    /** The floating icon on the personal centre. */
    @SerializedName("AdsTypeFloating")
    public ConfigItem floatingConfig;

    /**
     * Holds one configured entry. Gson fills its fields by the JSON names in the annotations, so a
     * Java field can be renamed without changing parsing, but editing an annotation string changes
     * which key is read.
     */
    public static class ConfigItem {

        @SerializedName("id")
        public int itemId;
        @SerializedName("style")
        public int style;
        @SerializedName("name")
        public String name;
        @SerializedName("displayName")
        public String displayName;
        @SerializedName("description")
        public String description;
        @SerializedName("imageUrl")
        public String imageUrl;
        @SerializedName("urlType")
        public int urlType;
        @SerializedName("jumpUrl")
        public String jumpUrl;
        @SerializedName("orderNo")
        public int orderNo;
        @SerializedName("dotFreq")
        public int dotFreq;
        @SerializedName("pageType")
        public int pageType;
        @SerializedName("actId")
        public int actId;
        @SerializedName("actName")
        public String actName;
        @SerializedName("adsPosId")
        public int adsPosId;
        @SerializedName("version")
        public int version;
        /**
         * The start and end times stay raw strings; nothing here parses or checks them, so
         * whatever format arrives is kept as it is.
         */
        @SerializedName("startTime")
        public String startTime;
        @SerializedName("endTime")
        public String endTime;
        /** 1 opens the reading-task dialog instead of following jumpUrl (personal tab). */
        @SerializedName("openMode")
        public int openMode;
        /** 1 opens the reading-task dialog instead of following jumpUrl. */
        @SerializedName("jumpType")
        public int jumpType;
    }
}
