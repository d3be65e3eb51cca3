/*
 * Holds a single flag in table "database_up" under key "read_history"; the setter writes each
 * change to the shared store at once, loadMulti reads it back and saveMulti rewrites the current
 * value.
 */
package com.evveza.data.conf;

import com.gallatec.multi.Interface.IMultiData;

public final class DataBaseUpConfImp implements IMultiData, DatabaseUpConf {

    public boolean upgraded = false;

    @Override
    public void setReadHistory(boolean upgraded){
        this.upgraded = upgraded;
        com.gallatec.multi.Multi.INSTANCE.getStore().write("database_up", "read_history", upgraded);
    }

    @Override
    public boolean isReadHistory() {
        return upgraded;
    }


    @Override
    public void loadMulti(boolean force) {
        // The current field value, false on a fresh instance, is passed to read along with the
        // table and key.
        upgraded = com.gallatec.multi.Multi.INSTANCE.getStore().read("database_up", "read_history", upgraded);
    }


    @Override
    public void saveMulti() {
        com.gallatec.multi.Multi.INSTANCE.getStore().write("database_up", "read_history", upgraded);
    }

    @Override
    public String tableName() {
        return "database_up";
    }

    @Override
    public String toString() {
        return com.gallatec.multi.MultiGson.GSON.toJson(this);
    }

    @Override
    public boolean isLazy() {
        return false;
    }

}
