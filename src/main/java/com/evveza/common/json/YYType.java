package com.evveza.common.json;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Captures a generic type for JSON parsing: {@code new YYType<NewApiResponse<Foo>>() {}.getType()}
 * gives NewApiResponse&lt;Foo&gt; with its type argument, which a plain Class cannot carry.
 */
public abstract class YYType<T> {

    private final Type type;

    protected YYType() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new IllegalStateException("YYType must be created with a type argument: new YYType<X>() {}");
        }
        this.type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    public Type getType() {
        return type;
    }
}
