/*
 * Renders a vertical ad card half the screen wide, with a 9:16 media area. The media is either a
 * video inflated from a stub or an image, and around it sit a title, a description, an icon, a
 * logo, an optional card view supplied by the ad, and close and reward-video entries. findViews
 * must run before bindLayout, because bindLayout uses every view that findViews looks up.
 * bindAdData then passes the collected adViews, clickViews and extraViews to the ad's
 * bindInteractionViews. The video view is created lazily through getContainer, which inflates the
 * stub at most once.
 */
package com.evveza.sea.ad.partner.base.views.screen;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.ad.AdKvStore;
import app.config.DailyAdQuota;

import com.evveza.common.YYScreenUtil;
import com.evveza.common.YYUtils;
import com.evveza.common.glide.YYImageUtil;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.response.base.BaseAdResponse;
import com.evveza.sea.ad.base.response.render.NativeRenderAd;
import com.evveza.sea.ad.base.view.single.SingleAdListener;
import com.evveza.sea.ad.base.view.single.SingleAdView;
import com.evveza.sea.ad.AdEventReporter;
import com.evveza.sea.ad.reader.controller.RewardPopController;
import com.evveza.sea.ad.utils.AdUtils;

import java.util.HashMap;

public abstract class AbstractDualVerticalScreenView<T extends com.evveza.sea.ad.base.response.render.RenderAd> extends SingleAdView<T> {
    /**
     * Holds the optional view returned by adData.createCloseView, which bindLayout adds at full
     * size.
     */
    protected ViewGroup cardLayout;
    public AppCompatImageView iconView;
    public TextView titleView;
    public View cardContentView;
    public ViewGroup rootLayout;
    public View videoView;
    public TextView descView;
    public AppCompatImageView logoView;
    public View closeLayout;
    public View closeButton;
    /**
     * Its layout resource is set to getTypeId() in findViews, and it is inflated only through
     * getContainer.
     */
    ViewStub videoStub;
    /**
     * Sized to the media area in bindLayout and added to adViews, but not registered as a click
     * view here.
     */
    View clickCoverView;
    public AppCompatImageView imageView;
    ViewGroup maskLayout;

    public AbstractDualVerticalScreenView(Context context, T adData, SingleAdListener listener) {
        super(context, adData, listener);
    }

