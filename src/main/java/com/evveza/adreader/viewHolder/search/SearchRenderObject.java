/*
 * Carries the fields that the search row holders read, with defaults so that most string fields
 * start empty rather than null.
 */
package com.evveza.adreader.viewHolder.search;

import app.model3.BookItem;
import app.model3.BookListData;
import com.evveza.adreader.viewHolder.base.BaseRenderObj;

import java.util.List;

public class SearchRenderObject extends BaseRenderObj {
    public int type = -1;
    public int searchNameIndex = 0;//搜索历史

    public String searchName = "";//搜索历史

    public String trace = "";

    public BookListData.ListBook listBean;

    public int source = 0; // 0为初始，1为个性化

    public BookItem bookInfo;
    public int bookIndex = 0;
    public String sortValue = "";

    public int resultIndex = 0;
    /**
     * Read at indexes 0 to 3 by the four-book recommendation row, which also shows associateWord
     * in its header; neither field has a default.
     */
    public List<BookListData.RecommendBook> recommendList;
    public String associateWord;
    public String preCfgId = "";
    public String preId = ""; //个性化参数
    /**
     * Both default to false; when both are true, the four-book row uses the bottom background.
     */
    public boolean isTop;
    public boolean isBottom;
}
