package com.evveza.adreader.ui.dialogFragment;

/**
 * Marker of a host (activity) that receives results of the app's dialog fragments; each dialog
 * extends it with its own callbacks.
 */
public interface ConfirmDialogInteractionListener {
}
