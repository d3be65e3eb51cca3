/*
 * Gson wrapper pairing a count with a list of generic type T.
 */
package app.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 列表数据 - 有count字段
 */
public class PageResult<T> {

    @SerializedName("count")
    public int count;

    @SerializedName("list")
    public T list;
}
