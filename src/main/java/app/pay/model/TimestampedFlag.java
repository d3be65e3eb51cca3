/*
 * Pairs a boolean switch with a long timestamp; both are public, mutable fields set by the
 * constructor.
 */
package app.pay.model;

// 时间戳与开关
public class TimestampedFlag {

    public boolean enabled;

    public long timestamp;

    public TimestampedFlag(long ts, boolean flag) {
        timestamp = ts;
        enabled = flag;
    }

}
