/*
 * Gson model of a filter configuration response: a list of filter groups under "filter" and one
 * sort section under "sort", each naming its field key, a maxCount and its selectable options
 * carrying id, name and value.
 */
package app.model3;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 过滤配置 API 响应模型
 */
public class FilterConfig {


    /**
     * 排序配置
     */
    public static class SortConfig {
        /** 字段名 */
        @SerializedName("key")
        public String key;

        /** 最大选择数量 */
        @SerializedName("maxCount")
        public int maxCount;

        /** 排序选项列表 */
        @SerializedName("list")
        public List<SortOption> options;

        /**
         * One sort choice; the JSON keys id, name and value map to the option-prefixed fields.
         */
        public static class SortOption {
            @SerializedName("id")
            public int optionId;

            @SerializedName("name")
            public String optionName;

            @SerializedName("value")
            public String optionValue;
        }
    }

    /**
     * 过滤组
     */
    public static class FilterGroup {
        /** 字段名 */
        @SerializedName("key")
        public String key;

        /** 组标题 */
        @SerializedName("title")
        public String title;

        /** 最大选择数量 */
        @SerializedName("maxCount")
        public int maxCount;

        /** 过滤选项列表 */
        @SerializedName("list")
        public List<FilterOption> options;

        public static class FilterOption {
            @SerializedName("id")
            public int optionId;

            @SerializedName("name")
            public String optionName;   // 显示名

            @SerializedName("value")
            public String optionValue;
        }
    }
        /**
         * Deserialized from the "filter" array; stays null when that key is absent.
         */
        @SerializedName("filter")
        public List<FilterGroup> filters;

    @SerializedName("sort")
    public SortConfig sort;
	
}
