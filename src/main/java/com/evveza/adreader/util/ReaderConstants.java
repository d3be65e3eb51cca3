/*
 * Holds the app's shared literal values as static fields of one class with no methods:
 * dash-numbered string ids, camelCase and snake_case event words, keys, custom-scheme URIs,
 * package names, colors, delays and small integer codes. Most fields are public static final
 * primitives or strings set from literals, so Java treats them as compile-time constants and
 * copies the value into every class that reads them; editing one means rebuilding those readers,
 * not just this class. A handful of fields are not final: the top inset, the show and hide values,
 * two ids, the runtime value, three flags and several ints. Those are read at run time and act as
 * process-wide state that any code can overwrite. Many fields share the same value, so a value
 * alone often cannot tell you which field it came from.
 */
package com.evveza.adreader.util;

/**
 * Shared constants: trace ids, event names, intent keys, deep links and option values.
 */
public class ReaderConstants {
    /**
     * Extra top inset in pixels of the reader's page (header band, menu and back button shift).
     * Starts at 0; the first non-zero value set sticks.
     */
    public static int READER_TOP_INSET = 0;
    /** Pixels the scroll-mode header image reaches below the page's top spacing. */
    public static final int HEADER_EXTRA_HEIGHT = 30;
    /**
     * Delays are long literals, so arithmetic on them stays in long; for example DELAY_1000_MILLIS
     * * 3 is 3000L and cannot overflow the way an int product of large counts could.
     */
    public static final long DELAY_1000_MILLIS = 1000L;
    public static final long DELAY_500_MILLIS = 500L;
    /**
     * Ten seconds, equal to ten times DELAY_1000_MILLIS or twenty times DELAY_500_MILLIS; keep the
     * suffix in the name in step with the literal if either changes.
     */
    public static final long DELAY_10000_MILLIS = 10000L;
    /**
     * Color strings carry no leading '#', so any parser that expects one needs it prepended; these
     * hold six hex digits, while COLOR_HEX_90000000 holds eight.
     */
    public static final String COLOR_HEX_3B3B3B = "3B3B3B";
    /**
     * This one is written in lowercase while its neighbours are uppercase; hex parsing with radix
     * 16 accepts either case, but String.equals does not, so "1A1A1A".equals(COLOR_HEX_1A1A1A) is
     * false.
     */
    public static final String COLOR_HEX_1A1A1A = "1a1a1a";
    public static final String COLOR_HEX_FFFFFF = "FFFFFF";
    /**
     * Eight digits rather than six; if read as AARRGGBB, the first pair 0x90 is 144 of 255 and the
     * remaining six digits are all zero.
     */
    public static final String COLOR_HEX_90000000 = "90000000";
    /**
     * Starts with a slash, so appending it to a base string that already ends in '/' yields
     * '//h5/act/signin'; join by trimming one of the two slashes.
     */
    public static final String SIGN_IN_PATH = "/h5/act/signin";
    /**
     * Holds '/bookStore/bookDetail', a host-less path. Parsed as a URI, DEEP_LINK_BOOK_DETAIL
     * yields path '/bookDetail', so the two match only as raw text after 'evveza:/'.
     */
    public static final String BOOK_DETAIL_PATH = "/bookStore/bookDetail";
    /**
     * The numeric groups reuse the same small values: GROUP_1_VALUE_1, GROUP_2_VALUE_1 and many
     * others all equal 1, so two of them cannot both appear as case labels in one switch (javac
     * rejects a duplicate label), and a value alone does not reveal its group.
     */
    public static final int GROUP_1_VALUE_2 = 2;
    public static final int GROUP_1_VALUE_1 = 1;
    /**
     * TEXT_2 holds the same text as TRACE_2, and TEXT_1 the same as JS_RED_DOT_FLAG; string
     * literals are interned, so these pairs are even the same object and compare equal with both
     * equals and ==.
     */
    public static final String TEXT_2 = "2";
    public static final String TEXT_1 = "1";
    public static final String TEXT_7 = "7";
    /** Stored by the upgrade callback when the web page asks for the update red dot. */
    public static final String JS_RED_DOT_FLAG = "1";
    /**
     * 0.56F is not exactly 0.56: widened to double it reads 0.5600000023841858, so 0.56F == 0.56
     * is false. Scaling an int by it, 1080 * RATIO_0_56 is about 604.80005, and an (int) cast
     * truncates that to 604, not rounding up to 605.
     */
    public static final float RATIO_0_56 = 0.56F;
    /**
     * Same two values as GROUP_1, listed in ascending order here while GROUP_1 lists 2 first; the
     * order of declaration has no effect on the values.
     */
    public static final int GROUP_2_VALUE_1 = 1;
    public static final int GROUP_2_VALUE_2 = 2;
    /**
     * MEDIA_VIDEO holds the same text as SCENE_VIDEO, so a string that matches one matches both;
     * MEDIA_MIXED shares its text with no other field here.
     */
    public static final String MEDIA_IMAGE = "image";
    public static final String MEDIA_VIDEO = "video";
    public static final String MEDIA_MIXED = "mixed";
    /**
     * Comparison is case-sensitive and AD_SPLASH spells the word with a capital S, so
     * AD_SPLASH.contains(SPLASH) is false; the two cannot be matched with one substring test.
     */
    public static final String SPLASH = "splash";
    public static final String AD_SPLASH = "adSplash";
    /**
     * Exact package ids of other apps; Android package names are case-sensitive, so match them
     * with equals rather than a prefix or case-insensitive test.
     */
    public static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";
    public static final String WECHAT_PACKAGE = "com.tencent.mm";
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    /**
     * Fourteen values from 1 to 16 with no member equal to 6 or 9; an array indexed directly by
     * these values needs length 17, and the slots for 0, 6 and 9 correspond to no field.
     */
    public static final int GROUP_3_VALUE_1 = 1;
    public static final int GROUP_3_VALUE_2 = 2;
    public static final int GROUP_3_VALUE_3 = 3;
    public static final int GROUP_3_VALUE_4 = 4;
    public static final int GROUP_3_VALUE_5 = 5;
    public static final int GROUP_3_VALUE_7 = 7;
    public static final int GROUP_3_VALUE_8 = 8;
    public static final int GROUP_3_VALUE_10 = 10;
    public static final int GROUP_3_VALUE_11 = 11;
    public static final int GROUP_3_VALUE_12 = 12;
    public static final int GROUP_3_VALUE_13 = 13;
    public static final int GROUP_3_VALUE_14 = 14;
    public static final int GROUP_3_VALUE_15 = 15;
    public static final int GROUP_3_VALUE_16 = 16;
    /**
     * Two values, 1 and 2, the same pair held by GROUP_1, GROUP_2 and several later groups.
     */
    public static final int GROUP_4_VALUE_1 = 1;
    public static final int GROUP_4_VALUE_2 = 2;
    /**
     * -178870 is 0xFFFD454A as a 32-bit two's-complement int: the six digits from the name under a
     * top byte of 0xFF, which in a packed ARGB color int is the alpha byte at full opacity.
     */
    public static final int COLOR_FD454A = -178870;
    /**
     * -11065819 is 0xFF572625: 0x100000000 minus 0xFF572625 is 0xA8D9DB, that is 11,065,819, so
     * the sign-extended int carries the opaque FF byte above the digits in the name.
     */
    public static final int COLOR_572625 = -11065819;
    /**
     * -6710887 is 0xFF999999, since 0x1000000 minus 0x999999 is 0x666667, 6,710,887; changing the
     * color means recomputing this negative value, not just editing the name.
     */
    public static final int COLOR_999999 = -6710887;
    /**
     * -13421773 is 0xFF333333: 0x1000000 minus 0x333333 gives 0xCCCCCD, 13,421,773; written as
     * 0xFF333333 the same int would need no arithmetic to read.
     */
    public static final int COLOR_333333 = -13421773;
    public static final String SPEECH_APP_ID = "SPEECH_APP_ID_PLACEHOLDER";
    /**
     * Four playback-state words in camelCase, pairwise distinct and all sharing one lowercase
     * prefix, so a startsWith test on that prefix matches any of the four while equals picks one.
     */
    public static final String IFLY_PLAYING = "iflyPlaying";
    public static final String IFLY_PAUSE = "iflyPause";
    public static final String IFLY_STOP = "iflyStop";
    public static final String IFLY_COMPLETE = "iflyComplete";
    public static final int GROUP_5_VALUE_300 = 300;
    /**
     * Used as an exact event word; comparison is case-sensitive, so "RequestPermission" would not
     * match.
     */
    public static final String REQUEST_PERMISSION = "requestPermission";

    /**
     * ON_COMPLETED is a prefix of ON_COMPLETED_ERROR, so
     * "onCompletedError".startsWith(ON_COMPLETED) is true; test with equals, or check the longer
     * word first, to keep the error case apart.
     */
    public static final String ON_SPEAK_BEGIN = "onSpeakBegin";
    public static final String ON_SPEAK_PAUSED = "onSpeakPaused";
    public static final String ON_SPEAK_RESUMED = "onSpeakResumed";
    public static final String ON_SPEAK_PROGRESS = "onSpeakProgress";
    public static final String ON_COMPLETED = "onCompleted";
    public static final String ON_COMPLETED_ERROR = "onCompletedError";
    /**
     * From here the event words mix snake_case (close_speech, no_pre_chapter) with camelCase
     * (openChapter); each must be matched exactly as written, since no case or separator
     * normalisation is implied.
     */
    public static final String CLOSE_SPEECH = "close_speech";
    public static final String NO_PRE_CHAPTER = "no_pre_chapter";
    public static final String NO_NEXT_CHAPTER = "no_next_chapter";
    public static final String NOTIFICATION_CLICK_PLAY = "notification_click_play";
    /**
     * OPEN_CHAPTER, SAVE_CHAPTER_ID and the three goto words are distinct strings; none of them is
     * a prefix of another, so prefix tests between them do not collide.
     */
    public static final String OPEN_CHAPTER = "openChapter";
    /**
     * BUY_BOOK_SUCCEED and BUY_SUCCEED are different strings, "buyBookSucceed" versus
     * "buySucceed"; a handler listening for one does not receive the other.
     */
    public static final String BUY_BOOK_SUCCEED = "buyBookSucceed";
    public static final String SUPER_UNLOCK = "superUnlock";
    public static final String SAVE_CHAPTER_ID = "saveChapterId";
    public static final String GOTO_PRE_CHAPTER = "gotoPreChapter";
    public static final String GOTO_NEXT_CHAPTER = "gotoNextChapter";
    public static final String GOTO_CHAPTER = "gotoChapter";
    /**
     * CHANGE_SET ends with a capital "Set", so "changeSet".endsWith(SET) is false; the two words
     * share no case-sensitive suffix.
     */
    public static final String CHANGE_SET = "changeSet";
    /**
     * Snake_case like close_speech, unlike its camelCase neighbours; a sender and receiver must
     * both use this constant rather than retyping the word.
     */
    public static final String PROGRESS_SLIDE = "progress_slide";
    /**
     * "netDisconnect" does not contain "netConnect" as a substring, so a contains test on
     * NET_CONNECT does not accidentally match the disconnect word.
     */
    public static final String NET_DISCONNECT = "netDisconnect";
    public static final String NET_CONNECT = "netConnect";
    public static final String REWARD_SUCCESS = "rewardSuccess";
    public static final String SET = "set";
    /**
     * SAVE_LISTEN_PROGRESS differs from PROGRESS_SLIDE in both wording and separator style; the
     * two never compare equal.
     */
    public static final String SAVE_LISTEN_PROGRESS = "saveListenProgress";
    /**
     * PLAY and PAUSE are bare lowercase words distinct from the prefixed playback-state words
     * above; "pause".equals(IFLY_PAUSE) is false.
     */
    public static final String PLAY = "play";
    public static final String PAUSE = "pause";
    public static final String BUY_SUCCEED = "buySucceed";
    public static final String DELETE_BOOK = "deleteBook";
    /**
     * REWARD_PLAY and REWARD_CLOSE are all lowercase, unlike REWARD_SUCCESS, so
     * "rewardPlay".equals(REWARD_PLAY) is false.
     */
    public static final String REWARD_PLAY = "rewardplay";
    public static final String REWARD_CLOSE = "rewardclose";
    /**
     * Another snake_case event word; like the others it is compared exactly.
     */
    public static final String LISTEN_CONTROL_RELEASE = "listen_control_release";
    /**
     * Three contiguous values 1 to 3; subtracting 1 gives array indexes 0 to 2.
     */
    public static final int GROUP_6_VALUE_1 = 1;
    public static final int GROUP_6_VALUE_2 = 2;
    public static final int GROUP_6_VALUE_3 = 3;
    /**
     * Values 1 and 2, identical to several other two-member groups.
     */
    public static final int GROUP_7_VALUE_1 = 1;
    public static final int GROUP_7_VALUE_2 = 2;
    /**
     * Six contiguous values 0 to 5, so each can index an array of length 6 directly with no
     * offset.
     */
    public static final int GROUP_8_VALUE_0 = 0;
    public static final int GROUP_8_VALUE_1 = 1;
    public static final int GROUP_8_VALUE_2 = 2;
    public static final int GROUP_8_VALUE_3 = 3;
    public static final int GROUP_8_VALUE_4 = 4;
    public static final int GROUP_8_VALUE_5 = 5;
    /**
     * BOOK_DETAIL holds the same text as SCENE_BOOK_DETAIL, so these two compare equal even though
     * they sit in different parts of the class.
     */
    public static final String HOME = "home";
    public static final String BOOK_DETAIL = "bookDetail";
    public static final String LOOK = "look";
    public static final String ADD_SHELF = "addShelf";
    public static final String MANAGER = "manager";
    /**
     * "reSelected" has a capital S, so RE_SELECTED.endsWith(SELECTED) and
     * RE_SELECTED.contains(SELECTED) are both false; the pair can only be told apart, or related,
     * by equals.
     */
    public static final String SELECTED = "selected";
    public static final String RE_SELECTED = "reSelected";
    public static final String IMPORT = "import";
    public static final String CLEAN = "clean";
    /**
     * Three alert words that share the prefix "alert"; startsWith("alert") matches all three,
     * while equals picks one.
     */
    public static final String ALERT_CANCEL = "alertCancel";

