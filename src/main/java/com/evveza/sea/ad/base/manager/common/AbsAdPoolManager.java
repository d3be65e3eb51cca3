/*
 * Manages two lists of loaded ads and the requests that fill them. cachePool holds ads stamped
 * poolType 1 and sharedPool holds ads stamped poolType 2, and every mutator locks on the list it
 * changes. Each request method gets a listener from createRequest and calls one of its load
 * methods. Each outcome is routed to the subclass hooks onAdLoaded or onAdFailed, and then, unless
 * the caller opted out, onRequestFinished runs with the request token. onConfigReady copies the
 * pool limits from currentConfig, and buildRequest merges that config with a task and an AdConfig
 * into an AdRequest2 builder.
 */
package com.evveza.sea.ad.base.manager.common;

import app.render.activity.FloatAdListener;
import app.render.activity.FloatAdResponse;

import android.util.Log;

import androidx.annotation.NonNull;

import com.evveza.sea.ad.DebugConfig;
import com.evveza.sea.ad.base.AdLoadListener;
import com.evveza.sea.ad.base.config.AdConfig;
import com.evveza.sea.ad.base.config.DefaultAdContentList;
import com.evveza.sea.ad.base.handle.AdTask;
import com.evveza.sea.ad.base.manager.BaseAdManager;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.response.fullscreen.FullScreenAd;
import com.evveza.sea.ad.base.response.fullscreen.FullScreenLoadListener;
import com.evveza.sea.ad.base.response.insert.InsertAd;
import com.evveza.sea.ad.base.response.insert.InsertLoadListener;
import com.evveza.sea.ad.base.response.render.RenderLoadListener;
import com.evveza.sea.ad.base.response.render.NativeAd;
import com.evveza.sea.ad.base.response.reward.IRewardAd;
import com.evveza.sea.ad.base.response.reward.RewardAdLoadListener;
import com.evveza.sea.ad.base.response.splash.ISplashAd;
import com.evveza.sea.ad.base.response.splash.SplashLoadListener;
import com.evveza.sea.ad.base.response.template.TemplateAd;
import com.evveza.sea.ad.base.response.template.TemplateCallback;
import com.evveza.sea.ad.utils.AdTypeNames;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import core.Ad;
import ad.core.AdInfo;
import ad.core.AdUtils;

import pool.PoolStats;

public abstract class AbsAdPoolManager<T extends AdInfo> extends BaseAdManager<T> {
    /**
     * Tag for the debug log in onConfigReady; the pool dumps take their tag from the caller
     * instead.
     */
    final String logTag = "YYAbsPoolManager";

    /**
     * Ads added through addToCachePool are stamped poolType 1 first. Writers lock on this list,
     * but the size getters and logCachePool read it without locking.
     */
    public final List<T> cachePool = new ArrayList<>();
    /**
     * Counterpart of cachePool for ads stamped poolType 2 by addToSharedPool, with the same
     * locking pattern.
     */
    public final List<T> sharedPool = new ArrayList<>();
    public final List<T> pendingAds = new ArrayList<>();

    public PoolStats poolStats = new PoolStats();
    /**
     * Filled from poolConfig.cap in onConfigReady; stays 0 until a config with a poolConfig
     * arrives.
     */
    public int maxPoolSize;
    /**
     * Filled from poolConfig.lowerCap alongside maxPoolSize, under the same condition.
     */
    public int minPoolSize;

    public abstract int getAdCount(int adType);

    /**
     * Every success path below wraps the loaded ad, or for render ads the whole response, in a new
     * list and passes it here before onRequestFinished. So this receives fullscreen, insert,
     * reward, render, custom and shown splash ads, not only template ads.
     */
    public abstract void onAdLoaded(List<T> templateAds);

    /**
     * Called from every onAdLoadFailed callback below, always before any onRequestFinished, with
     * the failing request as the callback reports it.
     */
    public abstract void onAdFailed(int code, String msg, AdRequest2 adRequest);

    /**
     * Empty by default; subclasses that track replacements override it.
     */
    @Override
    public void onAdReplaced(T oldAd, T newAd) {
    }

