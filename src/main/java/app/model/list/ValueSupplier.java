/*
 * Generic contract with a single getter that returns a value of type A.
 */
package app.model.list;

// 获取value
public interface ValueSupplier < A > {
    A getValue() ;
}
