/*
 * Compile-time build constants: a release build type, debug switched off, and an auth package
 * name.
 */
package app.config2;

/** App 构建配置 */
public final class AppConfig {

    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String AUTH_PACKAGE = "com.baidu.base.tts.auth";
}
