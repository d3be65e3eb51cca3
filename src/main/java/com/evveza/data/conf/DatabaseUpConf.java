package com.evveza.data.conf;

/**
 * Declared without lazy = true, unlike most interfaces here.
 */
@l4.ClassTag(name = "database_up")
public interface DatabaseUpConf {
    @l4.SetterTag(name = "read_history")
    void setReadHistory(boolean readHistory);

    @l4.GetterTag(name = "read_history")
    boolean isReadHistory();
}
