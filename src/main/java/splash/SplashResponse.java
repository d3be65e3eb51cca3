/*
 * Subclass of BaseSplashAd that declares no members of its own.
 */
package splash;

import com.evveza.sea.api.response.splash.BaseSplashAd;

public class SplashResponse extends BaseSplashAd {

}
