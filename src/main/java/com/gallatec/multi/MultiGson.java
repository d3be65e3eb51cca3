package com.gallatec.multi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The Gson the config framework writes and reads non-primitive values with (GSON).
 */
public final class MultiGson {
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private MultiGson() {
    }
}
