package com.evveza.adreader.service.pay;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/** Gson type of a saved order's parameter map. */
public class MapTypeToken extends TypeToken<Map<String, String>> {
}
