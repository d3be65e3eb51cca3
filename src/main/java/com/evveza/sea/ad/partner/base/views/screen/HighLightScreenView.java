/*
 * Builds a highlighted ad card: a media box sized from the screen, a removable cover view, title,
 * description, icon card, logo, ad tag, an action button, close text and an optional reward-video
 * button. findViews looks up the child views and wires the click handlers. layoutViews must follow
 * it: it computes adWidth, adHeight and contentHeight, places either the ad's video view or an
 * image, orders overlays, fills the text and collects tapViews, then calls the onLayoutDone hook.
 * applyTheme recolours the card from ThemeConfig.textStyles. bindViews passes the collected views,
 * with the button as the call-to-action, to the ad.
 */
package com.evveza.sea.ad.partner.base.views.screen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;

import app.config.DailyAdQuota;
import app.model7.IntTuple;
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
import com.evveza.sea.ad.partner.base.theme.ThemeConfig;
import com.evveza.sea.ad.reader.controller.RewardPopController;
import com.evveza.sea.ad.reader.view.cover.AdRemoveCoverView;
import com.evveza.sea.ad.utils.AdUtils;

import java.util.HashMap;

public abstract class HighLightScreenView<T extends RenderAd> extends SingleAdView<T> {

    FrameLayout container;
    public ImageView image;

    public ImageView logo;
    public TextView title;
    public TextView buttonText;


    public ViewGroup button;


    public View videoView;

    public AdRemoveCoverView coverView;

    public View adView;
    protected ViewGroup closeLayout;
    TextView closeText, rewardVideoButton;
    public View adTag;

    public CardView innerCard;
    public ViewGroup contentLayout;
    public ImageView icon;
    protected ViewGroup iconCard;
    public TextView desc;

    public HighLightScreenView(Context context, T ad, SingleAdListener listener) {
        super(context, ad, listener);
    }

    @Override
    public boolean isType64Ad() {

        // Only an ad info type of exactly 64 counts as a type-64 ad.
        return ad.getAdInfo().getAdType() == 64;
    }

    @Override
    public void findViews() {
        closeText = findView(R.id.yyad_about_cover_ad_close);
        closeText.setOnClickListener(this::onCloseClicked);

        // The reward button shows only when reward slot 14 is configured and available and no
        // active fault-tolerant record exists; the "show" event is tracked each time it is shown
        // here.
        boolean showReward = RewardPopController.getInstance().isConfigured(14)
                && RewardPopController.getInstance().isAvailable(14);
        DailyAdQuota todayAd = AdKvStore.getActiveFaultTolerantRecord();
        rewardVideoButton = findView(R.id.yyad_about_cover_reward_video);
        boolean showRewardNow = showReward && todayAd == null;
        rewardVideoButton.setVisibility(showRewardNow ? View.VISIBLE : View.GONE);
        if (showRewardNow) AdSdk.trackPageEvent("12-66-1", "show", new HashMap<>());
        rewardVideoButton.setOnClickListener(this::onRewardClicked);

        container = findView(R.id.ad_mix_screen_high_light_top);
        coverView = findView(R.id.ad_mix_screen_high_light_cover_view);

        contentLayout = findView(R.id.ad_mix_screen_high_light_linear);
        image = findView(R.id.ad_mix_screen_high_light_image);

        videoStub = findView(R.id.ad_mix_screen_high_light_video_stub);
        // The default getVideoLayoutId returns 0, so subclasses that inflate this stub must
        // override it.
        videoStub.setLayoutResource(getTypeId());


        logo = findView(R.id.ad_mix_screen_high_light_logo);

        title = findView(R.id.ad_mix_screen_high_light_title);

        iconCard = findView(R.id.ad_mix_screen_high_light_icon_card);
        icon = findView(R.id.ad_mix_screen_high_light_icon);

        desc = findView(R.id.ad_mix_screen_high_light_desc);
        button = findView(R.id.ad_mix_screen_high_light_button);
        buttonText = findView(R.id.ad_mix_screen_high_light_button_str);
        innerCard = findView(R.id.ad_mix_screen_high_light_inner);
        closeLayout = findView(R.id.ad_mix_screen_high_light_close_layout);
        adTag = findView(R.id.ad_mix_screen_high_light_ad_tag);
    }

    private void onCloseClicked(View view) {
        ad.onAdClose();
    }

    private void onRewardClicked(View view) {
        ad.performReward();

        HashMap<String, String> extMap = new HashMap<>();
        AdSdk.trackPageEvent("12-66-1", "click", extMap);
    }

    public ViewStub videoStub;

