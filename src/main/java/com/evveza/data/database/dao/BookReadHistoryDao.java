/*
 * Declares the Room queries over the BookReadHistoryItem table, plus default methods that forward
 * to them under other names. Reads that return several rows order by lastReadTime descending, and
 * single-row lookups return null when nothing matches. Writes by entity and by id both find rows
 * through bookId, so an insert for a bookId already stored overwrites that row.
 */
package com.evveza.data.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.evveza.data.database.model.BookReadHistoryItem;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface BookReadHistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(BookReadHistoryItem... historyItem);

    @Update
    void update(BookReadHistoryItem... historyItem);

    @Delete
    void delete(BookReadHistoryItem... historyItem);

    @Query("SELECT * FROM BookReadHistoryItem WHERE bookId = :id")
    BookReadHistoryItem getByBookId(int id);

    @Query("SELECT * FROM BookReadHistoryItem order by lastReadTime desc")
    List<BookReadHistoryItem> getAll();

    /**
     * A size of 0 returns an empty list, and a negative size removes the cap in SQLite.
     */
    @Query("SELECT * FROM BookReadHistoryItem order by lastReadTime desc limit :size")
    List<BookReadHistoryItem> getRecent(int size);

    /**
     * The comparison is strict: with chapter 3, a row whose readCount is 3 is skipped and one with
     * 4 qualifies; among matches only the one with the greatest lastReadTime comes back.
     */
    @Query("SELECT * FROM BookReadHistoryItem where readCount > :chapter order by lastReadTime desc limit 1")
    BookReadHistoryItem getLatestByReadCountAbove(int chapter);

    @Query("UPDATE BookReadHistoryItem SET pushState=:value WHERE bookId =:bookId")
    void updatePushState(int bookId, int value);


    @Query("DELETE FROM BookReadHistoryItem WHERE bookId=:id")
    void deleteByBookId(int id);

    @Query("DELETE FROM BookReadHistoryItem WHERE bookId in (:ids)")
    void deleteByBookIds(ArrayList<Integer> ids);

    // Other names callers use for the queries above.

    default void insertOrReplace(BookReadHistoryItem historyItem) {
        // Passes one element through the varargs insert, so it keeps the REPLACE conflict
        // behaviour.
        insert(historyItem);
    }

    default BookReadHistoryItem queryByBookId(int id) {
        return getByBookId(id);
    }

    default BookReadHistoryItem findByBookId(int id) {
        return getByBookId(id);
    }

    default List<BookReadHistoryItem> loadRecent(int size) {
        return getRecent(size);
    }

    /** The most recently read book with more than chapter chapters read, or null. */
    default BookReadHistoryItem getRecentHistory(int chapter) {
        return getLatestByReadCountAbove(chapter);
    }

    default BookReadHistoryItem getRecentItem(int chapter) {
        return getLatestByReadCountAbove(chapter);
    }

    default BookReadHistoryItem getLastRead(int chapter) {
        return getLatestByReadCountAbove(chapter);
    }

    default BookReadHistoryItem getLastReadItem(int chapter) {
        return getLatestByReadCountAbove(chapter);
    }

    default BookReadHistoryItem findRecent(int chapter) {
        return getLatestByReadCountAbove(chapter);
    }

    /**
     * Copies any List into an ArrayList so the call resolves to the more specific ArrayList
     * overload that runs the query, rather than back to this method.
     */
    default void deleteByBookIds(List<Integer> ids) {
        deleteByBookIds(new ArrayList<>(ids));
    }

    default void deleteByIds(ArrayList<Integer> ids) {
        deleteByBookIds(ids);
    }
}
