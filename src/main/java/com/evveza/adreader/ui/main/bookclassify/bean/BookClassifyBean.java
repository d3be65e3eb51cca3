/*
 * Maps one category entry from the server's JSON, with everything shown under it, onto plain
 * public fields that Gson fills. The @SerializedName annotations fix the JSON keys, and many
 * fields take a Java name that differs from their key, so the annotation, not the field name, must
 * match the payload. The tree runs from a category to its second-level group (categories with
 * their books and tab configs), its module list (tags, then tab configs, then tag items), its ad
 * slot with banner entries, and its navigation tabs.
 */
package com.evveza.adreader.ui.main.bookclassify.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BookClassifyBean {

    /**
     * Read from the "id" key; the presenter's loadPage compares this value with the requested
     * category id.
     */
    @SerializedName("id")
    public int classifyId;
    @SerializedName("parentId")
    public int parentId;
    @SerializedName("name")
    public String classifyName;
    @SerializedName("recommend")
    public String recommend;
    @SerializedName("choice")
    public int choice;
    @SerializedName("secondClassify")
    public SecondClassifyBean secondClassify;

    @SerializedName("tagTypeList")
    public List<ModuleBean> tagTypeList;
    @SerializedName("ads")
    public AdsBean ads;
    @SerializedName("navList")
    public List<NavBean> navList;

    /**
     * One navigation tab; title is read from "name" while navName has its own key.
     */
    public static class NavBean {
        @SerializedName("id")
        public int navId;
        @SerializedName("seq")
        public int seq;
        @SerializedName("name")
        public String title;
        @SerializedName("navName")
        public String navName;

        /**
         * Not annotated, so Gson matches it only by the key "selected"; it stays false when the
         * payload omits it.
         */
        public boolean selected = false;
    }

    /**
     * The ad slot of a category; its banner entries arrive under the "banList" key.
     */
    public static class AdsBean {
        @SerializedName("id")
        public int adsId;
        @SerializedName("name")
        public String name;
        @SerializedName("displayName")
        public String displayName;
        @SerializedName("position")
        public int position;
        @SerializedName("type")
        public int type;

        @SerializedName("banList")
        public List<AdsItemBean> items;

        /**
         * One banner entry; the banner view holder uses itemId, imageUrl and jumpUrl to draw and
         * track it.
         */
        public static class AdsItemBean {
            @SerializedName("id")
            public int itemId;
            @SerializedName("adsPosId")
            public int adsPosId;
            @SerializedName("name")
            public String name;
            @SerializedName("displayName")
            public String displayName;
            @SerializedName("imageUrl")
            public String imageUrl;
            @SerializedName("jumpUrl")
            public String jumpUrl;
            @SerializedName("orderNo")
            public int orderNo;
            /**
             * Start and end times are kept as raw strings; nothing here parses them.
             */
            @SerializedName("startTime")
            public String startTime;
            @SerializedName("endTime")
            public String endTime;
            @SerializedName("description")
            public String description;
            @SerializedName("style")
            public int style;
        }
    }

    /**
     * A module group whose tags come from the generic "list" key.
     */
    public static class ModuleBean {
        @SerializedName("id")
        public int id;
        @SerializedName("seq")
        public int seq;
        @SerializedName("name")
        public String name;

        @SerializedName("list")
        public List<ModuleTagBean> tagList;

        /**
         * Serializable, as are SecondTabConfig and TagBean below, so a tag together with its tab
         * configs can pass through Java serialization.
         */
        public static class ModuleTagBean implements Serializable{
            @SerializedName("id")
            public int id;
            @SerializedName("name")
            public String name;
            @SerializedName("type")
            public int type;
            @SerializedName("seq")
            public int seq;
            @SerializedName("status")
            public int status;
            @SerializedName("style")
            public int style;
            @SerializedName("classify")
            public int classify;
            @SerializedName("createTime")
            public String createTime;
            @SerializedName("updateTime")
            public String updateTime;
            @SerializedName("createUid")
            public int createUid;
            @SerializedName("updateUid")
            public int updateUid;
            /**
             * Same "list" key as the parent's tag list, one level deeper, holding tab configs
             * instead of tags.
             */
            @SerializedName("list")
            public List<SecondTabConfig> secondTabConfigs;
        }
    }

    /**
     * One tab under a tag or category; its own "list" key holds TagBean items.
     */
    public static class SecondTabConfig implements Serializable {
        @SerializedName("list")
        public List<TagBean> tagList;
        @SerializedName("title")
        public String title;
        @SerializedName("orderBy")
        public String orderBy;
        @SerializedName("referId")
        public int referId;
        @SerializedName("seq")
        public int seq;

        /**
         * The key is "filed" exactly as written; changing the annotation would stop Gson from
         * filling this field.
         */
        @SerializedName("filed")
        public String filed;

        @SerializedName("name")
        public String name;

        @SerializedName("isDefault")
        public int isDefault;
        @SerializedName("status")
        public int status;

        public static class TagBean implements Serializable {
            @SerializedName("id")
            public int id;
            @SerializedName("name")
            public String name;
            @SerializedName("type")
            public int type;

        }
    }

    /**
     * A second-level category; the theme view holder shows its name and imgUrl, falling back to
     * the first bookList entry's bookPic.
     */
    public static class ClassifyBean implements Serializable {
        @SerializedName("id")
        public int id;
        @SerializedName("name")
        public String name;
        @SerializedName("parentId")
        public int parentId;
        @SerializedName("imgUrl")
        public String imgUrl;
        @SerializedName("recommend")
        public String recommend;

        @SerializedName("bookList")
        public List<SecondTabBook> secondTabBooks;
        @SerializedName("list")
        public List<SecondTabConfig> secondTabConfigs;
    }

    /**
     * Groups second-level categories, read from the "secondList" key.
     */
    public static class SecondClassifyBean implements Serializable {
        @SerializedName("id")
        public int id;
        @SerializedName("name")
        public String name;
        @SerializedName("secondList")
        public List<ClassifyBean> classifyList;
    }

    /**
     * A book preview; words is a number and units a separate string.
     */
    public static class SecondTabBook implements Serializable {
        @SerializedName("id")
        public int id;
        @SerializedName("bookName")
        public String bookName;
        @SerializedName("bookPic")
        public String bookPic;
        @SerializedName("authorName")
        public String authorName;
        @SerializedName("classifySecondName")
        public String classifySecondName;
        @SerializedName("readerDesc")
        public String readerDesc;
        @SerializedName("words")
        public int words;
        @SerializedName("units")
        public String units;
    }
}
