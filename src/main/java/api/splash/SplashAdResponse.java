package api.splash;

import com.evveza.sea.api.response.splash.BaseSplashResponse;

/**
 * Adds no members, so it behaves exactly as the base splash response.
 */
public class SplashAdResponse extends BaseSplashResponse {
}
