/*
 * Generic contract with a single getter that returns a value of type B.
 */
package app.model.list;

// 获取数据
public interface DataSupplier < B > {
    B getData() ;
}
