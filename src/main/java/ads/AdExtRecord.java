package ads;

import java.util.Map;

/**
 * Log record of a request's result: the request fields plus the outcome (status 0 = ad returned,
 * 1 = failed, with errorType and message), the material key, and the time the request took
 * (milliseconds).
 */
public class AdExtRecord extends AdSimpleRecord {
    public int bidMode;
    public String materialKey;
    public int status;
    public String message;
    public int errorType;
    /** Milliseconds from the request's start to its result. */
    public long costTime;
    public Map<String, String> extra;
}
