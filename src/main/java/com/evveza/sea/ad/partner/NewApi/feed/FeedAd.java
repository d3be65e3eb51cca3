/*
 * Wraps one partner ApiAd together with the AdRequest2 that produced it and exposes it through
 * NativeObj's getters and the AdViewHolder2 view callbacks. Most overrides forward to apiAd and
 * return a fixed fallback (empty string, 0, null or an empty list) when it is null. The source,
 * rank, description, download, self-rendering, landing URL and price overrides read apiAd only
 * when the request's site config cp is "yydsp", and otherwise defer to the superclass.
 * bindInteractionViews is where the ad's event listener is wired, routing ad events back into this
 * object's error, click, close, video and download handlers before recording the impression.
 */
package com.evveza.sea.ad.partner.NewApi.feed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.evveza.common.util.Util;
import com.evveza.sea.ad.base.config.AdSiteConfig;
import com.evveza.sea.ad.base.config.AdSite;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.response.app.YYAdAppInfo;
import com.evveza.sea.ad.base.response.render.NativeObj;
import com.evveza.sea.api.model.ApiAppInfo;
import app.ad.nativead.AdEventListener;
import app.ad.nativead.ApiAd;
import app.ad.render3.AdViewHolder2;
import bidding.ChannelSettings;
import options.Options;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息流广告
 */
public class FeedAd extends NativeObj<ApiAd, View> implements AdViewHolder2 {

    public FeedAd(ApiAd apiAd, AdRequest2 request) {
        super(apiAd, request);
    }

    /**
     * 应用布局调整
     *
     * @param context 上下文
     */
    private void applyLayoutTweak(Context context) {
        // Only layouts 402 and 410 to 414 attach the ad to the context. For example, layout 230
        // returns here without attaching.
        int layout = getLayout();
        if (layout != 402 && layout != 410 && layout != 411 &&
                layout != 412 && layout != 413 && layout != 414) {
            return;
        }
        this.apiAd.attachToContext(context);
    }

    /**
     * 检查是否不是yydsp平台
     *
     * @return 如果不是yydsp平台或配置缺失返回true，否则返回false
     */
    private boolean isNotYydsp() {
        // Walks request, then adConfig, then config. A null at any link counts as not yydsp, so
        // every override guarded by this check falls back to the superclass.
        AdRequest2 req = this.request;
        if (req != null) {
            AdSite config = req.adConfig;
            if (config != null) {
                AdSiteConfig siteConfig = config.config;
                if (siteConfig != null) {
                    return !"yydsp".equals(siteConfig.cp);
                }
            }
        }
        return true;
    }

    @Override
    public void notifyError(int errorCode, int type, String reason, ChannelSettings channelSettings) {
        if (apiAd == null) {
            return;
        }
        // Type 2 is reported as 2, and any other type, such as 0, 1 or 3, is reported to the ad as
        // 1.
        if (type == 2) {
            apiAd.reportLoss(errorCode, 2, reason);
        } else {
            apiAd.reportLoss(errorCode, 1, reason);
        }
    }

    @Override
    public String getSource3() {
        if (this.isNotYydsp()) {
            return super.getSource3();
        }
        // This path is reached only after isNotYydsp returned false, so the config chain is
        // present and the cp returned here equals "yydsp".
        AdRequest2 req = this.request;
        if (req != null) {
            AdSite config = req.adConfig;
            if (config != null) {
                AdSiteConfig siteConfig = config.config;
                if (siteConfig != null) {
                    return siteConfig.cp;
                }
            }
        }
        return "";
    }

    @Override
    public int getRank() {
        if (isNotYydsp()) {
            return super.getRank();
        }
        // On the yydsp path, a missing ad ranks at a fixed 100.
        if (apiAd == null) {
            return 100;
        }
        return apiAd.getRank();
    }

    @Override
    public boolean isInteractive() {
        return true;
    }

    @Override
    public View createView(Context context) {
        if (apiAd == null) {
            return null;
        }
        Options options;
        // The limit defaults to 1 and becomes 2 for layouts 230, 231, 302 and 304. The enabled
        // flag reflects whether Wi-Fi is connected when the view is created.
        int staticMode = 1;
        int layout = getLayout();
        if (layout == 230 || layout == 231 || layout == 302 || layout == 304) {
            staticMode = 2;
        }
        options = new Options.Builder().enabled(Util.Network.isWifiConnected())
                .limit(staticMode).build();
        return apiAd.createMediaView(context, options);
    }

