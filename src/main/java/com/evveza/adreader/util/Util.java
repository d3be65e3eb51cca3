package com.evveza.adreader.util;

import java.lang.reflect.Type;

/** The bookshelf's shorthands for {@link AppInfoUtil}. */
public final class Util {

    private Util() {
    }

    public static int dpToPx(float dp) {
        return AppInfoUtil.dpToPx(dp);
    }

    public static <T> T toBeanViaJsonType(Object data, Type type) {
        return AppInfoUtil.toBeanViaJsonType(data, type);
    }
}
