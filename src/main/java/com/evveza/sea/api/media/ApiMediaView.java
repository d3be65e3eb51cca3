package com.evveza.sea.api.media;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The view an own-API native ad puts its media (image or video) into.
 */
public class ApiMediaView extends FrameLayout {
    public ApiMediaView(Context context) {
        super(context);
    }
}
