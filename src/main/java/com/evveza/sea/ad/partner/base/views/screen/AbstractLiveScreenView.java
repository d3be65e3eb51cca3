/*
 * Renders a live-stream commerce ad card. A 9:16 poster area holds either the ad's own view or an
 * image, surrounded by a goods name, sales and viewer texts, an author name, an optional coupon
 * label, an icon, a logo, and close and reward-video entries. findViews must run before
 * bindLayout, which fills these views and collects them into adViews and clickViews. bindAdData
 * then passes those lists to the ad's bindInteractionViews with no separate video view.
 * getContainer always returns null.
 */
package com.evveza.sea.ad.partner.base.views.screen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ad.AdKvStore;
import app.ad.render.BiddingRenderAd;
import app.config.DailyAdQuota;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evveza.common.YYScreenUtil;
import com.evveza.common.YYUtils;
import com.evveza.common.glide.YYImageUtil;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.response.base.BaseAdResponse;
import com.evveza.sea.ad.base.view.single.SingleAdListener;
import com.evveza.sea.ad.base.view.single.SingleAdView;
import com.evveza.sea.ad.AdEventReporter;
import com.evveza.sea.ad.reader.controller.RewardPopController;
import com.evveza.sea.ad.utils.AdUtils;

import java.util.HashMap;
import java.util.List;

public abstract class AbstractLiveScreenView<T extends BiddingRenderAd> extends SingleAdView<T> {
    public View closeLayout;
    public View closeButton;
    public ViewGroup shakeGroup;
    public TextView shakeTip;

    protected TextView goodsNameView;
    protected TextView sellDescView;
    protected TextView authorNameView;
    protected TextView viewNumbersView;
    protected TextView couponView;
    protected ImageView iconView;
    protected ImageView cpLogoView;
    protected ImageView imagePosterView;
    /**
     * Receives the getTypeId() layout in findViews, and for layout type 2 also the ad's own view
     * in bindLayout.
     */
    protected FrameLayout videoPosterLayout;

    public AbstractLiveScreenView(Context context, T adData, SingleAdListener listener) {
        super(context, adData, listener);
    }

    @Override
    public void findViews() {
        closeLayout = findView(R.id.ad_mix_screen_live_img_close_layout);
        closeButton = findView(R.id.ad_mix_screen_live_img_close);
        closeButton.setOnClickListener(this::onCloseClicked);
        // The reward-video entry is shown only when slot 14 allows it and no record is active
        boolean isAvailable = RewardPopController.getInstance().isConfigured(14) && RewardPopController.getInstance().isAvailable(14);
        DailyAdQuota info = AdKvStore.getActiveFaultTolerantRecord();
        isAvailable = isAvailable && info == null;
        TextView rewardView = (TextView) findView(R.id.ad_mix_screen_live_img_reward_video);
        rewardView.setVisibility(isAvailable ? View.VISIBLE : View.GONE);
        // The show event is reported only when the reward entry is visible, and again on each
        // findViews call.
        if (isAvailable) {
            AdEventReporter.report("12-66-1", "show", new HashMap<>());
        }
        rewardView.setOnClickListener(this::onRewardClicked);
        cpLogoView = (ImageView) findView(R.id.ad_mix_screen_live_cp_logo);
        iconView = (ImageView) findView(R.id.ad_mix_screen_live_icon);
        videoPosterLayout = (FrameLayout) findView(R.id.ad_mix_screen_live_video_poster);
        // A type id of 0 skips inflation, since 0 is not a valid layout resource.
        if (getTypeId() != 0) {
            // Passing the frame as root attaches the inflated views to it directly.
            LayoutInflater.from(getContext()).inflate(getTypeId(), videoPosterLayout);
        }
        imagePosterView = (ImageView) findView(R.id.ad_mix_screen_live_img_poster);
        goodsNameView = (TextView) findView(R.id.ad_mix_screen_live_goods_name);
        sellDescView = (TextView) findView(R.id.ad_mix_screen_live_sell_desc);
        authorNameView = (TextView) findView(R.id.ad_mix_screen_live_author_name);
        viewNumbersView = (TextView) findView(R.id.ad_mix_screen_live_view_numbers);
        couponView = (TextView) findView(R.id.ad_mix_screen_live_coupon);
        shakeGroup = (ViewGroup) findView(R.id.ad_mix_screen_live_shake_group);
        shakeTip = (TextView) findView(R.id.ad_mix_screen_live_shake_tip);
    }

    private void onCloseClicked(View view) {
        adData.onAdClose();
    }

    private void onRewardClicked(View view) {
        adData.onRewardClick();
        AdEventReporter.report("12-66-1", "click", new HashMap<>());
    }

