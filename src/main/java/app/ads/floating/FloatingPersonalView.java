package app.ads.floating;

import android.content.Context;

import app.ad.render3.AdInfo;
import com.evveza.sea.ad.base.view.single.SingleAdListener;
import com.evveza.sea.ad.partner.base.views.floating.FloatingAdView;

/**
 * The floating image ad of the personal page (own-API ads): {@link FloatingAdView} over the
 * ad's {@link AdInfo}. It names no layout of its own (none in res holds the floating ad's
 * image and close ids), so nothing is inflated until one is given.
 */
public class FloatingPersonalView extends FloatingAdView<AdInfo> {

    public FloatingPersonalView(Context context, AdInfo ad, SingleAdListener listener) {
        super(context, ad, listener);
    }
}
