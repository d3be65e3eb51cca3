/*
 * Declares a single cancel operation that may throw any Exception.
 */
package function;

/**
 * 取消方法,
 */
public interface Cancellable {
    void cancel() throws Exception;
}
