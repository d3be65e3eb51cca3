/*
 * Gson model of a page: a count and a list of items, each holding ids, a style, display text,
 * image and jump URLs, a dotFreq number and an action string.
 */
package app.model.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MatrixPage {

    @SerializedName("count")
    public int count;

    /**
     * The JSON key is list while the field is items; if the key is missing, items stays null.
     */
    @SerializedName("list")
    public List<MatrixItem> items;

    public static class MatrixItem {
        @SerializedName("id")
        public int id;

        @SerializedName("style")
        public int style;

        @SerializedName("adsPosId")
        public int adsPosId;

        @SerializedName("displayName")
        public String displayName;

        @SerializedName("desc")
        public String desc;

        @SerializedName("imageUrl")
        public String imageUrl;

        @SerializedName("jumpUrl")
        public String jumpUrl;

        @SerializedName("dotFreq")
        public int dotFreq;

        @SerializedName("action")
        public String action;


    }


}
