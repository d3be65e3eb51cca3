/*
 * One flag constant, value 1, available to implementers by its simple name.
 */
package app.constants;

public interface FlagConstants {
    public static final int flagOne = 1;
}
