/*
 * Subclasses ForwardingAdChain to override loadNative, which forwards the context, request and
 * RenderLoadListener unchanged to the superclass, adding no behavior of its own.
 */
package app.ad.adapter;

import android.content.Context;

import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.request.base.ForwardingAdChain;
import com.evveza.sea.ad.base.response.render.RenderLoadListener;

public class RenderSlotAdapter extends ForwardingAdChain {

    @Override
    public void loadNative(Context context, AdRequest2 adRequest, RenderLoadListener listener) {
        super.loadNative(context, adRequest, listener);
    }
}
