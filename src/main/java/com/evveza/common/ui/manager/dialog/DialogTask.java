package com.evveza.common.ui.manager.dialog;

/**
 * A dialog waiting for its turn with an IDialogManager. When the manager gives it the turn it is
 * marked successful and onLevelSuccess runs, which shows the dialog. isSuccess stays true
 * afterwards, so a caller can show the dialog directly next time.
 */
public abstract class DialogTask {

    private volatile boolean success;

    /**
     * Shows the dialog; runs on the main thread.
     */
    public abstract void onLevelSuccess();

    /**
     * Priority in the queue; a higher level goes first.
     */
    public abstract int getLevel();

    public boolean isSuccess() {
        return success;
    }

    /**
     * Called by the manager when the task gets its turn: marks it successful and runs
     * onLevelSuccess.
     */
    public void dispatchLevelSuccess() {
        success = true;
        onLevelSuccess();
    }
}
