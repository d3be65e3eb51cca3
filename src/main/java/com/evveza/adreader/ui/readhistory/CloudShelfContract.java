/*
 * Declares the view and presenter pair for the paged cloud shelf. The presenter loads pages,
 * deletes entries and lets go of its view on release. The view receives each page with its refresh
 * and end flags, load failures, and delete success.
 */
package com.evveza.adreader.ui.readhistory;

import android.content.Context;

import com.evveza.adreader.bean.cloudyShelf.QueryCloudyShelfBean;

import java.util.List;

public interface CloudShelfContract {

    interface CloudShelfView {
        void onLoadSuccess(List<QueryCloudyShelfBean.ListBean> list, boolean isRefresh, boolean isEnd);
        void onLoadFailed(int code, String message, boolean isRefresh);
        void onDeleteSuccess();
    }
    
    interface CloudShelfPresenter {
        void loadCloudShelf(Context context, int pageSize, boolean isRefresh);
        void deleteCloudShelf(Context context, String ids);
        void release();
    }
}
