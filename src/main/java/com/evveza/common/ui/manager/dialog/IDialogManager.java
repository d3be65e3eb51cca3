package com.evveza.common.ui.manager.dialog;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A screen that shows queued dialogs one at a time, higher getLevel first. An activity can
 * implement it by handing each call to DialogManagerCompat.getDialogManagerCompat(this).
 */
public interface IDialogManager {

    /**
     * Queues task; its onLevelSuccess runs when no dialog is showing and no queued task has a
     * higher level. Posting a task that is already queued does nothing.
     */
    void postDialog(DialogTask task);

    /**
     * Drops task from the queue if it has not run yet.
     */
    void removeDialog(DialogTask task);

    /**
     * The dialog fragment currently on screen, or null.
     */
    @Nullable
    Fragment getShowDialog();
}
