/*
 * Allowed values for DefaultPageView.showState; the source-retention IntDef lets lint check the
 * ints passed in.
 */
package com.evveza.adreader.widget;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        PageState.NETWORK_ERROR,
        PageState.NO_CONTENT,
        PageState.LOADING,
})
@Retention(RetentionPolicy.SOURCE)
public @interface PageState {
    int NETWORK_ERROR = 0;
    int NO_CONTENT = 1;
    int LOADING = 2;
}
