/*
 * Picks reader ad placement configs from the latest AdSettings2, held by one shared instance.
 * getLayerLevel turns the reading time into a layer level for one tactic type. Reading time is
 * whole minutes from AdCore.getReadSeconds. Each config getter asks for its own type: text link
 * 1001, banner 1002, floating 1003, insert 1004. The getter returns the first list entry whose
 * todayRtl lists that level, or else the last entry whose todayRtl is empty. setConfig must be
 * called before any getter can return a config; the listener field is only stored and handed out.
 */
package com.evveza.sea.ad.reader.controller;

import android.text.TextUtils;
import android.util.Log;

import app.config.AdSettings2;
import app.config.AdSettings2.RtlConfig;
import app.config.AdSettings2.RtlConfig.RtlLevel;
import app.config.SignInPopupConfig;

import com.google.gson.Gson;
import com.evveza.common.YYLog;
import com.evveza.sea.ad.AdCore;

import java.util.List;

public class ReaderAdController {
    /**
     * Created eagerly; the private constructor leaves getInstance as the only way to reach it.
     */
    static ReaderAdController instance = new ReaderAdController();
    private static final String TAG = "RewardCache";
    /**
     * Replaced only by a non-null setConfig argument, so once set it is never cleared.
     */
    private AdSettings2 config;
    private SignInPopupConfig listener;

    public static ReaderAdController getInstance() {
        return instance;
    }

    public SignInPopupConfig getListener() {
        return listener;
    }

    private ReaderAdController() {
    }

    /**
     * Returns 0 when there are no settings, no tactic for the type, no levels, or no range that
     * holds the reading time.
     */
    public int getLayerLevel(int tacticType) {
        if (config == null || config.rtlList == null || config.rtlList.size() == 0) {
            YYLog.logD(TAG, "分层没有配置: ");
            return 0;
        }
        if (AdCore.DebugConfig.debugEnabled) {
            String type = "";
            if (tacticType == 1001) {
                type = "获取看视频文字链分层";
            } else if (tacticType == 1002) {
                type = "获取看视频banner分层";
            } else if (tacticType == 1003) {
                type = "获取浮窗看视频分层";
            } else if (tacticType == 1004) {
                type = "获取插页看视频分层";
            }
            Log.d(TAG, type);
        }
        RtlConfig tactic = null;
        // There is no break, so when several entries share the tactic type, the last non-null one
        // wins.
        for (RtlConfig item : config.rtlList) {
            if (item != null) {
                if (item.tacticType == tacticType) {
                    tactic = item;
                }
            }
        }
        YYLog.logD(TAG, "全部配置：" + new Gson().toJson(tactic));

        if (tactic != null && tactic.rtlList != null && tactic.rtlList.size() > 0) {
            // Integer division truncates, so 179 seconds counts as 2 minutes.
            int readTime = AdCore.getReadSeconds() / 60;// 分钟
            YYLog.logD(TAG, "阅读时长秒：" + AdCore.getReadSeconds() + " " + "阅读时长分钟：" + readTime);

            for (RtlLevel layer : tactic.rtlList) {
                if (layer == null) {
                    continue;
                }
                // Ranges count minutes, include start and exclude end, and are checked in list
                // order, so the first match wins. With 7 minutes, a layer from 5 to 10 with level
                // 2 yields 2, while 10 minutes falls outside it.
                if (readTime >= layer.start && readTime < layer.end) {
                    Log.d(TAG, "使用的层级: " + layer.level);
                    return layer.level;
                }
            }
            Log.d(TAG, "默认使用的层级: " + 0);
            return 0;
        } else {
            YYLog.logD(TAG, "没有配置");
            return 0;
        }
    }

    public AdSettings2.BannerCfg getBannerConfig() {
        if (config == null || config.bannerCfgList == null || config.bannerCfgList.size() == 0) {
            return null;
        }
        AdSettings2.BannerCfg tactic = null;
        int layerLevel = getLayerLevel(1002);
        YYLog.logD(TAG, "配置level: " + layerLevel);
        // The level as text, for comparing with the comma-separated todayRtl entries; for example,
        // 2 becomes "2".
        String layer = layerLevel + "";
        for (AdSettings2.BannerCfg item : config.bannerCfgList) {
            if (item == null) {
                continue;
            }
            if (!TextUtils.isEmpty(item.todayRtl)) {
                // Entries are compared exactly with no trimming, so "1, 2" yields " 2", which does
                // not match level 2.
                String[] split = item.todayRtl.split(",");
                for (String s : split) {
                    if (layer.equals(s)) {
                        tactic = item;
                        Log.d(TAG, "获取配置: " + tactic.toString());
                        return tactic;
                    }
                }
            } else {
                // An item with an empty todayRtl is a fallback, used only if no later item
                // matches, and a later empty one replaces it. With level 3 and items A ("") and B
                // ("1,2"), A is returned; with level 2, B is returned.
                tactic = item;
            }
        }
        if (AdCore.DebugConfig.debugEnabled) {
            Log.d(TAG, "获取到默认配置: " + (tactic == null ? "null" : tactic.toString()));
        }
        // Null when every item is null or lists only other levels.
        return tactic;
    }

