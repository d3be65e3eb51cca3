package com.evveza.data.conf;

import androidx.annotation.NonNull;

import java.util.Map;

public final class MapUtil {
    // returns the mapped value, or defaultValue when the key is absent or mapped to null
    public static String getValue(@NonNull Map<String, String> map, String key, String defaultValue) {
        return map.get(key) != null ? map.get(key) : defaultValue;
    }
}
