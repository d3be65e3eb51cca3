/*
 * Holds per-process values read repeatedly across the app: display metrics with a density ratio,
 * the source channel id and udid2, and the device PhoneInfo. Most are fetched on first use and
 * kept in fields; channel id and udid2 are read from and written back to AppPrefDao. PhoneInfo
 * lives in PhoneInfoHolder and is built from the device directly or through MultiConfigHub, with a
 * device-info file and defaults as fallbacks. Either static getter creates the single instance
 * through double-checked locking, and the constructor ignores its Context.
 */
package com.evveza.adreader.util.cache;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import app.store.AppConfigHolder;
import app.store.PhoneInfoHolder;

import com.gallatec.multi.MultiConfigHub;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.deeplink.ReNewBean;
import com.evveza.adreader.service.analytics.SourceChannelInfo;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.common.YYLog;
import com.evveza.common.io.FileManager;
import com.evveza.common.util.Util;
import com.evveza.common.util.YYPermissionUtil;
import com.evveza.data.conf.PhoneInfo;

/**
 * session期间数据缓存
 */
public class SessionInfoCache {

    private DisplayMetrics displayMetrics;
    private String channelId;
    private String udid2;
    private String deviceId;
    private float density;  //根据手机dpi计算的比例
    private boolean enabled = true;
    private boolean debugMode = false;

    public long startTime = 0;
    /**
     * 0 means not fetched yet; getSessionStartTime fills it.
     */
    public long sessionStartTime = 0;

    /**
     * volatile so the double-checked locking in both getters hands out a fully built instance.
     */
    private static volatile SessionInfoCache INSTANCE;

    /**
     * Reads metrics from the application resources once and sets density to densityDpi / 480, e.g.
     * 480 dpi gives 1.0 and 320 dpi gives about 0.667; the nested call finds displayMetrics
     * already set and returns without recomputing.
     */
    public DisplayMetrics getDisplayMetrics() {
        if (displayMetrics == null) {
            DisplayMetrics metrics = EvveZaApplication.getContext().getResources().getDisplayMetrics();
            setDisplayMetrics(metrics);
            float standard = 480f;
            density = getInstanceWithAppContext().getDisplayMetrics().densityDpi / standard;
        }
        return displayMetrics;
    }

    public PhoneInfo getPhoneInfo() {
        return loadPhoneInfo(EvveZaApplication.getContext());
    }
    /**
     * Returns the held PhoneInfo, building it on first call. In running modes 2 and 4 it is built
     * straight from the device, without locking. Otherwise, under this instance's lock with a
     * re-check, a stored PhoneInfo with a positive install time is used; else the device-info file
     * is parsed, falling back to defaults, given a new ut id and install time when either is
     * missing, stored, and read back.
     */
    public PhoneInfo loadPhoneInfo(Context context) {
        if (PhoneInfoHolder.INSTANCE.getPhoneInfo() == null) {
            if (AppConfigHolder.instance.getRunningMode() == 2
                    || AppConfigHolder.instance.getRunningMode() == 4) {
                PhoneInfoHolder.INSTANCE.setPhoneInfo(AppInfoUtil.buildDeviceConfig(context));
            } else {
                synchronized (this) {
                    if (PhoneInfoHolder.INSTANCE.getPhoneInfo() == null) {
                        MultiConfigHub configs = MultiConfigHub.INSTANCE;
                        PhoneInfo phoneInfo = configs.get(PhoneInfo.class);
                        // A positive install time marks a record that was already set up, so
                        // nothing is rebuilt.
                        if (phoneInfo.getInstallTime() > 0) {
                            PhoneInfoHolder.INSTANCE.setPhoneInfo(phoneInfo);
                            return phoneInfo;
                        }
                        String deviceInfoFile = FileManager.getDeviceInfoFile(context);
                        PhoneInfo deviceConfig = null;
                        if (!TextUtils.isEmpty(deviceInfoFile)) {
                            deviceConfig = Util.Gson.fromJson(deviceInfoFile, PhoneInfo.class);
                        }
                        if (deviceConfig == null || deviceConfig.getInstallTime() < 1) {
                            deviceConfig = AppInfoUtil.buildDefaultDeviceConfig();
                        }
                        if (TextUtils.isEmpty(deviceConfig.getUtId()) || deviceConfig.getInstallTime() == 0) {
                            deviceConfig.setUtId(AppInfoUtil.buildUtId(context, deviceConfig));
                            deviceConfig.setInstallTime(AppInfoUtil.getInstallTimeSeconds(context));
                        }
                        configs.put(PhoneInfo.class, deviceConfig);
                        PhoneInfo newPhoneInfo = configs.get(PhoneInfo.class);
                        PhoneInfoHolder.INSTANCE.setPhoneInfo(newPhoneInfo);
                    }
                }
            }
        }
        return PhoneInfoHolder.INSTANCE.getPhoneInfo();
    }

    /**
     * Returns the field when positive; else caches and returns AppInfoUtil's install time in
     * seconds.
     */
    public long getSessionStartTime() {
        if (sessionStartTime > 0) {
            return sessionStartTime;
        }
        sessionStartTime = AppInfoUtil.getInstallTimeSecondsNoArg();
        return sessionStartTime;
    }

    public float getDensity() {
        // A value of 0 means getDisplayMetrics has not computed it yet.
        if (density == 0) {
            getDisplayMetrics();
        }
        return density;
    }

