/*
 * Hosts a template-rendered banner inside a card view. findViews wires the close and reward
 * buttons and inserts the renderer's own view into bannerGroup, and setupViews adds nothing. The
 * 320 by 50 dp default size is what computeAnchor centres over adView in window coordinates, while
 * getAdRect reports bannerGroup's bounds in screen coordinates. setForegroundByType recolours the
 * card and swaps the banner's foreground drawable according to a theme type.
 */
package com.evveza.sea.ad.partner.base.views.screen;

import android.content.Context;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;

import app.model7.IntTuple;
import app.ad.AdKvStore;

import com.evveza.common.YYUtils;
import com.evveza.common.util.ScreenUtils;
import com.evveza.sea.ad.AdSdk;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.response.base.AdData;
import com.evveza.sea.ad.base.response.template.TemplateRenderer;
import com.evveza.sea.ad.base.view.template.TemplateAdListener;
import com.evveza.sea.ad.base.view.template.TemplateAdView;
import com.evveza.sea.ad.partner.base.theme.ThemeConfig;
import com.evveza.sea.ad.reader.controller.RewardPopController;

public class MixBannerScreenView extends TemplateAdView<TemplateRenderer> {

    FrameLayout bannerGroup;
    View placeholderView;

    public MixBannerScreenView(Context context, TemplateRenderer ad, TemplateAdListener listener) {
        super(context, ad, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_mix_screen_template_banner_view;
    }

    @Override
    public void setupViews() {

    }

    @Override
    public void getDefaultSize(int[] sizes) {
        // Writes the width and height in px into sizes[0] and sizes[1]; the caller must pass an
        // array of at least two elements.
        sizes[0] = ScreenUtils.dpToPxInt(getContext(), 320);
        sizes[1] = ScreenUtils.dpToPxInt(getContext(), 50);
    }

    private void onCloseClick(View view) {
        ad.onAdClose();
    }

    private void onRewardClick(View v) {
        ad.claimReward();
        AdSdk.trackSimpleEvent("12-66-1", "click");
    }

    @Override
    public void bindAdData(AdData adData) {
        super.bindAdData(adData);
    }

    @Override
    public void computeAnchor(int[] offsets) {
        int[] sizes = new int[2];
        getDefaultSize(sizes);

        int[] point = new int[2];
        adView.getLocationInWindow(point);
        // Centres the default-size box over adView. Example: adView is 1080 px wide at window x 0
        // and the banner is 960 px (320 dp at density 3), so offsets[0] = 540 - 480 + 0 = 60.
        offsets[0] = adView.getWidth() / 2 - sizes[0] / 2 + point[0];
        offsets[1] = adView.getHeight() / 2 - sizes[1] / 2 + point[1];
    }

    @Override
    public RectF getAdRect() {
        // Before findViews has set bannerGroup, an all-zero rect is returned.
        if (bannerGroup == null) {
            return new RectF();
        }
        int[] loc = new int[2];
        // Uses screen coordinates, unlike the window coordinates in computeAnchor, so the two
        // results can differ when the window is offset on screen.
        bannerGroup.getLocationOnScreen(loc);
        float l = loc[0];
        float t = loc[1];
        int width = bannerGroup.getWidth();
        int height = bannerGroup.getHeight();
        return new RectF(l, t, l + width, t + height);
    }

    @Override
    public void findViews() {
        TextView closeButton = findView(R.id.ad_mix_screen_template_banner_close);
        closeButton.setOnClickListener(this::onCloseClick);

        // the reward button shows only when scene 14 is configured and available and no record is active
        boolean hasRewardConfig = RewardPopController.getInstance().isConfigured(14);
        boolean available = hasRewardConfig && RewardPopController.getInstance().isAvailable(14);
        boolean show = AdKvStore.getActiveFaultTolerantRecord() == null && available;
        TextView rewardButton = findView(R.id.ad_mix_screen_template_banner_reward);
        rewardButton.setVisibility(show ? View.VISIBLE : View.GONE);

        if (show) AdSdk.trackSimpleEvent("12-66-1", "show");
        rewardButton.setOnClickListener(this::onRewardClick);

        bannerGroup = findView(R.id.ad_mix_screen_template_banner_group);

        TemplateRenderer temp = this.ad;
        View view = temp.createView(getContext());
        // A null template view ends findViews early, which leaves adView's layout params
        // unchanged.
        if (view == null) {
            return;
        }
        // A view that already has a parent makes addView throw IllegalStateException, so it is
        // detached first.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        FrameLayout.LayoutParams lpTemp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lpTemp.gravity = Gravity.CENTER;
        view.setLayoutParams(lpTemp);
        // Index 0 places the template view behind any children bannerGroup already holds.
        this.bannerGroup.addView(view, 0);
        // The card is fixed at 320 dp high and spans the parent's width.
        FrameLayout.LayoutParams mainLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, YYUtils.dp2px(320));
        adView.setLayoutParams(mainLp);
    }

    @Override
    public void setForegroundByType(int type, int enableDp) {
        IntTuple tuple = ThemeConfig.textStyles.get(type);
        // A type with no entry in ThemeConfig.textStyles leaves both the card and the foreground
        // unchanged.
        if (tuple == null) {
            return;
        }
        ((CardView) adView).setCardBackgroundColor(tuple.first);
        // Types 5 and 6 each pick their own foreground drawable; any other type clears the
        // foreground.
        if (type == 5) {
            bannerGroup.setForeground(ResourcesCompat.getDrawable(getContext().getResources(),
                    R.drawable.bg_forground_ad_nodp_30, null));
        } else if (type == 6) {
            bannerGroup.setForeground(ResourcesCompat.getDrawable(getContext().getResources(),
                    R.drawable.bg_forground_ad_nodp, null));
        } else {
            bannerGroup.setForeground(null);
        }
    }

}
