/*
 * Adds render state codes 3 to 6 on top of the status codes inherited from AdStatus.
 */
package com.evveza.sea.ad.reader.manager.read.pool;

import com.evveza.sea.ad.base.manager.common.AdStatus;

public interface RenderConstants extends AdStatus {
    int STATE_SHOWN = 3;
    int STATE_PENDING = 4;
    int STATE_STOPPED = 5;
    int STATE_CLOSED = 6;
}
