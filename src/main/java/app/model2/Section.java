/*
 * Holds one content section that Gson parses from JSON: String id, template id, header flag,
 * right-side text and link, and its entries, each with its own nested Book list.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Section {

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
    public List<SectionEntry> entries;

    /**
     * One entry of the section, carrying a name, classify string, int type, referenced id, value
     * and field, plus the books it groups.
     */
    public static class SectionEntry {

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
         * Books sit inside each entry, so a section's books are reached entry by entry.
         */
        @SerializedName("list")
        public List<Book> books;
    }
}
