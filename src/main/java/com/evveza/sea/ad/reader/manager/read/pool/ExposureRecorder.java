/*
 * Keeps one set of distinct keys per day for each of three kinds of ad event: ads exposed, renders
 * shown and requests made, so their counts can be read back. Each map is used as a set, since
 * every value put is an empty string, and each map has its own date string. Every record call
 * compares that date with YYUtils.getSimpleDate() and, when the date has changed, clears the map
 * instead of adding. updateExposureCounts feeds the ad and render sets from a served slot, and
 * each clear and count method acts on one set. All access goes through the single instance created
 * when the class loads.
 */
package com.evveza.sea.ad.reader.manager.read.pool;

import android.text.TextUtils;

import com.evveza.common.YYUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import response.AdResponse;
import com.evveza.sea.ad.base.response.base.render.RenderAd;

public class ExposureRecorder {
    static ExposureRecorder instance = new ExposureRecorder();
    private String renderKeysDate = "";
    Map<String, String> renderKeys = new HashMap<>();
    private String adKeysDate = "";
    Map<String, String> adKeys = new HashMap<>();
    private String requestKeysDate = "";
    Map<String, String> requestKeys = new HashMap<>();

    private ExposureRecorder() {
    }

    public static ExposureRecorder getInstance() {
        return instance;
    }

    public void clearAdKeys() {
        adKeys.clear();
    }

    public void clearRequestKeys() {
        requestKeys.clear();
    }

    public void clearRenderKeys() {
        renderKeys.clear();
    }

    public int getAdKeyCount() {
        return adKeys.size();
    }

    public int getRenderKeyCount() {
        return renderKeys.size();
    }

    public int getRequestKeyCount() {
        return requestKeys.size();
    }

    public void recordAd(AdResponse ad) {
        record(ad);
    }

    /** The same as {@link #recordAd} for an ad known by its info. */
    public void record(ad.core.AdInfo ad) {
        String date = YYUtils.getSimpleDate();
        // An empty stored date counts as the same day, so the very first call adds a key; only a
        // non-empty date that differs from today clears the map.
        if (!TextUtils.isEmpty(adKeysDate) && !adKeysDate.equals(date)) {
            adKeysDate = date;
            adKeys.clear();
        } else {
            adKeysDate = date;
            // The map is keyed by the ad's unique key, so recording the same ad twice in one day
            // still leaves the count at one.
            adKeys.put(ad.getAdInfo().getUniqueKey(), "");
        }
    }

    public void recordRender(RenderAd renderAd) {
        String date = YYUtils.getSimpleDate();
        // A null renderAd also takes the clearing branch, which empties the day's render keys.
        if (renderAd == null || (!TextUtils.isEmpty(renderKeysDate) && !renderKeysDate.equals(date))) {
            renderKeysDate = date;
            renderKeys.clear();
        } else {
            renderKeysDate = date;
            // The material id is preferred, so different ads that share one material count as one
            // render; the unique key is used only when the id is empty.
            if (!TextUtils.isEmpty(renderAd.getAdInfo().getMaterialId())) {
                renderKeys.put(renderAd.getAdInfo().getMaterialId(), "");
            } else
                renderKeys.put(renderAd.getAdInfo().getUniqueKey(), "");
        }
    }

    /** Records each ad handed out for a slot as requested (see recordRequest(AdResponse, String)). */
    public void recordRequest(List<? extends AdResponse> ads) {
        // Null entries are skipped, so the message-keyed branch of the two-argument overload is
        // never reached from here.
        for (AdResponse ad : ads) {
            if (ad != null) {
                recordRequest(ad, null);
            }
        }
    }

    /**
     * After a slot was served: the ads handed out count as exposed ads, and the pooled ads that
     * are on screen now count as renders. Either list may be null.
     */
    public void updateExposureCounts(List<? extends RenderAd> pooled, List<? extends AdResponse> used) {
        if (used != null) {
            for (AdResponse ad : used) {
                if (ad != null) {
                    recordAd(ad);
                }
            }
        }
        if (pooled != null) {
            for (RenderAd ad : pooled) {
                // Only pooled ads whose isShowing() is true count as renders; a null list or null
                // entry is ignored.
                if (ad != null && ad.isShowing()) {
                    recordRender(ad);
                }
            }
        }
    }

    public void recordRequest(AdResponse ad, String msg) {
        String date = YYUtils.getSimpleDate();
        if (!TextUtils.isEmpty(requestKeysDate) && !requestKeysDate.equals(date)) {
            requestKeysDate = date;
            requestKeys.clear();
        } else {
            requestKeysDate = date;
            // With no ad, msg itself becomes the key, so distinct messages count separately and a
            // repeated message counts once.
            if (ad == null) {
                requestKeys.put(msg, "");
            } else
                requestKeys.put(ad.getAdInfo().getUniqueKey(), "");
        }
    }

}
