/*
 * Turns book-store server responses into flat lists of BookStoreRenderObject rows and hands them
 * to the BookStoreView. loadPage and loadPageInfo read the last read book on a background executor
 * and post through postRequest, whose successful response goes to renderPageItems. loadRecommend
 * takes that same path while currentPage is at most 2. After that it calls the section endpoint
 * (mode 0, rendered by renderSectionList) or the feed endpoint (mode 1, rendered by
 * renderFeedItems), a choice renderPageItems makes when it renders page 2. loadFeedPage is a
 * separate feed path rendered by renderModuleSection. Paging counters, the mode, ignoreFeedIds and
 * lastRenderType are fields shared across these calls: a loadPage reset clears most of them before
 * a new series, and cancel drops the three tagged request kinds.
 */
package com.evveza.adreader.ui.main.bookstore.page;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.bookstore.BookStoreHeaderOnlyText;
import com.evveza.adreader.bean.bookstore.BookStoreHeaderSmallRank;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.service.db.ClickTracker;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.cache.AppConfigStoreHolder;
import com.evveza.adreader.util.cache.BookExposureCache;
import com.evveza.adreader.viewHolder.bookStore.BookStoreRenderObject;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.data.database.AppDatabase;
import com.evveza.data.database.model.BookReadHistoryItem;

import app.store.AppConfigHolder;
import model.BookBrief;
import app.model2.Book;
import app.model2.BookList;
import app.model2.FeedItem;
import model.FeedPage;
import app.model2.Recommendation;
import app.model2.Section;
import app.model2.SubSection;
import app.model2.TopicPage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Serves as the BookStoreContract.PageActionCallback for one view. Every render method and every
 * request callback checks view for null before calling it, so without a view the paging fields
 * still advance but nothing is shown.
 */
public class BookStorePagePresenter implements BookStoreContract.PageActionCallback {
    /**
     * Request tags handed to ApiEngine.postFormASyncWithTag so cancel can drop in-flight requests
     * by kind. This one covers both loadPage and loadPageInfo, because both send through
     * postRequest.
     */
    String pageInfoTag = "book_store_page_info";
    /**
     * Tag for the continuation requests that loadRecommend sends once currentPage is past 2.
     */
    String recommendTag = "book_store_page_recommend_info";
    /**
     * Tag for the requests sent by loadFeedPage.
     */
    String feedPageTag = "book_store_page_feed_page_info";
    /**
     * One-based page counter sent as "page" by loadPage and loadPageInfo. renderPageItems raises
     * it after each non-empty page it renders, and loadRecommend compares it with 2 to choose
     * between the page endpoint and the continuation endpoints.
     */
    private int currentPage = 1;
    /**
     * Whether more rows can be loaded, passed to the view through onPageDataLoaded. A reset sets
     * it true, and renderPageItems decides it again when it renders page 2.
     */
    private boolean hasMore = true;
    /**
     * Chosen by renderPageItems while it renders page 2. loadRecommend reads it when it builds the
     * request and again when the response arrives. A loadPage reset does not clear it.
     */
    private int mode = 0; // 0=推荐书籍模式 1=个性化模式
    /**
     * Number of continuation pages rendered so far, raised by renderSectionList and by
     * renderFeedItems after a non-empty page. Mode 0 sends it as "page", and the test sectionPage
     * > 1 tells onLoadError whether the failure hit a later page.
     */
    private int sectionPage = 0;
    /**
     * Section that mode 0 keeps paging, taken from the last type 3 subsection of page 2 when that
     * subsection starts mode 0.
     */
    private int sectionId = 0;
    /**
     * Feed module sent in mode 1 requests and used as the id in the section trace of
     * renderFeedItems rows. It is set from the last module of a type 6 subsection on page 2.
     */
    private int feedModuleId = 0;
    /**
     * startIndex and recomType are copied from each Recommendation response and sent back in the
     * next mode 0 request, so the server decides where the next batch starts.
     */
    private int startIndex = 0;
    /**
     * Starts at 1 and returns to 1 on a loadPage reset and when page 2 is rendered.
     */
    private int recomType = 1;
    /**
     * Server list type that toRenderType turns into the row type of mode 0 recommendation rows.
     * With the initial value 1 the rows get type 12.
     */
    private int renderStyle = 1;
    /**
     * Color set on every mode 0 recommendation row. It comes from the first list of the type 3
     * subsection that starts mode 0, and is otherwise 0.
     */
    private int colorStyle = 0;

    /**
     * Page number and module id for loadFeedPage. Each successful response replaces both, and
     * isReset sets them back to 1 and 0.
     */
    private int feedPageNum = 1;
    private int feedId = 0;
    /**
     * Running counter for feed items of type 4. The render methods pre-increment it, so the first
     * such item after a reset gets position 1. It is cleared by a loadPage reset and by a
     * loadFeedPage reset.
     */
    private int feedPosition = 0;
    /**
     * Comma-separated item ids of feed entries already rendered, for example "17,23,40".
     * renderFeedItems and type 6 or 7 subsections append to it, loadPage and mode 1 requests send
     * it, and a loadPage reset empties it.
     */
    private String ignoreFeedIds = "";
    /**
     * Feed item type behind the most recent one-row-per-item feed row, or -1 before any. A row for
     * an item of type 1 or another plain type becomes a section top when the previous item was
     * type 4 or 5.
     */
    private int lastRenderType = -1;

    /**
     * Subsection counter for renderPageItems that starts at -1, so the first subsection after a
     * reset sees 0. Layout 2 feed modules test it against 0 to tell whether the subsection opens
     * the page or follows other content.
     */
    private int feedRowCount = -1;

    BookStoreContract.BookStoreView view;

    /**
     * Registers this presenter with the view, so the view can call the load methods on it.
     */
    public BookStorePagePresenter(BookStoreContract.BookStoreView bookStoreView) {
        this.view = bookStoreView;
        bookStoreView.setPresenter(this);
    }

    /**
     * Adds a type 26 row marked as a section top, with an empty list under key 0. It stands in for
     * a list title or a type 4 topic title when there is none.
     */
    private void addSpacer26(List<BookStoreRenderObject> objects) {
        BookStoreRenderObject obj = new BookStoreRenderObject();
        obj.type = 26;
        obj.mapKey = 0;
        obj.sectionTop = true;
        obj.map.put(0, new ArrayList<>());
        objects.add(obj);
    }

    /**
     * Same as addSpacer26 but with type 27. Only topic pages other than type 4 that have no title
     * use it.
     */
    private void addSpacer27(List<BookStoreRenderObject> objects) {
        BookStoreRenderObject obj = new BookStoreRenderObject();
        obj.type = 27;
        obj.mapKey = 0;
        obj.sectionTop = true;
        obj.map.put(0, new ArrayList<>());
        objects.add(obj);
    }

    /**
     * Adds the type 100 row placed after the last page. Unlike the type 26 and 27 spacers, it is
     * not marked as a section top.
     */
    private void addEndMarker(List<BookStoreRenderObject> objects) {
        BookStoreRenderObject obj = new BookStoreRenderObject();
        obj.type = 100;
        obj.mapKey = 0;
        obj.map.put(0, new ArrayList<>());
        objects.add(obj);
    }

    /**
     * Adds a type 25 row without a section top. renderModuleSection puts it first when a feed page
     * is not appended.
     */
    private void addSpacer25(List<BookStoreRenderObject> objects) {
        BookStoreRenderObject obj = new BookStoreRenderObject();
        obj.type = 25;
        obj.mapKey = 0;
        obj.map.put(0, new ArrayList<>());
        objects.add(obj);
    }

