/*
 * Hooks for activity created, started, resumed and paused events, plus a result callback that
 * receives request code, result code and Intent instead of an Activity.
 */
package app.lifecycle;

import android.app.Activity;
import android.content.Intent;

public interface ActivityCallbacks {
    void onActivityCreated(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onActivityResumed(Activity activity);

    void onActivityStarted(Activity activity);
}
