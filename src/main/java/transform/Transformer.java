/*
 * Turns a list of entries into another list of the same type.
 */
package transform;

import java.util.List;

/**
 * 对数据集进行转换
 */
public interface Transformer<T> {
    List<T> transform(List<T> entries);
}
