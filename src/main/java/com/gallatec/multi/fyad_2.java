package com.gallatec.multi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The Gson the config framework writes and reads non-primitive values with (fy9b).
 */
public final class fyad_2 {
    public static final Gson fy9b = new GsonBuilder().serializeNulls().create();

    private fyad_2() {
    }
}
