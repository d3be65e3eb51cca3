/*
 * Typed get and put on two string keys, and remove on one.
 */
package app.storage;

public interface KeyValueStore {
    <T> T get(String str, String str2, T t);

    <T> void put(String str, String str2, T t);

    void remove(String str);
}
