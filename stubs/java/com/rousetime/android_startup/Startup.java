// Stand-in for the android-startup library (com.rousetime.android_startup, published only
// outside Maven Central): its task contract
// (app/startup/key/StartupKeys.kt keys tasks by Class<out Startup<*>>).
package com.rousetime.android_startup;

import android.content.Context;

import java.util.List;

/**
 * One startup task: it creates its result once, on the main thread or off it, after the tasks
 * it names in {@link #dependenciesByName()} have finished.
 */
public interface Startup<T> {

    /** Does the task's work and returns its result (may be null). */
    T create(Context context);

    /** True to run {@link #create} on the main thread, false to run it on a background thread. */
    boolean callCreateOnMainThread();

    /** True if {@link StartupManager#await()} must wait for this task before returning. */
    boolean waitOnMainThread();

    /** Fully-qualified class names of the tasks that must finish before this one starts. */
    List<String> dependenciesByName();
}