    @Override
    public String getDescription2() {
        if (this.isNotYydsp()) {
            return super.getDescription2();
        }
        if (apiAd == null) {
            return "";
        }
        return apiAd.getPackageName();
    }

    @Override
    public String getBrand() {
        if (apiAd == null) {
            return "";
        }
        return apiAd.getButtonText();
    }

    @Override
    public void destroy() {
        // The ad is released before the superclass teardown runs.
        if (this.apiAd != null) {
            this.apiAd.onDestroy();
        }
        super.destroy();
    }

    @Override
    public YYAdAppInfo getAppInfo() {
        if (apiAd == null) {
            return null;
        }
        // Both the ad and its app info must be present; either null yields null. The five
        // constructor fields are copied, and then the permissions URL and privacy agreement are
        // set.
        ApiAppInfo appInfo = apiAd.getAppInfo();
        if (appInfo == null) {
            return null;
        }
        YYAdAppInfo adAppInfo = new YYAdAppInfo(appInfo.cp, appInfo.appName,
                appInfo.authorName, appInfo.versionName, appInfo.packageName);
        adAppInfo.setPermissionsUrl(appInfo.permissionsUrl);
        adAppInfo.setPrivacyAgreement(appInfo.privacyAgreement);
        return adAppInfo;
    }

    @Override
    public int getAdStyle() {
        if (apiAd == null) {
            return 0;
        }
        return apiAd.getAdStyle();
    }

    @Override
    public String getDisplayDescription() {
        if (apiAd == null) {
            return "";
        }
        return apiAd.getDescription();
    }

    @Override
    public String getSourceLabel() {
        if (apiAd == null) {
            return "";
        }
        return apiAd.getSourceLabel();
    }

    @Override
    public int getIconType() {
        if (apiAd == null) {
            return 0;
        }
        return apiAd.getIconType();
    }

    @Override
    public int getCreativeType() {
        if (apiAd == null) {
            return 0;
        }
        return apiAd.getCreativeType();
    }

    @Override
    public com.evveza.sea.api.response.MediaInfo getExtraInfo() {
        if (apiAd == null) {
            return null;
        }
        return apiAd.getMediaInfo();
    }

    @Override
    public String getLogoImageUrl() {
        if (apiAd == null) {
            return "";
        }
        return apiAd.getSourceName();
    }

    @Override
    public void onExpose() {
        if (apiAd == null) {
            return;
        }
        // The bound listener's onAdShow calls NativeObj's onExpose directly, so an ad showing does
        // not go through this override or trigger resumeDownload.
        apiAd.resumeDownload();
    }

    @Override
    public List<String> getImageUrls() {
        if (apiAd == null) {
            return new ArrayList<>();
        }
        return apiAd.getImageUrls();
    }

    @Override
    public void onClose() {
        if (apiAd == null) {
            return;
        }
        apiAd.onClose();
    }

    @Override
    public void onReserved() {
        
    }

    @Override
    public void setSlot(int slot) {
        if (apiAd == null) {
            return;
        }
        apiAd.setSlot(slot);
    }

    @Override
    public int getCategory() {
        if (apiAd == null) {
            return 0;
        }
        return apiAd.getCategory();
    }

    @Override
    public int getSortWeight() {
        if (apiAd == null) {
            return 0;
        }
        return apiAd.getSortWeight();
    }

    @Override
    public boolean isDownloadable() {
        if (this.isNotYydsp()) {
            return super.isDownloadable();
        }
        // On the yydsp path, a missing ad is reported as downloadable (true).
        if (apiAd == null) {
            return true;
        }
        return apiAd.isDownloadable();
    }

    @Override
    public boolean isSelfRendering() {
        if (this.isNotYydsp()) {
            return super.isSelfRendering();
        }
        // On the yydsp path, self-rendering is reported from whether the ad has a price.
        if (apiAd == null) {
            return false;
        }
        return apiAd.hasPrice();
    }

