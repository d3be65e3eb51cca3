// Stand-in for the android-startup library (com.rousetime.android_startup.StartupListener,
// published only outside Maven Central).
package com.rousetime.android_startup;

import com.rousetime.android_startup.model.CostTimesModel;

import java.util.List;

/** Told once every task of a {@link StartupManager} has finished. */
public interface StartupListener {

    /**
     * @param totalMainThreadCostTime milliseconds the tasks spent running on the main thread
     * @param costTimesModels one entry per task that ran, in the order they finished
     */
    void onCompleted(long totalMainThreadCostTime, List<CostTimesModel> costTimesModels);
}
