/*
 * Gson model of a named tab group whose tabList deserializes into BookClassifyBean.SecondTabConfig
 * entries. The nested SecondTab and TabItem classes model a second-level tab and its items.
 */
package app.bean;

import com.google.gson.annotations.SerializedName;
import com.evveza.adreader.ui.main.bookclassify.bean.BookClassifyBean;

import java.util.List;

public class TabGroup {
    @SerializedName("id")
    public int tabGroupId;
    @SerializedName("tabList")
    public List<BookClassifyBean.SecondTabConfig> tabs;
    @SerializedName("name")
    public String groupName;

    public static class SecondTab {
        @SerializedName("name") public String tabName;
        @SerializedName("seq") public int seq;
        /**
         * The JSON key is spelled filed and lands in sortField, so a key spelled field would be
         * ignored.
         */
        @SerializedName("filed") public String sortField;
        @SerializedName("referId") public int referId;
        @SerializedName("isDefault") public int isDefault;
        @SerializedName("status") public int status;
        @SerializedName("orderBy") public String orderBy;
        @SerializedName("title") public String title;
        @SerializedName("list") public List<TabItem> items;

        public static class TabItem {
            @SerializedName("type") public int type;
            @SerializedName("name") public String name;
            @SerializedName("id") public int itemId;
        }
    }
}
