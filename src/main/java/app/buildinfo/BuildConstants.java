/*
 * Compile-time build flags marking a release build with debugging off, plus a library package name
 * and version string.
 */
package app.buildinfo;

public final class BuildConstants {
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";

    public static final String LIBRARY_PACKAGE_NAME = "com.google.firebase.remoteconfiginterop";
    public static final String LIBRARY_VERSION = "16.0.1";
}
