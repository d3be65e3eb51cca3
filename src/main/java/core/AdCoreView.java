package core;

/**
 * One of the names the ad layer's code gives the loaded ad object. All these names form one line
 * of interfaces, each extending the next up to {@link ad.core.AdInfo}, which carries the members;
 * an ad object implements the lowest one ({@link adcore.BaseAd}) and so passes for every name.
 */
public interface AdCoreView extends core.Ad {
}
