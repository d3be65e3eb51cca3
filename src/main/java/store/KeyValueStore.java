/*
 * Minimal generic store contract: read a value by key, or write one.
 */
package store;

public interface KeyValueStore<K, V> {

  V get(K k);

  void set(K k, V v);

}
