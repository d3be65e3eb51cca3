/*
 * Thin static wrappers around the shared Util.Gson instance; fromJson takes a reflective Type so
 * generic targets can be given.
 */
package com.evveza.sea.api.utils;

import com.evveza.common.util.Util;

import java.lang.reflect.Type;

public class GsonUtil {

    public static <T> String toJson(T obj) {
        return Util.Gson.toJson(obj);
    }

    public static <T> T fromJson(String json, Type type) {
        return Util.Gson.fromJson(json, type);
    }

}
