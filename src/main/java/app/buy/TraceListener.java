package app.buy;

/** A page that hands its trace to the web view group (which passes it to the JS bridge). */
public interface TraceListener extends TraceProvider {
}
