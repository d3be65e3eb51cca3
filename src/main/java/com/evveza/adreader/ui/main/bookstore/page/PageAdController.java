/*
 * Declares, without behaviour, a controller that yields SubSection lists per index and a page
 * level. It loads and closes three content variants in a supplied ViewGroup with a dismissal
 * callback. It also reacts to resume, pause and RecyclerView scroll-state changes.
 */
package com.evveza.adreader.ui.main.bookstore.page;

import android.view.ViewGroup;

import app.model2.SubSection;

import java.util.List;

public interface PageAdController {
    boolean isShow();

    List<SubSection> pageData(int index);

    void loadBigImg(ViewGroup viewGroup, OnDismissListener onDismissListener);

    void loadThreeImg(ViewGroup viewGroup, OnDismissListener onDismissListener);

    void loadRightImg(ViewGroup viewGroup, OnDismissListener onDismissListener);

    void resumeAd();

    void pauseAd();

    void closeRightImg();

    void closeThreeImg();

    void closeBigImg();

    int pageLevel();

    void onRecyclerViewScrollStateChanged(boolean newState);

}
