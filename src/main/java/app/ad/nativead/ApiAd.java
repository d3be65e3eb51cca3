package app.ad.nativead;

import android.content.Context;
import android.view.View;

import com.evveza.sea.api.media.ApiMediaView;
import com.evveza.sea.api.model.ApiAppInfo;
import com.evveza.sea.api.response.MediaInfo;
import com.evveza.sea.api.response.basics.render.RenderAdObject;

import java.util.List;

import options.Options;

/**
 * Ad contract layered on RenderAdObject. NativeAdBase supplies defaults for each getter, so
 * implementations differ in what they return when no ad is loaded.
 */
public interface ApiAd extends RenderAdObject {
    ApiAppInfo getAppInfo();

    String getPackageName();

    String getDescription();

    String getSubtitle();

    int getSourceType();

    MediaInfo getMediaInfo();

    String getSourceName();

    void resumeDownload();

    List<String> getImageUrls();

    void pauseDownload();

    boolean isVideo();

    int getPrice();

    String getButtonText();

    boolean hasPrice();

    ApiMediaView createMediaView(Context context, Options options);

    int getMediaType();

    String getSourceId();

    String getTitle();

    /**
     * Argument order matters: root view, two single views, then three view lists that NativeAdBase
     * registers with touch codes 1, 2 and 3.
     */
    void bindAdViews(View view, View view2, View view3, List<View> view4, List<View> view5, List<View> view6, AdEventListener adEventListener);

    void attachToContext(Context context);

    // ---- facts the partner wrappers read; neutral unless an implementation knows better ----

    /** Url of the image shown at the end of the ad; none by default. */
    default String getTailImage() {
        return "";
    }

    /** The label naming the ad's source; the source name by default. */
    default String getSourceLabel() {
        return getSourceName();
    }

    default int getIconType() {
        return 0;
    }

    default int getCreativeType() {
        return 0;
    }

    default int getCategory() {
        return 0;
    }

    default int getSortWeight() {
        return 0;
    }

    default int getAdSize() {
        return 0;
    }

    default int getShowCount() {
        return 0;
    }

    default int getPriority() {
        return 0;
    }

    /** An app ad carries app details. */
    default boolean isAppAd() {
        return getAppInfo() != null;
    }

    /** A download ad: its app details say so. */
    default boolean isDownloadable() {
        ApiAppInfo info = getAppInfo();
        return info != null && info.isDownloadAd();
    }

    /** The ad takes part in bidding when it carries a price. */
    default boolean isBiddingEnabled() {
        return hasPrice();
    }

    /** The ad was closed by the user; nothing to do by default. */
    default void onClose() {
    }

    /** The slot the ad is shown in; not kept by default. */
    default void setSlot(int slot) {
    }
}
