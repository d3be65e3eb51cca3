package com.evveza.adreader.ui.user.account;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.common.database.DefaultKV;

/**
 * The chapter the signed-in account read last, kept per device; it belongs to the account, so a
 * logout clears it.
 */
final class LastChapterId {

    static final String KEY = "key_last_chapter_id";

    private LastChapterId() {
    }

    static void clear() {
        DefaultKV.getInstance(EvveZaApplication.getContext()).remove(KEY);
    }
}
