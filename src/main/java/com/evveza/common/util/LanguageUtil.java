package com.evveza.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.evveza.common.database.DefaultKV;

import language.LanguageSwitcher;

/**
 * The app's display script: simplified Chinese (default) or traditional Chinese. The choice is
 * kept in DefaultKV so it survives restarts; the character conversion itself is done by
 * language.LanguageSwitcher.
 */
public final class LanguageUtil {

    static final String KEY_TRADITIONAL = "key_language_traditional";

    private static volatile Boolean traditional;

    private LanguageUtil() {
    }

    /** True while traditional Chinese is chosen. */
    public static boolean isTraditional() {
        Boolean value = traditional;
        if (value == null) {
            Context app = Util.getApp();
            value = app != null && DefaultKV.getInstance(app).getValue(KEY_TRADITIONAL, false);
            traditional = value;
        }
        return value;
    }

    /**
     * Switches between simplified and traditional Chinese and stores the new choice; callers
     * read isTraditional() afterwards to follow the result.
     */
    public static void toggleLanguage(Context context) {
        boolean next = !isTraditional();
        traditional = next;
        Context ctx = context != null ? context : Util.getApp();
        if (ctx != null) {
            DefaultKV.getInstance(ctx).putValue(KEY_TRADITIONAL, next);
        }
    }

    /** text in the chosen script: converted to traditional when that is chosen, else as is. */
    public static String getRealStr(String text) {
        if (TextUtils.isEmpty(text) || !isTraditional()) {
            return text;
        }
        return getTraditionalStr(text);
    }

    /** text converted to traditional characters. */
    public static String getTraditionalStr(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        return String.valueOf(LanguageSwitcher.toTraditional(text));
    }

    /** text converted to simplified characters. */
    public static String getCNStr(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        return String.valueOf(LanguageSwitcher.toSimplified(text));
    }
}
