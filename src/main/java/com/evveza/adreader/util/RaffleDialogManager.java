package com.evveza.adreader.util;

/**
 * The dialog control centre ({@link DialogManager}) under the name the raffle callers use.
 * {@code RaffleDialogManager.getInstance()} is {@link DialogManager#getInstance()}, so both names
 * share the one tracked dialog and the one in-flight flag.
 */
public class RaffleDialogManager extends DialogManager {
    private RaffleDialogManager() {
    }
}
