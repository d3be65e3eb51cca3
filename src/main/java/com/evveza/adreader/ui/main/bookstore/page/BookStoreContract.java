/*
 * Defines the contract between a book-store page view and the object driving it. BookStoreView is
 * a BaseContractView typed with PageActionCallback, which pairs the view with that callback. The
 * view calls the callback's load methods to request data and cancel() to stop. It receives results
 * through onDataLoaded, onPageDataLoaded, onLoadError and onRequestFailed. Beside the two
 * interfaces, the contract holds integer constants in TYPE_, STYLE_, MODULE_ and STATE_ groups,
 * plus DEFAULT_LEVEL. As interface fields they are implicitly public static final, so implementing
 * classes read them unqualified.
 */
package com.evveza.adreader.ui.main.bookstore.page;

import com.evveza.adreader.viewHolder.bookStore.BookStoreRenderObject;
import com.evveza.common.base.BaseContractView;

import java.util.List;

public interface BookStoreContract {

    interface BookStoreView extends BaseContractView<PageActionCallback> {
        void onDataLoaded(List<BookStoreRenderObject> data, boolean loadState, boolean hasMore);
        void onLoadError(int errorCode, String msg, boolean isCache);
        int getPageLevel();
        void onPageDataLoaded(List<BookStoreRenderObject> data, boolean loadState, boolean hasMore, boolean hasChanged, boolean isHead);
        void onRequestFailed(int lastSubSectionId, String subSectionName, boolean nextPageExists);
    }

    // 定义与P层的交互
    interface PageActionCallback {
        /** fetch data */
        void loadPage(String bookId, boolean reload, boolean isCache, String channelId,String timeFlag);

        void loadFeedPage(String bookId, boolean reload, String channelId,int flowStyle);

        void loadRecommend(String bookId,  String siteId, String bookInfo);

        void loadPageInfo(int level, String bookId, boolean loadMore);
        void cancel();
    }

    /**
     * These are plain ints, so an unlisted number such as 17, 24 or 36 can still reach code that
     * compares against them; those gaps simply have no named constant.
     */
    int TYPE_0 = 0;
    int TYPE_1 = 1;
    int TYPE_2 = 2;
    int TYPE_3 = 3;
    int TYPE_4 = 4;
    int TYPE_5 = 5;
    int TYPE_6 = 6;
    int TYPE_7 = 7;
    int TYPE_8 = 8;
    int TYPE_9 = 9;
    int TYPE_10 = 10;
    int TYPE_11 = 11;
    int TYPE_12 = 12;
    int TYPE_13 = 13;
    int TYPE_14 = 14;
    int TYPE_15 = 15;
    int TYPE_16 = 16;
    int TYPE_18 = 18;
    int TYPE_19 = 19;
    int TYPE_20 = 20;
    int TYPE_21 = 21;
    int TYPE_22 = 22;
    int TYPE_23 = 23;
    int TYPE_25 = 25;
    int TYPE_26 = 26;
    int TYPE_27 = 27;
    int TYPE_28 = 28;
    int TYPE_29 = 29;
    int TYPE_30 = 30;
    int TYPE_31 = 31;
    int TYPE_32 = 32;
    int TYPE_33 = 33;
    int TYPE_34 = 34;
    int TYPE_35 = 35;
    int TYPE_37 = 37;
    int TYPE_38 = 38;
    int TYPE_39 = 39;
    int TYPE_60 = 60;
    int TYPE_61 = 61;
    int TYPE_62 = 62;
    int TYPE_63 = 63;
    int TYPE_64 = 64;
    int TYPE_100 = 100;
    int TYPE_101 = 101;

    int STYLE_1 = 1;
    int STYLE_2 = 2;
    int STYLE_3 = 3;
    int STYLE_4 = 4;
    int STYLE_5 = 5;
    int STYLE_6 = 6;
    int STYLE_7 = 7;
    int STYLE_8 = 8;

    int MODULE_1 = 1;
    int MODULE_2 = 2;
    int MODULE_3 = 3;
    int MODULE_4 = 4;
    int MODULE_5 = 5;
    int MODULE_6 = 6;
    int MODULE_7 = 7;
    int MODULE_8 = 8;
    int MODULE_10 = 10;
    int MODULE_12 = 12;
    int MODULE_13 = 13;
    int MODULE_14 = 14;
    int MODULE_15 = 15;
    int MODULE_16 = 16;
    int MODULE_17 = 17;
    int MODULE_18 = 18;
    int MODULE_19 = 19;
    int MODULE_22 = 22;

    /**
     * Shares the int type and the value 2 with TYPE_2, STYLE_2, MODULE_2 and STATE_2, so the
     * compiler cannot catch one of them passed where another is meant.
     */
    int DEFAULT_LEVEL = 2;

    int STATE_1 = 1;
    int STATE_2 = 2;
    int STATE_3 = 3;
    int STATE_4 = 4;

}
