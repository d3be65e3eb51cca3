/*
 * Keeps an in-memory list of chapter-end cached books that mirrors their database rows, loading
 * the rows once when the engine is constructed. Each change made through the engine updates both
 * the list and the database via the DatabaseEngine singleton. Synchronized methods share this
 * instance's lock and find entries by a linear search on book id. The show counts stored per book
 * decide which books getFinishedBooks reports.
 */
package com.evveza.adreader.service.chapterendbook;

import android.content.Context;

import com.evveza.adreader.model.ChapterEndCacheBook;
import com.evveza.adreader.service.db.DatabaseEngine;

import java.util.ArrayList;
import java.util.List;

public class ChapterEndBookCacheEngine {

    /**
     * List positions are what findIndexByBookId returns and what getBookAt indexes.
     */
    private List<ChapterEndCacheBook> books;

    private static final String logTag = "ChapterEndBookCacheEngine";

    private Context context;

    public ChapterEndBookCacheEngine(Context context) {
        this.context = context;

        loadBooks();
    }

    /**
     * Returns the first matching position or -1; callers treat any negative value as absent.
     */
    private synchronized int findIndexByBookId(int bookId) {
        for (int i = 0; i < books.size(); i++) {
            if (books.get(i).getBookId() == bookId) return i;
        }
        return -1;
    }

    private void loadBooks() {
        // The guard makes loading happen once, so reload must null the list to force a fresh read.
        if (books != null) return;
        books = new ArrayList<>();
        // loadAll fills the passed list in place.
        DatabaseEngine.getInstance(context).loadAll(books, ChapterEndCacheBook.class);
    }

    /**
     * 保存book（若存在则覆盖）
     * 保存前请先额外添加maxShowCount及currentShowCount
     *
     * @return true：新添加数据；false：更新已有数据或保存失败
     */
    public synchronized boolean saveBook(ChapterEndCacheBook book) {
        try {
            // The list changes before the database call, so if the database throws, the list keeps
            // the change and false is returned.
            int index = findIndexByBookId(book.getBookId());
            if (index < 0) {
                books.add(book);
                DatabaseEngine.getInstance(context).insert(book);
                return true;
            } else {
                books.set(index, book);
                DatabaseEngine.getInstance(context).update(book);
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 清空数据库全部数据
     */
    public synchronized void deleteAllFromDb() {
        DatabaseEngine.getInstance(context).deleteAll(ChapterEndCacheBook.class.getSimpleName());
        // The database rows are removed first, and the simple class name is what identifies them.
        books.clear();
    }

    public List<ChapterEndCacheBook> getBooks() {
        // Returns the field itself, so changes made through it bypass the database.
        return books;
    }

    /**
     * 移除指定bookId数据
     *
     * @return true：删除成功；false：删除失败
     */
    public synchronized boolean removeBook(int bookId) {
        int index = findIndexByBookId(bookId);
        if (index < 0) {
            return false;
        } else {
            // The cached object is passed to delete before its list slot is removed.
            DatabaseEngine.getInstance(context).delete(books.get(index));
            books.remove(index);
            return true;
        }
    }

    /**
     * 根据下标获取book，下标越界时取第一个
     */
    public synchronized ChapterEndCacheBook getBookAt(int index) {
        // With three books, index 5 falls back to 0; on an empty list, get(0) throws
        // IndexOutOfBoundsException.
        if (index < 0 || index >= books.size()) index = 0;
        return books.get(index);
    }

    /**
     * 根据 **完本** id获取对应本地缓存数据
     *
     * @return 若存在则返回book，否则返回null
     */
    public synchronized ChapterEndCacheBook getBookById(int id) {
        int index = findIndexByBookId(id);
        if (index < 0) return null;
        return books.get(index);
    }

    /**
     * 根据 **完本** id获取对应本地缓存数据的当前展示次数
     *
     * @return 若存在则返回展示次数，否则返回0
     */
    public synchronized int getCurrentShowCountById(int bookId) {
        // Id 0 is treated as no book and returns 0 without a search.
        if (bookId == 0) return 0;
        ChapterEndCacheBook book = getBookById(bookId);
        return book != null ? book.getCurrentShowCount() : 0;
    }

    /**
     * 根据 **完本** id获取对应本地缓存数据的展示次数上限
     *
     * @return 若存在则返回展示次数上限，否则返回0
     */
    public synchronized int getMaxShowCountById(int bookId) {
        if (bookId == 0) return 0;
        ChapterEndCacheBook book = getBookById(bookId);
        return book != null ? book.getMaxShowCount() : 0;
    }

    /**
     * 获取已完成推广的图书列表
     */
    public List<ChapterEndCacheBook> getFinishedBooks() {
        List<ChapterEndCacheBook> finishedBooks = new ArrayList<>();
        if (books == null) return finishedBooks;
        for (int i = 0; i < books.size(); i++) {
            ChapterEndCacheBook book = books.get(i);
            // A book counts as finished once its current count reaches the maximum; one with
            // maximum 0 and current 0 is already finished.
            if (book.getCurrentShowCount() >= book.getMaxShowCount()) {
                finishedBooks.add(book);
            }
        }
        return finishedBooks;
    }


    /**
     * 检查缓存内是否有该图书信息
     *
     * @param id 图书id
     * @return true：该数据在缓存中；false：该数据不在缓存中
     */
    public synchronized boolean containsBook(int id) {
        try {
            if (findIndexByBookId(id) < 0) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 已在缓存中则更新缓存及数据库，否则保存
     */
    public synchronized void upsertBook(ChapterEndCacheBook book) {
        try {
            // The cached list entry is replaced and the database row is updated.
            if (containsBook(book.getBookId())) {
                books.set(findIndexByBookId(book.getBookId()), book);
                DatabaseEngine.getInstance(context).update(book);
            } else {
                // saveBook takes the same monitor again, which Java's reentrant locks allow.
                saveBook(book);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Raises the stored count by one in both the list and the database; unknown ids return false
     * without a database call.
     */
    public synchronized boolean incrementShowCount(int bookId) {
        int index = findIndexByBookId(bookId);
        if (index < 0) {
            return false;
        } else {
            int currentCount = books.get(index).getCurrentShowCount();
            books.get(index).setCurrentShowCount(currentCount + 1);
            DatabaseEngine.getInstance(context).update(books.get(index));
            return true;
        }
    }

    public void reload() {
        // Clearing also empties any list previously handed out by getBooks; nulling lets loadBooks
        // read again.
        books.clear();
        books = null;
        loadBooks();
    }

    public int getBookCount() {
        return books.size();
    }

    /** Same as containsBook. */
    public boolean hasBook(int bookId) {
        return containsBook(bookId);
    }

    /** Same as getCurrentShowCountById. */
    public int getShowCount(int bookId) {
        return getCurrentShowCountById(bookId);
    }
}
