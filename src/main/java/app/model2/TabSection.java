/*
 * Holds one tab section that Gson parses from JSON: String id, template id, header flag,
 * right-side text and link, and a list of entries, each with its own Book list.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TabSection {

    @SerializedName("id")
    public String sectionId;
    @SerializedName("name")
    public String sectionName;
    @SerializedName("templateId")
    public String templateId;
    @SerializedName("displayName")
    public String displayName;
    /**
     * The JSON "isShowHead" flag arrives as an int.
     */
    @SerializedName("isShowHead")
    public int showHead;
    @SerializedName("rightText")
    public String rightText;
    @SerializedName("rightJumpUrl")
    public String rightJumpUrl;
    @SerializedName("list")
    public List<TabSectionEntry> entries;

    /**
     * One tab entry with a name, classify string, int type, referenced id, value and field name,
     * plus the books shown under that tab.
     */
    public static class TabSectionEntry {

        @SerializedName("name")
        public String entryName;
        @SerializedName("classify")
        public String classify;
        @SerializedName("type")
        public int entryType;
        @SerializedName("referId")
        public int referId;
        @SerializedName("value")
        public String value;
        @SerializedName("field")
        public String field;

        /**
         * Books are nested per entry, not on the tab section itself.
         */
        @SerializedName("list")
        public List<Book> books;
    }
}
