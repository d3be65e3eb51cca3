/*
 * Holds fixed build metadata as compile-time constants, which the compiler inlines into the
 * classes that read them.
 */
package app.appcheck;

/** Library build info. */
public final class AppCheckInfo {

  public static final String BUILD_TYPE = "release";

  public static final String PACKAGE_NAME = "com.google.firebase.appcheck.interop";
  public static final String VERSION_NAME = "17.0.0";
  public static final boolean DEBUG_ENABLED = false;
}
