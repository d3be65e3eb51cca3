/*
 * A List of Objects with an extra getItems accessor that returns a List.
 */
package app.model.list;

import java.util.List;

/**
 * 某个类型的list
 */
public interface ItemList extends List<Object> {

    List<Object> getItems();

}
