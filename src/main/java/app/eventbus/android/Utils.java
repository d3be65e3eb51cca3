/*
 * Non-instantiable holder with only a private constructor and no members.
 */
package app.eventbus.android;

public final class Utils {
    private Utils() {
    }
}
