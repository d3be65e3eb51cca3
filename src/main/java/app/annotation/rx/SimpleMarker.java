/*
 * Memberless annotation; without @Retention it is not visible at runtime.
 */
package app.annotation.rx;

public @interface SimpleMarker {
}