    public static final String ALERT_OK = "alertOk";
    public static final String ALERT_CLOSE = "alertClose";
    /**
     * SHOW holds the same text as the non-final SHOW_VALUE at first; the two stay equal only while
     * nobody reassigns SHOW_VALUE.
     */
    public static final String SHOW = "show";
    public static final String CLICK = "click";
    /**
     * Five values 0, 15, 30, 60 and 90; the steps between them are 15, 15, 30 and 30, so they are
     * not an evenly spaced series and cannot be generated by a fixed increment.
     */
    public static final int GROUP_9_VALUE_0 = 0;
    public static final int GROUP_9_VALUE_15 = 15;
    public static final int GROUP_9_VALUE_30 = 30;
    public static final int GROUP_9_VALUE_60 = 60;
    public static final int GROUP_9_VALUE_90 = 90;
    /**
     * SHOW_VALUE and HIDE_VALUE are not final, so readers fetch the current value at run time
     * instead of an inlined copy, and any assignment changes what every reader sees.
     */
    public static String SHOW_VALUE = "show";
    public static String HIDE_VALUE = "hide";
    /**
     * Both strings already include the empty argument list "()", so passing one to a JavaScript
     * evaluator calls the function; adding arguments means building a new string, not appending to
     * this one.
     */
    public static final String RELOAD_DATA_BY_JS = "reloadDataByJs()";
    public static final String RECORD_BI_LOG_BY_JS = "recordBiLogByJs()";
    /**
     * GROUP_10 and GROUP_11 hold the same five values 0 to 4, so values from the two groups cannot
     * be distinguished once stored as plain ints.
     */
    public static final int GROUP_10_VALUE_0 = 0;
    public static final int GROUP_10_VALUE_1 = 1;
    public static final int GROUP_10_VALUE_2 = 2;
    public static final int GROUP_10_VALUE_3 = 3;
    public static final int GROUP_10_VALUE_4 = 4;
    public static final int GROUP_11_VALUE_0 = 0;
    public static final int GROUP_11_VALUE_1 = 1;
    public static final int GROUP_11_VALUE_2 = 2;
    public static final int GROUP_11_VALUE_3 = 3;
    public static final int GROUP_11_VALUE_4 = 4;
    /**
     * Two camelCase words that differ only in their first part; neither is a prefix of the other.
     */
    public static final String COLD_START = "coldStart";
    public static final String WARM_START = "warmStart";
    /**
     * Two seconds, twice DELAY_1000_MILLIS and four times DELAY_500_MILLIS.
     */
    public static final long DELAY_2000_MILLIS = 2000L;
    /**
     * The key text differs from the field name: KEY_BOOK_STORE_RANK_ID is
     * "book_store_rank_rankid", so writer and reader must both use the constant rather than a
     * literal built from the name.
     */
    public static final String KEY_BOOK_STORE_RANK_ID = "book_store_rank_rankid";
    public static final String KEY_BOOK_STORE_RANK_TITLE = "book_store_rank_title";
    public static final String KEY_BOOK_STORE_RANK_TRACE = "book_store_rank_trace";
    /**
     * This value inserts "key_" ("book_vault_condition_key_second") while its four siblings do
     * not, so a key assembled as "book_vault_condition_" + "second" would not match it.
     */
    public static final String KEY_BOOK_VAULT_CONDITION_SECOND = "book_vault_condition_key_second";
    public static final String KEY_BOOK_VAULT_CONDITION_TITLE = "book_vault_condition_title";
    public static final String KEY_BOOK_VAULT_CONDITION_TRACE = "book_vault_condition_trace";
    public static final String KEY_BOOK_VAULT_CONDITION_TAG = "book_vault_condition_tag";
    public static final String KEY_BOOK_VAULT_CONDITION_CLASSIFY = "book_vault_condition_classify";
    /**
     * A one-part id with no dashes, like the other bare numbers such as TRACE_12.
     */
    public static final String TRACE_8 = "8";
    /**
     * Four source words sharing the prefix "read_book_from_"; startsWith on that prefix matches
     * all four.
     */
    public static final String READ_BOOK_FROM_PUSH = "read_book_from_push";
    public static final String READ_BOOK_FROM_DIALOG = "read_book_from_dialog";
    public static final String READ_BOOK_FROM_DEEP_LINK = "read_book_from_deep_link";
    public static final String READ_BOOK_FROM_BUILTIN = "read_book_from_builtin";
    /**
     * Four intent keys sharing the prefix "intent_builtin_"; each must be used for both putting
     * and getting the extra, since a mismatch returns nothing for that key.
     */
    public static final String INTENT_BUILTIN_BOOK_NAME = "intent_builtin_book_name";
    public static final String INTENT_BUILTIN_BOOK_ID = "intent_builtin_book_id";
    public static final String INTENT_BUILTIN_CHAPTER_ID = "intent_builtin_chapter_id";
    public static final String INTENT_BUILTIN_SITE_ID = "intent_builtin_site_id";
    /**
     * Intent keys for deep-link data; every one begins with "intent_deep_link_".
     */
    public static final String INTENT_DEEP_LINK_PATH = "intent_deep_link_path";
    public static final String INTENT_DEEP_LINK_URI = "intent_deep_link_uri";
    public static final String INTENT_DEEP_LINK_BOOK_ID = "intent_deep_link_book_id";
    public static final String INTENT_DEEP_LINK_CHAPTER_ID = "intent_deep_link_chapter_id";
    public static final String INTENT_DEEP_LINK_IS_SHARE = "intent_deep_link_is_share";
    /**
     * The key text ends in "deferr", not the full word in the field name, so only this constant
     * reads back what it wrote; a literal spelled out in full is a different key.
     */
    public static final String INTENT_DEEP_LINK_IS_DEFERRED = "intent_deep_link_is_deferr";
    public static final String INTENT_DEEP_LINK_SHARE_CHANNEL = "intent_deep_link_share_channel";
    /**
     * The key ends in "userid" in lowercase, matching neither the underscore nor the casing of the
     * field name.
     */
    public static final String INTENT_DEEP_LINK_SHARE_USER_ID = "intent_deep_link_share_userid";
    /**
     * A one-part id; the dashed ids below begin with it, e.g. "12-1-1".startsWith(TRACE_12) is
     * true.
     */
    public static final String TRACE_12 = "12";

    /**
     * Ids have three dash-separated numeric parts; "12-1-1".split("-") gives {"12", "1", "1"}, and
     * parsing each part is the way to compare them as numbers.
     */
    public static final String TRACE_12_1_1 = "12-1-1";
    public static final String TRACE_12_1_2 = "12-1-2";
    public static final String TRACE_12_1_4 = "12-1-4";
    public static final String TRACE_12_1_5 = "12-1-5";
    /**
     * Within one middle part the last numbers need not run from 1: here 12-25 has 1 and 3.
     */
    public static final String TRACE_12_25_1 = "12-25-1";
    public static final String TRACE_12_25_3 = "12-25-3";
    /**
     * A one-part id that begins all the "20-..." ids; TRACE_2 is a prefix of it too.
     */
    public static final String TRACE_20 = "20";
    public static final String TRACE_20_2_1 = "20-2-1";
    /**
     * Declared in the order 8, 19, 9; as strings "20-1-19" sorts before "20-1-8" because '1' <
     * '8', so string sorting does not give numeric order.
     */
    public static final String TRACE_20_1_8 = "20-1-8";
    public static final String TRACE_20_1_19 = "20-1-19";
    public static final String TRACE_20_1_9 = "20-1-9";
    public static final String TRACE_20_1_10 = "20-1-10";
    public static final String TRACE_20_1_11 = "20-1-11";
    public static final String TRACE_20_1_1 = "20-1-1";
    public static final String TRACE_20_1_2 = "20-1-2";
    public static final String TRACE_20_1_4 = "20-1-4";
    /**
     * Ten ids 20-17-1 to 20-17-10 in a row; "20-17-10" sorts between "20-17-1" and "20-17-2" as
     * text.
     */
    public static final String TRACE_20_17_1 = "20-17-1";
    public static final String TRACE_20_17_2 = "20-17-2";
    public static final String TRACE_20_17_3 = "20-17-3";
    public static final String TRACE_20_17_4 = "20-17-4";
    public static final String TRACE_20_17_5 = "20-17-5";
    public static final String TRACE_20_17_6 = "20-17-6";
    public static final String TRACE_20_17_7 = "20-17-7";
    public static final String TRACE_20_17_8 = "20-17-8";
    public static final String TRACE_20_17_9 = "20-17-9";
    public static final String TRACE_20_17_10 = "20-17-10";
    public static final String TRACE_20_1_12 = "20-1-12";
    public static final String TRACE_20_18_1 = "20-18-1";
    public static final String TRACE_20_18_2 = "20-18-2";
    public static final String TRACE_20_18_3 = "20-18-3";
    /**
     * Four snake_case words sharing the prefix "reader_", a different style from the dash-numbered
     * ids around them.
     */
    public static final String READER_SCREEN = "reader_screen";
    public static final String READER_OPEN = "reader_open";
    public static final String READER_BANNER = "reader_banner";
    public static final String READER_CHAPTER = "reader_chapter";
    /**
     * The 12-3 ids are declared out of numeric order (13 appears after 4, 14 after 8), so
     * declaration order is no guide to value order.
     */
    public static final String TRACE_12_3_1 = "12-3-1";
    public static final String TRACE_12_3_2 = "12-3-2";
    public static final String TRACE_12_3_3 = "12-3-3";
    public static final String TRACE_12_3_4 = "12-3-4";
    /**
     * "12-3-13" is less than "12-3-4" under String.compareTo, because after the shared "12-3-1"
     * prefix... the character '1' comes before '4'.
     */
    public static final String TRACE_12_3_13 = "12-3-13";
    public static final String TRACE_12_3_5 = "12-3-5";
    public static final String TRACE_12_3_6 = "12-3-6";
    public static final String TRACE_12_3_7 = "12-3-7";
    public static final String TRACE_12_3_8 = "12-3-8";
    public static final String TRACE_12_3_14 = "12-3-14";
    public static final String TRACE_12_3_17 = "12-3-17";
    public static final String TRACE_12_3_18 = "12-3-18";
    public static final String TRACE_12_3_19 = "12-3-19";
    public static final String TRACE_12_3_20 = "12-3-20";
    public static final String TRACE_12_3_21 = "12-3-21";
    public static final String TRACE_12_3_15 = "12-3-15";
    public static final String TRACE_12_3_16 = "12-3-16";
    public static final String TRACE_12_3_22 = "12-3-22";

