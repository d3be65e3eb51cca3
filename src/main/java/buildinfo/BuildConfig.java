package buildinfo;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String BUILD_TYPE = "release";

  public static final String LIBRARY_NAME = "com.google.firebase.installations.interop";

  public static final String LIBRARY_VERSION = "17.2.0";
}
