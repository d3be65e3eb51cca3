/*
 * Declares a two-argument callback with no result that may throw any Exception.
 */
package function;

/**
 * 有两个参数,不返回值得方法
 */
public interface BiConsumer<T1, T2> {
    void accept(T1 t1, T2 t2) throws Exception;
}
