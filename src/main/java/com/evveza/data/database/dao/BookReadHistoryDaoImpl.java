/*
 * Implements BookReadHistoryDao against a RoomDatabase by binding entity fields and method
 * arguments to SQL and mapping cursor rows back into BookReadHistoryItem objects. The constructor
 * prepares one adapter or shared statement per kind of write. Each write method checks the
 * transaction context, binds its values, and then runs inside a transaction that commits only on
 * success. Read methods borrow a pooled RoomSQLiteQuery, look up every column index once, and copy
 * each row field by field. They close the cursor and release the query in a finally block.
 */
package com.evveza.data.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.evveza.data.database.model.BookReadHistoryItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class BookReadHistoryDaoImpl implements BookReadHistoryDao {
  /**
   * Database that every statement compiles against and whose transactions wrap each write.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole items with INSERT OR REPLACE, so a stored row with the same bookId is swapped for
   * the new one.
   */
  private final EntityInsertionAdapter<BookReadHistoryItem> __insertionAdapterOfBookReadHistoryItem;

  /**
   * Deletes items by bookId alone; the other fields of a passed item play no part.
   */
  private final EntityDeletionOrUpdateAdapter<BookReadHistoryItem> __deletionAdapterOfBookReadHistoryItem;

  /**
   * Rewrites all 13 columns of the row whose bookId matches the item's bookId.
   */
  private final EntityDeletionOrUpdateAdapter<BookReadHistoryItem> __updateAdapterOfBookReadHistoryItem;

  /**
   * Reusable compiled statement for deleteByBookId, borrowed with acquire and handed back with
   * release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByBookId;

  /**
   * Reusable compiled statement for updatePushState, borrowed and returned the same way.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdatePushState;

  public BookReadHistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookReadHistoryItem = new EntityInsertionAdapter<BookReadHistoryItem>(__db) {
      @Override
      public String createQuery() {
        // The 13 placeholders follow this column list, and bind below fills them by the same
        // positions, so adding or moving a column means changing both together.
        return "INSERT OR REPLACE INTO `BookReadHistoryItem` (`bookId`,`bookName`,`bookCover`,`chapterCount`,`chapterIndex`,`displayOffset`,`lastReadTime`,`source`,`author`,`copyrightName`,`tips`,`readCount`,`pushState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookReadHistoryItem value) {
        // int fields go straight through bindLong, while each String field is checked first
        // because bindString does not accept null and a missing value must be bound with bindNull.
        stmt.bindLong(1, value.bookId);
        if (value.bookName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.bookName);
        }
        if (value.bookCover == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.bookCover);
        }
        stmt.bindLong(4, value.chapterCount);
        stmt.bindLong(5, value.chapterIndex);
        stmt.bindLong(6, value.displayOffset);
        if (value.lastReadTime == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.lastReadTime);
        }
        if (value.source == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.source);
        }
        if (value.author == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.author);
        }
        if (value.copyrightName == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.copyrightName);
        }
        if (value.tips == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.tips);
        }
        stmt.bindLong(12, value.readCount);
        stmt.bindLong(13, value.pushState);
      }
    };
    this.__deletionAdapterOfBookReadHistoryItem = new EntityDeletionOrUpdateAdapter<BookReadHistoryItem>(__db) {
      @Override
      public String createQuery() {
        // Only the key is bound, so deleting needs an item whose bookId is set, whatever its other
        // fields hold.
        return "DELETE FROM `BookReadHistoryItem` WHERE `bookId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookReadHistoryItem value) {
        stmt.bindLong(1, value.bookId);
      }
    };
    this.__updateAdapterOfBookReadHistoryItem = new EntityDeletionOrUpdateAdapter<BookReadHistoryItem>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure end this statement with an exception, so
        // setTransactionSuccessful is skipped and the whole batch rolls back.
        return "UPDATE OR ABORT `BookReadHistoryItem` SET `bookId` = ?,`bookName` = ?,`bookCover` = ?,`chapterCount` = ?,`chapterIndex` = ?,`displayOffset` = ?,`lastReadTime` = ?,`source` = ?,`author` = ?,`copyrightName` = ?,`tips` = ?,`readCount` = ?,`pushState` = ? WHERE `bookId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookReadHistoryItem value) {
        // The SET part uses indexes 1 to 13 in the same order as the insert, and writing bookId
        // back to itself leaves the key unchanged.
        stmt.bindLong(1, value.bookId);
        if (value.bookName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.bookName);
        }
        if (value.bookCover == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.bookCover);
        }
        stmt.bindLong(4, value.chapterCount);
        stmt.bindLong(5, value.chapterIndex);
        stmt.bindLong(6, value.displayOffset);
        if (value.lastReadTime == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.lastReadTime);
        }
        if (value.source == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.source);
        }
        if (value.author == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.author);
        }
        if (value.copyrightName == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.copyrightName);
        }
        if (value.tips == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.tips);
        }
        stmt.bindLong(12, value.readCount);
        stmt.bindLong(13, value.pushState);
        // The fourteenth placeholder is the WHERE key, so an item whose bookId is not in the table
        // updates no row and raises no error.
        stmt.bindLong(14, value.bookId);
      }
    };
    this.__preparedStmtOfDeleteByBookId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same statement as the @Query on deleteByBookId, with the named parameter written as a
        // positional one.
        final String _query = "DELETE FROM BookReadHistoryItem WHERE bookId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePushState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // value fills the first placeholder and bookId the second, following their order in this
        // text rather than in the method signature.
        final String _query = "UPDATE BookReadHistoryItem SET pushState=? WHERE bookId =?";
        return _query;
      }
    };
  }

  /**
   * Every column maps to an int or a String field, so no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final BookReadHistoryItem... historyItem) {
    // Checked before the transaction opens, so a call made in the wrong context fails before
    // anything is written.
    __db.assertNotSuspendingTransaction();
    // All items in one call share one transaction: if any row fails, the rows already written in
    // that call are rolled back too.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBookReadHistoryItem.insert(historyItem);
      // Marks success only after the last row is written; endTransaction in the finally block
      // commits when this ran and rolls back otherwise.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final BookReadHistoryItem... historyItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per item and the count of removed rows is dropped, so
      // items that are not stored are skipped without error.
      __deletionAdapterOfBookReadHistoryItem.handleMultiple(historyItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final BookReadHistoryItem... historyItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same per-item loop as delete; items whose bookId matches no row change nothing and report
      // nothing.
      __updateAdapterOfBookReadHistoryItem.handleMultiple(historyItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByBookId(final int id) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, so it must go back through release in the
    // finally block even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByBookId.acquire();
    int _argIndex = 1;
    // Bound before the transaction begins; the statement only runs inside it.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returned in the finally block so a failed delete does not keep the shared statement out of
      // use.
      __preparedStmtOfDeleteByBookId.release(_stmt);
    }
  }

  @Override
  public void updatePushState(final int bookId, final int value) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePushState.acquire();
    int _argIndex = 1;
    // Index 1 is pushState and index 2 is bookId; with bookId 7 and value 1, the row for book 7
    // gets pushState 1 and every other row is untouched.
    _stmt.bindLong(_argIndex, value);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, bookId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePushState.release(_stmt);
    }
  }

  @Override
  public BookReadHistoryItem getByBookId(final int id) {
    final String _sql = "SELECT * FROM BookReadHistoryItem WHERE bookId = ?";
    // Borrows a pooled query object sized for one argument, which goes back to the pool through
    // release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal; the cursor stays open until the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column is looked up by name once, before any row is read, and getColumnIndexOrThrow
      // throws if the result lacks that column.
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
      final int _cursorIndexOfBookCover = CursorUtil.getColumnIndexOrThrow(_cursor, "bookCover");
      final int _cursorIndexOfChapterCount = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterCount");
      final int _cursorIndexOfChapterIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterIndex");
      final int _cursorIndexOfDisplayOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOffset");
      final int _cursorIndexOfLastReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadTime");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfCopyrightName = CursorUtil.getColumnIndexOrThrow(_cursor, "copyrightName");
      final int _cursorIndexOfTips = CursorUtil.getColumnIndexOrThrow(_cursor, "tips");
      final int _cursorIndexOfReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "readCount");
      final int _cursorIndexOfPushState = CursorUtil.getColumnIndexOrThrow(_cursor, "pushState");
      final BookReadHistoryItem _result;
      // moveToFirst is false when no row has this bookId, and then null is returned; if several
      // rows matched, only the first would be read.
      if(_cursor.moveToFirst()) {
        _result = new BookReadHistoryItem();
        _result.bookId = _cursor.getInt(_cursorIndexOfBookId);
        // A text column holding NULL is set to null explicitly instead of being read with
        // getString.
        if (_cursor.isNull(_cursorIndexOfBookName)) {
          _result.bookName = null;
        } else {
          _result.bookName = _cursor.getString(_cursorIndexOfBookName);
        }
        if (_cursor.isNull(_cursorIndexOfBookCover)) {
          _result.bookCover = null;
        } else {
          _result.bookCover = _cursor.getString(_cursorIndexOfBookCover);
        }
        _result.chapterCount = _cursor.getInt(_cursorIndexOfChapterCount);
        _result.chapterIndex = _cursor.getInt(_cursorIndexOfChapterIndex);
        _result.displayOffset = _cursor.getInt(_cursorIndexOfDisplayOffset);
        if (_cursor.isNull(_cursorIndexOfLastReadTime)) {
          _result.lastReadTime = null;
        } else {
          _result.lastReadTime = _cursor.getString(_cursorIndexOfLastReadTime);
        }
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _result.source = null;
        } else {
          _result.source = _cursor.getString(_cursorIndexOfSource);
        }
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _result.author = null;
        } else {
          _result.author = _cursor.getString(_cursorIndexOfAuthor);
        }
        if (_cursor.isNull(_cursorIndexOfCopyrightName)) {
          _result.copyrightName = null;
        } else {
          _result.copyrightName = _cursor.getString(_cursorIndexOfCopyrightName);
        }
        if (_cursor.isNull(_cursorIndexOfTips)) {
          _result.tips = null;
        } else {
          _result.tips = _cursor.getString(_cursorIndexOfTips);
        }
        _result.readCount = _cursor.getInt(_cursorIndexOfReadCount);
        _result.pushState = _cursor.getInt(_cursorIndexOfPushState);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closed and released even when a column lookup or row read throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BookReadHistoryItem> getAll() {
    // lastReadTime is stored as text, so rows are ordered by string comparison, and rows whose
    // lastReadTime is NULL come last in this descending order.
    final String _sql = "SELECT * FROM BookReadHistoryItem order by lastReadTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
      final int _cursorIndexOfBookCover = CursorUtil.getColumnIndexOrThrow(_cursor, "bookCover");
      final int _cursorIndexOfChapterCount = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterCount");
      final int _cursorIndexOfChapterIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterIndex");
      final int _cursorIndexOfDisplayOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOffset");
      final int _cursorIndexOfLastReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadTime");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfCopyrightName = CursorUtil.getColumnIndexOrThrow(_cursor, "copyrightName");
      final int _cursorIndexOfTips = CursorUtil.getColumnIndexOrThrow(_cursor, "tips");
      final int _cursorIndexOfReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "readCount");
      final int _cursorIndexOfPushState = CursorUtil.getColumnIndexOrThrow(_cursor, "pushState");
      // Presized from the row count; an empty table gives an empty list, never null.
      final List<BookReadHistoryItem> _result = new ArrayList<BookReadHistoryItem>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row once, in query
      // order.
      while(_cursor.moveToNext()) {
        final BookReadHistoryItem _item;
        _item = new BookReadHistoryItem();
        _item.bookId = _cursor.getInt(_cursorIndexOfBookId);
        if (_cursor.isNull(_cursorIndexOfBookName)) {
          _item.bookName = null;
        } else {
          _item.bookName = _cursor.getString(_cursorIndexOfBookName);
        }
        if (_cursor.isNull(_cursorIndexOfBookCover)) {
          _item.bookCover = null;
        } else {
          _item.bookCover = _cursor.getString(_cursorIndexOfBookCover);
        }
        _item.chapterCount = _cursor.getInt(_cursorIndexOfChapterCount);
        _item.chapterIndex = _cursor.getInt(_cursorIndexOfChapterIndex);
        _item.displayOffset = _cursor.getInt(_cursorIndexOfDisplayOffset);
        if (_cursor.isNull(_cursorIndexOfLastReadTime)) {
          _item.lastReadTime = null;
        } else {
          _item.lastReadTime = _cursor.getString(_cursorIndexOfLastReadTime);
        }
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _item.source = null;
        } else {
          _item.source = _cursor.getString(_cursorIndexOfSource);
        }
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _item.author = null;
        } else {
          _item.author = _cursor.getString(_cursorIndexOfAuthor);
        }
        if (_cursor.isNull(_cursorIndexOfCopyrightName)) {
          _item.copyrightName = null;
        } else {
          _item.copyrightName = _cursor.getString(_cursorIndexOfCopyrightName);
        }
        if (_cursor.isNull(_cursorIndexOfTips)) {
          _item.tips = null;
        } else {
          _item.tips = _cursor.getString(_cursorIndexOfTips);
        }
        _item.readCount = _cursor.getInt(_cursorIndexOfReadCount);
        _item.pushState = _cursor.getInt(_cursorIndexOfPushState);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public BookReadHistoryItem getLatestByReadCountAbove(final int chapter) {
    // Strict greater-than with limit 1: only the newest qualifying row is read, or null is
    // returned when no readCount exceeds chapter.
    final String _sql = "SELECT * FROM BookReadHistoryItem where readCount > ? order by lastReadTime desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // For example, chapter 0 matches every row whose readCount is 1 or more and returns the one
    // read last.
    _statement.bindLong(_argIndex, chapter);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
      final int _cursorIndexOfBookCover = CursorUtil.getColumnIndexOrThrow(_cursor, "bookCover");
      final int _cursorIndexOfChapterCount = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterCount");
      final int _cursorIndexOfChapterIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterIndex");
      final int _cursorIndexOfDisplayOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOffset");
      final int _cursorIndexOfLastReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadTime");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfCopyrightName = CursorUtil.getColumnIndexOrThrow(_cursor, "copyrightName");
      final int _cursorIndexOfTips = CursorUtil.getColumnIndexOrThrow(_cursor, "tips");
      final int _cursorIndexOfReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "readCount");
      final int _cursorIndexOfPushState = CursorUtil.getColumnIndexOrThrow(_cursor, "pushState");
      final BookReadHistoryItem _result;
      if(_cursor.moveToFirst()) {
        _result = new BookReadHistoryItem();
        _result.bookId = _cursor.getInt(_cursorIndexOfBookId);
        if (_cursor.isNull(_cursorIndexOfBookName)) {
          _result.bookName = null;
        } else {
          _result.bookName = _cursor.getString(_cursorIndexOfBookName);
        }
        if (_cursor.isNull(_cursorIndexOfBookCover)) {
          _result.bookCover = null;
        } else {
          _result.bookCover = _cursor.getString(_cursorIndexOfBookCover);
        }
        _result.chapterCount = _cursor.getInt(_cursorIndexOfChapterCount);
        _result.chapterIndex = _cursor.getInt(_cursorIndexOfChapterIndex);
        _result.displayOffset = _cursor.getInt(_cursorIndexOfDisplayOffset);
        if (_cursor.isNull(_cursorIndexOfLastReadTime)) {
          _result.lastReadTime = null;
        } else {
          _result.lastReadTime = _cursor.getString(_cursorIndexOfLastReadTime);
        }
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _result.source = null;
        } else {
          _result.source = _cursor.getString(_cursorIndexOfSource);
        }
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _result.author = null;
        } else {
          _result.author = _cursor.getString(_cursorIndexOfAuthor);
        }
        if (_cursor.isNull(_cursorIndexOfCopyrightName)) {
          _result.copyrightName = null;
        } else {
          _result.copyrightName = _cursor.getString(_cursorIndexOfCopyrightName);
        }
        if (_cursor.isNull(_cursorIndexOfTips)) {
          _result.tips = null;
        } else {
          _result.tips = _cursor.getString(_cursorIndexOfTips);
        }
        _result.readCount = _cursor.getInt(_cursorIndexOfReadCount);
        _result.pushState = _cursor.getInt(_cursorIndexOfPushState);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BookReadHistoryItem> getRecent(final int size) {
    // The limit is bound as a parameter: size 5 returns at most the five newest rows.
    final String _sql = "SELECT * FROM BookReadHistoryItem order by lastReadTime desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, size);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
      final int _cursorIndexOfBookCover = CursorUtil.getColumnIndexOrThrow(_cursor, "bookCover");
      final int _cursorIndexOfChapterCount = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterCount");
      final int _cursorIndexOfChapterIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterIndex");
      final int _cursorIndexOfDisplayOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOffset");
      final int _cursorIndexOfLastReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadTime");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfCopyrightName = CursorUtil.getColumnIndexOrThrow(_cursor, "copyrightName");
      final int _cursorIndexOfTips = CursorUtil.getColumnIndexOrThrow(_cursor, "tips");
      final int _cursorIndexOfReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "readCount");
      final int _cursorIndexOfPushState = CursorUtil.getColumnIndexOrThrow(_cursor, "pushState");
      // Presized from the cursor count, which never exceeds size when size is not negative.
      final List<BookReadHistoryItem> _result = new ArrayList<BookReadHistoryItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BookReadHistoryItem _item;
        _item = new BookReadHistoryItem();
        _item.bookId = _cursor.getInt(_cursorIndexOfBookId);
        if (_cursor.isNull(_cursorIndexOfBookName)) {
          _item.bookName = null;
        } else {
          _item.bookName = _cursor.getString(_cursorIndexOfBookName);
        }
        if (_cursor.isNull(_cursorIndexOfBookCover)) {
          _item.bookCover = null;
        } else {
          _item.bookCover = _cursor.getString(_cursorIndexOfBookCover);
        }
        _item.chapterCount = _cursor.getInt(_cursorIndexOfChapterCount);
        _item.chapterIndex = _cursor.getInt(_cursorIndexOfChapterIndex);
        _item.displayOffset = _cursor.getInt(_cursorIndexOfDisplayOffset);
        if (_cursor.isNull(_cursorIndexOfLastReadTime)) {
          _item.lastReadTime = null;
        } else {
          _item.lastReadTime = _cursor.getString(_cursorIndexOfLastReadTime);
        }
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _item.source = null;
        } else {
          _item.source = _cursor.getString(_cursorIndexOfSource);
        }
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _item.author = null;
        } else {
          _item.author = _cursor.getString(_cursorIndexOfAuthor);
        }
        if (_cursor.isNull(_cursorIndexOfCopyrightName)) {
          _item.copyrightName = null;
        } else {
          _item.copyrightName = _cursor.getString(_cursorIndexOfCopyrightName);
        }
        if (_cursor.isNull(_cursorIndexOfTips)) {
          _item.tips = null;
        } else {
          _item.tips = _cursor.getString(_cursorIndexOfTips);
        }
        _item.readCount = _cursor.getInt(_cursorIndexOfReadCount);
        _item.pushState = _cursor.getInt(_cursorIndexOfPushState);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteByBookIds(final ArrayList<Integer> ids) {
    __db.assertNotSuspendingTransaction();
    // The IN list is built on every call because its placeholder count depends on ids; for three
    // ids the statement ends in "in (?,?,?)".
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM BookReadHistoryItem WHERE bookId in (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled anew each call rather than taken from a shared statement, since its text changes
    // with the list length.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : ids) {
      // A null entry binds NULL, which no bookId equals under SQL comparison, so it removes
      // nothing; a null ids list already throws at size() above.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item.intValue());
      }
      // Each id takes the next placeholder index, starting at 1.
      _argIndex++;
    }
    // The statement runs inside a transaction that commits only if executeUpdateDelete returns
    // normally.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
