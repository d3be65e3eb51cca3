/*
 * Identity Transformer that returns the passed list itself, neither copied nor changed.
 */
package app.collect;

import java.util.List;

import transform.Transformer;

public class ListWrapper<T> implements Transformer<T> {
    @Override
    public List<T> transform(List<T> list) {
        return list;
    }
}
