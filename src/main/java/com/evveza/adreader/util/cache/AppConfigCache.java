/*
 * Process-wide holder for the app's server configuration (AppBasicInfo) and the values derived
 * from it. The lazily created singleton loads the stored config text through FileManager and
 * parses it with Util.Gson. setAppBasicInfo applies a new config: it updates the ad flag, the
 * first and second tabs, the VIP URLs held in ActionUrl statics, the hyperlink dot string and the
 * block config, then writes the config back to storage. Getters read fields of the current config
 * and return null, empty or fixed defaults when none is loaded. The block config, ad flag and
 * shelf recommend list can also be set on their own.
 */
package com.evveza.adreader.util.cache;

import android.content.Context;
import android.text.TextUtils;

import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.adreader.bean.block.BlockConfig;
import com.evveza.adreader.bean.shelf.BookShelfRecommend;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.common.io.FileManager;
import com.evveza.common.util.Util;

import java.util.List;

import app.model5.PersonalData;

public class AppConfigCache {

    /**
     * The single instance, created by getInstance under a class lock.
     */
    private static AppConfigCache instance;
    /**
     * Starts empty and is replaced only by non-empty keys; setHyperLinkDot then appends the
     * privacy dot key to it.
     */
    private String hyperLinkDot = "";
    private AppBasicInfo appBasicInfo;
    private AppBasicInfo.TabConfListBean firstTab;
    private AppBasicInfo.TabConfListBean secondTab;
    /**
     * Copied from the config in setAppBasicInfo, but setAdClosed can override it afterwards.
     */
    private boolean adClosed;
    //添加自定义的block配置策略
    public BlockConfig blockConfig;
    // 书架推荐
    private List<BookShelfRecommend._$5Bean> shelfRecommendList;
    private AppConfigCache() {
        // On first creation the field is null, so getAppBasicInfo reads and parses the stored
        // file, and setAppBasicInfo then derives tabs, URLs and the rest and writes the same
        // config back.
        setAppBasicInfo(getAppBasicInfo());
    }

    public static AppConfigCache getInstance() {
        // Double-checked locking, so only the first caller builds the instance and loads the
        // config file.
        if (instance == null) {
            synchronized (AppConfigCache.class) {
                if (instance == null) {
                    instance = new AppConfigCache();
                }
            }
        }
        return instance;
    }

    private void applyVipUrls() {
        if (appBasicInfo == null) {
            return;
        }
        // Nothing changes unless isUseVipNewPage is 1.
        if (appBasicInfo.isUseVipNewPage == 1) {
            String halfVipUrl = appBasicInfo.getVipUrl();
            // If the VIP URL is missing or does not start with http, the built-in base is used;
            // otherwise the configured URL is used.
            if (TextUtils.isEmpty(halfVipUrl) || !halfVipUrl.startsWith("http")) {
                ActionUrl.URL_AD_VIP_BASE = "https://h5.reader.example/privilegeVIP";
                ActionUrl.URL_AD_VIP = ActionUrl.URL_AD_VIP_BASE + "?YYFullScreen=1";
                ActionUrl.URL_AD_VIP_WITH_CALLBACK = ActionUrl.URL_AD_VIP_BASE + "?recharge_and_buy=1&YYFullScreen=1";
            } else {
                ActionUrl.URL_AD_VIP_BASE = halfVipUrl;
                // Query flags are joined with & when the URL already has a query and with ?
                // otherwise, so a URL ending in ?a=1 becomes ...?a=1&YYFullScreen=1.
                String avipUrl = halfVipUrl + (halfVipUrl.contains("?") ? "&" : "?") + "YYFullScreen=1";
                ActionUrl.URL_AD_VIP = avipUrl;
                ActionUrl.URL_AD_VIP_WITH_CALLBACK = halfVipUrl + (halfVipUrl.contains("?") ? "&" : "?")  + "recharge_and_buy=1&YYFullScreen=1";
            }
        }
    }

    public void setShelfRecommendList(List<BookShelfRecommend._$5Bean> list) {
        this.shelfRecommendList = list;
    }

