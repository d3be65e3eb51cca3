package com.evveza.data.conf;

/**
 * Declared without lazy = true, unlike most interfaces here.
 */
@l4.fyad_2(name = "database_up")
public interface DatabaseUpConf {
    @l4.fy8c_2(name = "read_history")
    void setReadHistory(boolean readHistory);

    @l4.fy0a_2(name = "read_history")
    boolean isReadHistory();
}
