/*
 * Adapts an ApiAd to the NativeObj view holder used for rendering. Methods that read the wrapped
 * ad check it for null first and fall back to 0, an empty string, false, null or an empty list;
 * price and source type fall back to 100 and bidding to true. Package name, price, bidding, app-ad
 * flag, source type, slot id and source id come from the base class unless the request's config
 * names the cp "yydsp", and only then are read from the ad or the request. bindInteractionViews
 * binds every view group to the ad with a listener that relays its events to the base class. It
 * then records the impression and, for a fixed set of layouts, attaches the ad to the content
 * view's context.
 */
package com.evveza.sea.ad.partner.NewApi.splash;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import app.ad.nativead.AdEventListener;
import app.ad.nativead.ApiAd;
import app.ad.render3.AdViewHolder2;
import bidding.ChannelSettings;
import options.Options;

import com.evveza.common.util.Util;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.response.app.YYAdAppInfo;
import com.evveza.sea.ad.base.response.render.NativeObj;
import com.evveza.sea.api.model.ApiAppInfo;
import com.evveza.sea.api.response.MediaInfo;

import java.util.ArrayList;
import java.util.List;

public class SplashAd extends NativeObj<ApiAd, View> implements AdViewHolder2 {
    public SplashAd(ApiAd adObj, AdRequest2 request) {
        super(adObj, request);
    }

    /**
     * Attaches the ad only for layout ids 402 and 410 through 414, so layout 411 attaches and 403
     * returns untouched. It is called only from bindInteractionViews, after the ad has been
     * checked for null.
     */
    private void initLayout(Context context) {
        int layoutId = getLayout();
        if (layoutId != 402 && layoutId != 410 && layoutId != 411 && layoutId != 412 && layoutId != 413 && layoutId != 414) {
            return;
        }

        ad.attachToContext(context);
    }

