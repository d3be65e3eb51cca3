/*
 * Subclasses Gson's TypeToken so the generic type List<BookState> survives erasure and a JSON
 * array can be parsed into BookState objects.
 */
package com.evveza.adreader.ui.readhistory.fragment;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.bean.shelf.BookState;

import java.util.List;

class BookStateListTypeAlt extends TypeToken<List<BookState>> {

    private final DeleteListenerAlt listener;

    BookStateListTypeAlt(DeleteListenerAlt listener) {
        this.listener = listener;
    }
}