    public static final String TRACE_12_3_23 = "12-3-23";
    public static final String TRACE_12_3_24 = "12-3-24";
    public static final String TRACE_12_3_25 = "12-3-25";
    public static final String TRACE_12_3_9 = "12-3-9";
    public static final String TRACE_12_3_10 = "12-3-10";
    public static final String TRACE_12_3_11 = "12-3-11";
    public static final String TRACE_12_3_12 = "12-3-12";
    /**
     * Five ids 12-27-1 to 12-27-5.
     */
    public static final String TRACE_12_27_1 = "12-27-1";
    public static final String TRACE_12_27_2 = "12-27-2";
    public static final String TRACE_12_27_3 = "12-27-3";
    public static final String TRACE_12_27_4 = "12-27-4";
    public static final String TRACE_12_27_5 = "12-27-5";
    public static final String TRACE_12_4_1 = "12-4-1";
    public static final String TRACE_12_4_2 = "12-4-2";
    public static final String TRACE_12_4_3 = "12-4-3";
    public static final String TRACE_12_4_4 = "12-4-4";
    /**
     * Eight ids 12-34-1 to 12-34-8.
     */
    public static final String TRACE_12_34_1 = "12-34-1";
    public static final String TRACE_12_34_2 = "12-34-2";
    public static final String TRACE_12_34_3 = "12-34-3";
    public static final String TRACE_12_34_4 = "12-34-4";
    public static final String TRACE_12_34_5 = "12-34-5";
    public static final String TRACE_12_34_6 = "12-34-6";
    public static final String TRACE_12_34_7 = "12-34-7";
    public static final String TRACE_12_34_8 = "12-34-8";
    /**
     * Six ids under 30-8, numbered 1 to 6.
     */
    public static final String TRACE_30_8_1 = "30-8-1";
    public static final String TRACE_30_8_2 = "30-8-2";
    public static final String TRACE_30_8_3 = "30-8-3";
    public static final String TRACE_30_8_4 = "30-8-4";
    public static final String TRACE_30_8_5 = "30-8-5";
    public static final String TRACE_30_8_6 = "30-8-6";
    public static final String TRACE_12_1_6 = "12-1-6";
    public static final String TRACE_12_1_7 = "12-1-7";
    /**
     * Four ids under 12-22.
     */
    public static final String TRACE_12_22_1 = "12-22-1";
    public static final String TRACE_12_22_2 = "12-22-2";
    public static final String TRACE_12_22_3 = "12-22-3";
    public static final String TRACE_12_22_4 = "12-22-4";
    /**
     * The 12-21 ids run from 1 to 31 but are declared out of order and have no member numbered 29.
     */
    public static final String TRACE_12_21_1 = "12-21-1";
    public static final String TRACE_12_21_2 = "12-21-2";
    public static final String TRACE_12_21_3 = "12-21-3";
    public static final String TRACE_12_21_4 = "12-21-4";
    public static final String TRACE_12_21_5 = "12-21-5";
    public static final String TRACE_12_21_6 = "12-21-6";
    public static final String TRACE_12_21_7 = "12-21-7";
    public static final String TRACE_12_21_8 = "12-21-8";
    public static final String TRACE_12_21_9 = "12-21-9";
    public static final String TRACE_12_21_10 = "12-21-10";
    public static final String TRACE_12_21_11 = "12-21-11";
    public static final String TRACE_12_21_12 = "12-21-12";
    public static final String TRACE_12_21_13 = "12-21-13";
    public static final String TRACE_12_21_14 = "12-21-14";
    public static final String TRACE_12_21_15 = "12-21-15";
    public static final String TRACE_12_21_16 = "12-21-16";

    public static final String TRACE_12_21_17 = "12-21-17";
    public static final String TRACE_12_21_18 = "12-21-18";
    public static final String TRACE_12_21_19 = "12-21-19";
    public static final String TRACE_12_21_20 = "12-21-20";
    public static final String TRACE_12_21_21 = "12-21-21";
    /**
     * These jump from 21 to 26 and 30, and the 22 to 25 ids follow afterwards; each value is
     * unique within 12-21.
     */
    public static final String TRACE_12_21_26 = "12-21-26";
    public static final String TRACE_12_21_27 = "12-21-27";
    public static final String TRACE_12_21_28 = "12-21-28";
    public static final String TRACE_12_21_30 = "12-21-30";
    public static final String TRACE_12_21_31 = "12-21-31";
    public static final String TRACE_12_21_22 = "12-21-22";
    public static final String TRACE_12_21_23 = "12-21-23";
    public static final String TRACE_12_21_24 = "12-21-24";
    public static final String TRACE_12_21_25 = "12-21-25";
    /**
     * Five ids under 12-46 and four under 12-64.
     */
    public static final String TRACE_12_46_1 = "12-46-1";
    public static final String TRACE_12_46_2 = "12-46-2";
    public static final String TRACE_12_46_3 = "12-46-3";
    public static final String TRACE_12_46_4 = "12-46-4";
    public static final String TRACE_12_46_5 = "12-46-5";
    public static final String TRACE_12_64_1 = "12-64-1";
    public static final String TRACE_12_64_2 = "12-64-2";
    public static final String TRACE_12_64_3 = "12-64-3";
    public static final String TRACE_12_64_4 = "12-64-4";
    /**
     * A lone id in the 55 group.
     */
    public static final String TRACE_55_1_1 = "55-1-1";
    public static final String TRACE_12_23_1 = "12-23-1";
    public static final String TRACE_12_23_5 = "12-23-5";
    public static final String TRACE_12_23_6 = "12-23-6";
    public static final String TRACE_12_23_7 = "12-23-7";
    public static final String TRACE_12_23_8 = "12-23-8";
    public static final String TRACE_12_24_1 = "12-24-1";
    public static final String TRACE_12_24_2 = "12-24-2";
    public static final String TRACE_12_24_3 = "12-24-3";
    public static final String TRACE_12_24_4 = "12-24-4";
    public static final String TRACE_12_18_1 = "12-18-1";
    public static final String TRACE_12_18_2 = "12-18-2";
    public static final String TRACE_12_18_3 = "12-18-3";
    /**
     * 36-4 ids, numbered 1 to 3.
     */
    public static final String TRACE_36_4_1 = "36-4-1";
    public static final String TRACE_36_4_2 = "36-4-2";
    public static final String TRACE_36_4_3 = "36-4-3";
    public static final String TRACE_12_5_1 = "12-5-1";
    public static final String TRACE_12_5_2 = "12-5-2";
    public static final String TRACE_12_5_3 = "12-5-3";
    public static final String TRACE_13_2_1 = "13-2-1";
    public static final String TRACE_13_2_2 = "13-2-2";
    public static final String TRACE_13_2_3 = "13-2-3";
    public static final String TRACE_12_6_1 = "12-6-1";
    /**
     * A one-digit first part: as text "7-3-1" sorts after "12-3-1", since '7' > '1'; numeric
     * sorting needs the parts parsed.
     */
    public static final String TRACE_7_3_1 = "7-3-1";
    public static final String TRACE_7_3_2 = "7-3-2";
    public static final String TRACE_7_3_3 = "7-3-3";
    public static final String TRACE_7_3_4 = "7-3-4";
    public static final String TRACE_23_1_1 = "23-1-1";
    public static final String TRACE_23_1_2 = "23-1-2";

    public static final String TRACE_24_1_1 = "24-1-1";
    public static final String TRACE_24_1_2 = "24-1-2";
    public static final String TRACE_24_1_3 = "24-1-3";
    public static final String TRACE_24_2_1 = "24-2-1";
    /**
     * 25, 26 and 28 groups each hold up to three ids; no shown id starts with "27".
     */
    public static final String TRACE_25_1_1 = "25-1-1";
    public static final String TRACE_25_1_2 = "25-1-2";
    public static final String TRACE_25_1_3 = "25-1-3";
    public static final String TRACE_26_1_1 = "26-1-1";
    public static final String TRACE_26_1_2 = "26-1-2";
    public static final String TRACE_26_1_3 = "26-1-3";
    public static final String TRACE_28_1_1 = "28-1-1";
    public static final String TRACE_28_1_2 = "28-1-2";
    public static final String TRACE_30_1_1 = "30-1-1";
    public static final String TRACE_30_1_2 = "30-1-2";
    public static final String TRACE_30_1_3 = "30-1-3";
    public static final String TRACE_30_1_4 = "30-1-4";
    public static final String TRACE_30_1_5 = "30-1-5";
    public static final String TRACE_30_1_6 = "30-1-6";
    public static final String TRACE_30_1_7 = "30-1-7";
    public static final String TRACE_30_1_8 = "30-1-8";
    public static final String TRACE_30_1_9 = "30-1-9";
    public static final String TRACE_30_6_1 = "30-6-1";
    public static final String TRACE_30_6_2 = "30-6-2";
    public static final String TRACE_30_6_3 = "30-6-3";
    public static final String TRACE_30_6_4 = "30-6-4";
    /**
     * TRACE_30 is a prefix of every "30-..." id; no shown id starts with "30" followed by another
     * digit, so startsWith currently matches only that group.
     */
    public static final String TRACE_30 = "30";
    public static final String TRACE_30_2_1 = "30-2-1";
    public static final String TRACE_30_2_2 = "30-2-2";
    public static final String TRACE_30_2_3 = "30-2-3";
    public static final String TRACE_30_2_4 = "30-2-4";
    public static final String TRACE_30_2_5 = "30-2-5";
    public static final String TRACE_30_2_6 = "30-2-6";
    public static final String TRACE_30_2_7 = "30-2-7";
    public static final String TRACE_30_2_8 = "30-2-8";
    public static final String TRACE_30_2_9 = "30-2-9";
    public static final String TRACE_30_2_12 = "30-2-12";
    public static final String TRACE_30_3_1 = "30-3-1";
    public static final String TRACE_30_3_2 = "30-3-2";
    public static final String TRACE_30_3_3 = "30-3-3";
    /**
     * A lone id under 30-14.
     */
    public static final String TRACE_30_14_1 = "30-14-1";
    /**
     * TRACE_43 is a prefix of these ids and also of the underscored TRACE_43_1_2_UNDERSCORED,
     * since "43_1_2".startsWith("43") is true.
     */
    public static final String TRACE_43_1_1 = "43-1-1";
    public static final String TRACE_43_1_2 = "43-1-2";
    public static final String TRACE_43_1_3 = "43-1-3";
    public static final String TRACE_43_1_4 = "43-1-4";
    public static final String TRACE_43_1_5 = "43-1-5";
    public static final String TRACE_43_1_6 = "43-1-6";
    public static final String TRACE_43_1_7 = "43-1-7";
    public static final String TRACE_44_1_1 = "44-1-1";
    public static final String TRACE_44_1_2 = "44-1-2";
    public static final String TRACE_44_1_3 = "44-1-3";
    public static final String TRACE_44_1_4 = "44-1-4";
    public static final String TRACE_44_1_5 = "44-1-5";

    public static final String TRACE_44_1_6 = "44-1-6";
    public static final String TRACE_44_2_1 = "44-2-1";
    public static final String TRACE_44_2_2 = "44-2-2";
    public static final String TRACE_44_2_3 = "44-2-3";
    public static final String TRACE_44_2_4 = "44-2-4";
    public static final String TRACE_44_2_5 = "44-2-5";
    /**
     * The 43-2 ids are declared after the 44 ids; grouping is by value, not by position in the
     * class.
     */
    public static final String TRACE_43_2_1 = "43-2-1";
    public static final String TRACE_43_2_2 = "43-2-2";
    public static final String TRACE_43_2_3 = "43-2-3";
    public static final String TRACE_43_2_4 = "43-2-4";
    public static final String TRACE_43_2_5 = "43-2-5";
    public static final String TRACE_43_2_6 = "43-2-6";
    public static final String TRACE_43_2_7 = "43-2-7";
    public static final String TRACE_43_2_8 = "43-2-8";
    /**
     * Five ids under 1-6; "1-6-1".startsWith("1") is true, and so is "10-1-1".startsWith("1"), so
     * a one-digit prefix test does not isolate this group.
     */
    public static final String TRACE_1_6_1 = "1-6-1";
    public static final String TRACE_1_6_2 = "1-6-2";
    public static final String TRACE_1_6_3 = "1-6-3";
    public static final String TRACE_1_6_4 = "1-6-4";
    public static final String TRACE_1_6_5 = "1-6-5";
    /**
     * TRACE_18 and TRACE_17 are one-part ids, each a prefix of its own four dashed ids.
     */
    public static final String TRACE_18 = "18";
    public static final String TRACE_18_1_1 = "18-1-1";
    public static final String TRACE_18_1_2 = "18-1-2";
    public static final String TRACE_18_1_3 = "18-1-3";
    public static final String TRACE_18_1_4 = "18-1-4";
    public static final String TRACE_17 = "17";
    public static final String TRACE_17_1_1 = "17-1-1";
    public static final String TRACE_17_1_2 = "17-1-2";
    public static final String TRACE_17_1_3 = "17-1-3";
    public static final String TRACE_17_1_4 = "17-1-4";
    /**
     * TRACE_49 precedes six ids 49-1-1 to 49-1-6.
     */
    public static final String TRACE_49 = "49";
    public static final String TRACE_49_1_1 = "49-1-1";
    public static final String TRACE_49_1_2 = "49-1-2";
    public static final String TRACE_49_1_3 = "49-1-3";
    public static final String TRACE_49_1_4 = "49-1-4";
    public static final String TRACE_49_1_5 = "49-1-5";
    public static final String TRACE_49_1_6 = "49-1-6";
    /**
     * TRACE_80 is a prefix of every "80-..." id, including the 80-1, 80-2, 80-3, 80-10 and 80-15
     * ids declared across the class.
     */
    public static final String TRACE_80 = "80";
    public static final String TRACE_80_15_1 = "80-15-1";
    public static final String TRACE_80_15_2 = "80-15-2";
    /**
     * "2" is a prefix of far more than the 2-x-y ids: "20-1-1".startsWith(TRACE_2) is true, as for
     * the 23, 24, 25, 26, 28 and 29 ids, so testing group 2 needs split("-")[0].equals(TRACE_2).
     */
    public static final String TRACE_2 = "2";
    /**
     * The 2-1 ids start at 19, then 3 to 20 and 21 to 25; numbers 1 and 2 have no 2-1 id here.
     */
    public static final String TRACE_2_1_19 = "2-1-19";
    public static final String TRACE_2_1_3 = "2-1-3";
    public static final String TRACE_2_1_4 = "2-1-4";
    public static final String TRACE_2_1_5 = "2-1-5";
    public static final String TRACE_2_1_6 = "2-1-6";
    public static final String TRACE_2_1_7 = "2-1-7";
    public static final String TRACE_2_1_20 = "2-1-20";
    public static final String TRACE_2_1_8 = "2-1-8";
    public static final String TRACE_2_1_9 = "2-1-9";
    public static final String TRACE_2_1_10 = "2-1-10";
    public static final String TRACE_2_1_11 = "2-1-11";
    public static final String TRACE_2_1_12 = "2-1-12";

