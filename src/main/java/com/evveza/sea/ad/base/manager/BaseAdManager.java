/*
 * Coordinates ad loading for one ad slot: it fetches or accepts a slot config, builds a request
 * adapter whose kind follows the config's mode, and runs rounds for loaders queued by ad type.
 * requestAd queues a LoadEntry in matchList and then either starts a round on the config it
 * already has or fetches one; preLoadAdConfig parks loaders in loadList, which the config callback
 * consumes or clears. startLoading arms a main-looper timeout, and the round ends when the last id
 * in activeRequests finishes or the timeout fires, both ending in stopLoading. A second path
 * schedules a randomly delayed refetch when the reading level changes; it stores the result in
 * pendingConfig, and activateFetchedConfig makes it current.
 */
package com.evveza.sea.ad.base.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import com.gallatec.coroutine.Dispatcher;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.http.base.NewApiListener;
import com.evveza.common.util.Util;
import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.ad.api.AdApi;
import com.evveza.sea.ad.base.cache.ConfigCache;
import com.evveza.sea.ad.base.config.AdConfigResponse;
import com.evveza.sea.ad.base.config.AdContent;
import com.evveza.sea.ad.base.config.AdPageChecker;
import com.evveza.sea.ad.base.handle.AdTask;
import com.evveza.sea.ad.base.manager.adapter.BaseAdapter2;
import com.evveza.sea.ad.base.manager.adapter.OptimizeRequestAdapter;
import com.evveza.sea.ad.base.manager.adapter.PriorityAdapter;
import com.evveza.sea.ad.base.manager.adapter.SequentialAdapter;
import com.evveza.sea.ad.base.manager.adapter.SequentialRequestAdapter;
import com.evveza.sea.ad.base.manager.adapter.SortedRequestAdapter;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.request.base.AdChain;
import com.evveza.sea.ad.base.AdLoadListener;
import com.evveza.sea.ad.reader.IntervalControl;
import com.evveza.sea.ad.utils.AdLogUtils;
import com.evveza.sea.ad.utils.AdUtils;

import app.ad.adapter.BannerAdapter;
import adapter.CardScreenAdapter;
import app.ad.adapter.FeedAdapter;
import app.ad.adapter.FullscreenAdapter;
import adapter.InnerBannerAdapter;
import app.ad.adapter.InsertAdapter;
import adapter.NativeSplashAdapter;
import app.ad.adapter.RenderAdapter;
import app.ad.adapter.RenderBannerAdapter;
import app.ad.adapter.RenderCardAdapter;
import app.ad.adapter.RenderDrawAdapter;
import app.ad.adapter.RenderFeedAdapter;
import app.ad.adapter.RenderNativeAdapter;
import app.ad.adapter.RenderSlotAdapter;
import app.ad.adapter.RewardAdapter;
import app.ad.adapter.SplashAdapter;
import app.ad.adapter.TemplateAdapter;
import ads.BaseAd;
import candidate.AdCandidate;
import lint.LintSuppress;
import app.ad.AdKvStore;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * @Description:  广告管理类
 */
public abstract class BaseAdManager <T extends ad.core.AdInfo> {



    static final String TAG = "YYManager";

    /** 当前广告词条 */
    public LoadEntry<T> currentEntry;
    /** 广告位 */
    public int adSlotId;
    /** 重新拉取配置完成标记 */
    public boolean configRefreshed;

    /** 广告位是否正在加载配置 */
    private boolean loadingConfig;
    /** 是否重新拉取配置 */
    private boolean needRetryConfig;
    /** 重试次数 */
    private int retryCount;
    /** 重试开关 */
    private boolean retryEnabled;
    /**
     * 配置层级 level
     * -1 初始层级
     * -2 重新分层，拉取配置
     */
    private int readLevel = -1;


    /** 广告加载列表 */
    public final LinkedHashMap<Integer, LoadEntry<T>> loadList = new LinkedHashMap<>();
    /** 广告匹配列表 */
    public final LinkedHashMap<Integer, LoadEntry<T>> matchList = new LinkedHashMap<>();
    /** 进行中的请求标识 */
    final List<String> activeRequests = new ArrayList<>();
    /** 当前请求是否进行中 */
    public boolean requestPending = false;
    /** 是否正在加载 */
    boolean loading = false;
    final int maxLoadCount = 5;

    /**
     * Default only; requestAd overwrites it with task.retryTimes on every call before logging it.
     */
    protected int requestStrategy = 3;

    /** 分层逻辑对象 */
    public IntervalControl readerAdController = new IntervalControl();
    /** 广告管理器监听 */
    protected final List<AdListener> listeners = new ArrayList<>();
    /** 主线程 Handler */
    public Handler handler;

    /** 广告适配器 */
    protected BaseAdapter2 adapter;
    /** 广告适配器 名 */
    protected String adapterName;
    /** 暂停加载标识 */
    protected boolean suspended;
    /** 当前广告配置 */
    public AdPageChecker currentConfig;
    /** 待处理的广告配置 */
    public AdPageChecker pendingConfig;
    /** 配置版本，每次启用新配置加一 */
    public int configVersion;
    /** 上下文保持 */
    private WeakReference<Context> contextRef;

    /**
     * The handler is created here so that scheduleTimeout, cancelTimeout and reset can use it from
     * the first call on.
     */
    public BaseAdManager() {
        initHandler();
    }

