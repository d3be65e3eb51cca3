/*
 * Gson model of a section whose "list" holds date groups, and each date group has its own "list"
 * of BookItem entries.
 */
package app.reading;

import com.google.gson.annotations.SerializedName;

import app.model2.BookItem;

import java.util.List;

public class SectionGroup {
    public static class DateGroup {
        @SerializedName("dateNumDesc")
        public String dateDesc;
        @SerializedName("list")
        public List<BookItem> entries;
    }
    /**
     * This is a boxed Integer, so a missing "id" leaves it null, while a missing "type" leaves the
     * int sectionType at 0.
     */
    @SerializedName("id")
    public Integer sectionId;
    @SerializedName("displayName")
    public String title;
    @SerializedName("list")
    public List<DateGroup> groups;
    @SerializedName("subTitle")
    public String subTitle;
    @SerializedName("type")
    public int sectionType;
}
