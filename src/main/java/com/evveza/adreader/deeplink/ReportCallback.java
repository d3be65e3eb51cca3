/*
 * Receives a report's outcome: nullable request, code, pixel id, event time and order id.
 */
package com.evveza.adreader.deeplink;

import androidx.annotation.Nullable;

public interface ReportCallback {
    void onReportResult(@Nullable DeepLinkResult request, int code, String pixelId, String eventTime, String getOrderId);
}
