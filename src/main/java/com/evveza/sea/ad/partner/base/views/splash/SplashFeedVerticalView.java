/*
 * Builds a vertical splash card for a render ad. initViews looks up the child views, and
 * layoutViews sizes the card to a 9:16 box inside the screen. layoutViews then shows either the
 * ad's video view or its first image, fills the title, description, app and detail texts, records
 * each tappable view in interactionViews and starts a six-second skip countdown. bindAdData passes
 * those views to the ad. Both the countdown's end and the close button call ad.onAdClose. The
 * video area comes from a ViewStub whose layout a subclass supplies through getVideoLayoutId or
 * getTypeId, and getContainer inflates it once.
 */
package com.evveza.sea.ad.partner.base.views.splash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveza.common.YYScreenUtil;
import com.evveza.common.YYUtils;
import com.evveza.common.glide.YYImageUtil;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.response.base.BaseAd;
import com.evveza.sea.ad.base.response.render.RenderAdData;
import com.evveza.sea.ad.base.view.single.SingleAdListener;
import com.evveza.sea.ad.base.view.single.SingleAdView;
import com.evveza.sea.ad.utils.AdUtils;

import landing.AdLandingOpener;

public abstract class SplashFeedVerticalView<T extends com.evveza.sea.ad.base.response.render.RenderAd> extends SingleAdView<T> {
    ViewGroup rootGroup;
    protected ViewGroup detailGroup;
    public ViewGroup cardGroup;
    public ImageView logoView;

    /**
     * Stays null until getContainer inflates videoStub, then holds the inflated view.
     */
    public View videoView;
    ViewStub videoStub;
    public ImageView imageView;

    protected TextView titleView;
    protected TextView descView;
    ViewGroup appGroup;
    protected TextView detailTextView;
    TextView appNameView;
    TextView appVersionView;
    TextView appPrivacyView;

    TextView closeView;
    /**
     * The running countdown, or null when none runs; startSkipCountdown and cancelSkipCountdown
     * keep at most one alive.
     */
    CountDownTimer skipTimer;

    TextView appPermissionView;

    public SplashFeedVerticalView(Context context, T ad, SingleAdListener listener) {
        super(context, ad, listener);
    }

    @Override
    public void bindAdData(BaseAd bd) {
        // interactionViews is filled in layoutViews, so the views added there reach the ad only if
        // layoutViews has already run.
        ad.bindInteractionViews(container, videoView, detailGroup, interactionViews, clickViews, extraViews, bd);
    }

    @Override
    public void initViews() {
        closeView = (TextView) findView(R.id.ad_mix_splash_feed_vertical_close);
        // onCloseClick stops the countdown before closing, so the timer cannot close the ad a
        // second time.
        closeView.setOnClickListener(this::onCloseClick);

        logoView = (ImageView) findView(R.id.ad_mix_splash_feed_vertical_logo);

        rootGroup = (ViewGroup) findView(R.id.ad_mix_splash_feed_vertical_root);
        cardGroup = (ViewGroup) findView(R.id.ad_mix_splash_feed_vertical_card);
        imageView = (ImageView) findView(R.id.ad_mix_splash_feed_vertical_img);

        videoStub = (ViewStub) findView(R.id.ad_mix_splash_feed_vertical_video);
        // The stub's layout must be set before its first inflate in getContainer. With the base
        // getTypeId, this is whatever getVideoLayoutId returns, which is 0 unless a subclass
        // overrides it.
        videoStub.setLayoutResource(getTypeId());

        appNameView = (TextView) findView(R.id.ad_mix_splash_feed_vertical_app_name);
        appGroup = (ViewGroup) findView(R.id.ad_mix_splash_feed_vertical_app_group);
        appVersionView = (TextView) findView(R.id.ad_mix_splash_feed_vertical_app_version);
        appPermissionView = (TextView) findView(R.id.ad_mix_splash_feed_vertical_app_permission);
        appPrivacyView = (TextView) findView(R.id.ad_mix_splash_feed_vertical_app_privacy);

        titleView = (TextView) findView(R.id.ad_mix_splash_feed_vertical_title);
        descView = (TextView) findView(R.id.ad_mix_splash_feed_vertical_desc);

        detailGroup = (ViewGroup) findView(R.id.ad_mix_splash_feed_vertical_detail);
        detailTextView = (TextView) findView(R.id.ad_mix_splash_feed_vertical_detail_text);
    }

