/*
 * Gson-mapped book record in which each public field reads the JSON key of the same name.
 */
package model3;

import com.google.gson.annotations.SerializedName;

public class Book2 {
    @SerializedName("bookId")
    public int bookId;
    @SerializedName("bookName")
    public String bookName;
    @SerializedName("classifyOrTag")
    public String classifyOrTag;
    @SerializedName("authorName")
    public String authorName;
    @SerializedName("introOrRec")
    public String introOrRec;
    /**
     * A plain int, so a missing key leaves 0, as with bookId.
     */
    @SerializedName("state")
    public int state;
    @SerializedName("iconUrl")
    public String iconUrl;
    @SerializedName("firstChapterId")
    public String firstChapterId;
    @SerializedName("jumpUrl")
    public String jumpUrl;
    @SerializedName("bookPic")
    public String bookPic;

}
