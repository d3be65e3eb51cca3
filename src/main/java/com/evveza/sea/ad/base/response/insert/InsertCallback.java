/*
 * Interstitial callback type that is both an AdCallback and a core.AdCoreViewListener.
 */
package com.evveza.sea.ad.base.response.insert;

import com.evveza.sea.ad.base.response.base.AdCallback;

public interface InsertCallback extends AdCallback, core.AdCoreViewListener {
}
