package ad.core;

import com.evveza.sea.ad.base.request.AdRequest2;

/**
 * Load listener of one ad request: the request failed, or it ended (loaded or not) with a code and
 * message. The typed load listeners (splash, insert, reward, render...) extend it.
 */
public interface AdListener {
    default void onAdFailed(int code, String msg, AdRequest2 request) {
    }

    /** The request has ended; code and msg describe the outcome. */
    default void onAdLoaded(int code, String msg, AdRequest2 request) {
    }
}
