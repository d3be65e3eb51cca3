/*
 * Builds form requests for shelf, book-detail, built-in-book, recommendation and sign-in
 * endpoints, and sends each one asynchronously through ApiEngine.postFormASync. The URL comes from
 * ActionUrl.getUrl, which receives an action number and the same parameter map that is posted. The
 * book-fetching methods parse the response data into BookDetail, GetBookResponse or
 * BuiltinBookInfo, copy fields into a new BookInfo, add it through SheldService.addBookToShelf,
 * and then notify the caller through ActionListener, OnBookListener or OnBuiltinBookListener.
 * Default-open, pulled and built-in books also save ids in BookShelfCache and report outcomes to
 * BiStoreEngine or AnalyticsFacade. Callers reach every method through one lazily created
 * instance.
 */
package com.evveza.adreader.service.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.store.AppConfigHolder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.book.BookDetail;
import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.bean.book.GetBookResponse;
import com.evveza.adreader.bean.shelf.BuiltinBookInfo;
import com.evveza.adreader.bean.shelf.CheckBookStateBean;
import com.evveza.adreader.bean.shelf.RecommendRecord;
import com.evveza.adreader.service.analytics.AnalyticsFacade;
import com.evveza.adreader.service.api.action.ActionListener;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.service.db.BookShelfCache;
import com.evveza.adreader.service.shelf.SheldService;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.cache.BookExposureCache;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;
import com.evveza.common.util.YYPhoneUtil;
import com.evveza.data.database.AppDatabase;
import com.evveza.data.database.model.BookReadHistoryItem;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds no per-request state: every method builds its own parameter map and anonymous listener, so
 * calls may overlap without sharing data.
 */
public class ShelfApi {

    /**
     * Volatile, so a thread that sees a non-null reference in the unlocked first check of
     * instance() also sees a fully constructed object.
     */
    private volatile static ShelfApi mApi;

    /**
     * Private, so instance() is the only way to obtain one.
     */
    private ShelfApi() {
    }

    /**
     * Double-checked locking. The unsynchronized check skips the lock once the instance exists.
     * The second check inside the lock stops two threads that both saw null from each creating an
     * instance.
     */
    public static ShelfApi instance() {
        if (mApi == null) {
            synchronized (ShelfApi.class) {
                if (mApi == null) {
                    mApi = new ShelfApi();
                }
            }
        }
        return mApi;
    }

