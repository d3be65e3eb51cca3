package com.evveza.data.conf;

@l4.fyad_2(lazy = true, name = "LoginConf")
public interface LoginConf {
    /**
     * The default of -1 keeps an unset login type apart from a stored 0.
     */
    @l4.fy0a_2(defaultInt = -1, name = "loginType")
    int getLoginType();

    @l4.fy8c_2(name = "loginType")
    void setLoginType(int loginType);
}
