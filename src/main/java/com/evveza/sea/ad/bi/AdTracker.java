/*
 * Builds analytics records for each stage of an ad's life and passes each one, as a one-element
 * list, to the matching AdLogManager method. The stages are request, request result, material,
 * scene, show, real show, click, confirm, reward, close, pool bidding and step configuration. Most
 * records copy identity fields from a CoreAd's response and from the request that produced it,
 * then attach an extras map built by buildCommonParams plus keys specific to the event.
 * reportRequestEnd calls fillAdInfo before any record reads materialKey, so show and click records
 * made later carry the key computed there. Timestamps are in seconds and costTime is in
 * milliseconds since the request started.
 */
package com.evveza.sea.ad.bi;

import android.text.TextUtils;
import android.util.Log;

import com.evveza.common.YYUtils;
import com.evveza.common.net.YYNet;
import com.evveza.common.util.YYAppUtil;
import com.evveza.sea.ad.AdCore;
import com.evveza.sea.ad.base.config.AdSiteConfig;
import com.evveza.sea.ad.base.manager.AdManager;
import com.evveza.sea.ad.base.manager.BaseAdManager;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.response.base.render.RenderAd;
import com.evveza.sea.ad.base.response.render.RenderAdData;
import com.evveza.sea.ad.reader.manager.read.pool.ReadPoolManager;
import com.evveza.sea.ad.touch.CpcConfigManager;
import com.evveza.sea.ad.touch.TouchManager;
import com.evveza.sea.ad.utils.AdUtils;
import com.evveza.sea.api.AdSdk;
import com.evveza.sea.data.AdCallbackTimeData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ads.AdBase;
import ads.AdExtRecord;
import ads.AdRecord;
import ads.AdReport;
import ads.AdSimpleRecord;
import ads.AdItem;

import core.CoreAd;

/**
 * Stateless: every method is static and builds a fresh record and list on each call, so calls
 * share no state inside this class.
 */
public class AdTracker {
    /**
     * Records the start of a request before any ad exists. Only traceId, siteId and timestamp
     * carry real values; the other fields are empty or zero placeholders.
     */
    public static void reportRequest(String key, int siteId) {
        List<AdBase> dataList = new ArrayList<>();
        AdSimpleRecord record = new AdSimpleRecord();
        record.traceId = key;
        record.requestKey = "";
        record.siteId = siteId;
        record.cpName = "";
        record.placeId = "";
        record.ecpm = 0;
        record.level = "";
        record.adType = 0;
        record.style = "";
        record.renderMode = 0;
        record.showTimes = 0;
        record.position = 0;
        // Integer division truncates to whole seconds, so 12,999 ms becomes 12; all record types
        // use this same unit.
        record.timestamp = System.currentTimeMillis() / 1000;
        // For sites 5 and 15 the map holds the read pool's "ad_count". For any other site it stays
        // empty but is still attached.
        Map<String, String> map = buildAdCountMap(siteId);
        record.adCountExtra = map;
        dataList.add(record);
        AdLogManager.getInstance().logRequest(dataList);
    }

    /**
     * Derives four md5 keys and stores them on the response's adExtra, replacing earlier values:
     * materialKey, contentMd5, cat and titleMd5. Ads that are not RenderAdData are hashed with
     * empty title, desc, app name and image. reportRequestEnd runs this even when reporting is
     * disabled, so later records still find the keys.
     */
    public static void fillAdInfo(CoreAd ad) {
        String title = "";
        String desc = "";
        String logo = "";
        String img = "";
        if (ad instanceof RenderAdData) {
            RenderAdData renderAd = (RenderAdData) ad;
            title = renderAd.getTitle();
            desc = renderAd.getDesc();
            logo = renderAd.getAppInfo() != null ? renderAd.getAppInfo().appName : "";
            // Uses only the first image URL, or an empty string when the list is null or empty.
            img = (renderAd.getImageUrls() == null || renderAd.getImageUrls().size() <= 0) ? "" : renderAd.getImageUrls().get(0);
        }
        // 2 for video and 1 otherwise, the same rule reportMaterial uses for mediaType.
        int icSize = ad.isVideo() ? 2 : 1;
        // Nested ternary: material type 2 on site 28 gives 2, material type 2 on any other site
        // gives 1, and any other material type gives 0. This mirrors renderStyle in
        // reportMaterial.
        int wbType = ad.getResponse().getMaterialType() == 2 ? ad.getResponse().getRequest().adConfig.config.siteId == 28 ? 2 : 1 : 0;
        // Stored as materialKey and copied by later show, click, confirm, reward, scene,
        // request-end and pool-bid records, and by the material item itself.
        String md5Key = AdUtils.md5Key(ad.getResponse().getCpName(), title, desc, logo, img, ad.getResponse().getMaterialType(), icSize, wbType, ad.getResponse().isPreload());
        ad.getResponse().getAdExtra().materialKey = md5Key;
        // The parts are concatenated with no separator before hashing. For example, appKey "a1"
        // with slot "2" and appKey "a" with slot "12" both produce "a12", so the hash input also
        // matches.
        String seqId = YYUtils.md5(ad.getResponse().getAppKey() + ad.getResponse().getSlotId() + title + desc);
        ad.getResponse().getAdExtra().contentMd5 = seqId;
        // Hashes appKey plus title. reportAdEvent sends this as the "cat" extra, but only on
        // exposure reports.
        String tagMd5Key = YYUtils.md5(ad.getResponse().getAppKey() + title);
        ad.getResponse().getAdExtra().cat = tagMd5Key;
        // Title alone is hashed, so ads with the same title share titleMd5 across apps and slots.
        String itemId = YYUtils.md5(title);
        ad.getResponse().getAdExtra().titleMd5 = itemId;
    }

