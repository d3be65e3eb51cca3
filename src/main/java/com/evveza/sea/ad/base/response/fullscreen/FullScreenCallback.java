/*
 * Full-screen callback that adds two extra events, fired by FullScreenObj.notifyFirst and
 * notifySecond.
 */
package com.evveza.sea.ad.base.response.fullscreen;

import com.evveza.sea.ad.base.response.base.AdCallback;

/*
 * 描述：全屏广告回调
 */
public interface FullScreenCallback extends AdCallback {

    void onFullScreenFirst();

    void onFullScreenSecond();
}
