package com.evveza.sea.ad.base.view.base;

/***
 * 广告View的标志接口
 */
public interface AdViewMarker {
}
