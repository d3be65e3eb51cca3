package adtouch;

public class AdTouchResult {
}
