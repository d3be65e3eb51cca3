package com.evveza.adreader.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.evveza.library.refresh.layout.api.RefreshHeader;
import com.evveza.library.refresh.layout.api.RefreshLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Pull-to-refresh header of the app's lists (set on a YYRefreshLayout). Style 0 is the plain
 * header on white pages, style 1 the header on coloured page tops (white text). It shows how far
 * the list was pulled, then a spinner while refreshing.
 */
public class AppRefreshHeaderView extends LinearLayout implements RefreshHeader {

    public static final int STYLE_NORMAL = 0;
    public static final int STYLE_LIGHT = 1;

    private final ProgressBar progressBar;
    private final TextView textView;
    private final int style;

    public AppRefreshHeaderView(Context context) {
        this(context, STYLE_NORMAL);
    }

    public AppRefreshHeaderView(Context context, int style) {
        this(context, null, style);
    }

    public AppRefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, STYLE_NORMAL);
    }

    private AppRefreshHeaderView(Context context, AttributeSet attrs, int style) {
        super(context, attrs);
        this.style = style;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);
        progressBar = new ProgressBar(context);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                context.getResources().getDisplayMetrics());
        LayoutParams barParams = new LayoutParams(size, size);
        barParams.rightMargin = padding / 2;
        addView(progressBar, barParams);
        progressBar.setVisibility(GONE);
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTextColor(style == STYLE_LIGHT ? Color.WHITE : Color.parseColor("#999999"));
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        onPulling(0f);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onMoving(boolean dragging, float percent, int offset, int height) {
        if (dragging) {
            onPulling(percent);
        }
    }

    @Override
    public void onStartRefresh(@NonNull RefreshLayout layout) {
        onRefreshing();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        onRefreshFinish(success);
        return 0;
    }

    public int getStyle() {
        return style;
    }

    /** percent: pulled distance / refresh distance (>= 1 means releasing refreshes). */
    public void onPulling(float percent) {
        progressBar.setVisibility(GONE);
        textView.setText(percent >= 1f ? "\u91ca\u653e\u7acb\u5373\u5237\u65b0" : "\u4e0b\u62c9\u5237\u65b0");
    }

    public void onRefreshing() {
        progressBar.setVisibility(VISIBLE);
        textView.setText("\u6b63\u5728\u5237\u65b0...");
    }

    public void onRefreshFinish(boolean success) {
        progressBar.setVisibility(GONE);
        textView.setText(success ? "\u5237\u65b0\u5b8c\u6210" : "\u5237\u65b0\u5931\u8d25");
    }
}
