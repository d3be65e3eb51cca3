package ads;

/**
 * A request-result record read back from the material-pull log for upload (written as
 * {@link AdExtRecord}).
 */
public class MaterialPullRecord extends AdExtRecord {
}
