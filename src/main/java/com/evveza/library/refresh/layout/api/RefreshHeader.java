package com.evveza.library.refresh.layout.api;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * The view shown above the content while it is pulled down and while a refresh runs. Its height
 * (measured, or 60dp when it measures 0) is the distance that starts a refresh.
 */
public interface RefreshHeader {

    /** The view placed in the layout (usually the header itself). */
    @NonNull
    View getView();

    /**
     * The header moved: offset is how far it is pulled out (px), height the refresh distance,
     * percent = offset / height; dragging is false while it animates by itself.
     */
    default void onMoving(boolean dragging, float percent, int offset, int height) {
    }

    /** A refresh started; the header stays open at its height until finishRefresh. */
    default void onStartRefresh(@NonNull RefreshLayout layout) {
    }

    /**
     * The refresh ended (success or not). Returns how many ms the header stays open before it
     * closes, to show a result.
     */
    default int onFinish(@NonNull RefreshLayout layout, boolean success) {
        return 0;
    }
}
