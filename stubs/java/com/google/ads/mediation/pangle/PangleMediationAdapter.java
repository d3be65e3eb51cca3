// Stand-in for the AdMob Pangle mediation adapter (com.google.ads.mediation:pangle); only its class name is used.
package com.google.ads.mediation.pangle;

public class PangleMediationAdapter {
}
