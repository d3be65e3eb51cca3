/*
 * Generic supplier that yields a T through a single no-argument get call.
 */
package di;

public interface Provider<T> {
  T get();
}
