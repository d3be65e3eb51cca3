/*
 * Generic contract with a single getter that returns a key of type C.
 */
package app.model.list;

// 获取key
public interface KeySupplier < C > {
    C getKey() ;
}
