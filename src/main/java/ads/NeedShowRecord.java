package ads;

/**
 * A request record read back from the "need show" log for upload (written as {@link AdSimpleRecord}).
 */
public class NeedShowRecord extends AdSimpleRecord {
}
