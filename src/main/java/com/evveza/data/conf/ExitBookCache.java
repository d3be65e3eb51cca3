/*
 * Declares stored state for two book lists, read and main, each as a string-to-string map with a
 * long creation time and an int maximum count, all six as setter and getter pairs tied by tag
 * name. Nothing here links a map to its count or its time, so callers must keep them consistent
 * themselves.
 */
package com.evveza.data.conf;

import java.util.Map;

@storage.ClassTag(lazy = true, name = "exit_book")
public interface ExitBookCache {
    @storage.GetterTag(name = "read_books")
    Map<String, String> getReadBooks();

    @storage.GetterTag(name = "read_create_time")
    long getReadCreateTime();

    @app.storage.MethodTag(name = "read_create_time")
    void setReadCreateTime(long time);

    @storage.GetterTag(name = "main_create_time")
    long getMainCreateTime();

    @app.storage.MethodTag(name = "read_books")
    void setReadBooks(Map<String, String> books);

    @app.storage.MethodTag(name = "read_max_count")
    void setReadMaxCount(int count);

    @storage.GetterTag(name = "main_books")
    Map<String, String> getMainBooks();

    @storage.GetterTag(name = "read_max_count")
    int getReadMaxCount();

    @app.storage.MethodTag(name = "main_books")
    void setMainBooks(Map<String, String> books);

    @storage.GetterTag(name = "main_max_count")
    int getMainMaxCount();

    @app.storage.MethodTag(name = "main_max_count")
    void setMainMaxCount(int count);

    @app.storage.MethodTag(name = "main_create_time")
    void setMainCreateTime(long time);
}
