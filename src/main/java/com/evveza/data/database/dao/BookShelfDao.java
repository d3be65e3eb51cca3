/*
 * Declares Room access for BookShelfItem rows: REPLACE inserts, entity updates and deletes, an
 * unordered read of all rows, and a lookup or delete by bookId. getByBookId returns null when no
 * row has that id.
 */
package com.evveza.data.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.evveza.data.database.model.BookShelfItem;

import java.util.List;

@Dao
public interface BookShelfDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(BookShelfItem... bookShelfItem);

    @Update
    void update(BookShelfItem... bookShelfItem);

    @Delete
    void delete(BookShelfItem... bookShelfItem);

    @Query("SELECT * FROM BookShelfItem")
    List<BookShelfItem> getAll();

    @Query("SELECT * FROM BookShelfItem WHERE bookId = :id")
    BookShelfItem getByBookId(int id);

    @Query("DELETE FROM BookShelfItem WHERE bookId=:id")
    void deleteByBookId(int id);
}
