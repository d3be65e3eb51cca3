package com.evveza.adreader.service.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evveza.adreader.activity.EvveZaApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The app's local model database: one table per model class (named after the class, columns
 * after its fields, see DbEntityHelper), made on first use and widened when the class gains
 * fields. Rows are matched by the field marked DbAnnotations.PrimaryKey, else by "bookId", else
 * by "id". All methods are synchronized; failures are printed and leave the data as it was.
 */
public class DatabaseEngine extends SQLiteOpenHelper {
    public static final String DB_NAME = "evveza_reader.db";
    private static final int DB_VERSION = 1;

    private static volatile DatabaseEngine instance;
    private final Set<String> readyTables = new HashSet<>();

    private DatabaseEngine(Context context) {
        super(context.getApplicationContext(), DB_NAME, null, DB_VERSION);
    }

    public static DatabaseEngine getInstance(Context context) {
        if (instance == null) {
            synchronized (DatabaseEngine.class) {
                if (instance == null) {
                    instance = new DatabaseEngine(context != null ? context : EvveZaApplication.getContext());
                }
            }
        }
        return instance;
    }

    /** The engine on the application context. */
    public static DatabaseEngine getDefault() {
        return getInstance(EvveZaApplication.getContext());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Tables are made on demand by ensureTable.
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Makes cls's table (and indexes) if missing and adds columns for fields it lacks. */
    private void ensureTable(SQLiteDatabase db, Class<?> cls) {
        String table = cls.getSimpleName();
        if (readyTables.contains(table)) {
            return;
        }
        boolean existed = tableExists(db, table);
        db.execSQL(DbEntityHelper.createTableSql(cls));
        if (!existed) {
            for (String sql : DbEntityHelper.createIndexSql(cls)) {
                db.execSQL(sql);
            }
        } else {
            Set<String> columns = new HashSet<>();
            try (Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
                while (c.moveToNext()) {
                    columns.add(c.getString(c.getColumnIndex("name")));
                }
            }
            for (Field field : cls.getDeclaredFields()) {
                if (field.isSynthetic() || Modifier.isStatic(field.getModifiers())
                        || columns.contains(field.getName())) {
                    continue;
                }
                String type = "class java.lang.String".equals(field.getGenericType().toString()) ? "text" : "integer";
                db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + field.getName() + " " + type);
            }
        }
        readyTables.add(table);
    }

    private static boolean tableExists(SQLiteDatabase db, String table) {
        try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?",
                new String[]{table})) {
            return c.moveToFirst();
        }
    }

    /** The key column of cls and the row's value of it, or null when cls has none. */
    private static String[] keyOf(Object model) {
        Field key = null;
        for (Field field : model.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(DbAnnotations.PrimaryKey.class)) {
                key = field;
                break;
            }
        }
        if (key == null) {
            for (String name : new String[]{"bookId", "id"}) {
                try {
                    key = model.getClass().getDeclaredField(name);
                    break;
                } catch (NoSuchFieldException ignored) {
                }
            }
        }
        if (key == null) {
            return null;
        }
        try {
            key.setAccessible(true);
            Object value = key.get(model);
            return new String[]{key.getName(), String.valueOf(value)};
        } catch (Exception e) {
            return null;
        }
    }

    /** Adds every row of cls's table to list, in insertion order. */
    public synchronized <T> void loadAll(List<T> list, Class<T> cls) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            ensureTable(db, cls);
            try (Cursor cursor = db.query(cls.getSimpleName(), null, null, null, null, null, "rowid")) {
                while (cursor.moveToNext()) {
                    T model = cls.getDeclaredConstructor().newInstance();
                    DbEntityHelper.fillFromCursor(cursor, model);
                    list.add(model);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Rows of cls matching where (with ? parameters) added to list. */
    public synchronized <T> void query(List<T> list, Class<T> cls, String where, String[] args) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            ensureTable(db, cls);
            try (Cursor cursor = db.query(cls.getSimpleName(), null, where, args, null, null, "rowid")) {
                while (cursor.moveToNext()) {
                    T model = cls.getDeclaredConstructor().newInstance();
                    DbEntityHelper.fillFromCursor(cursor, model);
                    list.add(model);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Inserts the model as a new row; false on failure. */
    public synchronized boolean insert(Object model) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            ensureTable(db, model.getClass());
            ContentValues values = DbEntityHelper.toContentValues(model);
            return values != null && db.insert(model.getClass().getSimpleName(), null, values) != -1;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Writes the model over its row (found by key); inserts it when there is none. */
    public synchronized boolean update(Object model) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            ensureTable(db, model.getClass());
            ContentValues values = DbEntityHelper.toContentValues(model);
            String[] key = keyOf(model);
            if (values == null) {
                return false;
            }
            String table = model.getClass().getSimpleName();
            if (key != null && db.update(table, values, key[0] + "=?", new String[]{key[1]}) > 0) {
                return true;
            }
            return db.insert(table, null, values) != -1;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Deletes the model's row (found by key). */
    public synchronized boolean delete(Object model) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            ensureTable(db, model.getClass());
            String[] key = keyOf(model);
            if (key == null) {
                return false;
            }
            return db.delete(model.getClass().getSimpleName(), key[0] + "=?", new String[]{key[1]}) > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Deletes the rows of the named table matching where (values as ? parameters). */
    public synchronized int deleteWhere(String table, String where, String[] args) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (!tableExists(db, table)) {
                return 0;
            }
            return db.delete(table, where, args);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /** Empties the named table (a missing table is left alone). */
    public synchronized void deleteAll(String table) {
        deleteWhere(table, null, null);
    }

    /** Size in bytes of the database file. */
    public long getDatabaseSize(Context context) {
        java.io.File file = context.getDatabasePath(DB_NAME);
        return file.exists() ? file.length() : 0;
    }
}
