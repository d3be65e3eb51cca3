/*
 * Holds process-wide static ad flags: a private integer state, for which isActive is true only
 * when it equals 1, plus three public readiness booleans.
 */
package app.ad;

public class AdState {

    private static int state = 0;
    public static boolean screenAdReady = false;
    public static boolean splashAdReady = false;
    public static boolean bannerShown = false;

    public static boolean isActive() {
        return state == 1;
    }

    public static void setState(int state) {
        AdState.state = state;
    }

    public static void setScreenAdReady(boolean ready) {
        AdState.screenAdReady = ready;
    }
}
