package com.evveza.sea.ad.base.response.template;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evveza.sea.ad.base.view.template.TemplateContainer;

public class TemplateRenderHelper {

    /**
     * Puts the renderer's view into the container, replacing what the container showed before.
     * Nothing happens when the container is not a ViewGroup or the renderer gives no view.
     */
    public static void render(Context context, TemplateRenderer renderer, TemplateContainer container) {
        if (renderer == null || !(container instanceof ViewGroup)) {
            return;
        }
        View view = renderer.createView(context);
        if (view == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        ViewGroup group = (ViewGroup) container;
        group.removeAllViews();
        group.addView(view);
    }
}
