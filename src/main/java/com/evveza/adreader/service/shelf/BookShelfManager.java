package com.evveza.adreader.service.shelf;

import android.content.Context;
import android.text.TextUtils;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.bean.cloudyShelf.QueryCloudyShelfBean;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.api.ShelfApi;
import com.evveza.adreader.service.db.DatabaseEngine;
import com.evveza.adreader.viewHolder.bookShelf.BookShelfRenderObject;
import com.evveza.common.util.Util;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import model.ShelfEvent;

/**
 * The local bookshelf: the books the user keeps, with their reading and listening progress. The
 * shelf lives in the BookShelfItem table of DatabaseEngine and in memory, ordered by last read
 * time (newest first); every change is written through at once.
 * <p>
 * Adding takes three flags: notify (post a ShelfEvent so the shelf screen refreshes; bulk adds
 * pass false and call flush once), toTop (stamp the book as read now so it sorts first, instead
 * of the read time the BookInfo carries) and upload (send the shelf's book ids to the server).
 * Shelf events: ShelfEvent("addBook", 0, bookId), ("deleteBook", 0, bookId), ("refreshShelf").
 */
public class BookShelfManager {
    public static final String EVENT_ADD = "addBook";
    public static final String EVENT_DELETE = "deleteBook";
    public static final String EVENT_REFRESH = "refreshShelf";
    /** renderType of a shelf book item. */
    public static final int RENDER_TYPE_BOOK = 1;

    private static volatile BookShelfManager instance;

    /** Shelf state shared by every shelf object (the subclasses are views of one shelf). */
    private static final Object LOCK = new Object();
    private static final Map<Integer, BookShelfItem> books = new LinkedHashMap<>();
    private static final Map<Integer, BookShelfRenderObject> renderCache = new LinkedHashMap<>();
    private static boolean loaded;

    protected BookShelfManager() {
    }

    public static BookShelfManager getInstance() {
        if (instance == null) {
            synchronized (BookShelfManager.class) {
                if (instance == null) {
                    instance = new BookShelfManager();
                }
            }
        }
        return instance;
    }

    private static Context app() {
        return EvveZaApplication.getContext();
    }

    private static DatabaseEngine db() {
        return DatabaseEngine.getInstance(app());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    /** Callers hold LOCK. */
    private static void ensureLoaded() {
        if (loaded) {
            return;
        }
        List<BookShelfItem> rows = new ArrayList<>();
        db().loadAll(rows, BookShelfItem.class);
        books.clear();
        for (BookShelfItem item : rows) {
            books.put(item.getBookId(), item);
        }
        renderCache.clear();
        loaded = true;
    }

    /** The shelf's books, newest read first. */
    public List<BookShelfItem> getAllBooks() {
        synchronized (LOCK) {
            ensureLoaded();
            List<BookShelfItem> list = new ArrayList<>(books.values());
            Collections.sort(list, (a, b) -> {
                String ta = a.getLastReadTime() == null ? "" : a.getLastReadTime();
                String tb = b.getLastReadTime() == null ? "" : b.getLastReadTime();
                return tb.compareTo(ta);
            });
            return list;
        }
    }

    // ---- queries ----

    public BookShelfItem findByBookId(int bookId) {
        synchronized (LOCK) {
            ensureLoaded();
            return books.get(bookId);
        }
    }

    public BookShelfItem getBook(int bookId) {
        return findByBookId(bookId);
    }

    public boolean containsBookId(int bookId) {
        synchronized (LOCK) {
            ensureLoaded();
            return books.containsKey(bookId);
        }
    }

    public boolean containsBook(int bookId) {
        return containsBookId(bookId);
    }

    public boolean isBookInShelf(int bookId) {
        return containsBookId(bookId);
    }

    public boolean isInShelf(int bookId) {
        return containsBookId(bookId);
    }

    /** Ids of the shelf's books, newest read first. */
    public List<Integer> getNormalBookIds() {
        List<Integer> ids = new ArrayList<>();
        for (BookShelfItem item : getAllBooks()) {
            if (item.getBookId() > 0) {
                ids.add(item.getBookId());
            }
        }
        return ids;
    }

    /** The shelf's book ids joined with commas ("12,34"), "" for an empty shelf. */
    public String getBookIdsString() {
        StringBuilder sb = new StringBuilder();
        for (Integer id : getNormalBookIds()) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(id);
        }
        return sb.toString();
    }

    public String getShelfBookIds() {
        return getBookIdsString();
    }

    /** One render object (renderType RENDER_TYPE_BOOK) per shelf book, newest read first. */
    public List<BookShelfRenderObject> getShelfItems() {
        synchronized (LOCK) {
            List<BookShelfRenderObject> list = new ArrayList<>();
            for (BookShelfItem item : getAllBooks()) {
                BookShelfRenderObject render = renderCache.get(item.getBookId());
                if (render == null) {
                    render = new BookShelfRenderObject();
                    render.renderType = RENDER_TYPE_BOOK;
                    renderCache.put(item.getBookId(), render);
                }
                render.bookShelfItem = item;
                list.add(render);
            }
            return list;
        }
    }

