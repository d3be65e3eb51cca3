package com.evveza.adreader.view.pullToRefresh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.evveza.adreader.view.webview.RefreshListener;

/**
 * Vertical container around one scrollable view (made by createRefreshableView). When the view is
 * at its top, pulling down moves it with the finger; releasing after more than the refresh
 * distance calls the RefreshListener, and the view springs back in any case.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    private static final float FRICTION = 2.0f;
    private static final long RESET_MS = 200;

    protected T refreshableView;
    private RefreshListener refreshListener;
    private final int touchSlop;
    private final int refreshDistance;
    private float downY;
    private boolean pulling;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshDistance = (int) (64 * context.getResources().getDisplayMetrics().density);
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the content is scrolled to its top (pulling may start). */
    protected abstract boolean isAtTop();

    /** Whether the content is scrolled to its bottom. */
    protected abstract boolean isAtBottom();

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!pulling && ev.getY() - downY > touchSlop && isAtTop()) {
                    pulling = true;
                }
                break;
            default:
                break;
        }
        return pulling;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!pulling) {
            return super.onTouchEvent(event);
        }
        float offset = Math.max(0, (event.getY() - downY) / FRICTION);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                refreshableView.setTranslationY(offset);
                return true;
            case MotionEvent.ACTION_UP:
                pulling = false;
                refreshableView.animate().translationY(0).setDuration(RESET_MS).start();
                if (offset >= refreshDistance && refreshListener != null) {
                    refreshListener.onRefresh();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                refreshableView.animate().translationY(0).setDuration(RESET_MS).start();
                return true;
            default:
                return true;
        }
    }
}
