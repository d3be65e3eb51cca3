package com.evveza.adreader.service.db;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Field annotations read by DbEntityHelper when it maps a model class to a table.
 */
public final class DbAnnotations {
    private DbAnnotations() {
    }

    /**
     * The key of the row. An int field named "Id" becomes an autoincrement key; any other field
     * so marked is the key DatabaseEngine updates and deletes by.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface PrimaryKey {
    }

    /** An index is created on the column. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface Index {
    }
}
