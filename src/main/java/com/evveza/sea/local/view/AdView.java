/*
 * Callbacks an ad view receives for a chapter, namely show, hide, cancel, refresh, reward and
 * dismiss, plus access to its Android View.
 */
package com.evveza.sea.local.view;

import android.app.Activity;
import android.view.View;

public interface AdView {

    void onCancel(int chapterId);

    void onShow(Activity activity,int chapter);

    void onHide(int chapterId);

    void onRefresh();

    void onDismiss();

    void onShowAd(Activity activity, String bookId,int chapterId);

    void onReward(int chapterId);

    View getView();

    /** Makes the ad's view visible. */
    default void show() {
        // getView may return null, and then nothing happens.
        View view = getView();
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

}
