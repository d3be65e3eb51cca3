package nativead;

/**
 * The own-API native ad ({@link com.evveza.sea.api.nativeAd.NativeAd2}) under the name the
 * floating-ad loader uses.
 */
public abstract class NativeAd2 extends com.evveza.sea.api.nativeAd.NativeAd2 {
}