    /**
     * Empty by default; failures from the request methods go to onAdFailed, not here.
     */
    @Override
    public void onLoadError(int code, String msg) {
    }

    /**
     * Hook for the moment a splash finishes loading; the default does nothing. The splash reaches
     * onAdLoaded and onRequestFinished only later, through onSplashShown.
     */
    public void onSplashAdLoaded(T ad) {
    }

    /**
     * The loop does not lock cachePool. Every ad must have an AdInfo whose request carries a
     * siteConfig, or the line reading its level throws. A new SimpleDateFormat is built
     * for each ad because that class is not thread-safe. Locale.CHINA only sets the date symbols;
     * the time is shown in the device's default time zone.
     */
    public void logCachePool(String tag) {
        for (T ad : cachePool) {
            AdInfo adInfo = ad.getAdInfo();
            // Despite its name, this variable holds the request's AdSiteConfig; its level, adType
            // and style fill three fields of the log line.
            com.evveza.sea.ad.base.config.AdSiteConfig adContentList = adInfo.getAdRequest().adConfig.config;
            // One line per ad: a fixed label precedes each getter's value. isAvailable() picks one
            // of two orientation labels, and adType and style are turned into names through
            // AdTypeNames.
            Log.i(tag,
                    // 基础 广告信息
                    "竞价 缓存池广告: "
                            + adInfo.getPlatformTag() + " networkCp: "
                            + adInfo.getSlotId() + "[" + adInfo.getChannelName()
                            + "] 类型: " + adInfo.getType()
                            + " 配置代码位: " + adInfo.getSlotName()
                            + " requestId: " + adInfo.getRequestId() // 唯一标识
                            + " 广告是否被预留: " + ad.isPlaying()

                            + " 阶数: " + adContentList.level
                            + " 广告竞价价格: " + adInfo.getBiddingPrice()
                            + " 广告价格权重: " + adInfo.getSortIndex()
                            + " 广告排序价格: " + adInfo.getCacheSize()
                            + " 广告保价: " + adInfo.getMaxShowCount() // 保价

                            + " 广告是否准备好: " + adInfo.isAdReady()
                            + " 广告尺寸: " + (ad.isAvailable() ? "竖版" : "横版")
                            + " 广告请求类型："
                            + AdTypeNames.getAdTypeName(adContentList.adType)
                            + " 广告展示样式："
                            + AdTypeNames.getScreenTypeName(adContentList.style)
                            + " 时间: "
                            + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(adInfo.getTimestamp()))
            );
        }
    }

    /**
     * Same line format as logCachePool with a different prefix, walking sharedPool. It has the
     * same conditions: no lock, each ad must carry a siteConfig, and a new formatter is built per
     * ad.
     */
    public void logSharedPool(String tag) {
        for (T ad : sharedPool) {
            AdInfo adInfo = ad.getAdInfo();
            com.evveza.sea.ad.base.config.AdSiteConfig adContentList = adInfo.getAdRequest().adConfig.config;
            Log.i(tag,
                    // 基础 广告信息
                    "共用 缓存池广告: "
                            + adInfo.getPlatformTag() + " networkCp: "
                            + adInfo.getSlotId() + "[" + adInfo.getChannelName()
                            + "] 类型: " + adInfo.getType()
                            + " 配置代码位: " + adInfo.getSlotName()
                            + " requestId: " + adInfo.getRequestId() // 唯一标识

                            + " 广告是否被预留: " + ad.isPlaying()
                            + " 阶数: " + adContentList.level
                            + " 广告竞价价格: " + adInfo.getBiddingPrice()
                            + " 广告价格权重: " + adInfo.getSortIndex()
                            + " 广告排序价格: " + adInfo.getCacheSize()
                            + " 广告保价: " + adInfo.getMaxShowCount() // 保价

                            + " 广告是否准备好: " + adInfo.isAdReady()
                            + " 广告尺寸: " + (ad.isAvailable() ? "竖版" : "横版")
                            + " 广告请求类型："
                            + AdTypeNames.getAdTypeName(adContentList.adType)
                            + " 广告展示样式："
                            + AdTypeNames.getScreenTypeName(adContentList.style)
                            + " 时间: "
                            + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(adInfo.getTimestamp()))
            );
        }
    }

    /**
     * Removes the ad only if its response still carries stamp 1. An ad restamped 2 by
     * addToSharedPool stays in cachePool even if it is there. ArrayList.remove drops only the
     * first element that is equal to the ad.
     */
    public void removeCachedAd(T ad) {
        if (ad.getAdInfo().getAdResponse().poolType == 1) { // 竞价
            synchronized (cachePool) {
                cachePool.remove(ad);
            }
        }
    }

    /**
     * Mirror of removeCachedAd: acts only when the stamp is 2, and then removes the first equal
     * entry from sharedPool under its lock.
     */
    public void removeSharedAd(T ad) {
        if (ad.getAdInfo().getAdResponse().poolType == 2) { // 共用
            synchronized (sharedPool) {
                sharedPool.remove(ad);
            }
        }
    }

    /**
     * Unlike removeCachedAd, ignores poolType. It holds cachePool's lock while calling the
     * overridable removeAd, so an override runs inside that lock.
     */
    public void removeAdFromCachePool(T ad) {// 竞价
        synchronized (cachePool) {
            removeAd(cachePool, ad);
        }
    }

    /**
     * Stamping and adding happen under one lock, so no reader that also locks sees the ad
     * unstamped. The list does not reject duplicates, so adding the same ad twice stores it twice.
     */
    public void addToCachePool(T ad) {
        synchronized (cachePool) {
            ad.getAdInfo().getAdResponse().poolType = 1;
            cachePool.add(ad);
        }
    }

    /** Removes the ad from the given pool; the caller holds the pool's lock. */
    protected void removeAd(List<T> pool, T ad) {
        // Removes the first element equal to the ad; an ad that is not present leaves the list
        // unchanged.
        pool.remove(ad);
    }

    /**
     * Empties the list but leaves the poolType stamps on the removed ads as they were.
     */
    public void clearCachePool() {
        synchronized (cachePool) {
            cachePool.clear();
        }
    }

    /**
     * Same as addToCachePool with stamp 2. Stamping overwrites any earlier stamp of 1, so
     * removeCachedAd will no longer act on this ad.
     */
    public void addToSharedPool(T ad) {
        synchronized (sharedPool) {
            ad.getAdInfo().getAdResponse().poolType = 2;
            sharedPool.add(ad);
        }
    }

    /**
     * Removes regardless of poolType, through removeAd, under sharedPool's lock.
     */
    public void removeAdFromSharedPool(T ad) {// 共用
        synchronized (sharedPool) {
            removeAd(sharedPool, ad);
        }
    }

    /**
     * Like clearCachePool, does not reset the stamps of the cleared ads.
     */
    public void clearSharedPool() {
        synchronized (sharedPool) {
            sharedPool.clear();
        }
    }

    /**
     * Returns an unbuilt builder so callers can still change fields before building. Values from
     * the task and the AdConfig are always used; the rest come from currentConfig, or from the
     * defaults below when there is no config.
     */
    public AdRequest2.Builder buildRequest(AdConfig ad, AdTask task, int requestType, int width, int height) {
        // Defaults used when currentConfig is null: no auto refresh, timeout 1, no preload,
        // showDislike 0, no skip, orientation 0, fallback on, maxAttempts 0 and an empty extras
        // map.
        boolean allowAutoReload = false;
        int timeout = 1;
        boolean preloadEnabled = false;
        int skipSeconds = 0;
        boolean metaCouldClose = false;
        int metaOrientation = 0;
        boolean fallbackEnabled = true;
        int resetDftEcpmCnt = 0;
        HashMap<String, String> extras = new HashMap<>();

        // When a config exists, every default below is replaced, and extras becomes the config's
        // own extra2 map object rather than a copy.
        if (currentConfig != null) {
            // Auto refresh is on only when level is exactly 1; a level of 0 or 2 turns it off.
            allowAutoReload = currentConfig.adConfig.level == 1;
            // The request timeout is taken from siteCfgId.
            timeout = currentConfig.adConfig.siteCfgId;
            // The value taken from showDislike is stored in skipSeconds and later passed to
            // setShowDislike.
            skipSeconds = currentConfig.adConfig.showDislike;
            extras = currentConfig.adConfig.extra2;
            resetDftEcpmCnt = currentConfig.adConfig.resetDftEcpmCnt;
            preloadEnabled = currentConfig.adConfig.isPreloadEnabled();
            metaCouldClose = currentConfig.adConfig.isMetaCouldClose();
            metaOrientation = currentConfig.adConfig.metaShowPos;
            fallbackEnabled = currentConfig.adConfig.isFallbackEnabled();
        }

        // requestType goes to setIndex, which is the value requestRenderAd switches on.
        // ad.getLayoutType() becomes the ad count, task.adType the priority and resetDftEcpmCnt
        // the max attempts. adSlotId and getAdapterType() come from the manager itself.
        AdRequest2.Builder builder = new AdRequest2.Builder()
                .setMaxAttempts(resetDftEcpmCnt)
                .setIndex(requestType)
                .setSlotId(task.slotId)
                .setAdCount(ad.getLayoutType())
                .setSize(width, height)
                .setPlacement(task.adName)
                .setAutoRefresh(allowAutoReload)
                .setTimeout(timeout)
                .setCount(task.count)
                .setPriority(task.adType)
                .setSortOrder(task.sortOrder)
                .setAdSlotId(adSlotId)
                .setShowDislike(skipSeconds)
                .setExtras(extras)
                .setAdapterType(getAdapterType())
                .setPreloaded(preloadEnabled)
                .setAllowSkip(metaCouldClose)
                .setOrientation(metaOrientation)
                .setFallbackEnabled(fallbackEnabled)
                .setConfig(ad);
        return builder;
    }

    /**
     * Sum of two unlocked size reads, so it can count an ad twice or miss one while the pools
     * change.
     */
    public int getTotalSize() {
        return getCachePoolSize() + getSharedPoolSize();
    }

    /**
     * Returns the live list, not a copy. Code that iterates or changes it should lock on it the
     * way the add and remove methods do.
     */
    public List<T> getCachePool() {
        return cachePool;
    }

    /**
     * Unlocked read of the live size.
     */
    public int getCachePoolSize() {
        return cachePool.size();
    }

    /**
     * Live list, as with getCachePool; lock on it before iterating.
     */
    public List<T> getSharedPool() {
        return sharedPool;
    }

    /**
     * Unlocked read of the live size.
     */
    public int getSharedPoolSize() {
        return sharedPool.size();
    }

    /**
     * Ignores the success flag and reads currentConfig directly. When the config or its poolConfig
     * is missing, the previous limits stay in place.
     */
    @Override
    public void onConfigReady(boolean success) {
        if (currentConfig != null && currentConfig.adConfig.poolConfig != null) {
            maxPoolSize = currentConfig.adConfig.poolConfig.cap;
            minPoolSize = currentConfig.adConfig.poolConfig.lowerCap;
            if (DebugConfig.instance.debugEnabled) {
                Log.d(logTag, "拉取广告配置成功 上限: " + maxPoolSize + " 下限: " + minPoolSize);
            }
        }
    }

    /**
     * If createRequest returns null the method returns with no callback and no onRequestFinished.
     * When isRawCallBack is true, neither outcome calls onRequestFinished, so the caller must
     * finish the request itself.
     */
    public void requestTemplateAd(AdRequest2 request, boolean isRawCallBack) {
        AdLoadListener loadListener = createRequest(request);
        if (loadListener == null) return;
        loadListener.loadDrawTemplate(getContext(), request, new TemplateCallback() {
            @Override
            public void onAdShown(Ad ad) {
                // Inside the anonymous callback, this is the callback, not the manager, so the
                // report is tied to the listener object.
                AdUtils.reportShow(this, ad);
            }

            @Override
            public void onAdError(int code, String msg, AdRequest2 adRequest) {
                AdUtils.reportError(this, code, msg, adRequest);
            }

            @Override
            public void onLoaded(TemplateAd ad) {
                List<T> list = new ArrayList<>();

                // Unchecked cast: it assumes the loaded TemplateAd is an instance of the manager's
                // T.
                list.add((T) ad);
                AbsAdPoolManager.this.onAdLoaded(list);

                // The token comes from the loaded ad's own request, not from the request argument.
                if (!isRawCallBack)
                    onRequestFinished(ad.getAdInfo().getAdRequest().requestToken);
            }

            @Override
            public void onAdLoadFailed(int code, String msg, AdRequest2 adRequest) {
                AbsAdPoolManager.this.onAdFailed(code, msg, adRequest);
                if (!isRawCallBack)
                    onRequestFinished(adRequest.requestToken);
            }
        });
    }

    /**
     * Same flow as requestTemplateAd with loadTemplateImmediate, except it has no opt-out flag:
     * onRequestFinished always runs after either outcome.
     */
    public void requestTemplateAdImmediate(AdRequest2 rawRequest) {
        AdLoadListener loadListener = createRequest(rawRequest);
        if (loadListener == null) return;
        loadListener.loadTemplateImmediate(getContext(), rawRequest, new TemplateCallback() {
            @Override
            public void onAdShown(Ad ad) {
                AdUtils.reportShow(this, ad);
            }

            @Override
            public void onAdError(int code, String msg, AdRequest2 adRequest) {
                AdUtils.reportError(this, code, msg, adRequest);
            }

            @Override
            public void onLoaded(TemplateAd ad) {
                List<T> list = new ArrayList<>();

                list.add((T) ad);
                AbsAdPoolManager.this.onAdLoaded(list);

                onRequestFinished(ad.getAdInfo().getAdRequest().requestToken);
            }

            @Override
            public void onAdLoadFailed(int code, String msg, AdRequest2 adRequest) {
                AbsAdPoolManager.this.onAdFailed(code, msg, adRequest);
                onRequestFinished(adRequest.requestToken);
            }
        });
    }

    /**
     * Same flow as requestTemplateAdImmediate, loaded through loadTemplate; onRequestFinished runs
     * on both outcomes.
     */
    public void requestTemplateAdFallback(AdRequest2 rawRequest) {
        AdLoadListener loadListener = createRequest(rawRequest);
        if (loadListener == null) return;
        loadListener.loadTemplate(getContext(), rawRequest, new TemplateCallback() {
            @Override
            public void onAdShown(Ad ad) {
                AdUtils.reportShow(this, ad);
            }

            @Override
            public void onAdError(int code, String msg, AdRequest2 adRequest) {
                AdUtils.reportError(this, code, msg, adRequest);
            }

            @Override
            public void onLoaded(TemplateAd ad) {
                List<T> list = new ArrayList<>();

                list.add((T) ad);
                AbsAdPoolManager.this.onAdLoaded(list);

                onRequestFinished(ad.getAdInfo().getAdRequest().requestToken);
            }

            @Override
            public void onAdLoadFailed(int code, String msg, AdRequest2 adRequest) {
                AbsAdPoolManager.this.onAdFailed(code, msg, adRequest);
                onRequestFinished(adRequest.requestToken);
            }
        });
    }

    /**
     * Fullscreen load through loadFullscreen; the loaded ad goes to onAdLoaded as a one-element
     * list, and onRequestFinished always runs afterwards.
     */
    public void requestFullScreenAd(AdRequest2 rawRequest) {
        AdLoadListener loadListener = createRequest(rawRequest);
        if (loadListener == null) return;
        loadListener.loadFullscreen(getContext(), rawRequest, new FullScreenLoadListener() {
            @Override
            public void onAdShown(Ad ad) {
                AdUtils.reportShow(this, ad);
            }

            @Override
            public void onAdError(int code, String msg, AdRequest2 adRequest) {
                AdUtils.reportError(this, code, msg, adRequest);
            }

            @Override
            public void onLoaded(FullScreenAd ad) {
                List<T> list = new ArrayList<>();
                list.add((T) ad);
                AbsAdPoolManager.this.onAdLoaded(list); // 传递全屏广告对象

                onRequestFinished(ad.getAdInfo().getAdRequest().requestToken);
            }

            @Override
            public void onAdLoadFailed(int code, String msg, AdRequest2 adRequest) {
                AbsAdPoolManager.this.onAdFailed(code, msg, adRequest);
                onRequestFinished(adRequest.requestToken);
            }
        });
    }

    /**
     * Interstitial load through loadInsert. As in requestTemplateAd, isRawCallBack true skips
     * onRequestFinished on both success and failure.
     */
    public void requestInsertAd(AdRequest2 rawRequest, boolean isRawCallBack) {
        AdLoadListener loadListener = createRequest(rawRequest);
        if (loadListener == null) return;
        // 调用 loadInsert 方法请求插页广告
        loadListener.loadInsert(getContext(), rawRequest, new InsertLoadListener() {
            @Override
            public void onAdShown(Ad ad) {
                AdUtils.reportShow(this, ad);
            }

            @Override
            public void onAdError(int code, String msg, AdRequest2 adRequest) {
                AdUtils.reportError(this, code, msg, adRequest);
            }

            @Override
            public void onLoaded(InsertAd ad) {

                List<T> list = new ArrayList<>();
                list.add((T) ad);
                AbsAdPoolManager.this.onAdLoaded(list);

                if (!isRawCallBack) {
                    onRequestFinished(ad.getAdInfo().getAdRequest().requestToken);
                }
            }

            @Override
            public void onAdLoadFailed(int code, String msg, AdRequest2 adRequest) {
                AbsAdPoolManager.this.onAdFailed(code, msg, adRequest);
                if (!isRawCallBack) {
                    onRequestFinished(adRequest.requestToken);
                }
            }
        });
    }

    /**
     * Passes no context: the load starts through canShowInterstitial with only the request and the
     * callback, and onRequestFinished runs on both outcomes.
     */
    public void requestTemplateAdStream(AdRequest2 rawRequest) {
        AdLoadListener loadListener = createRequest(rawRequest);
        if (loadListener == null) return;
        loadListener.canShowInterstitial(rawRequest, new TemplateCallback() {
            @Override
            public void onAdShown(Ad ad) {
                AdUtils.reportShow(this, ad);
            }

            @Override
            public void onAdError(int code, String msg, AdRequest2 adRequest) {
                AdUtils.reportError(this, code, msg, adRequest);
            }

            @Override
            public void onLoaded(TemplateAd ad) {
                List<T> list = new ArrayList<>();

                list.add((T) ad);
                AbsAdPoolManager.this.onAdLoaded(list);

                onRequestFinished(ad.getAdInfo().getAdRequest().requestToken);                // 请求已经完成
            }

            @Override
            public void onAdLoadFailed(int code, String msg, AdRequest2 adRequest) {
                AbsAdPoolManager.this.onAdFailed(code, msg, adRequest);
                onRequestFinished(adRequest.requestToken);
            }
        });
    }

    /**
     * Also passes no context, loading through loadSimpleTemplate; both outcomes end in
     * onRequestFinished.
     */
    public void requestTemplateAdSimple(AdRequest2 rawRequest) {
        AdLoadListener loadListener = createRequest(rawRequest);
        if (loadListener == null) return;
        loadListener.loadSimpleTemplate(rawRequest, new TemplateCallback() {
            @Override
            public void onAdShown(Ad ad) {
                AdUtils.reportShow(this, ad);
            }

            @Override
            public void onAdError(int code, String msg, AdRequest2 adRequest) {
                AdUtils.reportError(this, code, msg, adRequest);
            }

            @Override
            public void onLoaded(TemplateAd ad) {
                List<T> list = new ArrayList<>();
                list.add((T) ad);
                AbsAdPoolManager.this.onAdLoaded(list);

                onRequestFinished(ad.getAdInfo().getAdRequest().requestToken);                // 请求已经完成
            }

            @Override
            public void onAdLoadFailed(int code, String msg, AdRequest2 adRequest) {
                AbsAdPoolManager.this.onAdFailed(code, msg, adRequest);
                onRequestFinished(adRequest.requestToken);
            }
        });
    }

    /**
     * The only request method that also returns early when getContext() is null. That check comes
     * after createRequest, and in that case no callback or onRequestFinished follows.
     */
    public void requestSplashAd(AdRequest2 rawRequest, boolean isRawCallBack) {
        AdLoadListener loadListener = createRequest(rawRequest);
        if (loadListener == null) return;
        if (getContext() == null) return;
        loadListener.loadSplash(getContext(), rawRequest, new SplashLoadListener() {
            @Override
            public void onAdShown(Ad ad) {
                AdUtils.reportShow(this, ad);
            }

            @Override
            public void onAdError(int code, String msg, AdRequest2 adRequest) {
                AdUtils.reportError(this, code, msg, adRequest);
            }

            @Override
            public void onSplashLoaded(ISplashAd ad) {
                // Loading alone does not add the splash to onAdLoaded or finish the request; both
                // wait for onSplashShown.
                AbsAdPoolManager.this.onSplashAdLoaded((T) ad);
            }

            @Override
            public void onAdLoadFailed(int code, String msg, AdRequest2 adRequest) {
                // A failure still finishes the request here (unless raw), so a splash that loads
                // but is never shown leaves its request unfinished on this path.
                AbsAdPoolManager.this.onAdFailed(code, msg, adRequest);
                if (!isRawCallBack)
                    onRequestFinished(adRequest.requestToken);                // 请求已经完成
            }

            @Override
            public void onSplashShown(ISplashAd ad) {
                // The splash is reported as loaded and its request finished only once it has been
                // shown.
                List<T> list = new ArrayList<>();
                list.add((T) ad);
                AbsAdPoolManager.this.onAdLoaded(list);

                if (!isRawCallBack)
                    onRequestFinished(ad.getAdInfo().getAdRequest().requestToken);                // 请求已经完成
            }
        });
    }

    /**
     * Reward load through loadRewardAd; isRawCallBack true skips onRequestFinished on both
     * outcomes.
     */
    public void requestRewardAd(AdRequest2 rawRequest, boolean isRawCallBack) {
        AdLoadListener loadListener = createRequest(rawRequest);
        if (loadListener == null) return;
        loadListener.loadRewardAd(getContext(), rawRequest, new RewardAdLoadListener() {
            @Override
            public void onAdShown(Ad ad) {
                AdUtils.reportShow(this, ad);
            }

            @Override
            public void onAdError(int code, String msg, AdRequest2 adRequest) {
                AdUtils.reportError(this, code, msg, adRequest);
            }

            @Override
            public void onRewardAdLoaded(IRewardAd ad) {
                List<T> list = new ArrayList<>();
                list.add((T) ad);
                AbsAdPoolManager.this.onAdLoaded(list);

                if (!isRawCallBack) {
                    onRequestFinished(ad.getAdInfo().getAdRequest().requestToken);                // 请求已经完成
                }
            }

            @Override
            public void onAdLoadFailed(int code, String msg, AdRequest2 adRequest) {
                AbsAdPoolManager.this.onAdFailed(code, msg, adRequest);
                if (!isRawCallBack) {
                    onRequestFinished(adRequest.requestToken);
                }
            }
        });
    }

    /**
     * Same as requestRewardAd, but loads through loadRewardVideo.
     */
    public void requestRewardAdAlt(AdRequest2 rawRequest, boolean isRawCallBack) {
        AdLoadListener loadListener = createRequest(rawRequest);
        if (loadListener == null) return;
        loadListener.loadRewardVideo(getContext(), rawRequest, new RewardAdLoadListener() {
            @Override
            public void onAdShown(Ad ad) {
                AdUtils.reportShow(this, ad);
            }

            @Override
            public void onAdError(int code, String msg, AdRequest2 adRequest) {
                AdUtils.reportError(this, code, msg, adRequest);
            }

            @Override
            public void onRewardAdLoaded(IRewardAd ad) {
                List<T> list = new ArrayList<>();
                list.add((T) ad);
                AbsAdPoolManager.this.onAdLoaded(list);

                if (!isRawCallBack) {
                    onRequestFinished(ad.getAdInfo().getAdRequest().requestToken);                // 请求已经完成
                }
            }

            @Override
            public void onAdLoadFailed(int code, String msg, AdRequest2 adRequest) {
                AbsAdPoolManager.this.onAdFailed(code, msg, adRequest);
                if (!isRawCallBack) {
                    onRequestFinished(adRequest.requestToken);
                }
            }
        });
    }

    /**
     * Builds one RenderLoadListener and hands it to a loader chosen by rawRequest.index. For an
     * index with no matching case, no loader runs, so no callback or onRequestFinished follows.
     */
    public void requestRenderAd(AdRequest2 rawRequest, boolean isRawCallBack) {
        AdLoadListener loadListener = createRequest(rawRequest);
        if (loadListener == null) return;
        RenderLoadListener renderLoadListener = new RenderLoadListener() {
            @Override
            public void onAdShown(Ad ad) {
                AdUtils.reportShow(this, ad);
            }

            @Override
            public void onAdError(int code, String msg, AdRequest2 adRequest) {
                AdUtils.reportError(this, code, msg, adRequest);
            }

            @Override
            public void onLoaded(@NonNull List<NativeAd> response) {
                List<T> list = new ArrayList<>();
                // The double cast through List<?> lets the NativeAd list be copied into a List<T>
                // unchecked; every element must actually be a T.
                list.addAll((List<T>) (List<?>) response);
                AbsAdPoolManager.this.onAdLoaded(list);

                if (!isRawCallBack) {
                    // Takes the token from the first ad, so when isRawCallBack is false an empty
                    // response throws at get(0) after onAdLoaded has already run.
                    onRequestFinished(response.get(0).getAdInfo().getAdRequest().requestToken);                // 请求已经完成
                }
            }

            @Override
            public void onAdLoadFailed(int code, String msg, AdRequest2 adRequest) {
                AbsAdPoolManager.this.onAdFailed(code, msg, adRequest);
                if (!isRawCallBack) {
                    onRequestFinished(adRequest.requestToken);
                }
            }
        };
        // dispatch by the request's render type index
        switch (rawRequest.index) {
            case 62:
                loadListener.loadBanner(getContext(), rawRequest, renderLoadListener);
                break;
            case 63:
                // feed (self-rendered): the partners load feed ads through loadFeedAd
                loadListener.loadFeedAd(getContext(), rawRequest, renderLoadListener);
                break;
            case 66:
                loadListener.loadFeed(getContext(), rawRequest, renderLoadListener);
                break;
            case 61:
                loadListener.loadNative(getContext(), rawRequest, renderLoadListener);
                break;
            case 60:
                loadListener.loadAdList(getContext(), rawRequest, renderLoadListener);
                break;
            case 67:
                loadListener.loadInterstitial(getContext(), rawRequest, renderLoadListener);
                break;
            case 68:
                loadListener.loadAdaptive(getContext(), rawRequest, renderLoadListener);
                break;
            case 70:
                loadListener.loadHalfscreen(getContext(), rawRequest, renderLoadListener);
                break;
        }
    }

    /**
     * Custom load through loadCustom: success arrives through bindRenderer instead of onLoaded,
     * and onRequestFinished always runs after either outcome.
     */
    public void requestPoolAd(AdRequest2 rawRequest) {
        AdLoadListener loadListener = createRequest(rawRequest);
        if (loadListener == null) return;
        loadListener.loadCustom(getContext(), rawRequest, new FloatAdListener() {
            @Override
            public void onAdShown(Ad ad) {
                AdUtils.reportShow(this, ad);
            }

            @Override
            public void onAdError(int code, String msg, AdRequest2 adRequest2) {
                AdUtils.reportError(this, code, msg, adRequest2);

            }

            @Override
            public void bindRenderer(FloatAdResponse floatAd) {
                List<T> list = new ArrayList<>();
                //noinspection unchecked
                list.add((T) floatAd);
                // The float response is passed on as a one-element list, like the other single-ad
                // loads, before the request is finished.
                AbsAdPoolManager.this.onAdLoaded(list);

                onRequestFinished(floatAd.getAdInfo().getAdRequest().requestToken);                // 请求已经完成
            }

            @Override
            public void onAdLoadFailed(int code, String msg, AdRequest2 adRequest2) {
                AbsAdPoolManager.this.onAdFailed(code, msg, adRequest2);
                onRequestFinished(adRequest2.requestToken);                // 请求已经完成
            }
        });
    }
}
