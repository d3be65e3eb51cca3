package nativead;

/**
 * Listener of a native-ad load from the api ad networks: an ad, or an error (no fill included).
 */
public interface AdLoadListener {
    void onAdLoaded(NativeAd2 nativeAd);

    void onError(int code, String msg);
}