    public static final String TRACE_2_1_13 = "2-1-13";
    public static final String TRACE_2_1_14 = "2-1-14";
    public static final String TRACE_2_1_15 = "2-1-15";
    public static final String TRACE_2_1_16 = "2-1-16";
    public static final String TRACE_2_1_17 = "2-1-17";
    public static final String TRACE_2_1_18 = "2-1-18";
    public static final String TRACE_2_1_21 = "2-1-21";
    public static final String TRACE_2_1_22 = "2-1-22";
    public static final String TRACE_2_1_23 = "2-1-23";
    public static final String TRACE_2_1_24 = "2-1-24";
    public static final String TRACE_2_1_25 = "2-1-25";
    /**
     * Single ids under 2-2, then nine under 2-3 and six under 2-4.
     */
    public static final String TRACE_2_2_1 = "2-2-1";
    public static final String TRACE_2_3_1 = "2-3-1";
    public static final String TRACE_2_3_2 = "2-3-2";
    public static final String TRACE_2_3_3 = "2-3-3";
    public static final String TRACE_2_3_4 = "2-3-4";
    public static final String TRACE_2_3_5 = "2-3-5";
    public static final String TRACE_2_3_6 = "2-3-6";
    public static final String TRACE_2_3_7 = "2-3-7";
    public static final String TRACE_2_3_8 = "2-3-8";
    public static final String TRACE_2_3_9 = "2-3-9";
    public static final String TRACE_2_4_1 = "2-4-1";
    public static final String TRACE_2_4_2 = "2-4-2";
    public static final String TRACE_2_4_3 = "2-4-3";
    public static final String TRACE_2_4_4 = "2-4-4";
    public static final String TRACE_2_4_5 = "2-4-5";
    public static final String TRACE_2_4_6 = "2-4-6";
    public static final String TRACE_2_5_1 = "2-5-1";
    public static final String TRACE_2_6_1 = "2-6-1";
    public static final String TRACE_2_11_1 = "2-11-1";
    public static final String TRACE_2_12_1 = "2-12-1";
    /**
     * Two-part groups 71 and 32 follow with two and three ids.
     */
    public static final String TRACE_71_1_1 = "71-1-1";
    public static final String TRACE_71_1_2 = "71-1-2";
    public static final String TRACE_32_1_1 = "32-1-1";
    public static final String TRACE_32_1_2 = "32-1-2";
    public static final String TRACE_32_1_3 = "32-1-3";
    /**
     * Further 20-1 ids continue here, separate from the first 20-1 block but in the same numeric
     * series.
     */
    public static final String TRACE_20_4_1 = "20-4-1";
    public static final String TRACE_20_1_5 = "20-1-5";
    public static final String TRACE_20_1_6 = "20-1-6";
    public static final String TRACE_20_1_13 = "20-1-13";
    public static final String TRACE_20_1_14 = "20-1-14";
    public static final String TRACE_20_1_15 = "20-1-15";
    public static final String TRACE_20_1_16 = "20-1-16";
    public static final String TRACE_20_1_17 = "20-1-17";
    public static final String TRACE_20_1_18 = "20-1-18";
    public static final String TRACE_20_8_1 = "20-8-1";
    public static final String TRACE_20_9_1 = "20-9-1";
    public static final String TRACE_20_10_1 = "20-10-1";
    public static final String TRACE_20_12_1 = "20-12-1";
    public static final String TRACE_20_13_1 = "20-13-1";
    public static final String TRACE_20_14_1 = "20-14-1";
    public static final String TRACE_20_15_1 = "20-15-1";

    public static final String TRACE_20_15_2 = "20-15-2";
    public static final String TRACE_20_15_3 = "20-15-3";
    public static final String TRACE_20_16_1 = "20-16-1";
    public static final String TRACE_20_19_1 = "20-19-1";
    /**
     * A lone id in the 11-1 group; 11-3 ids appear later.
     */
    public static final String TRACE_11_1_8 = "11-1-8";
    /**
     * Single ids under 12-8, 12-9 and 12-10.
     */
    public static final String TRACE_12_8_1 = "12-8-1";
    public static final String TRACE_12_9_1 = "12-9-1";
    public static final String TRACE_12_10_1 = "12-10-1";
    public static final String TRACE_12_11_1 = "12-11-1";
    public static final String TRACE_12_11_2 = "12-11-2";
    public static final String TRACE_12_11_3 = "12-11-3";
    public static final String TRACE_12_11_4 = "12-11-4";
    public static final String TRACE_12_11_5 = "12-11-5";
    public static final String TRACE_12_11_6 = "12-11-6";
    public static final String TRACE_12_11_7 = "12-11-7";
    public static final String TRACE_12_11_8 = "12-11-8";
    public static final String TRACE_12_11_9 = "12-11-9";
    /**
     * unlockPreloadKey is defined as this field, so editing this value changes that key too.
     */
    public static final String TRACE_12_11_10 = "12-11-10";
    public static final String TRACE_12_11_11 = "12-11-11";
    public static final String TRACE_12_11_12 = "12-11-12";
    public static final String TRACE_12_11_13 = "12-11-13";
    public static final String TRACE_12_11_14 = "12-11-14";
    /**
     * unlockShowKey is defined as this field; editing this value changes that key as well, and
     * both are still compile-time constants copied into their readers.
     */
    public static final String TRACE_12_11_15 = "12-11-15";
    public static final String TRACE_12_11_16 = "12-11-16";
    public static final String TRACE_12_11_17 = "12-11-17";
    public static final String TRACE_12_11_18 = "12-11-18";
    public static final String TRACE_12_11_19 = "12-11-19";
    public static final String TRACE_12_11_20 = "12-11-20";
    public static final String TRACE_12_11_21 = "12-11-21";
    public static final String TRACE_12_11_22 = "12-11-22";
    /** Report of the ecpm unlock template: the unlock style was not shown (ad price too low). */
    public static final String unlockShowKey = TRACE_12_11_15;
    /** Report of the ecpm unlock template: the reward ad for the next chapter is being preloaded. */
    public static final String unlockPreloadKey = TRACE_12_11_10;
    /**
     * Two more 80 ids, each the only one in its middle group.
     */
    public static final String TRACE_80_3_2 = "80-3-2";
    public static final String TRACE_80_2_5 = "80-2-5";
    public static final String TRACE_12_12_1 = "12-12-1";
    public static final String TRACE_12_12_3 = "12-12-3";
    public static final String TRACE_12_13_1 = "12-13-1";
    public static final String TRACE_12_14_1 = "12-14-1";
    public static final String TRACE_12_15_1 = "12-15-1";
    public static final String TRACE_12_15_2 = "12-15-2";
    public static final String TRACE_12_15_3 = "12-15-3";
    public static final String TRACE_12_15_4 = "12-15-4";
    public static final String TRACE_12_15_5 = "12-15-5";
    public static final String TRACE_12_15_6 = "12-15-6";
    public static final String TRACE_12_15_7 = "12-15-7";
    public static final String TRACE_12_15_8 = "12-15-8";
    public static final String TRACE_12_15_9 = "12-15-9";
    public static final String TRACE_12_15_10 = "12-15-10";
    public static final String TRACE_12_15_11 = "12-15-11";
    public static final String TRACE_12_15_12 = "12-15-12";
    public static final String TRACE_12_15_13 = "12-15-13";
    public static final String TRACE_12_15_14 = "12-15-14";
    public static final String TRACE_12_15_15 = "12-15-15";
    public static final String TRACE_12_15_16 = "12-15-16";

    /**
     * The 12-15 series goes from 16 straight to 18.
     */
    public static final String TRACE_12_15_18 = "12-15-18";
    /**
     * Three ids under 12-32, declared between the 12-15 and 12-16 ids.
     */
    public static final String TRACE_12_32_1 = "12-32-1";
    public static final String TRACE_12_32_2 = "12-32-2";
    public static final String TRACE_12_32_3 = "12-32-3";
    public static final String TRACE_12_16_1 = "12-16-1";
    public static final String TRACE_12_17_1 = "12-17-1";
    public static final String TRACE_12_17_2 = "12-17-2";
    public static final String TRACE_12_17_3 = "12-17-3";
    public static final String TRACE_12_19_1 = "12-19-1";
    public static final String TRACE_12_20_1 = "12-20-1";
    public static final String TRACE_12_26_1 = "12-26-1";
    public static final String TRACE_12_26_2 = "12-26-2";
    public static final String TRACE_12_26_3 = "12-26-3";
    public static final String TRACE_12_26_4 = "12-26-4";
    public static final String TRACE_12_26_5 = "12-26-5";
    /**
     * The 12-28 ids are declared as 8, 9, 10 and then 5, 6, 7; there is no 12-28 id numbered 1 to
     * 4.
     */
    public static final String TRACE_12_28_8 = "12-28-8";
    public static final String TRACE_12_28_9 = "12-28-9";
    public static final String TRACE_12_28_10 = "12-28-10";
    public static final String TRACE_12_28_5 = "12-28-5";
    public static final String TRACE_12_28_6 = "12-28-6";
    public static final String TRACE_12_28_7 = "12-28-7";
    /**
     * Two ids each under 15-3 and 15-4.
     */
    public static final String TRACE_15_3_1 = "15-3-1";
    public static final String TRACE_15_3_2 = "15-3-2";
    public static final String TRACE_15_4_1 = "15-4-1";
    public static final String TRACE_15_4_2 = "15-4-2";
    /**
     * TRACE_33 is a prefix of every "33-..." id below.
     */
    public static final String TRACE_33 = "33";
    public static final String TRACE_33_1_1 = "33-1-1";
    public static final String TRACE_33_1_2 = "33-1-2";
    public static final String TRACE_33_2_1 = "33-2-1";
    public static final String TRACE_33_3_1 = "33-3-1";
    public static final String TRACE_33_4_1 = "33-4-1";
    public static final String TRACE_33_5_1 = "33-5-1";
    public static final String TRACE_33_5_2 = "33-5-2";
    public static final String TRACE_33_5_3 = "33-5-3";
    public static final String TRACE_33_6_1 = "33-6-1";
    /**
     * 33-6-3 and 33-6-4 are declared before 33-6-2; the value, not the order, identifies the id.
     */
    public static final String TRACE_33_6_3 = "33-6-3";
    public static final String TRACE_33_6_4 = "33-6-4";
    public static final String TRACE_33_6_2 = "33-6-2";
    public static final String TRACE_33_7_1 = "33-7-1";
    public static final String TRACE_33_8_1 = "33-8-1";
    public static final String TRACE_33_8_2 = "33-8-2";
    public static final String TRACE_33_8_3 = "33-8-3";
    public static final String TRACE_33_9_1 = "33-9-1";
    public static final String TRACE_33_9_2 = "33-9-2";
    /**
     * TRACE_33_9_2 and these three all hold "33-9-2"; interned literals make them one object, so
     * they compare equal with == and equals, a map keyed by them keeps one entry, and no two can
     * be case labels in the same switch.
     */
    public static final String TRACE_33_9_2_SECOND = "33-9-2";
    public static final String TRACE_33_9_2_THIRD = "33-9-2";
    public static final String TRACE_33_9_2_FOURTH = "33-9-2";
    public static final String TRACE_33_10_1 = "33-10-1";
    public static final String TRACE_33_11_1 = "33-11-1";
    public static final String TRACE_33_13_1 = "33-13-1";
    public static final String TRACE_33_14_1 = "33-14-1";
    public static final String TRACE_33_14_2 = "33-14-2";

