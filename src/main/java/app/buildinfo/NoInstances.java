/*
 * Class with no members whose private constructor blocks instantiation from outside.
 */
package app.buildinfo;

public final class NoInstances {
    private NoInstances() {
    }
}
