/*
 * Mutable row state for one font, shared by the dialog and the adapter.
 */
package com.evveza.adreader.ui.read.typeface;

public class FontItem {
    public int fontId;
    public int progress;
    public boolean downloaded;
    public String sizeText;
}
