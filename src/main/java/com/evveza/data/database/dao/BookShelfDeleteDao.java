/*
 * Declares Room access for BookShelfDeleteItem rows, with REPLACE inserts and entity updates and
 * deletes. getAll lists the rows by descending bookId. getAllBookIds returns only the ids, as
 * boxed Integers, in no stated order.
 */
package com.evveza.data.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.evveza.data.database.model.BookShelfDeleteItem;

import java.util.List;

@Dao
public interface BookShelfDeleteDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(BookShelfDeleteItem... item);

    @Update
    void update(BookShelfDeleteItem... item);

    @Delete
    void delete(BookShelfDeleteItem... item);

    @Query("SELECT * FROM BookShelfDeleteItem order by bookId desc")
    List<BookShelfDeleteItem> getAll();

    @Query("SELECT bookId FROM BookShelfDeleteItem")
    Integer[] getAllBookIds();
}
