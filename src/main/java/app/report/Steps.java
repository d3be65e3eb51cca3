/*
 * Two int step constants, implicitly public static final, one apart.
 */
package app.report;

public interface Steps {
    int STEP_LARGE = 26;
    int STEP_SMALL = 25;
}
