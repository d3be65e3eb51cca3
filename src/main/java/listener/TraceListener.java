package listener;

public interface TraceListener {
}