    /**
     * Renders one mode 1 continuation page as one row per feed item, keyed by the item's itemId,
     * and appends each id to ignoreFeedIds so the next request excludes it. An empty list ends
     * paging with the end row and a false flag; otherwise the rows are sent with a true flag. An
     * exception during building is printed, and the rows built before it are still delivered with
     * the true flag.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void renderFeedItems(List<FeedPage.FeedBook> books, String preTrace) {
        List<BookStoreRenderObject> objects = new ArrayList<>();
        try {
            if (books.size() > 0) {
                // The view's page level goes into every trace as "plv", with 0 used when there is
                // no view.
                String plv = String.valueOf(view == null ? 0 : view.getPageLevel());
                HashMap<String, String> plvParams = new HashMap<>();
                plvParams.put("plv", plv);
                // One section trace per page, keyed by feedModuleId. Each row's book trace nests
                // this trace together with the row's item id.
                String sectionTrace = ClickTracker.getInstance().buildEventUrl("", "33-9-1", "" + feedModuleId, plvParams);
                // Uses the fixed argument 6 here, while renderModuleSection passes the module's
                // layoutType.
                String blockAttr = ClickTracker.getInstance().buildTimeParam(6);
                for (int i = 0; i < books.size(); i++) {
                    FeedPage.FeedBook feedBook = books.get(i);
                    BookStoreRenderObject obj = new BookStoreRenderObject();
                    // Item type 1 becomes row 18, type 4 becomes row 33, type 5 becomes row 35,
                    // and any other type becomes row 20. Example: types [1, 4, 1] on the first
                    // continuation page, with no feed rows before them. Row 0 is a section top
                    // because it is the very first row. Row 1 gets position ++feedPosition and a
                    // top. Row 2 is a top again because lastRenderType is now 4.
                    if (feedBook.type == 1) {
                        obj.type = 18;
                        if (lastRenderType == 4 || lastRenderType == 5 || (sectionPage == 0 && i == 0 && lastRenderType == -1)) {
                            obj.sectionTop = true;
                        }
                    } else if (feedBook.type == 4) {
                        int position = ++feedPosition;
                        obj.type = 33;
                        obj.position = position;
                        obj.sectionTop = true;
                    } else if (feedBook.type == 5) {
                        obj.type = 35;
                        obj.sectionTop = true;
                    } else {
                        obj.type = 20;
                        if (lastRenderType == 4 || lastRenderType == 5 || (sectionPage == 0 && i == 0 && lastRenderType == -1)) {
                            obj.sectionTop = true;
                        }
                    }
                    // Updated after the type test, so the next item is compared with this one.
                    lastRenderType = feedBook.type;
                    // The item id is used as id, block id, module id, map key and rank id, and
                    // every trace and attribute entry of this row is keyed by it.
                    obj.id = feedBook.itemId;
                    obj.feedBlockId = feedBook.itemId;
                    obj.feedModuleId = feedBook.itemId;
                    obj.mapKey = feedBook.itemId;
                    obj.preTrace = preTrace;
                    obj.mRankId = feedBook.itemId;
                    obj.addBlockTrace(feedBook.itemId, "");
                    obj.addSectionTrace(feedBook.itemId, sectionTrace);
                    obj.addBookTrace(feedBook.itemId, ClickTracker.getInstance().buildEventUrl(sectionTrace, "33-9-1", "" + feedBook.itemId, plvParams));
                    obj.addRealRank(feedBook.itemId, false);
                    obj.addBlockAttr(feedBook.itemId, blockAttr);
                    // The row's map holds a one-element list containing the feed item itself.
                    obj.map.put(feedBook.itemId, Collections.singletonList(feedBook));
                    objects.add(obj);

                    // A comma goes only between ids: starting from "", the first id gives "17" and
                    // the next gives "17,23".
                    if (!TextUtils.isEmpty(ignoreFeedIds)) {
                        ignoreFeedIds += ",";
                    }
                    ignoreFeedIds += feedBook.itemId;
                }
                // Only non-empty pages are counted. The counter also controls the first-row top
                // rule above, which applies only while it is 0.
                sectionPage++;
            } else {
                //最后一屏 放底部文案
                addEndMarker(objects);
                if (view != null) {
                    view.onDataLoaded(objects, false, false);
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after the full loop or after a caught exception.
        if (view != null) {
            view.onDataLoaded(objects, true, false);
        }
    }

    /**
     * Renders a loadFeedPage response; isAdd is !isReset from the caller, so a fresh page starts
     * with a type 25 spacer and an appended one does not. A module with books gives an optional
     * type 22 title row plus one row per book, keyed by itemId. A module without books ends paging
     * and adds the end row only when repos > 0. The result goes to onPageDataLoaded with
     * hasRanking false.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void renderModuleSection(FeedPage module, boolean isAdd, String preTrace, int repos, boolean isReset) {
        List<BookStoreRenderObject> objects = new ArrayList<>();
        // Local flag that shadows the field; this method leaves the field unchanged.
        boolean hasMore = false;
        try {
            String plv = String.valueOf(view == null ? 0 : view.getPageLevel());
            HashMap<String, String> plvParams = new HashMap<>();
            plvParams.put("plv", plv);
            String sectionTrace = ClickTracker.getInstance().buildEventUrl("", "33-2-1", "" + module.feedId, plvParams);
            String blockAttr = ClickTracker.getInstance().buildTimeParam(module.layoutType);
            if (!isAdd) {
                addSpacer25(objects);
            }
            // Only a null books list ends paging. An empty list still reports more data and
            // produces at most the title row.
            if (module.books != null) {
                hasMore = true;
                boolean hasGrayLayout = false;
                // Any feedName other than the empty string gets a title row, and hasGrayLayout
                // records that one was added.
                if (!"".equals(module.feedName)) {
                    BookStoreHeaderOnlyText headerText = new BookStoreHeaderOnlyText();
                    headerText.setId(module.feedId);
                    headerText.setDisplayName(module.feedName);
                    headerText.setSubTitle("");
                    headerText.setHdMoreId(module.feedId);
                    BookStoreRenderObject obj = new BookStoreRenderObject();
                    obj.type = 22;
                    obj.id = module.feedId;
                    obj.mapKey = module.feedId;
                    obj.mRankId = module.feedId;
                    obj.addBlockTrace(module.feedId, "");
                    obj.addSectionTrace(module.feedId, sectionTrace);
                    obj.addRealRank(module.feedId, false);
                    obj.addBlockAttr(module.feedId, blockAttr);
                    obj.map.put(module.feedId, Collections.singletonList(headerText));
                    objects.add(obj);

                    hasGrayLayout = true;
                }
                for (int i = 0; i < module.books.size(); i++) {
                    FeedPage.FeedBook feedBook = module.books.get(i);
                    BookStoreRenderObject obj = new BookStoreRenderObject();
                    if (feedBook.type == 1) {
                        obj.type = 18;
                        // Type 1 rows and rows of other plain types become tops only after a type
                        // 4 or 5 item. Unlike renderFeedItems, there is no first-row case here.
                        if (lastRenderType == 4 || lastRenderType == 5) {
                            obj.sectionTop = true;
                        }
                    } else if (feedBook.type == 4) {
                        int position = ++feedPosition;
                        obj.type = 33;
                        obj.position = position;
                        // Type 4 and 5 rows are tops unless they come first in the module. The
                        // first one is a top only on an appended page without a title. Example: on
                        // a reset page with no title, a first item of type 4 gets no top; the same
                        // item on an appended page gets one.
                        obj.sectionTop = i != 0 || (!hasGrayLayout && isAdd);
                    } else if (feedBook.type == 5) {
                        obj.type = 35;
                        obj.sectionTop = i != 0 || (!hasGrayLayout && isAdd);
                    } else {
                        obj.type = 20;
                        if (lastRenderType == 4 || lastRenderType == 5) {
                            obj.sectionTop = true;
                        }
                    }
                    lastRenderType = feedBook.type;
                    // The rows belong to the module: id and feedModuleId take module.feedId and
                    // feedBlockId is 0. Only the map key, rank id and trace keys use the item id.
                    obj.feedBlockId = 0;
                    obj.id = module.feedId;
                    obj.feedModuleId = module.feedId;
                    obj.mapKey = feedBook.itemId;
                    obj.mRankId = feedBook.itemId;
                    obj.addBlockTrace(feedBook.itemId, "");
                    obj.addSectionTrace(feedBook.itemId, sectionTrace);
                    // The book trace is built with the module id, where renderFeedItems uses the
                    // item id.
                    obj.addBookTrace(feedBook.itemId, ClickTracker.getInstance().buildEventUrl(sectionTrace, "33-9-1", "" + module.feedId, plvParams));
                    obj.addRealRank(feedBook.itemId, false);
                    obj.addBlockAttr(feedBook.itemId, blockAttr);
                    obj.map.put(feedBook.itemId, Collections.singletonList(feedBook));
                    objects.add(obj);
                }
            } else {
                //最后一屏 放底部文案
                hasMore = false;
                // repos is the value passed to loadFeedPage. On an appended page with repos 0 or
                // less, the list sent to the view is empty.
                if (repos > 0) {
                    BookStoreRenderObject obj = new BookStoreRenderObject();
                    obj.type = 100;
                    obj.mapKey = 0;
                    obj.map.put(0, new ArrayList<>());
                    objects.add(obj);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // isReset is passed through unchanged, and the last flag is false here.
        if (view != null) {
            view.onPageDataLoaded(objects, false, hasMore, isReset, false);
        }
    }

    /**
     * Renders a mode 0 continuation page from the section endpoint. Each book becomes one row
     * whose type comes from renderStyle, colored with colorStyle and keyed by the book's recordId.
     * A null response, or one without books, adds the end row and reports no more data.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void renderSectionList(Recommendation recommendation) {
        List<BookStoreRenderObject> objects = new ArrayList<>();
        // Null books and an empty books list both fall through to the end row.
        if (recommendation != null && recommendation.books != null && recommendation.books.size() > 0) {
            // Counted only when books arrived; the new value is the "page" of the next request.
            sectionPage++;
            // start and recomType come from this response and go into the next mode 0 request.
            startIndex = recommendation.start;
            recomType = recommendation.recomType;
            String plv = String.valueOf(view == null ? 0 : view.getPageLevel());
            HashMap<String, String> plvParams = new HashMap<>();
            plvParams.put("plv", plv);
            String sectionTrace = ClickTracker.getInstance().buildEventUrl("", "33-2-1", "" + sectionId, plvParams);
            // blockAttr is built from the recomType just returned, not from the one that was sent.
            String blockAttr = ClickTracker.getInstance().buildTimeParam(recomType);
            // The algorithm tag of this batch is attached to every row as its book attribute.
            String bookAttr = ClickTracker.getInstance().buildAlgParam(recommendation.alg);

            if (recommendation.books != null) {
                int count = recommendation.books.size();
                int index = 0;
                for (Book book : recommendation.books) {
                    BookBrief item = book.toBrief();
                    index++;
                    BookStoreRenderObject obj = new BookStoreRenderObject();
                    obj.color = colorStyle;
                    // The row type comes from renderStyle, which was fixed when mode 0 started,
                    // and not from this response's recomType.
                    obj.type = toRenderType(renderStyle);
                    // recordId is the key of every per-row map, while the book trace below uses
                    // bookId.
                    int id = item.recordId;
                    obj.mapKey = id;
                    // Only the last book of the batch gets sectionBottom; with 10 books, that is
                    // index 10.
                    if (index == count) {
                        obj.sectionBottom = true;
                    }
                    obj.mRankId = id;
                    obj.addBlockTrace(id, "");
                    obj.addSectionTrace(id, sectionTrace);
                    obj.addBookTrace(id, ClickTracker.getInstance().buildEventUrl(sectionTrace, "33-8-1", "" + item.bookId, plvParams));
                    obj.addRealRank(id, false);
                    obj.addBlockAttr(id, blockAttr);
                    obj.addBookAttr(id, bookAttr);
                    obj.map.put(id, Collections.singletonList(item));
                    objects.add(obj);
                }
            }
            if (view != null) {
                view.onDataLoaded(objects, true, false);
            }
        } else {
            // A null response ends up here too, unlike in renderFeedItems.
            addEndMarker(objects);
            if (view != null) {
                view.onDataLoaded(objects, false, false);
            }
        }
    }

    /**
     * Maps a server list type to a row type: 2 gives 7, 1 gives 12, 4 gives 11, 5 and 7 give 8, 6
     * and 8 give 9, 10 gives 28 and 12 gives 29. Any other value, such as 3, gets the default 12.
     * columnCount turns the result into a number of columns, so list type 6 gives row 9 with four
     * books per row.
     */
    private int toRenderType(int recomType) {
        int result = 12;
        if (recomType == 2) {
            result = 7;
        } else if (recomType == 1) {
            result = 12;
        } else if (recomType == 4) {
            result = 11;
        } else if (recomType == 5) {
            result = 8;
        } else if (recomType == 6) {
            result = 9;
        } else if (recomType == 7) {
            result = 8;
        } else if (recomType == 8) {
            result = 9;
        } else if (recomType == 10) {
            result = 28;
        } else if (recomType == 12) {
            result = 29;
        }
        return result;
    }

