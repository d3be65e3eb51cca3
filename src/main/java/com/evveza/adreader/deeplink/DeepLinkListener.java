package com.evveza.adreader.deeplink;

import androidx.annotation.Nullable;

/**
 * Told once by DeepLinkManager when attribution is settled: the best platform answer, or null
 * when no platform found attribution before the timeout.
 */
public interface DeepLinkListener {
    void onParsed(@Nullable AttributionData attribution);
}
