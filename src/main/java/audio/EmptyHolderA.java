/*
 * Final class with no members; it holds no state or behavior.
 */
package audio;

public final class EmptyHolderA {
}
