/*
 * Gson type token for a String-to-String map, used for generic deserialization.
 */
package com.evveza.purchase.pay.google;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class PayMapTypeToken extends TypeToken<Map<String, String>> {
}
