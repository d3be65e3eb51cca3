/*
 * Gson model for one book entry; several serialized names differ from the field names, for example
 * "bookPic" fills coverUrl and "jumUrl" fills jumpUrl.
 */
package app.model3;

import com.google.gson.annotations.SerializedName;

/**
 * 书籍模型
 */
public class BookItem {

    @SerializedName("id")
    public int bookId;

    @SerializedName("title")
    public String title;

    @SerializedName("subTitle")
    public String subTitle;

    @SerializedName("bookPic")
    public String coverUrl;

    @SerializedName("iconUrl")
    public String iconUrl;

    @SerializedName("isVipFree")
    public int vipFree;

    @SerializedName("jumUrl")
    public String jumpUrl;

    @SerializedName("bookName")
    public String bookName;

    /** Tag line shown under the title (may hold HTML markup). */
    @SerializedName("tag")
    public String tag;
	
	/**
	 * Keeps 0 when the JSON omits "style", as the initializer runs in the default constructor Gson
	 * uses.
	 */
	@SerializedName("style")
	public int style = 0;
}
