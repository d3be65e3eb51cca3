package com.evveza.adreader.util.cache;

import app.store.UserInfoHolder;
import app.user.UserInfo;

/** Account, channel and udid of the session for the payment layer. */
public class DataCache {

    private static final DataCache INSTANCE = new DataCache();

    public static DataCache getInstanceWithAppContext() {
        return INSTANCE;
    }

    private DataCache() {
    }

    public String getChannelId() {
        return SessionInfoCache.getInstanceWithAppContext().getChannelId();
    }

    public String getUdid2() {
        return SessionInfoCache.getInstanceWithAppContext().getUdid2();
    }

    /** The signed-in account; empty values when nobody is signed in. */
    public AccountInfo getAccountInfo() {
        UserInfo user = UserInfoHolder.INSTANCE.getUserInfo();
        if (user == null) {
            return new AccountInfo("", "");
        }
        return new AccountInfo(user.getUserId(), user.nickName == null ? "" : user.nickName);
    }

    public static class AccountInfo {
        private final String accountId;
        private final String accountName;

        AccountInfo(String accountId, String accountName) {
            this.accountId = accountId;
            this.accountName = accountName;
        }

        public String getAccountId() {
            return accountId;
        }

        public String getAccountName() {
            return accountName;
        }
    }
}
