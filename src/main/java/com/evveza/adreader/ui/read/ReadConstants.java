/*
 * Shared reading-screen constants: levels 0–3, styles 1–2, a 60-second default timeout and a 60 dp
 * item size in pixels.
 */
package com.evveza.adreader.ui.read;

import com.evveza.common.util.Util;

public interface ReadConstants {
    int LEVEL_ZERO = 0;
    int LEVEL_ONE = 1;
    int LEVEL_TWO = 2;
    int LEVEL_THREE = 3;

    int STYLE_ONE = 1;
    int STYLE_TWO = 2;

    int DEFAULT_TIMEOUT_SECONDS = 60;
    int ITEM_SIZE_PX = Util.Size.dp2px(60);
}
