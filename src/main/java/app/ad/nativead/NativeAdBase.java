/*
 * Adapts a wrapped ApiNativeAd, the inherited adsObject, to ApiAd. Content getters delegate to it
 * and fall back to an empty string, null or a new empty list while no ad is set, and several other
 * getters return fixed values. bindAdViews does the wiring: it attaches the root view, installs
 * the listener, keeps the caller's view groups in the public lists and registers touch listeners
 * for each group. Pausing and resuming a download only toggle the inherited downloading flag.
 */
package app.ad.nativead;

import android.content.Context;
import android.view.View;

import com.evveza.sea.api.media.ApiMediaView;
import com.evveza.sea.api.model.ApiAppInfo;
import com.evveza.sea.api.nativeAd.ApiNativeAd;
import com.evveza.sea.api.response.MediaInfo;
import com.evveza.sea.api.response.basics.render.RenderAdView;

import java.util.ArrayList;
import java.util.List;

import options.Options;

public abstract class NativeAdBase extends RenderAdView<AdEventListener> implements ApiAd {
    public View primaryView;
    public View secondaryView;
    /**
     * These lists are created once and bindAdViews only appends to them, so binding twice
     * accumulates the same views again.
     */
    public List<View> primaryViews = new ArrayList();
    public List<View> secondaryViews = new ArrayList();
    public List<View> tertiaryViews = new ArrayList();

    @Override
    public ApiAppInfo getAppInfo() {
        // The field is read into a local so the null check and the call use the same reference.
        ApiNativeAd ad = adsObject;
        return ad == null ? null : ad.getAppInfo();
    }

    @Override
    public String getPackageName() {
        // Returns null, unlike the string getters that fall back to an empty string, so callers
        // must check it.
        return null;
    }

    @Override
    public String getDescription() {
        ApiNativeAd ad = adsObject;
        return ad == null ? "" : ad.getDescription();
    }

    @Override
    public String getSubtitle() {
        ApiNativeAd ad = adsObject;
        return ad == null ? "" : ad.getSubtitle();
    }

    @Override
    public int getSourceType() {
        return 100;
    }

    @Override
    public MediaInfo getMediaInfo() {
        ApiNativeAd ad = adsObject;
        return ad == null ? null : ad.getMediaInfo();
    }

    @Override
    public String getSourceName() {
        ApiNativeAd ad = adsObject;
        return ad == null ? "" : ad.getSourceName();
    }

    @Override
    public void resumeDownload() {
        // Only flips the inherited downloading flag; pauseDownload sets it back to false.
        setDownloading(true);
    }

    @Override
    public List<String> getImageUrls() {
        ApiNativeAd ad = adsObject;
        // Each call without an ad gets a fresh list, so a caller changing it affects nothing
        // shared.
        return ad == null ? new ArrayList() : ad.getImageUrls();
    }

    @Override
    public int getAdType() {
        return 0;
    }

    @Override
    public void pauseDownload() {
        setDownloading(false);
    }

    @Override
    public boolean isVideo() {
        return false;
    }

    @Override
    public int getPrice() {
        return 0;
    }

    @Override
    public String getButtonText() {
        ApiNativeAd ad = adsObject;
        return ad == null ? "" : ad.getButtonText();
    }

    @Override
    public boolean hasPrice() {
        return false;
    }

    @Override
    public ApiMediaView createMediaView(Context context, Options options) {
        ApiNativeAd ad = adsObject;
        if (ad == null) {
            // There is no media view without an ad, so callers must handle null before adding it
            // to a layout.
            return null;
        }
        return ad.createMediaView(context, options);
    }

    @Override
    public int getMediaType() {
        return 0;
    }

    @Override
    public String getSourceId() {
        return null;
    }

    @Override
    public String getTitle() {
        ApiNativeAd ad = adsObject;
        return ad == null ? "" : ad.getTitle();
    }

    @Override
    public void bindAdViews(View rootView, View clickView, View unifyClickView, List<View> diffClickViews, List<View> dislikeList, List<View> openAppBtnList, AdEventListener adEventListener) {
        attachView(rootView);
        setListener(adEventListener);
        this.primaryView = clickView;
        this.secondaryView = unifyClickView;
        // The listener goes both through setListener and straight into the inherited listener
        // field.
        this.listener = adEventListener;
        // A null group is skipped when stored but is still handed to bindTouchListeners below.
        if (diffClickViews != null) {
            this.primaryViews.addAll(diffClickViews);
        }
        if (dislikeList != null) {
            this.secondaryViews.addAll(dislikeList);
        }
        if (openAppBtnList != null) {
            this.tertiaryViews.addAll(openAppBtnList);
        }
        // each view group is registered with its own type code
        bindTouchListeners(diffClickViews, 1);
        bindTouchListeners(dislikeList, 2);
        bindTouchListeners(openAppBtnList, 3);
    }

    @Override
    public String getTailImage() {
        ApiNativeAd ad = adsObject;
        return ad == null ? "" : ad.getTailImage();
    }

    @Override
    public void onClose() {
        ApiNativeAd ad = adsObject;
        // With no ad set, closing does nothing.
        if (ad != null) {
            ad.onAdClose();
        }
    }

    @Override
    public void attachToContext(Context context) {
        // The context is used only to register the shake sensor and is not kept here.
        registerShakeSensor(context);
    }
}
