/*
 * Adapts a NativeAd2 to the activity-attachable AdInfo that the renderer uses. Methods that need
 * the wrapped ad check it for null first and then return 0, false or null, or do nothing. The
 * text, logo, app-info and download members return fixed null, false or empty results whatever the
 * ad holds. attachActivity, resume and destroy run the base class step and also forward to the ad,
 * while pause only forwards. bindInteractionViews records an impression, registers click views on
 * the ad and turns the ad's listener callbacks into the base class's exposure, click, video,
 * error, close and download events.
 */
package com.evveza.sea.ad.partner.NewApi.floating;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import app.ad.render3.AdInfo;
import app.render.activity.BaseActivityAttachable;
import bidding.ChannelSettings;

import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.response.app.YYAdAppInfo;

import nativead.NativeAd2;
import nativead.NativeAdListener;

import java.util.List;

public class FloatingAd extends BaseActivityAttachable<NativeAd2, View> implements AdInfo {
    public FloatingAd(NativeAd2 adObj, AdRequest2 request) {
        super(adObj, request);
    }

    /**
     * Maps the caller's loss reason to the one passed to the ad: 0 becomes 2 and any other value
     * becomes 1. So lossReason 0 sends (price, 2, adId) and lossReason 3 sends (price, 1, adId);
     * SplashAd sends 2 only for lossReason 2.
     */
    @Override
    public void reportLoss(int price, int lossReason, String adId, ChannelSettings settings) {
        if (ad == null) {
            return;
        }
        if (lossReason == 0) {
            ad.reportLoss(price, 2, adId);
        } else {
            ad.reportLoss(price, 1, adId);
        }
    }

    @Override
    public boolean isClickable() {
        return true;
    }

    @Override
    public View createView(Context context) {
        // With no wrapped ad there is no view, so callers must handle a null result.
        if (ad == null) {
            return null;
        }
        return ad.createAdView(context);
    }

    @Override
    public int getTemplateType() {
        if (ad == null) {
            return 0;
        }
        return ad.getTemplateType();
    }

    /**
     * Does nothing; the ad's onDestroy is reached only through destroy.
     */
    @Override
    public void release() {
    }

    @Override
    public void attachActivity(Activity activity) {
        // The base class attaches first, even when there is no ad to forward to.
        super.attachActivity(activity);
        if (ad == null) {
            return;
        }
        ad.attachActivity(activity);
    }

    @Override
    public void destroy() {
        // The ad is destroyed before the base class runs its own teardown.
        if (ad != null) {
            ad.onDestroy();
        }
        super.destroy();
    }

    @Override
    public boolean isValid() {
        if (ad == null) {
            return false;
        }
        return ad.isValid();
    }

    @Override
    public String getSource() {
        return null;
    }

    @Override
    public void resume() {
        // The base resume runs even when the ad is null; only the ad's onResume is skipped.
        super.resume();
        if (ad == null) {
            return;
        }
        ad.onResume();
    }

    @Override
    public boolean isCountBelowLimit() {
        if (ad == null) {
            return false;
        }
        // The ad's template type serves as the limit on its show count. With no ad this reports
        // false, so a missing ad never counts as below the limit.
        return ad.getShowCount() < ad.getTemplateType();
    }

    @Override
    public int getPriority() {
        if (ad == null) {
            return 0;
        }
        return ad.getPriority();
    }

    @Override
    public int getShowCount() {
        if (ad == null) {
            return 0;
        }
        return ad.getShowCount();
    }

    @Override
    public void biddingSuccess(int price) {
        if (ad == null) {
            return;
        }
        ad.biddingSuccess(price);
    }

    @Override
    public Bitmap createLogo(Context context) {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getSourceTag() {
        return null;
    }

    @Override
    public String getBrand() {
        return null;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public YYAdAppInfo getAppInfo() {
        return null;
    }

    @Override
    public boolean needsAppPermission() {
        return false;
    }

    @Override
    public View getAdLogoView() {
        return null;
    }

    @Override
    public View createCloseView(Context context) {
        return null;
    }

    @Override
    public String getLogoImageUrl() {
        return null;
    }

    @Override
    public void pauseDownload() {

    }

    @Override
    public void resumeDownload() {

    }

    @Override
    public String getButtonText() {
        return null;
    }

    @Override
    public List<String> getImageUrls() {
        if (ad == null) {
            return null;
        }
        // The ad's own image URLs; the method returns null only when ad is null.
        return ad.getImageUrls();
    }


    @Override
    public void recordImpression(View view) {

    }

    @Override
    public void pause() {
        if (ad == null) {
            return;
        }
        ad.onPause();
    }

    @Override
    public boolean isWindow() {
        return false;
    }

    @Override
    public void bindInteractionViews(View contentView, View clickView, View closeView, List<View> dislikeViews, List<View> logoViews, List<View> dlViews, com.evveza.sea.ad.base.response.base.AdCallback adView) {
        // The base binding runs first, even with no ad. The impression is then recorded on
        // contentView at bind time, before the ad reports onAdShow.
        super.bindInteractionViews(contentView, clickView, closeView, dislikeViews, logoViews, dlViews, adView);
        if (ad == null) {
            return;
        }
        ad.recordImpression(contentView);
        // Only contentView and dislikeViews go to the ad; clickView, closeView and the logo and
        // download views are bound by the base class alone.
        ad.registerClickViews(contentView, dislikeViews, new NativeAdListener() {
            @Override
            public void onAdShow() {
                // The ad's show callback is what raises the exposure event.
                FloatingAd.this.onExpose();
            }

            @Override
            public void onVideoStart() {
                FloatingAd.this.onVideoStart();
            }

            // Progress updates are dropped.
            @Override
            public void onVideoProgress(int progress) {

            }

            @Override
            public void onVideoComplete() {
                FloatingAd.this.onAdVideoComplete();
            }

            @Override
            public void onAdError(int code, String message) {
                FloatingAd.this.onError(code, message);
            }

            @Override
            public void onAdClick() {
                try {
                    if (ad != null) {
                        // The ad's status is copied to the base ad before onClick, so click
                        // handling sees it. If the copy throws, the exception is printed and
                        // onClick is skipped.
                        asBaseAd().setStatus(ad.getStatus());
                    }
                    FloatingAd.this.onClick();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Only onAdClose is relayed; this second close callback is ignored.
            @Override
            public void onAdClose2() {

            }

            @Override
            public void onAdClose() {
                // Routed to the base onAdClose, where SplashAd routes its close to onClose.
                FloatingAd.this.onAdClose();
            }

            @Override
            public void onStartDownload() {
                FloatingAd.this.onDownloadStart();
            }
        });
    }
}
