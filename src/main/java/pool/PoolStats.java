package pool;

public class PoolStats {
}