    public AppBasicInfo.Cash7SignInBean getCash7SignIn() {
        return appBasicInfo == null ? null : appBasicInfo.cash7SignIn;
    }

    public void setBlockConfig(BlockConfig blockConfig) {
        this.blockConfig = blockConfig;

    }

    public void refreshTabConfigs() {
        // Both tabs are cleared first so that a config without them drops the old ones.
        firstTab = null;
        secondTab = null;
        if (appBasicInfo != null && appBasicInfo.tabConfList != null) {
            for (AppBasicInfo.TabConfListBean bean : appBasicInfo.tabConfList) {
                // Type 3 fills firstTab and type 4 fills secondTab; a later entry of the same type
                // replaces an earlier one.
                if (bean.type == 3) {
                    firstTab = bean;
                } else if (bean.type == 4) {
                    secondTab = bean;
                }
            }
        }
    }

    public void setHyperLinkDot(String hyperLinkDotKey) {
        // An empty key keeps the previous value instead of clearing it.
        if (!TextUtils.isEmpty(hyperLinkDotKey)) {
            hyperLinkDot = hyperLinkDotKey;
        }
        // The privacy dot key is appended only if it is not already contained, so repeated calls
        // don't add it twice.
        if (!hyperLinkDot.contains(getPrivacyDot())){
            hyperLinkDot += getPrivacyDot();
        }
    }

    public AppBasicInfo loadAppBasicInfo(Context context) {
        // This is the same lazy load as getAppBasicInfo, but using the caller's Context. A parse
        // failure is swallowed and the field stays null, so the next call tries again.
        if (appBasicInfo == null) {
            synchronized (this) {
                if (appBasicInfo == null) {
                    String text = FileManager.getAppConfig(context);
                    if (!TextUtils.isEmpty(text)) {
                        try {
                            // The parsed object is stored without going through setAppBasicInfo,
                            // so tabs, VIP URLs, the dot string and the block config are not
                            // derived here.
                            appBasicInfo = Util.Gson.fromJson(text, AppBasicInfo.class);
                        } catch (Exception e) {

                        }
                    }
                }
            }
        }
        return appBasicInfo;
    }

    public AppBasicInfo getAppBasicInfo() {
        if (appBasicInfo == null) {
            synchronized (this) {
                if (appBasicInfo == null) {
                    // Uses the application Context from Util.getApp().
                    String text = FileManager.getAppConfig(Util.getApp());
                    if (!TextUtils.isEmpty(text)) {
                        try {
                            appBasicInfo = Util.Gson.fromJson(text, AppBasicInfo.class);
                        } catch (Exception e) {

                        }
                    }
                }
            }
        }
        return appBasicInfo;
    }

    /** Base address of the book share page, or null with no config (sharing is then off). */
    public String getShareCode() {
        return appBasicInfo == null ? null : appBasicInfo.shareCode;
    }

    /** The "skip ads" dialog switch, or null with no config (the dialog is then shown). */
    public AppBasicInfo.IgnoreAdCfg getIgnoreAdBean() {
        return appBasicInfo == null ? null : appBasicInfo.ignoreAdCfg;
    }

    public AppBasicInfo.BenefitBubble getBenefitBubble() {
        return appBasicInfo == null ? null : appBasicInfo.benefitBubble;
    }

    public BlockConfig getBlockConfig() {
        return blockConfig;
    }

    /** The VIP block switches ({@link #getBlockConfig()}) under the names the screens use. */
    public BlockConfig getVipInfo() {
        return blockConfig;
    }

    public BlockConfig getVipConfig() {
        return blockConfig;
    }

    public BlockConfig getMyPageConfig() {
        return blockConfig;
    }

    public BlockConfig getGoldConfig() {
        return blockConfig;
    }

    public BlockConfig getConfig() {
        return blockConfig;
    }

    /** Same as {@link #getCashRaffleCfg()}. */
    public AppBasicInfo.CashRaffleCfgBean getCashRaffleConfig() {
        return getCashRaffleCfg();
    }

    /** Same as {@link #getCashRaffleCfg()}. */
    public AppBasicInfo.CashRaffleCfgBean getRaffleConfig() {
        return getCashRaffleCfg();
    }

