// Stand-in for the android-startup library (com.rousetime.android_startup.AndroidStartup,
// published only outside Maven Central): the base class of the app's startup tasks.
package com.rousetime.android_startup;

import java.util.Collections;
import java.util.List;

/**
 * Base class for a startup task run by {@link StartupManager}. A task with no dependencies
 * keeps the default empty {@link #dependenciesByName()}.
 */
public abstract class AndroidStartup<T> implements Startup<T> {

    @Override
    public List<String> dependenciesByName() {
        return Collections.emptyList();
    }
}
