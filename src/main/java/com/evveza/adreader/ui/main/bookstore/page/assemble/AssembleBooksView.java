/*
 * Shows three book covers as a fan: a 30×40dp centre cover on top and two side covers. After a
 * posted task runs, the side covers shrink to 27×36dp and tilt 12° outward about their
 * bottom-centre. setImageUrl fills the centre, left and right covers from the first three URLs,
 * loading each as a centre-cropped rounded image.
 */
package com.evveza.adreader.ui.main.bookstore.page.assemble;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evveza.adreader.util.DisplayUtil;
import com.evveza.adreader.util.http.ImageLoader;

public class AssembleBooksView extends FrameLayout {
    public AssembleBooksView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public AssembleBooksView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public AssembleBooksView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Children are added left, right, then centre, and FrameLayout draws later children on top, so
     * the centre cover overlaps both tilted side covers.
     */
    void initViews(Context context) {
        leftView = new ImageView(context);
        leftView.setScaleType(ImageView.ScaleType.FIT_XY);

        // These hold only until tiltCovers resizes the side covers.
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        addView(leftView, leftParams);

        rightView = new ImageView(context);
        rightView.setScaleType(ImageView.ScaleType.FIT_XY);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        addView(rightView, rightParams);

        centerView = new ImageView(context);
        LayoutParams centerParams = new LayoutParams(DisplayUtil.dp2px(30), DisplayUtil.dp2px(40));
        centerParams.gravity = Gravity.CENTER;
        addView(centerView, centerParams);
        centerView.setScaleType(ImageView.ScaleType.FIT_XY);

        // Posting defers tiltCovers to the UI thread's queue until after the constructor returns;
        // it mutates these same LayoutParams objects and reapplies them to trigger relayout.
        centerView.post(() -> tiltCovers(leftParams, rightParams));
    }

    private void tiltCovers(LayoutParams leftParams, LayoutParams rightParams) {
        leftParams.height = DisplayUtil.dp2px(36);
        leftParams.width = DisplayUtil.dp2px(27);
        // A pivot at bottom-centre makes the rotation swing the top edge: -12° turns the left
        // cover counterclockwise so its top leans left, and 12° leans the right cover's top to the
        // right.
        leftView.setPivotX(leftParams.width / 2f);
        leftView.setPivotY(leftParams.height);
        leftView.setLayoutParams(leftParams);
        leftView.setRotation(-12);

        rightParams.height = DisplayUtil.dp2px(36);
        rightParams.width = DisplayUtil.dp2px(27);
        rightView.setPivotX(rightParams.width / 2f);
        rightView.setPivotY(rightParams.height );
        rightView.setLayoutParams(rightParams);
        rightView.setRotation(12);
    }

    ImageView leftView,centerView, rightView;

    /**
     * urls[0] goes to the centre, [1] to the left and [2] to the right; extra entries are ignored,
     * and any cover without a URL is left as it was.
     */
    public void setImageUrl(String[] urls) {

        if (null == centerView) return;
        if (urls.length > 0) {
            ImageLoader.loadCenterCropRounded(centerView, urls[0], 2);
        }


        if (urls.length > 1) {
            ImageLoader.loadCenterCropRounded(leftView, urls[1], 2);
        }


        if (urls.length > 2) {
            ImageLoader.loadCenterCropRounded(rightView, urls[2], 2);
        }
    }
}
