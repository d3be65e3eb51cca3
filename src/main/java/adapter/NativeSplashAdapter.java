package adapter;

import com.evveza.sea.ad.base.request.base.ForwardingAdChain;

/**
 * Chain head that BaseAdManager.createRequest picks for its request index; it adds nothing of its
 * own and passes every load on to the partner loader set by setNext.
 */
public class NativeSplashAdapter extends ForwardingAdChain {
}
