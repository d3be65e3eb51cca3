/*
 * Builds a vertical, live-stream style ad card. findViews looks up the views, gates the reward
 * button and inflates the getTypeId layout into the video container. setupViews then sizes the
 * card from the screen, shows either the ad's own view or its first image, and fills the author,
 * viewer, sales, goods and coupon text. Every filled view goes into interactionViews, which
 * bindAdData passes to the ad together with the video container and the bottom button group.
 */
package com.evveza.sea.ad.partner.base.views.screen;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ad.render.BiddingRenderAd;
import app.ad.AdKvStore;

import com.evveza.common.YYScreenUtil;
import com.evveza.common.YYUtils;
import com.evveza.common.glide.YYImageUtil;
import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.response.base.AdData;
import com.evveza.sea.ad.base.view.single.SingleAdListener;
import com.evveza.sea.ad.base.view.single.SingleAdView;
import com.evveza.sea.ad.reader.controller.RewardPopController;
import com.evveza.sea.ad.reader.view.cover.AdRemoveCoverView;
import com.evveza.sea.ad.utils.AdUtils;

import java.util.HashMap;
import java.util.List;

public abstract class MixLiveScreenView<T extends BiddingRenderAd> extends SingleAdView<T> {

    public CardView innerCard;
    public FrameLayout shakeGroup;
    public AdRemoveCoverView removeCover;
    private ImageView logoImage;
    private TextView goodsName;
    private TextView sellDesc;
    private ImageView iconImage;
    private TextView authorName;
    private TextView viewNumbers;
    private TextView actionButton;
    private ViewGroup bottomButtonGroup;
    private FrameLayout videoContainer;
    private ImageView liveImage;
    private ImageView markLeft;
    private ViewGroup couponGroup;
    private TextView couponAmount;
    private TextView couponFlag;
    /**
     * Media height in px, set in setupViews to 1.786 times the card width; it is 0 until then.
     */
    private int cardHeight = 0;

    public MixLiveScreenView(Context context, T ad, SingleAdListener listener) {
        super(context, ad, listener);
    }

    @Override
    public void applyTheme(int style, int colorType) {

    }

    @Override
    public View getContainer() {
        // No lazily created container is offered; video content goes into videoContainer instead.
        return null;
    }

    @Override
    public void bindAdData(AdData adData) {
        ad.bindInteractionViews(adView, videoContainer, bottomButtonGroup, interactionViews, clickViews, exposureViews, adData);
    }

    private void onCloseClick(View view) {
        ad.onAdClose();
    }

    private void onRewardClick(View v) {
        ad.claimReward();
        AdSdk.trackEventMap("12-66-1", "click", new HashMap<>());
    }

    @Override
    public void onVisibilityChanged(boolean lastVisible, int visibility) {
        super.onVisibilityChanged(lastVisible, visibility);
    }

    @Override
    public AdRemoveCoverView getRemoveCoverView() {
        return removeCover;
    }

    @Override
    public void findViews() {
        TextView closeButton = findView(R.id.ad_mix_screen_live_close);
        closeButton.setOnClickListener(this::onCloseClick);

        // the reward button shows only when scene 14 is configured and available and no record is active
        boolean hasRewardConfig = RewardPopController.getInstance().isConfigured(14);
        boolean available = hasRewardConfig && RewardPopController.getInstance().isAvailable(14);
        boolean show = AdKvStore.getActiveFaultTolerantRecord() == null && available;
        TextView rewardButton = findView(R.id.ad_mix_screen_live_reward_video);
        rewardButton.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) AdSdk.trackEventMap("12-66-1", "show", new HashMap<>());
        rewardButton.setOnClickListener(this::onRewardClick);

        logoImage = findView(R.id.ad_mix_screen_live_logo);
        goodsName = findView(R.id.ad_mix_screen_live_goods_name);
        sellDesc = findView(R.id.ad_mix_screen_live_sell_desc);
        iconImage = findView(R.id.ad_mix_screen_live_icon);
        authorName = findView(R.id.ad_mix_screen_live_author_name);
        viewNumbers = findView(R.id.ad_mix_screen_live_view_numbers);
        actionButton = findView(R.id.ad_mix_screen_live_button);
        bottomButtonGroup = findView(R.id.ad_mix_screen_live_bottom_btn);

        removeCover = findView(R.id.ad_mix_screen_live_remove);

        videoContainer = findView(R.id.ad_mix_screen_live_video);
        // When the type id is 0, nothing is inflated into the container.
        if (getTypeId() != 0) {
            LayoutInflater.from(getContext()).inflate(getTypeId(), videoContainer);
        }

        liveImage = findView(R.id.ad_mix_screen_live_img);
        markLeft = findView(R.id.ad_mix_screen_live_mark_left);

