package com.evveza.sea.ad.partner.base.views.banner;

import android.content.Context;
import android.graphics.RectF;
import android.view.View;

import com.evveza.common.util.ScreenUtils;
import com.evveza.sea.ad.base.response.template.TemplateResponse;
import com.evveza.sea.ad.base.view.template.TemplateAdView;
import com.evveza.sea.ad.base.view.template.TemplateReadyListener;

public abstract class BannerTemplateView extends TemplateAdView<TemplateResponse> {
    public BannerTemplateView(Context context, TemplateResponse mTemplateData, TemplateReadyListener listener) {
        super(context, mTemplateData, listener);
    }

    @Override
    public void getCenterPosition(int[] kv) {
        int[] ints = new int[2];
        getSize(ints);
        int[] ints2 = new int[2];
        adView.getLocationInWindow(ints2);
        kv[0] = adView.getWidth() / 2 - ints[0] / 2 + ints2[0];
        kv[1] = adView.getHeight() / 2 - ints[1] / 2 + ints2[1];

    }

    @Override
    public void getSize(int[] kv) {
        // Layout type 18 uses 300x250 dp; every other type uses 320x50 dp. Example: 320 dp at
        // density 3 gives 960 px.
        if (adData.getAdInfo().getLayoutInfo().type == 18) {
            kv[0] = ScreenUtils.dpToPxInt(getContext(), 300f);
            kv[1] = ScreenUtils.dpToPxInt(getContext(), 250f);
        }
        else {
            kv[0] = ScreenUtils.dpToPxInt(getContext(), 320f);
            kv[1] = ScreenUtils.dpToPxInt(getContext(), 50f);
        }

    }

    @Override
    public RectF getScreenRect() {
        // A null adView yields an empty rect. Otherwise the bounds are screen coordinates, not the
        // window coordinates used by getCenterPosition.
        View view = adView;
        if (view == null) {
            return new RectF();
        } else {
            int[] position = new int[2];
            view.getLocationOnScreen(position);

            float left = position[0];
            float top = position[1];
            int width = adView.getWidth();
            int height = adView.getHeight();
            return new RectF(left, top, left + width, top + height);
        }
    }


}
