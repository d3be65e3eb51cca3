/*
 * Holder with only a private constructor, so it cannot be instantiated from outside.
 */
package app.ui.viewbinding;

public final class UiHelper {

    private UiHelper() {
    }

}
