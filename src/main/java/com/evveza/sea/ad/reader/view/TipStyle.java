/*
 * Plain int style codes for tips, where 0 means no style.
 */
package com.evveza.sea.ad.reader.view;

public interface TipStyle {
    int STYLE_NONE = 0;
    int STYLE_YELLOW = 1;
    int STYLE_GREEN = 2;
    int STYLE_GRAY = 3;
}
