package readtask;

public interface ReadTraceable {
}
