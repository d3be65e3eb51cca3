package listener;

/** Same as {@link app.buy.TraceListener}. */
public interface TraceListener extends app.buy.TraceListener {
}
