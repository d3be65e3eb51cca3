/*
 * Overrides loadSplash from ForwardingAdChain and hands the context, request and
 * SplashLoadListener unchanged to the superclass, so splash loading behaves exactly as inherited.
 */
package app.ad.adapter;

import android.content.Context;

import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.request.base.ForwardingAdChain;
import com.evveza.sea.ad.base.response.splash.SplashLoadListener;

public class SplashAdapter extends ForwardingAdChain {

    @Override
    public void loadSplash(Context context, AdRequest2 adRequest, SplashLoadListener listener) {
        super.loadSplash(context, adRequest, listener);
    }
}
