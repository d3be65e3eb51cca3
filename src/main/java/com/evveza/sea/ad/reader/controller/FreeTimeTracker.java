/*
 * Sums elapsed milliseconds into one process-wide total, but only while tracking is switched on.
 * Callers pass a start time to accumulate, and reset turns tracking off and clears the total.
 */
package com.evveza.sea.ad.reader.controller;

public class FreeTimeTracker {

    static FreeTimeTracker INSTANCE = new FreeTimeTracker();

    private FreeTimeTracker() {

    }
    public static FreeTimeTracker getInstance() {
        return INSTANCE;
    }

    private boolean tracking; // 是否开始计时, 开始计时后，累计才生效
    private long accumulatedMillis; // 累计的毫秒数

    public void reset() {
        tracking = false;
        accumulatedMillis = 0;
    }

    public long getAccumulatedMillis() {
        return accumulatedMillis;
    }

    /**
     * Adds now minus startMillis. When upsideDown is true it adds 3000 more, so a 10000 ms span
     * counts as 13000.
     */
    public void accumulate(long startMillis, boolean upsideDown) {
        if (!tracking) {
            return;
        }
        long elapsedMillis;
        if (upsideDown) {
            elapsedMillis = System.currentTimeMillis() - startMillis + 3000;
        } else {
            elapsedMillis = System.currentTimeMillis() - startMillis;
        }
        accumulatedMillis += elapsedMillis;
    }

    public void setTracking(boolean tracking) {
        this.tracking = tracking;
    }
}
