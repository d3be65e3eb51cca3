/*
 * Builds an ad card that fills half the screen width. findViews looks up the child views and
 * decides whether the reward button shows. setupViews then sizes the media to a 16:9 box, fills
 * the text, icon and logo, and collects views into interactionViews and the clickable set. The
 * material type picks a video branch, which inflates a stub through getContainer, or an image
 * branch loaded by URL. bindAdData hands the collected lists to the ad, so it only sees views that
 * setupViews has already added.
 */
package com.evveza.sea.ad.partner.base.views.screen;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.ad.AdKvStore;

import com.evveza.common.YYScreenUtil;
import com.evveza.common.YYUtils;
import com.evveza.common.glide.YYImageUtil;
import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.response.base.AdData;
import com.evveza.sea.ad.base.response.render.RenderAdItem;
import com.evveza.sea.ad.base.view.single.SingleAdListener;
import com.evveza.sea.ad.base.view.single.SingleAdView;
import com.evveza.sea.ad.reader.controller.RewardPopController;
import com.evveza.sea.ad.utils.AdUtils;

import java.util.HashMap;

public abstract class MixAcrossScreenView<T extends com.evveza.sea.ad.base.response.render.RenderAd> extends SingleAdView<T> {

    public AppCompatImageView mainImage;
    public TextView descText;
    public AppCompatImageView iconImage;
    public AppCompatImageView logoImage;
    public TextView titleText;
    public View closeButton;
    public View closeLayout;
    public ViewGroup rootLayout;
    protected ViewGroup cardContainer;
    ViewGroup maskGroup;
    ViewStub videoStub;
    /**
     * Null until getContainer inflates videoStub; after that it holds the inflated view, which
     * bindAdData passes to the ad as the video container.
     */
    public View videoView;
    public View contentView;
    View videoMask;

    public MixAcrossScreenView(Context context, T ad, SingleAdListener listener) {
        super(context, ad, listener);
    }

    @Override
    public void applyTheme(int style, int colorType) {

    }

    @Override
    public void bindAdData(AdData adData) {
        // Passes the views gathered in setupViews to the ad. videoView is still null for image ads
        // unless getContainer was called, and the third view slot is always null here.
        ad.bindInteractionViews(adView, videoView, null, interactionViews, clickViews, exposureViews, adData);
    }

    private void onCloseClick(View view) {
        ad.onAdClose();
    }

    private void onRewardClick(View v) {
        // Claims the reward first, then records the click under the same event id that findViews
        // uses for the show event.
        ad.claimReward();
        AdSdk.trackEventMap("12-66-1", "click", new HashMap<>());
    }

    @Override
    public void findViews() {
        rootLayout = findView(R.id.ad_mix_screen_mixture_across_root);
        closeLayout = findView(R.id.ad_mix_screen_mixture_across_close_layout);
        closeButton = findView(R.id.ad_mix_screen_mixture_across_close);
        closeButton.setOnClickListener(this::onCloseClick);

        // the reward button shows only when scene 14 is configured and available and no record is active
        boolean hasRewardConfig = RewardPopController.getInstance().isConfigured(14);
        boolean available = hasRewardConfig && RewardPopController.getInstance().isAvailable(14);
        boolean show = AdKvStore.getActiveFaultTolerantRecord() == null && available;
        TextView rewardButton = findView(R.id.ad_mix_screen_mixture_across_reward_video);
        rewardButton.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) AdSdk.trackEventMap("12-66-1", "show", new HashMap<>());
        rewardButton.setOnClickListener(this::onRewardClick);

        mainImage = findView(R.id.ad_mix_screen_mixture_across_image);

        videoStub = findView(R.id.ad_mix_screen_mixture_across_video_stub);
        // The stub's layout must be set before it is inflated, because a ViewStub accepts a layout
        // resource only before inflation; getContainer depends on this step having run.
        videoStub.setLayoutResource(getTypeId());
        videoMask = findView(R.id.ad_mix_screen_mixture_across_video_mask);

        descText = findView(R.id.ad_mix_screen_mixture_across_desc);
        logoImage = findView(R.id.ad_mix_screen_mixture_across_logo);
        cardContainer = findView(R.id.ad_mix_screen_mixture_across_card);
        iconImage = findView(R.id.ad_mix_screen_mixture_across_icon);
        titleText = findView(R.id.ad_mix_screen_mixture_across_title);

