/*
 * String ids in dash-separated three-part form, plus two action names, a book-reading URI and
 * reader keys. The numbers in the TRACK_ID_ names do not follow the order of their values, so look
 * up a constant by its value, not by its position.
 */
package app.constant;

/**
 * 埋点常量接口
 */
public interface TrackConstants {

    /**
     * Ids share leading groups; for example 12-27-1 through 12-27-5 sit in order in TRACK_ID_04 to
     * TRACK_ID_08.
     */
    String TRACK_ID_01 = "12-66-1";
    String TRACK_ID_02 = "77-2-1";
    String TRACK_ID_03 = "66-3-1";
    String TRACK_ID_04 = "12-27-1";
    String TRACK_ID_05 = "12-27-2";
    String TRACK_ID_06 = "12-27-3";
    String TRACK_ID_07 = "12-27-4";
    String TRACK_ID_08 = "12-27-5";
    String TRACK_ID_09 = "12-23-3";
    String TRACK_ID_10 = "46-1-1";
    String TRACK_ID_11 = "12-3-19";
    String TRACK_ID_12 = "12-3-20";
    String TRACK_ID_13 = "12-3-21";
    String TRACK_ID_14 = "46-2-1";
    String TRACK_ID_15 = "46-1-2";
    String TRACK_ID_16 = "4-2-1";

    String SHOW_ACTION = "show";
    String CLICK_ACTION = "click";


    /**
     * The 12-28 group is not in value order: TRACK_ID_22 holds 12-28-7 while TRACK_ID_19 holds
     * 12-28-8.
     */
    String TRACK_ID_17 = "12-28-5";
    String TRACK_ID_18 = "12-28-6";
    String TRACK_ID_19 = "12-28-8";
    String TRACK_ID_20 = "12-28-9";
    String TRACK_ID_21 = "12-28-10";
    String TRACK_ID_22 = "12-28-7";

    /**
     * Parsed as a URI, this has the scheme bookapp, the host bookStore and the path /bookRead.
     */
    String BOOK_READ_URI = "bookapp://bookStore/bookRead";
    String READER_SCREEN_KEY = "reader_screen";
    String READER_OPEN_KEY = "reader_open";
    String READER_BANNER_KEY = "reader_banner";
    String READER_CHAPTER_KEY = "reader_chapter";

    /**
     * The 12-3 ids are spread over TRACK_ID_11 to 13, TRACK_ID_23 to 34 and TRACK_ID_39 to 44, so
     * the constant number gives no hint of the last group.
     */
    String TRACK_ID_23 = "12-3-1";

    String TRACK_ID_24 = "12-3-2";

    String TRACK_ID_25 = "12-3-3";

    String TRACK_ID_26 = "12-3-4";

    String TRACK_ID_27 = "12-3-13";

    String TRACK_ID_28 = "12-3-5";

    String TRACK_ID_29 = "12-3-6";

    String TRACK_ID_30 = "12-3-7";

    String TRACK_ID_31 = "12-3-8";

    String TRACK_ID_32= "12-3-14";

    String TRACK_ID_33= "12-3-17";

    String TRACK_ID_34= "12-3-18";

    String TRACK_ID_35= "12-23-4";

    String TRACK_ID_36= "12-23-8";

    String TRACK_ID_37= "12-23-6";

    String TRACK_ID_38 = "12-16-1";

    String TRACK_ID_39 = "12-3-15";

    String TRACK_ID_40 = "12-3-16";

    String TRACK_ID_41 = "12-3-22";

    String TRACK_ID_42 = "12-3-23";

    String TRACK_ID_43 = "12-3-24";

    String TRACK_ID_44 = "12-3-25";

    String TRACK_ID_45 = "30-3-1";
    String TRACK_ID_46 = "30-3-2";
    String TRACK_ID_47 = "30-3-3";

    String TRACK_ID_48 = "66-1-1";
    String TRACK_ID_49 = "66-1-2";

    String TRACK_ID_50 = "12-52-1";

    String TRACK_ID_51 = "12-62-1";

    String TRACK_ID_52 = "12-62-2";

    String TRACK_ID_53 = "12-62-3";

    String TRACK_ID_54 = "12-62-4";
}