    @Override
    public void reportLoss(int price, int lossReason, String adId, ChannelSettings settings) {
        if (ad == null) {
            return;
        }
        if (lossReason == 2) {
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
        if (ad == null) {
            return null;
        }
        int layoutId = getLayout();
        int limit;
        // Layouts 230, 231, 302 and 304 get a limit of 2 and all others get 1. The enabled flag
        // follows whether Wi-Fi is connected when the view is created, so a later call can build
        // different options for the same ad.
        if (layoutId == 230 || layoutId == 231 || layoutId == 302 || layoutId == 304) {
            limit = 2;
        } else {
            limit = 1;
        }
        Options options = new Options.Builder()
                .enabled(Util.Network.isWifiConnected())
                .limit(limit)
                .build();
        return ad.createMediaView(context, options);
    }

    @Override
    public String getPackageName() {
        // Outside yydsp the base value wins; for yydsp a missing ad gives an empty name.
        if (isNotYydsp()) {
            return super.getPackageName();
        }

        if (ad == null) {
            return "";
        }
        return ad.getPackageName();
    }

    // True unless the configured source is "yydsp"; only yydsp ads take these values from the ad object.
    private boolean isNotYydsp() {
        // A missing request, adConfig or config also counts as not yydsp, so the base class values
        // are used.
        if (request != null && request.adConfig != null && request.adConfig.config != null) {
            if (!"yydsp".equals(request.adConfig.config.cp)) {
                return true;
            }
        } else {
            return true;
        }
        return false;
    }

    @Override
    public int getAdStyle() {
        if (ad == null) {
            return 0;
        }
        return ad.getAdStyle();
    }

    /**
     * Does nothing; the ad's onDestroy is reached only through destroy.
     */
    @Override
    public void release() {
    }

    @Override
    public int getAdSize() {
        if (ad == null) {
            return 0;
        }
        return ad.getAdSize();
    }

    @Override
    public void destroy() {
        // The ad is destroyed before the base class teardown.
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
    public int getPrice() {
        if (isNotYydsp()) {
            return super.getPrice();
        }
        // For yydsp with no ad, the price falls back to 100 rather than to the base value.
        if (ad == null) {
            return 100;
        }
        return ad.getPrice();
    }

    @Override
    public void resume() {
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
        // The comparison is strict, as in FloatingAd: show count 2 with template type 3 gives true,
        // and 3 with 3 gives false.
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
        if (ad == null) {
            return "";
        }
        return ad.getTitle();
    }

    @Override
    public String getSourceTag() {
        if (ad == null) {
            return "";
        }
        // Returns the ad's source, while getSource itself always returns null.
        return ad.getSource();
    }

    @Override
    public String getBrand() {
        if (ad == null) {
            return "";
        }
        // The brand is taken from the ad's button text, so getBrand and getButtonText give the
        // same value.
        return ad.getButtonText();
    }

    @Override
    public String getDescription() {
        if (ad == null) {
            return "";
        }
        return ad.getDescription();
    }

    @Override
    public int getTemplateType() {
        if (ad == null) {
            return 0;
        }
        return ad.getTemplateType();
    }

    @Override
    public YYAdAppInfo getAppInfo() {
        if (ad == null) {
            return null;
        }
        // Null when either the ad or its app info is missing. Otherwise the five constructor
        // fields plus the permissions URL and privacy agreement are copied into a new YYAdAppInfo
        // on each call.
        ApiAppInfo appInfo = ad.getAppInfo();
        if (appInfo == null) {
            return null;
        }
        YYAdAppInfo info = new YYAdAppInfo(appInfo.cp, appInfo.appName, appInfo.authorName, appInfo.versionName, appInfo.packageName);
        info.setPermissionsUrl(appInfo.permissionsUrl);
        info.setPrivacyAgreement(appInfo.privacyAgreement);
        return info;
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
        if (ad == null) {
            return;
        }
        ad.pauseDownload();
    }

    @Override
    public void resumeDownload() {
        if (ad == null) {
            return;
        }
        ad.resumeDownload();
    }

    @Override
    public String getButtonText() {
        if (ad == null) {
            return "";
        }
        return ad.getButtonText();
    }

    @Override
    public List<String> getImageUrls() {
        // Returns an empty list, not null as in FloatingAd, when there is no ad.
        if (ad == null) {
            return new ArrayList<>();
        }
        return ad.getImageUrls();
    }

    @Override
    public void recordImpression(View view) {
        if (ad == null) {
            return;
        }
        ad.recordImpression(view);
    }

    @Override
    public boolean isBiddingEnabled() {
        if (isNotYydsp()) {
            return super.isBiddingEnabled();
        }
        // For yydsp with no ad, bidding is reported as enabled.
        if (ad == null) {
            return true;
        }
        return ad.isBiddingEnabled();
    }

    @Override
    public boolean isAppAd() {
        if (isNotYydsp()) {
            return super.isAppAd();
        }
        if (ad == null) {
            return false;
        }
        return ad.isAppAd();
    }

    @Override
    public void pause() {
        if (ad == null) {
            return;
        }
        ad.onPause();
    }

    @Override
    public void bindInteractionViews(View contentView, View clickView, View closeView, List<View> dislikeViews, List<View> logoViews, List<View> dlViews, com.evveza.sea.ad.base.response.base.AdCallback adView) {
        // The base binding runs first, even with no ad. Unlike FloatingAd, every view group is
        // then passed to the ad.
        super.bindInteractionViews(contentView, clickView, closeView, dislikeViews, logoViews, dlViews, adView);
        if (ad == null) {
            return;
        }
        ad.bindAdViews(contentView, clickView, closeView, dislikeViews, logoViews, dlViews, new AdEventListener() {
            @Override
            public void onAdShow() {
                SplashAd.this.onExpose();
            }

            public void onVideoStart() {
                SplashAd.this.onVideoStart();
            }

            // Progress updates are dropped.
            @Override
            public void onVideoProgress(int progress) {

            }

            @Override
            public void onVideoComplete() {
                SplashAd.this.onAdVideoComplete();
            }

            @Override
            public void onAdError(int code, String message) {
                SplashAd.this.onError(code, message);
            }

            @Override
            public void onAdClick() {
                // Exceptions are printed and swallowed. If the status copy throws, the click is
                // not handled.
                try {
                    if (ad != null) {
                        asBaseAd().setStatus(ad.getStatus());
                    }
                    SplashAd.this.onClick();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdClose() {
                // Routed to the base onClose, where FloatingAd routes its close to onAdClose.
                SplashAd.this.onClose();
            }

            // Only onAdClose is relayed; this second close callback is ignored.
            @Override
            public void onAdClose2() {

            }

            @Override
            public void onStartDownload() {
                SplashAd.this.onDownloadStart();
            }
        });
        // As FloatingAd and FeedAd do, the impression is recorded on the bound view at bind time.
        recordImpression(contentView);

        // Layout attachment runs last, after the listener is bound and the impression recorded,
        // and uses the content view's context.
        initLayout(contentView.getContext());
    }

    @Override
    public int getSourceType() {
        if (isNotYydsp()) {
            return super.getSourceType();
        }
        // For yydsp with no ad, the source type falls back to 100.
        if (ad == null) {
            return 100;
        }
        return ad.getSourceType();
    }

    @Override
    public String getSlotId() {
        if (isNotYydsp()) {
            return super.getSlotId();
        }
        // This branch runs only when cp is "yydsp", so the slot id returned is that string.
        if (request != null && request.adConfig != null && request.adConfig.config != null) {
            return request.adConfig.config.cp;
        }
        return "";
    }

    @Override
    public String getSourceId() {
        if (isNotYydsp()) {
            return super.getSourceId();
        }
        if (ad == null) {
            return "";
        }
        return ad.getSourceId();
    }

    @Override
    public MediaInfo getExtraInfo() {
        // Not gated by the yydsp check: media info comes from the ad for every source.
        if (ad == null) {
            return null;
        }
        return ad.getMediaInfo();
    }

}