    /** The render objects kept between getShelfItems calls; clearing it only costs a rebuild. */
    public Map<Integer, BookShelfRenderObject> getCache() {
        return renderCache;
    }

    /** Shelf fee state of a book from the server's isFee (1 = paid book). */
    public int feeStateFor(int isFee) {
        return isFee == 1 ? 1 : 0;
    }

    // ---- adding ----

    /**
     * Adds the book at chapterId, or updates its details when it is already on the shelf (its
     * progress is kept). Returns true when the book was newly added.
     */
    public boolean addBook(BookInfo info, int chapterId, boolean notify, boolean toTop, boolean upload) {
        synchronized (LOCK) {
            return save(info, chapterId, -1, notify, toTop, upload);
        }
    }

    public boolean addBookToShelf(BookInfo info, int chapterId, boolean notify, boolean toTop, boolean upload) {
        return addBook(info, chapterId, notify, toTop, upload);
    }

    public boolean addToShelf(BookInfo info, int chapterId, boolean notify, boolean toTop, boolean upload) {
        return addBook(info, chapterId, notify, toTop, upload);
    }

    /** Same as addBook; the finished flag (fullFlag) of the BookInfo is kept with the book. */
    public boolean saveBookWithFullFlagAndUpload(BookInfo info, int chapterId, boolean notify, boolean toTop, boolean upload) {
        return addBook(info, chapterId, notify, toTop, upload);
    }

    /** addBook without sending the ids to the server. */
    public boolean saveBookWithFullFlag(BookInfo info, int chapterId, boolean notify, boolean toTop) {
        return addBook(info, chapterId, notify, toTop, false);
    }

    /** Adds or updates the book and sets its progress to chapterId at displayOffset. */
    public boolean saveBookAndUpload(BookInfo info, int chapterId, int displayOffset, boolean notify,
                                                  boolean toTop, boolean upload) {
        return save(info, chapterId, displayOffset, notify, toTop, upload);
    }

