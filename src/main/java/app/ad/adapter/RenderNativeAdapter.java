/*
 * Overrides loadRenderNative from ForwardingAdChain and hands the context, request and
 * RenderLoadListener unchanged to the superclass implementation, so native render loading behaves
 * as inherited.
 */
package app.ad.adapter;

import android.content.Context;

import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.request.base.ForwardingAdChain;
import com.evveza.sea.ad.base.response.render.RenderLoadListener;

public class RenderNativeAdapter extends ForwardingAdChain {

    @Override
    public void loadRenderNative(Context context, AdRequest2 adRequest, RenderLoadListener listener) {
        super.loadRenderNative(context, adRequest, listener);
    }
}
