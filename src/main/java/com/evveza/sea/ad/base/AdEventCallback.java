package com.evveza.sea.ad.base;

import java.util.ArrayList;
import java.util.List;

import app.ad.render2.AdLifecycleView;

/**
 * The listener list of an ad view (BaseAdView's "manager"): views added with {@link #onAdShow}
 * are told each lifecycle event of the owning view (attach, reset, skip, release, show). The
 * source of an event is never told its own event again.
 */
public class AdEventCallback {
    private final List<AdLifecycleView> listeners = new ArrayList<>();

    /** Adds a listener (once). */
    public void onAdShow(AdLifecycleView listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** The owner was attached to target: attaches every listener to it too. */
    public void onAdReport(AdLifecycleView target) {
        for (AdLifecycleView l : snapshot()) {
            if (l != target) l.attachTo(target);
        }
    }

    public void onAdReset(AdLifecycleView source) {
        for (AdLifecycleView l : snapshot()) {
            if (l != source) l.resetTouchState();
        }
    }

    public void onAdSkip(AdLifecycleView source) {
        for (AdLifecycleView l : snapshot()) {
            if (l != source) l.onSkip();
        }
    }

    /** Releases every listener and forgets them. */
    public void onAdRelease(AdLifecycleView source) {
        List<AdLifecycleView> all = snapshot();
        listeners.clear();
        for (AdLifecycleView l : all) {
            if (l != source) l.release();
        }
    }

    public void onAdLoad(AdLifecycleView source) {
        for (AdLifecycleView l : snapshot()) {
            if (l != source) l.onShow();
        }
    }

    private List<AdLifecycleView> snapshot() {
        return new ArrayList<>(listeners);
    }
}