    public AppBasicInfo.TabConfListBean getFirstTab() {
        return firstTab;
    }

    public int getShelfBkUnReadClearDay() {
        // Defaults to 7 when no config is loaded.
        return appBasicInfo == null ? 7 : appBasicInfo.shelfBkUnReadClearDay;
    }

    public int getRebootTabPosition() {
        // Without a config or its reboot-tab settings, the position defaults to 1.
        if (appBasicInfo == null || ( appBasicInfo.getRebootTabCfg() == null)) {
            return 1;
        }
        return appBasicInfo.getRebootTabCfg().getPosition();
    }

    public AppBasicInfo.ChestTaskBean getChestTask() {
        return appBasicInfo == null ? null : appBasicInfo.chestTask;
    }

    public List<AppBasicInfo.DesktopWidget> getDesktopWidgets() {
        return appBasicInfo == null ? null : appBasicInfo.desktopCompList;
    }

    public List<String> getFontLibrary() {
        return appBasicInfo == null ? null : appBasicInfo.FontLibrary;
    }

    public int getReadOpenAdStartPos() {
        return appBasicInfo == null ? 0 : appBasicInfo.readOpenAdStartPos;
    }

    public String getHyperLinkDot() {
        return TextUtils.isEmpty(hyperLinkDot) ? "" : hyperLinkDot;
    }

    public String getPrivacyDot() {
        return appBasicInfo == null ? "" : appBasicInfo.getPrivacyDotKey();
    }

    public AppBasicInfo.CashRaffleCfgBean getCashRaffleCfg() {
        return appBasicInfo == null ? null : appBasicInfo.getCashRaffleCfg();
    }

    public List<BookShelfRecommend._$5Bean> getShelfRecommendList() {
        return shelfRecommendList;
    }

    public String getLoginUrl() {
        // Returns null when either the config or its URL block is missing.
        if (appBasicInfo != null && appBasicInfo.urLs != null) {
            return appBasicInfo.urLs.loginUrl;
        }
        return null;
    }

    public AppBasicInfo.CashSignInCfgBean getCashSignInCfg() {
        return appBasicInfo == null ? null : appBasicInfo.cashSignInCfg;
    }

    public PersonalData.PersonalLinks getUrls() {
        return appBasicInfo == null ? null : appBasicInfo.urLs;
    }

    public String getVipUrl() {
        return appBasicInfo == null ? "" : appBasicInfo.vipUrl;
    }

    public AppBasicInfo.TabConfListBean getSecondTab() {
        return secondTab;
    }

    public boolean isAdClosed() {
        return adClosed;
    }

    public boolean isRecExposeDataOn() {
        // These switches are int fields in the config; only the value 1 counts as on, and no
        // config means off.
        return appBasicInfo != null && appBasicInfo.getRecExposeDataSwitch() == 1;
    }

    public boolean isShowBkStoreName() {
        return appBasicInfo != null && appBasicInfo.isShowBkStoreNameImg == 1;
    }

    public boolean isShowGame() {
        return appBasicInfo != null && appBasicInfo.getIsShowGame() == 1;
    }

    public void setAdClosed(boolean adClosed) {
        this.adClosed = adClosed;
    }

    public void setAppBasicInfo(AppBasicInfo appBasicInfo) {
        // The field must be set before the derived steps, because refreshTabConfigs, applyVipUrls
        // and getPrivacyDot all read this.appBasicInfo.
        this.appBasicInfo = appBasicInfo;
        // A null config clears the field but keeps the previous tabs, URLs, dot string and block
        // config, and nothing is written to storage.
        if (appBasicInfo == null) {
            return;
        }
        setAdClosed(appBasicInfo.isIsAdClosed());
        refreshTabConfigs();
        applyVipUrls();
        setHyperLinkDot(this.appBasicInfo.getHyperLinkDot());
        setBlockConfig(this.appBasicInfo.blockCfg);
        // The config is serialized back with Util.Gson, so the constructor and the lazy loaders
        // find it on the next start.
        FileManager.writeAppConfig(Util.getApp(), Util.Gson.toJson(appBasicInfo));
    }
}
