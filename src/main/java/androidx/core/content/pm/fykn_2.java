/*
 * Exposes one static, no-argument method whose body does nothing when called.
 */
package androidx.core.content.pm;

public final class fykn_2 {
    public static void fy0a() {
    }
}
