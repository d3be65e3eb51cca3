package nativead;

/**
 * The own-API native ad under the name the ad utilities use; its {@code getAdInfo()} is the
 * advertised app.
 */
public abstract class NativeAd extends NativeAd2 {
}
