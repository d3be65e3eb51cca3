/*
 * Declares twelve int constants, CODE_NONE through CODE_ELEVEN, holding the values 0 to 11 in
 * order.
 */
package com.evveza.sea.ad.partner.topon;

public interface ToponCodes {
    int CODE_NONE = 0;
    int CODE_ONE = 1;
    int CODE_TWO = 2;
    int CODE_THREE = 3;
    int CODE_FOUR = 4;
    int CODE_FIVE = 5;
    int CODE_SIX = 6;
    int CODE_SEVEN = 7;
    int CODE_EIGHT = 8;
    int CODE_NINE = 9;
    int CODE_TEN = 10;
    int CODE_ELEVEN = 11;
}
