/*
 * Gson type token for a list of SectionBook, letting the listener decode a generic list despite
 * erasure.
 */
package com.evveza.adreader.ui.main.bookshelf;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import module.SectionBook;

class BookListType extends TypeToken<List<SectionBook>> {
    final BookListListener listener;

    BookListType(BookListListener listener) {
        super();
        this.listener = listener;
    }
}
