package com.evveza.adreader.ui.read;

import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.read.CoinExcChangeBean;

/**
 * The reader settings singleton. It is the same object as {@link ReadStateManager#getInstance()}
 * (that singleton is created as a ReadConfigManager), so the settings, coin-exchange options and
 * daily read time read through either name are shared. This class adds the reader's push-switch
 * state and a few names the reading screen uses for the same values.
 */
public class ReadConfigManager extends ReadStateManager {

    /** Push switch state of the book being read (1 = on), written by the reader and its catalog. */
    public int pushState;
    /** Push switch state stored for the current book when it was opened. */
    public int bookPushState;
    /** 1 when update notifications are switched on. */
    public int pushEnabled;
    /** Set when the user was sent to the system settings to switch notifications on. */
    public boolean pushEnableRequested;
    /** Delay, in seconds, before the gold exchange dialog lets the user act; 0 = none. */
    public int delaySeconds;
    /** Source tag of the current reading session. */
    public String sourceTag;

    ReadConfigManager() {
        super();
    }

    public static ReadConfigManager getInstance() {
        return (ReadConfigManager) ReadStateManager.getInstance();
    }

    /** Saves the reader settings and keeps them as the current ones. */
    public void saveReadSettings(ReadSettingInfo settings) {
        if (settings == null) {
            return;
        }
        setReadSettings(settings);
    }

    /** The coin-exchange options (same as getExchangeChange). */
    public CoinExcChangeBean getCoinExchangeBean() {
        return getExchangeChange();
    }

    /** Coins-for-offline-download option, or null while no exchange options were loaded. */
    public CoinExcChangeBean.ExchangeOffLineDlBean getOffLineDlConfig() {
        return getOffLineDl();
    }

    /** Same as getOffLineDlConfig. */
    public CoinExcChangeBean.ExchangeOffLineDlBean getOffLineDlSettings() {
        return getOffLineDl();
    }

    /** Seconds read today. */
    public int getTodayReadSeconds() {
        return refreshDailyReadTime();
    }

    /** Seconds read today (debug screen). */
    public int getReadDuration() {
        return refreshDailyReadTime();
    }

    /** Seconds read today, compared with the "read age" thresholds of the exchange tips. */
    public int getReadAge() {
        return refreshDailyReadTime();
    }

    /**
     * Moves today's read time back by the given seconds; a negative value moves it forward. Used
     * by the debug screen, and saved like any other read time.
     */
    public void adjustReadTime(int seconds) {
        refreshDailyReadTime();
        addReadTime(-seconds);
        saveAdCounts();
    }
}
