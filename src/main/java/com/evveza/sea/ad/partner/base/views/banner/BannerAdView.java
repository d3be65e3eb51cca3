/*
 * Renders a banner ad from a RenderAd. initViews looks up the banner's child views and points the
 * video ViewStub at the layout from getTypeId(). bindViews fills the title, description, close
 * view, logo and image, and bindAdData hands the collected views to the RenderAd. Each view that
 * should react to the ad is appended to the inherited interactionViews list, so bindViews must run
 * before bindAdData for that list to be complete. getContainer creates the video view lazily, and
 * applyTheme recolors the texts and the coupon label from ThemeConfig.
 */
package com.evveza.sea.ad.partner.base.views.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.fyfi_2;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.res.ResourcesCompat;

import com.evveza.common.YYUtils;
import com.evveza.common.glide.YYImageUtil;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.response.base.BaseAdData;
import com.evveza.sea.ad.base.response.render.RenderAdItem;
import com.evveza.sea.ad.base.view.single.SingleAdListener;
import com.evveza.sea.ad.base.view.single.SingleAdView;
import com.evveza.sea.ad.partner.base.theme.ThemeConfig;
import com.evveza.sea.ad.utils.AdUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public abstract class BannerAdView<T extends com.evveza.sea.ad.base.response.render.RenderAd> extends SingleAdView<T> {
    public ViewGroup rootLayout;
    public AppCompatImageView logoView;
    public TextView titleText;
    public TextView descText;
    public TextView couponText;
    public View contentView;

    protected ViewGroup iconGroup;

    public AppCompatImageView imageView2;
    public AppCompatImageView pendantView;
    public TextView ecomText;

    /**
     * Stays null until getContainer inflates videoStub; bindAdData and the layout-type-2 branch of
     * bindViews use whatever value it holds at that moment.
     */
    public View videoView;
    /**
     * Its layout resource is set in initViews before any inflate, because a ViewStub can be
     * inflated only once.
     */
    ViewStub videoStub;
    View clickCover;

    public BannerAdView(Context context, T renderAd, SingleAdListener listener) {
        super(context, renderAd, listener);
    }

    @Override
    @fyfi_2
    public void bindAdData(BaseAdData adData) {
        renderAd.bindInteractionViews(adView, videoView, null, interactionViews, clickViews, extraViews, adData);
    }

    @Override
    public void initViews() {
        rootLayout = findView(R.id.ad_mix_banner_dual_root);
        clickCover = findView(R.id.ad_mix_banner_dual_click_cover);
        imageView2 = findView(R.id.ad_mix_banner_dual_image);
        videoStub = findView(R.id.ad_mix_banner_dual_video_stub);
        videoStub.setLayoutResource(getTypeId());

        logoView = findView(R.id.ad_mix_banner_dual_logo);
        titleText = findView(R.id.ad_mix_banner_dual_title);
        descText = findView(R.id.ad_mix_banner_dual_desc);
        pendantView = findView(R.id.ad_mix_banner_dual_pendant);
        ecomText = findView(R.id.ad_mix_banner_dual_ecom);
        couponText = findView(R.id.ad_mix_banner_dual_coupon);
        iconGroup = findView(R.id.ad_mix_banner_dual_icon_group);
    }

    @Override
    public void bindViews() {
        // Holds the candidate views for highlightRandomView; clickCover is always added last, so
        // the list is never empty when a random index is drawn.
        List<View> textArray = new ArrayList<>();
        logoView.setBackgroundResource(getSecondaryLayoutId());
        interactionViews.add(rootLayout);
        interactionViews.add(adView);
        interactionViews.add(logoView);

        // ad type 64 shows neither title nor description
        if (renderAd.getAdInfo().getAdType() != 64) {
            String temp = renderAd.getDisplayDescription();
            String tempTitle = renderAd.getTitle();
            // splitTitleAndDesc returns the title at index 0 and the description at index 1; both
            // displayed strings come from that array, not from the raw getters.
            String[] split = AdUtils.splitTitleAndDesc(getContext(), tempTitle, temp);
            tempTitle = split[0];
            temp = split[1];
            titleText.setText(tempTitle);
            interactionViews.add(titleText);
            textArray.add(titleText);

            // With no description, the title drops its top alignment and top margin and is
            // centered vertically instead, so it does not sit above an empty gap; this only
            // happens when the title carries RelativeLayout params.
            if (TextUtils.isEmpty(temp)) {
                descText.setVisibility(View.GONE);
                ViewGroup.LayoutParams layoutParams = titleText.getLayoutParams();
                if (layoutParams instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
                    params.removeRule(RelativeLayout.ALIGN_TOP);
                    params.topMargin = 0;
                    params.addRule(RelativeLayout.CENTER_VERTICAL);
                    titleText.setLayoutParams(params);
                }
            } else {
                descText.setVisibility(View.VISIBLE);
                descText.setText(temp);
                interactionViews.add(descText);
                textArray.add(descText);
            }
        }

        // createCloseView may return null, in which case the icon group is hidden rather than left
        // empty.
        contentView = renderAd.createCloseView(getContext());
        if (contentView != null) {
            // -1 is MATCH_PARENT for both dimensions, so the close view fills the icon group.
            contentView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            iconGroup.addView(contentView);
            interactionViews.add(contentView);
            iconGroup.setVisibility(View.VISIBLE);
        } else {
            // 不显示
            iconGroup.setVisibility(View.GONE);
        }

        // A non-empty getLogoImageUrl() is loaded as an image URL into the logo. Otherwise a
        // generated bitmap is tried, and if that is null the logo keeps only its background.
        if (!TextUtils.isEmpty(renderAd.getLogoImageUrl())) {
            YYImageUtil.loadImage(getContext(), renderAd.getLogoImageUrl(), logoView);
            interactionViews.add(logoView);
        } else {
            Bitmap bitmap = renderAd.createLogo(getContext());
            if (bitmap != null) {
                logoView.setImageBitmap(bitmap);
                interactionViews.add(logoView);
            }
        }

        // When getLayoutType() is 2, the ad view is brought to the front and videoView is
        // registered. Otherwise only the first image URL is loaded, with yyad_default_screen as
        // the placeholder, and imageView2 is registered even when there is no URL.
        if (renderAd.getAdInfo().getLayoutType() == 2) {
            bringAdViewToFront();
            interactionViews.add(videoView);
        } else {
            if (renderAd.getImageUrls() != null && renderAd.getImageUrls().size() > 0) {
                YYImageUtil.loadImage(getContext(), renderAd.getImageUrls().get(0), imageView2, R.mipmap.yyad_default_screen);
            }
            interactionViews.add(imageView2);
        }
        interactionViews.add(clickCover);
        textArray.add(clickCover);
        // textArray holds clickCover plus the title and description when they were shown, so its
        // size is 1 to 3; with both texts shown, nextInt(3) yields 0, 1 or 2 and picks the title,
        // the description or clickCover.
        int randomInt = new Random().nextInt(textArray.size());
        highlightRandomView(textArray.get(randomInt));
    }

    @Override
    public void applyTheme(int themeIndex, int styleIndex) {
        // A themeIndex with no entry in ThemeConfig.colorStyles returns early and leaves every
        // color unchanged.
        style.ColorStyle style = ThemeConfig.colorStyles.get(themeIndex);
        if (style == null) {
            return;
        }
        titleText.setTextColor(style.kind);
        descText.setTextColor(style.left);
        // Themes 5 and 6 use the dark coupon color, background and red-pack icon; every other
        // index uses the light set.
        if (themeIndex == 5 || themeIndex == 6) {
            couponText.setTextColor(ResourcesCompat.getColor(adView.getResources(), R.color.yyad_color_d7c4c4, null));
            couponText.setBackground(ResourcesCompat.getDrawable(adView.getResources(), R.drawable.yyad_bg_banner_live_coupon_dark, null));
            Drawable drawable = ResourcesCompat.getDrawable(adView.getResources(), R.mipmap.yyad_read_live_icon_redpack_dark, null);
            if (drawable != null) {
                // setCompoundDrawables draws nothing without bounds, so the drawable is first
                // sized to its own minimum width and height.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                couponText.setCompoundDrawables(drawable, null, null, null);
                couponText.setCompoundDrawablePadding(YYUtils.dip2px(getContext(), 3));
            }
        } else {
            couponText.setTextColor(ResourcesCompat.getColor(adView.getResources(), R.color.yyad_color_DC1A1A, null));
            couponText.setBackground(ResourcesCompat.getDrawable(adView.getResources(), R.drawable.yyad_bg_banner_live_coupon, null));
            Drawable drawable = ResourcesCompat.getDrawable(adView.getResources(), R.mipmap.yyad_read_live_icon_redpack, null);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                couponText.setCompoundDrawables(drawable, null, null, null);
                couponText.setCompoundDrawablePadding(YYUtils.dip2px(getContext(), 3));
            }
        }
    }

    @Override
    public View getContainer() {
        // Inflates the stub on the first call and caches the result, so later calls return the
        // same view instead of inflating again.
        if (videoView == null) {
            videoView = videoStub.inflate();
        }
        return videoView;
    }
}
