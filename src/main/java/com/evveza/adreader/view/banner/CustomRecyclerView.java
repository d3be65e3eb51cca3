/*
 * Nudges this shaped RecyclerView 2 px away from whichever horizontal end it reached each time a
 * scroll comes to rest.
 */
package com.evveza.adreader.view.banner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hjq.shape.layout.ShapeRecyclerView;

public class CustomRecyclerView extends ShapeRecyclerView {

    private static final String TAG = "CustomRecyclerView";
    public CustomRecyclerView(@NonNull Context context) {
        super(context);
    }

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Unable to go further right, it moves 2 px left; unable to go further left, it moves 2 px
        // right.
        if (state == SCROLL_STATE_IDLE) {
            if (!canScrollHorizontally(1)) {
                scrollBy(-2 ,0);
            }
            if (!canScrollHorizontally(-1)) {
                scrollBy(2 ,0);
            }
        }
    }
}
