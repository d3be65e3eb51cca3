package com.evveza.adreader.deeplink;

import androidx.annotation.Nullable;

/**
 * Receives the attribution parse result, which may be null.
 */
public interface ParseListener {
    /**
     * 解析完成回调
     *
     * @param data 解析结果，可能为 null
     */
    void onParsed(@Nullable AttributionData data);
}
