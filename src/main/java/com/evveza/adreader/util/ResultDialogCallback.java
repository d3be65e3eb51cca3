package com.evveza.adreader.util;

import com.evveza.adreader.view.dlg.NewUserRaffleResultDialog;

/**
 * Holds the owning RaffleDialogCallback and adds no behaviour of its own.
 */
class ResultDialogCallback implements NewUserRaffleResultDialog.ResultCallback {
    final RaffleDialogCallback dialogCallback;

    ResultDialogCallback(RaffleDialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }
}
