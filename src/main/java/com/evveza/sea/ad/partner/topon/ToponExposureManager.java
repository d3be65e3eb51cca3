/*
 * Counts, per code id of "topon" ads, how many ready batches an unreserved ad sat in the read
 * pools without being exposed. Once a count reaches the pool config limit, it clears that code
 * id's ads from the ATSDKGlobalSetting cache and from the pool. The singleton registers itself as
 * a listener on manager 666. The read pool then drives it: onAdsReady first raises the counts,
 * then resets the count of each newly ready code id and records type 16/18 requests by request id.
 * onAdLoaded sweeps the recorded requests and runs the clear pass. Exposure callbacks and
 * clearMatchedRequest drop request records, which hasPending reads to report a code id as still
 * outstanding.
 */
package com.evveza.sea.ad.partner.topon;

import android.text.TextUtils;

import com.anythink.core.api.ATSDKGlobalSetting;
import com.evveza.common.YYLog;
import com.evveza.sea.ad.base.handle.AdTask;
import com.evveza.sea.ad.base.manager.AdListener;
import com.evveza.sea.ad.base.manager.AdManager;
import com.evveza.sea.ad.base.manager.BaseAdManager;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.response.base.render.RenderAd;
import com.evveza.sea.ad.reader.manager.read.pool.ReadPoolManager;
import com.evveza.sea.ad.utils.AdLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import template.AdTemplate;

public class ToponExposureManager implements AdListener {
    private static final String TAG = "YYReadPoolManager";

    /**
     * Request id to request info for "topon" ads of type 16 or 18, written in onAdsReady.
     * hasPending scans it, and it is emptied per id by onThirdPartyExposed or clearMatchedRequest;
     * onAdsReady and hasPending lock on this map.
     */
    private final Map<String, AdRequestInfo> requestRecords = new HashMap<>();
    /**
     * Holds the same AdRequestInfo objects as requestRecords when they are added. onAdLoaded
     * removes entries whose value is 5 via clearMatchedRequest, which also clears their cached ad
     * object.
     */
    private final Map<String, AdRequestInfo> matchRecords = new HashMap<>();

    /**
     * Code id to ToponCount. Each count is raised once per ready batch for every unreserved pooled
     * ad with that code id. It goes back to 0 when a new ad with that code id becomes ready, or
     * when a clear pass finds it at or above the limit.
     */
    private final Map<String, ToponCount> exposureCounts = new HashMap<>();
    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile ToponExposureManager instance = null;

    /**
     * If manager 666 is not present when the singleton is first built, no listener is added, and
     * none of the AdListener callbacks reach this object through it.
     */
    private ToponExposureManager() {
        BaseAdManager<?> readPoolManager = AdManager.getInstance().getManager(666);

        if (readPoolManager != null) {
            readPoolManager.addListener(this);
        }
    }

    public static ToponExposureManager getInstance() {
        if (instance == null) {
            synchronized (ToponExposureManager.class) {
                // The second check inside the lock stops two threads that both saw null from
                // building two instances.
                if (instance == null) {
                    instance = new ToponExposureManager();
                }
            }
        }
        return instance;
    }

    /**
     * Only touches "topon" code ids that already have an entry, so a code id never counted stays
     * absent rather than being created at 0. An entry at 3, for example, drops to 0.
     */
    private void resetExposureCount(AdTemplate adTemplate) {
        if (TextUtils.equals("topon", adTemplate.getAdInfo().getPlatform())) {
            if (exposureCounts.containsKey(adTemplate.getAdInfo().getCodeId())) {
                ToponCount count = exposureCounts.get(adTemplate.getAdInfo().getCodeId());
                if (count != null) {
                    count.count = 0;
                    exposureCounts.put(adTemplate.getAdInfo().getCodeId(), count);
                    AdLog.debugAll(new String[]{TAG}, "代码位："
                            + adTemplate.getAdInfo().getCodeId() + " 请求id = "
                            + adTemplate.getAdInfo().getRequestId() + " 清除此Topon代码位记录的次数");
                }

            }
        }
    }

