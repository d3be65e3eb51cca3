/*
 * Display-mode codes 0 to 4 as int constants, listed out of numeric order.
 */
package app.constants;

public interface DisplayModes {
    public static final int modeZero = 0;
    public static final int modeTwo = 2;
    public static final int modeOne = 1;
    public static final int modeThree = 3;
    public static final int modeFour = 4;
}
