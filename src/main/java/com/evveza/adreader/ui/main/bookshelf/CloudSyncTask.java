/*
 * Dialog task that carries the queried cloud shelf data. When the dialog manager grants its level,
 * it shows the pull-cloud-books dialog on the fragment's activity with a listener that reads this
 * task's data.
 */
package com.evveza.adreader.ui.main.bookshelf;

import com.evveza.adreader.bean.cloudyShelf.QueryCloudyShelfBean;
import com.evveza.adreader.view.dlg.PullCloudyBooksDialog;
import com.evveza.common.ui.manager.dialog.DialogDataTask;

class CloudSyncTask extends DialogDataTask<QueryCloudyShelfBean> {
    final BookShelfFragment fragment;

    CloudSyncTask(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLevelSuccess() {
        PullCloudyBooksDialog.show(fragment.getActivity(), new CloudSyncDialogListener(this));
    }

    @Override
    public int getLevel() {
        return 16;
    }
}
