package function;

/**
 * Represents an operation that accepts a single input argument and returns no
 * result.
 *
 */
public interface Consumer<T> {
    /**
     * The argument has no non-null annotation; accept may throw Exception.
     */
    void accept(T t) throws Exception;
}
