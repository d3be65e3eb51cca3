package r6;

public interface FloatingAdListener {
}
