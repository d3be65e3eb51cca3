/*
 * Keeps one int, loginType, in table "LoginConf"; setLoginType writes each change to the shared
 * store immediately, loadMulti reads it back and saveMulti rewrites it.
 */
package com.evveza.data.conf;

import com.gallatec.multi.Interface.IMultiData;

public final class LoginConfImp implements IMultiData, LoginConf {

    /**
     * Starts at -1, not 0, so a fresh instance passes -1 to read in loadMulti and reports -1 until
     * loaded or set.
     */
    public int loginType = -1;
    @Override
    public int getLoginType() {
        return loginType;
    }

    @Override
    public void setLoginType(int loginType) {
        this.loginType = loginType;
        com.gallatec.multi.Multi.INSTANCE.getStore().write("LoginConf", "loginType", loginType);
    }


    @Override
    public void loadMulti(boolean force) {
        loginType = com.gallatec.multi.Multi.INSTANCE.getStore().read("LoginConf", "loginType", loginType);
    }


    @Override
    public void saveMulti() {
        com.gallatec.multi.Multi.INSTANCE.getStore().write("LoginConf", "loginType", loginType);
    }

    @Override
    public String tableName() {
        return "LoginConf";
    }

    @Override
    public String toString() {
        return com.gallatec.multi.MultiGson.GSON.toJson(this);
    }

    @Override
    public boolean isLazy() {
        return true;
    }

}
