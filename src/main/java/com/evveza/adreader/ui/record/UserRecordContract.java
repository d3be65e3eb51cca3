/*
 * Pairs the user-record list view with its presenter: the presenter fetches record pages and
 * reports back through showRecords or showError.
 */
package com.evveza.adreader.ui.record;

import com.evveza.common.base.BaseContractView;

import java.util.List;

import records.RecordItem;

public interface UserRecordContract {
    interface UserRecordView extends BaseContractView<UserRecordPresenter> {
        /**
         * UserRecordPresenterImpl passes isFirst when the fetched page was page one, and isLast
         * when fewer items than a full page arrived.
         */
        void showRecords(List<? extends RecordItem> records, boolean isFirst, boolean isLast);

        void showError(int code, String errMsg, int requestRecordType, boolean isFirstPage);
    }

    interface UserRecordPresenter {
        void reloadRecords(int recordType);

        void loadBookRecords(String bookId);

        void loadMoreRecords(int recordType);

        void reloadBookRecords(String bookId);

        void cancel();
    }
}
