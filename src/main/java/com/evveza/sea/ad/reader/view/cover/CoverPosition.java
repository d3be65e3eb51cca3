/*
 * Int codes for a cover position: -1 for none, otherwise 1 to 3.
 */
package com.evveza.sea.ad.reader.view.cover;

public interface CoverPosition {
    int POSITION_NONE = -1;
    int POSITION_FIRST = 1;
    int POSITION_SECOND = 2;
    int POSITION_THIRD = 3;
}
