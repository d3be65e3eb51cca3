/*
 * Compile-time constants; javac inlines them, so changing them requires callers to be recompiled.
 */
package core;

public final class Constants {

    public static final boolean DEBUG = false;

    public static final String BUILD_TYPE = "release";

    public static final String LOG_TAG = "com.gallatec.coroutine";
}
