package com.evveza.sea.ad.partner.base.views.banner;

import android.content.Context;
import android.graphics.RectF;
import android.view.View;

import com.evveza.common.util.ScreenUtils;
import com.evveza.sea.ad.base.response.template.TemplateRenderer;
import com.evveza.sea.ad.base.view.template.TemplateAdView;
import com.evveza.sea.ad.base.view.template.TemplateReadyListener;

/**
 * A template banner: the banner layout with the network's own template view (made by the ad's
 * {@link TemplateRenderer#createView(Context)}) put into it. The networks' views name the steps
 * differently: the template view goes in by {@link #inflateContent()} (also called
 * {@link #attachTemplateView()} and {@link #attachTemplate()}) before {@link #bindViews()}, which
 * then binds the media ({@link #bindMediaContent()}).
 */
public abstract class BannerTemplateView extends TemplateAdView<TemplateRenderer> {
    /** The view the template view is put into: the banner's inflated layout. */
    protected View container;

    public BannerTemplateView(Context context, TemplateRenderer mTemplateData, TemplateReadyListener listener) {
        super(context, mTemplateData, listener);
    }

    @Override
    public int getLayoutId() {
        return getBannerLayoutId();
    }

    /** The banner's layout, as some networks' views name it. */
    public int getBannerLayoutId() {
        return 0;
    }

    @Override
    public void initViews() {
        container = adView;
    }

    @Override
    public void setupViews() {
        inflateContent();
    }

    /** Puts the network's template view into the banner. */
    public void inflateContent() {
        attachTemplateView();
    }

    public void attachTemplateView() {
        attachTemplate();
    }

    public void attachTemplate() {
    }

    @Override
    public void bindViews() {
        bindMediaContent();
    }

    /** Binds the ad's media into the banner; nothing by default (the template view renders its own). */
    public void bindMediaContent() {
    }

    public Context getAdContext() {
        return getContext();
    }

    public Context getHostContext() {
        return getContext();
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
        // Request index 18 (the slot the loaders fill with a 300x250 banner) uses 300x250 dp; every
        // other index uses 320x50 dp. Example: 320 dp at density 3 gives 960 px.
        if (adData.getAdInfo().getAdRequest().index == 18) {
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