    @Override
    public String getLandingUrl() {
        if (this.isNotYydsp()) {
            return super.getLandingUrl();
        }
        if (apiAd == null) {
            return "";
        }
        // On the yydsp path, the landing URL is taken from the ad's source id.
        return apiAd.getSourceId();
    }

    @Override
    public void bindInteractionViews(View adView, View logoView, View iconView,
                                     List<View> activateViews, List<View> downloadViews,
                                     List<View> videoViews, com.evveza.sea.ad.base.response.base.AdCallback video) {
        // The superclass binding runs first, even when apiAd is null and nothing else is bound.
        super.bindInteractionViews(adView, logoView, iconView, activateViews, downloadViews, videoViews, video);
        if (apiAd == null) {
            return;
        }
        apiAd.bindAdViews(adView, logoView, iconView, activateViews, downloadViews, videoViews,
                new AdEventListener() {

                    @Override
                    public void onAdError(int code, String s) {
                        // Ad errors are passed to this object's onError with the ad's code and
                        // message unchanged.
                        FeedAd.this.onError(code, s);
                    }

                    @Override
                    public void onAdShow() {
                        // Uses the superclass exposure handling and skips this class's onExpose
                        // override.
                        FeedAd.super.onExpose();
                    }

                    @Override
                    public void onAdClose2() {

                    }

                    @Override
                    public void onVideoProgress(int videoPlaySeconds) {

                    }

                    @Override
                    public void onVideoComplete() {
                        // Video completion is the only video event forwarded. Progress updates are
                        // ignored.
                        FeedAd.this.onAdVideoComplete();
                    }

                    @Override
                    public void onAdClose() {
                        // Routes through this class's onClose, which forwards back to
                        // apiAd.onClose.
                        FeedAd.this.onClose();
                    }

                    @Override
                    public void onAdClick() {
                        // The ad's status is copied before the click is handled so click handling
                        // can see it. Any exception here is caught and printed, so it never
                        // escapes the callback.
                        try {
                            if (apiAd != null) {
                                asBaseAd().setStatus(apiAd.getStatus());
                            }
                            FeedAd.this.onClick();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onStartDownload() {
                        FeedAd.this.onDownloadStart();
                    }
                });
        // As FloatingAd does, the impression is recorded on the bound view at bind time, once the
        // listener above can hear of it.
        trackImpression(adView);
        // Runs after bindAdViews and trackImpression, and reads the context from adView, so adView
        // must be non-null here.
        this.applyLayoutTweak(adView.getContext());
    }

    @Override
    public String getTitle() {
        if (apiAd == null) {
            return "";
        }
        return apiAd.getTitle();
    }

    @Override
    public String getSource() {
        return null;
    }

    @Override
    public View createCloseView(Context context) {
        return null;
    }

    @Override
    public boolean isValid() {
        if (apiAd == null) {
            return false;
        }
        return apiAd.isValid();
    }

    @Override
    public int getPrice() {
        if (this.isNotYydsp()) {
            return super.getPrice();
        }
        if (apiAd == null) {
            // On the yydsp path, a missing ad prices at 100. Otherwise the price is read from the
            // ad's source type.
            return 100;
        }
        return apiAd.getSourceType();
    }

    @Override
    public void trackImpression(View anchor) {
        if (apiAd == null) {
            return;
        }
        apiAd.recordImpression(anchor);
    }

    @Override
    public View getAdLogoView() {
        return null;
    }

    @Override
    public Bitmap createLogo(Context context) {
        return null;
    }

    @Override
    public void pause() {
        if (apiAd == null) {
            return;
        }
        apiAd.onPause();
    }

    @Override
    public void resume() {
        // The superclass resumes even when apiAd is null, and only then is the ad itself resumed.
        super.resume();
        if (apiAd == null) {
            return;
        }
        apiAd.onResume();
    }

    @Override
    public boolean isLowerThanThreshold() {
        if (apiAd == null) {
            return false;
        }
        // The ad is below the threshold when its sort weight is at most its creative type. For
        // example, weight 3 and creative type 5 gives true, and a null ad gives false.
        return apiAd.getSortWeight() <= apiAd.getCreativeType();
    }
}
