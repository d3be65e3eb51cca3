/*
 * Holds process-wide app state in one shared object: consent and login-day flags, dialog and popup
 * flags and counters, server switches, the running mode, and the timestamps used to measure
 * background and tab intervals. After initContext supplies a Context, agreement, biLoginDay and
 * runningMode are read from KvStore under the package name, and the login day is written back
 * there. The running mode and channel media type are written through DefaultKV. Resume intervals
 * need a fixed order of calls: setExitTime or setExitTimeForPos when leaving, recordResumeInterval
 * on return, then getResumeMinutes or getResumeMs.
 */
package app.store;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.evveza.common.YYLog;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.util.Util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AppConfigHolder {

    /**
     * The shared object is created eagerly when the class loads, so it exists before any Context
     * is known.
     */
    public static volatile AppConfigHolder instance = new AppConfigHolder();

    /** The same holder under the names other callers use. */
    public static final AppConfigHolder INSTANCE = instance;
    /**
     * INSTANCE and store copy the reference held in instance during class initialization, so all
     * three name the same object unless instance is later reassigned.
     */
    public static final AppConfigHolder store = instance;

    private boolean agreement;
    private boolean initialized;
    private boolean talkingDataInit;
    private String aboutUrl;

    private boolean hasAttributed;

    private String channelMediaType;
    private boolean oppoSdkInit;

    private Context context = null;

    /**
     * Epoch milliseconds written by markLastActive; it stays 0 until that is first called, which
     * makes isRecentlyActive false.
     */
    private long lastActiveTime;

    /**
     * An empty value means no login day is known, so isNewDay returns true until recordBiLoginDay
     * runs or initContext loads a stored day.
     */
    private String biLoginDay = "";
    private boolean popShown;
    private boolean hasSignRight;

    private boolean meetReNewTime;

    private boolean canShowPushDialog;

    private boolean showPullActDlg;
    private boolean showRecommendBookDlg;

    private int popShowCount;

    private int floatShowCount;

    /**
     * Boxed, so it is null until setPendingFlag is first called, and getPendingFlag returns that
     * null as it is.
     */
    private Boolean pendingFlag;

    private String orderId;

    // 阅读页间隔时间
    private int readRightDownFloatInterval;

    private int screenMode = 1;

    //应用运行方式
    private int runningMode = 1;
    //冷热启动间隔
    private long resumeMinutes;
    /**
     * resumeMs is the raw background duration, and resumeMinutes is the same span truncated to
     * whole minutes.
     */
    private long resumeMs;

    /**
     * Zero means no exit has been recorded; recordResumeInterval then zeroes resumeMinutes and
     * computes nothing.
     */
    private long exitTime;

    private boolean bindUser;
    private boolean blacklisted;

    private boolean sessionFlag = false;

    private String currentPosition;

    private boolean bookShelfRecShown = false;
    private boolean bookStoreRecShown = false;
    private long bookStoreTabTime;
    private long bookShelfTabTime;

    /**
     * This pair is the one read for position "11" and reset on its own by setExitTimeForPos; the
     * other pair serves every other position.
     */
    private long bookShelfResumeMinutes;
    private long bookShelfResumeMs;

    public AppConfigHolder() {
        // context is only assigned later through initContext
        if (context != null) {
            String app = context.getPackageName();
            KvStore store = KvStore.INSTANCE;
            this.agreement = store.getValue(app, "user_agreement", false) && store.getValue(app, "user_privacy_next", false);
            biLoginDay = store.getValue(app, "key_bi_login_day", "");
            runningMode = store.getValue(app, "key_running_mode", 1);
            channelMediaType = store.getValue(app, "key_channel_media_type", "");
        }
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPendingFlag(boolean pendingFlag) {
        this.pendingFlag = pendingFlag;
    }

    public void setPopShowCount(int popShowCount) {
        this.popShowCount = popShowCount;
    }

    public void markSessionFlag() {
        sessionFlag = true;
    }

    public void setReadRightDownFloatInterval(int readRightDownFloatInterval) {
        this.readRightDownFloatInterval = readRightDownFloatInterval;
    }

    public void recordResumeInterval() {
        if (exitTime == 0) {
            resumeMinutes = 0;
            return;
        }
        Log.d("RecTag", "setResumeInterval exitTime: " + exitTime);
        // Integer division truncates: an exit 150000 ms ago gives 150000 / 1000 / 60 = 2 minutes,
        // and anything under 60000 ms gives 0.
        resumeMinutes = (System.currentTimeMillis() - exitTime) / 1000 / 60;
        resumeMs = System.currentTimeMillis() - exitTime;
        
        // Both interval pairs are filled from the same exitTime, so a single resume updates the
        // values for every position.
        bookShelfResumeMinutes = (System.currentTimeMillis() - exitTime) / 1000 / 60;
        bookShelfResumeMs = System.currentTimeMillis() - exitTime;
        
        Log.d("RecTag", "热启间隔: " + resumeMinutes + " 分钟");
        Log.d("RecTag", "热启间隔: " + resumeMs + " 秒");
    }

    public void setRunningMode(int runningMode) {
        // Setting the current mode again returns at once, with no clearing and no write to
        // storage.
        if (this.runningMode == runningMode) {
            return;
        }

        // Any switch into or out of mode 2 or mode 4 drops the cached phone and user info. For
        // example, 1 to 3 keeps them, while 2 to 1 or 1 to 4 clears them.
        if (runningMode == 2
                || this.runningMode == 2
                || runningMode == 4
                || this.runningMode == 4) {
            PhoneInfoHolder.INSTANCE.setPhoneInfo(null);
            UserInfoHolder.INSTANCE.clearUserInfo();
        }

        this.runningMode = runningMode;
        if (UserInfoHolder.INSTANCE.getUserInfo() != null) {
            // splashMode is true only when the new mode is 3, and is set only if user info is
            // still present after any clearing above.
            UserInfoHolder.INSTANCE.getUserInfo().splashMode = this.runningMode == 3;
        }
        // Only the new mode is persisted; the in-memory value was already changed above, so
        // getters see it even if this write does not finish.
        DefaultKV.getInstance(Util.getApp().getApplicationContext()).putValue("key_running_mode", runningMode);
    }


    public void setShowPullActDlg(boolean showPullActDlg) {
        this.showPullActDlg = showPullActDlg;
    }

    public void setShowRecommendBookDlg(boolean showRecommendBookDlg) {
        this.showRecommendBookDlg = showRecommendBookDlg;
    }


    public void setShowSign(boolean showSign) {
    }

    public void markLastActive() {
        this.lastActiveTime = System.currentTimeMillis();
    }

    public void setTalkingDataInit(boolean talkingDataInit) {
        this.talkingDataInit = talkingDataInit;
    }

    public void setAgreement(Boolean agreement) {
        // Unboxing a null argument here throws NullPointerException.
        this.agreement = agreement;
    }

    public boolean getShowPullActDlg() {
        return showPullActDlg;
    }

    public boolean getShowRecommendBookDlg() {
        return showRecommendBookDlg;
    }

    public boolean getPopShown() {
        return popShown;
    }

    public boolean getTalkingDataInit() {
        return talkingDataInit;
    }

    public boolean isRecentlyActive() {
        // True only within 4000 ms after markLastActive; a call 3999 ms later gives true, one 4000
        // ms later gives false.
        boolean recentlyActive = System.currentTimeMillis() - lastActiveTime < 4000;
        return recentlyActive;
    }

    public void initContext(Context context) {
        // A null context is ignored and leaves any earlier context and loaded values in place.
        if (null == context) {
            return;
        }
        this.context = context;
        String app = context.getPackageName();
        KvStore store = KvStore.INSTANCE;
        // Agreement counts only when both stored flags are true; either flag missing defaults to
        // false.
        this.agreement = store.getValue(app, "user_agreement", false) && store.getValue(app, "user_privacy_next", false);
        biLoginDay = store.getValue(app, "key_bi_login_day", "");
        // The stored mode overwrites the in-memory one without the clearing that setRunningMode
        // performs; channelMediaType is not loaded here but read lazily by getChannelMediaType.
        runningMode = store.getValue(app, "key_running_mode", 1);
    }

    public void recordBiLoginDay() {
        // The date is formatted in the device's default time zone, and isNewDay uses the same
        // pattern, so the two compare like for like.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date curr = new Date();
        String today = dateFormat.format(curr.getTime());
        biLoginDay = today;

        // Without a context the day is kept only in memory and is lost when the process ends.
        if (null != context) {
            String app = context.getPackageName();
            KvStore.INSTANCE.putValue(app, "key_bi_login_day", biLoginDay);
        }

    }

    public boolean isInitialized() {
        return initialized;
    }

    public String getAboutUrl() {
        return aboutUrl;
    }

    public boolean getBindUser() {
        return bindUser;
    }

    public boolean getBlacklisted() {
        return blacklisted;
    }

    public boolean getBookShelfRecShown() {
        return bookShelfRecShown;
    }

    public boolean getBookStoreRecShown() {
        return bookStoreRecShown;
    }

    public boolean getCanShowPushDialog() {
        return canShowPushDialog;
    }

    public boolean getHasAttributed() {
        YYLog.logE("link_test", "isHasAttributed:@6 hasAttributed:" + hasAttributed);
        return hasAttributed;
    }

    public boolean getHasSignRight() {
        return hasSignRight;
    }

    public boolean getMeetReNewTime() {
        return meetReNewTime;
    }

    public boolean isNewDay() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date curr = new Date();
        String today = dateFormat.format(curr.getTime());
        // Compares the stored day with today as yyyy-MM-dd strings; after recordBiLoginDay on the
        // same calendar day this returns false.
        return !biLoginDay.equals(today);
    }

    public Boolean getAgreement() {
        return agreement;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public void setAboutUrl(String aboutUrl) {
        this.aboutUrl = aboutUrl;
    }

    public void setBindUser(boolean bindUser) {
        this.bindUser = bindUser;
    }

    public void setBlacklisted(boolean blacklisted) {
        YYLog.logD("screen_wabao", "设置黑名单状态：" + blacklisted);
        this.blacklisted = blacklisted;
    }

    public void setBookShelfRecShown(boolean bookShelfRecShown) {
        this.bookShelfRecShown = bookShelfRecShown;
    }

    public void setBookShelfTabTime(long bookShelfTabTime) {
        Log.d("RecTag", "重新记录书架时间: ");
        this.bookShelfTabTime = bookShelfTabTime;
    }

    public void setBookStoreRecShown(boolean bookStoreRecShown) {
        this.bookStoreRecShown = bookStoreRecShown;
    }

    public void setBookStoreTabTime(long bookStoreTabTime) {
        Log.d("RecTag", "重新记录书城时间: ");
        this.bookStoreTabTime = bookStoreTabTime;
    }

    public void setCanShowPushDialog(boolean canShowPushDialog) {
        this.canShowPushDialog = canShowPushDialog;
    }

    public void setChannelMediaType(String channelMediaType) {
        this.channelMediaType = channelMediaType;
        // The in-memory value is written before persisting, so later getChannelMediaType calls
        // return it without reading storage.
        DefaultKV.getInstance(Util.getApp().getApplicationContext()).putValue("key_channel_media_type", channelMediaType);
    }

    public void setScreenMode(int screenMode) {
        this.screenMode = screenMode;
    }

    public void setCurrentPosition(String currentPosition) {
        this.currentPosition = currentPosition;
    }

    private String deeplinkChannel = "";
    private boolean deeplinkConsumed = false;

    public void setDeeplinkChannel(String deeplinkChannel) {
        this.deeplinkChannel = deeplinkChannel;
    }

    public String takeDeeplinkChannel() {
        // The channel is handed out once: the first call returns it and later calls return an
        // empty string, even after setDeeplinkChannel stores a new value, because nothing resets
        // deeplinkConsumed.
        if (deeplinkConsumed) return "";
        deeplinkConsumed = true;
        return deeplinkChannel;
    }

    public void setExitTime(long exitTime) {
        this.exitTime = exitTime;
        // Clears both interval pairs, so every position reads 0 until the next
        // recordResumeInterval.
        bookShelfResumeMinutes = 0;
        bookShelfResumeMs = 0;
        resumeMinutes = 0;
        resumeMs = 0;
    }

    public void setExitTimeForPos(long exitTime, String position) {
        this.exitTime = exitTime;
        // Position "11" clears only the bookshelf pair; any other position, null included, clears
        // only the general pair, leaving the other pair's last values readable.
        if ("11".equals(position)) {
            bookShelfResumeMinutes = 0;
            bookShelfResumeMs = 0;
        } else {
            resumeMinutes = 0;
            resumeMs = 0;
        }
    }

    public void setFloatShowCount(int floatShowCount) {
        this.floatShowCount = floatShowCount;
    }

    public void setHasAttributed(boolean hasAttributed) {
        YYLog.logE("link_test", "setHasAttributed:@5 hasAttributed:" + hasAttributed);
        this.hasAttributed = hasAttributed;
    }

    public void setHasSignRight(boolean hasSignRight) {
        this.hasSignRight = hasSignRight;
    }

    public void setMeetReNewTime(boolean meetReNewTime) {
        this.meetReNewTime = meetReNewTime;
    }

    public void setOppoSdkInit(boolean oppoSdkInit) {
        this.oppoSdkInit = oppoSdkInit;
    }

    public long getExitTime() {
        return exitTime;
    }

    public int getFloatShowCount() {
        return floatShowCount;
    }

    public Boolean getPendingFlag() {
        return pendingFlag;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getPopShowCount() {
        return popShowCount;
    }

    public int getReadRightDownFloatInterval() {
        return readRightDownFloatInterval;
    }

    public long getResumeMinutes(String position) {
        // Uses the same position split as setExitTimeForPos, so a position reads the pair that its
        // own exit reset.
        if ("11".equals(position)) {
            return bookShelfResumeMinutes;
        } else {
            return resumeMinutes;
        }
    }
    
    public long getResumeMs(String position) {
        if ("11".equals(position)) {
            return bookShelfResumeMs;
        } else {
            return resumeMs;
        }
    }

    public int getRunningMode() {
        return runningMode;
    }

    public long getTabIntervalMinutes(String position) {
        // Position "12" measures from bookShelfTabTime and position "11" from bookStoreTabTime;
        // any other position returns 0.
        if ("12".equals(position)) {
            Log.d("RecTag", "tab间隔: " + ((System.currentTimeMillis() - bookShelfTabTime) / 1000) + "秒");
            // A tab time set 90 s ago gives 90 / 60 = 1 minute. A tab time never set is still 0,
            // so the result is the minutes since the epoch.
            return (System.currentTimeMillis() - bookShelfTabTime) / 1000 / 60;
        } else if ("11".equals(position)) {
            Log.d("RecTag", "tab间隔: " + ((System.currentTimeMillis() -   bookStoreTabTime) / 1000) + "秒");
            return (System.currentTimeMillis() -   bookStoreTabTime) / 1000 / 60;
        }
        return 0;
    }

    public boolean isPosShown(String position) {
        // Only positions "12" and "11" have a shown flag; every other position reports false.
        if ("12".equals(position)) {
            return getBookShelfRecShown();
        } else if ("11".equals(position)) {
            return getBookStoreRecShown();
        }

        return false;

    }

    public boolean isSessionFlag() {
        return sessionFlag;
    }

    public boolean getOppoSdkInit() {
        return oppoSdkInit;
    }

    public String getChannelMediaType() {
        // The fallback read is not cached, so each call repeats the storage lookup while the field
        // is empty and a context exists.
        if (TextUtils.isEmpty(channelMediaType) && null != context) {
            String app = context.getPackageName();
            return KvStore.INSTANCE.getValue(app, "key_channel_media_type", "");
        }
        return channelMediaType;
    }

    public long getBookShelfTabTime() {
        return bookShelfTabTime;
    }

    public long getBookStoreTabTime() {
        return bookStoreTabTime;
    }

    public int getScreenMode() {
        return screenMode;
    }

    public String getCurrentPosition() {
        return currentPosition;
    }

    // ---- the running mode under the names its callers use (1 normal, 2 basic, 3 guest, 4 teen) ----

    public int getRunMode() {
        // This getter and every other one in this group return runningMode unchanged, so a
        // setRunningMode call is seen through all of them at once.
        return runningMode;
    }

    public int getAppMode() {
        return runningMode;
    }

    public int getMode() {
        return runningMode;
    }

    public int getCurrentMode() {
        return runningMode;
    }

    public int getStoreMode() {
        return runningMode;
    }

    public int getReaderMode() {
        return runningMode;
    }

    public int getReadMode() {
        return runningMode;
    }

    public int getPopupMode() {
        return runningMode;
    }

    public int getLoadMode() {
        return runningMode;
    }

    public int getLaunchMode() {
        return runningMode;
    }

    public int getLaunchStatus() {
        return runningMode;
    }

    public int getReadPageStyle() {
        return runningMode;
    }

    public int getUserAgeType() {
        return runningMode;
    }

    /** The user-agent type passed to YYPhoneUtil.getUserAgent is the running mode. */
    public int getUserAgent() {
        return runningMode;
    }

    public int getUserAgentOption() {
        return runningMode;
    }

    public int getDefaultUserAgent() {
        return runningMode;
    }

    public int getAdTypeCode() {
        return runningMode;
    }

    // ---- server switches (1 = on), kept in memory ----

    private int pushSwitch;
    private int shelfInfoSwitch;
    private int recomCacheSwitch;
    private int dataSwitch;
    private int pageSyncState;
    private boolean auditMode;

    public int getPushSwitch() {
        // getPushState returns this same field, so both names always agree.
        return pushSwitch;
    }

    public int getPushState() {
        return pushSwitch;
    }

    public void setPushSwitch(int pushSwitch) {
        this.pushSwitch = pushSwitch;
    }

    public int getShelfInfoSwitch() {
        return shelfInfoSwitch;
    }

    public void setShelfInfoSwitch(int shelfInfoSwitch) {
        this.shelfInfoSwitch = shelfInfoSwitch;
    }

    public int getRecomCacheSwitch() {
        return recomCacheSwitch;
    }

    public void setRecomCacheSwitch(int recomCacheSwitch) {
        this.recomCacheSwitch = recomCacheSwitch;
    }

    /** 1 sends exposure data and shelf ids with book-store requests. */
    public int getDataSwitch() {
        return dataSwitch;
    }

    public int getDataMode() {
        // Same field as getDataSwitch.
        return dataSwitch;
    }

    public void setDataSwitch(int dataSwitch) {
        this.dataSwitch = dataSwitch;
    }

    public int getPageSyncState() {
        return pageSyncState;
    }

    public void setPageSyncState(int pageSyncState) {
        this.pageSyncState = pageSyncState;
    }

    public boolean isAuditMode() {
        return auditMode;
    }

    public void setAuditMode(boolean auditMode) {
        this.auditMode = auditMode;
    }

    /** Milliseconds the app spent in the background before the last resume, per position. */
    public long getBackgroundMs(String position) {
        // Returns 0 after setExitTime, or after setExitTimeForPos for a matching position, until
        // recordResumeInterval runs again.
        return getResumeMs(position);
    }

    /** The key the app signs its requests with: its package name (empty before initContext). */
    public String getAppKey() {
        return context == null ? "" : context.getPackageName();
    }

    public int getVersionCode() {
        // Without a context the version is reported as 0.
        if (context == null) {
            return 0;
        }
        try {
            // The cast keeps only the low 32 bits of the long version code, and any failure of the
            // package lookup also yields 0.
            return (int) context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (Exception e) {
            return 0;
        }
    }
}
