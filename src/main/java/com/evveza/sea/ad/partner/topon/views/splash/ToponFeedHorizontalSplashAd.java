/*
 * Shows a TopOn native ad as a horizontal feed-style splash. The ATNativeAdView is not created
 * here: onLayoutDone looks it up in the inflated layout, so it must run before onBind. onBind
 * registers the logo, title, description, detailGroup as call to action, main media and icon. For
 * a "facebook" platform or backup platform, it keeps only click views tagged with a compliance
 * level of 2 or more. It then renders into nativeAdView around cardGroup and prepares.
 * getButtonText labels the ad by its primary platform.
 */
package com.evveza.sea.ad.partner.topon.views.splash;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.view.single.SingleAdListener;
import com.evveza.sea.ad.partner.base.views.splash.FeedSplashView;
import com.evveza.sea.ad.partner.topon.feed.NativeAdHolder;

import java.util.ArrayList;
import java.util.List;

public class ToponFeedHorizontalSplashAd extends FeedSplashView<NativeAdHolder> {
    ATNativePrepareInfo prepareInfo;
    /**
     * Set in onLayoutDone and read in onBind; it stays null until the layout is done.
     */
    ATNativeAdView nativeAdView;

    public ToponFeedHorizontalSplashAd(Context context, NativeAdHolder holder, SingleAdListener adListener) {
        super(context, holder, adListener);
    }

    @Override
    public int getMainLayoutId() {
        return R.layout.ad_topon_splash_feed_horizontal;
    }

    @Override
    public void onLayoutDone() {
        super.onLayoutDone();
        // The cast requires this id to be an ATNativeAdView in the main layout.
        nativeAdView = (ATNativeAdView) findView(R.id.ad_mix_splash_feed_horizontal_top_root);
    }

    @Override
    public int getLayoutId() {
        // Returns a mipmap image id, not a layout id.
        return R.mipmap.yyad_icon_csj;
    }

    @Override
    public int getSecondaryLayoutId() {
        return R.mipmap.yyad_logo_com_tt;
    }

    @Override
    public int getTypeId() {
        return R.layout.ad_topon_video_height_wrap_layout;
    }

    @Override
    public void onBind() {
        super.onBind();
        prepareInfo = new ATNativePrepareInfo();
        prepareInfo.setAdLogoView(logoView);
        prepareInfo.setTitleView(titleView);
        prepareInfo.setDescView(descView);
        prepareInfo.setCtaView(detailGroup);
        // The video view, when found, is used as the main image.
        if (videoView != null) {
            prepareInfo.setMainImageView(videoView);
        } else {
            prepareInfo.setMainImageView(imageView);
        }

        if (adView != null) {
            prepareInfo.setIconView(adView);
        }

        String platform = holder.getAdInfo().getPlatform();
        String backupPlatform = holder.getAdInfo().getBackupPlatform();
        if (TextUtils.equals(platform, "facebook") || TextUtils.equals(backupPlatform, "facebook")) {
            List<View> clickList = new ArrayList<>();
            for (View clickView : clickViews) {
                // Level defaults to 0 when there is no Integer tag, so untagged views are left
                // out. Tag 2 keeps a view and tag 1 drops it.
                int complianceLevel = 0;
                try {
                    Object o = clickView.getTag(R.id.compliance_level);
                    if (o instanceof Integer) {
                        complianceLevel = (int) o;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (complianceLevel < 2) {
                    continue;
                }
                clickList.add(clickView);
            }

            // Clears any list the new prepare info already holds before replacing it with the
            // filtered one.
            List<View> prepareClickList = prepareInfo.getClickViewList();//添加到ATNativePrepareInfo的点击获取ATNativePrepareInfo中点击View列表
            if (prepareClickList != null) {
                prepareClickList.clear();//避免点击View列表添加重复

            }
            prepareInfo.setClickViewList(clickList);
        } else {
            prepareInfo.setClickViewList(clickViews);
        }

        if (holder.getNativeAd() != null) {
            // Uses the view found in onLayoutDone, not a created container, and prepares only
            // after rendering.
            holder.getNativeAd().renderAdContainer(nativeAdView, cardGroup);
            holder.getNativeAd().prepare(nativeAdView, prepareInfo);
        }
    }

    @Override
    protected String getButtonText() {
        // Only the primary platform is read; the backup platform does not affect the label.
        String sourceName = holder.getAdInfo().getPlatform();
        String platform;
        if ("admob".equals(sourceName)) {
            platform = "ad AD";
        } else if ("pangle".equals(sourceName)) {
            platform = "pg AD";
        } else if ("facebook".equals(sourceName)) {
            platform = "meta AD";
        } else {
            platform = "topon AD";
        }
        return platform;
    }
}
