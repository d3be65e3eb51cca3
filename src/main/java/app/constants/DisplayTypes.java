/*
 * Display-type codes 0 to 4 plus 101, which stands apart from the small contiguous range.
 */
package app.constants;

public interface DisplayTypes {
    public static final int typeZero = 0;
    public static final int typeTwo = 2;
    public static final int typeOne = 1;
    public static final int typeThree = 3;
    public static final int typeFour = 4;
    public static final int typeOneHundredOne = 101;

}
