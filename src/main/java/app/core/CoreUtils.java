/*
 * Holder class that can't be instantiated and has no members beyond its private constructor.
 */
package app.core;

public final class CoreUtils {

    private CoreUtils() {
        // 防止实例化
    }

}
