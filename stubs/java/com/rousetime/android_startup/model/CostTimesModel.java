// Stand-in for the android-startup library (com.rousetime.android_startup.model.CostTimesModel,
// published only outside Maven Central).
package com.rousetime.android_startup.model;

/** How long one startup task ran. Times are SystemClock.elapsedRealtime() milliseconds. */
public class CostTimesModel {
    private final String name;
    private final boolean callOnMainThread;
    private final boolean waitOnMainThread;
    private final long startTime;
    private final long endTime;

    public CostTimesModel(String name, boolean callOnMainThread, boolean waitOnMainThread,
                          long startTime, long endTime) {
        this.name = name;
        this.callOnMainThread = callOnMainThread;
        this.waitOnMainThread = waitOnMainThread;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /** The task's fully-qualified class name. */
    public String getName() {
        return name;
    }

    public boolean getCallOnMainThread() {
        return callOnMainThread;
    }

    public boolean getWaitOnMainThread() {
        return waitOnMainThread;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getCostTime() {
        return endTime - startTime;
    }

    @Override
    public String toString() {
        return name + " " + getCostTime() + "ms" + (callOnMainThread ? " (main thread)" : "");
    }
}
