package com.evveza.sea.ad.api;

import android.content.Context;

import com.evveza.common.http.base.NewApiListener;
import com.evveza.common.http.base.NewApiResponse;
import com.evveza.common.json.YYType;
import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.ad.base.config.AdConfigResponse;
import com.evveza.sea.ad.base.config.AdPlaceConfig;
import com.evveza.sea.ad.reader.bean.AppPopAdConfig;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import app.config.AdSettings2;
import app.report.ExtraInfo;
import cpc.CpcResponse;

/**
 * Requests of the ad layer to the ad server: the ad configs of places and reading scenes, the CPC
 * and pop-up settings, reward claims and reports. Every request carries the user and device ids;
 * answers arrive on the UI thread. With no server (or an error) the listener hears
 * {@code onFailure}, so the ad layer goes on without ads.
 */
public final class AdApi {
    /** Base address of the ad server (the client's server setting may point it elsewhere). */
    public static final String HOST = "https://ad-gateway.example";
    static final String AD_CONFIG = HOST + "/api/ad/conf/new_list";
    static final String SCENE_CONFIG = HOST + "/api/ad/conf/scene";
    static final String CPC_CONFIG = HOST + "/api/ad/conf/cpc";
    static final String POP_CONFIG = HOST + "/api/ad/conf/pop";
    static final String SITE_CONFIG = HOST + "/api/ad/conf/site";
    static final String REWARD_CONFIG = HOST + "/api/ad/reward/conf";
    static final String REWARD_SUBMIT = HOST + "/api/ad/reward/submit";
    static final String WITHDRAW = HOST + "/api/ad/reward/withdraw";
    static final String RED_PACKET = HOST + "/api/ad/reward/red_packet";
    static final String REPORT_REQUEST = HOST + "/api/ad/report/request";

    private AdApi() {
    }

    /** Ad config of one place (slot) for a request round. */
    public static void requestAdConfig(int siteId, int count, int position, int extraParam,
                                       NewApiListener<AdConfigResponse> listener) {
        Map<String, String> params = baseParams();
        params.put("siteId", String.valueOf(siteId));
        params.put("count", String.valueOf(count));
        params.put("position", String.valueOf(position));
        params.put("extra", String.valueOf(extraParam));
        post(AD_CONFIG, params, new YYType<NewApiResponse<AdConfigResponse>>() {}.getType(), listener);
    }

    /** Reader ad settings of a reading scene. */
    public static void requestAdConfig(int spaceType, NewApiListener<AdSettings2> listener) {
        Map<String, String> params = baseParams();
        params.put("spaceType", String.valueOf(spaceType));
        post(SCENE_CONFIG, params, new YYType<NewApiResponse<AdSettings2>>() {}.getType(), listener);
    }

    public static void requestCpcConfig(int spaceType, NewApiListener<CpcResponse> listener) {
        Map<String, String> params = baseParams();
        params.put("spaceType", String.valueOf(spaceType));
        post(CPC_CONFIG, params, new YYType<NewApiResponse<CpcResponse>>() {}.getType(), listener);
    }

    public static void requestPopConfig(String positions, NewApiListener<AppPopAdConfig> listener) {
        Map<String, String> params = baseParams();
        params.put("positions", positions == null ? "" : positions);
        post(POP_CONFIG, params, new YYType<NewApiResponse<AppPopAdConfig>>() {}.getType(), listener);
    }

    /** The config of one site for the ad debug screen. */
    public static void getAdSiteConfig(int cfgId, int count, int position, int extraParam,
                                       NewApiListener<AdPlaceConfig> listener) {
        Map<String, String> params = baseParams();
        params.put("cfgId", String.valueOf(cfgId));
        params.put("count", String.valueOf(count));
        params.put("position", String.valueOf(position));
        params.put("extra", String.valueOf(extraParam));
        post(SITE_CONFIG, params, new YYType<NewApiResponse<AdPlaceConfig>>() {}.getType(), listener);
    }

    /** The reward offered for a reward ad (sign-in and welfare rewards). */
    public static void loadAd(String requestKey, String adId, NewApiListener<ExtraInfo> listener) {
        Map<String, String> params = baseParams();
        params.put("requestKey", requestKey == null ? "" : requestKey);
        params.put("adId", adId == null ? "" : adId);
        post(REWARD_CONFIG, params, new YYType<NewApiResponse<ExtraInfo>>() {}.getType(), listener);
    }

    /** Claims the reward of a watched reward ad. */
    public static void submitReward(int adType, String rewardId, String placementId, int extraParam,
                                    NewApiListener<Object> listener) {
        Map<String, String> params = baseParams();
        params.put("adType", String.valueOf(adType));
        params.put("rewardId", rewardId == null ? "" : rewardId);
        params.put("placementId", placementId == null ? "" : placementId);
        params.put("extra", String.valueOf(extraParam));
        post(REWARD_SUBMIT, params, new YYType<NewApiResponse<Object>>() {}.getType(), listener);
    }

    /** Withdraws the cash reward of a reward-withdraw item. */
    public static void requestWithdraw(int adType, String cp, String extraParams, int extraParam,
                                       NewApiListener<Object> listener) {
        Map<String, String> params = baseParams();
        params.put("adType", String.valueOf(adType));
        params.put("cp", cp == null ? "" : cp);
        params.put("params", extraParams == null ? "" : extraParams);
        params.put("extra", String.valueOf(extraParam));
        post(WITHDRAW, params, new YYType<NewApiResponse<Object>>() {}.getType(), listener);
    }

    /** Claims the reading red packet. */
    public static void requestReward(NewApiListener<Object> listener) {
        post(RED_PACKET, baseParams(), new YYType<NewApiResponse<Object>>() {}.getType(), listener);
    }

    /** Reports that a reward ad of a place was watched (fire and forget). */
    public static void reportAdRequest(int adType, String slotId, String tag, int scene) {
        Map<String, String> params = baseParams();
        params.put("adType", String.valueOf(adType));
        params.put("slotId", slotId == null ? "" : slotId);
        params.put("tag", tag == null ? "" : tag);
        params.put("scene", String.valueOf(scene));
        post(REPORT_REQUEST, params, new YYType<NewApiResponse<Object>>() {}.getType(), new NewApiListener<Object>() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    /** A request to a full (already signed) url with the given body. */
    public static <T> void request(Context context, String url, HashMap<String, String> body, boolean onUiThread,
                                   Type type, NewApiListener<T> listener) {
        AdApiService.request(context, url, body, false, onUiThread, type, listener);
    }

    private static <T> void post(String url, Map<String, String> params, Type type, NewApiListener<T> listener) {
        AdApiService.request(AdSdk.getContext(), url, params, false, true, type, listener);
    }

    private static Map<String, String> baseParams() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", AdSdk.getUserId() == null ? "" : AdSdk.getUserId());
        params.put("deviceId", AdSdk.getDeviceId() == null ? "" : AdSdk.getDeviceId());
        params.put("channelId", AdSdk.getChannelId() == null ? "" : AdSdk.getChannelId());
        return params;
    }
}
