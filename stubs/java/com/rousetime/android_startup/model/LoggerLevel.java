// Stand-in for the android-startup library (com.rousetime.android_startup.model.LoggerLevel,
// published only outside Maven Central).
package com.rousetime.android_startup.model;

/** How much {@link com.rousetime.android_startup.StartupManager} writes to the log. */
public enum LoggerLevel {
    /** Nothing. */
    NONE,
    /** Task failures and await time-outs. */
    ERROR,
    /** Also each task's start and end. */
    DEBUG
}