    /**
     * Empty counts as unset, so an empty stored value is re-read from AppPrefDao on every call,
     * while udid2 is fetched only while null.
     */
    public String getChannelId() {
        if (TextUtils.isEmpty(channelId)) {
            channelId = AppPrefDao.getBiSourceChannelId();
        }
        return channelId;
    }

    public String getUdid2() {
        if (udid2 == null) {
            udid2 = AppPrefDao.getBiSourceUdidId();
        }
        return udid2;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    /**
     * Adopts the response's channel id and udid2 only when non-empty and different from the
     * current value, updating both field and AppPrefDao; comparing through the getters loads the
     * stored value first. res must be non-null.
     */
    public void saveLoginInfo(ReNewBean.LoginResDTO res) {
        if (!TextUtils.isEmpty(res.getChannelId()) && !res.getChannelId().equals(getChannelId())) {
            channelId = res.getChannelId();
            AppPrefDao.setBiSourceChannelId(channelId);
            YYLog.logD("SplashTask", "saveSourceChannel 保存渠道: " + channelId);
        }
        if (!TextUtils.isEmpty(res.getUdid2()) && !res.getUdid2().equals(getUdid2())) {
            udid2 = res.getUdid2();
            AppPrefDao.setBiSourceUdidId(udid2);
            YYLog.logD("SplashTask", "saveSourceChannel 保存udid: " + udid2);
        }
    }

    /**
     * Same rule as saveLoginInfo for a SourceChannelInfo, without logging; data must be non-null.
     */
    public void saveChannelInfo(SourceChannelInfo data) {
        if (!TextUtils.isEmpty(data.channelId) && !data.channelId.equals(getChannelId())) {
            channelId = data.channelId;
            AppPrefDao.setBiSourceChannelId(channelId);
        }
        if (!TextUtils.isEmpty(data.udid2) && !data.udid2.equals(getUdid2())) {
            udid2 = data.udid2;
            AppPrefDao.setBiSourceUdidId(udid2);
        }
    }

    public void setChannelId(String channelId) {
        if (!TextUtils.isEmpty(channelId) && !channelId.equals(getChannelId())) {
            this.channelId = channelId;
            AppPrefDao.setBiSourceChannelId(channelId);
            YYLog.logD("SplashTask", "saveSourceChannel 保存渠道: " + this.channelId);
        }
    }

    /**
     * Only the udid2 half of saveChannelInfo.
     */
    public void saveUdid(SourceChannelInfo data) {
        if (!TextUtils.isEmpty(data.udid2) && !data.udid2.equals(getUdid2())) {
            udid2 = data.udid2;
            AppPrefDao.setBiSourceUdidId(udid2);
        }
    }

    public void setDisplayMetrics(DisplayMetrics displayMetrics) {
        this.displayMetrics = displayMetrics;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Sets both values on the object PhoneInfoHolder keeps; no put back to MultiConfigHub happens
     * here.
     */
    public void saveOaIdAndUserAgent(String oaId, String userAgent) {
        PhoneInfo phoneInfo = getPhoneInfo();
        phoneInfo.setOaId(oaId);
        phoneInfo.setUserAgent(userAgent);
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    /**
     * Lazily creates the instance with the application context; both getters share INSTANCE, so
     * whichever runs first creates it.
     */
    public static SessionInfoCache getInstanceWithAppContext() {
        if (INSTANCE == null) {
            synchronized (SessionInfoCache.class) {
                if (INSTANCE == null) {
                    INSTANCE = new SessionInfoCache(EvveZaApplication.getContext());
                }
            }
        }
        return INSTANCE;
    }

    public static SessionInfoCache getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (SessionInfoCache.class) {
                if (INSTANCE == null) {
                    INSTANCE = new SessionInfoCache(context);
                }
            }
        }
        return INSTANCE;
    }

    private SessionInfoCache(Context context) {}

    public synchronized void syncInit() {
    }

    /**
     * 收集IMEI
     */
    public void collectImei() {
        // Without the read-phone-state permission the PhoneInfo imei is left as it is.
        if (!YYPermissionUtil.isHaveReadPhoneState(EvveZaApplication.getContext())) {
            return;
        }
        
        getInstanceWithAppContext().getPhoneInfo().setImei(Util.Device.getIMEI());
    }

    /**
     * 填充缺失的设备信息
     * @param imei IMEI
     * @param androidId Android ID
     * @param oaId OAID
     * @param mac MAC地址
     */
    public void fillMissingDeviceInfo(String imei, String androidId, String oaId, String mac) {
        // Each field is set only when PhoneInfo lacks it and the argument is non-empty, so
        // existing values are never overwritten; all four checks read and write the one held
        // object.
        if (TextUtils.isEmpty(getPhoneInfo().getImei()) && !TextUtils.isEmpty(imei)) {
            getInstanceWithAppContext().getPhoneInfo().setImei(imei);
        }
        if (TextUtils.isEmpty(getPhoneInfo().getAndroidId()) && !TextUtils.isEmpty(androidId)) {
            getInstanceWithAppContext().getPhoneInfo().setAndroidId(androidId);
        }
        if (TextUtils.isEmpty(getPhoneInfo().getOaId()) && !TextUtils.isEmpty(oaId)) {
            getInstanceWithAppContext().getPhoneInfo().setOaId(oaId);
        }
        if (TextUtils.isEmpty(getPhoneInfo().getMac()) && !TextUtils.isEmpty(mac)) {
            getInstanceWithAppContext().getPhoneInfo().setMac(mac);
        }
    }
}