    private boolean save(BookInfo info, int chapterId, int displayOffset, boolean notify, boolean toTop, boolean upload) {
        synchronized (LOCK) {
            if (info == null || info.getSiteBookID() <= 0) {
                return false;
            }
            ensureLoaded();
            int bookId = info.getSiteBookID();
            BookShelfItem item = books.get(bookId);
            boolean added = item == null;
            if (added) {
                item = new BookShelfItem();
                item.setBookId(bookId);
                item.setChapterIndex(chapterId);
                item.setListenChapterIndex(chapterId);
                item.setOffsetType(1);
                item.setRead(info.getIsRead());
            }
            if (!TextUtils.isEmpty(info.getName())) item.setBookName(info.getName());
            if (!TextUtils.isEmpty(info.getImageUrl())) item.setBookCover(info.getImageUrl());
            if (!TextUtils.isEmpty(info.getAuthor())) item.setAuthor(info.getAuthor());
            if (!TextUtils.isEmpty(info.getCopyrightName())) item.setCopyrightName(info.getCopyrightName());
            if (!TextUtils.isEmpty(info.getSource())) item.setSource(info.getSource());
            if (!TextUtils.isEmpty(info.getInformation())) item.setInformation(info.getInformation());
            if (!TextUtils.isEmpty(info.getTips())) item.setTips(info.getTips());
            if (info.getChapterCount() > 0) item.setChapterCount(info.getChapterCount());
            item.setFullFlag(info.getFullFlag());
            if (displayOffset >= 0) {
                item.setChapterIndex(chapterId);
                item.setDisplayOffset(displayOffset);
                item.setOffsetType(1);
            }
            if (toTop || info.getReadTimer() <= 0) {
                item.setLastReadTime(now());
            } else if (added) {
                item.setLastReadTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                        .format(new Date(info.getReadTimer() * 1000L)));
            }
            books.put(bookId, item);
            if (added) {
                db().insert(item);
            } else {
                db().update(item);
            }
            if (notify) {
                EventBus.getDefault().post(new ShelfEvent(EVENT_ADD, 0, bookId));
            }
            if (upload) {
                uploadIds();
            }
            return added;
        }
    }

    // ---- removing ----

    /** Removes the book; true when it was on the shelf. */
    public boolean deleteBook(int bookId, boolean notify) {
        synchronized (LOCK) {
            ensureLoaded();
            BookShelfItem item = books.remove(bookId);
            renderCache.remove(bookId);
            if (item == null) {
                return false;
            }
            db().delete(item);
            if (notify) {
                EventBus.getDefault().post(new ShelfEvent(EVENT_DELETE, 0, bookId));
            }
            return true;
        }
    }

    public boolean removeBook(int bookId, boolean notify) {
        return deleteBook(bookId, notify);
    }

    /** Removes the book and sends the remaining shelf ids to the server. */
    public boolean removeBookAndSync(int bookId, boolean notify) {
        boolean removed = deleteBook(bookId, notify);
        if (removed) {
            uploadIds();
        }
        return removed;
    }

    // ---- updating ----

    /** Writes the item (progress, names) over the shelf's copy of the book, if it is on the shelf. */
    public void updateBook(BookShelfItem item) {
        synchronized (LOCK) {
            if (item == null) {
                return;
            }
            ensureLoaded();
            if (!books.containsKey(item.getBookId())) {
                return;
            }
            books.put(item.getBookId(), item);
            db().update(item);
        }
    }

    /** Stamps the item as read now and writes it. */
    public void updateReadTime(BookShelfItem item) {
        if (item == null) {
            return;
        }
        item.setLastReadTime(now());
        updateBook(item);
    }

    public void setInformation(int bookId, String information) {
        synchronized (LOCK) {
            BookShelfItem item = findByBookId(bookId);
            if (item == null) {
                return;
            }
            item.setInformation(information);
            db().update(item);
        }
    }

    /** Chapter count and, when given, the latest chapter's name. */
    public void updateChapterCount(int bookId, int chapterCount, String latestChapterName) {
        synchronized (LOCK) {
            BookShelfItem item = findByBookId(bookId);
            if (item == null) {
                return;
            }
            item.setChapterCount(chapterCount);
            if (!TextUtils.isEmpty(latestChapterName)) {
                item.setChapterName(latestChapterName);
            }
            db().update(item);
        }
    }

    /** Sets the book's fee state from the server's isFee; true when it changed. */
    public boolean updateFeeState(int bookId, int isFee) {
        synchronized (LOCK) {
            BookShelfItem item = findByBookId(bookId);
            if (item == null) {
                return false;
            }
            int feeState = feeStateFor(isFee);
            if (item.getFeeState() == feeState) {
                return false;
            }
            item.setFeeState(feeState);
            db().update(item);
            return true;
        }
    }

    /** Moves the reading position: chapter, what it comes from (1 reading, 2 listening), offset. */
    public void updateReadProgress(int bookId, int chapterId, int offsetType, int displayOffset) {
        synchronized (LOCK) {
            BookShelfItem item = findByBookId(bookId);
            if (item == null) {
                return;
            }
            item.setChapterIndex(chapterId);
            item.setDisplayOffset(displayOffset);
            item.setOffsetType(offsetType);
            db().update(item);
        }
    }

    // ---- whole shelf ----

    /** Drops the memory copy and reads the shelf from the database again, then refreshes. */
    public void reloadShelf() {
        synchronized (LOCK) {
            loaded = false;
            ensureLoaded();
            EventBus.getDefault().post(new ShelfEvent(EVENT_REFRESH));
        }
    }

    /** Ends a run of adds made without notify: refreshes the shelf and sends its ids. */
    public void flush() {
        EventBus.getDefault().post(new ShelfEvent(EVENT_REFRESH));
        uploadIds();
    }

    /** Asks the shelf screen to show the books in their current order. */
    public void sortAndRefresh() {
        EventBus.getDefault().post(new ShelfEvent(EVENT_REFRESH));
    }

    /**
     * Adds the books of a cloud-shelf reply (a list, or an object holding "list") that are not on
     * the shelf yet, at their cloud chapter, then refreshes once.
     */
    public void mergeCloudyBooks(Object data) {
        if (data == null) {
            return;
        }
        List<QueryCloudyShelfBean.ListBean> list = null;
        try {
            String json = Util.Gson.toJson(data);
            if (json.trim().startsWith("[")) {
                list = Util.Gson.fromJson(json, new TypeToken<List<QueryCloudyShelfBean.ListBean>>() {
                }.getType());
            } else {
                QueryCloudyShelfBean bean = Util.Gson.fromJson(json, QueryCloudyShelfBean.class);
                list = bean == null ? null : bean.getList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (list == null || list.isEmpty()) {
            return;
        }
        for (QueryCloudyShelfBean.ListBean bean : list) {
            if (bean.getBookId() <= 0 || containsBookId(bean.getBookId())) {
                continue;
            }
            BookInfo info = new BookInfo();
            info.setSiteBookID(bean.getBookId());
            info.setName(bean.getBookName());
            info.setImageUrl(bean.getBookCover());
            info.setAuthor(bean.getAuthorName());
            info.setCopyrightName(bean.getCopyrightName());
            info.setSource(bean.getSource());
            info.setChapterCount(bean.getChapterCount());
            addBook(info, bean.getChapterId(), false, false, false);
        }
        sortAndRefresh();
    }

    private void uploadIds() {
        try {
            ShelfApi.instance().uploadBookIds(app(), getBookIdsString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
