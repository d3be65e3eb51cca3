// Stand-in for Google Mobile Ads' AdapterResponseInfo (com.google.android.gms:play-services-ads).
package com.google.android.gms.ads;

import android.os.Bundle;

public final class AdapterResponseInfo {
    private final String adapterClassName;
    private final Bundle credentials;

    private AdapterResponseInfo(String adapterClassName, Bundle credentials) {
        this.adapterClassName = adapterClassName;
        this.credentials = credentials;
    }

    public String getAdapterClassName() {
        return adapterClassName;
    }

    public Bundle getCredentials() {
        return credentials;
    }
}
