/*
 * Abstract banner that shows either the ad's own media view or an image, together with a title, a
 * description, a call-to-action button, a logo, a close button and an optional close view from the
 * ad. initViews looks up the layout's views and points the video stub at getTypeId's layout.
 * bindViews then fills those views, passes several to addComplianceView and adds them to
 * interactionViews; bindAdData later hands those lists to the ad data. Subclasses give layout ids
 * through getBannerLayoutId and getVideoLayoutId, and finish binding in bindLogo and then
 * bindMediaContent, which bindViews calls last.
 */
package com.evveza.sea.ad.partner.base.views.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.fyfi_2;
import androidx.core.content.res.ResourcesCompat;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.evveza.common.glide.YYImageUtil;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.response.base.BaseAdResponse;
import com.evveza.sea.ad.base.response.render.RenderAdData;
import com.evveza.sea.ad.base.view.single.SingleAdListener;
import com.evveza.sea.ad.base.view.single.SingleAdView;
import com.evveza.sea.ad.partner.base.theme.ThemeConfig;
import com.evveza.sea.ad.utils.AdUtils;

import style.ColorStyle;

import java.util.ArrayList;
import java.util.List;

public abstract class BannerNormalView<T extends com.evveza.sea.ad.base.response.render.RenderAd> extends SingleAdView<T> {

    public TextView title;
    public ImageView logo;
    public TextView descText;
    public ImageView image;
    /**
     * Inflated into videoView on the first getContainer call, and never again after that.
     */
    ViewStub videoStub;
    /**
     * Null until getContainer inflates the stub.
     */
    public View videoView;
    public ShapeLinearLayout btnGroup;
    TextView btnName;
    ImageView arrow;
    public ViewGroup root;
    public View adTag;
    protected ViewGroup iconGroup;
    protected View closeButton;
    public View contentView;


    public BannerNormalView(Context context, T adData, SingleAdListener mAdLoadListener) {
        super(context, adData, mAdLoadListener);

    }

    /**
     * Bound to closeButton in bindViews. Does nothing when adData is null.
     */
    private void onCloseClicked(View view) {
        if (adData != null) {
            adData.onAdClose();
        }
    }

    @fyfi_2
    @Override
    public void bindAdData(BaseAdResponse adInfo) {
        // Unlike Banner203View, this passes videoView and btnGroup, so the ad data receives the
        // media view and the button as well as the three lists.
        adData.bindInteractionViews(adView, videoView, btnGroup, interactionViews, clickViews, trackViews, adInfo);

    }

    @Override
    public void onVisibilityChanged(boolean isVisible, int interval) {
        super.onVisibilityChanged(isVisible, interval);

    }

    @Override
    public void initViews() {

        closeButton = findViewById(R.id.iv_close);
        root = (ViewGroup) findViewById(R.id.ad_mix_banner_normal_root);
        image = (ImageView) findViewById(R.id.ad_mix_banner_normal_image);
        videoStub = (ViewStub) findViewById(R.id.ad_mix_banner_normal_video_stub);
        // The stub takes getTypeId, which is getVideoLayoutId, and this must happen before
        // getContainer inflates it. ViewStub.inflate throws when the layout id is 0, so inflating
        // needs a subclass that returns a real id.
        videoStub.setLayoutResource(getTypeId());

        adTag = findViewById(R.id.ad_mix_banner_normal_ad_tag);
        logo = (ImageView) findViewById(R.id.ad_mix_banner_normal_logo);
        title = (TextView) findViewById(R.id.ad_mix_banner_normal_title);
        descText = (TextView) findViewById(R.id.ad_mix_banner_normal_desc);
        btnGroup = (ShapeLinearLayout) findViewById(R.id.ad_mix_banner_normal_btn_group);
        btnName = (TextView) findViewById(R.id.ad_mix_banner_normal_btn_name);
        arrow = (ImageView) findViewById(R.id.ad_mix_banner_normal_btn_arrow);

        iconGroup = (ViewGroup) findViewById(R.id.ad_mix_banner_normal_icon_group);

    }

