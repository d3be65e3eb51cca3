/*
 * Receives a clicked view together with a click URL string.
 */
package com.evveza.adreader.view;

import android.view.View;

public interface ViewClickListener {
    void onViewClick(View view, String clickUrl);
}
