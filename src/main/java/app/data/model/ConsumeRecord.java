/*
 * Gson model of a per-book consumption entry; isDel and isSent arrive as ints, and Gson leaves
 * them 0 when the JSON omits them.
 */
package app.data.model;

import com.google.gson.annotations.SerializedName;

public class ConsumeRecord extends BaseRecord {

    @SerializedName("bookId")
    public int bookId;

    @SerializedName("bookName")
    public String bookName;

    @SerializedName("bookPic")
    public String bookPic;

    @SerializedName("totalCost")
    public int totalCost;

    @SerializedName("updateTime")
    public String updateTime;

    /**
     * 删除状态
     */
    @SerializedName("isDel")
    public int isDel;

    @SerializedName("isSent")
    public int isSent;
}
