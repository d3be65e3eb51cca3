/*
 * Holder with only a private constructor, so it cannot be instantiated from outside.
 */
package app.sdk.identity;

public final class SdkHelper {

    private SdkHelper() {
    }
}
