// Stand-in for Google Mobile Ads' InitializationStatus (com.google.android.gms:play-services-ads).
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    Map<String, AdapterStatus> getAdapterStatusMap();
}
