package com.evveza.adreader.model;

/**
 * When the user's VIP ends (kept as JSON in prefs).
 */
public class UserVipInfo {

    private String userId;
    /** "yyyy-MM-dd HH:mm:ss". */
    private String vipEndTime;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVipEndTime() {
        return vipEndTime;
    }

    public void setVipEndTime(String vipEndTime) {
        this.vipEndTime = vipEndTime;
    }
}
