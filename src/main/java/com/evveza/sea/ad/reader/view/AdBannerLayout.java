package com.evveza.sea.ad.reader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.evveza.sea.ad.reader.handle.read.ReadAdHandler;

/**
 * Root of the reading-page banner. It knows the banner handle it shows for and follows the page
 * turn: {@link #setMoveX(float)} shifts it sideways by that share of its width.
 */
public class AdBannerLayout extends FrameLayout {
    private ReadAdHandler bannerHandle;
    private float moveX;

    public AdBannerLayout(Context context) {
        super(context);
    }

    public AdBannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdBannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBannerHandle(ReadAdHandler bannerHandle) {
        this.bannerHandle = bannerHandle;
    }

    public ReadAdHandler getBannerHandle() {
        return bannerHandle;
    }

    /** Shifts the banner by {@code progress} (0..1) of its width, as the page it sits on moves. */
    public void setMoveX(float progress) {
        moveX = progress;
        setTranslationX(-progress * getWidth());
    }

    public float getMoveX() {
        return moveX;
    }
}
