package callback;

/**
 * A view that shows the state of an ad slot in a dialog or card: loading done, failed, closed,
 * and an animation it can start and stop. The dialogs cast their root view to it; every method
 * does nothing unless the view overrides it.
 */
public interface AdCallback {
    default void onLoad() {
    }

    default void onFail() {
    }

    default void onClose() {
    }

    default void start() {
    }

    default void stop() {
    }
}
