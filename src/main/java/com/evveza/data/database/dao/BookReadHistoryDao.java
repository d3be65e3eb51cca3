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

    @Query("SELECT * FROM BookReadHistoryItem order by lastReadTime desc limit :size")
    List<BookReadHistoryItem> getRecent(int size);

    @Query("SELECT * FROM BookReadHistoryItem where readCount > :chapter order by lastReadTime desc limit 1")
    BookReadHistoryItem getLatestByReadCountAbove(int chapter);

    @Query("UPDATE BookReadHistoryItem SET pushState=:value WHERE bookId =:bookId")
    void updatePushState(int bookId, int value);


    @Query("DELETE FROM BookReadHistoryItem WHERE bookId=:id")
    void deleteByBookId(int id);

    @Query("DELETE FROM BookReadHistoryItem WHERE bookId in (:ids)")
    void deleteByBookIds(ArrayList<Integer> ids);
}
