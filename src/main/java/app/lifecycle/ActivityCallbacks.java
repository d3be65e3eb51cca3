package app.lifecycle;

import android.app.Activity;
import android.content.Intent;

/**
 * Hooks for activity lifecycle events, plus a result callback with two int codes.
 */
public interface ActivityCallbacks {
    void onActivityCreated(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityResult(int i, int i2, Intent intent);

    void onActivityResumed(Activity activity);

    void onActivityStarted(Activity activity);
}