    @Override
    public void findViews() {
        rootLayout = (ViewGroup) findView(R.id.ad_mix_screen_dual_vertical_root);
        clickCoverView = findView(R.id.ad_mix_screen_dual_vertical_click_cover);
        closeLayout = findView(R.id.ad_mix_screen_dual_vertical_close_layout);
        closeButton = findView(R.id.ad_mix_screen_dual_vertical_close);
        closeButton.setOnClickListener(this::onCloseClicked);
        // The reward-video entry is shown only when slot 14 allows it and no record is active
        boolean isAvailable = RewardPopController.getInstance().isConfigured(14) && RewardPopController.getInstance().isAvailable(14);
        DailyAdQuota info = AdKvStore.getActiveFaultTolerantRecord();
        isAvailable = isAvailable && info == null;
        // The show event is reported on each findViews call, and only when the entry is visible.
        TextView rewardView = (TextView) findView(R.id.ad_mix_screen_dual_vertical_reward_video);
        rewardView.setVisibility(isAvailable ? View.VISIBLE : View.GONE);
        if (isAvailable) {
            AdEventReporter.report("12-66-1", "show", new HashMap<>());
        }
        // The listener is attached even when the entry is hidden, because a GONE view receives no
        // touches.
        rewardView.setOnClickListener(this::onRewardClicked);
        imageView = (AppCompatImageView) findView(R.id.ad_mix_screen_dual_vertical_image);
        videoStub = (ViewStub) findView(R.id.ad_mix_screen_dual_vertical_video_stub);
        // This must come before any inflate call, since the stub inflates whichever layout
        // resource is set at that moment.
        videoStub.setLayoutResource(getTypeId());
        descView = (TextView) findView(R.id.ad_mix_screen_dual_vertical_desc);
        logoView = (AppCompatImageView) findView(R.id.ad_mix_screen_dual_vertical_logo);
        cardLayout = (ViewGroup) findView(R.id.ad_mix_screen_dual_vertical_card);
        iconView = (AppCompatImageView) findView(R.id.ad_mix_screen_dual_vertical_icon);
        titleView = (TextView) findView(R.id.ad_mix_screen_dual_vertical_title);
        maskLayout = (ViewGroup) findView(R.id.ad_mix_screen_dual_vertical_mask);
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
        logoView.setBackgroundResource(getSecondaryLayoutId());
        adViews.add(rootLayout);
        adViews.add(adRootView);
        adViews.add(logoView);
        // The card is half the screen width minus a 27 dp margin. For example, a 1080 px screen
        // where dip2px gives 81 px yields 540 - 81 = 459 px.
        adWidth = YYScreenUtil.getWidth(getContext()) / 2 - YYUtils.dip2px(getContext(), 27.0F);
        // Integer math multiplies before dividing, so 459 * 16 / 9 = 7344 / 9 = 816 px. A width of
        // 460 gives 7360 / 9, truncated to 817.
        adHeight = adWidth * 16 / 9;
        clickCoverView.setLayoutParams(new FrameLayout.LayoutParams(adWidth, adHeight));
        // Layout type 2 takes the video branch, and any other value takes the image branch.
        if (adData.getConfig().getLayoutType() == 2) {
            // videoView must be non-null after this call, because the next line calls
            // setLayoutParams on it.
            prepareVideoView();
            videoView.setLayoutParams(new FrameLayout.LayoutParams(adWidth, adHeight));
            adViews.add(videoView);
            registerClickView(videoView);
        } else {
            imageView.setLayoutParams(new FrameLayout.LayoutParams(adWidth, adHeight));
            // Only the first image URL is used, so a null or empty list leaves the image view
            // without a loaded picture.
            if (adData.getImageUrls() != null && adData.getImageUrls().size() > 0) {
                YYImageUtil.loadImage(getImageContext(), adData.getImageUrls().get(0), imageView, R.mipmap.yyad_default_screen);
            }
            adViews.add(imageView);
            registerClickView(imageView);
        }

        // A close mode of 0 shows the close layout, and any other mode leaves its visibility as
        // set by the layout.
        if (adData.getCloseMode() == 0) {
            closeLayout.setVisibility(View.VISIBLE);
        }

        String description = adData.getDisplayDescription();
        String title = adData.getTitle();
        // With two entries, index 0 is the title and index 1 the description. With one entry the
        // description is hidden, and with any other length both views keep their current text.
        String[] texts = AdUtils.getLegalTexts(getContext(), title, description, 0);
        adViews.add(titleView);
        if (texts.length == 2) {
            descView.setText(texts[1]);
            titleView.setText(texts[0]);
            adViews.add(descView);
        } else if (texts.length == 1) {
            descView.setVisibility(View.GONE);
            titleView.setText(texts[0]);
        }

        if (!TextUtils.isEmpty(adData.getIconUrl())) {
            YYImageUtil.loadImage(getImageContext(), adData.getIconUrl(),
                    iconView);
        } else {
            // Without an icon URL, the icon falls back to the background resource from
            // getLayoutId().
            iconView.setBackgroundResource(getLayoutId());
        }
        adViews.add(iconView);

        // createCloseView may return null, in which case cardLayout stays empty.
        cardContentView = adData.createCloseView(getContext());
        if (cardContentView != null) {
            // -1 is MATCH_PARENT, so the view fills cardLayout in both directions.
            cardContentView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            cardLayout.addView(cardContentView);
            adViews.add(cardContentView);
        }

        // A non-empty getLogoImageUrl() is loaded as the logo image. Otherwise a generated bitmap
        // is used, if one exists.
        if (!TextUtils.isEmpty(adData.getLogoImageUrl())) {
            YYImageUtil.loadImage(getContext(), adData.getLogoImageUrl(), logoView);
            adViews.add(logoView);
        } else {
            Bitmap bitmap = adData.createLogo(getContext());
            if (bitmap != null) {
                logoView.setImageBitmap(bitmap);
                adViews.add(logoView);
            }
        }

        adViews.add(clickCoverView);
        // Only one text view becomes clickable: the title when it is visible, otherwise the
        // description when it is visible.
        if (titleView.getVisibility() == View.VISIBLE) {
            registerClickView(titleView);
        } else if (descView.getVisibility() == View.VISIBLE) {
            registerClickView(descView);
        }
    }

    @Override
    public void bindAdData(BaseAdResponse adData) {
        // this.adData is the field of type T, while the parameter with the same name is the
        // response, passed through as the last argument.
        T data = this.adData;
        // videoView is null here unless the video branch or getContainer has already created it.
        data.bindInteractionViews(adRootView, videoView, null, adViews, clickViews, extraViews, adData);
    }

    @Override
    public void onSizeChanged(int w, int h) {
    }

    @Override
    public View getContainer() {
        // ViewStub.inflate replaces the stub in its parent and can run only once, so the result is
        // cached in videoView and reused on later calls.
        if (videoView == null) {
            videoView = videoStub.inflate();
        }
        return videoView;
    }
}
