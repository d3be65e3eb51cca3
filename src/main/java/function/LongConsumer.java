/*
 * Declares a callback taking a primitive long, so no boxing occurs, that may throw Exception.
 */
package function;

/**
 * 一个参数，没有返回值的方法
 */
public interface LongConsumer {
    void accept(long v) throws Exception;
}
