package adcallback;

public interface FloatingAdListener {
}