    /**
     * Always returns a new map, which may be empty. reportRequest attaches it as adCountExtra.
     */
    private static Map<String, String> buildAdCountMap(int siteId) {
        Map<String, String> map = new HashMap<>();
        fillPoolCount(map, siteId);
        return map;
    }

    /**
     * Maps the request's adFormat to the type name passed to AdCore.reportCommerceConfig. Formats
     * 11 and 17 both give rewarded_video, and 16 and 18 both give banner.
     */
    private static String resolveAdTypeName(CoreAd coreAd) {
        switch (coreAd.getResponse().getRequest().adFormat) {
            case 10:
                return "splash";
            case 11:
                return "rewarded_video";
            case 12:
            case 14:
            case 15:
            // default shares the branch with 12, 14 and 15, so any unlisted format, for example
            // 20, is reported as "native".
            default:
                return "native";
            case 13:
                return "interstitial";
            case 16:
                return "banner";
            case 17:
                return "rewarded_video";
            case 18:
                return "banner";
        }
    }

    /** Click (isClick) or exposure report of a shown ad; see reportAdEvent. */
    public static void report(CoreAd ad, boolean isClick) {
        reportAdEvent(ad, isClick);
    }

    /** Close report: the ad's display ended. Records the same identity fields as reportRealShow. */
    public static void reportClose(CoreAd ad) {
        // Sets no level, style, renderMode, showTimes, extra or adCountExtra, unlike the show and
        // click records. The record is sent to addDisplayEnd instead of a log method.
        List<AdBase> dataList = new ArrayList<>();
        AdRecord record = new AdRecord();
        record.traceId = ad.getResponse().getRequest().traceId;
        record.requestKey = ad.getResponse().getRequestKey();
        // Uses adExtra.useSiteId, as do the show, click, scene, confirm and reward records.
        // Request-result and pool-bid records take siteId from the site config instead.
        record.siteId = ad.getResponse().getAdExtra().useSiteId;
        record.cpName = ad.getResponse().getCpName();
        record.placeId = ad.getResponse().getPlaceId();
        record.ecpm = ad.getResponse().getEcpm();
        record.adType = ad.getResponse().getAdType();
        record.position = ad.getResponse().getRequest().position;
        record.timestamp = System.currentTimeMillis() / 1000;
        dataList.add(record);
        AdLogManager.getInstance().addDisplayEnd(dataList);
    }