    @Override
    public void onAdLoaded(AdTask adTask, BaseAdManager<?> manager) {
        // Callbacks from any other manager type are ignored.
        if (manager instanceof ReadPoolManager) {
            ReadPoolManager readPoolManager = (ReadPoolManager) manager;

            if (adTask.adType == 5) {
                if (!matchRecords.isEmpty()) {
                    // Iterates a copy of the entries, because clearMatchedRequest removes from
                    // matchRecords and would otherwise break this iteration with a
                    // ConcurrentModificationException.
                    Iterator<Map.Entry<String, AdRequestInfo>> it =new ArrayList<>(matchRecords.entrySet()).iterator();
                    while (it.hasNext()) {
                        Map.Entry<String, AdRequestInfo> entry = it.next();
                        AdRequestInfo info = entry.getValue();
                        // clearMatchedRequest removes each entry from both maps, so a request is
                        // released at most once.
                        if (info.value == 5) {
                            clearMatchedRequest(info.request);
                        }
                    }
                }
                // The clear pass runs after the sweep; for ad type 15 only the rect pass runs and
                // matchRecords is left as is.
                clearBanner(readPoolManager);
            } else if (adTask.adType == 15) {
                clearRectBanner(readPoolManager);
            }
        }
    }

    @Override
    public void onAdsReady(BaseAdManager<?> manager, List<?> adTemplateList, int adType) {
        // A null or empty batch changes nothing, so counts only rise when ads actually arrive.
        if (adTemplateList != null && !adTemplateList.isEmpty()) {
            if (adType == 5) {
                // Runs once per ready batch, adding one to the code position of every
                // unreserved Topon ad in the pools.
                countBannerUnexposed((ReadPoolManager) manager);
            } else if (adType == 15) {
                // Types other than 5 and 15 skip counting but still reach the reset and recording
                // below.
                countRectBannerUnexposed((ReadPoolManager) manager);
            }
            for (Object item : adTemplateList) {
                // Every element of the list must be an AdTemplate or this cast throws.
                AdTemplate adTemplate = (AdTemplate) item;

                // Reset runs after the count pass, so a code id that just got a fresh ad ends at
                // 0. For example, a count of 2 bumped to 3 by the pass above becomes 0 here.
                resetExposureCount(adTemplate);

                if (TextUtils.equals("topon", adTemplate.getAdInfo().getPlatform())) {
                    // Only ad types 18 and 16 are recorded; other "topon" ads are counted but
                    // never reported by hasPending.
                    if (adTemplate.getAdInfo().getTaskInfo().adType == 18
                            || adTemplate.getAdInfo().getTaskInfo().adType == 16) {
                        synchronized (requestRecords) {
                            // The adType stored is the batch's type passed to onAdsReady, not the
                            // template's own task ad type.
                            AdRequestInfo adRequestInfo = new AdRequestInfo(adType,
                                    adTemplate.getAdInfo().getNetworkPlaceId(),
                                    adTemplate.getAdInfo().getNetworkRequestId(),
                                    adTemplate.getAdInfo().getRequest(),
                                    adTemplate.getAdInfo().getPlacementObject());
                            // Both maps get the same object under the same request id; a repeated
                            // request id overwrites the earlier record.
                            requestRecords.put(adTemplate.getAdInfo().getRequestId(), adRequestInfo);
                            matchRecords.put(adTemplate.getAdInfo().getRequestId(), adRequestInfo);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onAdRendered(RenderAd renderAd) {
        try {
            // Any exception from the chain of getters is caught and printed, so a render callback
            // never throws out of here.
            if (TextUtils.equals("topon", renderAd.getAdInfo().getPlatform())) {
                if (renderAd.getAdInfo().getTaskInfo().adType == 18
                        || renderAd.getAdInfo().getTaskInfo().adType == 16) {
                    // Without a placement object there is nothing to pass to clearCache, so the
                    // call is skipped.
                    if (renderAd.getAdInfo().getPlacementObject() != null) {
                        YYLog.logE(TAG, "超出上限被移除，同时清除Topon内的缓存，代码位：" + renderAd.getAdInfo().getCodeId());
                        ATSDKGlobalSetting.clearCache(renderAd.getAdInfo().getCodeId(), Collections.singletonList(renderAd.getAdInfo().getPlacementObject()));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * taskInfo.requestToken is the key used for both maps, matching the request id used in
     * onAdsReady.
     */
    public void clearMatchedRequest(AdRequest2 taskInfo) {
        // The removal from requestRecords below runs whether or not a match exists, so hasPending
        // stops reporting this request either way.
        if (matchRecords.containsKey(taskInfo.requestToken)) {
            AdRequestInfo adRequestInfo = matchRecords.get(taskInfo.requestToken);
            if (adRequestInfo != null) {
                YYLog.logE(TAG, "检测到有未正常曝光的广告，代码位：" + taskInfo.adConfig.config.placementId +
                        " siteId = " + taskInfo.pageSize +
                        " 三方请求id：" + adRequestInfo.networkRequestId + " 底层代码位："
                        + adRequestInfo.networkPlaceId);
                // The cache is cleared under the request's placement id, using the ad object
                // captured when the ad became ready.
                ATSDKGlobalSetting.clearCache(taskInfo.adConfig.config.placementId, Collections.singletonList(adRequestInfo.adObject));
                matchRecords.remove(taskInfo.requestToken);
            }

            // Logged even when the stored value was null, in which case nothing was cleared.
            YYLog.logE(TAG, "清除匹配列表中对应的数据，下次允许发起此代码位请求：" + taskInfo.adConfig.config.placementId);
        }

        requestRecords.remove(taskInfo.requestToken);
    }

    /**
     * Linear scan under the requestRecords lock; true as soon as any recorded request's placement
     * id equals codeId. TextUtils.equals also treats two nulls as equal.
     */
    public boolean hasPending(String codeId) {
        synchronized (requestRecords) {
            if (!requestRecords.isEmpty()) {
                Iterator<Map.Entry<String, AdRequestInfo>> it =requestRecords.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, AdRequestInfo> entry = it.next();
                    AdRequestInfo info = entry.getValue();
                    if (TextUtils.equals(info.request.adConfig.config.placementId, codeId)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Only requests whose config cp is "topon" are dropped; unlike clearMatchedRequest, nothing is
     * removed from the cache here.
     */
    public void onThirdPartyExposed(AdRequest2 taskInfo) {
        try {
            if (TextUtils.equals("topon", taskInfo.adConfig.config.cp)) {

                matchRecords.remove(taskInfo.requestToken);
                requestRecords.remove(taskInfo.requestToken);
                AdLog.debugAll(new String[]{TAG}, "代码位："
                        + taskInfo.adConfig.config.placementId + " 请求id = "
                        + taskInfo.requestToken + " 收到三方曝光回调，从匹配记录移除当前代码位记录，允许发起此代码位的请求");
            }
        } catch (Exception e) {
            // A missing config or requestToken path ends up here instead of propagating.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // All three maps are emptied, so counting and pending checks start over from nothing.
        exposureCounts.clear();
        requestRecords.clear();
        matchRecords.clear();
    }

    /**
     * Does nothing unless the config is available and its limit is positive, so counts stay put
     * while the limit is 0.
     */
    private void countBannerUnexposed(ReadPoolManager readPoolManager) {
        if (readPoolManager.isConfigAvailable()) {
            if (readPoolManager.currentConfig.poolConfig.limit > 0) {
                // The banner-only pool is copied, and cache and shared pool ads are filtered into
                // their own lists. This keeps the loop below independent of later pool changes.
                List<RenderAd> list = new ArrayList<>(readPoolManager.getBannerOnlyPool());
                List<RenderAd> buffered = new ArrayList<>();
                List<RenderAd> shared = new ArrayList<>();

                for (AdTemplate adTemplate : readPoolManager.getCachePool()) {
                    if (TextUtils.equals("topon", adTemplate.getAdInfo().getPlatform())
                            && adTemplate.getAdInfo().getAdType() == 16) {
                        buffered.add((RenderAd) adTemplate);
                    }
                }

                for (AdTemplate adTemplate : readPoolManager.getSharedPool()) {
                    if (TextUtils.equals("topon", adTemplate.getAdInfo().getPlatform())
                            && adTemplate.getAdInfo().getAdType() == 16) {
                        shared.add((RenderAd) adTemplate);
                    }
                }

                list.addAll(buffered);
                list.addAll(shared);

                for (RenderAd renderAd : list) {
                    // Reserved ads neither raise a count nor get removed later.
                    if (renderAd.isReserved()) {
                        YYLog.logE(TAG, "被预留的广告不增加次数：" + renderAd.getAdInfo().getCodeId());
                        continue;
                    }

                    // Banner-only pool ads from other platforms are dropped here.
                    if (TextUtils.equals("topon", renderAd.getAdInfo().getPlatform())) {
                        String key = renderAd.getAdInfo().getCodeId();

                        ToponCount value = exposureCounts.get(key);

                        if (value == null) {
                            // A new entry starts at 1 with its start taken from the slot code;
                            // start later decides which clear pass skips it. Two unreserved ads
                            // sharing a code id raise it by 2 in one batch.
                            value = new ToponCount(renderAd.getAdInfo().getTaskInfo().config.config.slotCode, 1);

                            exposureCounts.put(key, value);
                        } else {
                            value.count += 1;
                            exposureCounts.put(key, value);
                        }

                        YYLog.logE(TAG, "记录Topon模版代码位的未曝光次数: " + key + "：" + value.count);
                    }
                }
            }
        }
    }

    /**
     * Same counting as countBannerUnexposed, but it draws on the interstitial-only pool and
     * accepts both type 16 and type 18 ads from the cache and shared pools.
     */
    private void countRectBannerUnexposed(ReadPoolManager readPoolManager) {
        if (readPoolManager.isConfigAvailable()) {
            if (readPoolManager.currentConfig.poolConfig.limit > 0) {
                List<RenderAd> list = new ArrayList<>(readPoolManager.getInterstitialOnlyPool());
                List<RenderAd> buffered = new ArrayList<>();
                List<RenderAd> shared = new ArrayList<>();

                for (AdTemplate adTemplate : readPoolManager.getCachePool()) {
                    if (TextUtils.equals("topon", adTemplate.getAdInfo().getPlatform())
                            && (adTemplate.getAdInfo().getAdType() == 18
                            || adTemplate.getAdInfo().getAdType() == 16)) {
                        buffered.add((RenderAd) adTemplate);
                    }
                }

                for (AdTemplate adTemplate : readPoolManager.getSharedPool()) {
                    if (TextUtils.equals("topon", adTemplate.getAdInfo().getPlatform())
                            && (adTemplate.getAdInfo().getAdType() == 18
                            || adTemplate.getAdInfo().getAdType() == 16)) {
                        shared.add((RenderAd) adTemplate);
                    }
                }

                list.addAll(buffered);
                list.addAll(shared);

                for (RenderAd renderAd : list) {
                    if (renderAd.isReserved()) {
                        YYLog.logE(TAG, "被预留的广告不增加次数：" + renderAd.getAdInfo().getCodeId());
                        continue;
                    }

                    if (TextUtils.equals("topon", renderAd.getAdInfo().getPlatform())) {
                        String key = renderAd.getAdInfo().getCodeId();

                        ToponCount value = exposureCounts.get(key);

                        if (value == null) {
                            value = new ToponCount(renderAd.getAdInfo().getTaskInfo().config.config.slotCode, 1);

                            exposureCounts.put(key, value);
                        } else {
                            value.count += 1;
                            exposureCounts.put(key, value);
                        }

                        YYLog.logE(TAG, "【矩形横幅】记录仅插屏Topon模版代码位的未曝光次数: " + key + "：" + value.count);
                    }
                }
            }
        }
    }

    /**
     * 未曝光次数达到上限的代码位，清除其Topon缓存及池中对应的广告
     *
     * @param readPoolManager 读书池管理类
     */
    private void clearRectBanner(ReadPoolManager readPoolManager) {
        // The candidate list is built before the config check, so it is built even when the pass
        // then does nothing.
        List<RenderAd> list = new ArrayList<>(readPoolManager.getInterstitialOnlyPool());
        List<RenderAd> buffered = new ArrayList<>();
        List<RenderAd> shared = new ArrayList<>();

        for (AdTemplate adTemplate : readPoolManager.getCachePool()) {
            if (TextUtils.equals("topon", adTemplate.getAdInfo().getPlatform())
                    && (adTemplate.getAdInfo().getAdType() == 18
                    || adTemplate.getAdInfo().getAdType() == 16)) {
                buffered.add((RenderAd) adTemplate);
            }
        }

        for (AdTemplate adTemplate : readPoolManager.getSharedPool()) {
            if (TextUtils.equals("topon", adTemplate.getAdInfo().getPlatform())
                    && (adTemplate.getAdInfo().getAdType() == 18
                    || adTemplate.getAdInfo().getAdType() == 16)) {
                shared.add((RenderAd) adTemplate);
            }
        }

        list.addAll(buffered);
        list.addAll(shared);

        if (readPoolManager.isConfigAvailable()) {
            if (readPoolManager.currentConfig.poolConfig.limit > 0) {
                YYLog.logE(TAG, "【矩形横幅】记录的未曝光次数列表 : " + exposureCounts.toString());
                // put on an existing key inside this loop only replaces a value and does not
                // change the map's structure, so the entrySet iteration continues without error.
                for (Map.Entry<String, ToponCount> entry : exposureCounts.entrySet()) {
                    ToponCount value = entry.getValue();

                    // Entries with start 2 are left to the other pass and keep their count.
                    if (value.start == 2) {
                        continue;
                    }

                    int limit = readPoolManager.currentConfig.poolConfig.limit;

                    // With a limit of 3, a count of 3 is reset to 0 and its ads removed, while a
                    // count of 2 is kept for the next batch.
                    if (value.count >= limit) {
                        YYLog.logE(TAG, "【矩形横幅】达到未曝光次数 : " + value.count + " 去清除插屏模版Topon代码位 " + entry.getKey() + "下的广告,并重置未曝光次数");
                        value.count = 0;
                        exposureCounts.put(entry.getKey(), value);

                        for (RenderAd renderAd : list) {
                            if (TextUtils.equals(renderAd.getAdInfo().getCodeId(), entry.getKey())) {
                                // Reserved ads stay both in the cache and in the pool.
                                if (renderAd.isReserved()) {
                                    continue;
                                }
                                YYLog.logE(TAG, "去清除Topon模版代码位 " + entry.getKey() + "下的广告,同时清除自己池子中的广告");
                                ATSDKGlobalSetting.clearCache(renderAd.getAdInfo().getCodeId(), Collections.singletonList(renderAd.getAdInfo().getPlacementObject()));
                                // Each matching unreserved ad is first passed to clearCache, then
                                // removed from the read pool.
                                readPoolManager.removeAd(renderAd, 15);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Mirrors clearRectBanner, but uses the banner-only pool and type 16 ads only.
     */
    private void clearBanner(ReadPoolManager readPoolManager) {
        List<RenderAd> list = new ArrayList<>(readPoolManager.getBannerOnlyPool());
        List<RenderAd> buffered = new ArrayList<>();
        List<RenderAd> shared = new ArrayList<>();

        for (AdTemplate adTemplate : readPoolManager.getCachePool()) {
            if (TextUtils.equals("topon", adTemplate.getAdInfo().getPlatform())
                    && adTemplate.getAdInfo().getAdType() == 16) {
                buffered.add((RenderAd) adTemplate);
            }
        }

        for (AdTemplate adTemplate : readPoolManager.getSharedPool()) {
            if (TextUtils.equals("topon", adTemplate.getAdInfo().getPlatform())
                    && adTemplate.getAdInfo().getAdType() == 16) {
                shared.add((RenderAd) adTemplate);
            }
        }

        list.addAll(buffered);
        list.addAll(shared);

        if (readPoolManager.isConfigAvailable()) {
            if (readPoolManager.currentConfig.poolConfig.limit > 0) {
                YYLog.logE(TAG, "【横幅】记录的未曝光次数列表 : " + exposureCounts.toString());
                for (Map.Entry<String, ToponCount> entry : exposureCounts.entrySet()) {
                    ToponCount value = entry.getValue();

                    // Entries with start 1 are left to the rect pass, which in turn skips start 2;
                    // any other start value is handled by both passes.
                    if (value.start == 1) {
                        continue;
                    }

                    int limit = readPoolManager.currentConfig.poolConfig.limit;

                    // The count is zeroed before the removal loop, so a code id whose ads are all
                    // reserved still starts counting again from 0.
                    if (value.count >= limit) {
                        YYLog.logE(TAG, "【横幅】达到未曝光次数 : " + value.count + " 去清除Topon代码位 " + entry.getKey() + "下的广告,并重置未曝光次数");
                        value.count = 0;
                        exposureCounts.put(entry.getKey(), value);

                        for (RenderAd renderAd : list) {
                            if (TextUtils.equals(renderAd.getAdInfo().getCodeId(), entry.getKey())) {
                                if (renderAd.isReserved()) {
                                    continue;
                                }
                                YYLog.logE(TAG, "---去清除Topon模版代码位 " + entry.getKey() + "下的广告,同时清除自己池子中的广告");
                                ATSDKGlobalSetting.clearCache(renderAd.getAdInfo().getCodeId(), Collections.singletonList(renderAd.getAdInfo().getPlacementObject()));
                                readPoolManager.removeAd(renderAd, 15);
                            }
                        }
                    }
                }
            }
        }
    }
}
