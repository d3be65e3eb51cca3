/*
 * Adapts one loaded TopOn SDK NativeAd to the app's native-ad rendering contract by reading text,
 * images, sizes and views from the SDK ad material. Nearly every getter first checks that the
 * wrapped ad and its material exist and returns an empty string, null or 0 otherwise. createView
 * caches the first non-null view it builds in the inherited view field. bindInteractionViews
 * registers the SDK event listener, and that listener turns impressions and clicks into the
 * superclass notifications, recording the exposure price on the way. destroy defers the SDK
 * release to the main dispatcher, so the wrapped ad stays reachable through getNativeAd until that
 * posted task runs.
 */
package com.evveza.sea.ad.partner.topon.feed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.NativeAd;
import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.handler.CoroutineHandler;
import com.evveza.common.YYLog;
import com.evveza.common.glide.YYImageUtil;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.response.app.YYAdAppInfo;
import com.evveza.sea.ad.base.response.base.InteractionInfo;
import com.evveza.sea.ad.base.response.render.NativeObj;
import com.evveza.sea.ad.partner.topon.TopOnAdUtils;
import com.evveza.sea.ad.utils.EcpmAverager;

import bidding.ChannelSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * TopOn 封装 feed 广告
 */
public class TopOnFeedAd extends NativeObj<NativeAd, View> implements NativeAdHolder {

    public TopOnFeedAd(NativeAd nativeAd, AdRequest2 request) {
        super(nativeAd, request);
    }

    /**
     * Releases the SDK ad first and then lets the superclass clean up; it only runs from the task
     * that destroy posts.
     */
    private void releaseNativeAd() {
        if (ad != null) {
            ad.destory();
        }
        super.destroy();
    }

    @Override
    public void onAdEvent(int adEvent, int info, String message, ChannelSettings channelSettings) {
    }

    @Override
    public String getSdkRequestId() {
        // The SDK request id is only available once ad info exists; before that, the superclass
        // value is used.
        if (ad != null && ad.getAdInfo() != null) {
            return ad.getAdInfo().getRequestId();
        }
        return super.getSdkRequestId();
    }

    @Override
    public View createView(Context context) {
        // A cached view is returned as is, so repeated calls share one view instance.
        if (view != null) {
            return view;
        }
        if (ad == null || ad.getAdMaterial() == null) {
            // Here view is still null, so callers get null when there is no material.
            return view;
        }
        view = ad.getAdMaterial().getAdMediaView();

        // When the SDK gives no media view, the first image URL is used. getImageUrls puts the
        // main image first, so that image wins when present. If there are no URLs, view stays null
        // and the next call tries again.
        if (view == null) {
            List<String> imageUrls = getImageUrls();
            if (imageUrls != null && !imageUrls.isEmpty()) {
                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                YYImageUtil.loadImage(context, imageUrls.get(0), imageView, R.mipmap.yyad_default_screen);
                view = imageView;
            }
        }

        return view;
    }

    @Override
    public String getBrand() {
        if (ad == null || ad.getAdMaterial() == null) {
            return "";
        }
        // The brand slot is filled with the call-to-action text from the material.
        return ad.getAdMaterial().getCallToActionText();
    }

    @Override
    public void destroy() {
        YYLog.logE("TopOnFeed", "广告销毁 ---- ");
        // The release is posted rather than run inline, so it happens later on the main dispatcher
        // and not on the caller's thread.
        CoroutineHandler.post(Dispatcher.MAIN, () -> releaseNativeAd());
    }

    @Override
    public YYAdAppInfo getAppInfo() {
        return null;
    }

    @Override
    public String getDisplayDescription() {
        if (ad == null || ad.getAdMaterial() == null) {
            return "";
        }
        return ad.getAdMaterial().getDescriptionText();
    }

    @Override
    public String getIconUrl() {
        if (ad == null || ad.getAdMaterial() == null) {
            return null;
        }
        return ad.getAdMaterial().getIconImageUrl();
    }


    @Override
    public int getMainImageHeight() {
        if (ad == null || ad.getAdMaterial() == null) {
            return 0;
        }
        return ad.getAdMaterial().getMainImageHeight();
    }

    @Override
    public String getLogoImageUrl() {
        if (ad == null || ad.getAdMaterial() == null) {
            return null;
        }
        return ad.getAdMaterial().getAdChoiceIconUrl();
    }

    @Override
    public void onAdExposed() {
    }

    @Override
    public List<String> getImageUrls() {
        // Returns null when there is no material, but an empty list when the material has no
        // images.
        if (ad == null || ad.getAdMaterial() == null) {
            return null;
        }
        List<String> images = new ArrayList<>();

        String mainImageUrl = ad.getAdMaterial().getMainImageUrl();
        if (!TextUtils.isEmpty(mainImageUrl)) {
            images.add(mainImageUrl);
        }

        List<String> iconList = ad.getAdMaterial().getImageUrlList();
        if (iconList != null && !iconList.isEmpty()) {
            // The list entries are appended after the main image without removing duplicates, so
            // the main URL can appear twice.
            images.addAll(iconList);
        }
        return images;
    }

    @Override
    public void onVideoStart() {
    }

    @Override
    public void onVideoProgress(int i) {

    }