    /**
     * Maps a topic page type to a row type: 2 and 3 give 14, and anything else gives 13. The topic
     * loop puts two topics in a row of type 14 and one topic in a row of type 13.
     */
    private int toSubRenderType(int type) {
        int result = 13;
        if (type == 1) {
            result = 13;
        } else if (type == 2) {
            result = 14;
        } else if (type == 3) {
            result = 14;
        }
        return result;
    }

    /**
     * Columns per grid row for a row type: 7 gives 2, 8 gives 3, 9 gives 4, and 28 or 29 put the
     * whole list into one row. Other row types get one column. item is read only for 28 and 29.
     */
    private static int columnCount(BookList item, int renderType) {
        int colNum = 1;
        if (renderType == 7) {
            colNum = 2;
        } else if (renderType == 8) {
            colNum = 3;
        } else if (renderType == 9) {
            colNum = 4;
        } else if (renderType == 28 || renderType == 29) {
            colNum = item.books.size();
        }
        return colNum;
    }

    /**
     * Cancels the requests under all three tags, which covers page, continuation and feed page
     * loads.
     */
    @Override
    public void cancel() {
        if (pageInfoTag != null) {
            HttpEngine.getInstance().cancel(pageInfoTag);
        }
        if (recommendTag != null) {
            HttpEngine.getInstance().cancel(recommendTag);
        }
        if (feedPageTag != null) {
            HttpEngine.getInstance().cancel(feedPageTag);
        }
    }

    /**
     * Loads a scene page with action 40. A reset here clears only currentPage and hasMore, unlike
     * loadPage, and it does so on the background thread right before the request. The response
     * goes through postRequest to renderPageItems, which advances currentPage.
     */
    @Override
    public void loadPageInfo(final int pageId, final String oldTraceUrl, final boolean isReset) {
        // Runs off the calling thread because it queries the read-history database.
        DefaultExecutorSupplier.getInstance().forBackgroundTasks()
                .submit(new PriorityRunnable(Priority.HIGH) {
                    @Override
                    public void run() {
                        HashMap<String, String> postPage = new HashMap<>();
                        postPage.put("scene", "" + pageId);
                        // isFirst is "1" on a reset and "2" otherwise.
                        if (isReset) {
                            currentPage = 1;
                            hasMore = true;
                            postPage.put("isFirst", "1");
                        } else {
                            postPage.put("isFirst", "2");
                        }
                        postPage.put("page", "" + currentPage);
                        // Sends the book id of the last read entry, or 0 when there is none.
                        BookReadHistoryItem lastReadHistory = AppDatabase.getInstance().getReadHistoryDao().getLastRead(9);
                        postPage.put("bookId", "" + (lastReadHistory == null ? 0 : lastReadHistory.bookId));
                        postRequest(postPage, 40, isReset, oldTraceUrl);
                    }
                });
    }

    /**
     * Loads the next batch. Pages 1 and 2 come through loadPage without a reset. Once
     * renderPageItems has rendered page 2, currentPage is 3, and later calls post to action 44 in
     * mode 0 or action 108 in mode 1. Example: loadPage with reset renders page 1, leaving
     * currentPage at 2. loadRecommend then loads page 2, which picks the mode, and currentPage
     * becomes 3. The next loadRecommend goes to the continuation endpoint. channelId is sent only
     * on the loadPage path.
     */
    @Override
    public void loadRecommend(String channelId, String oldTraceUrl, String reqStyle) {
        //mode 0 默认模式 1 个性化模式
        if (currentPage <= 2) {
            // isReset and isFirstLoad are both false, so this sends isFirst "2" with the current
            // page and keeps the paging state.
            loadPage("" + channelId, false, false, reqStyle, oldTraceUrl);
        } else {
            HashMap<String, String> obj = new HashMap<>();
            String url;
            // Mode 0 sends the saved section, page, start and recomType. Mode 1 sends the feed
            // module, the shelf book ids and ignoreFeedIds.
            if (mode == 0) {
                obj.put("sectionId", "" + sectionId);
                obj.put("page", "" + sectionPage);
                obj.put("start", "" + startIndex);
                obj.put("recomType", "" + recomType);
                url = ActionUrl.getUrl(EvveZaApplication.getContext(), 44, obj);
            } else {
                obj.put("feedModuleId", "" + feedModuleId);
                obj.put("shelfBids", BookShelfManager.getInstance().getBookIdsString());
                obj.put("ignoreFeedIds", ignoreFeedIds);
                url = ActionUrl.getUrl(EvveZaApplication.getContext(), 108, obj);
            }
            // The same map goes to ActionUrl.getUrl and serves as the form body.
            ApiEngine.postFormASyncWithTag(recommendTag, url, obj, new ApiListener() {
                @Override
                public void onFailure(int code, String msg) {
                    if (view != null) {
                        // sectionPage > 1 marks an error on a later continuation page.
                        view.onLoadError(code, msg, sectionPage > 1);
                    }
                }

                @Override
                public void onResponse(ApiResponse response) {
                    if (response.getCode() == 0) {
                        // mode is read again here, so the parser follows the mode in force when
                        // the response arrives.
                        if (mode == 0) {
                            Recommendation recommendation = AppInfoUtil.toBeanViaJsonType(response.getData(), new TypeToken<Recommendation>() {
                            }.getType());
                            renderSectionList(recommendation);
                        } else {
                            // Mode 1 responses are a plain list of feed items, not a wrapped page.
                            List<FeedPage.FeedBook> items = AppInfoUtil.toBeanViaJsonType(response.getData(), new TypeToken<List<FeedPage.FeedBook>>() {
                            }.getType());
                            renderFeedItems(items, oldTraceUrl);
                        }
                    } else {
                        if (view != null) {
                            view.onLoadError(response.getCode(), "", sectionPage > 1);
                        }
                    }
                }
            }, true);
        }
    }

