package com.evveza.adreader.view.dlg;

import android.content.Context;
import android.view.View;

import com.evveza.adreader.model.BookShelfItem;

/**
 * Click on the "watch a video for listening time" entry of ListenPermissionDialog; hands the click
 * back to the dialog with the values it was built with.
 */
class RewardVideoClickListener implements View.OnClickListener {
    final ListenPermissionDialog dialog;
    final Context context;
    final BookShelfItem bookInfo;
    final int readTime;
    final ListenPermissionDialog.OnListenPermissionListener listener;
    final int bookId;

    RewardVideoClickListener(ListenPermissionDialog dialog, Context context, BookShelfItem bookInfo, int readTime,
            ListenPermissionDialog.OnListenPermissionListener listener, int bookId) {
        this.dialog = dialog;
        this.context = context;
        this.bookInfo = bookInfo;
        this.readTime = readTime;
        this.listener = listener;
        this.bookId = bookId;
    }

    @Override
    public void onClick(View v) {
        ListenPermissionDialog.dispatchRewardVideoClick(dialog, context, bookInfo, readTime, listener, bookId, v);
    }
}
