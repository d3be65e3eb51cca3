/*
 * One platform's report; the newest timestamp wins, and its extras are merged into stored
 * attribution.
 */
package com.evveza.adreader.deeplink;

import java.util.Map;

public class DeepLinkResult {
    public long timestamp;
    public AttributionData attribution;
    public Map<String, String> extras;
}
