/*
 * Shows a render ad as a single book-shelf cover. initViews computes the cover size, wires the
 * close button, finds the child views, points the video stub at getTypeId() and then calls
 * bindViews itself. bindViews picks the video or the image by layout type, sizes that view to the
 * cover and registers it together with the root, logo and title in interactionViews, which
 * bindAdData later passes to the RenderAd. getContainer inflates the video stub once and caches
 * it.
 */
package com.evveza.sea.ad.partner.base.views.library;

import android.content.Context;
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
import com.evveza.sea.ad.base.response.base.BaseAdData;
import com.evveza.sea.ad.base.response.render.RenderAdItem;
import com.evveza.sea.ad.base.view.single.SingleAdListener;
import com.evveza.sea.ad.base.view.single.SingleAdView;

public abstract class BookShelfCoverView<T extends com.evveza.sea.ad.base.response.render.RenderAd> extends SingleAdView<T> {
    ViewGroup rootLayout;
    public ImageView logoView;
    protected TextView titleView;
    protected ImageView imageView;
    protected ViewStub videoStub;
    protected View videoView;

    public BookShelfCoverView(Context context, T renderAd, SingleAdListener listener) {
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
        // Uses the same three-across width as the shelf grid; with a 1080 px screen and 60 px for
        // 20dp, width is 280 and height is (int) (280 * 1.29) = 361.
        int itemWidth = (YYScreenUtil.getWidth(getContext()) - YYUtils.dip2px(getContext(), 20) * 4) / 3;
        coverWidth = itemWidth;
        coverHeight = (int) (itemWidth * 1.29f);
        View closeView = findView(R.id.ad_mix_book_shelf_cover_close);
        closeView.setOnClickListener(this::onCloseClicked);
        // recomView of 1 shows the close button; any other value hides it.
        if (renderAd.getAdInfo().getConfig().recomView == 1) {
            closeView.setVisibility(View.VISIBLE);
        } else {
            closeView.setVisibility(View.GONE);
        }

        rootLayout = findView(R.id.ad_mix_book_shelf_cover_root);
        logoView = findView(R.id.ad_mix_book_shelf_cover_logo);
        titleView = findView(R.id.ad_mix_book_shelf_cover_title);
        imageView = findView(R.id.ad_mix_book_shelf_cover_image);
        videoStub = findView(R.id.ad_mix_book_shelf_cover_video_stub);
        // Set before any inflate, so getContainer inflates the layout chosen by getTypeId().
        videoStub.setLayoutResource(getTypeId());
        // bindViews runs at the end of initViews because it needs every field found above, as well
        // as coverWidth and coverHeight.
        bindViews();
    }

    @Override
    public void bindViews() {
        logoView.setBackgroundResource(getSecondaryLayoutId());
        interactionViews.add(adView);
        interactionViews.add(rootLayout);
        interactionViews.add(logoView);
        if (renderAd.getAdInfo().getLayoutType() == 2) {
            bringAdViewToFront();
            // Sizing the media view to coverWidth x coverHeight keeps both video and image covers
            // at the slot size computed in initViews.
            videoView.setLayoutParams(new FrameLayout.LayoutParams(coverWidth, coverHeight));
            interactionViews.add(videoView);
        } else {
            imageView.setLayoutParams(new FrameLayout.LayoutParams(coverWidth, coverHeight));
            // Only the first image URL is used; with no URLs, nothing is loaded, yet the image is
            // still sized and registered.
            if (renderAd.getImageUrls() != null && renderAd.getImageUrls().size() > 0) {
                YYImageUtil.loadImage(getContext(), renderAd.getImageUrls().get(0), imageView, R.mipmap.yyad_default_screen);
            }
            interactionViews.add(imageView);
        }
        titleView.setText(renderAd.getTitle());
        interactionViews.add(titleView);
    }

    @Override
    public void applyTheme(int themeIndex, int styleIndex) {
    }

    @Override
    public View getContainer() {
        if (videoView == null) {
            videoView = videoStub.inflate();
        }
        return videoView;
    }

}
