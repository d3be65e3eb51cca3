/*
 * Receives the loaded ApiAd objects as a list, or an error given as an int and a string.
 */
package app.ad.nativead;

import java.util.List;

public interface ApiCallback {
    void onAdLoaded(List<ApiAd> list);

    void onError(int i, String str);
}
