package com.evveza.adreader.bean.app;

/**
 * Thresholds for switching the app's dynamic mode: total reading time and login days, -1 meaning
 * "no condition".
 */
public class DynamicModeConfigBean {

    private int totalReadAge;
    private int loginDay;

    public int getTotalReadAge() {
        return totalReadAge;
    }

    public void setTotalReadAge(int totalReadAge) {
        this.totalReadAge = totalReadAge;
    }

    public int getLoginDay() {
        return loginDay;
    }

    public void setLoginDay(int loginDay) {
        this.loginDay = loginDay;
    }
}
