/*
 * Gson model of a chapter entry; chapterId is an int, while the inherited id is a string.
 */
package app.data.model;

import com.google.gson.annotations.SerializedName;

public class ChapterRecord extends BaseRecord {

    @SerializedName("createTime")
    public String createTime;

    @SerializedName("chapterId")
    public int chapterId;

    @SerializedName("name")
    public String name;

    @SerializedName("payTypeDesc")
    public String payTypeDesc;
}
