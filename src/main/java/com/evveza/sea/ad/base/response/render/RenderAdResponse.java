package com.evveza.sea.ad.base.response.render;

import com.evveza.sea.ad.base.request.AdRequest2;

/**
 * Same as {@link com.evveza.sea.ad.base.response.base.render.RenderAdResponse}, which the callers
 * now import; kept for the name.
 */
public abstract class RenderAdResponse<T> extends com.evveza.sea.ad.base.response.base.render.RenderAdResponse<T> {
    public RenderAdResponse(T t, AdRequest2 request) {
        super(t, request);
    }
}
