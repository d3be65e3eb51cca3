/*
 * Response mapped by Gson that holds a list of header entries and a list of ranked books. Each
 * JSON key is bound through @SerializedName, so renaming a Java field keeps the mapping, while
 * changing the annotation string changes which key fills it.
 */
package app.rank.bean;

import com.google.gson.annotations.SerializedName;
import com.evveza.adreader.ui.main.rankList.newversion.bean.TopListBean;

import java.util.List;

public class RankBookResponse {

    @SerializedName("topList")
    public List<TopListBean> topList;//头部维度信息（分类/标签）

    @SerializedName("bookList")
    public List<RankBook> bookList;

    public static class RankBook {
        /**
         * The JSON key id lands in itemId, separate from bookId below; both are ints, so a key
         * missing from the JSON leaves 0.
         */
        @SerializedName("id")
        public int itemId;
        @SerializedName("classifyName")
        public String classifyName;
        @SerializedName("bookName")
        public String bookName;
        @SerializedName("authorName")
        public String authorName;
        @SerializedName("bookPic")
        public String bookPic;
        @SerializedName("introOrRec")
        public String introOrRec;
        @SerializedName("jumpUrl")
        public String jumpUrl;

        @SerializedName("classifyOrTag")
        public String classifyOrTag;//书籍分类/标签

        @SerializedName("readerOrScore")
        public String readerOrScore;//书籍阅读量/评分

        @SerializedName("bookId")
        public int bookId;
        @SerializedName("classifySecondName")
        public String classifySecondName;
        /**
         * fullFlag, isFee and isVipFree are ints rather than booleans, so callers compare them
         * against numbers.
         */
        @SerializedName("fullFlag")
        public int fullFlag;
        @SerializedName("wordsDesc")
        public String wordsDesc;
        @SerializedName("isFee")
        public int isFee;
        @SerializedName("isVipFree")
        public int isVipFree;
        @SerializedName("chapterCount")
        public int chapterCount;
        @SerializedName("maxFreeCount")
        public int maxFreeCount;
        /**
         * firstChapterId is a String, while bookId and itemId are ints.
         */
        @SerializedName("firstChapterId")
        public String firstChapterId;
        @SerializedName("state")
        public int state;
        @SerializedName("iconUrl")
        public String iconUrl;
        @SerializedName("iconId")
        public int iconId;


        public String tagText;
        public int tagCount;
        public String extraText;
        public String extraInfo;
        public String extraNote;

    }
}
