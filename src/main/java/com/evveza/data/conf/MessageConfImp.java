/*
 * Tracks one int, lastMsgId, in table "message_conf" under key "lastMsgId"; the setter writes it
 * to the shared store at once, loadMulti reads it back and saveMulti rewrites it.
 */
package com.evveza.data.conf;

import com.gallatec.multi.Interface.IMultiData;

public final class MessageConfImp implements IMultiData, MessageConf {

    /**
     * Starts at 0, the value a fresh instance passes to read in loadMulti; isLazy returns false
     * here, unlike LoginConfImp.
     */
    public int lastMsgId = 0;

    @Override
    public int getLastMsgId() {
        return lastMsgId;
    }

    @Override
    public void setLastMsgId(int lastMsgId) {
        this.lastMsgId = lastMsgId;
        com.gallatec.multi.Multi.INSTANCE.getStore().write("message_conf", "lastMsgId", lastMsgId);
    }

    @Override
    public void loadMulti(boolean force) {
        lastMsgId = com.gallatec.multi.Multi.INSTANCE.getStore().read("message_conf", "lastMsgId", lastMsgId);
    }


    @Override
    public void saveMulti() {
        com.gallatec.multi.Multi.INSTANCE.getStore().write("message_conf", "lastMsgId", lastMsgId);
    }

    @Override
    public String tableName() {
        return "message_conf";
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
