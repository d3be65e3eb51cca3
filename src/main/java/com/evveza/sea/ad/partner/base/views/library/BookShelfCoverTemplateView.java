/*
 * Shows a template-rendered ad as a book-shelf cover. initViews shows or hides the close button
 * from the ad config, sizes the renderer's view to one cover slot and inserts it beneath the
 * layout's other children. Closing hides the whole ad view and destroys the template ad, and
 * getScreenRect reports where the ad view sits on screen.
 */
package com.evveza.sea.ad.partner.base.views.library;

import android.content.Context;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evveza.common.YYScreenUtil;
import com.evveza.common.YYUtils;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.response.template.TemplateRenderer;
import com.evveza.sea.ad.base.view.template.TemplateContainer;
import com.evveza.sea.ad.base.view.template.TemplateAdView;

public class BookShelfCoverTemplateView extends TemplateAdView<TemplateRenderer> {

    public BookShelfCoverTemplateView(Context context, TemplateRenderer templateAd, TemplateContainer listener) {
        super(context, templateAd, listener);
    }

    private void onCloseClicked(View view) {
        // Closing hides the cover and releases the ad.
        adView.setVisibility(View.GONE);
        templateAd.destroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_mix_book_shelf_cover_template;
    }

    @Override
    public void setForegroundByType(int type, int debugMode) {

    }

    @Override
    public void initViews() {
        View closeView = findView(R.id.ad_mix_book_shelf_cover_close);
        closeView.setOnClickListener(this::onCloseClicked);
        // The close button appears only when recomView is exactly 1.
        if (templateAd.getAdInfo().getConfig().recomView == 1) {
            closeView.setVisibility(View.VISIBLE);
        } else {
            closeView.setVisibility(View.GONE);
        }

        // Three covers share the screen width after four 20dp gaps; with a 1080 px screen and 60
        // px for 20dp, width = (1080 - 240) / 3 = 280 and height = (int) 498.4 = 498.
        int width = (YYScreenUtil.getWidth(getContext()) - YYUtils.dip2px(getContext(), 20) * 4) / 3;
        coverWidth = width;
        coverHeight = (int) (width * 1.78f);
        // The created view is added at index 0, so the close button and the other layout children
        // draw above it; adView must be a ViewGroup for the cast.
        View view = templateAd.createView(getContext());
        view.setLayoutParams(new FrameLayout.LayoutParams(coverWidth, coverHeight));
        ((ViewGroup) adView).addView(view, 0);
    }

    @Override
    public void bindViews() {

    }

    @Override
    public RectF getScreenRect() {
        // Before adView exists, an empty RectF is returned. Otherwise a view at (100, 200) sized
        // 280 x 498 yields RectF(100, 200, 380, 698) in screen coordinates.
        if (adView == null) {
            return new RectF();
        }
        int[] location = new int[2];
        adView.getLocationOnScreen(location);
        float left = location[0];
        float top = location[1];
        float right = left + adView.getWidth();
        float bottom = top + adView.getHeight();
        return new RectF(left, top, right, bottom);
    }
}
