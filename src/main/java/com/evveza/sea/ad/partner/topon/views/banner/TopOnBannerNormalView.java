/*
 * Binds a native ad from a NativeAdHolder into the normal banner layout. It maps logo, title,
 * description, call-to-action, main media and icon views into an ATNativePrepareInfo and chooses
 * which views are clickable. It also places the ad choice badge at the bottom start corner. The
 * native ad then renders into the root view and prepares it. Ads from the "facebook" network get a
 * filtered click list, and bidding ones also get a visible close button.
 */
package com.evveza.sea.ad.partner.topon.views.banner;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.api.NativeAd;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.view.single.SingleAdListener;
import com.evveza.sea.ad.partner.base.views.banner.BannerNormalView;
import com.evveza.sea.ad.partner.topon.feed.NativeAdHolder;

import annotation.LintSuppress;

import java.util.ArrayList;
import java.util.List;

public class TopOnBannerNormalView extends BannerNormalView<NativeAdHolder> {
    public TopOnBannerNormalView(Context context, NativeAdHolder adHolder, SingleAdListener adListener) {
        super(context, adHolder, adListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_topon_banner_normal;
    }

    @LintSuppress("SetTextI18n")
    @Override
    public void bindViews() {
        super.bindViews();
        // The close button is hidden by default. Only the "facebook" bidding branch below shows it
        // again.
        closeButton.setVisibility(View.GONE);
        ATNativePrepareInfo prepareInfo = new ATNativePrepareInfo();
        prepareInfo.setAdLogoView(logo);
        prepareInfo.setTitleView(title);
        prepareInfo.setDescView(descText);
        prepareInfo.setCtaView(btnGroup);
        if (videoView != null) {
            prepareInfo.setMainImageView(videoView);
        } else {
            prepareInfo.setMainImageView(image);
        }
        if(contentView != null){
            prepareInfo.setIconView(contentView);
        }
        String networkName = adHolder.getAdInfo().getNetworkName();
        String netFirmName = adHolder.getAdInfo().getNetworkFirm();

        // Matches when either the network name or the network firm is "facebook". In that case
        // only click views tagged with a compliance level of at least 2 stay clickable, while
        // every other network keeps all of clickViews.
        if (TextUtils.equals(networkName, "facebook") || TextUtils.equals(netFirmName, "facebook")) {
            if (adHolder.getAdInfo().getAdExtra().isBidding()) {
                closeButton.setVisibility(View.VISIBLE);
            }

            List<View> clickViewList = new ArrayList<>();
            for (View view : clickViews) {
                // A missing tag makes the cast and unboxing throw, which is caught and leaves the
                // level at 0, so that view is excluded. For example, tags 1 and 2 give level 1
                // (excluded) and level 2 (kept).
                int compliance_level = 0;
                try {
                    compliance_level = (int) view.getTag(R.id.compliance_level);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (compliance_level < 2) {
                    continue;
                }
                clickViewList.add(view);
            }
            if (prepareInfo.getClickViewList() != null) {
                prepareInfo.getClickViewList().clear();
            }

            // The filtered list may be empty, in which case no view is registered as clickable.
            prepareInfo.setClickViewList(clickViewList);
        } else {
            prepareInfo.setClickViewList(clickViews);
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.START | Gravity.BOTTOM;//设置广告角标在广告容器的左下角。开发者可以自定义角标位置
        prepareInfo.setChoiceViewLayoutParams(layoutParams);
        // Nothing is rendered when the holder has no native ad. rootView must be an
        // ATNativeAdView, and root is the container passed for rendering before prepare runs.
        NativeAd ad = adHolder.getNativeAd();
        if (ad != null) {
            ad.renderAdContainer((ATNativeAdView) rootView, root);
            ad.prepare((ATNativeAdView) rootView, prepareInfo);
        }
    }

    @Override
    public int getHeaderLayoutId() {
        return 0;
    }

    @Override
    public int getFooterLayoutId() {
        return 0;
    }

    @Override
    public int getVideoLayoutId() {
        return R.layout.ad_topon_video_height_wrap_layout;
    }

}
