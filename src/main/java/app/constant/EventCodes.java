/*
 * Integer codes named by the prefixes TYPE_, KIND_, CODE_ and ACTION_, listed out of numeric
 * order; every value in the interface is distinct.
 */
package app.constant;

public interface EventCodes {

    int TYPE_THREE = 3;

    int KIND_ELEVEN=11;

    int KIND_FIFTEEN = 15;

    int CODE_59 = 59;

    int CODE_61 = 61;

    int CODE_62 = 62;

    int CODE_63 = 63;
    int KIND_FORTY_ONE=41;

    int KIND_FORTY_FOUR=44;

    int CODE_64 = 64;

    int CODE_65 = 65;

    int KIND_FORTY_THREE=43;

    int CODE_66 = 66;

    int CODE_665 = 665;

    int CODE_666 = 666;

    int CODE_667 = 667;

    int KIND_FORTY_FIVE=45;

    int KIND_FORTY_SEVEN=47;

    int KIND_FORTY_NINE=49;

    int KIND_FIFTY=50;
    int KIND_FIFTY_ONE=51;

    int KIND_FIFTY_FOUR=54;

    int KIND_FIFTY_FIVE=55;

    /**
     * In 0xRRGGBB layout this is full red with green and blue at zero; in decimal it is 16711680.
     */
    int COLOR_RED = 0x00FF0000;

    int KIND_TWENTY_THREE=23;

    int KIND_TWENTY_FIVE=25;

    int KIND_TWENTY_NINE = 29;

    int KIND_THIRTY= 30;

    int KIND_THIRTY_TWO= 32;

    int TYPE_FIVE=5;

    int KIND_FOURTEEN=14;

    int KIND_FORTY_TWO=42;

    int KIND_FORTY_EIGHT=48;

    int KIND_EIGHTEEN=18;

    int KIND_NINETEEN=19;

    int KIND_TWENTY=20;

    int KIND_TWENTY_ONE=21;

    int KIND_TWENTY_TWO=22;

    int KIND_TWENTY_FOUR = 24;

    int ACTION_56 = 56;

    int ACTION_57 = 57;

    int ACTION_58 = 58;

    /**
     * ACTION_START is 1, outside the 56 to 58 range of the other ACTION_ codes.
     */
    int ACTION_START = 1;

}
