/*
 * Integer content-type codes in two blocks, 0 with 10 to 18, and 60 to 70, kept as interface
 * constants so they compile into callers as literals.
 */
package app.constants;

public interface ContentTypes {
    public static final int typeZero = 0;
    public static final int typeEleven = 11;
    public static final int typeTen = 10;
    public static final int typeTwelve = 12;
    public static final int typeThirteen = 13;
    public static final int typeFourteen = 14;
    public static final int typeFifteen = 15;
    public static final int typeSixteen = 16;
    public static final int typeSeventeen = 17;
    public static final int typeEighteen = 18;
    /**
     * The values 0, 10, 11, 16, 18 and 63 are the ones RenderTypeNames.describeRenderType gives
     * labels for; every other code gets an empty string there.
     */
    public static final int typeSixty = 60;
    public static final int typeSixtyOne = 61;
    public static final int typeSixtyTwo = 62;
    public static final int typeSixtyThree = 63;
    public static final int typeSixtyFour = 64;
    public static final int typeSixtyFive = 65;
    public static final int typeSixtySix = 66;
    public static final int typeSixtySeven = 67;
    public static final int typeSixtyEight = 68;
    public static final int typeSixtyNine = 69;
    public static final int typeSeventy = 70;
}
