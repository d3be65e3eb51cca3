/*
 * Holds one deprecated int constant, 512, in a class with a private constructor.
 */
package androidx.core.content.pm;

@Deprecated
public final class fy0a_2 {
    @Deprecated
    public static final int fy0a = 512;

    private fy0a_2() {
    }
}
