/*
 * Subclasses ForwardingAdChain to override loadDrawTemplate, which forwards the context, request
 * and TemplateCallback unchanged to the superclass, so draw template loading keeps the inherited
 * behavior.
 */
package app.ad.adapter;

import android.content.Context;

import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.base.request.base.ForwardingAdChain;
import com.evveza.sea.ad.base.response.template.TemplateCallback;

public class TemplateAdapter extends ForwardingAdChain {

    @Override
    public void loadDrawTemplate(Context context, AdRequest2 adRequest, TemplateCallback listener) {
        super.loadDrawTemplate(context, adRequest, listener);
    }
}
