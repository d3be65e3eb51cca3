/*
 * A final class with only a private constructor, so it cannot be instantiated or subclassed.
 */
package util3;

public final class Util2 {
    private Util2() {
    }
}
