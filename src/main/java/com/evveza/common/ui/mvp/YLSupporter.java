package com.evveza.common.ui.mvp;

import android.content.Context;

/**
 * Something a presenter or helper can ask for a Context: an activity, fragment or view of the MVP
 * layer. The answer may be null (a fragment that is not attached).
 */
public interface YLSupporter {

    Context getContext();
}
