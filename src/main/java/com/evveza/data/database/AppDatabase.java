package com.evveza.data.database;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import com.evveza.common.util.Util;
import com.evveza.data.database.dao.BookReadHistoryDao;
import com.evveza.data.database.dao.BookReadHistoryDaoImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's SQLite database (read history, local shelf, shelf removals), one per process.
 *
 * Room's annotation processor is not run in this build, so there is no generated AppDatabase_Impl
 * and Room.databaseBuilder cannot be used. This class is that implementation written out: a
 * RoomDatabase whose open helper creates the tables the DAO SQL names, configured by hand and
 * handing out the hand-written DAO (BookReadHistoryDaoImpl). Queries may run on any thread.
 */
public class AppDatabase extends RoomDatabase {
    public static final String DB_NAME = "evveza_app.db";
    static final int VERSION = 1;

    private static final String[] TABLES = {"BookReadHistoryItem", "BookShelfItem", "BookShelfDeleteItem"};

    private static final String[] CREATE_TABLES = {
            "CREATE TABLE IF NOT EXISTS `BookReadHistoryItem` (`bookId` INTEGER NOT NULL, "
                    + "`bookName` TEXT, `bookCover` TEXT, `chapterCount` INTEGER NOT NULL, "
                    + "`chapterIndex` INTEGER NOT NULL, `displayOffset` INTEGER NOT NULL, "
                    + "`lastReadTime` TEXT, `source` TEXT, `author` TEXT, `copyrightName` TEXT, "
                    + "`tips` TEXT, `readCount` INTEGER NOT NULL, `pushState` INTEGER NOT NULL, "
                    + "PRIMARY KEY(`bookId`))",
            "CREATE TABLE IF NOT EXISTS `BookShelfItem` (`bookId` INTEGER NOT NULL, PRIMARY KEY(`bookId`))",
            "CREATE TABLE IF NOT EXISTS `BookShelfDeleteItem` (`bookId` INTEGER NOT NULL, PRIMARY KEY(`bookId`))",
    };

    private static volatile AppDatabase instance;

    private volatile BookReadHistoryDao readHistoryDao;

    /** The database of the running application, opened on first use. */
    public static AppDatabase getInstance() {
        AppDatabase db = instance;
        if (db == null) {
            synchronized (AppDatabase.class) {
                db = instance;
                if (db == null) {
                    db = create(Util.getApp(), DB_NAME);
                    instance = db;
                }
            }
        }
        return db;
    }

    /**
     * Opens the database file name (null: an in-memory database) in the given context.
     */
    @SuppressWarnings("deprecation")
    public static AppDatabase create(@NonNull Context context, String name) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "app-database");
            t.setDaemon(true);
            return t;
        });
        DatabaseConfiguration configuration = new DatabaseConfiguration(app, name,
                new FrameworkSQLiteOpenHelperFactory(), new RoomDatabase.MigrationContainer(),
                new ArrayList<>(), true, RoomDatabase.JournalMode.TRUNCATE, executor, false,
                Collections.emptySet());
        AppDatabase db = new AppDatabase();
        db.init(configuration);
        return db;
    }

    public BookReadHistoryDao getReadHistoryDao() {
        BookReadHistoryDao dao = readHistoryDao;
        if (dao == null) {
            synchronized (this) {
                dao = readHistoryDao;
                if (dao == null) {
                    dao = new BookReadHistoryDaoImpl(this);
                    readHistoryDao = dao;
                }
            }
        }
        return dao;
    }

    /** The read-history DAO (another name callers use). */
    public BookReadHistoryDao bookReadHistoryDao() {
        return getReadHistoryDao();
    }

    /** The read-history DAO, which also keeps each book's push state. */
    public BookReadHistoryDao bookPushDao() {
        return getReadHistoryDao();
    }

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        SupportSQLiteOpenHelper.Callback callback = new SupportSQLiteOpenHelper.Callback(VERSION) {
            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
                for (String sql : CREATE_TABLES) {
                    db.execSQL(sql);
                }
            }

            @Override
            public void onUpgrade(@NonNull SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                // Only version 1 exists; the statements keep existing tables.
                onCreate(db);
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        };
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration
                .builder(config.context)
                .name(config.name)
                .callback(callback)
                .build());
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, TABLES);
    }

    @Override
    public void clearAllTables() {
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        beginTransaction();
        try {
            for (String table : TABLES) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }
}
