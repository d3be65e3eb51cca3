/*
 * Shows a render ad as a book-shelf list row with a close button, logo, title, description and an
 * image or video. initViews wires the close button, finds the views, points the video stub at
 * getTypeId() and calls bindViews. bindViews fills the texts, picks the video or the image by
 * layout type, registers each view in interactionViews and ends by calling prepareNativeAd.
 * bindAdData later hands those views to the RenderAd, and getContainer inflates the video view
 * once.
 */
package com.evveza.sea.ad.partner.base.views.library;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveza.common.glide.YYImageUtil;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.response.base.BaseAdData;
import com.evveza.sea.ad.base.response.render.RenderAdItem;
import com.evveza.sea.ad.base.view.single.SingleAdListener;
import com.evveza.sea.ad.base.view.single.SingleAdView;

public abstract class BookShelfListView<T extends com.evveza.sea.ad.base.response.render.RenderAd> extends SingleAdView<T> {
    protected ViewGroup rootLayout;
    public ImageView logoView;
    protected TextView titleView;
    protected TextView descView;
    protected ImageView imageView;
    ViewStub videoStub;
    protected View videoView;

    public BookShelfListView(Context context, T renderAd, SingleAdListener listener) {
        super(context, renderAd, listener);
    }

    private void onCloseClicked(View view) {
        renderAd.onAdClose();
    }

    @Override
    public void bindAdData(BaseAdData adData) {
        renderAd.bindInteractionViews(adView, videoView, null, interactionViews, clickViews, extraViews, adData);
    }

    @Override
    public void initViews() {
        ImageView closeView = findView(R.id.ad_mix_book_shelf_list_style_close);
        closeView.setOnClickListener(this::onCloseClicked);
        // The close button is visible only when recomView is 1.
        if (renderAd.getAdInfo().getConfig().recomView == 1) {
            closeView.setVisibility(View.VISIBLE);
        } else {
            closeView.setVisibility(View.GONE);
        }
        rootLayout = findView(R.id.ad_mix_book_shelf_list_style_root);
        logoView = findView(R.id.ad_mix_book_shelf_list_style_logo);
        titleView = findView(R.id.ad_mix_book_shelf_list_style_title);
        descView = findView(R.id.ad_mix_book_shelf_list_style_desc);
        imageView = findView(R.id.ad_mix_book_shelf_list_style_image);
        videoStub = findView(R.id.ad_mix_book_shelf_list_style_video_stub);
        videoStub.setLayoutResource(getTypeId());
        // bindViews needs every field looked up above, so it is called only after all the lookups.
        bindViews();
    }

    @Override
    public void bindViews() {
        logoView.setBackgroundResource(getSecondaryLayoutId());
        interactionViews.add(adView);
        interactionViews.add(rootLayout);
        interactionViews.add(logoView);
        // With layout type 2, the ad view is brought forward and videoView is registered instead
        // of the image, and no image URL is loaded.
        if (renderAd.getAdInfo().getLayoutType() == 2) {
            bringAdViewToFront();
            interactionViews.add(videoView);
        } else {
            if (renderAd.getImageUrls() != null && renderAd.getImageUrls().size() > 0) {
                YYImageUtil.loadImage(getContext(), renderAd.getImageUrls().get(0), imageView, R.mipmap.yyad_default_screen);
            }
            interactionViews.add(imageView);
        }
        titleView.setText(renderAd.getTitle());
        // The description is set as returned, without the title/description split the banner view
        // applies, and descView is registered even when the text is empty.
        descView.setText(renderAd.getDisplayDescription());
        interactionViews.add(titleView);
        interactionViews.add(descView);
        // Called last, so an override sees every view already in interactionViews.
        prepareNativeAd();
    }

    /** Runs after bindViews: lets a network's view register the bound views with its native ad. */
    public void prepareNativeAd() {
    }

    @Override
    public void applyTheme(int themeIndex, int styleIndex) {

    }

    @Override
    public View getContainer() {
        // Inflates on the first call only; later calls return the cached view.
        if (videoView == null) {
            videoView = videoStub.inflate();
        }
        return videoView;
    }
}
