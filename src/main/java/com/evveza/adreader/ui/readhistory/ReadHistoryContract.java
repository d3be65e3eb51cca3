/*
 * Declares the callbacks between the reading-history screen and its pages. ReadHistoryView is what
 * a page can ask of the hosting screen: toasts, right text, title, swiping, manage mode, checked
 * state and login. The two action interfaces cover opening, removing and selecting history rows,
 * and selecting cloud-shelf rows or condition items.
 */
package com.evveza.adreader.ui.readhistory;

import com.evveza.adreader.bean.bookVault.BookVaultConditionSearchDataBean;
import com.evveza.adreader.bean.cloudyShelf.QueryCloudyShelfBean;
import com.evveza.data.database.model.BookReadHistoryItem;

public interface ReadHistoryContract {

    interface ReadHistoryView{
        void showToastMessage(String title);
        void updateRightText(String title);
        boolean isManaging();
        void setScrollable(boolean enable);
        void updateTitle(String title);
        void onManageModeChanged(boolean managing);
        /**
         * In ReadHistoryActivity, position is the pager page, and the stored value decides whether
         * the right action is shown.
         */
        void onItemCheckedChanged(int position, boolean isChecked);
        void userLoginEvent(String content);
    }

    interface HistoryItemActions {
        void onItemOpened(BookReadHistoryItem item);
        void onItemRemoved(BookReadHistoryItem item);
        void onItemSelected(BookReadHistoryItem item);
        boolean isItemSelected(BookReadHistoryItem item);
        void onItemDeselected(BookReadHistoryItem item);
        void clearSelection();
    }

    interface CloudShelfActions {
        void onConditionClick(BookVaultConditionSearchDataBean item);
        void onConditionShow(BookVaultConditionSearchDataBean item);
        void onCloudItemSelected(QueryCloudyShelfBean.ListBean item);
        void onCloudItemDeselected(QueryCloudyShelfBean.ListBean item);
        boolean isCloudItemChecked(QueryCloudyShelfBean.ListBean item);
        void clearCloudSelection();
    }

}
