package com.evveza.adreader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.evveza.adreader.R;

/**
 * One day of the style-3 sign-in strip on the welfare page (view_sign_style3_item: day number,
 * award, received mark and today's frame).
 */
public class SignStyle3ItemView extends FrameLayout {

    public SignStyle3ItemView(Context context) {
        this(context, null);
    }

    public SignStyle3ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.view_sign_style3_item, this);
    }
}
