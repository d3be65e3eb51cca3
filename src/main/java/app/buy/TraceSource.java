/*
 * Supplies a trace string on request; implementations decide its content.
 */
package app.buy;

public interface TraceSource {
    String getTrace();
}
