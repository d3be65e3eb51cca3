package ad.params;

import java.util.HashMap;
import java.util.Map;

/**
 * The day's record of full-screen touches on ads, kept in the ad KV store as JSON.
 * {@link #summary} is the day (simple date) the record belongs to; a record of another day is
 * stale.
 */
public class ClickRecord {
    public String summary;
    /** Touches counted today. */
    public int count;
    /** Touches per code position today. */
    public Map<String, Integer> slotCounts = new HashMap<>();
}
