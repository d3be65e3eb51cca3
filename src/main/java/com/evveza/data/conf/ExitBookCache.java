package com.evveza.data.conf;

import java.util.Map;

/**
 * The read_ and main_ groups are parallel: a books map, a max count and a long create time. Their
 * key names must stay distinct.
 */
@l4.ClassTag(lazy = true, name = "exit_book")
public interface ExitBookCache {
    @l4.GetterTag(name = "read_books")
    Map<String, String> getReadBooks();

    @l4.GetterTag(name = "read_create_time")
    long getReadCreateTime();

    @l4.SetterTag(name = "read_create_time")
    void setReadCreateTime(long time);

    @l4.GetterTag(name = "main_create_time")
    long getMainCreateTime();

    @l4.SetterTag(name = "read_books")
    void setReadBooks(Map<String, String> books);

    @l4.SetterTag(name = "read_max_count")
    void setReadMaxCount(int count);

    @l4.GetterTag(name = "main_books")
    Map<String, String> getMainBooks();

    @l4.GetterTag(name = "read_max_count")
    int getReadMaxCount();

    @l4.SetterTag(name = "main_books")
    void setMainBooks(Map<String, String> books);

    @l4.GetterTag(name = "main_max_count")
    int getMainMaxCount();

    @l4.SetterTag(name = "main_max_count")
    void setMainMaxCount(int count);

    @l4.SetterTag(name = "main_create_time")
    void setMainCreateTime(long time);
}
