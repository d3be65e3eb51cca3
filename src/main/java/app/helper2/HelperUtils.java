/*
 * Holder class that can't be instantiated and has no members beyond its private constructor.
 */
package app.helper2;

public final class HelperUtils {

    private HelperUtils() {
        // 防止实例化
    }

}