    public AdSettings2.ChapterCfg getInsertConfig() {
        if (config == null || config.videoChapterCfgList == null || config.videoChapterCfgList.size() == 0) {
            return null;
        }
        AdSettings2.ChapterCfg tactic = null;
        // Same selection as getBannerConfig, using the insert tactic type 1004.
        int layerLevel = getLayerLevel(1004);
        YYLog.logD(TAG, "配置level: " + layerLevel);
        String layer = layerLevel + "";
        for (AdSettings2.ChapterCfg item : config.videoChapterCfgList) {
            if (item == null) {
                continue;
            }
            if (!TextUtils.isEmpty(item.todayRtl)) {
                String[] split = item.todayRtl.split(",");
                for (String s : split) {
                    if (layer.equals(s)) {
                        tactic = item;
                        YYLog.logD(TAG, "获取配置: " + tactic.toString());
                        return tactic;
                    }
                }
            } else {
                tactic = item;
            }
        }
        if (AdCore.DebugConfig.debugEnabled) {
            Log.d(TAG, "获取到默认配置: " + (tactic == null ? "null" : tactic.toString()));
        }
        return tactic;
    }

    /** The reward banner config of the latest settings; null when none is configured. */
    public AdSettings2.BannerRewardConfig getRewardConfig() {
        return config == null ? null : config.bannerRewardCfg;
    }

    /** The full-screen reward video config of the latest settings; null when none is configured. */
    public config.ReaderAdConfig.ScreenRewardConfig getScreenRewardConfig() {
        return config == null ? null : config.screenRewardCfg;
    }

    public AdSettings2.VideoOverlayCfg getFloatingConfig() {
        if (config == null || config.floatingCfgList == null || config.floatingCfgList.size() == 0) {
            return null;
        }
        AdSettings2.VideoOverlayCfg tactic = null;
        // Floating tactic type 1003; the selection rules are as in getBannerConfig.
        int layerLevel = getLayerLevel(1003);
        YYLog.logD(TAG, "配置level: " + layerLevel);
        String layer = layerLevel + "";
        for (AdSettings2.VideoOverlayCfg item : config.floatingCfgList) {
            if (item == null) {
                continue;
            }
            if (!TextUtils.isEmpty(item.todayRtl)) {
                String[] split = item.todayRtl.split(",");
                for (String s : split) {
                    if (layer.equals(s)) {
                        tactic = item;
                        Log.d(TAG, "获取配置: " + tactic.toString());
                        return tactic;
                    }
                }
            } else {
                tactic = item;
            }
        }
        if (AdCore.DebugConfig.debugEnabled) {
            Log.d(TAG, "获取到默认配置: " + (tactic == null ? "null" : tactic.toString()));
        }
        return tactic;
    }

    public AdSettings2.VideoTextCfg getTextChainConfig() {
        if (config == null || config.videoTextCfgList == null || config.videoTextCfgList.size() == 0) {
            return null;
        }
        AdSettings2.VideoTextCfg tactic = null;
        // Text-link tactic type 1001; unlike the other getters, the match log here appears only in
        // debug mode.
        int layerLevel = getLayerLevel(1001);
        YYLog.logD(TAG, "配置level: " + layerLevel);
        String layer = layerLevel + "";
        for (AdSettings2.VideoTextCfg item : config.videoTextCfgList) {
            if (item == null) {
                continue;
            }
            if (!TextUtils.isEmpty(item.todayRtl)) {
                String[] split = item.todayRtl.split(",");
                for (String s : split) {
                    if (layer.equals(s)) {
                        tactic = item;
                        if (AdCore.DebugConfig.debugEnabled) {
                            YYLog.logD(TAG, "获取配置: " + tactic.toString());
                        }
                        return tactic;
                    }
                }
            } else {
                tactic = item;
            }
        }
        if (AdCore.DebugConfig.debugEnabled) {
            Log.d(TAG, "获取到默认配置: " + (tactic == null ? "null" : tactic.toString()));
        }
        return tactic;
    }

    public String getConfigTag() {
        if (config == null) {
            return "";
        }
        // May be null or empty when the settings have no material.
        return config.material;
    }

    /**
     * A null argument is ignored, so the previous settings stay in effect.
     */
    public void setConfig(AdSettings2 config) {
        if (config == null) {
            return;
        }
        this.config = config;
    }

    public void setListener(SignInPopupConfig listener) {
        this.listener = listener;
    }

    public boolean isEnabled() {
        if (config == null) {
            return false;
        }
        // All three must hold: a status of exactly 1, a non-empty material, and
        // AdCore.isSplashOn().
        return config.materialStatus == 1 && !TextUtils.isEmpty(config.material) && AdCore.isSplashOn();
    }
}
