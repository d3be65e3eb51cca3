/*
 * Ad listener that is also handed the FloatAdResponse to render, through bindRenderer.
 */
package app.render.activity;

import ad.core.AdListener;

public interface FloatAdListener extends AdListener {



    void bindRenderer(FloatAdResponse resp);
}
