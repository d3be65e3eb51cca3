// Stand-in for the Facebook SDK's AppEventsConstants (com.facebook.android:facebook-core): event and parameter names.
package com.facebook.appevents;

public final class AppEventsConstants {
    // Standard event names, listed by the SDK debug screen through reflection (EVENT_NAME_*).
    public static final String EVENT_NAME_ACTIVATED_APP = "fb_mobile_activate_app";
    public static final String EVENT_NAME_COMPLETED_REGISTRATION = "fb_mobile_complete_registration";
    public static final String EVENT_NAME_VIEWED_CONTENT = "fb_mobile_content_view";
    public static final String EVENT_NAME_PURCHASED = "fb_mobile_purchase";
    public static final String EVENT_NAME_AD_IMPRESSION = "AdImpression";
    public static final String EVENT_NAME_AD_CLICK = "AdClick";

    public static final String EVENT_PARAM_CURRENCY = "fb_currency";
    public static final String EVENT_PARAM_AD_TYPE = "ad_type";

    private AppEventsConstants() {
    }
}
