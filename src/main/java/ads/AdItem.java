/*
 * Gson-mapped description of one ad creative: its text, app name, media links, layout numbers and
 * an extra string map. Gson reads and writes each field under its annotation string, so renaming a
 * field alone leaves the JSON format unchanged, while editing an annotation string changes it.
 */
package ads;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class AdItem extends AdBase{
        @SerializedName("id")
        public String id;
        @SerializedName("title")
        public String title;
        @SerializedName("cp")
        public String cp;
        @SerializedName("desc")
        public String desc;
        @SerializedName("appName")
        public String appName;
        @SerializedName("url")
        public String url;
        @SerializedName("style")
        public int style;
        @SerializedName("size")
        public int size;
        @SerializedName("vtype")
        public int vtype;
        @SerializedName("isDownload")
        public int isDownload;
        /**
         * Kept apart from timestamp below; each is read and written under its own key, so setting
         * one leaves the other at 0.
         */
        @SerializedName("ts")
        public long ts;
        @SerializedName("extra")
        public Map<String,String> extra;
        // Written by AdTracker for material reports.
        @SerializedName("materialKey")
        public String materialKey;
        @SerializedName("cpName")
        public String cpName;
        @SerializedName("imageUrl")
        public String imageUrl;
        @SerializedName("materialType")
        public int materialType;
        /** 1 image, 2 video. */
        @SerializedName("mediaType")
        public int mediaType;
        @SerializedName("renderStyle")
        public int renderStyle;
        @SerializedName("preload")
        public int preload;
        /** Seconds since the epoch. */
        @SerializedName("timestamp")
        public long timestamp;
}
