package adtouch;

/**
 * The ad view a touch on the reading page hit (see {@link app.ad.render2.AdLifecycleView}).
 */
public interface AdTouchResult {
}
