package readtask;

/** A reading-task source: the book it belongs to and its trace. */
public interface ReadTraceable {
    int getBookId();

    String getTrace();
}
