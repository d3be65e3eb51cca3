/*
 * Builds an ad card with a 16:9 media area above a title, description, icon, logo, call-to-action
 * text, close control and an optional reward-video button. findViews looks up the child views and
 * wires the click handlers. layoutViews then uses those fields, so it must run after findViews: it
 * sizes the media area from the screen width, fills the text and images, and collects tapViews.
 * bindViews later hands the collected views to the ad. The video stub inflates lazily in
 * getContainer, using the layout that subclasses supply through getVideoLayoutId.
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

import app.config.DailyAdQuota;

import app.ad.AdKvStore;

import com.evveza.common.YYScreenUtil;
import com.evveza.common.YYUtils;
import com.evveza.common.glide.YYImageUtil;
import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.response.base.AdData;
import com.evveza.sea.ad.base.response.render.RenderAd;
import com.evveza.sea.ad.base.view.single.SingleAdListener;
import com.evveza.sea.ad.base.view.single.SingleAdView;
import com.evveza.sea.ad.reader.controller.RewardPopController;
import com.evveza.sea.ad.utils.AdUtils;

import java.util.HashMap;

public abstract class DualAcrossScreenView<T extends RenderAd> extends SingleAdView<T> {

    public ViewGroup root;
    protected ViewGroup card;
    public TextView title;
    public TextView desc;
    public TextView detailText;
    public AppCompatImageView logo;
    public AppCompatImageView icon;


    public AppCompatImageView image;


    public View videoView;
    public View adView;

    public View closeLayout;
    public View closeButton;

    public DualAcrossScreenView(Context context, T ad, SingleAdListener listener) {
        super(context, ad, listener);
    }

    ViewStub videoStub;
    ViewGroup mask;

    @Override
    public void findViews() {
        root = findView(R.id.ad_mix_screen_dual_across_root);
        closeLayout = findView(R.id.ad_mix_screen_dual_across_close_layout);
        closeButton = findView(R.id.ad_mix_screen_dual_across_close);
        closeButton.setOnClickListener(this::onCloseClicked);

        // The reward button shows only when reward slot 14 is both configured and available and no
        // active fault-tolerant record exists. When it shows, a "show" event is tracked on each
        // findViews call.
        boolean showReward = RewardPopController.getInstance().isConfigured(14)
                && RewardPopController.getInstance().isAvailable(14);
        DailyAdQuota todayAd = AdKvStore.getActiveFaultTolerantRecord();

        TextView rewardVideoButton = findView(R.id.ad_mix_screen_dual_across_reward_video);
        boolean showRewardNow = showReward && todayAd == null;
        rewardVideoButton.setVisibility(showRewardNow ? View.VISIBLE : View.GONE);
        if (showRewardNow) AdSdk.trackPageEvent("12-66-1", "show", new HashMap<>());
        rewardVideoButton.setOnClickListener(this::onRewardClicked);

        image = findView(R.id.ad_mix_screen_dual_across_image);

        videoStub = findView(R.id.ad_mix_screen_dual_across_video_stub);
        // The stub's layout must be set before getContainer inflates it. The default
        // getVideoLayoutId returns 0, so a subclass that uses the video path has to override it.
        videoStub.setLayoutResource(getTypeId());

        desc = findView(R.id.ad_mix_screen_dual_across_desc);
        logo = findView(R.id.ad_mix_screen_dual_across_logo);
        card = findView(R.id.ad_mix_screen_dual_across_card);

        icon = findView(R.id.ad_mix_screen_dual_across_icon);
        title = findView(R.id.ad_mix_screen_dual_across_title);
        detailText = findView(R.id.ad_mix_screen_dual_across_detail);
        mask = findView(R.id.ad_mix_screen_dual_across_mask);
    }

    private void onCloseClicked(View view) {
        ad.onAdClose();
    }

    private void onRewardClicked(View view) {
        ad.performReward();

        HashMap<String, String> extMap = new HashMap<>();
        AdSdk.trackPageEvent("12-66-1", "click", extMap);
    }

    @Override
    public void layoutViews() {
        // With the default getLogoResId of 0, setBackgroundResource(0) leaves the logo with no
        // background.
        logo.setBackgroundResource(getSecondaryLayoutId());

        tapViews.add(root);
        tapViews.add(adRoot);
        tapViews.add(logo);

        // Example: on a 1080 px wide screen at density 3, 46dp is 138 px, so adWidth is 942.
        // adHeight is 942 * 9 / 16, which integer division truncates from 529.875 to 529.
        adWidth = YYScreenUtil.getWidth(getHostContext()) - YYUtils.dip2px(getHostContext(), 46);
        adHeight = adWidth * 9 / 16;

        // Layout mode 2 uses the video view. In this class videoView is assigned only by
        // getContainer, so it must already be inflated when this branch runs. Any other mode shows
        // the first image URL over a default placeholder; a null or empty URL list leaves only the
        // placeholder-less image view.
        if (ad.getAdInfo().getLayoutMode() == 2) {
            bringAdViewToFront();
            videoView.setLayoutParams(new FrameLayout.LayoutParams(adWidth, adHeight));

            tapViews.add(videoView);
            registerClickView(videoView);

        } else {
            image.setLayoutParams(new FrameLayout.LayoutParams(adWidth, adHeight));

            if (ad.getImageUrls() != null && ad.getImageUrls().size() > 0) {
                String imageUrl = ad.getImageUrls().get(0);
                YYImageUtil.loadImage(getImageContext(), imageUrl, image, R.mipmap.yyad_default_screen);
            }

            addComplianceView(image, 1);
            registerClickView(image);
        }

        // The close layout becomes visible only for close type 0; for other types it keeps
        // whatever visibility the layout gave it.
        if (ad.getCloseType() == 0)
            closeLayout.setVisibility(View.VISIBLE);


        // 设置文字
        String desc3 = ad.getDisplayDescription();
        String title = ad.getTitle();
        String[] texts = AdUtils.getLegalTexts(getHostContext(), title, desc3, 9);

        addComplianceView(this.title, 1);
        // Two entries fill the title and description. One entry hides the description. Any other
        // length leaves both views as inflated.
        if (texts.length == 2) {
            desc.setText(texts[1]);
            this.title.setText(texts[0]);
        } else if (texts.length == 1) {
            desc.setVisibility(View.GONE);
            this.title.setText(texts[0]);
        }

        // Without an icon URL, the icon falls back to the getExtraLayoutId resource as its
        // background.
        if (!TextUtils.isEmpty(ad.getIconUrl())) {
            YYImageUtil.loadImage(getImageContext(), ad.getIconUrl(), icon);
        } else {
            icon.setBackgroundResource(getLayoutId());
        }

        addComplianceView(icon, 1);


        // 放置广告
        adView = ad.createCloseView(getHostContext());
        if (adView != null) {
            // The value -1 is MATCH_PARENT, so the ad's close view fills the card.
            adView.setLayoutParams(new FrameLayout.LayoutParams(-1,-1));
            card.addView(adView);
            tapViews.add(adView);
        }



        // 放置 logo
        if (!TextUtils.isEmpty(ad.getLogoImageUrl())) {
            YYImageUtil.loadImage(getHostContext(), ad.getLogoImageUrl(), logo);
            tapViews.add(logo);
        } else {
            Bitmap logo = ad.createLogo(getHostContext());
            if (logo != null) {
                this.logo.setImageBitmap(logo);
                tapViews.add(this.logo);
            }
        }


        // 设置下载/跳转/浏览
        String brand = ad.getBrand();
        // An empty brand falls back to the ad's action text, so the call-to-action line is never
        // left blank by a missing brand.
        if (TextUtils.isEmpty(brand)) brand = AdUtils.getActionText(ad);
        detailText.setText(brand);
        addComplianceView(desc, 1);
        registerClickView(detailText);
    }

    @Override
    public void applyTheme(int theme, int fontSize) {

    }

    @Override
    public View getContainer() {
        // A ViewStub can be inflated only once, so the inflated view is cached and returned on
        // later calls.
        if (videoView == null) videoView = videoStub.inflate();
        return videoView;
    }

    @Override
    public void onAttach() {
        super.onAttach();

        // The null check covers onAttach running before findViews. Raising the close layout keeps
        // it above the media added during layout.
        if (closeLayout != null) {
            closeLayout.bringToFront();
        }
    }

    @Override
    public void bindViews(AdData data) {
        // detailText is passed as the ad's call-to-action view.
        ad.bindInteractionViews(
                adRoot, videoView, detailText, tapViews, clickViews, interactionViews, data
        );
    }

    /** Called after the card is laid out, to bind the ad's media (a network's view does it). */
    @Override
    public void bindLayout() {
        super.bindLayout();
        bindMedia();
    }

    public void bindMedia() {
    }

    /** The resource getters under the names some networks' views give them. */
    public int getVideoLayoutId() {
        return 0;
    }

    public int getLogoResId() {
        return 0;
    }

    public int getExtraLayoutId() {
        return 0;
    }

    /**
     * These three overrides route the base class's resource getters to the subclass-facing hooks
     * above.
     */
    @Override
    public int getTypeId() {
        return getVideoLayoutId();
    }

    @Override
    public int getSecondaryLayoutId() {
        return getLogoResId();
    }

    @Override
    public int getLayoutId() {
        return getExtraLayoutId();
    }
}
