package com.evveza.adreader.service.db;

import android.text.TextUtils;

import com.evveza.adreader.bean.shelf.RecommendRecord;
import com.evveza.adreader.util.AppInfoUtil;

import java.util.HashSet;
import java.util.Set;

/**
 * The shelf's stored settings. It is AppPrefDao (user, VIP, TTS and read settings are read
 * through it unchanged) plus the shelf's own keys: built-in books, per-book flags, the book
 * channel and the sign-in flag.
 */
public class BookShelfCache extends AppPrefDao {
    private static final String KEY_BUILTIN_BOOK_IDS = "builtin_book_ids";
    private static final String KEY_BOOK_FLAG = "book_flag_";
    private static final String KEY_BOOK_CHANNEL = "book_channel";

    /** Adds ids to the stored built-in books and records that the built-in books came. */
    public static void saveBuiltinBookIds(Set<String> ids) {
        if (ids == null || ids.isEmpty()) {
            return;
        }
        Set<String> all = new HashSet<>(getBuiltinBookIds());
        all.addAll(ids);
        AppInfoUtil.putStringSetPref(KEY_BUILTIN_BOOK_IDS, all);
        markObtainBuiltinBook();
    }

    public static Set<String> getBuiltinBookIds() {
        Set<String> ids = AppInfoUtil.getStringSetPref(KEY_BUILTIN_BOOK_IDS, new HashSet<>());
        return ids == null ? new HashSet<>() : ids;
    }

    /** Stores a flag of a book (e.g. "1" = pulled by the server) with an optional extra. */
    public static void saveBookFlag(String bookId, String flag, String extra) {
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        String value = TextUtils.isEmpty(extra) ? flag : flag + "|" + extra;
        AppInfoUtil.putStringPref(KEY_BOOK_FLAG + bookId, value);
    }

    /** The flag saved by saveBookFlag, "" when none. */
    public static String getBookFlag(String bookId) {
        String value = AppInfoUtil.getStringPref(KEY_BOOK_FLAG + bookId, "");
        if (value == null) {
            return "";
        }
        int bar = value.indexOf('|');
        return bar < 0 ? value : value.substring(0, bar);
    }

    /** The channel the default book is asked for; the app channel when none was set. */
    public static String getBookChannel() {
        String channel = AppInfoUtil.getStringPref(KEY_BOOK_CHANNEL, "");
        return TextUtils.isEmpty(channel) ? AppInfoUtil.getChannelId() : channel;
    }

    public static void setBookChannel(String channel) {
        AppInfoUtil.putStringPref(KEY_BOOK_CHANNEL, channel == null ? "" : channel);
    }

    /** True when the user is signed in with a bound account. */
    public static boolean isSignedIn() {
        return isUserPermissionGranted();
    }

    /** "1" when signed in, "0" otherwise (sent with shelf requests). */
    public static String getLoginFlag() {
        return isSignedIn() ? "1" : "0";
    }

    /** Today's shelf recommendation record, or null. */
    public static RecommendRecord getShelfRecommendRecord() {
        return getRecommendRecordInfo();
    }

    /** Comma-separated ids of the books recommended today ("" when none). */
    public static String getRecommendedBookIds() {
        String ids = getRecBookIds();
        return ids == null ? "" : ids;
    }
}
