/*
 * Overrides loadInsert from ForwardingAdChain and delegates the context, request and
 * InsertLoadListener untouched to the superclass, so insert loading keeps the inherited behavior.
 */
package app.ad.adapter;

import android.content.Context;

import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.request.base.ForwardingAdChain;
import com.evveza.sea.ad.base.response.insert.InsertLoadListener;

public class InsertAdapter extends ForwardingAdChain {

    @Override
    public void loadInsert(Context context, AdRequest2 adRequest, InsertLoadListener listener) {
        super.loadInsert(context, adRequest, listener);
    }

}
