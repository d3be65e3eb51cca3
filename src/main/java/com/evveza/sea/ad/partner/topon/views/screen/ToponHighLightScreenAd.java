/*
 * Binds a TopOn native ad to the highlight screen layout inside an ATNativeAdView container. After
 * the base onBind, onBind registers the logo, title, description, button as call to action, main
 * media and icon. It then picks click targets. If the ad's platform or backup platform is
 * "facebook", only views tagged with a compliance level of 2 or more stay clickable; otherwise
 * every base click view does. The ad is rendered into the container around innerCard and then
 * prepared.
 */
package com.evveza.sea.ad.partner.topon.views.screen;

import android.content.Context;
import android.view.ViewGroup;
import android.text.TextUtils;
import android.view.View;

import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.view.single.SingleAdListener;
import com.evveza.sea.ad.partner.base.views.screen.HighLightScreenView;
import com.evveza.sea.ad.partner.topon.feed.NativeAdHolder;

import java.util.ArrayList;
import java.util.List;

public class ToponHighLightScreenAd extends HighLightScreenView<NativeAdHolder> {
    ATNativePrepareInfo prepareInfo;
    public ToponHighLightScreenAd(Context context, NativeAdHolder holder, SingleAdListener adListener) {
        super(context, holder, adListener);

    }

    /** TopOn renders and binds the ad inside its own container, which wraps the layout. */
    @Override
    protected ViewGroup createAdContainer(Context context) {
        return new ATNativeAdView(context);
    }

    @Override
    public int getMainLayoutId() {
        return R.layout.ad_topon_screen_high_light;
    }

    /**
     * Adds nothing to the base layout step.
     */
    @Override
    public void onLayoutDone() {
        super.onLayoutDone();
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public int getSecondaryLayoutId() {
        return 0;
    }

    @Override
    public int getTypeId() {
        return R.layout.ad_topon_video_height_wrap_layout;
    }

    @Override
    public void onBind() {
        super.onBind();
        prepareInfo = new ATNativePrepareInfo();
        prepareInfo.setAdLogoView(logo);
        prepareInfo.setTitleView(title);
        prepareInfo.setDescView(desc);
        // Here the button is the call-to-action view.
        prepareInfo.setCtaView(button);
        if (videoView != null) {
            prepareInfo.setMainImageView(videoView);
        } else {
            prepareInfo.setMainImageView(image);
        }

        if (adView != null) {
            prepareInfo.setIconView(adView);
        }

        // Both strings come from the holder's ad info; a null ad info would fail here.
        String platform = holder.getAdInfo().getPlatform();
        String backupPlatform = holder.getAdInfo().getBackupPlatform();
        // TextUtils.equals accepts nulls, so a missing platform fails the match and the unfiltered
        // list is used.
        if (TextUtils.equals(platform, "facebook") || TextUtils.equals(backupPlatform, "facebook")) {
            List<View> clickList = new ArrayList<>();
            for (View clickView : clickViews) {
                // A view with no tag, or a tag that is not an Integer, keeps level 0 and is
                // dropped. For example, levels 1, 2 and 3 give skip, keep, keep.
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

            List<View> prepareClickList = prepareInfo.getClickViewList();//添加到ATNativePrepareInfo的点击获取ATNativePrepareInfo中点击View列表
            // Empties any list the new prepare info already holds before the filtered list is set
            // in its place.
            if (prepareClickList != null) {
                prepareClickList.clear();//避免点击View列表添加重复

            }
            prepareInfo.setClickViewList(clickList);
        } else {
            prepareInfo.setClickViewList(clickViews);
        }



        if (holder.getNativeAd() != null) {
            // Renders into the adContainer cast to ATNativeAdView, which createAdContainer
            // returns, then prepares with the chosen click list. Nothing is bound when the native
            // ad is null.
            holder.getNativeAd().renderAdContainer((ATNativeAdView) adContainer, innerCard);
            holder.getNativeAd().prepare((ATNativeAdView) adContainer, prepareInfo);
        }
    }
}
