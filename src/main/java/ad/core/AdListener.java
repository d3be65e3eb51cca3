package ad.core;

import com.evveza.sea.ad.base.request.AdRequest2;

/**
 * Load listener of one ad request: the request failed, or it ended (loaded or not) with a code and
 * message. The typed load listeners (splash, insert, reward, render...) extend it.
 */
public interface AdListener {
    /** One attempt failed (for the stats); passed on to onAdError. */
    default void onAdFailed(int code, String msg, AdRequest2 request) {
        onAdError(code, msg, request);
    }

    /** The request has ended without an ad; passed on to onAdLoadFailed. */
    default void onAdLoaded(int code, String msg, AdRequest2 request) {
        onAdLoadFailed(code, msg, request);
    }

    /** A failure to record; the request may still go on. */
    default void onAdError(int code, String msg, AdRequest2 request) {
    }

    /** The request ended without an ad. */
    default void onAdLoadFailed(int code, String msg, AdRequest2 request) {
    }

    /** An ad of this request was shown. */
    default void onAdShown(core.Ad ad) {
    }

    /** The same, for listeners that name the ad core.AdInstance; passed on to onAdShown(Ad). */
    default void onAdShown(core.AdInstance ad) {
        onAdShown((core.Ad) ad);
    }

    /** One ad of this request has arrived (for the stats); the typed listeners hand it on. */
    default void onAdLoaded(Object ad) {
    }

    /** A failed attempt to record (the stats); passed on to onAdFailed. */
    default void reportError(int code, String msg, AdRequest2 request) {
        onAdFailed(code, msg, request);
    }

    /** The request ended without an ad; passed on to onAdLoadFailed. */
    default void onError(int code, String msg, AdRequest2 request) {
        onAdLoadFailed(code, msg, request);
    }

    /** Same as {@link #onError(int, String, AdRequest2)}. */
    default void onLoadError(int code, String msg, AdRequest2 request) {
        onAdLoadFailed(code, msg, request);
    }

    /** Same as {@link #onError(int, String, AdRequest2)}. */
    default void onAdLoadError(int code, String msg, AdRequest2 request) {
        onAdLoadFailed(code, msg, request);
    }
}