    /**
     * 书架有效性检查
     */
    public void checkBookState(Context context, CheckBookStateBean bean, ApiListener bookListener) {
        // Only the bean's book list is serialized, with a fresh Gson, and sent as the single form
        // field data to action 4. An exception thrown before the request reaches ApiEngine, for
        // example from a null bean, is printed and swallowed, and bookListener is then not called.
        try {
            Gson gson = new Gson();
            String data = gson.toJson(bean.getBookBeanList());
            // Double-brace initialization creates an anonymous HashMap subclass. The captured data
            // is effectively final, which lets the initializer use it.
            Map<String, String> mapData = new HashMap<String, String>() {
                {
                    put("data", data);
                }
            };
            // The same map is given to getUrl and posted as the form body, so both see identical
            // fields.
            String url = ActionUrl.getUrl(context, 4, mapData);
            ApiEngine.postFormASync(context, url, mapData, bookListener, null, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 书架有效性检查，结果解析为 CheckBookStateBean。A non-zero code, an unreadable answer or a
     * network failure goes to onError.
     */
    public void checkBookState(Context context, CheckBookStateBean bean, ICheckBookStateCallback callback) {
        // Wraps the raw-listener overload above. A null callback still sends the request, but
        // every result is then dropped.
        checkBookState(context, bean, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (callback == null) return;
                // Code 0 is the only success value. Any other code forwards the server's message
                // to onError without parsing the data.
                if (response.getCode() != 0) {
                    callback.onError(response.getMsg());
                    return;
                }
                // toBeanViaJson returning null counts as a parse failure and is reported with a
                // fixed message instead of calling onData.
                CheckBookStateBean state = AppInfoUtil.toBeanViaJson(response.getData(), CheckBookStateBean.class);
                if (state == null) {
                    callback.onError("json to object is null");
                    return;
                }
                callback.onData(state);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (callback != null) callback.onError(msg);
            }
        });
    }

    /**
     * 获取书籍详情并加入书架
     */
    public void getBookDetail(Context context, int bookId, int openChapterId, final ActionListener actionListener) {
        // The int ids are sent as text. For example, bookId 1024 and openChapterId 0 post
        // bookId=1024 and chapterId=0 to action 22.
        Map<String, String> mapData = new HashMap<String, String>() {
            {
                put("bookId", bookId + "");
                put("chapterId", openChapterId + "");
            }
        };
        String url = ActionUrl.getUrl(context, 22, mapData);
        // Every branch calls actionListener with 0 as the first argument. A null second argument
        // means a non-zero code, unparsable data or a network failure. Success passes the BookInfo
        // that was just added to the shelf.
        ApiEngine.postFormASync(context, url, mapData, new ApiListener() {

            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() != 0) {
                    actionListener.onResponse(0, null);
                    return;
                }
                BookDetail bookDetail = AppInfoUtil.toBeanViaJson(response.getData(), BookDetail.class);
                if (bookDetail == null) {
                    actionListener.onResponse(0, null);
                    return;
                }
                // Only these fields are copied from BookDetail; information is left unset here.
                // getBookDetailAddToBookShelf and the two getBookInfo methods set information as
                // well.
                BookInfo entity = new BookInfo();
                entity.setName(bookDetail.getBookName());
                entity.setSiteBookID(bookDetail.getBookId());
                entity.setImageUrl(bookDetail.getBookCover());
                entity.setCopyrightName(bookDetail.getCopyrightName());
                entity.setAuthor(bookDetail.getAuthor());
                entity.setSource(bookDetail.getSource());
                entity.setTips(bookDetail.getTips());

                // The chapter to open comes from the server's curReadChapterId, not from the
                // chapterId that was sent; this local shadows the method parameter.
                // Integer.parseInt needs a decimal string and throws inside this callback
                // otherwise.
                int openChapterId = Integer.parseInt(bookDetail.getCurReadChapterId());
                SheldService sheldService = SheldService.getInstance();
                // The three flags here are true, true, true. getBookDetailAddToBookShelf and
                // getPullBook pass true, false, true, and the built-in and default-open paths pass
                // true, false, false. Check SheldService before changing any of them.
                sheldService.addBookToShelf(entity, openChapterId, true, true, true);
                actionListener.onResponse(0, entity);

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                actionListener.onResponse(0, null);
            }
        }, null, true);
    }

    /**
     * 获取书籍详情并加到书架
     */
    public void getBookDetailAddToBookShelf(Context context, String bookId, String chapterId, final ActionListener actionListener) {
        // Sends the same action 22 request as getBookDetail, but with string ids. The + "" turns a
        // null id into the text null instead of throwing.
        Map<String, String> mapData = new HashMap<String, String>() {
            {
                put("bookId", bookId + "");
                put("chapterId", chapterId + "");
            }
        };
        String url = ActionUrl.getUrl(context, 22, mapData);
        ApiEngine.postFormASync(context, url, mapData, new ApiListener() {

            @Override
            public void onResponse(ApiResponse response) {
                // A non-zero code, unparsable data or a network failure produces no callback at
                // all. actionListener hears only about a successful add, and even then receives
                // null rather than the BookInfo.
                if (response.getCode() != 0) {
                    return;
                }
                BookDetail bookDetail = AppInfoUtil.toBeanViaJson(response.getData(), BookDetail.class);
                if (bookDetail == null) {
                    return;
                }
                BookInfo entity = new BookInfo();
                entity.setName(bookDetail.getBookName());
                entity.setSiteBookID(bookDetail.getBookId());
                entity.setImageUrl(bookDetail.getBookCover());
                entity.setCopyrightName(bookDetail.getCopyrightName());
                entity.setAuthor(bookDetail.getAuthor());
                entity.setSource(bookDetail.getSource());
                // information receives the same value as source.
                entity.setInformation(bookDetail.getSource());
                entity.setTips(bookDetail.getTips());

                int openChapterId = Integer.parseInt(bookDetail.getCurReadChapterId());
                SheldService sheldService = SheldService.getInstance();
                // The second flag is false here, where getBookDetail passes true; otherwise the
                // add call is the same.
                sheldService.addBookToShelf(entity, openChapterId, true, false, true);

                actionListener.onResponse(0, null);

            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }
        }, null, true);
    }

    /**
     * 通过 deeplink 的 bookId 获取书籍信息
     */
    public void getBookInfoByDeeplinkId(Context context, String bookId, String chapterId, final OnBookListener listener) {
        // The ids are put into the map as given. A null id becomes a null map value, not the text
        // null as in the overloads that use + "".
        Map<String, String> params = new HashMap<String, String>() {
            {
                put("bookId", bookId);
                put("chapterId", chapterId);
            }
        };
        String url = ActionUrl.getUrl(context, 22, params);
        ApiEngine.postFormASync(context, url, params, new ApiListener() {


            @Override
            public void onResponse(ApiResponse response) {
                // Failures reach onOpenFail in three forms: the server's code and message for a
                // non-zero code, code 1 with "gson error" when parsing fails, and the transport
                // code and message from onFailure.
                if (response.getCode() != 0) {
                    listener.onOpenFail(response.getCode(), response.getMsg());
                    return;
                }
                BookDetail bookDetail = AppInfoUtil.toBeanViaJson(response.getData(), BookDetail.class);
                if (bookDetail == null) {
                    listener.onOpenFail(1, "gson error");
                    return;
                }
                BookInfo entity = new BookInfo();
                entity.setName(bookDetail.getBookName());
                entity.setSiteBookID(bookDetail.getBookId());
                entity.setImageUrl(bookDetail.getBookCover());
                entity.setCopyrightName(bookDetail.getCopyrightName());
                entity.setAuthor(bookDetail.getAuthor());
                entity.setSource(bookDetail.getSource());
                entity.setInformation(bookDetail.getSource());
                entity.setTips(bookDetail.getTips());

                int openChapterId = Integer.parseInt(bookDetail.getCurReadChapterId());
                SheldService sheldService = SheldService.getInstance();
                // The book is always added before openBook is called, even when it may already be
                // on the shelf. Compare getBookInfoByWapId, which checks containsBook first.
                sheldService.addBookToShelf(entity, openChapterId, true, true, true);

                // openBook receives the site book id that was copied from the response, not the
                // bookId string that was sent.
                listener.openBook(entity.getSiteBookID());
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                listener.onOpenFail(errorCode, msg);
            }
        }, null, true);
    }

    /**
     * 通过 wap 的 bookId 获取书籍信息
     */
    public void getBookInfoByWapId(Context context, String bookId, String chapterId, final OnBookListener listener) {
        Map<String, String> params = new HashMap<String, String>() {
            {
                put("bookId", bookId);
                put("chapterId", chapterId);
            }
        };
        // Uses action 26 instead of 22, and parses the data as GetBookResponse instead of
        // BookDetail.
        String url = ActionUrl.getUrl(context, 26, params);
        ApiEngine.postFormASync(context, url, params, new ApiListener() {

            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() != 0) {
                    listener.onOpenFail(response.getCode(), response.getMsg());
                    return;
                }
                GetBookResponse bookDetail =
                        AppInfoUtil.toBeanViaJson(response.getData(), GetBookResponse.class);
                if (bookDetail == null) {
                    listener.onOpenFail(1, "gson error");
                    return;
                }
                SheldService sheldService = SheldService.getInstance();
                // A BookInfo is built and added only for a book not yet on the shelf. For a book
                // already there, the shelf entry stays as it is. openBook is called in both cases,
                // so the caller cannot tell which branch ran.
                if (!sheldService.containsBook(bookDetail.getBookId())) {
                    BookInfo entity = new BookInfo();
                    entity.setName(bookDetail.getBookName());
                    entity.setSiteBookID(bookDetail.getBookId());
                    entity.setImageUrl(bookDetail.getBookCover());
                    entity.setCopyrightName(bookDetail.getCopyrightName());
                    entity.setAuthor(bookDetail.getAuthor());
                    entity.setSource(bookDetail.getSource());
                    entity.setInformation(bookDetail.getSource());
                    entity.setTips(bookDetail.getTips());

                    // Parsed only on the add path. An existing shelf book never reaches this
                    // parse, so its curReadChapterId is not checked.
                    int openChapterId = Integer.parseInt(bookDetail.getCurReadChapterId());
                    sheldService.addBookToShelf(entity, openChapterId, true, true, true);

                    listener.openBook(entity.getSiteBookID());
                } else {
                    listener.openBook(bookDetail.getBookId());
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                listener.onOpenFail(errorCode, msg);
            }
        }, null, true);
    }

    /**
     * 请求默认打开的书籍信息并添加到书架中
     */
    public void getDefaultOpenBook(Context context, String bookId, String chapterId, String sex, int retryCount, OnBookListener listener) {
        // Besides the ids and sex, the request carries the book channel, a user agent built with
        // the configured option, and the cached aId, oaid and imei. All of these are read when the
        // map is built, at call time.
        Map<String, String> mapData = new HashMap<String, String>() {
            {
                put("bookId", bookId);
                put("chapterId", chapterId);
                put("sex", sex);
                put("bookChannel", BookShelfCache.getBookChannel());
                put("ua", YYPhoneUtil.getUserAgent(EvveZaApplication.getContext(), AppConfigHolder.instance.getUserAgentOption()));
                put("aId", AppInfoUtil.getAId());
                put("oaid", AppInfoUtil.getCachedOaidRaw());
                put("imei", AppInfoUtil.getCachedImei());
            }
        };
        String url = ActionUrl.getUrl(context, 100, mapData);
        ApiEngine.postFormASync(context, url, mapData, new ApiListener() {

            @Override
            public void onResponse(ApiResponse response) {
                // Each outcome is reported through reportDefaultOpenBook together with the
                // caller's retryCount. Failures pass book id 0, source 0 and an empty sub-source,
                // and the message is the server's text, the fixed parse text or the transport
                // text.
                if (response.getCode() != 0) {
                    BiStoreEngine.getInstance().reportDefaultOpenBook(false, 0, response.getCode(), response.getMsg(), 0, "", retryCount);
                    // The failure branches deliver onOpenFail only when a listener was given; the
                    // report to BiStoreEngine is sent either way.
                    if (listener != null) listener.onOpenFail(response.getCode(), response.getMsg());
                    return;
                }
                BuiltinBookInfo bookDetail = AppInfoUtil.toBeanViaJson(response.getData(), BuiltinBookInfo.class);

                if (bookDetail == null) {
                    BiStoreEngine.getInstance().reportDefaultOpenBook(false,
                            0,
                            response.getCode(),
                            "json to object is null",
                            0,
                            "",
                            retryCount);

                    if (listener != null) {
                        listener.onOpenFail(response.getCode(), "json to object is null");
                    }
                    return;
                }
                // This set only ever holds the one id from this response when it is saved.
                Set<String> bookIds = new HashSet<>();
                BookInfo entity = new BookInfo();
                entity.setName(bookDetail.getBookName());
                entity.setSiteBookID(bookDetail.getBookId());
                entity.setImageUrl(bookDetail.getBookCover());
                entity.setAuthor(bookDetail.getAuthor());
                entity.setCopyrightName(bookDetail.getCopyrightName());
                // Appending an empty string stores the source value as text in BookInfo.
                entity.setSource(bookDetail.getSource() + "");
                entity.setChapterCount(bookDetail.getChapterCount());
                entity.setTips(bookDetail.getTips());
                entity.setFullFlag(bookDetail.getFullFlag());
                entity.setSectionId(bookDetail.getSectionId());
                entity.setClassifyTag(bookDetail.getClassifyTag());
                entity.setScoreReaders(bookDetail.getScoreReaders());
                entity.setUnit(bookDetail.getUnit());
                entity.setBottomColour(bookDetail.getBottomColour());
                entity.setBottomText(bookDetail.getBottomText());
                // Marked unread; getPullBook and getBuiltinBookNew do the same for their books.
                entity.setIsRead(0);
                entity.setId(bookDetail.getId());
                entity.setConfId(bookDetail.getBuiltInId());
                // readTimer is the current Unix time in seconds, parsed from its string form.
                // getBuiltinBookNew stamps its books 60 seconds earlier, so a default-open book
                // added now carries the larger value.
                entity.setReadTimer(Integer.parseInt(AppInfoUtil.currentUnixTimeString()));
                // Chapter rule: start with firstChapterId, and use curReadChapterId only when it
                // is non-empty and positive. Example: first 5001 with current empty, "0" or "-3"
                // gives 5001; current "5020" gives 5020. firstChapterId must parse even when it is
                // not used.
                int firstChapterId = Integer.parseInt(bookDetail.getFirstChapterId());
                int openChapterId = firstChapterId;
                if (!TextUtils.isEmpty(bookDetail.getCurReadChapterId())) {
                    openChapterId = Integer.parseInt(bookDetail.getCurReadChapterId());
                    if (openChapterId <= 0) {
                        openChapterId = firstChapterId;
                    }
                }
                SheldService sheldService = SheldService.getInstance();
                // Added with flags true, false, false, the same combination the built-in list
                // uses.
                sheldService.addBookToShelf(entity, openChapterId, true, false, false);

                bookIds.add(bookDetail.getBookId() + "");
                // Stores this book's id as the built-in id set in BookShelfCache, after the book
                // is already on the shelf.
                if (!bookIds.isEmpty()) BookShelfCache.saveBuiltinBookIds(bookIds);

                // The success report passes the parsed book id, the server code, an empty message,
                // and the book's source and sub-source.
                BiStoreEngine.getInstance().reportDefaultOpenBook(true,
                        bookDetail.getBookId(),
                        response.getCode(),
                        "",
                        bookDetail.getSource(),
                        bookDetail.getSubSource(),
                        retryCount);
                // openBook is reached only after the shelf add, the id save and the success report
                // have all run.
                listener.openBook(entity.getSiteBookID());
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                BiStoreEngine.getInstance().reportDefaultOpenBook(false,
                        0,
                        errorCode,
                        msg,
                        0,
                        "",
                        retryCount);
                if (listener != null) {
                    listener.onOpenFail(errorCode, msg);
                }
            }
        }, null, true);
    }

    /**
     * 拉取书籍并加入书架
     */
    public void getPullBook(Context context, List<Integer> bookIdList, OnBookListener listener) {
        // The list's toString brackets are stripped to leave comma-separated ids: [12, 34] becomes
        // "12, 34", with a space after each comma. An empty list gives an empty string.
        String bookIds = bookIdList.toString().replace("[", "").replace("]", "");
        Map<String, String> mapData = new HashMap<String, String>() {
            {
                put("bookIds", bookIds);
                put("ua", YYPhoneUtil.getUserAgent(EvveZaApplication.getContext(), AppConfigHolder.instance.getUserAgentOption()));
                put("aId", AppInfoUtil.getAId());
                put("oaid", AppInfoUtil.getCachedOaidRaw());
                put("imei", AppInfoUtil.getCachedImei());
            }
        };
        // Action 6. The device fields are read at call time, as in getDefaultOpenBook.
        String url = ActionUrl.getUrl(context, 6, mapData);
        ApiEngine.postFormASync(context, url, mapData, new ApiListener() {

            @Override
            public void onResponse(ApiResponse response) {
                // Failures are reported only to BiStoreEngine with book id 0 and isOpen 0. The
                // listener receives no callback on a non-zero code, a parse failure or a network
                // error.
                if (response.getCode() != 0) {
                    BiStoreEngine.getInstance().reportPullBook(false,
                            0,
                            0,
                            response.getCode(),
                            response.getMsg(),
                            0,
                            "");
                    return;
                }
                // The data is parsed as one BuiltinBookInfo object, so only one book is added per
                // response.
                BuiltinBookInfo bookDetail = AppInfoUtil.toBeanViaJson(response.getData(), BuiltinBookInfo.class);
                if (bookDetail == null) {
                    BiStoreEngine.getInstance().reportPullBook(false,
                            0,
                            0,
                            response.getCode(),
                            "json to object is null",
                            0,
                            "");
                    return;
                }

                BookInfo entity = new BookInfo();
                entity.setName(bookDetail.getBookName());
                entity.setSiteBookID(bookDetail.getBookId());
                entity.setImageUrl(bookDetail.getBookCover());
                entity.setFullFlag(bookDetail.getFullFlag());
                entity.setAuthor(bookDetail.getAuthor());
                entity.setCopyrightName(bookDetail.getCopyrightName());
                entity.setSource(bookDetail.getSource() + "");
                entity.setChapterCount(bookDetail.getChapterCount());
                entity.setTips(bookDetail.getTips());
                entity.setIsRead(0);

                // Same chapter rule as getDefaultOpenBook: curReadChapterId replaces
                // firstChapterId only when it is non-empty and positive.
                int firstChapterId = Integer.parseInt(bookDetail.getFirstChapterId());
                int openChapterId = firstChapterId;
                if (!TextUtils.isEmpty(bookDetail.getCurReadChapterId())) {
                    openChapterId = Integer.parseInt(bookDetail.getCurReadChapterId());
                    if (openChapterId <= 0) {
                        openChapterId = firstChapterId;
                    }
                }
                SheldService sheldService = SheldService.getInstance();
                sheldService.addBookToShelf(entity, openChapterId, true, false, true);

                // Stores flag "1" with an empty third argument for this book id in BookShelfCache,
                // after the book is on the shelf.
                BookShelfCache.saveBookFlag(bookDetail.getBookId() + "", "1", "");

                // isOpen records whether the caller was told to open the book. It is 1 only when
                // the server's dftOpen is 1 and a listener exists, otherwise 0, and it is passed
                // to reportPullBook.
                int isOpen = 0;
                if (bookDetail.getDftOpen() == 1 && listener != null) {
                    listener.openBook(bookDetail.getBookId());
                    isOpen = 1;
                }
                BiStoreEngine.getInstance().reportPullBook(true,
                        bookDetail.getBookId(),
                        isOpen,
                        response.getCode(),
                        "",
                        bookDetail.getSource(),
                        bookDetail.getSubSource());
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                BiStoreEngine.getInstance().reportPullBook(false, 0, 0, errorCode, msg, 0, "");
            }
        }, null, true);
    }

    /**
     * 获取内置书籍列表并加入书架
     */
    public void getBuiltinBookNew(Context context, String builtinBookIds, String sex, OnBuiltinBookListener listener) {
        // The caller's id string is sent unchanged as bookId. The data field carries the top-books
        // JSON from BookExposureCache.
        Map<String, String> mapData = new HashMap<String, String>() {
            {
                put("bookId", builtinBookIds);
                put("data", BookExposureCache.INSTANCE.getTopBooksJson());
                put("sex", sex);
                put("ua", YYPhoneUtil.getUserAgent(EvveZaApplication.getContext(), AppConfigHolder.instance.getUserAgentOption()));
                put("aId", AppInfoUtil.getAId());
                put("oaid", AppInfoUtil.getCachedOaidRaw());
                put("imei", AppInfoUtil.getCachedImei());
            }
        };
        String url = ActionUrl.getUrl(context, 5, mapData);
        ApiEngine.postFormASync(context, url, mapData, new ApiListener() {

            @Override
            public void onResponse(ApiResponse response) {
                // A non-zero code or a network failure is reported as a failed result, with the
                // code as text, and the listener is not called.
                if (response.getCode() != 0) {
                    AnalyticsFacade.reportResult(context, false, response.getCode() + "");
                    return;
                }
                // The anonymous TypeToken subclass keeps the generic List<BuiltinBookInfo> type at
                // runtime, so Gson builds BuiltinBookInfo elements.
                List<BuiltinBookInfo> bookList = AppInfoUtil.toBeanViaJsonType(response.getData(), new TypeToken<List<BuiltinBookInfo>>() {
                }.getType());
                // A null list is reported with true and the text "book list null", and the
                // listener then receives false.
                if (bookList == null) {
                    AnalyticsFacade.reportResult(context, true, "book list null");
                    listener.onBuiltinBookFinish(false);
                    return;
                }

                Set<String> bookIdList = new HashSet<>();
                // Each entry gets the same field copy and chapter rule as getDefaultOpenBook. An
                // empty list adds nothing and skips saveBuiltinBookIds, yet it still reports
                // success and calls the listener with true.
                for (BuiltinBookInfo bookDetail : bookList) {
                    BookInfo entity = new BookInfo();
                    entity.setName(bookDetail.getBookName());
                    entity.setSiteBookID(bookDetail.getBookId());
                    entity.setImageUrl(bookDetail.getBookCover());
                    entity.setAuthor(bookDetail.getAuthor());
                    entity.setCopyrightName(bookDetail.getCopyrightName());
                    entity.setSource(bookDetail.getSource() + "");
                    entity.setChapterCount(bookDetail.getChapterCount());
                    entity.setTips(bookDetail.getTips());
                    entity.setFullFlag(bookDetail.getFullFlag());
                    entity.setSectionId(bookDetail.getSectionId());
                    entity.setClassifyTag(bookDetail.getClassifyTag());
                    entity.setScoreReaders(bookDetail.getScoreReaders());
                    entity.setUnit(bookDetail.getUnit());
                    entity.setBottomColour(bookDetail.getBottomColour());
                    entity.setBottomText(bookDetail.getBottomText());
                    entity.setIsRead(0);
                    entity.setId(bookDetail.getId());
                    entity.setConfId(bookDetail.getBuiltInId());
                    // Each book is stamped 60 seconds before the current time. The time is read
                    // separately per book, so books in one response may differ by a second.
                    entity.setReadTimer(Integer.parseInt(AppInfoUtil.currentUnixTimeString()) - 60);

                    int firstChapterId = Integer.parseInt(bookDetail.getFirstChapterId());
                    int openChapterId = firstChapterId;
                    if (!TextUtils.isEmpty(bookDetail.getCurReadChapterId())) {
                        openChapterId = Integer.parseInt(bookDetail.getCurReadChapterId());
                        if (openChapterId <= 0) {
                            openChapterId = firstChapterId;
                        }
                    }

                    SheldService sheldService = SheldService.getInstance();
                    sheldService.addBookToShelf(entity, openChapterId, true, false, false);
                    // Duplicate ids collapse in the set, but addBookToShelf has already been
                    // called once for each entry.
                    bookIdList.add(bookDetail.getBookId() + "");
                }

                // Saves the ids only after every book in the loop has been added.
                if (!bookIdList.isEmpty()) BookShelfCache.saveBuiltinBookIds(bookIdList);
                AnalyticsFacade.reportResult(context, true, "");
                listener.onBuiltinBookFinish(true);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                AnalyticsFacade.reportResult(context, false, errorCode + "");
            }
        }, null, true);
    }

    /**
     * 获取推荐位书籍
     */
    public void getRecommendBook(Context context, String bookId, int platId, String appId, String channelId, String appVersion, String needRefreshTypes, int page, ApiListener apiListener) {
        // The login flag is read on the calling thread before the task is queued; every other
        // value is read inside the background task.
        final String isLogin = BookShelfCache.getLoginFlag();
        // Parameter assembly, including the read-history database query, runs in a HIGH priority
        // background task. The method returns before the request is built, and apiListener is
        // called later through ApiEngine.
        DefaultExecutorSupplier.getInstance().forBackgroundTasks()
                .submit(new PriorityRunnable(Priority.HIGH) {
                    @Override
                    public void run() {
                        Map<String, String> mapData = new HashMap<String, String>() {
                            {
                                put("platId", platId + "");
                                put("appId", appId);
                                put("channelId", channelId);
                                put("appVersion", appVersion);
                                put("needRefreshTypes", needRefreshTypes);
                                put("page", page + "");
                                put("shelfTopExposeBIds", AppPrefDao.getBookShelfTopBannerItems());
                            }

                        };
                        // bookId is sent only when the login flag is exactly "1". Otherwise the
                        // field is left out of the map.
                        if ("1".equals(isLogin)) {
                            mapData.put("bookId", bookId);
                        }
                        // Takes the item getRecentItem returns for the argument 9. With no
                        // history, readerBookId is sent as 0.
                        BookReadHistoryItem readItem = AppDatabase.getInstance().bookReadHistoryDao().getRecentItem(9);
                        mapData.put("readerBookId", "" + (readItem != null ? readItem.bookId : 0));

                        SheldService sheldService = SheldService.getInstance();
                        mapData.put("shelfBookIds", sheldService.getShelfBookIds());
                        RecommendRecord record = BookShelfCache.getShelfRecommendRecord();
                        // When there is no saved recommend record, a popup count of 0 and empty
                        // exposure lists are sent. Otherwise the record's count and its two id
                        // lists are sent.
                        if (record == null) {
                            mapData.put("hasPopUpCounts", "0");
                            mapData.put("exposeBookIds", "");
                            mapData.put("exposeActivityCfgIds", "");
                        } else {
                            mapData.put("hasPopUpCounts", record.count + "");
                            mapData.put("exposeBookIds", record.exposeBookIds);
                            mapData.put("exposeActivityCfgIds", record.exposeActivityCfgIds);
                        }

                        mapData.put("data", BookExposureCache.INSTANCE.getTopBooksJson());
                        // getUrl runs only after every field has been added, so it receives the
                        // complete map.
                        String url = ActionUrl.getUrl(context, 19, mapData);
                        ApiEngine.postFormASync(context, url, mapData, apiListener, null, true);
                    }
                });
    }

    /**
     * 获取推荐位书籍
     */
    public void getRecommendBookNew(Context context, int pushType, ApiListener apiListener) {
        DefaultExecutorSupplier.getInstance().forBackgroundTasks()
                .submit(new PriorityRunnable(Priority.HIGH) {
                    @Override
                    public void run() {
                        Map<String, String> mapData = new HashMap<String, String>() {
                            {
                                put("pushType", pushType + "");
                            }
                        };

                        // The ignore list joins shelf ids and already-recommended ids with a comma
                        // and skips empty parts. For example, shelf "1,2" with recommended "3"
                        // gives "1,2,3"; empty shelf with "3" gives "3"; both empty give "".
                        String recommondList = BookShelfCache.getRecommendedBookIds();
                        String shelfIds = SheldService.getInstance().getShelfBookIds();
                        String idList = "";
                        if (TextUtils.isEmpty(shelfIds)) {
                            if (!TextUtils.isEmpty(recommondList)) {
                                idList = recommondList;
                            }
                        } else if (TextUtils.isEmpty(recommondList)) {
                            idList = shelfIds;
                        } else {
                            idList = shelfIds + "," + recommondList;
                        }
                        Log.d("RecTag", "书架+推荐过的书籍id: "+idList);
                        mapData.put("ignoreBookIdList", idList);

                        // Action 132. Like getRecommendBook, it is sent from the background task,
                        // not from the caller's thread.
                        String url = ActionUrl.getUrl(context, 132, mapData);
                        ApiEngine.postFormASync(context, url, mapData, apiListener, null, true);
                    }
                });
    }


    /**
     * 获取书架底部布局开关
     */
    public void getShelfBannerToggle(Context context, int platId, String appId, String channelId, String appVersion, ApiListener apiListener) {
        // Each value gets + "", so a null appId, channelId or appVersion is sent as the text null.
        // The request goes to action 21.
        Map<String, String> mapData = new HashMap<String, String>() {
            {
                put("platId", platId + "");
                put("appId", appId + "");
                put("channelId", channelId + "");
                put("appVersion", appVersion + "");
            }
        };

        String url = ActionUrl.getUrl(context, 21, mapData);
        ApiEngine.postFormASync(context, url, mapData, apiListener, null, true);
    }

    /**
     * 书架有效性检查
     */
    public void getUpdateBook(Context context, CheckBookStateBean bean, ApiListener bookListener) {
        // Sends the same request as the first checkBookState overload: action 4 with the single
        // field data. It serializes with Util.Gson rather than a new Gson, and it also prints and
        // swallows any exception.
        try {
            String data = Util.Gson.toJson(bean.getBookBeanList());
            Map<String, String> mapData = new HashMap<String, String>() {
                {
                    put("data", data);
                }
            };
            String url = ActionUrl.getUrl(context, 4, mapData);
            ApiEngine.postFormASync(context, url, mapData, bookListener, null, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isLogin is 2 when BookShelfCache reports the user as signed in and 1 otherwise. No other
     * value is sent, and the result goes straight to bookListener on action 80.
     */
    public void checkUserSign(Context context, ApiListener bookListener) {
        int isLogin = 1;
        if (BookShelfCache.isSignedIn()) {
            isLogin = 2;
        }
        Map<String, String> mapData = new HashMap<>();
        mapData.put("isLogin", isLogin + "");
        String url = ActionUrl.getUrl(context, 80, mapData);
        ApiEngine.postFormASync(context, url, mapData, bookListener, null, true);
    }

    /**
     * Builds the same isLogin value as checkUserSign, but sends it to action 81.
     */
    public void checkUserSignBenefit(Context context, ApiListener bookListener) {
        int isLogin = 1;
        if (BookShelfCache.isSignedIn()) {
            isLogin = 2;
        }
        Map<String, String> mapData = new HashMap<>();
        mapData.put("isLogin", isLogin + "");
        String url = ActionUrl.getUrl(context, 81, mapData);
        ApiEngine.postFormASync(context, url, mapData, bookListener, null, true);
    }

    /**
     * 上报书籍ID到服务器
     */
    public void uploadBookIds(Context context, String ids) {
        // ids is posted unchanged as book_ids to action 18. No listener is given, so no caller
        // receives the result.
        Map<String, String> mapData = new HashMap<String, String>() {
            {
                put("book_ids", ids);
            }
        };

        String url = ActionUrl.getUrl(context, 18, mapData);
        ApiEngine.postFormASync(context, url, mapData, null, null, true);
    }


    /**
     * getBuiltinBookNew calls this with true after a parsed list has been added, including an
     * empty one, and with false when the list cannot be parsed. It is not called on a non-zero
     * code or a network failure.
     */
    public interface OnBuiltinBookListener {
        void onBuiltinBookFinish(boolean isNewUser);
    }

    /** Result of checkBookState: the books' states, or the error message. */
    public interface ICheckBookStateCallback {
        /**
         * Called only with a non-null bean, because checkBookState sends parse failures to
         * onError.
         */
        void onData(CheckBookStateBean bookState);

        /**
         * msg is the server message for a non-zero code, the fixed parse-failure text, or the
         * transport message.
         */
        void onError(String msg);
    }

    /**
     * Shared by the deeplink, wap, default-open and pull-book requests.
     */
    public interface OnBookListener {

        /**
         * Receives the site book id from the response. It is called only after the book is on the
         * shelf, or is found there already in the wap case.
         */
        void openBook(int bookId);

        /**
         * Receives the server's code and message, code 1 for parse failures in the two getBookInfo
         * methods, or the transport error code and message.
         */
        void onOpenFail(int errorCode, String msg);
    }

}
