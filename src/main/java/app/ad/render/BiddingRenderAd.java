/*
 * Adds to RenderAdData the size, layout, style, label, goods name and the autoplay, muted and
 * skippable flags a renderer reads.
 */
package app.ad.render;

import com.evveza.sea.ad.base.response.render.RenderAdData;

public interface BiddingRenderAd extends RenderAdData {

    int getWidth();

    int getHeight();

    String getGoodsName();

    int getLayoutId();

    boolean isAutoPlay();

    int getStyle();

    String getLabel();

    boolean isMuted();

    boolean isSkippable();

}
