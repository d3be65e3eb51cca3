package com.evveza.adreader.util.cache;

import com.evveza.adreader.bean.deeplink.ReNewBean;

/** Channel, login result and device cache of the session, as the deeplink renew flow sets them. */
public class UserDataCache {

    private static final UserDataCache INSTANCE = new UserDataCache();

    public static UserDataCache getInstance() {
        return INSTANCE;
    }

    private UserDataCache() {
    }

    public void setChannelId(String channelId) {
        SessionInfoCache.getInstanceWithAppContext().setChannelId(channelId);
    }

    public void saveLoginRes(ReNewBean.LoginResDTO res) {
        if (res != null) {
            SessionInfoCache.getInstanceWithAppContext().saveLoginInfo(res);
        }
    }

    public DeviceCache getDeviceCache() {
        return DeviceCache.getInstance();
    }
}
