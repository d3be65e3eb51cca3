/*
 * Member-less holder; the private constructor prevents any instance.
 */
package core;

public final class CoreUtils {
    private CoreUtils(){
        // do-nothing
    }
}
