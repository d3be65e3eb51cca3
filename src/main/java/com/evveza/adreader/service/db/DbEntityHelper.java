/*
 * Maps plain model objects to and from SQLite rows by reflecting over their declared fields.
 * buildContentValues and fillFromCursor convert between field values and ContentValues or a Cursor
 * row. createTableSql and createIndexSql derive DDL from the same fields, using the simple class
 * name as the table name and each field name as a column name. Types are told apart by the string
 * form of each field's generic type, so only primitive int, boolean, double and String are mapped
 * explicitly. A field named Id with DbAnnotations.PrimaryKey is treated as an auto-increment key
 * and left out of inserted values.
 */
package com.evveza.adreader.service.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.evveza.adreader.util.AppUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class DbEntityHelper {

    /**
     * Values for an insert: the Id primary key is omitted and no primaryKeyStr entry is added.
     */
    public static ContentValues toContentValues(Object model) {
        return buildContentValues(model, false, false);
    }

    /**
     * Collects one entry per declared field, skipping synthetic fields and serialVersionUID. With
     * zPrimatyKey set, the primary key field's name is also stored under primaryKeyStr. Adding
     * onlyPrimaryKey returns just that name and the key's int value as soon as the key field is
     * reached, or an empty set if there is no key field. Any reflective failure, such as getDouble
     * on a reference field other than String, makes the whole call return null.
     */
    public static ContentValues buildContentValues(Object model, boolean zPrimatyKey, boolean onlyPrimaryKey) {
        try {
            ContentValues contentValue = new ContentValues();
            for (Field field : model.getClass().getDeclaredFields()) {
                if(field.isSynthetic()) {
                    continue;
                }
                String name = field.getName();
                String fieldType = field.getGenericType().toString();
                if ("serialVersionUID".equals(name)) {
                    continue;
                }
                // Needed for private fields; without it the get calls throw and the method returns
                // null.
                field.setAccessible(true);
                if (zPrimatyKey) {
                    if (field.isAnnotationPresent(DbAnnotations.PrimaryKey.class)) {
                        contentValue.put("primaryKeyStr", name);
                        if (onlyPrimaryKey) {
                            // The key is read with getInt, so a key of a wider or non-primitive
                            // type makes the call return null.
                            contentValue.put(name, field.getInt(model));
                            return contentValue;
                        }
                    }
                } else {
                    // An Id key is auto-incremented by the table from createTableSql, so leaving
                    // it out lets SQLite assign it on insert.
                    if ("Id".equals(name) && field.isAnnotationPresent(DbAnnotations.PrimaryKey.class)) {
                        continue;
                    }
                }
                // With onlyPrimaryKey set, every non-key field is skipped; without zPrimatyKey
                // this leaves the result empty.
                if (onlyPrimaryKey) {
                    continue;
                }
                if ("int".equalsIgnoreCase(fieldType)) {
                    contentValue.put(name, field.getInt(model));
                } else if ("boolean".equalsIgnoreCase(fieldType)) {
                    contentValue.put(name, field.getBoolean(model));
                } else if ("class java.lang.String".equalsIgnoreCase(fieldType)) {
                    // A null String is left out entirely rather than stored as NULL, so the column
                    // keeps its default or existing value.
                    if (field.get(model) != null)
                        contentValue.put(name, field.get(model).toString());
                } else {
                    // Every other type, including long, float and double, is widened to double by
                    // getDouble.
                    contentValue.put(name, field.getDouble(model));
                }
            }
            return contentValue;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Same as toContentValues when pk is false; when true the Id key is kept and its name is added
     * under primaryKeyStr.
     */
    public static ContentValues buildContentValuesForKey(Object model, boolean pk) {
        return buildContentValues(model, pk, false);
    }

    /**
     * Copies the current cursor row into model by matching columns to field names, so the cursor
     * must already be positioned on a row. Fields without a matching column, and fields of types
     * other than int, String, boolean and double, are left unchanged. An exception is only logged,
     * so the model may be left partly filled.
     */
    public static void fillFromCursor(Cursor cursor, Object model) {
        try {
            for (Field field : model.getClass().getDeclaredFields()) {
                String name = field.getName();
                String fieldType = field.getGenericType().toString();
                if (cursor.getColumnIndex(name) < 0) {
                    continue;
                }
                field.setAccessible(true);
                if ("int".equalsIgnoreCase(fieldType)) {
                    field.setInt(model, cursor.getInt(cursor.getColumnIndex(name)));
                } else if ("class java.lang.String".equalsIgnoreCase(fieldType)) {
                    field.set(model, cursor.getString(cursor.getColumnIndex(name)));
                } else if ("boolean".equalsIgnoreCase(fieldType)) {
                    // Booleans round-trip as integers: true only when the stored value is exactly
                    // 1.
                    field.setBoolean(model, cursor.getInt(cursor.getColumnIndex(name)) == 1);
                } else if ("double".equalsIgnoreCase(fieldType)) {
                    field.setDouble(model, cursor.getDouble(cursor.getColumnIndex(name)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns one CREATE INDEX statement per field annotated DbAnnotations.Index, in declared
     * field order. For example, a field title in class Book fills the pattern's three placeholders
     * with title, Book and title. An empty list means no indexes.
     */
    public static List<String> createIndexSql(Class cls) {
        Field[] fields = cls.getDeclaredFields();
        List<String> indexes = new ArrayList<>();
        for (Field field : fields) {
            if (field.isSynthetic()) {
                continue;
            }
            String name = field.getName();
            if ("serialVersionUID".equals(name)) {
                continue;
            }
            if (field.isAnnotationPresent(DbAnnotations.Index.class)) {
                indexes.add(AppUtils.formatString("CREATE INDEX idx_%s ON %s (%s)", name, cls.getSimpleName(), name));
            }
        }
        return indexes;
    }

    public static String createTableSql(Class cls) {

        Field[] fields = cls.getDeclaredFields();
        StringBuilder sql = new StringBuilder("create table if not exists " + cls.getSimpleName() + "(");
        for (Field field : fields) {
            if (field.isSynthetic()) {
                continue;
            }
            String fieldType = field.getGenericType().toString();
            String name = field.getName();
            if ("serialVersionUID".equals(name)) {
                continue;
            }
            // Exact match here, unlike the case-insensitive checks in buildContentValues; only
            // String gets a text column, and every other type, boolean and double included, is
            // declared integer.
            if ("int".equals(fieldType)) {
                if (("Id".equals(name) && field.isAnnotationPresent(DbAnnotations.PrimaryKey.class))) {
                    sql.append(name + " integer PRIMARY KEY AUTOINCREMENT,");
                } else {
                    sql.append(name + " integer,");
                }
            } else if ("class java.lang.String".equals(fieldType)) {
                sql.append(name + " text,");
            } else {
                if (("Id".equals(name) && field.isAnnotationPresent(DbAnnotations.PrimaryKey.class))) {
                    sql.append(name + " integer" + " PRIMARY KEY AUTOINCREMENT,");
                } else {
                    sql.append(name + " integer,");
                }
            }
        }
        // Drops the trailing comma left by the last column before closing the list.
        return sql.substring(0, sql.length() - 1) + ")";
    }
}
