/*
 * Concrete subclass of NativeAdBase with no added members or overrides.
 */
package app.ad.view;

import app.ad.nativead.NativeAdBase;

public class SimpleAdView extends NativeAdBase {
}
