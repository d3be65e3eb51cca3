package app.ad.render2;

/**
 * Hears that a touch passed on to an ad view hit the ad.
 */
@FunctionalInterface
public interface AdViewListener {
    void onTrigger(AdLifecycleView view);
}