    @Override
    public int getAdStyle() {
        if (ad == null || ad.getAdMaterial() == null) {
            return 0;
        }
        // The type is compared as a string, so a null or unrecognised type falls through to 0, and
        // "1" and "2" map to 2 and 1 respectively.
        String adType = ad.getAdMaterial().getAdType();

        // SDK 素材类型映射为内部样式
        if ("1".equals(adType)) {
            return 2;
        }

        if ("2".equals(adType)) {
            return 1;
        }

        return 0;
    }


    @Override
    public int getMainImageWidth() {
        if (ad == null || ad.getAdMaterial() == null) {
            return 0;
        }
        return ad.getAdMaterial().getMainImageWidth();
    }

    @Override
    public void onVideoEnd() {
    }

    @Override
    public void bindInteractionViews(View containerView, View clickView, View callToActionBtn, List<View> sloganViews,
                                     List<View> titleViews, List<View> descriptionViews, com.evveza.sea.ad.base.response.base.AdCallback interactionInfo) {
        // The superclass binding runs before the listener is set; with no SDK ad, only the
        // superclass binding happens. Each call replaces any previously set listener.
        super.bindInteractionViews(containerView, clickView, callToActionBtn, sloganViews, titleViews, descriptionViews, interactionInfo);

        if (ad == null) {
            return;
        }

        ad.setNativeEventListener(new ATNativeEventListener() {
            @Override
            public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo adInfo) {
                Log.d("TopOnFeed", "onAdImpressed: -------------");

                try {
                    // The eCPM is scaled by 100 and truncated, so an eCPM of 1.237 gives 123; a
                    // negative eCPM is skipped by the check below, while a huge value saturates at
                    // Integer.MAX_VALUE.
                    int realPrice = (int) (100 * adInfo.getEcpm());

                    if (realPrice >= 0) {
                        Log.d("TopOnFeed", "onAdImpressed: ------------- 曝光返回实际价格：" + realPrice);

                        setRealPrice(realPrice);

                        //更新统计数据
                        EcpmAverager.getInstance().recordExposure(
                                getCpName(), getPlacementKey(), getSlotKey(),
                                realPrice, getRequest());
                    }
                    // The raw eCPM is stored even when the scaled price was negative and skipped.
                    setRealEcpm(adInfo.getEcpm());
                } catch (Exception e) {
                    // Any failure while reading the price, such as null ad info, is swallowed so
                    // that the exposure is still reported.
                    e.printStackTrace();
                }
                //曝光
                notifyExposure();
            }

            @Override
            public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo adInfo) {
                // The click is forwarded whatever isAdReady returns; the value is only logged.
                Log.d("TopOnFeed", "onAdClicked: isAdReady = " + isAdReady());

                //点击
                notifyClick();
            }

            @Override
            public void onAdVideoStart(ATNativeAdView atNativeAdView) {

            }

            @Override
            public void onAdVideoEnd(ATNativeAdView atNativeAdView) {

            }

            @Override
            public void onAdVideoProgress(ATNativeAdView atNativeAdView, int i) {

            }
        });
    }

    @Override
    public int getBehavior() {
        if (ad == null || ad.getAdMaterial() == null) {
            return 0;
        }

        int interactionType = ad.getAdMaterial().getNativeAdInteractionType();

        // SDK 交互类型映射为内部行为类型
        if (interactionType == 1) {
            // Interaction types 1, 2 and 3 map to 12, 10 and 11; anything else gives 0.
            return 12;
        }

        if (interactionType == 2) {
            return 10;
        }

        if (interactionType == 3) {
            return 11;
        }

        return 0;
    }

    @Override
    public String getTitle() {
        if (ad == null || ad.getAdMaterial() == null) {
            return "";
        }
        return ad.getAdMaterial().getTitle();
    }

    @Override
    public String getSource() {
        return null;
    }


    @Override
    public View createCloseView(Context context) {
        if (ad == null || ad.getAdMaterial() == null) {
            return null;
        }
        return ad.getAdMaterial().getAdIconView();
    };

    @Override
    public boolean isValid() {
        // The ad counts as valid while its age in milliseconds since createTime is below
        // TopOnAdUtils.getValidDuration().
        return System.currentTimeMillis() - createTime < TopOnAdUtils.getValidDuration();
    }

    @Override
    public void unbindView(View containerView) {
    }

    @Override
    public View getAdLogoView() {
        if (ad == null || ad.getAdMaterial() == null) {
            return null;
        }
        return ad.getAdMaterial().getAdLogoView();
    }

    @Override
    public Bitmap createLogo(Context context) {
        if (ad == null || ad.getAdMaterial() == null) {
            return null;
        }
        return ad.getAdMaterial().getAdLogo();
    }

    @Override
    public boolean isVerticalImage() {
        boolean isVerticalImage = false;
        if (ad == null || ad.getAdMaterial() == null) {
            return isVerticalImage;
        }
        int mainImageWidth    = ad.getAdMaterial().getMainImageWidth();
        int mainImageHeight   = ad.getAdMaterial().getMainImageHeight();
        // A square image, or one with both sizes 0, does not count as vertical.
        isVerticalImage       = mainImageHeight > mainImageWidth;
        return isVerticalImage;
    }

    @Override
    public void pause() {
        if (ad != null) {
            ad.onPause();
        }
    }

    @Override
    public void resume() {
        // resume lets the superclass run before the SDK ad, while pause only forwards to the SDK
        // ad.
        super.resume();
        if (ad != null) {
            ad.onResume();
        }
    }

    @Override
    public NativeAd getNativeAd() {
        // This can return the ad even after destroy was called, until the posted release runs.
        return ad;
    }
}
