/*
 * Turns the section-info reply into render rows for the view: one header row, one row per book in
 * the first batch, and a trailing row when no further book ids remain. The task's forceRefresh
 * flag is passed through to both showSection and showSectionInfoError, and decoding uses the
 * SectionConfig type token.
 */
package com.evveza.adreader.ui.main.bookshelf;

import android.text.TextUtils;

import com.evveza.adreader.util.Util;
import com.evveza.adreader.viewHolder.bookShelf.BookShelfRenderObject;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import module.SectionBook;
import module.SectionConfig;

class SectionInfoListener implements ApiListener {
    final SectionInfoTask task;

    SectionInfoListener(SectionInfoTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(int code, String msg) {
        if (task.presenter.view != null) {
            task.presenter.view.showSectionInfoError(code, msg, task.forceRefresh);
        }
    }

    @Override
    public void onResponse(ApiResponse response) {
        if (response.getCode() == 0) {
            if (task.presenter.view != null) {
                // A code 0 reply whose data does not decode gives null here and goes down the
                // error path with the reply's code and message.
                SectionConfig sectionConfig = (SectionConfig) Util.toBeanViaJsonType(response.getData(), new SectionInfoType(this).
                        getType());
                if (sectionConfig == null) {
                    task.presenter.view.showSectionInfoError(response.getCode(), response.getMsg(), task.forceRefresh);
                    return;
                }

                List<BookShelfRenderObject> data = new ArrayList<>();

                BookShelfRenderObject sectionHeader = new BookShelfRenderObject();
                sectionHeader.sectionHeaderUrl = sectionConfig.displayNameImgUrl;
                sectionHeader.sectionTitle = sectionConfig.displayName;
                sectionHeader.sectionId = sectionConfig.moduleId;
                sectionHeader.sectionJumpTitle = sectionConfig.rightSideText;
                sectionHeader.sectionJumpUrl = sectionConfig.rightSideJumpUrl;
                // The header type depends only on the image URL: a null or empty URL chooses the
                // text header 11, and anything else the image header 10.
                if (TextUtils.isEmpty(sectionConfig.displayNameImgUrl)) {
                    // section header without image
                    sectionHeader.renderType = 11;
                } else {
                    // section header with image
                    sectionHeader.renderType = 10;
                }
                // The module id doubles as the rank id for the header and for every row built
                // below.
                sectionHeader.rankId = sectionConfig.moduleId;
                data.add(sectionHeader);

                // Numbering starts at 1 for the first book, so with four books the rows get 1 to 4
                // and bookIndex 4 goes to the view. This matches how BookListListener continues
                // from its start index.
                int bookIndex = 0;
                for (SectionBook book : sectionConfig.bookList) {
                    BookShelfRenderObject bookInfo = new BookShelfRenderObject();
                    bookInfo.bookIndex = ++bookIndex;
                    bookInfo.bookBean = book;
                    bookInfo.rankId = sectionConfig.moduleId;
                    // section book item
                    bookInfo.renderType = 12;
                    data.add(bookInfo);
                }

                // An empty bookIdList adds the end row; a non-empty one is passed to showSection
                // as it is.
                if (sectionConfig.bookIdList.size() <= 0) {
                    BookShelfRenderObject read = new BookShelfRenderObject();
                    // item shown when no more book ids remain
                    read.renderType = 14;
                    read.rankId = sectionConfig.moduleId;
                    data.add(read);
                }

                if (task.presenter.view != null) {
                    task.presenter.view.showSection(data, sectionConfig.bookIdList,
                            task.forceRefresh, bookIndex, sectionConfig.moduleId);
                }
            }
        } else {
            if (task.presenter.view != null) {
                task.presenter.view.showSectionInfoError(response.getCode(), response.getMsg(), task.forceRefresh);
            }
        }
    }
}
