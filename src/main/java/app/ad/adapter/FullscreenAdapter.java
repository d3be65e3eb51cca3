/*
 * Subclasses ForwardingAdChain to override loadFullscreen, which forwards the context, request and
 * FullScreenLoadListener unchanged to the superclass, so loading behaves exactly as inherited.
 */
package app.ad.adapter;

import android.content.Context;

import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.request.base.ForwardingAdChain;
import com.evveza.sea.ad.base.response.fullscreen.FullScreenLoadListener;

public class FullscreenAdapter extends ForwardingAdChain {

    @Override
    public void loadFullscreen(Context context, AdRequest2 adRequest, FullScreenLoadListener listener) {
        super.loadFullscreen(context, adRequest, listener);
    }
}
