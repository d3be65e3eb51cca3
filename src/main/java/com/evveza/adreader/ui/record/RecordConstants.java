/*
 * Keys for passing record-screen arguments in a Bundle, the five record type codes, and two
 * sentinel book-id strings.
 */
package com.evveza.adreader.ui.record;

public interface RecordConstants {
    String KEY_TYPE = "key_type";
    String KEY_BOOK_NAME = "key_book_name";
    String KEY_BOOK_ID = "key_book_id";
    String KEY_BOOK_STATE = "key_book_state";
    int RECORD_TYPE_0 = 0;
    int RECORD_TYPE_1 = 1;
    int RECORD_TYPE_2 = 2;
    int RECORD_TYPE_3 = 3;
    int RECORD_TYPE_4 = 4;
    String UNSET_ID = "-1";
    String INVALID_ID = "-2";
}
