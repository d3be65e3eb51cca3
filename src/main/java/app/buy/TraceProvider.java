package app.buy;

public class TraceProvider {
}
