// Stand-in for Google Mobile Ads' MediaContent (com.google.android.gms:play-services-ads).
package com.google.android.gms.ads;

public interface MediaContent {
    float getAspectRatio();
}
