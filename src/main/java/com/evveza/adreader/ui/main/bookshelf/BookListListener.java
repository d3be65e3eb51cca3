/*
 * Turns the server reply to a section book-list request into render rows and hands them to the
 * view held by the task's presenter. The task supplies the start index, rank id and footer flag.
 * Gson decodes the data through the list type token, and every failure path ends in
 * showBookListError.
 */
package com.evveza.adreader.ui.main.bookshelf;

import com.evveza.adreader.util.Util;
import com.evveza.adreader.viewHolder.bookShelf.BookShelfRenderObject;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import module.SectionBook;

class BookListListener implements ApiListener {
    final BookListTask task;

    BookListListener(BookListTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(int code, String msg) {
        if (task.presenter.view != null) {
            task.presenter.view.showBookListError(code, msg);
        }
    }

    @Override
    public void onResponse(ApiResponse response) {
        if (response.getCode() == 0) {
            if (task.presenter.view != null) {
                // Decoding goes through the type token so the generic element type SectionBook
                // survives erasure, and the unchecked cast relies on that.
                List<SectionBook> sectionBook = (List<SectionBook>) Util.toBeanViaJsonType(response.getData(), new BookListType(this).
                        getType());
                if (sectionBook != null && sectionBook.size() > 0) {
                    List<BookShelfRenderObject> data = new ArrayList<>();
                    // Numbering continues from the task's start index and is pre-incremented: with
                    // startIndex 5 and three books the rows get 6, 7 and 8, and 8 is passed on as
                    // bookIndex.
                    int bookIndex = task.startIndex;
                    for (SectionBook book : sectionBook) {
                        BookShelfRenderObject bookInfo = new BookShelfRenderObject();
                        bookInfo.bookIndex = ++bookIndex;
                        bookInfo.bookBean = book;
                        // section book item
                        bookInfo.renderType = 12;
                        bookInfo.rankId = task.rankId;
                        data.add(bookInfo);
                    }

                    // The footer row, render type 14, carries no book and always comes after all
                    // book rows.
                    if (task.hasFooter) {
                        BookShelfRenderObject footer = new BookShelfRenderObject();
                        footer.renderType = 14;
                        footer.rankId = task.rankId;
                        data.add(footer);
                    }

                    if (task.presenter.view != null) {
                        task.presenter.view.showBookList(data, task.hasFooter, bookIndex);
                    }
                } else {
                    // A code 0 reply whose list is null or empty is reported as an error with the
                    // reply's own code and message.
                    task.presenter.view.showBookListError(response.getCode(), response.getMsg());
                }
            }
        } else {
            if (task.presenter.view != null) {
                task.presenter.view.showBookListError(response.getCode(), response.getMsg());
            }
        }
    }
}
