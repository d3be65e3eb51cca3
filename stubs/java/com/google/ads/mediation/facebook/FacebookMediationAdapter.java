// Stand-in for the AdMob Facebook mediation adapter (com.google.ads.mediation:facebook); only its class name is used.
package com.google.ads.mediation.facebook;

public class FacebookMediationAdapter {
}