        maskGroup = findView(R.id.ad_mix_screen_dual_across_mask);
    }

    @Override
    public void setupViews() {
        logoImage.setBackgroundResource(getSecondaryLayoutId());

        interactionViews.add(rootLayout);
        interactionViews.add(adView);
        interactionViews.add(logoImage);

        // half the screen width minus padding, at a 16:9 ratio
        int width = YYScreenUtil.getWidth(getContext()) / 2;
        // Worked example for a 1080 px screen at density 3: width 540, padding 81, imageWidth 459,
        // imageHeight 459*9/16 = 258 after integer division.
        int padding = YYUtils.dip2px(getContext(), 27);
        imageWidth = width - padding;
        imageHeight = imageWidth * 9 / 16;
        if (ad.getAdInfo().getMaterialType() == 2) {
            // videoView is used directly below, so initVideoView must leave it non-null.
            initVideoView();
            // Centered ads get CENTER gravity inside the FrameLayout parent; otherwise the view
            // keeps the default top-start placement.
            if (ad.isCentered()) {
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(imageWidth, imageHeight);
                lp.gravity = Gravity.CENTER;
                videoView.setLayoutParams(lp);
            } else {
                videoView.setLayoutParams(new FrameLayout.LayoutParams(imageWidth, imageHeight));
            }
            // The mask takes the same size as the video and becomes the clickable view, so taps
            // land on the mask rather than on the player beneath it.
            videoMask.setLayoutParams(new FrameLayout.LayoutParams(imageWidth, imageHeight));
            videoMask.setVisibility(View.VISIBLE);
            interactionViews.add(videoView);
            interactionViews.add(videoMask);
            addClickableView(videoMask);
        } else {
            if (ad.isCentered()) {
                // A centered image keeps its natural width but takes the fixed 16:9 height.
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, imageHeight);
                lp.gravity = Gravity.CENTER;
                mainImage.setLayoutParams(lp);
            } else {
                mainImage.setLayoutParams(new FrameLayout.LayoutParams(imageWidth, imageHeight));
            }

            // Only the first image URL is used; with a null or empty list, mainImage is left
            // without a loaded image.
            if (ad.getImageUrls() != null && ad.getImageUrls().size() > 0) {
                YYImageUtil.loadImage(getImageContext(), ad.getImageUrls().get(0), mainImage,
                        R.mipmap.yyad_default_screen);
            }
            interactionViews.add(mainImage);
            addClickableView(mainImage);
        }
        // Only mode 0 shows the close layout, and bringToFront makes it draw above sibling views
        // such as the video.
        if (ad.getCloseButtonMode() == 0) {
            closeLayout.setVisibility(View.VISIBLE);
            closeLayout.bringToFront();
        }
        String description = ad.getDisplayDescription();
        String description1 = ad.getTitle();

        // getLegalTexts receives the title before the description, and the result is read with the
        // title at index 0 and the description at index 1; any other length leaves both views as
        // laid out.
        String[] contents = AdUtils.getLegalTexts(getContext(), description1, description, 0);
        interactionViews.add(titleText);
        if (contents.length == 2) {
            descText.setText(contents[1]);
            titleText.setText(contents[0]);
            interactionViews.add(descText);
        } else if (contents.length == 1) {
            descText.setVisibility(View.GONE);
            titleText.setText(contents[0]);
        }
        String title = titleText.getText().toString();
        // A title of two or fewer characters, including an empty one, gets a fixed suffix
        // appended; an empty title becomes just the suffix with its leading space.
        if (title.length() <= 2) {
            title = title + " 支持正版阅读";
            titleText.setText(title);
        }

        // Without an icon URL, the icon falls back to a background taken from getLayoutId.
        if (!TextUtils.isEmpty(ad.getIconUrl())) {
            YYImageUtil.loadImage(getImageContext(), ad.getIconUrl(), iconImage);
        } else {
            iconImage.setBackgroundResource(getLayoutId());
        }
        interactionViews.add(iconImage);

        // createCloseView may return null, in which case the card gains no extra child.
        contentView = ad.createCloseView(getContext());
        if (contentView != null) {
            contentView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            cardContainer.addView(contentView);
            interactionViews.add(contentView);
        }

        // The logo comes from a URL if one exists, otherwise from a generated bitmap; if neither
        // is available, only the background set at the start of setupViews remains.
        if (!TextUtils.isEmpty(ad.getLogoUrl())) {
            YYImageUtil.loadImage(getContext(), ad.getLogoUrl(), logoImage);
            interactionViews.add(logoImage);
        } else {
            Bitmap logoBmp = ad.createLogo(getContext());
            if (logoBmp != null) {
                logoImage.setImageBitmap(logoBmp);
                interactionViews.add(logoImage);
            }
        }
        // Only one text view is made clickable, and the title is preferred; descText is hidden
        // when getLegalTexts returned a single entry.
        if (titleText.getVisibility() == View.VISIBLE) {
            addClickableView(titleText);
        } else if (descText.getVisibility() == View.VISIBLE) {
            addClickableView(descText);
        }
    }

    @Override
    public View getContainer() {
        // The stub is inflated once and the view cached, because a ViewStub can inflate only once;
        // later calls return the same view.
        if (videoView == null) {
            videoView = videoStub.inflate();
        }
        return videoView;
    }
}
