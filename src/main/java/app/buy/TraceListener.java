package app.buy;

public class TraceListener {
}
