package com.evveza.sea.ad.partner.admobs;

import android.os.BaseBundle;
import android.text.TextUtils;

import com.google.ads.mediation.facebook.FacebookMediationAdapter;
import com.google.ads.mediation.pangle.PangleMediationAdapter;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.ResponseInfo;
import com.evveza.common.YYLog;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.utils.EcpmAverager;

public class AdMobUtils {

    public static int getMaxLoadCount(String adNetwork, String adLoc, String showPolicyId, AdRequest2 adRequest) {
        // A site that is not an eCPM slot always gives 0. Otherwise the averaged eCPM from
        // EcpmAverager is returned unchanged.
        if (adRequest.adConfig == null || !adRequest.adConfig.isEcpmSlot()) {
            return 0;
        }
        return EcpmAverager.getInstance().getAverageEcpm(adNetwork, adLoc, showPolicyId, adRequest);
    }

    public static String getSource(ResponseInfo info) {
        // Missing response info counts as plain AdMob.
        if (info == null) {
            return "admob";
        }
        String adapter = info.getMediationAdapterClassName();
        YYLog.logD("AdMob","getSource: " + adapter);
        // Only the Facebook and Pangle mediation adapters are recognised. Any other adapter class,
        // or null, reports as admob.
        if (FacebookMediationAdapter.class.getName().equals(adapter)) {
            return "facebook";
        } else if (PangleMediationAdapter.class.getName().equals(adapter)) {
            return "pangle";
        }
        return "admob";
    }

    public static String getPlacementId(String defId, ResponseInfo info) {
        if (info == null) {
            return defId;
        }
        AdapterResponseInfo adapterResponseInfo = info.getLoadedAdapterResponseInfo();
        if (adapterResponseInfo == null) {
            return defId;
        }
        BaseBundle bundle = adapterResponseInfo.getCredentials();
        if (bundle.isEmpty()) {
            return defId;
        }
        // Tries "placementid" first, then "placement_id". If both are empty, defId is returned.
        String placementId = bundle.getString("placementid", "");
        if (TextUtils.isEmpty(placementId)) {
            placementId = bundle.getString("placement_id", "");
        }
        if (TextUtils.isEmpty(placementId)) {
            return defId;
        }
        return placementId;
    }

    /** How long a loaded rewarded or splash ad stays usable (half an hour). */
    public static long getCacheDuration() {
        // This is int arithmetic: 30 × 60 × 1000 = 1,800,000 ms, well within int range before
        // widening to long.
        return 30 * 60 * 1000;
    }

    /** How long a loaded interstitial ad stays usable (an hour). */
    public static long getExpireTime() {
        // 60 × 60 × 1000 = 3,600,000 ms, computed as int and widened.
        return 60 * 60 * 1000;
    }

    /** How long a loaded native (feed) or banner ad stays usable (an hour, as an interstitial). */
    public static long getValidDuration() {
        return getExpireTime();
    }
}