    @Override
    public void layoutViews() {
        // rate is width over height, and 0.5625 is 9/16, so screens as tall as 9:16 or taller take
        // the smaller cut. Example: on a 1080×2400 screen at density 3, rate is 0.45, so width =
        // 1080 − 60 = 1020.
        float rate = (float) YYScreenUtil.getWidth(getContext()) / (float) YYScreenUtil.getHeight(getContext());

        if (rate <= 0.5625f) {
            width = YYScreenUtil.getWidth(getContext()) - YYUtils.dip2px(getContext(),  20);
        } else {
            width = YYScreenUtil.getWidth(getContext()) - YYUtils.dip2px(getContext(),  60);
        }
        // Height follows 9:16 with integer division: 1020 × 16 / 9 = 1813. On a 1080×1800 screen
        // (rate 0.6), width is 1080 − 180 = 900 and height is 1600.
        height = width * 16 / 9;
        FrameLayout.LayoutParams likeLp = new FrameLayout.LayoutParams(width, height);

        // The side margins match the width cut: 10dp per side for the 20dp cut and 30dp per side
        // for the 60dp cut, plus 35dp from the top.
        int top = YYUtils.dip2px(getContext(),  35);
        int leftRight = YYUtils.dip2px(getContext(), 10);
        int leftRight2 = YYUtils.dip2px(getContext(), 30);

        if (rate <= 0.5625f) {
            likeLp.setMargins(leftRight, top, leftRight, 0);
        } else {
            likeLp.setMargins(leftRight2, top, leftRight2, 0);
        }
        likeLp.gravity = Gravity.CENTER;
        cardGroup.setLayoutParams(likeLp);

        logoView.setBackgroundResource(getSecondaryLayoutId());

        // Everything added to interactionViews later goes to bindInteractionViews: these two
        // first, the media view next, then the text and group views.
        interactionViews.add(container);
        interactionViews.add(logoView);

        // 视频广告
        if (isVideoAd(getContext())) {
            // The video view gets the card's width and height so it fills the same 9:16 box as the
            // image would.
            bringAdViewToFront();
            videoView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
            interactionViews.add(videoView);
        } else {
            imageView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
            // With no image URLs, the image view keeps its size but loads nothing; otherwise only
            // the first URL is loaded, together with the yyad_default_screen resource.
            if (ad.getImageUrls() != null && ad.getImageUrls().size() > 0) {
                YYImageUtil.loadImage(getContext(), ad.getImageUrls().get(0), imageView, R.mipmap.yyad_default_screen);
            }
            interactionViews.add(imageView);
        }

        // Without app info, the app views keep their layout visibility and their click listeners
        // stay unset.
        if (ad.getAppInfo() != null) {
            appNameView.setVisibility(View.VISIBLE);
            appGroup.setVisibility(View.VISIBLE);
            appNameView.setText(ad.getAppInfo().appName);
            appVersionView.setText(ad.getAppInfo().versionName);
            appPermissionView.setOnClickListener(this::onPermissionClick);
            appPrivacyView.setOnClickListener(this::onPrivacyClick);
        }

        interactionViews.add(rootGroup);
        interactionViews.add(cardGroup);
        interactionViews.add(titleView);
        interactionViews.add(descView);
        interactionViews.add(detailGroup);
        interactionViews.add(detailTextView);

        String description3 = ad.getDisplayDescription();
        String title = ad.getTitle();
        // With two strings, index 1 becomes the title and index 0 the description. With one
        // string, the title is hidden and that string becomes the description. Any other length
        // leaves both views unchanged.
        String[] description = AdUtils.getLegalTexts(getContext(), title, description3, 13);
        if (description.length == 2) {
            titleView.setText(description[1]);
            descView.setText(description[0]);
        } else if (description.length == 1) {
            titleView.setVisibility(View.GONE);
            descView.setText(description[0]);
        }
        // A non-empty brand wins over the download label; if neither applies, the detail text
        // keeps its layout value.
        if (!TextUtils.isEmpty(ad.getBrand())) {
            detailTextView.setText(ad.getBrand());
        } else if (ad.getDownloadInfo().isDownloadAd()) {
            detailTextView.setText(R.string.ad_text_download);
        }

        // 开启倒计时
        startSkipCountdown();
    }

    /**
     * Ignores both values.
     */
    @Override
    public void applyTheme(int battery, int time) {
    }

    /**
     * 获取视频容器
     */
    @Override
    public View getContainer() {
        if (videoView == null) {
            // 首次使用时展开 ViewStub
            videoView = videoStub.inflate();
        }
        // ViewStub.inflate works only once because the stub replaces itself in its parent, so the
        // null check makes later calls return the same view.
        return videoView;
    }

    /**
     * layoutViews uses this result to choose between videoView and imageView.
     */
    protected boolean isVideoAd(Context context) {
        View view = ad.getView(context);
        return view != null;
    }

    private void onPrivacyClick(View view) {
        // Casts the clicked view's context to Activity, so these views must sit in an Activity;
        // both the privacy and the permission page get the ad's app info.
        AdLandingOpener.openPrivacy((Activity) view.getContext(), ad.getAppInfo());
    }

    private void onPermissionClick(View view) {
        AdLandingOpener.openPermission((Activity) view.getContext(), ad.getAppInfo());
    }

    private void startSkipCountdown() {
        // Cancelling first means a restart never leaves two timers that could each call onAdClose.
        cancelSkipCountdown();
        // Six seconds in total, ticking once a second. With 4,600 ms left the label reads "跳过 4",
        // because the division truncates.
        skipTimer = new CountDownTimer(6000, 1000) {
            @Override
            @SuppressLint("SetTextI18n")
            public void onTick(long millisUntilFinished) {
                if (closeView != null) {
                    closeView.setText("跳过 " + (int) (millisUntilFinished / 1000));
                }
            }

            @Override
            public void onFinish() {
                // Closes the ad when the countdown runs out without a tap on the close view.
                ad.onAdClose();
            }
        };
        skipTimer.start();
    }

    private void cancelSkipCountdown() {
        // Does nothing when no timer runs; setting the field to null lets startSkipCountdown tell
        // a running timer from none.
        if (skipTimer != null) {
            skipTimer.cancel();
            skipTimer = null;
        }
    }

    private void onCloseClick(View v) {
        // Cancelling before onAdClose stops the timer's onFinish from closing the ad again.
        cancelSkipCountdown();
        ad.onAdClose();
    }

    /** Size (px) the ad's media takes; 0 means as laid out. */
    public int getAdWidth() {
        return 0;
    }

    /**
     * Returns 0, the same as getAdWidth.
     */
    public int getAdHeight() {
        return 0;
    }

    /** Layout of the video area; getTypeId falls back on it. */
    public int getVideoLayoutId() {
        return 0;
    }

    @Override
    public int getTypeId() {
        return getVideoLayoutId();
    }
}
