package function;

/**
 * A functional interface (callback) that has no parameters and returns no
 * value.
 * 不填充参数，也不返回值
 */
public interface Action {
    /**
     * Unlike Runnable, run may throw a checked Exception the caller must handle.
     */
    void run() throws Exception;
}
