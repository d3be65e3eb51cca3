package com.evveza.adreader.bean.app;

/**
 * One launcher shortcut the server asks for (clear storage, welfare, continue reading).
 */
public class ShortcutBean {

    /** Which shortcut: one of ShortcutHelper's ENTRY_TYPE_* values. */
    public int entryType;
}
