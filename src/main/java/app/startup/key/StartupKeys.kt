/*
 * Builds startup keys by joining a fixed prefix, a colon and either a class name or a given
 * string.
 */
package app.startup.key

import com.rousetime.android_startup.Startup

private const val DEFAULT_KEY = "com.rousetime.android_startup.defaultKey"

/**
 * Uses the class's full binary name, so it yields the same key as calling the String version on
 * that name.
 */
fun Class<out Startup<*>>.getUniqueKey(): String {
    return "${DEFAULT_KEY}:$name"
}

fun String.getUniqueKey(): String {
    return "${DEFAULT_KEY}:$this"
}
