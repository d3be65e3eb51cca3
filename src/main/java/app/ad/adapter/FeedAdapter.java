/*
 * Overrides loadCustom alone and passes the context, request and FloatAdListener straight to the
 * ForwardingAdChain implementation, adding no behavior of its own.
 */
package app.ad.adapter;

import android.content.Context;

import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.request.base.ForwardingAdChain;
import app.render.activity.FloatAdListener;

public class FeedAdapter extends ForwardingAdChain {

    @Override
    public void loadCustom(Context context, AdRequest2 adRequest, FloatAdListener listener) {
        super.loadCustom(context, adRequest, listener);
    }
}
