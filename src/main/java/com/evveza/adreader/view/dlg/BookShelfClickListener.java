/*
 * Captures a dialog, a context, a shelf item, two ints and a permission listener when it is built.
 * On each click it hands all six, plus the clicked view, to the static
 * ListenPermissionDialog.dispatchRewardVideoClick.
 */
package com.evveza.adreader.view.dlg;

import android.content.Context;
import android.view.View;

import com.evveza.adreader.model.BookShelfItem;

public final class BookShelfClickListener implements View.OnClickListener {
    public final ListenPermissionDialog dialog;
    public final Context context;
    public final BookShelfItem item;
    public final int value;
    public final ListenPermissionDialog.OnListenPermissionListener listener;
    public final int extra;

    public BookShelfClickListener(ListenPermissionDialog listenPermissionDialog, Context context, BookShelfItem item, int value, ListenPermissionDialog.OnListenPermissionListener listener, int extra) {
        this.dialog = listenPermissionDialog;
        this.context = context;
        this.item = item;
        this.value = value;
        this.listener = listener;
        this.extra = extra;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The arguments follow the constructor's order, with the clicked view appended last.
        ListenPermissionDialog.dispatchRewardVideoClick(this.dialog, this.context, this.item, this.value, this.listener, this.extra, view);
    }
}