    /**
     * Builds the click or exposure record and routes it to logClick or logShow. It then also
     * reports to AdCore.reportCommerceConfig; a failure in that last step is caught after logging
     * has already happened.
     */
    public static void reportAdEvent(CoreAd ad, boolean isClick) {
        List<AdBase> dataList = new ArrayList<>();
        AdRecord record = new AdRecord();
        record.traceId = ad.getResponse().getRequest().traceId;
        record.requestKey = ad.getResponse().getRequestKey();
        record.siteId = ad.getResponse().getAdExtra().useSiteId;
        record.cpName = ad.getResponse().getCpName();
        record.placeId = ad.getResponse().getPlaceId();
        record.ecpm = ad.getResponse().getEcpm();
        record.level = String.valueOf(ad.getResponse().getRequest().level);
        record.adType = ad.getResponse().getAdType();
        record.style = ad.getResponse().getRequest().adConfig.config.style;
        record.renderMode = ad.getResponse().getRequest().adConfig.config.renderMode;
        record.bidMode = ad.getResponse().getRequest().adConfig.config.bidMode;
        record.showTimes = ad.getResponse().getAdExtra().showTimes;
        record.position = ad.getResponse().getRequest().position;
        record.timestamp = System.currentTimeMillis() / 1000;
        record.materialKey = ad.getResponse().getAdExtra().materialKey;
        // Spans from request start to this event, not just load time. For example, startTime 1,000
        // and now 6,500 gives 5,500 ms.
        record.costTime = System.currentTimeMillis() - ad.getResponse().getRequest().startTime;
        record.cached = false;
        // isProcessPara false produces the full extras. isClick adds touch coordinates when the
        // ad's clickMode is above 0.
        HashMap<String, String> extMap = buildCommonParams(ad, false, isClick);
        extMap.put("scene", String.valueOf(ad.getResponse().getRequest().scene));
        extMap.put("fromPool", String.valueOf(ad.getResponse().getRequest().fromPool));
        extMap.put("sensitivity", String.valueOf(ad.getResponse().getSensitivity()));
        // "cat" is sent only on exposure reports, never on clicks.
        if (!isClick) {
            extMap.put("cat", ad.getResponse().getAdExtra().cat);
        }
        // The reward amount is sent only when the ad says it has one.
        if (ad.getResponse().getAdExtra().hasReward()) {
            extMap.put("reward", String.valueOf(ad.getResponse().getAdExtra().reward));
        }
        record.extra = extMap;
        // The request's map object is assigned, not copied. Every record built for this request
        // shares that same map.
        if (ad.getResponse().getRequest().adCountMap != null && !ad.getResponse().getRequest().adCountMap.isEmpty()) {
            HashMap<String, String> adCountExtMap = ad.getResponse().getRequest().adCountMap;
            record.adCountExtra = adCountExtMap;
        }
        dataList.add(record);
        if (isClick) {
            AdLogManager.getInstance().logClick(dataList);
        } else {
            AdLogManager.getInstance().logShow(dataList);
        }
        try {
            // A null ecpm counts as 0 in the commerce report; the logged record keeps its own
            // value.
            Double num = record.ecpm;
            double cpm = num != null ? num.doubleValue() : 0;
            // Scales ecpm down by 100, so 250 becomes 2.5. The multiplication by 1.0 does not
            // change the value.
            double reportECPM = (cpm * 1.0d) / 100.0d;
            // record.siteId here is useSiteId, not the configured site.
            AdCore.reportCommerceConfig(isClick, resolveAdTypeName(ad), reportECPM, record.siteId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same identity fields as the show record, but without bidMode. Its extras hold only "scene",
     * not the common parameters.
     */
    public static void reportScene(CoreAd ad) {
        List<AdBase> dataList = new ArrayList<>();
        AdRecord record = new AdRecord();
        record.traceId = ad.getResponse().getRequest().traceId;
        record.requestKey = ad.getResponse().getRequestKey();
        record.siteId = ad.getResponse().getAdExtra().useSiteId;
        record.cpName = ad.getResponse().getCpName();
        record.placeId = ad.getResponse().getPlaceId();
        record.ecpm = ad.getResponse().getEcpm();
        record.level = String.valueOf(ad.getResponse().getRequest().level);
        record.adType = ad.getResponse().getAdType();
        record.style = ad.getResponse().getRequest().adConfig.config.style;
        record.renderMode = ad.getResponse().getRequest().adConfig.config.renderMode;
        record.showTimes = ad.getResponse().getAdExtra().showTimes;
        record.position = ad.getResponse().getRequest().position;
        record.timestamp = System.currentTimeMillis() / 1000;
        record.materialKey = ad.getResponse().getAdExtra().materialKey;
        record.costTime = System.currentTimeMillis() - ad.getResponse().getRequest().startTime;
        record.cached = false;
        HashMap<String, String> extMap = new HashMap<>();
        extMap.put("scene", String.valueOf(ad.getResponse().getRequest().scene));
        record.extra = extMap;
        if (ad.getResponse().getRequest().adCountMap != null && ad.getResponse().getRequest().adCountMap.size() > 0) {
            HashMap<String, String> adCountExtMap = ad.getResponse().getRequest().adCountMap;
            record.adCountExtra = adCountExtMap;
        }
        dataList.add(record);
        AdLogManager.getInstance().logScene(dataList);
    }

    public static void reportRequestEnd(CoreAd ad) {
        // The callback time is saved before the enabled check, so it is recorded even for requests
        // that are not reported.
        AdCallbackTimeData.saveCallbackTime(ad.getResponse().getRequest());
        // Must run before the reportEnabled return so the md5 keys exist for later records even
        // when this request is not reported.
        fillAdInfo(ad);
        if (!ad.getResponse().getRequest().reportEnabled) {
            return;
        }
        // The material item is logged before the result record, and only when reporting is
        // enabled.
        reportMaterial(ad);
        List<AdBase> dataList = new ArrayList<>();
        // status 0 with an empty message marks success, in contrast to status 1 in
        // reportRequestResult.
        AdExtRecord record = new AdExtRecord();
        record.traceId = ad.getResponse().getRequest().traceId;
        record.requestKey = ad.getResponse().getRequestKey();
        record.siteId = ad.getResponse().getRequest().adConfig.config.siteId;
        record.cpName = ad.getResponse().getCpName();
        record.placeId = ad.getResponse().getPlaceId();
        record.ecpm = ad.getResponse().getEcpm();
        record.level = String.valueOf(ad.getResponse().getRequest().level);
        record.adType = ad.getResponse().getAdType();
        record.style = ad.getResponse().getRequest().adConfig.config.style;
        record.renderMode = ad.getResponse().getRequest().adConfig.config.renderMode;
        record.bidMode = ad.getResponse().getRequest().adConfig.config.bidMode;
        record.showTimes = ad.getResponse().getAdExtra().showTimes;
        record.position = ad.getResponse().getRequest().position;
        record.timestamp = System.currentTimeMillis() / 1000;
        record.materialKey = ad.getResponse().getAdExtra().materialKey;
        record.status = 0;
        record.message = "";
        record.costTime = System.currentTimeMillis() - ad.getResponse().getRequest().startTime;
        // isProcessPara true returns only the basic fields: ids, ip, reqMode, version, dsp fields,
        // predictEcpm and ad source.
        HashMap<String, String> extMap = buildCommonParams(ad, true, false);
        // A pooled config also records the site the request first came from.
        if (ad.getResponse().getRequest().adConfig.isPooled()) {
            extMap.put("origSiteId", String.valueOf(ad.getResponse().getRequest().origSiteId));
        }
        record.extra = extMap;
        if (ad.getResponse().getRequest().adCountMap != null && ad.getResponse().getRequest().adCountMap.size() > 0) {
            HashMap<String, String> adCountExtMap = ad.getResponse().getRequest().adCountMap;
            record.adCountExtra = adCountExtMap;
        }
        dataList.add(record);
        AdLogManager.getInstance().logRequestResult(dataList);
    }

    /**
     * Logs a failed request from the request alone, with no ad. ecpm and showTimes are 0,
     * materialKey is empty, and the config supplies cpName, placeId and adType.
     */
    public static void reportRequestResult(AdRequest2 adRequest2, String result) {
        AdCallbackTimeData.saveCallbackTime(adRequest2);
        if (!adRequest2.reportEnabled) {
            return;
        }
        List<AdBase> dataList = new ArrayList<>();
        AdExtRecord record = new AdExtRecord();
        record.traceId = adRequest2.traceId;
        record.requestKey = adRequest2.requestKey;
        AdSiteConfig adSiteConfig = adRequest2.adConfig.config;
        record.siteId = adSiteConfig.siteId;
        record.cpName = adSiteConfig.cpName;
        record.placeId = adSiteConfig.placeId;
        record.ecpm = 0;
        record.level = String.valueOf(adRequest2.level);
        record.adType = adSiteConfig.adType;
        record.style = adSiteConfig.style;
        record.renderMode = adSiteConfig.renderMode;
        record.bidMode = adSiteConfig.bidMode;
        record.showTimes = 0;
        record.position = adRequest2.position;
        record.timestamp = System.currentTimeMillis() / 1000;
        record.materialKey = "";
        record.status = 1;
        record.message = result;
        // classify known failure messages
        if (!TextUtils.isEmpty(result)) {
            // An exact "preempt" gives 1; otherwise a message containing "style_error" gives 2. A
            // null, empty or other message leaves errorType as the record's default. Because of
            // the else, "preempt" with extra text falls through to the style check.
            if (result.equals("preempt")) {
                record.errorType = 1;
            } else if (result.contains("style_error")) {
                record.errorType = 2;
            }
        }
        record.costTime = System.currentTimeMillis() - adRequest2.startTime;
        HashMap<String, String> extMap = new HashMap<>();
        // The map is assigned before it is filled; puts after this line still reach the record
        // because it is the same object.
        record.extra = extMap;
        if (adRequest2.adConfig.isPooled()) {
            extMap.put("origSiteId", String.valueOf(adRequest2.origSiteId));
        }
        // Unlike the success path, no buildCommonParams extras exist here, so reqMode is added
        // directly.
        extMap.put("reqMode", String.valueOf(adRequest2.reqMode));
        if (adRequest2.adCountMap != null && adRequest2.adCountMap.size() > 0) {
            HashMap<String, String> adCountExtMap = adRequest2.adCountMap;
            record.adCountExtra = adCountExtMap;
        }
        dataList.add(record);
        AdLogManager.getInstance().logRequestResult(dataList);
    }

    /**
     * Logs the creative's content: title, desc, app name, first image, material and media type,
     * and preload flag. It uses the materialKey that fillAdInfo stored, so it must run after
     * fillAdInfo.
     */
    public static void reportMaterial(CoreAd ad) {
        int preload = ad.getResponse().isPreload() ? 1 : 0;
        String iconUrl = "";
        String appDesc = "";
        String tag = "";
        String img = "";
        if (ad instanceof RenderAdData) {
            RenderAdData js_adData = (RenderAdData) ad;
            // iconUrl holds the ad's title, passes through id and is sent as item.title. tag holds
            // the app name and goes to item.appName.
            iconUrl = js_adData.getTitle();
            appDesc = js_adData.getDesc();
            tag = js_adData.getAppInfo() != null ? js_adData.getAppInfo().appName : "";
            img = (js_adData.getImageUrls() == null || js_adData.getImageUrls().size() <= 0) ? "" : js_adData.getImageUrls().get(0);
        }
        String id = iconUrl;
        int tag1 = ad.isVideo() ? 2 : 1;
        List<AdBase> dataList = new ArrayList<>();
        AdItem item = new AdItem();
        item.materialKey = ad.getResponse().getAdExtra().materialKey;
        item.cpName = ad.getResponse().getCpName();
        item.title = id;
        item.desc = appDesc;
        item.appName = tag;
        item.imageUrl = img;
        item.materialType = ad.getResponse().getMaterialType();
        item.mediaType = tag1;
        // renderStyle is set only for material type 2: 2 on site 28 and 1 elsewhere. Other types
        // leave the item's default.
        if (ad.getResponse().getMaterialType() == 2) {
            if (ad.getResponse().getRequest().adConfig.config.siteId == 28) {
                item.renderStyle = 2;
            } else {
                item.renderStyle = 1;
            }
        }
        item.preload = preload;
        item.timestamp = System.currentTimeMillis() / 1000;
        // The material item always carries an empty extras map.
        item.extra = new HashMap<>();
        dataList.add(item);
        AdLogManager.getInstance().logMaterial(dataList);
    }

    /**
     * Records one pool action, named by type, for sourceAd. The count and minimum strings are
     * passed through unchanged. When the type and the response allow it, the record also names the
     * winning ad cp and its price.
     */
    public static void reportPoolBid(CoreAd sourceAd, String type, String failPool, String capPoolCount, String poolCount, String origSiteId, String poolMin, CoreAd cp, int winPriceFactor) {
        List<AdBase> dataList = new ArrayList<>();
        AdReport report = new AdReport();
        // The source's bid widget is always sent; the winner's widget is added only when winner
        // details are.
        int bidWidget = sourceAd.getResponse().getBidWidget();
        report.traceId = sourceAd.getResponse().getRequest().traceId;
        report.requestKey = sourceAd.getResponse().getRequestKey();
        report.siteId = sourceAd.getResponse().getRequest().adConfig.config.siteId;
        report.cpName = sourceAd.getResponse().getCpName();
        report.placeId = sourceAd.getResponse().getPlaceId();
        report.ecpm = sourceAd.getResponse().getEcpm();
        report.level = String.valueOf(sourceAd.getResponse().getRequest().level);
        report.adType = sourceAd.getResponse().getAdType();
        report.style = sourceAd.getResponse().getRequest().adConfig.config.style;
        report.renderMode = sourceAd.getResponse().getRequest().adConfig.config.renderMode;
        report.bidMode = sourceAd.getResponse().getRequest().adConfig.config.bidMode;
        report.showTimes = sourceAd.getResponse().getAdExtra().showTimes;
        report.position = sourceAd.getResponse().getRequest().position;
        report.timestamp = System.currentTimeMillis() / 1000;
        report.materialKey = sourceAd.getResponse().getAdExtra().materialKey;
        report.costTime = System.currentTimeMillis() - sourceAd.getResponse().getRequest().startTime;
        HashMap<String, String> extMap = buildCommonParams(sourceAd, false, false);
        report.extra = extMap;
        extMap.put("scene", String.valueOf(sourceAd.getResponse().getRequest().scene));
        extMap.put("poolAct", type);
        // poolLoser and origSiteId are added only when non-empty. poolCap, poolMin and poolSize
        // are always put, even as null, which HashMap accepts.
        if (!TextUtils.isEmpty(failPool)) {
            extMap.put("poolLoser", failPool);
        }
        if (!TextUtils.isEmpty(origSiteId)) {
            extMap.put("origSiteId", origSiteId);
        }
        extMap.put("poolCap", capPoolCount);
        extMap.put("poolMin", poolMin);
        extMap.put("poolSize", poolCount);
        extMap.put("bidWidget", String.valueOf(bidWidget));
        // winner details only for the pool actions 4, 5 and 7
        if ((String.valueOf(4).equals(type) || String.valueOf(5).equals(type) || String.valueOf(7).equals(type)) && sourceAd.getResponse().shouldReportWinner() && cp != null) {
            extMap.put("winAd", cp.getResponse().getCpName());
            // This is reference identity. When the source is itself the winner, its final ecpm is
            // sent; for another winner, its plain ecpm is sent.
            if (sourceAd == cp) {
                extMap.put("winEcpm", String.valueOf(cp.getResponse().getFinalEcpm()));
            } else {
                extMap.put("winEcpm", String.valueOf(cp.getResponse().getEcpm()));
            }
            extMap.put("winWidget", String.valueOf(cp.getResponse().getBidWidget()));
            extMap.put("winPriceFactor", String.valueOf(winPriceFactor));
        }
        if (sourceAd.getResponse().getRequest().adCountMap != null && sourceAd.getResponse().getRequest().adCountMap.size() > 0) {
            HashMap<String, String> adCountExtMap = sourceAd.getResponse().getRequest().adCountMap;
            report.adCountExtra = adCountExtMap;
        }
        dataList.add(report);
        AdLogManager.getInstance().logPoolBid(dataList);
    }

    /**
     * Reports a pool step configuration that is tied to no ad. siteId 666 and poolAct 8 mark it,
     * and poolConfig travels in cpName. It goes through logPoolBid like other pool actions.
     */
    public static void reportStepConfig(String poolConfig, int cfgUpStepValue, int cfgDwnStepValue, int upStep, int downStep, String startValue, String stepValue) {
        List<AdBase> dataList = new ArrayList<>();
        AdReport report = new AdReport();
        report.traceId = "";
        report.requestKey = "";
        report.siteId = 666;
        report.cpName = poolConfig;
        report.placeId = "";
        report.ecpm = 0;
        report.level = "";
        report.adType = 0;
        report.style = "";
        report.renderMode = 0;
        report.bidMode = 0;
        report.showTimes = 0;
        report.position = 0;
        report.timestamp = System.currentTimeMillis() / 1000;
        report.materialKey = "";
        report.costTime = 0;
        HashMap<String, String> extMap = new HashMap<>();
        report.extra = extMap;
        extMap.put("poolAct", String.valueOf(8));
        extMap.put("cfgUpStep", String.valueOf(cfgUpStepValue));
        extMap.put("cfgDwnStep", String.valueOf(cfgDwnStepValue));
        extMap.put("upStep", String.valueOf(upStep));
        extMap.put("downStep", String.valueOf(downStep));
        // startValue and stepValue are already strings. String.valueOf turns a null into the text
        // "null" instead of storing null.
        extMap.put("startValue", String.valueOf(startValue));
        extMap.put("stepValue", String.valueOf(stepValue));
        dataList.add(report);
        AdLogManager.getInstance().logPoolBid(dataList);
    }

    /**
     * Sent when the ad is actually displayed. It has no bidMode, and its extras add scene and
     * fromPool but no sensitivity or reward.
     */
    public static void reportRealShow(CoreAd ad) {
        if (AdCore.requestConfig.debugEnabled) {
            // Debug-only log of the ad's cp name.
            Log.d("AdAnalysis", "广告实际展示 广告商: " + ad.getResponse().getCpName());
        }
        List<AdBase> dataList = new ArrayList<>();
        AdRecord record = new AdRecord();
        record.traceId = ad.getResponse().getRequest().traceId;
        record.requestKey = ad.getResponse().getRequestKey();
        record.siteId = ad.getResponse().getAdExtra().useSiteId;
        record.cpName = ad.getResponse().getCpName();
        record.placeId = ad.getResponse().getPlaceId();
        record.ecpm = ad.getResponse().getEcpm();
        record.level = String.valueOf(ad.getResponse().getRequest().level);
        record.adType = ad.getResponse().getAdType();
        record.style = ad.getResponse().getRequest().adConfig.config.style;
        record.renderMode = ad.getResponse().getRequest().adConfig.config.renderMode;
        record.showTimes = ad.getResponse().getAdExtra().showTimes;
        record.position = ad.getResponse().getRequest().position;
        record.timestamp = System.currentTimeMillis() / 1000;
        record.materialKey = ad.getResponse().getAdExtra().materialKey;
        record.costTime = System.currentTimeMillis() - ad.getResponse().getRequest().startTime;
        record.cached = false;
        HashMap<String, String> extMap = buildCommonParams(ad, false, false);
        extMap.put("scene", String.valueOf(ad.getResponse().getRequest().scene));
        extMap.put("fromPool", String.valueOf(ad.getResponse().getRequest().fromPool));
        record.extra = extMap;
        if (ad.getResponse().getRequest().adCountMap != null && ad.getResponse().getRequest().adCountMap.size() > 0) {
            HashMap<String, String> adCountExtMap = ad.getResponse().getRequest().adCountMap;
            record.adCountExtra = adCountExtMap;
        }
        dataList.add(record);
        AdLogManager.getInstance().logRealShow(dataList);
    }

    /**
     * Sent with isClick true, so touch coordinates are included when clickMode is above 0. It adds
     * confirmText, which is put even when null.
     */
    public static void reportConfirm(CoreAd ad) {
        List<AdBase> dataList = new ArrayList<>();
        AdRecord record = new AdRecord();
        record.traceId = ad.getResponse().getRequest().traceId;
        record.requestKey = ad.getResponse().getRequestKey();
        record.siteId = ad.getResponse().getAdExtra().useSiteId;
        record.cpName = ad.getResponse().getCpName();
        record.placeId = ad.getResponse().getPlaceId();
        record.ecpm = ad.getResponse().getEcpm();
        record.level = String.valueOf(ad.getResponse().getRequest().level);
        record.adType = ad.getResponse().getAdType();
        record.style = ad.getResponse().getRequest().adConfig.config.style;
        record.renderMode = ad.getResponse().getRequest().adConfig.config.renderMode;
        record.bidMode = ad.getResponse().getRequest().adConfig.config.bidMode;
        record.showTimes = ad.getResponse().getAdExtra().showTimes;
        record.position = ad.getResponse().getRequest().position;
        record.timestamp = System.currentTimeMillis() / 1000;
        record.materialKey = ad.getResponse().getAdExtra().materialKey;
        record.costTime = System.currentTimeMillis() - ad.getResponse().getRequest().startTime;
        record.cached = false;
        HashMap<String, String> extMap = buildCommonParams(ad, false, true);
        extMap.put("confirmText", ad.getResponse().getAdExtra().confirmText);
        extMap.put("scene", String.valueOf(ad.getResponse().getRequest().scene));
        extMap.put("fromPool", String.valueOf(ad.getResponse().getRequest().fromPool));
        extMap.put("sensitivity", String.valueOf(ad.getResponse().getSensitivity()));
        if (ad.getResponse().getAdExtra().hasReward()) {
            extMap.put("reward", String.valueOf(ad.getResponse().getAdExtra().reward));
        }
        record.extra = extMap;
        if (ad.getResponse().getRequest().adCountMap != null && ad.getResponse().getRequest().adCountMap.size() > 0) {
            HashMap<String, String> adCountExtMap = ad.getResponse().getRequest().adCountMap;
            record.adCountExtra = adCountExtMap;
        }
        dataList.add(record);
        AdLogManager.getInstance().logConfirm(dataList);
    }

    /**
     * Same shape as the confirm record but without confirmText; it goes to logReward.
     */
    public static void reportReward(CoreAd ad) {
        List<AdBase> dataList = new ArrayList<>();
        AdRecord record = new AdRecord();
        record.traceId = ad.getResponse().getRequest().traceId;
        record.requestKey = ad.getResponse().getRequestKey();
        record.siteId = ad.getResponse().getAdExtra().useSiteId;
        record.cpName = ad.getResponse().getCpName();
        record.placeId = ad.getResponse().getPlaceId();
        record.ecpm = ad.getResponse().getEcpm();
        record.level = String.valueOf(ad.getResponse().getRequest().level);
        record.adType = ad.getResponse().getAdType();
        record.style = ad.getResponse().getRequest().adConfig.config.style;
        record.renderMode = ad.getResponse().getRequest().adConfig.config.renderMode;
        record.bidMode = ad.getResponse().getRequest().adConfig.config.bidMode;
        record.showTimes = ad.getResponse().getAdExtra().showTimes;
        record.position = ad.getResponse().getRequest().position;
        record.timestamp = System.currentTimeMillis() / 1000;
        record.materialKey = ad.getResponse().getAdExtra().materialKey;
        record.costTime = System.currentTimeMillis() - ad.getResponse().getRequest().startTime;
        record.cached = false;
        HashMap<String, String> extMap = buildCommonParams(ad, false, true);
        extMap.put("scene", String.valueOf(ad.getResponse().getRequest().scene));
        extMap.put("fromPool", String.valueOf(ad.getResponse().getRequest().fromPool));
        extMap.put("sensitivity", String.valueOf(ad.getResponse().getSensitivity()));
        if (ad.getResponse().getAdExtra().hasReward()) {
            extMap.put("reward", String.valueOf(ad.getResponse().getAdExtra().reward));
        }
        record.extra = extMap;
        if (ad.getResponse().getRequest().adCountMap != null && ad.getResponse().getRequest().adCountMap.size() > 0) {
            HashMap<String, String> adCountExtMap = ad.getResponse().getRequest().adCountMap;
            record.adCountExtra = adCountExtMap;
        }
        dataList.add(record);
        AdLogManager.getInstance().logReward(dataList);
    }

    /**
     * Adds the read pool's ad count to the map for sites 5 and 15 only.
     */
    private static void fillPoolCount(Map<String, String> adCountMap, int poolSiteId) {
        // only the read pool sites 5 and 15 carry an ad count
        if (poolSiteId != 5 && poolSiteId != 15) {
            return;
        }
        // Asks AdManager for the handler registered under 666 with ReadPoolManager.class. If the
        // result is not a ReadPoolManager, including null, nothing is added.
        BaseAdManager baseAdManager = AdManager.getInstance().registerHandler(666, ReadPoolManager.class);
        if (baseAdManager instanceof ReadPoolManager) {
            ReadPoolManager readPoolManager = (ReadPoolManager) baseAdManager;
            int adCount = readPoolManager.getAdCount(poolSiteId);
            adCountMap.put("ad_count", String.valueOf(adCount));
        }
    }

    /**
     * Builds the shared extras in stages. Basic fields always come first, and isProcessPara stops
     * there. Otherwise layout, bidding prices, touch, click-mode, cpc and third-party fields
     * follow, each added only under its own condition.
     */
    private static HashMap<String, String> buildCommonParams(CoreAd ad, boolean isProcessPara, boolean isClick) {
        HashMap<String, String> extMap = new HashMap<>();
        extMap.put("adReqId", ad.getResponse().getAdReqId());
        extMap.put("useSiteId", "" + ad.getResponse().getAdExtra().useSiteId);
        extMap.put("isReserved", "" + ad.getResponse().getAdExtra().reserved);
        extMap.put("ip", YYNet.getIp());
        extMap.put("reqMode", String.valueOf(ad.getResponse().getRequest().reqMode));
        extMap.put("ver", String.valueOf(YYAppUtil.getAppFullVersionName()));
        AdSiteConfig adSiteConfig = ad.getResponse().getRequest().adConfig.config;
        // Three extra fields are sent only for the "yydsp" cp; the null check skips them when
        // there is no site config.
        if (adSiteConfig != null && "yydsp".equals(adSiteConfig.cpName)) {
            extMap.put("requestId", "" + ad.getResponse().getRequestId());
            extMap.put("placeId", "" + adSiteConfig.placeId);
            extMap.put("dspAdType", String.valueOf(ad.getResponse().getAdExtra().dspAdType));
        }
        extMap.put("predictEcpm", "" + ad.getResponse().getAdExtra().predictEcpm);
        if (!TextUtils.isEmpty(ad.getResponse().getAdExtra().adSource)) {
            extMap.put("adSource", ad.getResponse().getAdExtra().adSource);
        }
        if (!TextUtils.isEmpty(ad.getResponse().getAdExtra().adSourcePlace)) {
            extMap.put("adSourcePlace", ad.getResponse().getAdExtra().adSourcePlace);
        }
        // request-stage reports only need the basic fields above
        if (isProcessPara) {
            return extMap;
        }
        // Grid layout and index are sent only for RenderAd ads.
        if (ad instanceof RenderAd) {
            RenderAd renderAd = (RenderAd) ad;
            extMap.put("gridType", String.valueOf(renderAd.getLayout()));
            extMap.put("gridIndex", String.valueOf(renderAd.getGridIndex()));
        }
        // Real, offered and second prices are sent only for bidding responses whose cp AdSdk
        // reports as supporting real ecpm.
        if (ad.getResponse().isBidding() && AdSdk.getInstance().supportsRealEcpm(ad.getResponse().getCpName())) {
            extMap.put("realEcpm", "" + ad.getResponse().getRealEcpm());
            extMap.put("offerEcpm", "" + ad.getResponse().getAdExtra().offerEcpm);
            extMap.put("secondEcpm", "" + ad.getResponse().getAdExtra().secondEcpm);
            if (AdCore.requestConfig.debugEnabled) {
                Log.d("AdAnalysis", "广告商: " + ad.getResponse().getCpName() + " 对应上报真实价格: " + ad.getResponse().getRealEcpm() + " 出价: " + ad.getResponse().getAdExtra().offerEcpm + " bidding排行第二的价格：" + ad.getResponse().getAdExtra().secondEcpm);
            }
        }
        if (ad.getResponse().getAdExtra().freeType > 0) {
            extMap.put("freeType", String.valueOf(ad.getResponse().getAdExtra().freeType));
        }
        // Sites 5 and 15 and pooled sites carry touch config extras. The "readSeconds" key holds
        // the seconds read in the reading screen.
        if (ad.getResponse().getRequest().adConfig.config.siteId == 5 || ad.getResponse().getRequest().adConfig.config.siteId == 15 || ad.getResponse().getRequest().adConfig.isPooled()) {
            extMap.put("touchCfgId", "" + TouchManager.getInstance().getConfigId());
            extMap.put("readSeconds", String.valueOf(AdCore.getReadSeconds()));
        }
        // The whole click-touch block, including cpc fields and averageEcpm, depends on clickMode
        // being above 0.
        if (ad.getResponse().getAdExtra().clickMode > 0) {
            extMap.put("clickMode", String.valueOf(ad.getResponse().getAdExtra().clickMode));
            extMap.put("touchLevel", String.valueOf(ad.getResponse().getAdExtra().touchLevel));
            extMap.put("fullClickTimes", String.valueOf(ad.getResponse().getAdExtra().fullClickTimes));
            extMap.put("clickType", String.valueOf(ad.getResponse().getClickType()));
            extMap.put("keywords", ad.getResponse().getAdExtra().keywords);
            // Coordinates go only to reports built with isClick true: click events, confirm and
            // reward.
            if (isClick) {
                extMap.put("xPosition", String.valueOf(ad.getResponse().getAdExtra().xPosition));
                extMap.put("yPosition", String.valueOf(ad.getResponse().getAdExtra().yPosition));
                if (AdCore.requestConfig.debugEnabled) {
                    Log.d("fullPosition", "setExtraNew xPosition: " + ad.getResponse().getAdExtra().xPosition + " yPosition：" + ad.getResponse().getAdExtra().yPosition);
                }
            }
            int cpcMode = CpcConfigManager.getInstance().getCpcMode();
            int cpcListType = ad.getResponse().getAdExtra().innerType;
            int cpcPosition = ad.getResponse().getAdExtra().listPosition;
            // listPosition is 0-based and sent 1-based, so 0 becomes "1". Excluding
            // Integer.MAX_VALUE keeps the +1 from overflowing.
            if (cpcMode == 6 && cpcPosition >= 0 && cpcPosition < Integer.MAX_VALUE) {
                extMap.put("cpcListType", String.valueOf(6));
                extMap.put("cpcPosition", String.valueOf(cpcPosition + 1));
            } else if (cpcMode == 4 && cpcPosition >= 0 && cpcPosition < Integer.MAX_VALUE) {
                extMap.put("cpcListType", String.valueOf(4));
                extMap.put("cpcPosition", String.valueOf(cpcPosition + 1));
            } else if (cpcMode == 5 && cpcListType == 1) {
                extMap.put("cpcListType", String.valueOf(5));
                extMap.put("cpcInnerType", String.valueOf(1));
            }
            // accurateMatch is sent only for clickType 11.
            if (ad.getResponse().getClickType() == 11) {
                extMap.put("accurateMatch", String.valueOf(ad.getResponse().getAdExtra().accurateMatch));
            }
            if (ad.getResponse().getAverageEcpm() > 0) {
                extMap.put("averageEcpm", String.valueOf(ad.getResponse().getAverageEcpm()));
            }
        }
        if (ad.getResponse().getAdExtra().clickPageType > 0) {
            extMap.put("clickPageType", String.valueOf(ad.getResponse().getAdExtra().clickPageType));
        }
        if (ad.getResponse().getRequest().poolSiteId > 0) {
            extMap.put("poolSiteId", String.valueOf(ad.getResponse().getRequest().poolSiteId));
        }
        if (ad.getResponse().getAdExtra().deepLinkState > 0) {
            extMap.put("deepLinkState", "" + ad.getResponse().getAdExtra().deepLinkState);
        }
        if (!TextUtils.isEmpty(ad.getResponse().getRequest().activeTags)) {
            extMap.put("activeTags", ad.getResponse().getRequest().activeTags);
        }
        if (!TextUtils.isEmpty(ad.getResponse().getThirdRequestId())) {
            extMap.put("thirdRequestId", ad.getResponse().getThirdRequestId());
        }
        // The three third-party ecpm values are always sent on non-process reports, even when
        // zero.
        extMap.put("thirdOrigEcpm", String.valueOf(ad.getResponse().getThirdOrigEcpm()));
        extMap.put("thirdPredictEcpm", String.valueOf(ad.getResponse().getThirdPredictEcpm()));
        extMap.put("thirdExposedEcpm", String.valueOf(ad.getResponse().getThirdExposedEcpm()));
        return extMap;
    }
}