        couponGroup = findView(R.id.ad_mix_screen_live_coupon);
        couponAmount = findView(R.id.ad_mix_screen_live_coupon_amount);
        couponFlag = findView(R.id.ad_mix_screen_live_coupon_flag);

        innerCard = findView(R.id.ad_mix_screen_live_inner);
        shakeGroup = findView(R.id.ad_mix_screen_live_shake_group);
    }

    @Override
    public void setupViews() {
        float screenWidth = YYScreenUtil.getWidth(getContext());
        float screenHeight = YYScreenUtil.getHeight(getContext());

        int dp = YYUtils.dip2px(getContext(), 80);
        int dpLarge = YYUtils.dip2px(getContext(), 120);

        // tall screens (width/height at most 9:16) keep the smaller side margin
        int value = (int) (screenWidth - (screenWidth / screenHeight <= 0.5625f ? (float) dp : dpLarge));
        // Example: a 1080x2400 screen at density 3 has a ratio of 0.45, so value = 1080 - 240 =
        // 840 px and cardHeight = (int)(840*1.786) = 1500. A 1600x2560 screen (ratio 0.625)
        // subtracts the 120 dp margin instead.
        cardHeight = (int) (value * 1.786f);

        // Casts the existing params, so adView's parent must have given it FrameLayout params; the
        // width is fixed and the height wraps its content.
        FrameLayout.LayoutParams cardLp = (FrameLayout.LayoutParams) adView.getLayoutParams();
        cardLp.width = value;
        cardLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        cardLp.gravity = Gravity.CENTER;
        adView.setLayoutParams(cardLp);

        logoImage.setBackgroundResource(getSecondaryLayoutId());

        interactionViews.add(adView);
        interactionViews.add(innerCard);
        interactionViews.add(logoImage);

        // One box of card width by cardHeight is applied to whichever media view is used, the
        // video container or the image.
        ConstraintLayout.LayoutParams matchParentLp = new ConstraintLayout.LayoutParams(value, cardHeight);
        if (ad.getAdInfo().getMaterialType() == 2) {
            videoContainer.setLayoutParams(matchParentLp);

            // getView may return null, in which case the container keeps only what findViews
            // inflated into it.
            View v = ad.getView(getContext());
            if (v != null) videoContainer.addView(v);

            interactionViews.add(videoContainer);
            addClickableView(videoContainer);
        } else {
            liveImage.setLayoutParams(matchParentLp);

            List<String> list = ad.getImageUrls();
            if (list != null && list.size() > 0) {
                YYImageUtil.loadImage(getImageContext(), list.get(0), liveImage,
                        R.mipmap.yyad_default_screen_vertical);
            }
            interactionViews.add(liveImage);
            addClickableView(liveImage);
        }

        // Plays a bundled GIF in markLeft, with the same resource used as its placeholder.
        YYImageUtil.loadResGifImage(getContext(),
                R.mipmap.yyad_srceen_ad_live, markLeft, R.mipmap.yyad_srceen_ad_live);

        // The default icon resource is passed as the fallback image for the icon URL.
        YYImageUtil.loadImage(getImageContext(), ad.getIconUrl(), iconImage,
                R.mipmap.yyad_icon_default);
        // The ad's getWidth value feeds the viewer text and getHeight feeds the sales text, each
        // through an AdUtils formatter.
        viewNumbers.setText(AdUtils.formatViewers(ad.getWidth()));
        authorName.setText(ad.getLabel());
        sellDesc.setText(AdUtils.formatSales(ad.getHeight()));
        goodsName.setText(ad.getGoodsName());

        interactionViews.add(viewNumbers);
        interactionViews.add(authorName);
        interactionViews.add(sellDesc);
        interactionViews.add(goodsName);

        // Falls back to a fixed label when getBrand is empty or null.
        actionButton.setText(!TextUtils.isEmpty(ad.getBrand()) ? ad.getBrand() : "去直播间");

        interactionViews.add(actionButton);

        // The coupon group is shown only when isMuted is true. If isSkippable also holds, the flag
        // is hidden and a full-reduce text built from getStyle and getLayoutId is shown; otherwise
        // a price from getLayoutId is shown and the flag keeps its layout visibility.
        if (ad.isMuted()) {
            couponGroup.setVisibility(View.VISIBLE);
            interactionViews.add(couponGroup);

            if (ad.isSkippable()) {
                couponFlag.setVisibility(View.GONE);
                couponAmount.setText(AdUtils.formatFullReduce(ad.getStyle(), ad.getLayoutId()));
            } else {
                couponAmount.setText(AdUtils.formatPrice(ad.getLayoutId()));
            }
        }
    }
}