    public static final String TRACE_33_14_3 = "33-14-3";
    public static final String TRACE_33_14_4 = "33-14-4";
    public static final String TRACE_33_15_1 = "33-15-1";
    public static final String TRACE_33_15_2 = "33-15-2";
    public static final String TRACE_33_16_1 = "33-16-1";
    public static final String TRACE_33_16_2 = "33-16-2";
    public static final String TRACE_33_16_3 = "33-16-3";
    /**
     * Eight ids 33-12-1 to 33-12-8.
     */
    public static final String TRACE_33_12_1 = "33-12-1";
    public static final String TRACE_33_12_2 = "33-12-2";
    public static final String TRACE_33_12_3 = "33-12-3";
    public static final String TRACE_33_12_4 = "33-12-4";
    public static final String TRACE_33_12_5 = "33-12-5";
    public static final String TRACE_33_12_6 = "33-12-6";
    public static final String TRACE_33_12_7 = "33-12-7";
    public static final String TRACE_33_12_8 = "33-12-8";
    /**
     * 34 ids: one each under 34-1 and 34-3, two under 34-2.
     */
    public static final String TRACE_34_1_1 = "34-1-1";
    public static final String TRACE_34_2_1 = "34-2-1";
    public static final String TRACE_34_2_2 = "34-2-2";
    public static final String TRACE_34_3_1 = "34-3-1";
    /**
     * Six ids under 2-7; TRACE_2 is a prefix of them, as of all "2..." ids.
     */
    public static final String TRACE_2_7_1 = "2-7-1";
    public static final String TRACE_2_7_2 = "2-7-2";
    public static final String TRACE_2_7_3 = "2-7-3";
    public static final String TRACE_2_7_4 = "2-7-4";
    public static final String TRACE_2_7_5 = "2-7-5";
    public static final String TRACE_2_7_6 = "2-7-6";
    /**
     * The 35-1 series has no 13, and 15 to 20 are declared after the 35-2 ids.
     */
    public static final String TRACE_35_1_1 = "35-1-1";
    public static final String TRACE_35_1_2 = "35-1-2";
    public static final String TRACE_35_1_3 = "35-1-3";
    public static final String TRACE_35_1_4 = "35-1-4";
    public static final String TRACE_35_1_5 = "35-1-5";
    public static final String TRACE_35_1_6 = "35-1-6";
    public static final String TRACE_35_1_7 = "35-1-7";
    public static final String TRACE_35_1_8 = "35-1-8";
    public static final String TRACE_35_1_9 = "35-1-9";
    public static final String TRACE_35_1_10 = "35-1-10";
    public static final String TRACE_35_1_11 = "35-1-11";
    public static final String TRACE_35_1_12 = "35-1-12";
    public static final String TRACE_35_1_14 = "35-1-14";
    public static final String TRACE_35_2_1 = "35-2-1";
    public static final String TRACE_35_2_2 = "35-2-2";
    public static final String TRACE_35_2_3 = "35-2-3";
    public static final String TRACE_35_1_15 = "35-1-15";
    public static final String TRACE_35_1_16 = "35-1-16";
    public static final String TRACE_35_1_17 = "35-1-17";
    public static final String TRACE_35_1_18 = "35-1-18";
    public static final String TRACE_35_1_19 = "35-1-19";
    public static final String TRACE_35_1_20 = "35-1-20";
    /**
     * 36 ids under 5, 6 and 7, with 36-4 declared earlier.
     */
    public static final String TRACE_36_5_1 = "36-5-1";
    public static final String TRACE_36_6_1 = "36-6-1";
    public static final String TRACE_36_6_2 = "36-6-2";
    public static final String TRACE_36_7_1 = "36-7-1";
    public static final String TRACE_37_4_1 = "37-4-1";

    /**
     * Two ids under 29-3; "29-3-1".startsWith(TRACE_2) is true.
     */
    public static final String TRACE_29_3_1 = "29-3-1";
    public static final String TRACE_29_3_2 = "29-3-2";
    /**
     * TRACE_40 is the prefix of six 40 groups, 40-1 to 40-6.
     */
    public static final String TRACE_40 = "40";
    public static final String TRACE_40_1_1 = "40-1-1";
    public static final String TRACE_40_1_2 = "40-1-2";
    public static final String TRACE_40_1_3 = "40-1-3";
    public static final String TRACE_40_1_4 = "40-1-4";
    public static final String TRACE_40_1_5 = "40-1-5";
    public static final String TRACE_40_1_6 = "40-1-6";
    public static final String TRACE_40_2_1 = "40-2-1";
    public static final String TRACE_40_2_2 = "40-2-2";
    public static final String TRACE_40_2_3 = "40-2-3";
    public static final String TRACE_40_2_4 = "40-2-4";
    public static final String TRACE_40_2_5 = "40-2-5";
    public static final String TRACE_40_2_6 = "40-2-6";
    public static final String TRACE_40_3_1 = "40-3-1";
    public static final String TRACE_40_3_2 = "40-3-2";
    public static final String TRACE_40_3_3 = "40-3-3";
    public static final String TRACE_40_3_4 = "40-3-4";
    public static final String TRACE_40_3_5 = "40-3-5";
    /**
     * Thirteen ids under 40-4; as text "40-4-10" to "40-4-13" sort between "40-4-1" and "40-4-2".
     */
    public static final String TRACE_40_4_1 = "40-4-1";
    public static final String TRACE_40_4_2 = "40-4-2";
    public static final String TRACE_40_4_3 = "40-4-3";
    public static final String TRACE_40_4_4 = "40-4-4";
    public static final String TRACE_40_4_5 = "40-4-5";
    public static final String TRACE_40_4_6 = "40-4-6";
    public static final String TRACE_40_4_7 = "40-4-7";
    public static final String TRACE_40_4_8 = "40-4-8";
    public static final String TRACE_40_4_9 = "40-4-9";
    public static final String TRACE_40_4_10 = "40-4-10";
    public static final String TRACE_40_4_11 = "40-4-11";
    public static final String TRACE_40_4_12 = "40-4-12";
    public static final String TRACE_40_4_13 = "40-4-13";
    public static final String TRACE_40_5_1 = "40-5-1";
    public static final String TRACE_40_5_2 = "40-5-2";
    public static final String TRACE_40_6_1 = "40-6-1";
    public static final String TRACE_40_6_2 = "40-6-2";
    public static final String TRACE_40_6_3 = "40-6-3";
    /**
     * TRACE_10 is a prefix of the 10-1 and 10-2 ids and of no other shown id.
     */
    public static final String TRACE_10 = "10";
    public static final String TRACE_10_1_1 = "10-1-1";
    public static final String TRACE_10_1_2 = "10-1-2";
    public static final String TRACE_10_1_3 = "10-1-3";
    public static final String TRACE_10_1_4 = "10-1-4";
    public static final String TRACE_10_1_5 = "10-1-5";
    public static final String TRACE_10_1_6 = "10-1-6";
    public static final String TRACE_10_1_7 = "10-1-7";
    public static final String TRACE_10_2_1 = "10-2-1";
    public static final String TRACE_13_1_1 = "13-1-1";
    public static final String TRACE_13_3_1 = "13-3-1";
    public static final String TRACE_13_3_2 = "13-3-2";
    /**
     * TRACE_51 is a prefix of thirteen 51-1 ids and eleven 51-2 ids.
     */
    public static final String TRACE_51 = "51";
    public static final String TRACE_51_1_1 = "51-1-1";

    public static final String TRACE_51_1_2 = "51-1-2";
    public static final String TRACE_51_1_3 = "51-1-3";
    public static final String TRACE_51_1_4 = "51-1-4";
    public static final String TRACE_51_1_5 = "51-1-5";
    public static final String TRACE_51_1_6 = "51-1-6";
    public static final String TRACE_51_1_7 = "51-1-7";
    public static final String TRACE_51_1_8 = "51-1-8";
    public static final String TRACE_51_1_9 = "51-1-9";
    public static final String TRACE_51_1_10 = "51-1-10";
    public static final String TRACE_51_1_11 = "51-1-11";
    public static final String TRACE_51_1_12 = "51-1-12";
    public static final String TRACE_51_1_13 = "51-1-13";
    public static final String TRACE_51_2_1 = "51-2-1";
    public static final String TRACE_51_2_2 = "51-2-2";
    public static final String TRACE_51_2_3 = "51-2-3";
    public static final String TRACE_51_2_4 = "51-2-4";
    public static final String TRACE_51_2_5 = "51-2-5";
    public static final String TRACE_51_2_6 = "51-2-6";
    public static final String TRACE_51_2_7 = "51-2-7";
    public static final String TRACE_51_2_8 = "51-2-8";
    public static final String TRACE_51_2_9 = "51-2-9";
    public static final String TRACE_51_2_10 = "51-2-10";
    public static final String TRACE_51_2_11 = "51-2-11";
    /**
     * TRACE_67 precedes six ids under 67-1, 67-2 and 67-4.
     */
    public static final String TRACE_67 = "67";
    public static final String TRACE_67_1_1 = "67-1-1";
    public static final String TRACE_67_1_2 = "67-1-2";
    public static final String TRACE_67_1_3 = "67-1-3";
    public static final String TRACE_67_2_1 = "67-2-1";
    public static final String TRACE_67_4_1 = "67-4-1";
    public static final String TRACE_67_4_2 = "67-4-2";
    public static final String TRACE_68_1_1 = "68-1-1";
    /**
     * TRACE_43 and TRACE_44 are one-part ids declared here, well after their dashed ids; Java
     * allows this order since no initializer refers to them.
     */
    public static final String TRACE_43 = "43";
    public static final String TRACE_44 = "44";
    /**
     * Uses underscores, so it differs from TRACE_43_1_2: "43_1_2".equals("43-1-2") is false, and
     * split("-") on it yields a single element.
     */
    public static final String TRACE_43_1_2_UNDERSCORED = "43_1_2";
    public static final String TRACE_43_1_8 = "43-1-8";
    /**
     * A two-part underscored id; split("-") returns it whole, so numeric parsing by dashes fails
     * on it.
     */
    public static final String TRACE_43_2_UNDERSCORED = "43_2";
    /**
     * Seven ids under 11-3.
     */
    public static final String TRACE_11_3_1 = "11-3-1";
    public static final String TRACE_11_3_2 = "11-3-2";
    public static final String TRACE_11_3_3 = "11-3-3";
    public static final String TRACE_11_3_4 = "11-3-4";
    public static final String TRACE_11_3_5 = "11-3-5";
    public static final String TRACE_11_3_6 = "11-3-6";
    public static final String TRACE_11_3_7 = "11-3-7";
    /**
     * Eight ids under 12-29.
     */
    public static final String TRACE_12_29_1 = "12-29-1";
    public static final String TRACE_12_29_2 = "12-29-2";
    public static final String TRACE_12_29_3 = "12-29-3";
    public static final String TRACE_12_29_4 = "12-29-4";
    public static final String TRACE_12_29_5 = "12-29-5";
    public static final String TRACE_12_29_6 = "12-29-6";
    public static final String TRACE_12_29_7 = "12-29-7";
    public static final String TRACE_12_29_8 = "12-29-8";
    /**
     * The 12-30 series starts at 6 and runs to 11.
     */
    public static final String TRACE_12_30_6 = "12-30-6";

    public static final String TRACE_12_30_7 = "12-30-7";
    public static final String TRACE_12_30_8 = "12-30-8";
    public static final String TRACE_12_30_9 = "12-30-9";
    public static final String TRACE_12_30_10 = "12-30-10";
    public static final String TRACE_12_30_11 = "12-30-11";
    /**
     * Four ids each under 12-35, 12-40 and 12-61.
     */
    public static final String TRACE_12_35_1 = "12-35-1";
    public static final String TRACE_12_35_2 = "12-35-2";
    public static final String TRACE_12_35_3 = "12-35-3";
    public static final String TRACE_12_35_4 = "12-35-4";
    public static final String TRACE_12_40_1 = "12-40-1";
    public static final String TRACE_12_40_2 = "12-40-2";
    public static final String TRACE_12_40_3 = "12-40-3";
    public static final String TRACE_12_40_4 = "12-40-4";
    public static final String TRACE_12_61_1 = "12-61-1";
    public static final String TRACE_12_61_2 = "12-61-2";
    public static final String TRACE_12_61_3 = "12-61-3";
    public static final String TRACE_12_61_4 = "12-61-4";
    public static final String TRACE_12_36_1 = "12-36-1";
    public static final String TRACE_12_36_2 = "12-36-2";
    public static final String TRACE_12_36_3 = "12-36-3";
    public static final String TRACE_12_36_4 = "12-36-4";
    /**
     * Three ids under 12-44 and 12-48, seven under 12-49.
     */
    public static final String TRACE_12_44_1 = "12-44-1";
    public static final String TRACE_12_44_2 = "12-44-2";
    public static final String TRACE_12_44_3 = "12-44-3";
    public static final String TRACE_12_48_1 = "12-48-1";
    public static final String TRACE_12_48_2 = "12-48-2";
    public static final String TRACE_12_48_3 = "12-48-3";
    public static final String TRACE_12_49_1 = "12-49-1";
    public static final String TRACE_12_49_2 = "12-49-2";
    public static final String TRACE_12_49_3 = "12-49-3";
    public static final String TRACE_12_49_4 = "12-49-4";
    public static final String TRACE_12_49_5 = "12-49-5";
    public static final String TRACE_12_49_6 = "12-49-6";
    public static final String TRACE_12_49_7 = "12-49-7";
    public static final String TRACE_12_50_1 = "12-50-1";
    /**
     * Single ids under 12-37 and 12-39, six under 12-38.
     */
    public static final String TRACE_12_37_1 = "12-37-1";
    public static final String TRACE_12_38_1 = "12-38-1";
    public static final String TRACE_12_38_2 = "12-38-2";
    public static final String TRACE_12_38_3 = "12-38-3";
    public static final String TRACE_12_38_4 = "12-38-4";
    public static final String TRACE_12_38_5 = "12-38-5";
    public static final String TRACE_12_38_6 = "12-38-6";
    public static final String TRACE_12_39_1 = "12-39-1";
    public static final String TRACE_12_33_1 = "12-33-1";
    public static final String TRACE_12_33_2 = "12-33-2";
    public static final String TRACE_12_33_3 = "12-33-3";
    public static final String TRACE_12_33_4 = "12-33-4";
    public static final String TRACE_12_33_5 = "12-33-5";
    public static final String TRACE_12_33_6 = "12-33-6";
    public static final String TRACE_12_31_1 = "12-31-1";
    public static final String TRACE_12_31_2 = "12-31-2";
    /**
     * Four ids under 12-51 and five under 12-53.
     */
    public static final String TRACE_12_51_1 = "12-51-1";

