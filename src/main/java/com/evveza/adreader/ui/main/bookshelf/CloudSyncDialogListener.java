/*
 * Handles the answer to the pull-cloud-books dialog. Cancel only reports the current shelf, while
 * jump unlocks all books, deletes local records, saves the task's cloud data and then calls
 * stopSpeechIfEmpty, in that order.
 */
package com.evveza.adreader.ui.main.bookshelf;

import com.evveza.adreader.view.dlg.PullCloudyBooksDialog;

class CloudSyncDialogListener implements PullCloudyBooksDialog.PullCloudyBooksListener {
    final CloudSyncTask task;

    CloudSyncDialogListener(CloudSyncTask task) {
        this.task = task;
    }

    @Override
    public void onCancel() {
        task.fragment.reportShelfBooks();
    }

    @Override
    public void onJump() {
        task.fragment.unlockAllBooks();
        task.fragment.deleteLocalBookRecords();
        task.fragment.saveCloudyBooks(task.getData());
        task.fragment.stopSpeechIfEmpty();
    }
}