    /**
     * Loads one page of a channel feed with action 41 and 20 items. A reset starts from page 1,
     * module 0 and position 0. Otherwise it sends the page and module that the previous response
     * returned. A code 0 response that parses to null is reported as a failure.
     */
    @Override
    public void loadFeedPage(String channelId, boolean isReset, String oldTraceUrl, int repos) {
        if (isReset) {
            feedPageNum = 1;
            feedId = 0;
            feedPosition = 0;
        }
        HashMap<String, String> obj = new HashMap<>();
        obj.put("chanId", channelId);
        obj.put("page", "" + feedPageNum);
        // Page size requested from the server.
        obj.put("psize", "20");
        obj.put("feedModuleId", "" + feedId);
        String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 41, obj);
        ApiEngine.postFormASyncWithTag(feedPageTag, url, obj, new ApiListener() {
            @Override
            public void onFailure(int code, String msg) {
                if (view != null) {
                    view.onRequestFailed(code, msg, isReset);
                }
            }

            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 0) {
                    FeedPage module = AppInfoUtil.toBeanViaJsonType(response.getData(), new TypeToken<FeedPage>() {
                    }.getType());
                    // Reported with code 0, because the check above already passed.
                    if (module == null) {
                        if (view != null) {
                            view.onRequestFailed(response.getCode(), "", isReset);
                        }
                    } else {
                        // The server's page and feedId are stored as returned for the next call;
                        // the presenter never adds one to the page itself.
                        feedPageNum = module.page;
                        feedId = module.feedId;
                        // A call that is not a reset appends its rows.
                        renderModuleSection(module, !isReset, oldTraceUrl, repos, isReset);
                    }
                } else {
                    if (view != null) {
                        view.onRequestFailed(response.getCode(), "", isReset);
                    }
                }
            }
        }, true);
    }

    /**
     * Loads one page of a channel with action 39. A reset clears the paging, feed and ignore state
     * on the calling thread before the request is scheduled. It leaves mode, renderStyle,
     * colorStyle, feedModuleId and the loadFeedPage fields as they are. isFirstLoad, not isReset,
     * sets isFirst, and style is not sent.
     */
    @Override
    public void loadPage(final String channelId, final boolean isReset, boolean isFirstLoad, String style, final String oldTraceUrl) {
        if (isReset) {
            currentPage = 1;
            hasMore = true;
            sectionPage = 0;
            sectionId = 0;
            startIndex = 0;
            recomType = 1;
            feedPosition = 0;
            lastRenderType = -1;
            feedRowCount = -1;
            ignoreFeedIds = "";
        }
        // The request map is built on a background thread, so currentPage and ignoreFeedIds are
        // read when the task runs, not when loadPage is called.
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.HIGH) {
            @Override
            public void run() {
                HashMap<String, String> postPage = new HashMap<>();
                postPage.put("chanId", channelId);
                if (isFirstLoad) {
                    postPage.put("isFirst", "1");
                } else {
                    postPage.put("isFirst", "2");
                }
                postPage.put("page", "" + currentPage);
                BookReadHistoryItem lastReadHistory = AppDatabase.getInstance().getReadHistoryDao().getLastRead(9);
                postPage.put("bookId", "" + (lastReadHistory == null ? 0 : lastReadHistory.bookId));
                // Sends the ids already shown, so the server can leave those feed items out.
                postPage.put("ignoreFeedIds", ignoreFeedIds);

                // In data mode 1 the request also carries the top books JSON and the shelf's
                // normal book ids.
                if (AppConfigHolder.INSTANCE.getDataMode() == 1) {
                    postPage.put("data", BookExposureCache.INSTANCE.getTopBooksJson());
                    // Ids 12 and 40 build "12,40," and the trailing comma is then removed. The
                    // size check keeps deleteCharAt away from an empty builder.
                    if (BookShelfManager.getInstance().getNormalBookIds().size() > 0) {
                        StringBuilder stringBuilder = new StringBuilder();
                        Iterator iterator = BookShelfManager.getInstance().getNormalBookIds().iterator();
                        while (iterator.hasNext()) {
                            stringBuilder.append("" + (Integer) iterator.next());
                            stringBuilder.append(",");
                        }
                        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                        postPage.put("shelfBIds", stringBuilder.toString());
                    } else {
                        postPage.put("shelfBIds", "");
                    }
                }
                // Handled the same way as loadPageInfo, only with action 39.
                postRequest(postPage, 39, isReset, oldTraceUrl);
            }
        });
    }

    /**
     * Renders a page of subsections in order into one list, with a branch per subsection type: 1
     * and 2 rank items, 8 sections, 3 book lists, 4 topics, 5 rankings, 6 and 7 feed modules. Page
     * 2 then decides hasMore and the continuation mode. An end row is added when nothing follows,
     * and currentPage goes up. A null or empty list adds the end row unless resetting and leaves
     * currentPage unchanged.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void renderPageItems(List<SubSection> location, final String preTrace, boolean isReset) {
        List<BookStoreRenderObject> objects = new ArrayList<>();
        // Tells the view whether the page opens with a type 1 subsection that has items.
        boolean hasRanking = false;
        try {
            if (location != null && location.size() > 0) {
                if (location.size() > 0) {
                    SubSection sec0 = location.get(0);
                    if (sec0.type == 1 && !TextUtils.isEmpty(sec0.items)) {
                        hasRanking = true;
                    } else {
                        hasRanking = false;
                    }
                }
                String plv = String.valueOf(view == null ? 0 : view.getPageLevel());
                HashMap<String, String> plvParams = new HashMap<>();
                plvParams.put("plv", plv);
                for (SubSection item : location) {
                    // Counted once per subsection, across pages, until a loadPage reset.
                    feedRowCount++;
                    String sectionName = item.displayName;
                    String subTitle = item.subTitle;
                    // Each subsection gets one section trace, and one block attribute built from
                    // its type, shared by all of its rows.
                    String sectionTrace = ClickTracker.getInstance().buildEventUrl("", "33-2-1", "" + item.sectionId, plvParams);
                    String blockAttr = ClickTracker.getInstance().buildTimeParam(item.type);
                    // Type 1 becomes a single row of type 0 holding all rank items, with
                    // resetSelectItem set.
                    if (item.type == 1 && !TextUtils.isEmpty(item.items)) {
                        List<FeedItem> rankItems = AppInfoUtil.fromJsonType(item.items, new TypeToken<List<FeedItem>>() {
                        }.getType());
                        BookStoreRenderObject obj = new BookStoreRenderObject();
                        {
                            obj.type = 0;
                            obj.resetSelectItem = true;
                            obj.id = item.sectionId;
                            obj.mapKey = item.sectionId;
                            obj.preTrace = preTrace;
                            obj.sectionTop = true;
                            obj.addBlockTrace(item.sectionId, "");
                            obj.addSectionTrace(item.sectionId, sectionTrace);
                            obj.addRealRank(item.sectionId, false);
                            obj.addBlockAttr(item.sectionId, blockAttr);
                            obj.map.put(item.sectionId, new ArrayList<>(rankItems));
                            objects.add(obj);
                        }
                    } else if (item.type == 8 && !TextUtils.isEmpty(item.items)) {
                        List<Section> sections = AppInfoUtil.fromJsonType(item.items, new TypeToken<List<Section>>() {
                        }.getType());
                        BookStoreRenderObject obj = new BookStoreRenderObject();
                        {
                            obj.type = 30;
                            obj.id = item.sectionId;
                            obj.mapKey = item.sectionId;
                            obj.preTrace = preTrace;
                            obj.sectionTop = true;
                            obj.addBlockTrace(item.sectionId, "");
                            obj.addSectionTrace(item.sectionId, sectionTrace);
                            obj.addRealRank(item.sectionId, false);
                            obj.addBlockAttr(item.sectionId, blockAttr);
                            obj.map.put(item.sectionId, new ArrayList<>(sections));
                            objects.add(obj);
                        }
                    } else if (item.type == 2 && !TextUtils.isEmpty(item.items)) {
                        List<FeedItem> rankItems = AppInfoUtil.fromJsonType(item.items, new TypeToken<List<FeedItem>>() {
                        }.getType());
                        if (rankItems.size() >= 3) {
                            {
                                BookStoreRenderObject obj = new BookStoreRenderObject();
                                obj.type = 1;
                                obj.id = item.sectionId;
                                obj.mapKey = item.sectionId;
                                obj.preTrace = preTrace;
                                obj.sectionTop = true;
                                obj.addBlockTrace(item.sectionId, "");
                                obj.addSectionTrace(item.sectionId, sectionTrace);
                                obj.addRealRank(item.sectionId, false);
                                obj.addBlockAttr(item.sectionId, blockAttr);
                                obj.map.put(item.sectionId, new ArrayList<>(rankItems));
                                objects.add(obj);
                            }
                        }
                    } else if (item.type == 3 && !TextUtils.isEmpty(item.items)) {
                        List<BookList> bookLists = AppInfoUtil.fromJsonType(item.items, new TypeToken<List<BookList>>() {
                        }.getType());
                        // A null parse skips the subsection entirely.
                        if (bookLists == null) {
                            continue;
                        }
                        // The first list's type decides the layout of the whole subsection. Types
                        // 13, 15 and 14 put every list into a single row of type 32, 34 or 31.
                        // Type 3 builds a ranking grid. Anything else renders each list as its own
                        // grid.
                        if (bookLists.get(0).type == 13) {
                            BookStoreRenderObject obj = new BookStoreRenderObject();
                            obj.type = 32;
                            obj.id = item.sectionId;
                            obj.mapKey = item.sectionId;
                            obj.preTrace = preTrace;
                            obj.sectionTop = true;
                            obj.addBlockTrace(item.sectionId, "");
                            obj.addSectionTrace(item.sectionId, sectionTrace);
                            obj.addRealRank(item.sectionId, false);
                            obj.addBlockAttr(item.sectionId, blockAttr);
                            obj.map.put(item.sectionId, new ArrayList<>(bookLists));
                            objects.add(obj);
                        } else if (bookLists.get(0).type == 15) {
                            BookStoreRenderObject obj = new BookStoreRenderObject();
                            obj.type = 34;
                            obj.id = item.sectionId;
                            obj.mapKey = item.sectionId;
                            obj.preTrace = preTrace;
                            obj.sectionTop = true;
                            obj.addBlockTrace(item.sectionId, "");
                            obj.addSectionTrace(item.sectionId, sectionTrace);
                            obj.addRealRank(item.sectionId, false);
                            obj.addBlockAttr(item.sectionId, blockAttr);
                            obj.map.put(item.sectionId, new ArrayList<>(bookLists));
                            objects.add(obj);
                        } else if (bookLists.get(0).type == 14) {
                            BookStoreRenderObject obj = new BookStoreRenderObject();
                            obj.type = 31;
                            obj.id = item.sectionId;
                            obj.mapKey = item.sectionId;
                            obj.preTrace = preTrace;
                            obj.sectionTop = true;
                            obj.addBlockTrace(item.sectionId, "");
                            obj.addSectionTrace(item.sectionId, sectionTrace);
                            obj.addRealRank(item.sectionId, false);
                            obj.addBlockAttr(item.sectionId, blockAttr);
                            obj.map.put(item.sectionId, new ArrayList<>(bookLists));
                            objects.add(obj);
                        } else if (bookLists.get(0).type == 3) {
                            List<Object> rankList = new ArrayList<>();
                            if (bookLists.get(0).books != null) {
                                // minLen is the length of the shortest list, so every grid row can
                                // read the same indexes from each list. Example: lists of 10, 8
                                // and 9 books give 8.
                                int minLen = bookLists.get(0).books.size();
                                for (BookList bs : bookLists) {
                                    if (bs.books.size() < minLen) {
                                        minLen = bs.books.size();
                                    }
                                }
                                BookStoreHeaderOnlyText headerText = new BookStoreHeaderOnlyText();
                                headerText.setId(bookLists.get(0).listId);
                                // dateNum of the first book, or 0 when the first list is empty.
                                headerText.dateNum = bookLists.get(0).books.size() > 0 ? bookLists.get(0).books.get(0).dateNum : 0;
                                int headerType;
                                // A single list uses header type 2 and falls back to its own
                                // subtitle. Several lists use type 23.
                                if (bookLists.size() == 1) {
                                    if (TextUtils.isEmpty(sectionName)) {
                                        sectionName = item.displayName;
                                    }
                                    if (TextUtils.isEmpty(subTitle)) {
                                        subTitle = bookLists.get(0).subTitle;
                                    }
                                    headerType = 2;
                                } else {
                                    headerType = 23;
                                }
                                headerText.setDisplayName(sectionName);
                                headerText.setSubTitle(subTitle);
                                headerText.setDisplayNameImgUrl(item.displayNameImgUrl);
                                headerText.setRightSideText(bookLists.get(0).rightSideText);
                                headerText.setRightSideJumpUrl(bookLists.get(0).rightSideJumpUrl);
                                headerText.setHdMoreId(bookLists.get(0).listId);
                                BookStoreRenderObject obj = new BookStoreRenderObject();
                                obj.type = headerType;
                                obj.id = item.sectionId;
                                obj.mapKey = bookLists.get(0).listId;
                                // subIds joins the first list's book ids: books 5 and 9 give
                                // ",5,9", which is cut to "5,9". With no books, subIds stays
                                // unset.
                                StringBuilder builderTmp = new StringBuilder();
                                if (bookLists.get(0) != null && bookLists.get(0).books != null) {
                                    for (Book row : bookLists.get(0).books) {
                                        builderTmp.append(",").append(row.bookId);
                                    }
                                }
                                if (builderTmp.length() > 1) {
                                    obj.subIds = builderTmp.substring(1);
                                }
                                obj.mRankId = bookLists.get(0).listId;
                                obj.addBlockTrace(bookLists.get(0).listId, "");
                                obj.addSectionTrace(bookLists.get(0).listId, sectionTrace);
                                obj.addRealRank(bookLists.get(0).listId, false);
                                obj.addBlockAttr(bookLists.get(0).listId, blockAttr);
                                obj.map.put(bookLists.get(0).listId, Collections.singletonList(headerText));
                                // The number of rows holding two books per list, plus one for the
                                // head book when showHead is 1. Example: minLen 6 with a head
                                // gives (6 - 1) / 2 + 1 = 3, which is the head row plus pairs
                                // (1,2) and (3,4). Without a head, 6 / 2 = 3 gives pairs (0,1),
                                // (2,3) and (4,5).
                                int colMaxCount = (minLen) / 2;
                                if (bookLists.get(0).showHead == 1) {
                                    colMaxCount = (minLen - 1) / 2 + 1;
                                }
                                // Several lists become one tab row of BookStoreHeaderSmallRank
                                // entries. Each entry carries its list's book ids and colMaxCount
                                // as its child count, and the header row built above is not added
                                // in this case.
                                if (bookLists.size() > 1) {
                                    for (BookList bl : bookLists) {
                                        BookStoreHeaderSmallRank rankTitle = new BookStoreHeaderSmallRank();
                                        rankTitle.setColor(bl.color);
                                        rankTitle.setDisplayName(bl.displayName);
                                        rankTitle.setId(bl.listId);
                                        rankTitle.setImageUrl(bl.imageUrl);
                                        rankTitle.setName(bl.name);
                                        rankTitle.setSubTitle(bl.subTitle);
                                        rankTitle.setType(bl.type);
                                        rankTitle.setClassifyId("" + bl.classify);
                                        rankTitle.setChildCount(colMaxCount);
                                        rankTitle.rankSubTitle = item.subTitle;
                                        rankTitle.setRankDisplayName(item.displayName);
                                        rankTitle.setRankDisplayNameImgUrl(item.displayNameImgUrl);
                                        rankTitle.setRightSideText(bl.rightSideText);
                                        rankTitle.setRightSideJumpUrl(bl.rightSideJumpUrl);
                                        StringBuilder subIdBuilder = new StringBuilder();
                                        if (bl.books != null) {
                                            for (Book row : bl.books) {
                                                subIdBuilder.append(",").append(row.bookId);
                                            }
                                        }
                                        if (subIdBuilder.length() > 1) {
                                            rankTitle.setSubId(subIdBuilder.substring(1));
                                        }
                                        rankList.add(rankTitle);
                                    }
                                    BookStoreRenderObject rankTitleRow = new BookStoreRenderObject();
                                    rankTitleRow.type = 4;
                                    // Tab row type depends on the number of tabs: 3 gives 5, 2
                                    // gives 6, and any other count gives 4.
                                    if (rankList.size() == 3) {
                                        rankTitleRow.type = 5;
                                    } else if (rankList.size() == 2) {
                                        rankTitleRow.type = 6;
                                    }
                                    rankTitleRow.resetSelectItem = true;
                                    rankTitleRow.id = item.sectionId;
                                    rankTitleRow.mapKey = item.sectionId;
                                    rankTitleRow.sectionTop = true;
                                    rankTitleRow.preTrace = preTrace;
                                    rankTitleRow.isRanking = false;
                                    rankTitleRow.mRankId = bookLists.get(0).listId;
                                    rankTitleRow.addBlockTrace(item.sectionId, "");
                                    rankTitleRow.addSectionTrace(item.sectionId, sectionTrace);
                                    rankTitleRow.addRealRank(item.sectionId, false);
                                    rankTitleRow.addBlockAttr(item.sectionId, blockAttr);
                                    rankTitleRow.map.put(item.sectionId, new ArrayList<>(rankList));
                                    objects.add(rankTitleRow);
                                } else if (!TextUtils.isEmpty(sectionName)) {
                                    // A single list shows the header row only when it has a name.
                                    obj.sectionTop = true;
                                    objects.add(obj);
                                }
                                // rank header
                                int start = 0;
                                // The head row holds the first book of every list, one map entry
                                // per listId, and the pair rows then start at index 1.
                                if (bookLists.get(0).showHead == 1) {
                                    BookStoreRenderObject headerRow = new BookStoreRenderObject();
                                    headerRow.type = 10;
                                    headerRow.id = item.sectionId;
                                    headerRow.mapKey = bookLists.get(0).listId;
                                    headerRow.mRankId = bookLists.get(0).listId;
                                    headerRow.renderIndex = 1;
                                    headerRow.preTrace = preTrace;
                                    headerRow.isNHeader = true;
                                    for (int bls = 0; bls < bookLists.size(); bls++) {
                                        BookList bl = bookLists.get(bls);
                                        headerRow.addBlockTrace(bl.listId, "");
                                        headerRow.addSectionTrace(bl.listId, sectionTrace);
                                        headerRow.addBookTrace(bl.listId, ClickTracker.getInstance().buildEventUrl(sectionTrace, "33-6-1", "" + bl.listId, plvParams));
                                        headerRow.addRealRank(bl.listId, false);
                                        headerRow.addBlockAttr(bl.listId, blockAttr);
                                        headerRow.map.put(bl.listId, Collections.singletonList(bookLists.get(bls).books.get(0).toBrief()));
                                    }
                                    objects.add(headerRow);
                                    start = 1;
                                }
                                // ranking
                                for (int r = start; r < colMaxCount; ) {
                                    // Each grid row is type 7 with two columns and one map entry
                                    // per list, holding that list's two books at the row's
                                    // indexes.
                                    BookStoreRenderObject subObj = new BookStoreRenderObject();
                                    subObj.type = 7;
                                    subObj.colNum = 2;
                                    subObj.id = item.sectionId;
                                    subObj.mapKey = bookLists.get(0).listId;
                                    subObj.mRankId = bookLists.get(0).listId;
                                    subObj.preTrace = preTrace;
                                    subObj.isNHeader = true;
                                    // Row r reads book indexes firstIndex and secondIndex from
                                    // every list in the group. With a header row and minLen 7,
                                    // colMaxCount is 4, so rows r = 1, 2, 3 read the pairs (1,2),
                                    // (3,4) and (5,6). Without a header, colMaxCount is 3 and the
                                    // rows read (0,1), (2,3) and (4,5), so index 6 is not shown.
                                    int firstIndex = start + 2 * (r - start);
                                    int secondIndex = firstIndex + 1;
                                    subObj.renderIndex = secondIndex;
                                    // r is raised before the bottom check, so the final row gets
                                    // sectionBottom.
                                    r++;
                                    if (r == colMaxCount) {
                                        subObj.sectionBottom = true;
                                    }
                                    for (int bls = 0; bls < bookLists.size(); bls++) {
                                        List<Object> rowBooks = new ArrayList<>();
                                        rowBooks.add(bookLists.get(bls).books.get(firstIndex).toBrief());
                                        rowBooks.add(bookLists.get(bls).books.get(secondIndex).toBrief());
                                        BookList bl = bookLists.get(bls);
                                        subObj.addBlockTrace(bl.listId, "");
                                        subObj.addSectionTrace(bl.listId, sectionTrace);
                                        subObj.addBookTrace(bl.listId, ClickTracker.getInstance().buildEventUrl(sectionTrace, "33-6-1", "" + bl.listId, plvParams));
                                        subObj.addRealRank(bl.listId, false);
                                        subObj.addBlockAttr(bl.listId, blockAttr);
                                        subObj.map.put(bl.listId, rowBooks);
                                    }
                                    objects.add(subObj);
                                }
                            }
                        } else {
                            // Every other first-list type renders each list in turn as a title or
                            // spacer followed by its own grid.
                            for (BookList bl : bookLists) {
                                // A list is shown when it has books or has source 2. A source 2
                                // list without books gets only its title row or spacer.
                                if ((bl.source == 2) || (bl.books != null)) {
                                    // Uses the list's own title and subtitle, unlike the ranking
                                    // grid, which uses the subsection's.
                                    String displayName = bl.displayName;
                                    String listSubTitle = bl.subTitle;
                                    // Whether a title row appears depends on the config. With
                                    // image titles the list needs a displayNameImgUrl, otherwise a
                                    // displayName. Without one, a type 26 spacer stands in.
                                    if ((AppConfigStoreHolder.getInstance().useImageTitle() && !TextUtils.isEmpty(bl.displayNameImgUrl))
                                            || (!AppConfigStoreHolder.getInstance().useImageTitle() && !TextUtils.isEmpty(displayName))) {
                                        BookStoreHeaderOnlyText headerText = new BookStoreHeaderOnlyText();
                                        // dateNum of the first book, or 0 when there are no books.
                                        int currentDate = bl.books != null && !bl.books.isEmpty() ? bl.books.get(0).dateNum : 0;
                                        headerText.setId(bl.listId);
                                        headerText.dateNum = currentDate;
                                        headerText.setDisplayName(displayName);
                                        headerText.setSubTitle(listSubTitle);
                                        headerText.setHdMoreId(bl.listId);
                                        // The title carries the list's row type from toRenderType.
                                        headerText.setType(toRenderType(bl.type));

                                        headerText.setDisplayNameImgUrl(bl.displayNameImgUrl);
                                        headerText.setRightSideText(bl.rightSideText);
                                        headerText.setRightSideJumpUrl(bl.rightSideJumpUrl);
                                        BookStoreRenderObject obj = new BookStoreRenderObject();
                                        obj.type = 2;
                                        obj.id = bl.listId;
                                        obj.mapKey = bl.listId;
                                        obj.sectionTop = true;
                                        obj.preTrace = preTrace;
                                        obj.mRankId = bl.listId;
                                        obj.addBlockTrace(bl.listId, "");
                                        obj.addSectionTrace(bl.listId, sectionTrace);
                                        obj.addRealRank(bl.listId, false);
                                        obj.addBlockAttr(bl.listId, blockAttr);
                                        // The same comma-joined book id list as the ranking
                                        // header, for example "5,9".
                                        StringBuilder builderTmp = new StringBuilder();
                                        if (bl.books != null) {
                                            for (Book row : bl.books) {
                                                builderTmp.append(",").append(row.bookId);
                                            }
                                        }
                                        if (builderTmp.length() > 1) {
                                            obj.subIds = builderTmp.substring(1);
                                        }
                                        obj.map.put(bl.listId, Collections.singletonList(headerText));
                                        objects.add(obj);
                                    } else {
                                        addSpacer26(objects);
                                    }
                                    // A source 2 list with null books stops after its title or
                                    // spacer.
                                    if (bl.books != null) {
                                        int renderType = toRenderType(bl.type);
                                        int colCount = columnCount(bl, renderType);
                                        int start = 0;
                                        // List types 7 and 8 map to row 8 with three columns.
                                        // Their first book gets its own type 11 row, and the grid
                                        // starts at index 1.
                                        if (bl.type == 7 || bl.type == 8) {
                                            {
                                                BookBrief brief = bl.books.get(0).toBrief();
                                                BookStoreRenderObject obj = new BookStoreRenderObject();
                                                obj.colNum = colCount;
                                                obj.color = bl.color;
                                                obj.type = 11;
                                                obj.id = bl.listId;
                                                obj.mapKey = bl.listId;
                                                obj.renderIndex = 1;
                                                obj.preTrace = preTrace;
                                                obj.mRankId = bl.listId;
                                                obj.addBlockTrace(bl.listId, "");
                                                obj.addSectionTrace(bl.listId, sectionTrace);
                                                obj.addBookTrace(bl.listId, ClickTracker.getInstance().buildEventUrl(sectionTrace, "33-6-1", "" + bl.listId, plvParams));
                                                obj.addRealRank(bl.listId, false);
                                                obj.addBlockAttr(bl.listId, blockAttr);
                                                obj.map.put(bl.listId, Collections.singletonList(brief));
                                                objects.add(obj);
                                                start = 1;
                                            }
                                        }
                                        List<Book> booksTmp = bl.books;
                                        // Only full rows are built, and leftover books are not
                                        // shown. Example: a type 7 list of 8 books gives the lead
                                        // row, then (8 - 1) / 3 = 2 rows holding books 1-3 and
                                        // 4-6, and book 7 is dropped. For row types 28 and 29,
                                        // colCount equals the list size, so max is 1 and a single
                                        // row holds the whole list.
                                        int max = ((booksTmp.size() - start) / colCount);
                                        for (int k = 0; k < max; k++) {
                                            List<Object> books = new ArrayList<>();
                                            // Row k takes books start to start + colCount - 1.
                                            for (int col = 0; col < colCount; col++) {
                                                BookBrief obj = booksTmp.get(start + col).toBrief();
                                                books.add(obj);
                                            }
                                            BookStoreRenderObject obj = new BookStoreRenderObject();
                                            obj.color = bl.color;
                                            obj.type = renderType;
                                            obj.id = bl.listId;
                                            obj.mapKey = bl.listId;
                                            obj.preTrace = preTrace;
                                            // renderIndex is the one-based position of the row's
                                            // first book in the list, for example 1, 4 and 7 for
                                            // three columns without a lead row.
                                            obj.renderIndex = start + 1;
                                            if (obj.renderIndex == max) {
                                                obj.sectionBottom = true;
                                            }
                                            // The list's style goes to the row as fnType.
                                            obj.fnType = bl.style;
                                            obj.mRankId = bl.listId;
                                            obj.addBlockTrace(bl.listId, "");
                                            obj.addSectionTrace(bl.listId, sectionTrace);
                                            obj.addBookTrace(bl.listId, ClickTracker.getInstance().buildEventUrl(sectionTrace, "33-6-1", "" + bl.listId, plvParams));
                                            obj.addRealRank(bl.listId, false);
                                            obj.addBlockAttr(bl.listId, blockAttr);
                                            obj.map.put(bl.listId, books);
                                            objects.add(obj);
                                            start += colCount;
                                        }
                                    }
                                }
                            }
                        }
                    } else if (item.type == 4 && !TextUtils.isEmpty(item.items)) {
                        List<TopicPage> topicPages = AppInfoUtil.fromJsonType(item.items, new TypeToken<List<TopicPage>>() {
                        }.getType());
                        // A null parse adds nothing, and topic pages with null topics are skipped
                        // below.
                        if (topicPages != null) {
                            for (TopicPage topicPage : topicPages) {
                                if (topicPage.topics != null) {
                                    boolean hasGrayLayout = false;
                                    // Any displayName other than the empty string gives a type 3
                                    // title row.
                                    if (!"".equals(topicPage.displayName)) {
                                        BookStoreHeaderOnlyText headerText = new BookStoreHeaderOnlyText();
                                        headerText.setId(topicPage.topicId);
                                        headerText.setDisplayName(topicPage.displayName);
                                        headerText.setSubTitle(topicPage.subTitle);
                                        headerText.setDisplayNameImgUrl(topicPage.displayNameImgUrl);
                                        headerText.setHdMoreId(topicPage.topicId);
                                        BookStoreRenderObject obj = new BookStoreRenderObject();
                                        obj.type = 3;
                                        obj.id = item.sectionId;
                                        obj.mapKey = topicPage.topicId;
                                        obj.preTrace = preTrace;
                                        obj.sectionTop = true;
                                        obj.mRankId = topicPage.topicId;
                                        obj.addBlockTrace(topicPage.topicId, "");
                                        obj.addSectionTrace(topicPage.topicId, sectionTrace);
                                        obj.addRealRank(topicPage.topicId, false);
                                        obj.addBlockAttr(topicPage.topicId, blockAttr);
                                        obj.map.put(topicPage.topicId, Collections.singletonList(headerText));
                                        objects.add(obj);

                                        hasGrayLayout = true;
                                    }
                                    // Topic types other than 4 become grid rows. Type 4 puts all
                                    // its topics into one type 15 row.
                                    if (topicPage.type != 4) {
                                        if (!hasGrayLayout) {
                                            addSpacer27(objects);
                                        }
                                        int s = 0;
                                        // Type 3 gives its first topic a type 13 row of its own,
                                        // and the grid starts at the second topic.
                                        if (topicPage.type == 3) {
                                            BookStoreRenderObject obj = new BookStoreRenderObject();
                                            obj.type = 13;
                                            obj.id = item.sectionId;
                                            obj.mapKey = topicPage.topicId;
                                            obj.preTrace = preTrace;
                                            obj.mRankId = topicPage.topicId;
                                            obj.addBlockTrace(topicPage.topicId, "");
                                            obj.addSectionTrace(topicPage.topicId, sectionTrace);
                                            obj.addBookTrace(topicPage.topicId, ClickTracker.getInstance().buildEventUrl(sectionTrace, "33-5-1", "" + topicPage.topicId, plvParams));
                                            obj.addRealRank(topicPage.topicId, false);
                                            obj.addBlockAttr(topicPage.topicId, blockAttr);
                                            obj.map.put(topicPage.topicId, Collections.singletonList(topicPage.topics.get(0)));
                                            objects.add(obj);

                                            s += 1;
                                        }
                                        int renderType = toSubRenderType(topicPage.type);
                                        // Topics per row: 2 for row type 14 and 1 for row type 13.
                                        int count = 1;
                                        if (renderType == 14) {
                                            count = 2;
                                        }
                                        // Only full rows are built, so trailing topics that don't
                                        // fill a row are dropped. Example: type 3 with 6 topics
                                        // gives the lead row, then pairs (1,2) and (3,4). Topic 5
                                        // is dropped because 5 is greater than 6 - 2.
                                        for (; s <= topicPage.topics.size() - count; ) {
                                            List<Object> sub = new ArrayList<>();
                                            for (int i = 0; i < count; i++) {
                                                sub.add(topicPage.topics.get(s + i));
                                            }
                                            BookStoreRenderObject obj = new BookStoreRenderObject();
                                            obj.type = renderType;
                                            obj.id = item.sectionId;
                                            obj.mapKey = topicPage.topicId;
                                            // The bottom goes on the row that ends exactly at the
                                            // last topic. For example, with 4 type 2 topics it is
                                            // the row at s = 2.
                                            if (s == topicPage.topics.size() - count) {
                                                obj.sectionBottom = true;
                                            }
                                            obj.preTrace = preTrace;
                                            obj.mRankId = topicPage.topicId;
                                            obj.addBlockTrace(topicPage.topicId, "");
                                            obj.addSectionTrace(topicPage.topicId, sectionTrace);
                                            obj.addBookTrace(topicPage.topicId, ClickTracker.getInstance().buildEventUrl(sectionTrace, "33-5-1", "" + topicPage.topicId, plvParams));
                                            obj.addRealRank(topicPage.topicId, false);
                                            obj.addBlockAttr(topicPage.topicId, blockAttr);
                                            obj.map.put(topicPage.topicId, sub);
                                            objects.add(obj);
                                            s += count;
                                        }
                                    } else {
                                        // Type 4 pages without a title get a type 26 spacer rather
                                        // than the type 27 one used above.
                                        if (!hasGrayLayout) {
                                            addSpacer26(objects);
                                        }
                                        BookStoreRenderObject obj = new BookStoreRenderObject();
                                        obj.type = 15;
                                        obj.id = item.sectionId;
                                        obj.mapKey = topicPage.topicId;
                                        obj.preTrace = preTrace;
                                        obj.sectionBottom = true;
                                        obj.mRankId = topicPage.topicId;
                                        obj.addBlockTrace(topicPage.topicId, "");
                                        obj.addSectionTrace(topicPage.topicId, sectionTrace);
                                        obj.addBookTrace(topicPage.topicId, ClickTracker.getInstance().buildEventUrl(sectionTrace, "33-5-1", "" + topicPage.topicId, plvParams));
                                        obj.addRealRank(topicPage.topicId, false);
                                        obj.addBlockAttr(topicPage.topicId, blockAttr);
                                        // One row holds all topics, and it closes the topic page
                                        // with sectionBottom.
                                        obj.map.put(topicPage.topicId, new ArrayList<>(topicPage.topics));
                                        objects.add(obj);
                                    }
                                }
                            }
                        }
                    } else if (item.type == 5 && !TextUtils.isEmpty(item.items)) {
                        // Type 5 builds the same ranking grid as type 3, with these differences:
                        // every row reports real rank true, the trace code is 33-7-1, and the tab
                        // row sets isRanking. Its tabs take the subsection's subtitle, type 0 and
                        // a rankId.
                        List<BookList> rankItems = AppInfoUtil.fromJsonType(item.items, new TypeToken<List<BookList>>() {
                        }.getType());
                        List<Object> bookList = new ArrayList<>();
                        // minLen is the length of the shortest list, as in the type 3 grid.
                        int minLen = 0;
                        if (rankItems.get(0).books != null) {
                            minLen = rankItems.get(0).books.size();
                        }
                        for (BookList bs : rankItems) {
                            if (bs.books.size() < minLen) {
                                minLen = bs.books.size();
                            }
                        }
                        // Same row count rule as the type 3 grid: minLen 9 with a head gives 8 / 2
                        // + 1 = 5 rows, and without one 9 / 2 = 4.
                        int colMaxCount = (minLen) / 2;
                        if (rankItems.get(0).showHead == 1) {
                            colMaxCount = (minLen - 1) / 2 + 1;
                        }
                        {
                            BookStoreHeaderOnlyText headerText = new BookStoreHeaderOnlyText();
                            int headerType;
                            if (rankItems.size() == 1) {
                                headerType = 2;
                                if (TextUtils.isEmpty(sectionName)) {
                                    sectionName = item.displayName;
                                }
                                if (TextUtils.isEmpty(subTitle)) {
                                    subTitle = item.subTitle;
                                }
                            } else {
                                headerType = 23;
                            }
                            headerText.setId(rankItems.get(0).listId);
                            headerText.setDisplayName(sectionName);
                            headerText.setSubTitle(subTitle);
                            headerText.setDisplayNameImgUrl(item.displayNameImgUrl);
                            headerText.setRightSideText(rankItems.get(0).rightSideText);
                            headerText.setRightSideJumpUrl(rankItems.get(0).rightSideJumpUrl);
                            headerText.setHdMoreId(rankItems.get(0).listId);
                            BookStoreRenderObject obj = new BookStoreRenderObject();
                            obj.type = headerType;
                            obj.id = item.sectionId;
                            obj.mapKey = rankItems.get(0).listId;
                            obj.preTrace = preTrace;
                            obj.mRankId = rankItems.get(0).listId;
                            obj.addBlockTrace(rankItems.get(0).listId, "");
                            obj.addSectionTrace(rankItems.get(0).listId, sectionTrace);
                            // addRealRank is true on type 5 rows and false in every other branch.
                            obj.addRealRank(rankItems.get(0).listId, true);
                            obj.addBlockAttr(rankItems.get(0).listId, blockAttr);
                            obj.map.put(rankItems.get(0).listId, Collections.singletonList(headerText));
                            // With several lists the tab row takes the place of the header row, as
                            // for type 3.
                            if (rankItems.size() > 1) {
                                for (BookList bl : rankItems) {
                                    BookStoreHeaderSmallRank rankTitle = new BookStoreHeaderSmallRank();
                                    rankTitle.setColor(bl.color);
                                    rankTitle.setDisplayName(bl.displayName);
                                    rankTitle.setId(bl.listId);
                                    rankTitle.setImageUrl(bl.imageUrl);
                                    rankTitle.setName(bl.name);
                                    rankTitle.setSubTitle(item.subTitle);
                                    // Tabs get type 0 here instead of their list's type.
                                    rankTitle.setType(0);
                                    rankTitle.setClassifyId("" + bl.classify);
                                    rankTitle.setChildCount(colMaxCount);
                                    // Type 5 tabs also carry their list id as rankId.
                                    rankTitle.setRankId("" + bl.listId);

                                    rankTitle.setRankDisplayName(item.displayName);
                                    rankTitle.setRankDisplayNameImgUrl(item.displayNameImgUrl);
                                    rankTitle.setRightSideText(bl.rightSideText);
                                    rankTitle.setRightSideJumpUrl(bl.rightSideJumpUrl);
                                    bookList.add(rankTitle);
                                }
                                BookStoreRenderObject rankTitleRow = new BookStoreRenderObject();
                                {
                                    rankTitleRow.type = 4;
                                    if (bookList.size() == 3) {
                                        rankTitleRow.type = 5;
                                    } else if (bookList.size() == 2) {
                                        rankTitleRow.type = 6;
                                    }
                                    rankTitleRow.resetSelectItem = true;
                                    rankTitleRow.id = item.sectionId;
                                    rankTitleRow.mapKey = item.sectionId;
                                    rankTitleRow.sectionTop = true;
                                    rankTitleRow.preTrace = preTrace;
                                    // isRanking is true here and false in the type 3 grid.
                                    rankTitleRow.isRanking = true;
                                    rankTitleRow.mRankId = rankItems.get(0).listId;
                                    rankTitleRow.addBlockTrace(item.sectionId, "");
                                    rankTitleRow.addSectionTrace(item.sectionId, sectionTrace);
                                    rankTitleRow.addRealRank(item.sectionId, true);
                                    rankTitleRow.addBlockAttr(item.sectionId, blockAttr);
                                    rankTitleRow.map.put(item.sectionId, new ArrayList<>(bookList));
                                }
                                objects.add(rankTitleRow);
                            } else {
                                if (!TextUtils.isEmpty(sectionName)) {
                                    obj.sectionTop = true;
                                    objects.add(obj);
                                }
                            }
                        }
                        // rank header
                        int start = 0;
                        // Head row built from the first book of every list, as in the type 3 grid.
                        if (rankItems.get(0).showHead == 1) {
                            BookStoreRenderObject obj = new BookStoreRenderObject();
                            {
                                obj.type = 10;
                                obj.id = item.sectionId;
                                obj.mapKey = rankItems.get(0).listId;
                                obj.mRankId = rankItems.get(0).listId;
                                obj.renderIndex = 1;
                                obj.preTrace = preTrace;
                                obj.isNHeader = true;
                                for (int bls = 0; bls < rankItems.size(); bls++) {
                                    BookList bl = rankItems.get(bls);
                                    obj.addBlockTrace(bl.listId, "");
                                    obj.addSectionTrace(bl.listId, sectionTrace);
                                    obj.addBookTrace(bl.listId, ClickTracker.getInstance().buildEventUrl(sectionTrace, "33-7-1", "" + bl.listId, plvParams));
                                    obj.addRealRank(bl.listId, true);
                                    obj.addBlockAttr(bl.listId, blockAttr);
                                    BookBrief headBrief = rankItems.get(bls).books.get(0).toBrief();
                                    obj.map.put(bl.listId, Collections.singletonList(headBrief));
                                }
                                objects.add(obj);
                            }
                            start = 1;
                        }
                        // ranking
                        for (int r = start; r < colMaxCount; ) {
                            // Pair rows follow the same index pattern as the type 3 grid.
                            BookStoreRenderObject subObj = new BookStoreRenderObject();
                            {
                                subObj.type = 7;
                                subObj.colNum = 2;
                                subObj.id = item.sectionId;
                                subObj.mapKey = rankItems.get(0).listId;
                                subObj.mRankId = rankItems.get(0).listId;
                                subObj.isNHeader = true;
                                subObj.preTrace = preTrace;
                                int firstIndex = start + 2 * (r - start);
                                int secondIndex = firstIndex + 1;
                                subObj.renderIndex = secondIndex;
                                r++;
                                if (r == colMaxCount) {
                                    subObj.sectionBottom = true;
                                }
                                for (int bls = 0; bls < rankItems.size(); bls++) {
                                    List<Object> rowBooks = new ArrayList<>();
                                    {
                                        BookBrief brief = rankItems.get(bls).books.get(firstIndex).toBrief();
                                        rowBooks.add(brief);
                                    }
                                    {
                                        BookBrief brief = rankItems.get(bls).books.get(secondIndex).toBrief();
                                        rowBooks.add(brief);
                                    }
                                    BookList bl = rankItems.get(bls);
                                    subObj.addBlockTrace(bl.listId, "");
                                    subObj.addSectionTrace(bl.listId, sectionTrace);
                                    subObj.addBookTrace(bl.listId, ClickTracker.getInstance().buildEventUrl(sectionTrace, "33-7-1", "" + bl.listId, plvParams));
                                    subObj.addRealRank(bl.listId, true);
                                    subObj.addBlockAttr(bl.listId, blockAttr);
                                    subObj.map.put(bl.listId, rowBooks);
                                }
                            }
                            objects.add(subObj);
                        }
                    }
                    // Separate from the chain above. Types 6 and 7 both parse a list of feed
                    // modules, each with an optional type 22 title row.
                    if (item.type == 6 || item.type == 7) {
                        if (!TextUtils.isEmpty(item.items)) {
                            List<FeedPage> modules = AppInfoUtil.fromJsonType(item.items, new TypeToken<List<FeedPage>>() {
                            }.getType());
                            // i is the module index; layout 2 uses it together with k and
                            // feedRowCount to choose section tops.
                            for (int i = 0; i < modules.size(); i++) {
                                FeedPage module = modules.get(i);
                                boolean hasGrayLayout = false;
                                if (!"".equals(module.feedName)) {
                                    BookStoreHeaderOnlyText headerText = new BookStoreHeaderOnlyText();
                                    headerText.setId(module.feedId);
                                    headerText.setDisplayName(module.feedName);
                                    headerText.setSubTitle("");
                                    headerText.setHdMoreId(module.feedId);
                                    BookStoreRenderObject obj = new BookStoreRenderObject();
                                    obj.type = 22;
                                    obj.id = item.sectionId;
                                    obj.mapKey = module.feedId;
                                    obj.preTrace = preTrace;
                                    obj.mRankId = module.feedId;
                                    obj.addBlockTrace(module.feedId, "");
                                    obj.addSectionTrace(module.feedId, sectionTrace);
                                    obj.addRealRank(module.feedId, false);
                                    obj.addBlockAttr(module.feedId, blockAttr);
                                    obj.sectionTop = true;
                                    obj.map.put(module.feedId, Collections.singletonList(headerText));
                                    objects.add(obj);

                                    hasGrayLayout = true;
                                }
                                // layoutType 1 puts all of a module's books into one row: type 19
                                // when the first book is type 1, or type 21 when it is type 2.
                                // layoutType 2 gives one row per book. Any other layout adds only
                                // the title.
                                int layout = module.layoutType;
                                if (module.books != null) {
                                    if (layout == 1) {
                                        if (module.books.get(0).type == 1) {
                                            {
                                                BookStoreRenderObject obj = new BookStoreRenderObject();
                                                obj.type = 19;
                                                obj.id = item.sectionId;
                                                obj.resetSelectItem = true;
                                                obj.feedBlockId = item.sectionId;
                                                obj.feedModuleId = module.feedId;
                                                obj.mapKey = module.feedId;
                                                obj.preTrace = preTrace;
                                                obj.mRankId = module.feedId;
                                                obj.addBlockTrace(module.feedId, "");
                                                obj.addSectionTrace(module.feedId, sectionTrace);
                                                obj.addBookTrace(module.feedId, ClickTracker.getInstance().buildEventUrl(sectionTrace, "33-9-1", "" + module.feedId, plvParams));
                                                obj.addRealRank(module.feedId, false);
                                                obj.addBlockAttr(module.feedId, blockAttr);
                                                obj.map.put(module.feedId, new ArrayList<>(module.books));
                                                objects.add(obj);
                                            }
                                        } else if (module.books.get(0).type == 2) {
                                            {
                                                BookStoreRenderObject obj = new BookStoreRenderObject();
                                                obj.type = 21;
                                                obj.id = item.sectionId;
                                                obj.resetSelectItem = true;
                                                obj.feedBlockId = item.sectionId;
                                                obj.feedModuleId = module.feedId;
                                                obj.mapKey = module.feedId;
                                                obj.preTrace = preTrace;
                                                obj.mRankId = module.feedId;
                                                obj.addBlockTrace(module.feedId, "");
                                                obj.addSectionTrace(module.feedId, sectionTrace);
                                                obj.addBookTrace(module.feedId, ClickTracker.getInstance().buildEventUrl(sectionTrace, "33-9-1", "" + module.feedId, plvParams));
                                                obj.addRealRank(module.feedId, false);
                                                obj.addBlockAttr(module.feedId, blockAttr);
                                                obj.map.put(module.feedId, new ArrayList<>(module.books));
                                                objects.add(obj);
                                            }
                                        }
                                        // ignoreFeedIds
                                        for (int i1 = 0; i1 < module.books.size(); i1++) {
                                            // Layout 1 marks the module's books as shown, adding
                                            // their item ids after the row.
                                            if (!TextUtils.isEmpty(ignoreFeedIds)) {
                                                ignoreFeedIds += ",";
                                            }
                                            ignoreFeedIds += module.books.get(i1).itemId;
                                        }
                                    } else if (layout == 2) {
                                        for (int k = 0; k < module.books.size(); k++) {
                                            FeedPage.FeedBook feedBook = module.books.get(k);
                                            BookStoreRenderObject obj = new BookStoreRenderObject();
                                            // Uses the same type mapping as renderFeedItems. A
                                            // type 1 or plain row becomes a top after a type 4 or
                                            // 5 item. It also becomes one when it is the first
                                            // book of the first untitled module in a subsection
                                            // that is not the first since a reset. Example: an
                                            // untitled type 6 subsection that opens the page
                                            // (feedRowCount 0) gives its first book no top; as the
                                            // second subsection (feedRowCount 1), it gives one.
                                            if (feedBook.type == 1) {
                                                obj.type = 18;
                                                if (lastRenderType == 4 || lastRenderType == 5 || (!hasGrayLayout && feedRowCount != 0 && i == 0 && k == 0)) {
                                                    obj.sectionTop = true;
                                                }
                                            } else if (feedBook.type == 4) {
                                                int position = ++feedPosition;
                                                obj.type = 33;
                                                obj.position = position;
                                                // Type 4 and 5 rows are tops except when they are
                                                // the first book of a titled module, or the first
                                                // book of the first module in the subsection that
                                                // opens the page.
                                                obj.sectionTop = k != 0 ||
                                                        (!hasGrayLayout && i != 0) ||
                                                        (!hasGrayLayout && i == 0 && feedRowCount != 0);
                                            } else if (feedBook.type == 5) {
                                                obj.type = 35;
                                                obj.sectionTop = k != 0 ||
                                                        (!hasGrayLayout && i != 0) ||
                                                        (!hasGrayLayout && i == 0 && feedRowCount != 0);
                                            } else {
                                                obj.type = 20;
                                                if (lastRenderType == 4 || lastRenderType == 5) {
                                                    obj.sectionTop = true;
                                                } else if (!hasGrayLayout && feedRowCount != 0 && i == 0 && k == 0) {
                                                    obj.sectionTop = true;
                                                }
                                            }
                                            // Only layout 2 rows update lastRenderType.
                                            lastRenderType = feedBook.type;
                                            obj.feedBlockId = item.sectionId;
                                            obj.id = item.sectionId;
                                            obj.feedModuleId = module.feedId;
                                            // Unlike layout 1, each row is keyed by its item id,
                                            // while id and feedBlockId take the subsection id.
                                            obj.mapKey = feedBook.itemId;
                                            obj.preTrace = preTrace;
                                            obj.mRankId = feedBook.itemId;
                                            obj.addBlockTrace(feedBook.itemId, "");
                                            obj.addSectionTrace(feedBook.itemId, sectionTrace);
                                            obj.addBookTrace(feedBook.itemId, ClickTracker.getInstance().buildEventUrl(sectionTrace, "33-9-1", "" + module.feedId, plvParams));
                                            obj.addRealRank(feedBook.itemId, false);
                                            obj.addBlockAttr(feedBook.itemId, blockAttr);
                                            obj.map.put(feedBook.itemId, Collections.singletonList(feedBook));
                                            objects.add(obj);
                                            // ignoreFeedIds
                                            if (!TextUtils.isEmpty(ignoreFeedIds)) {
                                                // Layout 2 appends each book's item id right after
                                                // its row.
                                                ignoreFeedIds += ",";
                                            }
                                            ignoreFeedIds += module.books.get(k).itemId;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // A reset with nothing to show sends an empty list, and any other call sends the
                // end row. currentPage is not advanced on this path.
                if (!isReset) {
                    addEndMarker(objects);
                }
                if (view != null) {
                    view.onDataLoaded(objects, false, false);
                }
                return;
            }
        } catch (Exception e) {
            // A parse or index error is printed, and the rows built so far still go through the
            // page 2 check and on to the view.
            e.printStackTrace();
        }

        // Rendering page 2 decides what follows. By default paging ends and the mode 0 state is
        // cleared; then the last subsection may reopen paging.
        if (currentPage == 2) {
            hasMore = false;
            sectionPage = 0;
            sectionId = 0;
            startIndex = 0;
            colorStyle = 0;
            recomType = 1;
            if (location.size() >= 1) {
                SubSection section = location.get(location.size() - 1);
                // A type 3 subsection whose first list has source 2 continues in mode 0. Later
                // pages come from the section endpoint using this subsection's id, and their rows
                // use the first list's color and listType.
                if (section.type == 3) {
                    String itemStr = section.items;
                    List<BookList> bookLists = AppInfoUtil.fromJsonType(itemStr, new TypeToken<List<BookList>>() {
                    }.getType());
                    // Continuation requires a parsed, non-empty list whose first entry has source
                    // 2.
                    if (bookLists != null && bookLists.size() > 0 && bookLists.get(0).source == 2) {
                        hasMore = true;
                        sectionPage = 0;
                        sectionId = section.sectionId;
                        colorStyle = bookLists.get(0).color;
                        // renderStyle takes the list type, so toRenderType gives the row type of
                        // the recommendation rows that follow.
                        renderStyle = bookLists.get(0).type;
                        mode = 0;
                    }
                } else if (section.type == 6) {
                    // Type 6 continues in mode 1 when its last module has orderRule 6. Type 7
                    // subsections do not start paging here.
                    if (!TextUtils.isEmpty(section.items)) {
                        List<FeedPage> modules = AppInfoUtil.fromJsonType(section.items, new TypeToken<List<FeedPage>>() {
                        }.getType());
                        if (modules != null && modules.size() != 0) {
                            // Only the last module is checked.
                            FeedPage module = modules.get(modules.size() - 1);
                            if (module != null && module.orderRule == 6) {
                                hasMore = true;
                                sectionPage = 0;
                                feedModuleId = module.feedId;
                                mode = 1;
                            }
                        }
                    }
                }
            }
        }

        // On page 1, hasMore is left as it was, which is true after a reset. An empty row list
        // gets no end row.
        if (!hasMore) {
            if (objects.size() > 0) {
                BookStoreRenderObject obj = new BookStoreRenderObject();
                obj.type = 100;
                obj.mapKey = 0;
                obj.preTrace = preTrace;
                obj.map.put(0, new ArrayList<>());
                objects.add(obj);
            }
        }
        // The last flag tells the view that this was page 1; it is computed before the increment
        // below.
        if (view != null) {
            view.onPageDataLoaded(objects, hasRanking, hasMore, isReset, currentPage == 1);
        }
        // Advanced only after a non-empty page, so the next load after an empty response asks for
        // the same page again.
        currentPage++;
    }

    /**
     * Shared by loadPage and loadPageInfo. It builds the URL for the given action id, posts under
     * pageInfoTag, and on code 0 parses a list of SubSection and renders it. Transport failures go
     * to onRequestFailed and non-zero codes go to onLoadError, both with isReset as the last flag.
     */
    public void postRequest(HashMap<String, String> postPage, int bookStoreGetPage, final boolean isReset, final String oldTraceUrl) {
        String url = ActionUrl.getUrl(EvveZaApplication.getContext(), bookStoreGetPage, postPage);
        ApiEngine.postFormASyncWithTag(pageInfoTag, url, postPage, new ApiListener() {
            @Override
            public void onFailure(int code, String msg) {
                if (view != null) {
                    view.onRequestFailed(code, msg, isReset);
                }
            }

            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 0) {
                    List<SubSection> items = AppInfoUtil.toBeanViaJsonType(response.getData(), new TypeToken<List<SubSection>>() {
                    }.getType());
                    // A null parse result reaches renderPageItems and is handled there like an
                    // empty page.
                    renderPageItems(items, oldTraceUrl, isReset);
                } else {
                    if (view != null) {
                        view.onLoadError(response.getCode(), "", isReset);
                    }
                }
            }
        }, true);
    }
}
