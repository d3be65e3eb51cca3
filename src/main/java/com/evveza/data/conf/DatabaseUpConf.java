/*
 * Declares one stored boolean, read_history, set and read through methods whose tags share that
 * name.
 */
package com.evveza.data.conf;

@storage.ClassTag(name = "database_up")
public interface DatabaseUpConf {
    @app.storage.MethodTag(name = "read_history")
    void setReadHistory(boolean readHistory);

    @storage.GetterTag(name = "read_history")
    boolean isReadHistory();
}
