package function;

/**
 * A functional interface that has no parameters and returns a boolean value.
 *
 */
public interface BooleanSupplier {

    /**
     * Unlike the java.util.function version, this may throw a checked Exception.
     */
    boolean getAsBoolean() throws Exception;
}
