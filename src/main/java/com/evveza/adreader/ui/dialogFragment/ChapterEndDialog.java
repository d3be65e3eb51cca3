package com.evveza.adreader.ui.dialogFragment;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Reward dialog at a chapter end (reading-time task): the reward of a level is claimed directly or
 * doubled by watching a video.
 */
public class ChapterEndDialog extends Dialog {

    public interface DialogActionListener {
        void onWatchVideoClaim(int level);

        void onDirectClaim(int level);
    }

    private final DialogActionListener listener;

    public ChapterEndDialog(@NonNull Context context, DialogActionListener listener) {
        super(context);
        this.listener = listener;
    }

    public void claimWithVideo(int level) {
        if (listener != null) {
            listener.onWatchVideoClaim(level);
        }
    }

    public void claimDirectly(int level) {
        if (listener != null) {
            listener.onDirectClaim(level);
        }
    }
}
