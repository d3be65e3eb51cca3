package app.buy;

/** Gives the trace (source tag) of the page hosting a web view. */
public interface TraceProvider extends TraceSource {
}
