/*
 * Receives a built ad container, or an error code and message.
 */
package com.evveza.sea.local;

import com.evveza.sea.local.ad.AdContainer;

public interface AdLoadCallback {
    void onSuccess(AdContainer adContainer);

    void onFailure(int code, String message);
}
