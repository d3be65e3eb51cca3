/*
 * Generic contract with a single getter that returns an item of type D.
 */
package app.model.list;

// 获取item
public interface ItemSupplier < D > {
    D getItem() ;
}