    public static final String TRACE_12_51_2 = "12-51-2";
    public static final String TRACE_12_51_3 = "12-51-3";
    public static final String TRACE_12_51_4 = "12-51-4";
    public static final String TRACE_12_53_1 = "12-53-1";
    public static final String TRACE_12_53_2 = "12-53-2";
    public static final String TRACE_12_53_3 = "12-53-3";
    public static final String TRACE_12_53_4 = "12-53-4";
    public static final String TRACE_12_53_5 = "12-53-5";
    /**
     * Twenty-three ids 12-54-1 to 12-54-23, the longest contiguous run in the class.
     */
    public static final String TRACE_12_54_1 = "12-54-1";
    public static final String TRACE_12_54_2 = "12-54-2";
    public static final String TRACE_12_54_3 = "12-54-3";
    public static final String TRACE_12_54_4 = "12-54-4";
    public static final String TRACE_12_54_5 = "12-54-5";
    public static final String TRACE_12_54_6 = "12-54-6";
    public static final String TRACE_12_54_7 = "12-54-7";
    public static final String TRACE_12_54_8 = "12-54-8";
    public static final String TRACE_12_54_9 = "12-54-9";
    public static final String TRACE_12_54_10 = "12-54-10";
    public static final String TRACE_12_54_11 = "12-54-11";
    public static final String TRACE_12_54_12 = "12-54-12";
    public static final String TRACE_12_54_13 = "12-54-13";
    public static final String TRACE_12_54_14 = "12-54-14";
    public static final String TRACE_12_54_15 = "12-54-15";
    public static final String TRACE_12_54_16 = "12-54-16";
    public static final String TRACE_12_54_17 = "12-54-17";
    public static final String TRACE_12_54_18 = "12-54-18";
    public static final String TRACE_12_54_19 = "12-54-19";
    public static final String TRACE_12_54_20 = "12-54-20";
    public static final String TRACE_12_54_21 = "12-54-21";
    public static final String TRACE_12_54_22 = "12-54-22";
    public static final String TRACE_12_54_23 = "12-54-23";
    /**
     * Single ids and short runs under 12-57, 12-63, 12-69 and 12-70.
     */
    public static final String TRACE_12_57_1 = "12-57-1";
    public static final String TRACE_12_63_1 = "12-63-1";
    public static final String TRACE_12_63_2 = "12-63-2";
    public static final String TRACE_12_63_3 = "12-63-3";
    public static final String TRACE_12_69_1 = "12-69-1";
    public static final String TRACE_12_69_2 = "12-69-2";
    public static final String TRACE_12_69_3 = "12-69-3";
    public static final String TRACE_12_69_4 = "12-69-4";
    public static final String TRACE_12_70_1 = "12-70-1";
    public static final String TRACE_12_58_1 = "12-58-1";
    public static final String TRACE_12_58_2 = "12-58-2";
    public static final String TRACE_12_59_1 = "12-59-1";
    public static final String TRACE_12_59_2 = "12-59-2";
    public static final String TRACE_12_59_3 = "12-59-3";
    public static final String TRACE_12_60_1 = "12-60-1";
    public static final String TRACE_12_60_2 = "12-60-2";
    /**
     * The only 4 id; "4-2-1".startsWith("4") is also true for "40-..." and "43-..." ids.
     */
    public static final String TRACE_4_2_1 = "4-2-1";
    public static final String TRACE_46_1_1 = "46-1-1";
    public static final String TRACE_46_1_2 = "46-1-2";
    /**
     * Two ids under 30-7, then one under 30-12.
     */
    public static final String TRACE_30_7_1 = "30-7-1";
    public static final String TRACE_30_7_2 = "30-7-2";

    public static final String TRACE_30_12_1 = "30-12-1";
    /**
     * 48-1-5 is declared before 48-1-1; no 48-1 id numbered 2 to 4 is shown.
     */
    public static final String TRACE_48_1_5 = "48-1-5";
    public static final String TRACE_48_1_1 = "48-1-1";
    /**
     * Holds "33-1-2", the same text as TRACE_33_1_2; the two fields are interchangeable by value
     * and can't both be switch case labels.
     */
    public static final String TRACE_33_1_2_SECOND = "33-1-2";
    public static final String TRACE_33_1_4 = "33-1-4";
    public static final String TRACE_33_1_3 = "33-1-3";
    /**
     * The 50-1 series skips 3 and 6.
     */
    public static final String TRACE_50_1_1 = "50-1-1";
    public static final String TRACE_50_1_2 = "50-1-2";
    public static final String TRACE_50_1_4 = "50-1-4";
    public static final String TRACE_50_1_5 = "50-1-5";
    public static final String TRACE_50_1_7 = "50-1-7";
    public static final String TRACE_50_1_8 = "50-1-8";
    public static final String TRACE_50_1_9 = "50-1-9";
    public static final String TRACE_50_3_1 = "50-3-1";
    public static final String TRACE_50_3_2 = "50-3-2";
    public static final String TRACE_50_3_3 = "50-3-3";
    /**
     * 50-3 ids are declared as 1, 2, 3, 6, 4, 5, 8, 7; all eight values from 1 to 8 appear once.
     */
    public static final String TRACE_50_3_6 = "50-3-6";
    public static final String TRACE_50_3_4 = "50-3-4";
    public static final String TRACE_50_3_5 = "50-3-5";
    public static final String TRACE_50_3_8 = "50-3-8";
    public static final String TRACE_50_3_7 = "50-3-7";
    public static final String TRACE_50_4_1 = "50-4-1";
    public static final String TRACE_50_4_2 = "50-4-2";
    public static final String TRACE_50_4_3 = "50-4-3";
    public static final String TRACE_50_5_1 = "50-5-1";
    public static final String TRACE_50_5_2 = "50-5-2";
    public static final String TRACE_50_5_3 = "50-5-3";
    public static final String TRACE_50_2_1 = "50-2-1";
    public static final String TRACE_50_2_2 = "50-2-2";
    public static final String TRACE_50_2_3 = "50-2-3";
    public static final String TRACE_50_2_4 = "50-2-4";
    public static final String TRACE_50_2_5 = "50-2-5";
    public static final String TRACE_50_2_6 = "50-2-6";
    /**
     * Four ids under 2-9 and one under 2-10.
     */
    public static final String TRACE_2_9_1 = "2-9-1";
    public static final String TRACE_2_9_2 = "2-9-2";
    public static final String TRACE_2_9_3 = "2-9-3";
    public static final String TRACE_2_9_4 = "2-9-4";
    public static final String TRACE_2_10_1 = "2-10-1";
    /**
     * 53 ids under middle parts 2, 3 and 4.
     */
    public static final String TRACE_53_2_1 = "53-2-1";
    public static final String TRACE_53_2_2 = "53-2-2";
    public static final String TRACE_53_2_3 = "53-2-3";
    public static final String TRACE_53_2_4 = "53-2-4";
    public static final String TRACE_53_3_1 = "53-3-1";
    public static final String TRACE_53_3_2 = "53-3-2";
    public static final String TRACE_53_4_1 = "53-4-1";
    public static final String TRACE_53_4_2 = "53-4-2";
    /**
     * Six ids 56-1-1 to 56-1-6.
     */
    public static final String TRACE_56_1_1 = "56-1-1";
    public static final String TRACE_56_1_2 = "56-1-2";
    public static final String TRACE_56_1_3 = "56-1-3";
    public static final String TRACE_56_1_4 = "56-1-4";
    public static final String TRACE_56_1_5 = "56-1-5";
    public static final String TRACE_56_1_6 = "56-1-6";

    /**
     * 59 ids under four middle parts with two to five ids each.
     */
    public static final String TRACE_59_1_1 = "59-1-1";
    public static final String TRACE_59_1_2 = "59-1-2";
    public static final String TRACE_59_2_1 = "59-2-1";
    public static final String TRACE_59_2_2 = "59-2-2";
    public static final String TRACE_59_2_3 = "59-2-3";
    public static final String TRACE_59_2_4 = "59-2-4";
    public static final String TRACE_59_2_5 = "59-2-5";
    public static final String TRACE_59_3_1 = "59-3-1";
    public static final String TRACE_59_3_2 = "59-3-2";
    public static final String TRACE_59_4_1 = "59-4-1";
    public static final String TRACE_59_4_2 = "59-4-2";
    /**
     * 60 ids; 60-4 has six, numbered 1 to 6.
     */
    public static final String TRACE_60_1_1 = "60-1-1";
    public static final String TRACE_60_2_1 = "60-2-1";
    public static final String TRACE_60_2_2 = "60-2-2";
    public static final String TRACE_60_2_3 = "60-2-3";
    public static final String TRACE_60_3_1 = "60-3-1";
    public static final String TRACE_60_3_2 = "60-3-2";
    public static final String TRACE_60_4_1 = "60-4-1";
    public static final String TRACE_60_4_2 = "60-4-2";
    public static final String TRACE_60_4_3 = "60-4-3";
    public static final String TRACE_60_4_4 = "60-4-4";
    public static final String TRACE_60_4_5 = "60-4-5";
    public static final String TRACE_60_4_6 = "60-4-6";
    /**
     * Six ids under 64-1.
     */
    public static final String TRACE_64_1_1 = "64-1-1";
    public static final String TRACE_64_1_2 = "64-1-2";
    public static final String TRACE_64_1_3 = "64-1-3";
    public static final String TRACE_64_1_4 = "64-1-4";
    public static final String TRACE_64_1_5 = "64-1-5";
    public static final String TRACE_64_1_6 = "64-1-6";
    /**
     * 61 ids: 61-3 has eight, 61-4 has four.
     */
    public static final String TRACE_61_1_1 = "61-1-1";
    public static final String TRACE_61_1_2 = "61-1-2";
    public static final String TRACE_61_2_1 = "61-2-1";
    public static final String TRACE_61_2_2 = "61-2-2";
    public static final String TRACE_61_3_1 = "61-3-1";
    public static final String TRACE_61_3_2 = "61-3-2";
    public static final String TRACE_61_3_3 = "61-3-3";
    public static final String TRACE_61_3_4 = "61-3-4";
    public static final String TRACE_61_3_5 = "61-3-5";
    public static final String TRACE_61_3_6 = "61-3-6";
    public static final String TRACE_61_3_7 = "61-3-7";
    public static final String TRACE_61_3_8 = "61-3-8";
    public static final String TRACE_61_4_1 = "61-4-1";
    public static final String TRACE_61_4_2 = "61-4-2";
    public static final String TRACE_61_4_3 = "61-4-3";
    public static final String TRACE_61_4_4 = "61-4-4";
    /**
     * 62 ids: three middle parts of eight ids each.
     */
    public static final String TRACE_62_1_1 = "62-1-1";
    public static final String TRACE_62_1_2 = "62-1-2";
    public static final String TRACE_62_1_3 = "62-1-3";
    public static final String TRACE_62_1_4 = "62-1-4";
    public static final String TRACE_62_1_5 = "62-1-5";
    public static final String TRACE_62_1_6 = "62-1-6";
    public static final String TRACE_62_1_7 = "62-1-7";

