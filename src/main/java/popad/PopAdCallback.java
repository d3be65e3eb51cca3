package popad;

/**
 * Callback of the pop-up (insert) ad handler: the {@link app.ads.listener.AdCallback} events.
 */
public interface PopAdCallback extends app.ads.listener.AdCallback {
}
