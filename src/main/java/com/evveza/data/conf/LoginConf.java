/*
 * Declares one stored int, loginType, whose getter tag gives -1 as the default.
 */
package com.evveza.data.conf;

@storage.ClassTag(lazy = true, name = "LoginConf")
public interface LoginConf {
    @storage.GetterTag(defaultInt = -1, name = "loginType")
    int getLoginType();

    @app.storage.MethodTag(name = "loginType")
    void setLoginType(int loginType);
}
