/*
 * Declares a final class with no declared fields or methods of its own.
 */
package androidx.core.content.pm;

public final class fyfi_2 {
}
