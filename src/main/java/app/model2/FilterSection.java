/*
 * Holds a filter section that Gson parses from JSON: header settings, a right-side text and link,
 * and a list of entries. Each entry carries its own nested list of Book objects.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FilterSection {

    /**
     * The id arrives as a String here, unlike the int ids of BookList and BookModule.
     */
    @SerializedName("id")
    public String filterId;
    @SerializedName("name")
    public String filterName;
    @SerializedName("templateId")
    public String templateId;
    @SerializedName("displayName")
    public String displayName;
    @SerializedName("isShowHead")
    public int showHead;
    @SerializedName("rightText")
    public String rightText;
    @SerializedName("rightJumpUrl")
    public String rightJumpUrl;
    @SerializedName("list")
    public List<FilterSectionEntry> entries;

    /**
     * One filter entry: a name, a classify string, an int type, a referenced id, a value and a
     * field name, plus the books that belong to it.
     */
    public static class FilterSectionEntry {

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
         * Books are nested per entry, not on the section itself.
         */
        @SerializedName("list")
        public List<Book> books;

    }

}
