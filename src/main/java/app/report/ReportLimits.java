/*
 * Holds the shared int limit MAX_COUNT, which is implicitly public static final.
 */
package app.report;

public interface ReportLimits {
    int MAX_COUNT = 100;
}
