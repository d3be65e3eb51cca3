/*
 * Reacts to the permission confirm dialog: confirming passes the dialog's activity to
 * PermissionManager.startPermissionSet, and cancelling does nothing.
 */
package com.evveza.adreader.share

import com.evveza.adreader.view.dlg.ConfirmDialog3
import com.evveza.common.permission.PermissionManager

class PermissionDialogListener(private val dialog: ConfirmDialog3) : ConfirmDialog3.ConfirmCallback {
    override fun onConfirm() {
        PermissionManager.startPermissionSet(dialog.activity)
    }

    override fun onCancel() {
    }
}