    @Override
    public void bindLayout() {
        cpLogoView.setBackgroundResource(getSecondaryLayoutId());
        adViews.add(adRootView);
        adViews.add(cpLogoView);
        adViews.add(videoPosterLayout);
        // This uses the same half-width 9:16 sizing. For example, a 720 px screen where dip2px
        // gives 54 px yields 360 - 54 = 306 wide and 306 * 16 / 9 = 544 high.
        adWidth = YYScreenUtil.getWidth(getContext()) / 2 - YYUtils.dip2px(getContext(), 27.0F);
        adHeight = adWidth * 16 / 9;
        if (adData.getConfig().getLayoutType() == 2) {
            ConstraintLayout.LayoutParams layoutParams =
                    new ConstraintLayout.LayoutParams(adWidth, adHeight);
            videoPosterLayout.setLayoutParams(layoutParams);
            // getView may return null, which leaves the frame holding only what findViews
            // inflated.
            View container = adData.getView(getContext());
            if (container != null) {
                // A view can have only one parent, and addView throws if the view is still
                // attached elsewhere, so it is detached first.
                ViewParent parent = container.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(container);
                }
                videoPosterLayout.addView(container);
            }
            adViews.add(videoPosterLayout);
            registerClickView(videoPosterLayout);
        } else {
            ConstraintLayout.LayoutParams layoutParams =
                    new ConstraintLayout.LayoutParams(adWidth, adHeight);
            imagePosterView.setLayoutParams(layoutParams);
            List<String> images = adData.getImageUrls();
            // Only the first URL is loaded, with the vertical default screen image as placeholder.
            // A null or empty list leaves the poster unloaded.
            if (images != null && images.size() > 0) {
                YYImageUtil.loadImage(getImageContext(), images.get(0), imagePosterView,
                        R.mipmap.yyad_default_screen_vertical);
            }
            adViews.add(imagePosterView);
            registerClickView(imagePosterView);
        }
        // A close mode of 0 shows the close layout; otherwise its visibility stays as the layout
        // sets it.
        if (adData.getCloseMode() == 0) {
            closeLayout.setVisibility(View.VISIBLE);
        }
        goodsNameView.setText(adData.getGoodsName());
        // The sales text is formatted from getHeight() and the viewer count from getWidth(), both
        // by AdUtils helpers.
        sellDescView.setText(AdUtils.formatSales(adData.getHeight()));
        authorNameView.setText(adData.getLabel());
        viewNumbersView.setText(AdUtils.formatViewers(adData.getWidth()));
        adViews.add(goodsNameView);
        adViews.add(sellDescView);
        adViews.add(authorNameView);
        adViews.add(viewNumbersView);
        // The coupon appears only when isMuted() is true. Otherwise its visibility is untouched
        // and it is not added to adViews.
        if (adData.isMuted()) {
            couponView.setVisibility(View.VISIBLE);
            // Skippable ads use the full-reduction format built from getStyle() and getLayoutId();
            // all others wrap formatPrice(getLayoutId()) in a fixed format string.
            if (adData.isSkippable()) {
                couponView.setText(AdUtils.formatFullReduce(adData.getStyle(),
                        adData.getLayoutId()));
            } else {
                couponView.setText(String.format("无门槛%s红包",
                        AdUtils.formatPrice(adData.getLayoutId())));
            }
            adViews.add(couponView);
        }
        if (!TextUtils.isEmpty(adData.getIconUrl())) {
            // RGB_565 decoding uses 2 bytes per pixel instead of 4 and drops alpha, which halves
            // the icon's memory.
            Glide.with(getContext())
                    .asBitmap()
                    .format(DecodeFormat.PREFER_RGB_565)
                    .load(adData.getIconUrl())
                    .into(new CustomTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource,
                                                    @Nullable Transition<? super Bitmap> transition) {
                            // The bitmap is set only on success, so a failed load leaves the icon
                            // empty, and onLoadCleared does nothing.
                            iconView.setImageBitmap(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }

                    });
        } else {
            // Without an icon URL, the icon falls back to the background resource from
            // getLayoutId().
            iconView.setBackgroundResource(getLayoutId());
        }
        adViews.add(iconView);
    }

    @Override
    public void bindAdData(BaseAdResponse adData) {
        T data = this.adData;
        // The video slot is null because any ad view already sits inside videoPosterLayout, which
        // was added to adViews in bindLayout.
        data.bindInteractionViews(adRootView, null, null, adViews,
                clickViews, extraViews, adData);
    }

    @Override
    public void onSizeChanged(int w, int h) {

    }

    @Override
    public View getContainer() {
        // No container is created here, so callers always receive null.
        return null;
    }
}
