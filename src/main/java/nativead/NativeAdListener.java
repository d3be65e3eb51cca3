package nativead;

/**
 * Events of a shown native ad; each does nothing unless overridden.
 */
public interface NativeAdListener {
    default void onAdShow() {
    }

    default void onVideoStart() {
    }

    default void onVideoProgress(int progress) {
    }

    default void onVideoComplete() {
    }

    default void onAdError(int code, String message) {
    }

    default void onAdClick() {
    }

    /** The ad was closed from its own close button. */
    default void onAdClose2() {
    }

    default void onAdClose() {
    }

    default void onStartDownload() {
    }
}