    @Override
    public void bindViews() {
        logo.setBackgroundResource(getSecondaryLayoutId());

        interactionViews.add(root);
        interactionViews.add(adView);
        interactionViews.add(logo);

        closeButton.setOnClickListener(this::onCloseClicked);

        List<View> legalViews = new ArrayList<>();

        // When the ad supplies a media view, the ad view is brought forward and the logo, icon
        // group and ad tag are raised above it. Otherwise the image branch below runs.
        if (hasVideoView(getContext())) {
            bringAdViewToFront();
            addComplianceView(videoView, 1);
            logo.bringToFront();
            iconGroup.bringToFront();
            if (adTag != null) {
                adTag.bringToFront();
            }
        } else {
            // When the ad is not available, the image is widened to its parent's full width and
            // scaled with FIT_XY. The cast requires the image to sit in a FrameLayout.
            if (!adData.isAvailable()) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) image.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                image.setAdjustViewBounds(false);
                image.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            if (!(adData.getImageUrls() == null || adData.getImageUrls().isEmpty())) {
                YYImageUtil.loadImage(getContext(), adData.getImageUrls().get(0), image, R.mipmap.yyad_default_screen);
            }
            addComplianceView(image, 1);
        }
        // Ad type 64 skips the title and description text entirely.
        if (adData.getAdInfo().getAdType() != 64) {
            // texts[0] is used as the title and texts[1] as the description. The limit 6 is passed
            // through to AdUtils unchanged.
            String[] texts = AdUtils.getTrimmedLegalTexts(getContext(), adData.getTitle(), adData.getDisplayDescription(), 6);
            // With no description, the title is centred vertically if it sits in a FrameLayout,
            // and descText keeps whatever the layout gave it.
            if (TextUtils.isEmpty(texts[1])) {
                ViewGroup.LayoutParams params = title.getLayoutParams();
                if (params instanceof FrameLayout.LayoutParams) {
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) params;
                    lp.gravity = Gravity.CENTER_VERTICAL;
                    title.setLayoutParams(lp);
                }
                title.setText(texts[0]);
            } else {
                title.setText(texts[0]);
                descText.setText(texts[1]);
                addComplianceView(descText, 1);
                legalViews.add(descText);
            }
            addComplianceView(title, 1);
            legalViews.add(title);
        }

        // A non-empty brand becomes the button text. Otherwise AdUtils.getActionText supplies the
        // text from the ad data.
        String actionText = adData.getBrand();
        if (TextUtils.isEmpty(actionText)) {
            actionText = AdUtils.getActionText(adData);
        }
        btnName.setText(actionText);

        // A close view from the ad fills iconGroup and joins interactionViews. With none,
        // iconGroup is hidden.
        contentView = adData.createCloseView(getContext());
        if (contentView != null) {
            ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
            contentView.setLayoutParams(params);
            iconGroup.addView(contentView);
            // 绑定广告关闭view
            interactionViews.add(contentView);
            iconGroup.setVisibility(View.VISIBLE);
        } else {
            iconGroup.setVisibility(View.GONE);

        }

        // A non-empty getLogoImageUrl is loaded as the logo image. Otherwise a logo bitmap is used
        // if one is created.
        if (!TextUtils.isEmpty(adData.getLogoImageUrl())){
            YYImageUtil.loadImage(getContext(), adData.getLogoImageUrl(), logo);
            interactionViews.add(logo);
        }else {
            Bitmap bitmap = adData.createLogo(getContext());
            if (bitmap != null) {
                logo.setImageBitmap(bitmap);
                interactionViews.add(logo);
            }
        }


        // The button is passed to addComplianceView with 2, where the text and media views get 1.
        // It is then bound as the click target.
        addComplianceView(btnGroup, 2);
        legalViews.add(btnGroup);
        bindClickTarget(btnGroup);


        // These hooks run after everything above, so a subclass sees every view already filled.
        bindLogo();
        bindMediaContent();
    }

    /** Runs after bindViews: lets a network's view load and place its logo. */
    public void bindLogo() {
    }

    /** Runs after bindLogo: lets a network's view bind the ad's media into its media view. */
    public void bindMediaContent() {
    }

    /** Layout of the banner's content, as a network's view names it; 0 unless given. */
    @Override
    public int getContentLayoutId() {
        return getBannerLayoutId();
    }

    public int getBannerLayoutId() {
        return 0;
    }

    /** Layout shown above the banner's content; 0 = none. */
    public int getHeaderLayoutId() {
        return 0;
    }

    /** Layout shown below the banner's content; 0 = none. */
    public int getFooterLayoutId() {
        return 0;
    }

    /** Layout of the partner's video (media) view; 0 unless a network's view gives one. */
    public int getVideoLayoutId() {
        return 0;
    }

    /** The media stub takes the network's video layout. */
    @Override
    public int getTypeId() {
        return getVideoLayoutId();
    }

    @Override
    public void setForegroundByType(int style, int backgroundColor) {
        // A style with no entry in ThemeConfig.colorStyles leaves the view unchanged, background
        // included. For example, style 3 sets the title to the entry's kind value and the
        // description to its left value.
        ColorStyle color = ThemeConfig.colorStyles.get(style);
        if (color == null) {
            return;
        }
        title.setTextColor(color.kind);
        descText.setTextColor(color.left);
        root.setBackgroundColor(backgroundColor);

        try {
            // Only styles 6 and 5 put a foreground drawable on adView, and any other style clears
            // it. An exception while setting the drawable is printed and ignored, and the colors
            // already set stay in place.
            if (style == 6) {
                adView.setForeground(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.bg_forground_ad_nodp, null));
            } else if (style == 5) {
                adView.setForeground(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.bg_forground_ad_nodp_30, null));
            } else {
                adView.setForeground(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View getContainer() {
        // Inflates the stub on the first call only. Later calls return the same view.
        if (videoView == null) {
            videoView = videoStub.inflate();
        }
        return videoView;
    }


    protected boolean hasVideoView(Context context) {
        // True when the ad data returns a media view for this context.
        return (adData.getView(context)) != null;
    }
}