    /**
     * Set by layoutViews to adHeight plus 240dp when the ad has app info and is not full-screen,
     * or plus 190dp otherwise. Example at density 3: 557 + 720 = 1277 px.
     */
    public int contentHeight = 0;
    @Override
    public void layoutViews() {

        // Example at density 3 with 30dp = 90 px: on a 1080x1920 screen, adWidth is 990 and the
        // ratio 0.5625 is not above 9/16, so a full-screen ad gets 990 * 0.94 = 930. A 1080x1800
        // screen (ratio 0.6) gets 990 * 0.7272 = 719. A non-full-screen ad gets 990 * 0.5636 =
        // 557.
        int width = YYScreenUtil.getWidth(getHostContext());
        int height = YYScreenUtil.getHeight(getHostContext());
        adWidth = width - YYUtils.dip2px(getHostContext(), 30);
        if (ad.isFullScreen()) {
            if ((float) width / (float) height <= 9f / 16f) {
                adHeight = (int) ((float) adWidth * 0.94f);
            } else {
                adHeight = (int) ((float) adWidth * 0.7272f);
            }
        } else {
            adHeight = (int) ((float) adWidth * 0.5636f);
        }

        if (ad.getAppInfo() != null && !ad.isFullScreen()) {
            contentHeight = adHeight + YYUtils.dip2px(getHostContext(), 240f);
        } else {
            contentHeight = adHeight + YYUtils.dip2px(getHostContext(), 190f);
        }


        // The cover view and the top container are both sized to the media box, so the cover
        // exactly overlays the media.
        coverView.setLayoutParams(new FrameLayout.LayoutParams(adWidth, adHeight));

        ViewGroup.LayoutParams leftContainerLp = container.getLayoutParams();
        leftContainerLp.width = adWidth;
        leftContainerLp.height = adHeight;
        container.setLayoutParams(leftContainerLp);

        logo.setBackgroundResource(getSecondaryLayoutId());

        tapViews.add(adRoot);
        tapViews.add(innerCard);
        tapViews.add(logo);
        tapViews.add(contentLayout);
        // The icon gets a fresh non-null tag under liftoff_icon_tag before it joins tapViews.
        icon.setTag(R.id.liftoff_icon_tag, new Object());
        tapViews.add(icon);

        if (ad.isFullScreen()) {
            container.setBackgroundColor(Color.BLACK);
        } else {
            container.setBackgroundColor(Color.TRANSPARENT);
        }
        // One params object serves both branches. It is centred with height adHeight; the video
        // keeps a wrap-content width, while a non-full-screen image is widened to adWidth.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, adHeight);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        // The video path is chosen when ad.getView returns a view. That view, not the stub's
        // videoView, is what goes into tapViews.
        if (hasVideoView(getHostContext())) {
            bringAdViewToFront();
            videoView.setLayoutParams(lp);

            tapViews.add(ad.getView(getHostContext()));
        } else {
            lp.width = ad.isFullScreen() ? ViewGroup.LayoutParams.WRAP_CONTENT : adWidth;
            image.setLayoutParams(lp);
            // FIT_XY stretches a non-full-screen image to fill the adWidth by adHeight box.
            // Full-screen images keep their default scale type on a black background.
            if (!ad.isFullScreen()) image.setScaleType(ImageView.ScaleType.FIT_XY);
            if (ad.getImageUrls() != null && ad.getImageUrls().size() > 0) {
                String imageUrl = ad.getImageUrls().get(0);
                YYImageUtil.loadImage(getImageContext(), imageUrl, image, R.mipmap.yyad_default_screen);
            }
            addComplianceView(image, 1);

        }


        // 设置文字
        logo.bringToFront();
        closeLayout.bringToFront();
        if (adTag != null) {
            adTag.bringToFront();
        }

        // Indexes 0 and 1 are read without a length check, so the array must hold at least two
        // entries. Index 1 goes to the title view and index 0 to the description.
        String[] texts = AdUtils.getTrimmedLegalTexts(
                getHostContext(), ad.getTitle(), ad.getDisplayDescription(), 10);
        String title = texts[1];
        // An empty title hides the title view, and the empty text is still set so no earlier text
        // remains.
        if (TextUtils.isEmpty(title)) {
            this.title.setVisibility(View.GONE);
        } else {
            this.title.setVisibility(View.VISIBLE);
        }
        this.title.setText(title);
        desc.setText(texts[0]);

        addComplianceView(this.title, 1);
        addComplianceView(desc, 1);

        String iconUrl = ad.getIconUrl();
        if (!TextUtils.isEmpty(iconUrl)) {
            YYImageUtil.loadImage(getImageContext(), iconUrl, icon);
        } else {
            // Without an icon URL, the icon shows the getExtraLayoutId resource; the default of 0
            // gives no image.
            icon.setImageResource(getLayoutId());
        }


        // 放置广告
        adView = ad.createCloseView(getHostContext());
        if (adView != null) {
            adView.setLayoutParams(new FrameLayout.LayoutParams(-1,-1));
            iconCard.addView(adView);
            adView.bringToFront();
            iconCard.bringToFront();
            addComplianceView(adView, 1);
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


        // The extra and footer views are set up only for ads that carry app info and do not need
        // an app permission.
        if (ad.getAppInfo() != null && !ad.needsAppPermission()) {
            ensureExtraViews();
            ensureFooterViews();
        }

        String brand = ad.getBrand();
        if (TextUtils.isEmpty(brand)) brand = AdUtils.getActionText(ad);
        buttonText.setText(brand);

        // The button is registered for compliance with type 2, unlike the other views' type 1, and
        // also as a click view.
        addComplianceView(button, 2);
        registerClickView(button);
        onLayoutDone();
    }

    /** Runs once layoutViews has sized and registered the card's views. */
    public void onLayoutDone() {
    }

    @Override
    public void applyTheme(int theme, int fontSize) {
        // The style tuple supplies the content background (first), title colour (second),
        // description colour (third) and button text colour (fourth). A theme with no entry
        // returns before any view changes.
        IntTuple textStyle = ThemeConfig.textStyles.get(theme);
        if (textStyle == null) return;

        contentLayout.setBackgroundColor(textStyle.first);

        title.setTextColor(textStyle.second);
        desc.setTextColor(textStyle.third);

        buttonText.setTextColor(textStyle.fourth);

        // Themes 5 and 6 each add a different foreground overlay to adRoot; every other theme
        // clears it. All branches set the right-arrow drawable.
        if (theme == 5) {
            Color.parseColor("#33000000");

            Drawable drawable = ResourcesCompat.getDrawable(buttonText.getContext().getResources(), R.drawable.yyad_vector_right_read_arrow_big, null);
            if (drawable != null) {
                // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set
                // to its minimum size first; otherwise the arrow would have empty bounds.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                buttonText.setCompoundDrawables(null, null, drawable, null);
            }

            adRoot.setForeground(ResourcesCompat.getDrawable(getHostContext().getResources(), R.drawable.bg_forground_ad_8dp_30, null));
        } else if (theme == 6) {
            Color.parseColor("#90000000");

            Drawable drawable = ResourcesCompat.getDrawable(buttonText.getContext().getResources(), R.drawable.yyad_vector_right_read_arrow_big, null);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                buttonText.setCompoundDrawables(null, null, drawable, null);
            }

            adRoot.setForeground(ResourcesCompat.getDrawable(getHostContext().getResources(), R.drawable.bg_forground_ad_8dp, null));
        } else {
            Drawable drawable = ResourcesCompat.getDrawable(buttonText.getContext().getResources(), R.drawable.yyad_vector_right_read_arrow_big, null);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                buttonText.setCompoundDrawables(null, null, drawable, null);
            }
            adRoot.setForeground(null);
        }
    }

    @Override
    public View getContainer() {
        // A ViewStub inflates only once, so the first inflated view is cached for later calls.
        if (videoView == null) videoView = videoStub.inflate();
        return videoView;
    }

    @Override
    public void onVisibilityChanged(boolean visible, int visibility) {
        super.onVisibilityChanged(visible, visibility);
    }

    @Override
    public AdRemoveCoverView getRemoveCoverView() {
        return coverView;
    }

    @Override
    public void onAttach() {
        super.onAttach();

        // The null checks cover onAttach running before findViews. The ad tag is raised last, so
        // it ends above the close layout.
        if (closeLayout != null) {
            closeLayout.bringToFront();
        }
        if (adTag != null) {
            adTag.bringToFront();
        }
    }

    @Override
    public void bindViews(AdData data) {
        // The action button is handed to the ad as the call-to-action view.
        ad.bindInteractionViews(
                adRoot, videoView, button, tapViews, clickViews, interactionViews, data
        );
    }

    protected boolean hasVideoView(Context context) {
        // The check calls ad.getView each time rather than caching the result, so it reflects the
        // view the ad returns at that moment.
        return ad.getView(context) != null;
    }

    private void ensureExtraViews() {
    }

    private void ensureFooterViews() {
    }

    @Override
    public void show() {
        super.show();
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
