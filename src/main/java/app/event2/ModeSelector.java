/*
 * Maps two boolean flags to one of three mode constants.
 */
package app.event2;

import app.constant.ModeConstants;

/**
 * 模式选择器
 */
public class ModeSelector {

    /**
     * 根据条件选择模式
     */
    public static int selectMode(boolean firstFlag, boolean secondFlag) {
        int mode;
        // Both true gives 3, firstFlag alone gives 1, and anything else gives 2, so secondFlag
        // alone also yields 2.
        if (firstFlag && secondFlag) {
            mode = ModeConstants.MODE_THREE;
        } else if (firstFlag) {
            mode = ModeConstants.MODE_ONE;
        } else {
            mode = ModeConstants.MODE_TWO;
        }
        return mode;
    }

}
