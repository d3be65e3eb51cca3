package com.evveza.adreader.service.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.evveza.adreader.activity.EvveZaApplication;

/**
 * Per-book settings of the chapter list: the chapter list version last fetched and the book's fee
 * state, kept in the "book_config" preferences.
 */
public final class BookConfigDb {
    private static final String PREFS = "book_config";

    private BookConfigDb() {
    }

    private static SharedPreferences prefs() {
        return EvveZaApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** 0 when the list was never fetched. */
    public static int getChapterVersion(int bookId) {
        return prefs().getInt("chapter_version_" + bookId, 0);
    }

    public static void setChapterVersion(int bookId, int version) {
        prefs().edit().putInt("chapter_version_" + bookId, version).apply();
    }

    public static int getFeeState(int bookId) {
        return prefs().getInt("fee_state_" + bookId, 0);
    }

    public static void setFeeState(int bookId, int feeState) {
        prefs().edit().putInt("fee_state_" + bookId, feeState).apply();
    }
}
