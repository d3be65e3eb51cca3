package adlistener;

public class FloatingAdListener {
}