    public static final String TRACE_62_1_8 = "62-1-8";
    public static final String TRACE_62_2_1 = "62-2-1";
    public static final String TRACE_62_2_2 = "62-2-2";
    public static final String TRACE_62_2_3 = "62-2-3";
    public static final String TRACE_62_2_4 = "62-2-4";
    public static final String TRACE_62_2_5 = "62-2-5";
    public static final String TRACE_62_2_6 = "62-2-6";
    public static final String TRACE_62_2_7 = "62-2-7";
    public static final String TRACE_62_2_8 = "62-2-8";
    public static final String TRACE_62_3_1 = "62-3-1";
    public static final String TRACE_62_3_2 = "62-3-2";
    public static final String TRACE_62_3_3 = "62-3-3";
    public static final String TRACE_62_3_4 = "62-3-4";
    public static final String TRACE_62_3_5 = "62-3-5";
    public static final String TRACE_62_3_6 = "62-3-6";
    public static final String TRACE_62_3_7 = "62-3-7";
    public static final String TRACE_62_3_8 = "62-3-8";
    /**
     * Short groups 63, 65 and 69, with two, three and one ids.
     */
    public static final String TRACE_63_1_1 = "63-1-1";
    public static final String TRACE_63_1_2 = "63-1-2";
    public static final String TRACE_65_1_1 = "65-1-1";
    public static final String TRACE_65_1_2 = "65-1-2";
    public static final String TRACE_65_1_3 = "65-1-3";
    public static final String TRACE_69_1_1 = "69-1-1";
    /**
     * Seven ids under 30-9.
     */
    public static final String TRACE_30_9_1 = "30-9-1";
    public static final String TRACE_30_9_2 = "30-9-2";
    public static final String TRACE_30_9_3 = "30-9-3";
    public static final String TRACE_30_9_4 = "30-9-4";
    public static final String TRACE_30_9_5 = "30-9-5";
    public static final String TRACE_30_9_6 = "30-9-6";
    public static final String TRACE_30_9_7 = "30-9-7";
    /**
     * Two ids under 12-55 and one under 12-68.
     */
    public static final String TRACE_12_55_1 = "12-55-1";
    public static final String TRACE_12_55_2 = "12-55-2";
    public static final String TRACE_12_68_1 = "12-68-1";
    /**
     * Six ids under 30-10.
     */
    public static final String TRACE_30_10_1 = "30-10-1";
    public static final String TRACE_30_10_2 = "30-10-2";
    public static final String TRACE_30_10_3 = "30-10-3";
    public static final String TRACE_30_10_4 = "30-10-4";
    public static final String TRACE_30_10_5 = "30-10-5";
    public static final String TRACE_30_10_6 = "30-10-6";
    /**
     * The 30-11 series runs 1 to 10 but is split by the 12-72 ids; its order of declaration does
     * not affect the values.
     */
    public static final String TRACE_30_11_1 = "30-11-1";
    public static final String TRACE_30_11_2 = "30-11-2";
    public static final String TRACE_30_11_3 = "30-11-3";
    public static final String TRACE_30_11_4 = "30-11-4";
    public static final String TRACE_30_11_5 = "30-11-5";
    public static final String TRACE_30_11_6 = "30-11-6";
    public static final String TRACE_12_72_1 = "12-72-1";
    public static final String TRACE_12_72_2 = "12-72-2";
    public static final String TRACE_12_72_3 = "12-72-3";
    /**
     * Continues the 30-11 series after the 12-72 ids.
     */
    public static final String TRACE_30_11_7 = "30-11-7";
    public static final String TRACE_30_11_8 = "30-11-8";
    public static final String TRACE_30_11_9 = "30-11-9";
    public static final String TRACE_30_11_10 = "30-11-10";

    public static final String TRACE_12_71_1 = "12-71-1";
    public static final String TRACE_12_56_1 = "12-56-1";
    public static final String TRACE_70_1_1 = "70-1-1";
    public static final String TRACE_70_1_2 = "70-1-2";
    public static final String TRACE_70_1_3 = "70-1-3";
    public static final String TRACE_70_1_4 = "70-1-4";
    public static final String TRACE_70_1_5 = "70-1-5";
    public static final String TRACE_70_1_6 = "70-1-6";
    public static final String TRACE_70_1_7 = "70-1-7";
    public static final String TRACE_70_1_8 = "70-1-8";
    /**
     * These two ids are not final, so unlike the other ids they are read at run time and any
     * assignment changes the value every later reader sends.
     */
    public static String TRACE_75_1_1 = "75-1-1";
    public static String TRACE_75_1_2 = "75-1-2";
    /**
     * Three ids under 80-1; TRACE_80 is their prefix.
     */
    public static final String TRACE_80_1_1 = "80-1-1";
    public static final String TRACE_80_1_2 = "80-1-2";
    public static final String TRACE_80_1_3 = "80-1-3";
    /**
     * The only 3 id; "3-5-1".startsWith("3") also holds for the 30 to 37 ids.
     */
    public static final String TRACE_3_5_1 = "3-5-1";
    /**
     * Declared 0, 2, 1; the values, not the order, are the codes.
     */
    public static final int GROUP_12_VALUE_0 = 0;
    public static final int GROUP_12_VALUE_2 = 2;
    public static final int GROUP_12_VALUE_1 = 1;
    /**
     * 11, 21 and 31 differ by 10, so value / 10 gives 1, 2 and 3 and value % 10 is 1 for all
     * three.
     */
    public static final int GROUP_13_VALUE_11 = 11;
    public static final int GROUP_13_VALUE_21 = 21;
    public static final int GROUP_13_VALUE_31 = 31;
    /**
     * Three values 1 to 3.
     */
    public static final int GROUP_14_VALUE_1 = 1;
    public static final int GROUP_14_VALUE_2 = 2;
    public static final int GROUP_14_VALUE_3 = 3;
    /**
     * Four snake-style words sharing the prefix "path_"; PATH_BOOK_STORE keeps a capital S, so
     * "path_bookstore" does not match it.
     */
    public static final String PATH_READ = "path_read";
    public static final String PATH_WEB = "path_web";
    public static final String PATH_BOOK_STORE = "path_bookStore";
    public static final String PATH_BOOKSHELF = "path_bookshelf";
    public static final String DEEP_LINK_SCHEME = "evveza://";
    public static final String DEEP_LINK_BOOK_STORE_CHANNEL = "evveza://bookStore/chan";
    /**
     * Parsed as a URI its host is "bookStore"; the path part is covered under BOOK_DETAIL_PATH
     * above.
     */
    public static final String DEEP_LINK_BOOK_DETAIL = "evveza://bookStore/bookDetail";
    public static final String DEEP_LINK_BOOK_READ = "evveza://bookStore/bookRead";
    public static final String DEEP_LINK_BOOK_STORE_SECTION = "evveza://bookStore/section";
    public static final String DEEP_LINK_BOOK_STORE_SEARCH = "evveza://bookStore/search";
    /**
     * Host "bookStore", path "/rank/withBookList"; DEEP_LINK_RANK_V4 uses host "rank" instead, so
     * the two don't share a host.
     */
    public static final String DEEP_LINK_RANK_WITH_BOOK_LIST = "evveza://bookStore/rank/withBookList";
    /**
     * Path "/classify" also appears under hosts tabV2, tabV3 and bookStore, so the path alone does
     * not identify this link; DEEP_LINK_CLASSIFY_SECOND instead has host "classify" and path
     * "/second".
     */
    public static final String DEEP_LINK_TAB_CLASSIFY = "evveza://tab/classify";
    /**
     * Host "bookStore" with a three-segment path "/v4/section/bannerList".
     */
    public static final String DEEP_LINK_V4_SECTION_BANNER_LIST = "evveza://bookStore/v4/section/bannerList";
    public static final String DEEP_LINK_SECTION_SET = "evveza://bookStore/secSet";
    public static final String DEEP_LINK_CLASSIFY_SECOND = "evveza://classify/second";
    public static final String DEEP_LINK_SINGLE_CHANNEL = "evveza://bookStore/single/chan";
    public static final String DEEP_LINK_TAB = "evveza://tab";
    public static final String DEEP_LINK_TAB_BOOKSHELF = "evveza://tab/bookShelf";
    public static final String DEEP_LINK_TAB_BOOK_STORE = "evveza://tab/bookStore";
    public static final String DEEP_LINK_TAB_BOOK_CLASSIFY = "evveza://tab/bookClassify";
    public static final String DEEP_LINK_TAB_BOOK_WELFARE = "evveza://tab/bookWelfare";
    public static final String DEEP_LINK_TAB_USER_CENTER = "evveza://tab/ucenter";
    /**
     * Host "bookStore", path "/v4/chanList"; it does not start with DEEP_LINK_BOOK_STORE_CHANNEL,
     * whose text ends in "/chan".
     */
    public static final String DEEP_LINK_V4_CHANNEL_LIST = "evveza://bookStore/v4/chanList";
    /**
     * Host "msg", path "/list".
     */
    public static final String DEEP_LINK_MESSAGE_LIST = "evveza://msg/list";
    public static final String DEEP_LINK_RECHARGE = "evveza://recharge";
    public static final String DEEP_LINK_FEED_DETAIL = "evveza://feed/detail";
    /**
     * The tabV2 links reuse the tab link paths under host "tabV2"; "/bookShelf" parses the same
     * from both, so only the host tells them apart.
     */
    public static final String DEEP_LINK_TAB_V2_BOOKSHELF = "evveza://tabV2/bookShelf";

    public static final String DEEP_LINK_TAB_V2_BOOK_STORE = "evveza://tabV2/bookStore";
    public static final String DEEP_LINK_TAB_V2_BOOK_WELFARE = "evveza://tabV2/bookWelfare";
    public static final String DEEP_LINK_TAB_V2_BOOK_CLASSIFY = "evveza://tabV2/bookClassify";
    public static final String DEEP_LINK_TAB_V2_USER_CENTER = "evveza://tabV2/ucenter";
    /**
     * Starts with DEEP_LINK_TAB_V2_BOOK_STORE, and its text after "tabV2/" equals
     * DEEP_LINK_SINGLE_CHANNEL's text after the scheme, so prefix matching picks up the store link
     * first unless the longer one is checked before it.
     */
    public static final String DEEP_LINK_TAB_V2_SINGLE_CHANNEL = "evveza://tabV2/bookStore/single/chan";
    public static final String DEEP_LINK_TAB_V2_CLASSIFY = "evveza://tabV2/classify";
    /**
     * Host "tabV3"; like DEEP_LINK_TAB it is matched by startsWith(DEEP_LINK_TAB), since "tabV3"
     * begins with "tab".
     */
    public static final String DEEP_LINK_TAB_V3_CLASSIFY = "evveza://tabV3/classify";
    public static final String DEEP_LINK_TAB_V3_RANK = "evveza://tabV3/rank";
    /**
     * Host "tabV4", path "/rank/index/v4"; DEEP_LINK_RANK_V4 ends with the same "rank/index/v4"
     * text but has host "rank" and path "/index/v4".
     */
    public static final String DEEP_LINK_TAB_V4_RANK = "evveza://tabV4/rank/index/v4";
    public static final String DEEP_LINK_BOOK_STORE_CLASSIFY = "evveza://bookStore/classify";
    public static final String DEEP_LINK_RANK_V4 = "evveza://rank/index/v4";
    public static final String DEEP_LINK_BOOK_STORE_WELFARE = "evveza://bookStore/bookWelfare";
    /**
     * Path "/bookWelfare" is shared by four links (hosts tab, tabV2, bookStore and login), so the
     * host decides which one was opened.
     */
    public static final String DEEP_LINK_LOGIN_WELFARE = "evveza://login/bookWelfare";
    /**
     * The value already carries a query with two parameters, each set to 1; further parameters
     * must be appended with '&', because a second '?' would just become part of the last value,
     * giving "1?x=...".
     */
    public static final String WELFARE_PAGE_URL = "https://h5.reader.example/benefit?YYFullScreen=1&autoCash7SignIn=1";
    /**
     * Three boolean fields with no initializer, so each starts false; they are not volatile, so a
     * write on one thread is only guaranteed visible on another through some other
     * synchronization.
     */
    public static boolean STATE_FLAG_1;
    public static boolean STATE_FLAG_2;
    public static boolean STATE_FLAG_3;
    /**
     * A group with the single value 1.
     */
    public static final int GROUP_15_VALUE_1 = 1;
    /**
     * Six contiguous values 0 to 5, the same set as GROUP_8.
     */
    public static final int GROUP_16_VALUE_0 = 0;
    public static final int GROUP_16_VALUE_1 = 1;
    public static final int GROUP_16_VALUE_2 = 2;
    public static final int GROUP_16_VALUE_3 = 3;
    public static final int GROUP_16_VALUE_4 = 4;
    public static final int GROUP_16_VALUE_5 = 5;
    /**
     * Two-value groups; GROUP_18 adds 3.
     */
    public static final int GROUP_17_VALUE_1 = 1;
    public static final int GROUP_17_VALUE_2 = 2;
    public static final int GROUP_18_VALUE_1 = 1;
    public static final int GROUP_18_VALUE_2 = 2;
    public static final int GROUP_18_VALUE_3 = 3;
    /**
     * 10,800,000 ms is 3 × 3,600,000, i.e. three times ONE_HOUR_MILLIS or sixty times
     * THREE_MINUTES_MILLIS.
     */
    public static final long THREE_HOURS_MILLIS = 10800000L;
    /**
     * 43,200,000 ms equals 12 × ONE_HOUR_MILLIS or 4 × THREE_HOURS_MILLIS.
     */
    public static final long TWELVE_HOURS_MILLIS = 43200000L;
    /**
     * 86,400,000 ms equals 24 × ONE_HOUR_MILLIS and also SECONDS_PER_DAY × 1000.
     */
    public static final long ONE_DAY_MILLIS = 86400000L;
    /**
     * An int: SECONDS_PER_DAY * 1000 gives 86,400,000 and fits, but SECONDS_PER_DAY * 1000 * 25 is
     * 2,160,000,000, above Integer.MAX_VALUE 2,147,483,647, and wraps to -2,134,967,296; use
     * ONE_DAY_MILLIS or a long factor for such products.
     */
    public static final int SECONDS_PER_DAY = 86400;
    /**
     * Longs like the other delays; DELAY_1500_MILLIS equals DELAY_1000_MILLIS + DELAY_500_MILLIS.
     */
    public static final long DELAY_50_MILLIS = 50L;
    public static final long DELAY_400_MILLIS = 400L;
    public static final long DELAY_1500_MILLIS = 1500L;
    /**
     * Three values 1 to 3.
     */
    public static final int GROUP_19_VALUE_1 = 1;
    public static final int GROUP_19_VALUE_2 = 2;
    public static final int GROUP_19_VALUE_3 = 3;
    /**
     * Seven contiguous values 1 to 7; subtracting 1 maps them onto indexes 0 to 6.
     */
    public static final int GROUP_20_VALUE_1 = 1;
    public static final int GROUP_20_VALUE_2 = 2;
    public static final int GROUP_20_VALUE_3 = 3;
    public static final int GROUP_20_VALUE_4 = 4;
    public static final int GROUP_20_VALUE_5 = 5;
    public static final int GROUP_20_VALUE_6 = 6;
    public static final int GROUP_20_VALUE_7 = 7;
    /**
     * Several small groups from here reuse 0, 1 and 2; stored as ints they are indistinguishable
     * across groups.
     */
    public static final int GROUP_21_VALUE_0 = 0;
    public static final int GROUP_21_VALUE_1 = 1;
    public static final int GROUP_21_VALUE_2 = 2;
    public static final int GROUP_22_VALUE_1 = 1;
    public static final int GROUP_23_VALUE_0 = 0;
    public static final int GROUP_23_VALUE_1 = 1;

