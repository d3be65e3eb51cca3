/*
 * Minimal no-argument getter returning a T, used by Loader callbacks.
 */
package loader;

public interface Supplier<T> {
    T get();
}
