package com.evveza.sea.ad.base.request.base;

import android.content.Context;

import com.evveza.sea.ad.base.AdLoadListener;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.response.render.RenderLoadListener;

/**
 * A link in a chain of ad loaders. Calls it cannot finish go to the listener set by setNext.
 */
public interface AdChain extends AdLoadListener{
   void setNext(AdLoadListener next);

   /** Requests a rendered (banner-slot) ad for the request: loads it as a banner. */
   default void requestAd(Context context, AdRequest2 request, RenderLoadListener listener) {
      loadBanner(context, request, listener);
   }
}
