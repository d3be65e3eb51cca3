package com.evveza.adreader.bean.read;

/**
 * Extra reward offered after a reading-time level.
 */
public class ReadTaskExtra {

    /** Level id of the extra reward. */
    private String extra;

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