    public static final int GROUP_24_VALUE_1 = 1;
    public static final int GROUP_24_VALUE_2 = 2;
    public static final int GROUP_25_VALUE_1 = 1;
    public static final int GROUP_26_VALUE_0 = 0;
    public static final int GROUP_27_VALUE_0 = 0;
    public static final int GROUP_27_VALUE_1 = 1;
    public static final int GROUP_27_VALUE_2 = 2;
    public static final int GROUP_28_VALUE_1 = 1;
    public static final int GROUP_28_VALUE_2 = 2;
    /**
     * The only negative code in the class, so a check such as value > 0 excludes it while
     * admitting all other group values above zero.
     */
    public static final int GROUP_29_VALUE_MINUS_1 = -1;
    /**
     * Single lowercase letters; comparisons are case-sensitive, so "T".equals(LETTER_T) is false.
     */
    public static final String LETTER_T = "t";
    public static final String LETTER_S = "s";
    public static final String LETTER_P = "p";
    public static final int GROUP_30_VALUE_1 = 1;
    public static final int GROUP_30_VALUE_2 = 2;
    public static final int GROUP_30_VALUE_3 = 3;
    public static final int GROUP_31_VALUE_1 = 1;
    public static final int GROUP_31_VALUE_2 = 2;
    public static final int GROUP_32_VALUE_1 = 1;
    /**
     * Values 0 and 2 with no 1 in this group.
     */
    public static final int GROUP_33_VALUE_0 = 0;
    public static final int GROUP_33_VALUE_2 = 2;
    public static final int GROUP_34_VALUE_1 = 1;
    public static final int GROUP_35_VALUE_1 = 1;
    public static final int GROUP_35_VALUE_2 = 2;
    /**
     * The 10000 member sits far above its group's 1 and 2, so it cannot index a small array
     * alongside them.
     */
    public static final int GROUP_35_VALUE_10000 = 10000;
    public static final int GROUP_36_VALUE_0 = 0;
    public static final int GROUP_36_VALUE_1 = 1;
    public static final int GROUP_37_VALUE_0 = 0;
    public static final int GROUP_37_VALUE_1 = 1;
    public static final int GROUP_38_VALUE_1 = 1;
    public static final int GROUP_38_VALUE_2 = 2;
    public static final int GROUP_39_VALUE_1 = 1;
    public static final int GROUP_39_VALUE_2 = 2;
    public static final int GROUP_40_VALUE_1 = 1;
    public static final int GROUP_40_VALUE_2 = 2;
    public static final int GROUP_40_VALUE_3 = 3;
    public static final int GROUP_40_VALUE_4 = 4;
    public static final int GROUP_41_VALUE_0 = 0;
    public static final int GROUP_41_VALUE_1 = 1;
    public static final int GROUP_41_VALUE_2 = 2;
    public static final int GROUP_42_VALUE_1 = 1;
    public static final int GROUP_42_VALUE_2 = 2;
    public static final int GROUP_42_VALUE_3 = 3;
    public static final int GROUP_43_VALUE_1 = 1;
    public static final int GROUP_43_VALUE_2 = 2;
    public static final int GROUP_44_VALUE_1 = 1;
    public static final int GROUP_45_VALUE_1 = 1;
    public static final int GROUP_45_VALUE_2 = 2;
    public static final int GROUP_45_VALUE_3 = 3;
    /**
     * Values 1 and 3 with no 2 in this group.
     */
    public static final int GROUP_46_VALUE_1 = 1;
    public static final int GROUP_46_VALUE_3 = 3;
    public static final int GROUP_47_VALUE_1 = 1;

    public static final int GROUP_47_VALUE_2 = 2;
    /**
     * Contains a dot, which String.split and replaceAll read as a regex wildcard; use
     * Pattern.quote or plain String methods when matching this text.
     */
    public static final String SCREEN_CLICK_RECORD = "screen_click.record";
    public static final int GROUP_48_VALUE_0 = 0;
    public static final int GROUP_48_VALUE_1 = 1;
    public static final int GROUP_48_VALUE_2 = 2;
    /**
     * Seven ids under 12-41, declared after the numeric groups.
     */
    public static final String TRACE_12_41_1 = "12-41-1";
    public static final String TRACE_12_41_2 = "12-41-2";
    public static final String TRACE_12_41_3 = "12-41-3";
    public static final String TRACE_12_41_4 = "12-41-4";
    public static final String TRACE_12_41_5 = "12-41-5";
    public static final String TRACE_12_41_6 = "12-41-6";
    public static final String TRACE_12_41_7 = "12-41-7";
    public static final int GROUP_49_VALUE_1 = 1;
    public static final int GROUP_49_VALUE_2 = 2;
    public static final int GROUP_49_VALUE_3 = 3;
    public static final int GROUP_49_VALUE_4 = 4;
    /**
     * Four camelCase or lowercase words; each is matched exactly.
     */
    public static final String SDK = "sdk";
    public static final String USER_INFO = "userInfo";
    public static final String SYSTEM = "system";
    public static final String CHILD_RULES = "childRules";
    public static final String GENDER_MALE = "\u7537";
    public static final String GENDER_FEMALE = "\u5973";
    public static final String GENDER_UNKNOWN = "\u672a\u77e5";
    public static final int GROUP_50_VALUE_1 = 1;
    public static final int GROUP_50_VALUE_2 = 2;
    public static final int GROUP_50_VALUE_3 = 3;
    /**
     * 60,000,000 fits in an int, but 36 times it is 2,160,000,000, past Integer.MAX_VALUE, so
     * widen to long before scaling it by such factors.
     */
    public static final int GROUP_50_VALUE_60000000 = 60000000;
    /**
     * Snake_case key with the prefix "key_main_"; reader and writer must share this constant.
     */
    public static final String KEY_MAIN_JUMP_READ_LOCAL_BOOK = "key_main_jump_read_local_book";
    /**
     * Values 1, 2 and 4 to 7, with no member equal to 3.
     */
    public static final int GROUP_51_VALUE_1 = 1;
    public static final int GROUP_51_VALUE_2 = 2;
    public static final int GROUP_51_VALUE_4 = 4;
    public static final int GROUP_51_VALUE_5 = 5;
    public static final int GROUP_51_VALUE_6 = 6;
    public static final int GROUP_51_VALUE_7 = 7;
    public static final int GROUP_52_VALUE_1 = 1;
    public static final int GROUP_52_VALUE_2 = 2;
    /**
     * The text ends "recom", shorter than the field name; a literal spelled from the name is a
     * different string.
     */
    public static final String BOOK_STORE_RECOMMEND = "book_store_recom";
    public static final int GROUP_53_VALUE_3 = 3;
    /**
     * Snake_case tag text, distinct from every other value here.
     */
    public static final String RECYCLED_TAG = "recycled_tag";
    /**
     * Three values 0 to 2.
     */
    public static final int GROUP_54_VALUE_0 = 0;
    public static final int GROUP_54_VALUE_1 = 1;
    public static final int GROUP_54_VALUE_2 = 2;
    /**
     * Two ids under 80-10; as text "80-10-1" sorts before "80-2-5".
     */
    public static final String TRACE_80_10_1 = "80-10-1";
    public static final String TRACE_80_10_2 = "80-10-2";

    /**
     * Exact package names. "com.evveza.adreaderwp".startsWith(PACKAGE_ADREADER) is true, so
     * telling these apart needs equals, not a prefix test.
     */
    public static final String PACKAGE_ADREADER = "com.evveza.adreader";
    /**
     * 180,000 ms is 3 × 60 × 1000.
     */
    public static final long THREE_MINUTES_MILLIS = 180000L;
    /**
     * 3,600,000 ms is 20 × THREE_MINUTES_MILLIS; THREE_HOURS_MILLIS is three of these.
     */
    public static final long ONE_HOUR_MILLIS = 3600000L;
    /**
     * Not final, so readers get its current value at run time and any assignment is seen by all
     * later readers in the process.
     */
    public static String RUNTIME_VALUE = "";
    /**
     * Six of the package ids begin with "com.evveza."; PACKAGE_MFXSDQCPA and PACKAGE_ALT_ADREADER
     * do not, so that prefix does not cover the whole list.
     */
    public static final String PACKAGE_JISU = "com.evveza.jisu";
    public static final String PACKAGE_ADREADER_WP = "com.evveza.adreaderwp";
    public static final String PACKAGE_FAST = "com.evveza.fast";
    public static final String PACKAGE_MFXS = "com.evveza.mfxs";
    public static final String PACKAGE_MFDS = "com.evveza.mfds";
    /**
     * Differs from PACKAGE_MFXS in prefix, yet both contain "mfxs", so contains("mfxs") matches
     * two packages; use equals.
     */
    public static final String PACKAGE_MFXSDQCPA = "com.yymfxsdqcpa";
    /**
     * Ends with ".adreader" like PACKAGE_ADREADER, so an endsWith(".adreader") test matches both.
     */
    public static final String PACKAGE_ALT_ADREADER = "com.miaozhua.adreader";
    /**
     * Scene words; SCENE_BOOK_DETAIL and SCENE_VIDEO share their text with BOOK_DETAIL and
     * MEDIA_VIDEO.
     */
    public static final String SCENE_OPEN_SCREEN = "openScreen";
    public static final String SCENE_ALL = "all";
    public static final String SCENE_BOOK_DETAIL = "bookDetail";
    public static final String SCENE_BOOK_READ = "bookRead";
    public static final String SCENE_LISTEN = "listen";
    public static final String SCENE_SEARCH = "search";
    /**
     * Five tab words differing only in the final digit; "tab1".startsWith("tab") holds for all
     * five.
     */
    public static final String SCENE_TAB1 = "tab1";
    public static final String SCENE_TAB2 = "tab2";
    public static final String SCENE_TAB3 = "tab3";
    public static final String SCENE_TAB4 = "tab4";
    public static final String SCENE_TAB5 = "tab5";
    /**
     * A compile-time false constant: javac drops the body of if (ReaderConstants.DEFAULT_FLAG),
     * and flipping it takes effect only in classes rebuilt afterwards.
     */
    public static final boolean DEFAULT_FLAG = false;
    /**
     * An exact package id of another app, matched by equals like the ids above.
     */
    public static final String FACEBOOK_PACKAGE = "com.facebook.katana";
    /**
     * These ints are not final: they are read at run time, can be reassigned anywhere, and carry
     * no volatile, so cross-thread updates need other synchronization to be seen.
     */
    public static int GROUP_55_VALUE_60 = 60;
    public static int GROUP_56_VALUE_1 = 1;
    public static int GROUP_56_VALUE_2 = 2;
    public static int GROUP_56_VALUE_3 = 3;
    /**
     * 265 appears in both GROUP_57 and GROUP_58, and since each field is mutable the two can drift
     * apart once either is reassigned.
     */
    public static int GROUP_57_VALUE_265 = 265;
    public static int GROUP_58_VALUE_180 = 180;
    public static int GROUP_58_VALUE_265 = 265;
    /**
     * Same text as MEDIA_VIDEO, so a value of "video" cannot tell which of the two was meant.
     */
    public static final String SCENE_VIDEO = "video";
}
