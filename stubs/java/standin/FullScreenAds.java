// Stand-in helper shared by the ad SDK stand-ins (AdMob, Pangle); it is no SDK's class. A load
// fills, and a shown full-screen ad (app-open, interstitial, rewarded) stays on screen until the
// person closes it; one ad of each kind can be on screen.
package standin;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

public final class FullScreenAds {
    /** What closing the ad on screen does, by kind; the argument says whether it was watched through. */
    private static final Map<Class<?>, Consumer<Boolean>> ON_SCREEN = new ConcurrentHashMap<>();

    private FullScreenAds() {
    }

    /** The load fills: the loaded ad reaches its callback on the main thread. */
    public static <T> void fill(Consumer<T> onLoaded, T ad) {
        new Handler(Looper.getMainLooper()).post(() -> onLoaded.accept(ad));
    }

    /** An ad of the kind goes on screen (in place of any other of its kind); close runs when it is closed. */
    public static void show(Class<?> kind, Consumer<Boolean> close) {
        ON_SCREEN.put(kind, close);
    }

    /** Whether an ad of the kind is on screen. */
    public static boolean isShowing(Class<?> kind) {
        return ON_SCREEN.containsKey(kind);
    }

    /** The person closes the ad of the kind on screen, if any. Returns whether one was showing. */
    public static boolean close(Class<?> kind, boolean watchedThrough) {
        Consumer<Boolean> close = ON_SCREEN.remove(kind);
        if (close == null) {
            return false;
        }
        close.accept(watchedThrough);
        return true;
    }
}
