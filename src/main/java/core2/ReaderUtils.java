/*
 * Final class with no members, so it adds no behaviour and cannot be subclassed.
 */
package core2;

public final class ReaderUtils {
}
