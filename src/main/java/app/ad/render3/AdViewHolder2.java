/*
 * Extends RenderAdView with accessors for the ad style, the ad count and extra info.
 */
package app.ad.render3;

import com.evveza.sea.ad.base.response.render.RenderAdView;
import com.evveza.sea.api.response.ExtraInfo;

public interface AdViewHolder2 extends RenderAdView {

    int getAdStyle();

    int getAdCount();

    ExtraInfo getExtraInfo();
}
