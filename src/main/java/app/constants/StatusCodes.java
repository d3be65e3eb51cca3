/*
 * Four status codes, 0, 2, 4 and 6, all even.
 */
package app.constants;

public interface StatusCodes {
    public static final int statusZero = 0;
    public static final int statusFour = 4;
    public static final int statusTwo = 2;
    public static final int statusSix = 6;
}