    @LintSuppress("HandlerLeak")
    private void initHandler() {
        // Bound to the main looper, so a timeout message runs onRequestTimeout on the main thread
        // whichever thread queued it. Messages with any other what are ignored.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                if (msg.what == MSG_TIMEOUT) {
                    onRequestTimeout();
                }
            }
        };
    }

    /**
     * The what code that scheduleTimeout posts; cancelTimeout removes every message on the
     * handler, not just this one.
     */
    static final int MSG_TIMEOUT = 5;

    /**
     * 广告管理器响应事件
     * */
    public abstract void onLoadError(int code, String msg);
    public abstract void onConfigReady(boolean isNew);
    public abstract int getPoolSize();
    public abstract void onAdReplaced(T last, T ad);

    /**
     * Orders higher priority first, because the difference is taken as o2 minus o1: priorities 5
     * and 3 give 3 - 5 = -2, so the priority-5 ad sorts first. On equal priority, the smaller
     * createTime (the older ad) comes first.
     */
    private static int compareByPriority(ad.core.AdInfo o1, ad.core.AdInfo o2) {
        int priorityDiff = o2.getAdInfo().getPriority() - o1.getAdInfo().getPriority();
        if (priorityDiff == 0) {
            return Long.compare(o1.getAdInfo().getCreateTime(), o2.getAdInfo().getCreateTime());
        }
        return priorityDiff;
    }

    /**
     * Same priority order as compareByPriority, but ties put the newer ad first: create times 100
     * and 200 give compare(200, 100) > 0, so the ad created at 200 sorts before the one created at
     * 100.
     */
    private static int compareByPriorityReversed(ad.core.AdInfo o1, ad.core.AdInfo o2) {
        int priorityDiff = o2.getAdInfo().getPriority() - o1.getAdInfo().getPriority();
        if (priorityDiff == 0) {
            return Long.compare(o2.getAdInfo().getCreateTime(), o1.getAdInfo().getCreateTime());
        }
        return priorityDiff;
    }

    public void removeListener(AdListener listener) {
        // ArrayList.remove drops only the first matching occurrence, so a listener added twice
        // must be removed twice.
        listeners.remove(listener);
    }

    public void addListener(AdListener listener) {
        listeners.add(listener);
    }

    /**
     * 请求超时时间
     * */
    public int getTimeoutMs() {
        // Read on every scheduleTimeout call, so a subclass can override it to change how long a
        // round may run.
        return 5000;
    }

    /**
     * 是否有广告可加载了
     * */
    public boolean isConfigAvailable() {
        // Looks only at currentConfig; a pending config does not count. requestAd uses this check
        // to decide whether it can skip the network fetch.
        if (currentConfig != null && currentConfig.hasAdContent()) {
            return true;
        }
        return false;
    }

    public boolean hasAnyConfigReady() {
        // Checks the pending config first, then the current one; true if either has ad content.
        if (pendingConfig != null && pendingConfig.hasAdContent()) {
            return true;
        }
        if (currentConfig != null && currentConfig.hasAdContent()) {
            return true;
        }
        return false;
    }

    /**
     * scheduleLoadDelayed ignores a level equal to readLevel, so setting it here suppresses a
     * refetch for that same level.
     */
    public void setReadLevel(int level) {
        if (AdSdk.requestConfig.debugEnabled) {
            Log.d("CheckReadTimeInfo", "处理广告池666分层逻辑匹配上，初始化层级Level设置阅读层级: " + level);
        }
        this.readLevel = level;
    }

    public boolean hasMatchedSlot(int adType) {
        // Keys are ad types, and putMatchEntry replaces an entry with the same type, so this
        // reports at most one waiting entry per type.
        return matchList.containsKey(adType);
    }

    public boolean isAdapterReady() {
        // True only when an adapter exists and it reports isPaused(); with no adapter the result
        // is false.
        return adapter != null && adapter.isPaused();
    }

    public boolean isPendingConfig() {
        return requestPending;
    }

    public boolean needsRedirect() {
        // fetchConfigAndLoad uses this to choose between starting a round through the adapter and
        // handing the load straight to the first queued loader.
        if (currentConfig == null) return false;
        return currentConfig.isDlPopupShown();
    }

    public boolean isLayeredReader() {
        if (currentConfig == null) return false;
        // True when the config's adPosition is 1; false when there is no config.
        return currentConfig.adConfig.adPosition == 1;
    }

    /**
     * 开始广告拉取任务
     * @Param task 广告请求任务类
     * */
    public void startLoading(AdTask task) {
        // While loading is true, requestAd only queues and starts nothing. The timeout replaces
        // any earlier one, and requestPending stays set until clearRequestPending.
        loading = true;
        scheduleTimeout();
        markRequestPending();
    }

    public void stopLoading() {
        // Removes every pending message on the handler, including a queued timeout. requestPending
        // is left as it is.
        loading = false;
        cancelTimeout();
    }


    public boolean hasNoWaitingSlots() {
        // True when no entries wait in matchList.
        return matchList.size() <= 0;
    }

    public void onRequestPrepared(AdRequest2 request) {}


    /**
     * 开始加载流程
     * */
    public void requestAd(Context context, AdTask task, boolean isWaitConfig, AdLoader<T> adLoader) {
        // The context is held weakly. startFirstRound quits when contextRef is null, and reset
        // nulls it, so after a reset nothing starts until requestAd runs again.
        this.contextRef = new WeakReference<>(context);
        this.requestStrategy = task.retryTimes;

        if (AdSdk.requestConfig.debugEnabled) {
            Log.d(TAG, "在等待队列中添加广告位: " + task.adType + " 请求策略: " + requestStrategy + " 是否正在加载广告: " + loading + " 是否正在加载配置: " + loadingConfig);
        }
        // Hook runs before the entry is queued, so a subclass sees the task before any loading
        // decision.
        onBeforeLoad(task);

        // LinkedHashMap.put on an existing ad type replaces the loader but keeps the entry's
        // original position, so a repeated request does not move to the back of the queue.
        putMatchEntry(task.adType, adLoader, task, isWaitConfig);

        // When a round or a config fetch is already running, the entry just stays queued for a
        // later startFirstRound or the fetch callback.
        if (!loading && !loadingConfig) {
            // Only non-bidding tasks reuse the config already held. Bidding tasks always fetch, so
            // the callback can build a fresh adapter through createAndStartAdapter.
            if (isConfigAvailable() && !task.isBidding()) {
                if (AdSdk.requestConfig.debugEnabled) {
                    Log.d(TAG, "开始请求广告: ");
                }
                // Builds an adapter only if none exists yet; startFirstRound then starts it.
                applyPendingConfig();
                startFirstRound();
            } else {
                fetchConfigAndLoad(context, task, false);
            }
        }
    }

    public void reset() {
        // Clears this manager's handler messages, including a pending timeout, as well as both
        // queues and the active ids. currentConfig, pendingConfig, the adapter, requestPending and
        // loadingConfig are left untouched, and a refetch already posted on YYHandler still runs.
        handler.removeCallbacksAndMessages(null);
        clearLoadedSlots();
        clearMatchList();
        clearActiveRequests();
        // Back to the initial level, so the next scheduleLoadDelayed with any other level is not
        // dropped as a repeat.
        readLevel = -1;
        needRetryConfig = false;
        loading = false;
        currentEntry = null;
        contextRef = null;
    }

    public void onBeforeLoad(AdTask task) {}

    public void preLoadAdConfig(Context context, AdTask task, boolean addToLoadList, AdLoader adLoader) {
        // With isWaitConfig true the fetch callback never starts a round: it clears loadList, or
        // on the redirect path hands the first loadList entry to its loader.
        if (addToLoadList) {
            addToLoadList(task.adType, adLoader, task);
        }
        fetchConfigAndLoad(context, task, true);
    }

    protected Context getContext() {
        // Null when no context was given, after reset, or once the context has been garbage
        // collected.
        if (contextRef != null) return contextRef.get();
        return null;
    }

    protected void fetchConfigAndLoad(Context context, AdTask task, boolean isWaitConfig) {
        // Only one fetch runs at a time. A caller arriving meanwhile returns at once, and its
        // entry waits in the queue for the running fetch's callback.
        if (loadingConfig) {
            return;
        }
        // Set before the async call and cleared on each path through both callbacks, so requestAd
        // holds back while a fetch is in flight.
        loadingConfig = true;
        AdApi.requestAdConfig(adSlotId, task.count, task.position, task.extraParam, new NewApiListener<AdConfigResponse>() {
            @Override
            public void onSuccess(AdConfigResponse response) {
                if (response == null) {
                    if (AdSdk.requestConfig.debugEnabled) {
                        Log.i(TAG, "服务器返回配置为空 广告位: " + adSlotId);
                    }
                    loadingConfig = false;
                    // For slot 1 a null response also removes the cached config asynchronously.
                    if (adSlotId == 1) {
                        ConfigCache.getInstance().removeConfigAsync(context, adSlotId);
                    }

                    // A waiting preload just drops its loadList entries; a normal request reports
                    // 20011 through onLoadError instead.
                    if (isWaitConfig) {
                        clearLoadedSlots();
                    } else {
                        onLoadError(20011, "配置为Null: " + adSlotId);
                    }
                    return;
                }

                if (AdSdk.requestConfig.debugEnabled) {
                    Log.i(TAG, "服务器返回配置 广告位: " + adSlotId + " 使用配置: " + response.siteCfgId);
                }

                // The new config replaces the current one right away. In the non-bidding path
                // below, applyPendingConfig keeps an adapter built from an earlier config, while
                // bidding rebuilds the adapter from this one.
                currentConfig = new AdPageChecker(response);

                // Cached before onConfigReady(true), so subclasses reacting to the new config find
                // it already stored.
                ConfigCache.getInstance().putConfig(context, adSlotId, response);

                onConfigReady(true);

                if (!needsRedirect()) {
                    if (AdSdk.requestConfig.debugEnabled) {
                        Log.i(TAG, "服务器返回配置 不需要重定向的情况下 preLoadAdConfig: " + isWaitConfig);
                    }
                    // 开始加载广告
                    if (!isWaitConfig) {
                        if (task.isBidding()) {
                            // Replaces and starts the adapter; startFirstRound below calls start()
                            // on it again as part of its own round setup.
                            createAndStartAdapter();
                        } else {
                            applyPendingConfig();
                        }
                        startFirstRound();
                    } else {
                        // Preload mode only wanted the config, so its waiting loaders are
                        // discarded here without loading.
                        clearLoadedSlots();
                    }
                } else {
                    if (AdSdk.requestConfig.debugEnabled) {
                        Log.i(TAG, "服务器返回配置 需要重定向的情况下: ");
                    }
                    // Redirect path skips the adapter entirely. In wait mode the first loadList
                    // entry is taken and removed; otherwise the first matchList entry is only read
                    // and stays queued.
                    Map.Entry<Integer, LoadEntry<T>> entry;
                    if (isWaitConfig) {
                        entry = pollLoadEntry(true);
                    } else {
                        entry = pollMatchEntry(false);
                    }
                    if (entry != null) {
                        entry.getValue().loader.startLoad(context, isWaitConfig, false);
                    }
                }

                // Cleared only after onConfigReady and startFirstRound have returned, so any
                // requestAd they trigger merely queues its entry.
                loadingConfig = false;
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // Only preload mode drops its waiting loaders; matchList entries remain queued for
                // a later attempt.
                if (isWaitConfig) {
                    clearLoadedSlots();
                }
                loadingConfig = false;
                onLoadError(20000, "代码位: " + adSlotId + "onFailure: " + errorCode + " msg: " + errorMsg);
            }
        });
    }

    public Map.Entry<Integer, LoadEntry<T>> pollMatchEntry(boolean remove) {
        // Returns the oldest-inserted entry. With remove false this is a peek, so repeated calls
        // return the same entry until something removes it.
        if (matchList.size() <= 0) return null;
        YYLog.logE(TAG, "待匹配列表---- " + matchList.keySet());
        synchronized (matchList) {
            Iterator<Map.Entry<Integer, LoadEntry<T>>> iterator = matchList.entrySet().iterator();
            if (iterator.hasNext()) {
                Map.Entry<Integer, LoadEntry<T>> e = iterator.next();
                if (remove) iterator.remove();
                return e;
            }
            return null;
        }
    }

    public void onLoadFinished() {}


    /**
     * This returns a new list, which is empty when there is no adapter. The adapter hands out
     * AdCandidate entries, the most specific config type, so the list may be read as any of the
     * config names callers use (AdConfigItem, AdSlotConfig, AdConfig, AdContent).
     */
    @SuppressWarnings("unchecked")
    public <C extends AdContent> List<C> getAdConfigs(int count) {
        // Pulls the next count ads for this slot from the adapter. The cast is unchecked, so a C
        // that does not match the real elements only fails later, with ClassCastException where an
        // element is used.
        List<AdContent> list = new ArrayList<>();
        if (adapter != null) {
            list.addAll(adapter.nextAds(count, adSlotId));
        }
        return (List<C>) list;
    }

    public void addToLoadList(int adType, AdLoader<T> loader, AdTask task) {
        // Same ad type replaces the earlier entry; loadList entries are always stored with the
        // wait flag false.
        synchronized (loadList) {
            LoadEntry<T> entry = new LoadEntry<>(loader, task, false);
            loadList.put(adType, entry);
        }
    }

    public void removeInvalidAds(List<T> ads) {
        // Same removal, with null passed to onAdReplaced as the replacement.
        removeInvalidAds(ads, null);
    }

    public void removeInvalidAds(List<T> ads, T firstValidAd) {
        // Removes through the iterator to avoid ConcurrentModificationException. For example, [a
        // valid, b invalid, c invalid] calls onAdReplaced(b, first) and onAdReplaced(c, first),
        // leaving [a].
        Iterator<T> iterator = ads.iterator();
        while (iterator.hasNext()) {
            T ad = iterator.next();
            if (!ad.isValid()) {
                onAdReplaced(ad, firstValidAd);
                iterator.remove();
            }
        }
    }

    public void markRequestPending() {
        // Only clearRequestPending resets it; stopLoading and reset leave it set.
        this.requestPending = true;
    }

    public void onRequestFinished(String requestId) {
        // Unknown ids are ignored, so a repeated finish for the same id cannot stop a round twice.
        // Because of ArrayList semantics, an id added twice needs two finishes.
        synchronized (activeRequests) {
            if (activeRequests.contains(requestId)) {
                activeRequests.remove(requestId);
                if (activeRequests.isEmpty()) {
                    // 全部请求结束，停止本轮加载
                    if (AdUtils.isMainThread()) {
                        // On the main thread stopAsyncOnRelease is passed with Dispatcher.IO to
                        // Coroutines.post instead of calling stopLoading directly.
                        com.gallatec.coroutine.handler.Coroutines.post(Dispatcher.IO, this::stopAsyncOnRelease);
                    } else {
                        // Off the main thread the round is stopped inline, while the
                        // activeRequests lock is still held.
                        try {
                            stopLoading();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    public void onResume() {}

    public void clearRequestPending() {
        requestPending = false;
    }

    public void updateConfig(AdConfigResponse config) {
        // If building the checker throws, the exception is printed and currentConfig stays
        // unchanged. When an adapter already exists it keeps the old config, because
        // applyPendingConfig builds only when none exists.
        try {
            this.currentConfig = new AdPageChecker(config);
            applyPendingConfig();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateConfigFromJson(String json) {
        // Same as updateConfig, but parses with Gson first; a parse error leaves currentConfig
        // unchanged.
        try {
            this.currentConfig = new AdPageChecker(Util.Gson.fromJson(json, AdConfigResponse.class));
            applyPendingConfig();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSuspended(boolean suspended) {
        // Only gates startFirstRound; a round already running is not stopped.
        this.suspended = suspended;
    }

    public void scheduleLoadDelayed(AdTask task, int level, int time) {
        if (AdSdk.requestConfig.debugEnabled && currentConfig != null) {
            Log.d("CheckReadTimeInfo", "处理广告池666分层逻辑匹配上，是否支持分层逻辑 isUnSupportRtl: " + currentConfig.hasSensitivity() +  " rtlSwitch: " + currentConfig.adConfig.rtlSwitch);
        }
        // No refetch without a current config, or when the config reports hasSensitivity().
        if (currentConfig == null || currentConfig.hasSensitivity()) {
            return;
        }

        // Only a change of level schedules a refetch. After a failed refetch, readLevel is set to
        // -2, so a retry at the same level is not dropped here.
        if (readLevel == level) {
            return;
        }
        readLevel = level;

        // A fresh level change resets the retry budget. A retry after a failure (needRetryConfig
        // true) keeps the count, so failures add up to the limit of two.
        if (!needRetryConfig) {
            retryCount = 0;
            retryEnabled = true;
        }
        Random random = new Random();
        // The delay is uniform in milliseconds over time minutes, or 3 minutes when time is 0,
        // plus 1. For time = 2, nextInt(120000) gives 0..119999, so the delay is 1..120000 ms. A
        // negative time makes nextInt throw IllegalArgumentException.
        int num = time != 0 ? random.nextInt(time * 60 * 1000) : random.nextInt(3 * 60 * 1000);
        long s = num + 1L;

        if (AdSdk.requestConfig.debugEnabled) {
            Log.d("CheckReadTimeInfo", "处理广告池666分层逻辑匹配上，延迟时间 time: " + s + "毫秒 是否失败重新加载配置: " + needRetryConfig);
        }
        needRetryConfig = false;
        // Posted on the shared YYHandler, so reset and cancelTimeout, which clear only this
        // manager's handler, do not cancel it.
        YYHandler.getInstance().weakHandler.postDelayed(() -> {
            refetchConfigOnce(task);
        }, s);
    }

    private void refetchConfig(AdTask task) {
        // Disabled after a success or after the second failure; only a fresh level change in
        // scheduleLoadDelayed turns it back on.
        if (!retryEnabled) return;
        AdApi.requestAdConfig(adSlotId, task.count, task.position, task.extraParam,
                new NewApiListener<AdConfigResponse>() {
                    @Override
                    public void onSuccess(AdConfigResponse response) {
                        if (response == null) {
                            if (AdSdk.requestConfig.debugEnabled) {
                                Log.i("CheckReadTimeInfo", "阅读分层，拉取广告配置: 服务器返回配置NULL 广告位: " + adSlotId);
                            }
                            // First failure: count 1, readLevel -2 and needRetryConfig set, so the
                            // next scheduleLoadDelayed passes and keeps the count. Second failure:
                            // count 2 and retries are off; readLevel keeps the last level, so that
                            // level is then ignored.
                            retryCount++;
                            if (retryCount >= 2) {
                                retryEnabled = false;
                            } else {
                                readLevel = -2;
                                needRetryConfig = true;
                            }
                            onLoadError(20011, "重新拉取广告配置: 配置为Null: " + adSlotId);
                            return;
                        }
                        if (AdSdk.requestConfig.debugEnabled) {
                            Log.i("CheckReadTimeInfo", "阅读分层，拉取广告配置: 服务器返回配置 广告位: " + adSlotId + " 使用配置ID: " + response.siteCfgId);
                        }
                        retryEnabled = false;

                        // Only stored as pending; nothing changes for loading until
                        // activateFetchedConfig swaps it in.
                        pendingConfig = new AdPageChecker(response);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        if (AdSdk.requestConfig.debugEnabled) {
                            Log.i("CheckReadTimeInfo", "阅读分层，拉取广告配置: 服务器返回配置错误 广告位: " + adSlotId + "onFailure: " + errorCode + " msg: " + errorMsg);
                        }
                        retryCount++;
                        if (retryCount >= 2) {
                            retryEnabled = false;
                        } else {
                            readLevel = -2;
                            needRetryConfig = true;
                        }
                        onLoadError(20000, "重新拉取广告配置: 代码位: " + adSlotId + "onFailure: " + errorCode + " msg: " + errorMsg);
                    }
                });
    }

    private void refetchConfigOnce(AdTask task) {
        refetchConfig(task);
    }

    public void requestConfig(int trigger, int source) {
        // Builds a one-off task from trigger and source, then fetches without the loadingConfig
        // guard that fetchConfigAndLoad uses.
        AdTask newTask = new AdTask.Builder()
                .setPosition(trigger)
                .setExtraParam(source)
        .setRetry(adSlotId)
        .build();
        fetchConfigFromServer(newTask);
    }

    public void fetchConfigFromServer(AdTask task) {
        AdApi.requestAdConfig(adSlotId, task.count, task.position, task.extraParam,
                new NewApiListener<AdConfigResponse>() {
                    @Override
                    public void onSuccess(AdConfigResponse response) {
                        if (response == null) {
                            onLoadError(20011, "重新拉取广告配置: 配置为Null: " + adSlotId);
                            // An empty-response checker is stored as pending, so getActiveConfig
                            // returns it rather than the current config.
                            pendingConfig = new AdPageChecker(new AdConfigResponse());
                            return;
                        }

                        if (AdSdk.requestConfig.debugEnabled) {
                            Log.i(TAG, "重新拉取广告配置: 服务器返回配置 广告位: " + adSlotId + " 使用配置: " + response.siteCfgId + " siteId: " + adSlotId + " poolSwitch: " + response.poolSwitch + describeConfig(response));
                        }

                        pendingConfig = new AdPageChecker(response);
                        configRefreshed = true;

                        // A fetched config becomes active at once only when there is no current
                        // config; otherwise it waits for an explicit activateFetchedConfig call.
                        if (currentConfig == null) {
                            activateFetchedConfig();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        onLoadError(20000, "重新拉取广告配置: 代码位: " + adSlotId + "onFailure: " + errorCode + " msg: " + errorMsg);
                    }
                });
    }

    public void activateFetchedConfig() {
        // Because pendingConfig is cleared at the end, a second call without a new fetch does
        // nothing.
        if (pendingConfig == null) {
            return;
        }
        if (AdSdk.requestConfig.debugEnabled) {
            Log.i("CheckReadTimeInfo", "开始加载一轮广告，检测阅读分层配置是否有值 adContentListNew: " + pendingConfig.adConfig);
        }
        if (AdSdk.requestConfig.debugEnabled) {
            Log.i("CheckReadTimeInfo", "开始加载一轮广告，使用新版广告配置 广告位: " + adSlotId + " 广告配置ID: " + pendingConfig.adConfig.siteCfgId);
        }
        currentConfig = pendingConfig;
        configVersion++;
        // onConfigReady(false) runs while the old adapter is still in place; the adapter is
        // rebuilt from the new config right after.
        onConfigReady(false);
        createAndStartAdapter();
        pendingConfig = null;
        if (AdSdk.requestConfig.debugEnabled) {
            Log.i("CheckReadTimeInfo", "开始加载一轮广告 使用广告配置: " + currentConfig.adConfig.siteCfgId + " 广告位: " + adSlotId);
        }
        // 广告池666同步分层配置
        if (adSlotId == 666) {
            readerAdController.updateConfig(currentConfig);
        }
    }

    private String describeConfig(AdConfigResponse response) {
        // Produces the count followed by fromCache：vendor pairs, e.g. two entries give " 广告位数量：2
        // 广告厂商列表：[true：x, false：y]"; empty when adContentList is null.
        StringBuilder sb = new StringBuilder();
        if (response.adContentList != null) {
            sb.append(" 广告位数量：").append(response.adContentList.size());
            String[] provs = new String[response.adContentList.size()];
            for (int i = 0; i < response.adContentList.size(); i++) {
                provs[i] = response.adContentList.get(i).fromCache + "：" + response.adContentList.get(i).vendor;
            }
            sb.append(" 广告厂商列表：").append(Arrays.toString(provs));
        }
        return sb.toString();
    }

    private void cancelTimeout() {
        handler.removeCallbacksAndMessages(null);
    }

    protected void scheduleTimeout() {
        // Cancelling first keeps at most one timeout pending; a new round pushes the deadline out
        // by a full getTimeoutMs.
        cancelTimeout();
        Message msg = Message.obtain();
        msg.what = MSG_TIMEOUT;
        handler.sendMessageDelayed(msg, getTimeoutMs());
    }

    private BaseAdapter2 createAdapter(AdPageChecker config) {
        // The first-splash path keeps the default ads and skips both removeInvalidAds and the mode
        // switch. A null config throws NullPointerException here or below.
        if (adSlotId == 1 && AdKvStore.isFirstSplashLoad() && config.hasDefaultAds()) {
            return new SortedRequestAdapter(adSlotId, config.adConfig.adContentList, config.adConfig.defaultAdContentList);
        }

        // Filters the config in place before the mode picks an adapter, so later readers of this
        // config see the filtered list.
        config.removeInvalidAds();
        AdConfigResponse adConfig = config.adConfig;
        // Mode 4 uses the pool count with a floor of 1: a missing poolConfig or count 0 becomes 1,
        // and count 3 stays 3. Modes 3 and 2 each get their own adapter; any other value falls
        // through to SequentialAdapter.
        if (adConfig.adMode == 4) {
            int reqCount = adConfig.poolConfig != null ? adConfig.poolConfig.count : 0;
            if (reqCount <= 0) reqCount = 1;
            if (AdSdk.requestConfig.debugEnabled) {
                YYLog.logD(TAG, "降请求'6666'模式 广告位: " + adSlotId);
            }
            return new OptimizeRequestAdapter(adSlotId, adConfig.adContentList, adConfig.defaultAdContentList, reqCount);
        } else if (adConfig.adMode == 3) {
            if (AdSdk.requestConfig.debugEnabled) {
                YYLog.logD(TAG, "并发模式 广告位: " + adSlotId);
            }
            return new PriorityAdapter(adSlotId, adConfig.adContentList, adConfig.defaultAdContentList);
        } else if (adConfig.adMode == 2) {
            if (AdSdk.requestConfig.debugEnabled) {
                YYLog.logD(TAG, "优先级模式 广告位: " + adSlotId);
            }
            return new SequentialRequestAdapter(adSlotId, adConfig.adContentList, adConfig.defaultAdContentList);
        } else {
            if (AdSdk.requestConfig.debugEnabled) {
                YYLog.logD(TAG, "轮播模式 广告位: " + adSlotId);
            }
            return new SequentialAdapter(adSlotId, adConfig.adContentList, adConfig.defaultAdContentList);
        }
    }

    private void applyPendingConfig() {
        // Keeps an existing adapter even after the config changes, and does not start it;
        // startFirstRound does that.
        if (adapter == null && currentConfig != null) {
            adapter = createAdapter(currentConfig);
            updateAdapterName();
        }
    }

    public void createAndStartAdapter() {
        // Always replaces the adapter and requires a non-null currentConfig.
        adapter = createAdapter(currentConfig);
        updateAdapterName();
        adapter.start();
    }

    private void stopAsync() {
        // Wrapper posted to the IO dispatcher by onRequestTimeout; failures are printed, not
        // rethrown.
        try {
            stopLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopAsyncOnRelease() {
        // Same as stopAsync, posted by onRequestFinished.
        try {
            stopLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void restartLoading() {
        // Runs 300 ms after a round starts. If currentEntry was cleared in between, no timeout is
        // armed and loading stays false.
        try {
            if (currentEntry != null) {
                startLoading(currentEntry.task);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startFirstRound() {
        // A suspended manager does not even start the adapter.
        if (suspended) return;

        if (adapter != null) adapter.start();

        // A peek: the entry stays queued, so the same entry leads each round until a loader or the
        // empty-config branch removes it.
        Map.Entry<Integer, LoadEntry<T>> entry = pollMatchEntry(false);
        if (AdSdk.requestConfig.debugEnabled) {
            AdLogUtils.debugAll(new String[]{TAG, getAdapterName()}, "开始加载广告（一轮） entry: " + entry);
        }
        // No context or nothing queued ends the round before it starts and forgets the previous
        // entry.
        if (contextRef == null || entry == null) {
            currentEntry = null;
            return;
        }
        // With an empty ad list only the head entry is removed and told 20012; the other queued
        // entries remain for a later round.
        if (currentConfig.isAdListEmpty()) {
            pollMatchEntry(true).getValue().loader.reportError(20012, "ad config invalid");
            return;
        }
        currentEntry = entry.getValue();
        if (AdSdk.requestConfig.debugEnabled) {
            AdLogUtils.debugAll(new String[]{TAG}, "\n");
            AdLogUtils.debugAll(new String[]{TAG}, "*************************************************************************************************************");
            AdLogUtils.debugAll(new String[]{TAG}, "                                                                                                            \u2193");
            AdLogUtils.debugAll(new String[]{TAG, getAdapterName()}, "开始加载广告（一轮） siteId: " + currentEntry.task.adType + " 配置id: " + currentConfig.adConfig.siteCfgId);
        }
        try {
            if (currentEntry != null) onSlotReady(currentEntry.task);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // loading becomes true only when restartLoading runs on the IO dispatcher, so requestAd
        // calls in those 300 ms do not find loading set.
        com.gallatec.coroutine.handler.Coroutines.postDelayed(Dispatcher.IO, this::restartLoading, 300L);
    }

    public void onSlotReady(AdTask task) {}

    public void enqueueMatchedLoad(int adType, AdLoader<T> loader, AdTask task) {
        // Queues exactly as requestAd does but starts no load and no config fetch.
        putMatchEntry(adType, loader, task, false);
    }

    public void putMatchEntry(int code, AdLoader<T> loader, AdTask task, boolean isWaitConfig) {
        // Same ad type replaces the earlier loader while keeping its queue position.
        synchronized (matchList) {
            LoadEntry<T> entry = new LoadEntry<>(loader, task, isWaitConfig);
            matchList.put(code, entry);
        }
    }

    /**
     * This sorts by priority descending with older ads first on ties.
     */
    public void sortByPriority(List<T> ads) {
        // For example, priorities [1, 5, 5] with create times 100 and 200 on the fives sort to
        // 5@100, 5@200, 1.
        Collections.sort(ads, (a, b) -> compareByPriority(a, b));
    }

    public void sortByPriorityNewestFirst(List<T> ads) {
        // The same input sorts to 5@200, 5@100, 1.
        Collections.sort(ads, (a, b) -> compareByPriorityReversed(a, b));
    }

    /**
     * The page rule of the active config: ads start at page firstShowPage (1-based) of the book's
     * first chapter (chapter n has the id bookId + n) and may show on any page after it. Without a config every page is accepted.
     */
    public boolean shouldAcceptAd(int pageIndex, int chapterCount, int pageCount) {
        // With firstShowPage 3 on the only chapter, pageIndex 1 gives 2 >= 3, which is false, and
        // pageIndex 2 is accepted. Any chapterCount above 1, or firstShowPage 0, accepts every
        // page.
        if (currentConfig == null) return true;
        int first = currentConfig.adConfig.firstShowPage;
        return first <= 0 || chapterCount > 1 || pageIndex + 1 >= first;
    }

    public boolean shouldAcceptAd(boolean isFinalAd, int finalPriority, AdCandidate ad) {
        // The base class accepts every candidate.
        return true;
    }

    public void resetConfigAndAdapter() {
        // pendingConfig is kept, so a later activateFetchedConfig can still restore a config and
        // adapter.
        currentConfig = null;
        adapter = null;
        updateAdapterName();
    }

    public void clearLoadedSlots() {
        // Waiting preload loaders are dropped without any callback to them.
        loadList.clear();
    }

    public void clearMatchList() {
        matchList.clear();
    }

    public Map.Entry<Integer, LoadEntry<T>> pollLoadEntry(boolean remove) {
        // Same peek or take as pollMatchEntry, applied to the preload queue.
        if (loadList.size() <= 0) return null;
        synchronized (loadList) {
            Iterator<Map.Entry<Integer, LoadEntry<T>>> iterator = loadList.entrySet().iterator();
            if (iterator.hasNext()) {
                Map.Entry<Integer, LoadEntry<T>> e = iterator.next();
                if (remove) iterator.remove();
                return e;
            }
            return null;
        }
    }

    public AdChain createRequest(AdRequest2 request) {
        // This local shadows the adapter field; the method never touches the manager's adapter.
        AdChain adapter = null;

        // Indexes 16 and 18 share TemplateAdapter. An unlisted index returns null and gets no
        // partner.
        switch (request.index) {
            case 10:
                adapter = new SplashAdapter();
                break;
            case 11:
                adapter = new RewardAdapter();
                break;
            case 12:
                adapter = new FullscreenAdapter();
                break;
            case 13:
                adapter = new InsertAdapter();
                break;
            case 14:
                adapter = new BannerAdapter();
                break;
            case 15:
                adapter = new InnerBannerAdapter();
                break;
            case 17:
                adapter = new CardScreenAdapter();
                break;
            case 16:
            case 18:
                adapter = new TemplateAdapter();
                break;
            case 60:
                adapter = new RenderBannerAdapter();
                break;
            case 61:
                adapter = new RenderSlotAdapter();
                break;
            case 62:
                adapter = new RenderFeedAdapter();
                break;
            case 63:
                adapter = new NativeSplashAdapter();
                break;
            case 66:
                adapter = new RenderCardAdapter();
                break;
            case 67:
                adapter = new RenderAdapter();
                break;
            case 68:
                adapter = new RenderNativeAdapter();
                break;
            case 69:
                adapter = new FeedAdapter();
                break;
            case 70:
                adapter = new RenderDrawAdapter();
                break;
        }

        if (adapter != null) {
            // Links the chain head to the partner chosen by the config's cp and appKey.
            adapter.setNext(AdSdk.getPartnerManager().getPartner(
                    request.adConfig.config.cp,
                    request.adConfig.config.appKey));
        }
        return adapter;
    }

    public BaseAd getDefaultAd() {
        // The base class supplies no fallback ad.
        return null;
    }

    public String getAdapterName() {
        return adapterName;
    }

    public void updateAdapterName() {
        if (adapter == null) {
            // Placeholder name used in logs while no adapter exists.
            adapterName = "AdapterName";
        } else {
            adapterName = adapter.getClass().getSimpleName();
        }
    }

    public T pickValidAd(List<T> ads) {
        // Prefers the first valid ad. If none is valid, the first element is returned anyway, and
        // an empty list gives null: [x invalid, y valid] gives y, while [x invalid] gives x.
        T ad = null;
        for (T a : ads) {
            if (a.isValid()) { ad = a; break; }
        }
        if (ad == null && ads.size() > 0) ad = ads.get(0);
        return ad;
    }

    public int getAdapterType() {
        // Checks run in this order, so the first matching instanceof decides. The codes follow
        // createAdapter's modes 4, 3 and 2, with 1 for SequentialAdapter, 101 for the first-splash
        // adapter, and 0 for none.
        if (adapter == null) return 0;
        if (adapter instanceof SortedRequestAdapter) return 101;
        if (adapter instanceof OptimizeRequestAdapter) return 4;
        if (adapter instanceof PriorityAdapter) return 3;
        if (adapter instanceof SequentialAdapter) return 1;
        if (adapter instanceof SequentialRequestAdapter) return 2;
        return 0;
    }

    public void setAdSlotId(int adSlotId) {
        this.adSlotId = adSlotId;
    }

    public AdPageChecker getActiveConfig() {
        // A fetched but not yet activated config takes precedence.
        return pendingConfig != null ? pendingConfig : currentConfig;
    }

    public void resetAdapterIfNeeded() {
        // Only the first-splash adapter is rebuilt. createAdapter re-checks its conditions, so
        // once they stop holding, the rebuilt adapter follows the config's mode.
        if (!(adapter instanceof SortedRequestAdapter)) return;
        adapter = createAdapter(currentConfig);
        updateAdapterName();
        adapter.start();
    }

    public void onRequestTimeout() {
        if (AdSdk.requestConfig.debugEnabled) {
            Log.d(TAG, "请求超时，结束当前层请求: ");
        }
        // Clearing the ids means finishes that arrive after the timeout are ignored by
        // onRequestFinished.
        synchronized (activeRequests) {
            activeRequests.clear();
            if (AdUtils.isMainThread()) {
                // On the main thread stopAsync is passed with Dispatcher.IO to Coroutines.post instead
                // of calling stopLoading directly.
                com.gallatec.coroutine.handler.Coroutines.post(Dispatcher.IO, this::stopAsync);
            } else {
                try {
                    stopLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void addActiveRequest(String requestId) {
        synchronized (activeRequests) {
            // Duplicates are kept; each onRequestFinished call removes one occurrence.
            activeRequests.add(requestId);
        }
    }

    public void clearActiveRequests() {
        // Only forgets the ids; it neither stops loading nor cancels the timeout.
        synchronized (activeRequests) {
            activeRequests.clear();
        }
    }
}
