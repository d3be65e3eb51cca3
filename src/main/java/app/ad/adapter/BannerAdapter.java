/*
 * Subclasses ForwardingAdChain only to override loadBanner, which hands its context, request and
 * render listener unchanged to the superclass implementation.
 */
package app.ad.adapter;

import android.content.Context;

import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.request.base.ForwardingAdChain;
import com.evveza.sea.ad.base.response.render.RenderLoadListener;

public class BannerAdapter extends ForwardingAdChain {

    @Override
    public void loadBanner(Context context, AdRequest2 adRequest, RenderLoadListener listener) {
        super.loadBanner(context, adRequest, listener);
    }
}
