package com.evveza.library.refresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.core.view.ScrollingView;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.library.refresh.layout.api.RefreshHeader;
import com.evveza.library.refresh.layout.api.RefreshLayout;
import com.evveza.library.refresh.layout.listener.OnLoadMoreListener;
import com.evveza.library.refresh.layout.listener.OnRefreshListener;
import com.evveza.library.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayDeque;

/**
 * Pull-to-refresh and load-more around one content view (the child given in the layout).
 *
 * Pulling down while the content is at its top moves the content down and shows the header above
 * it; let go past the header's height and a refresh starts (OnRefreshListener), the header stays
 * open until finishRefresh. Pulling up at the content's end shows a footer below it and starts a
 * load-more (OnLoadMoreListener) until finishLoadMore; with auto load-more on, scrolling the
 * content to its end starts one by itself. Refresh and load-more never run at the same time.
 */
public class YYRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;
    private static final float MAX_DRAG_RATE = 2.5f;
    private static final int MIN_SHOW_MS = 300;
    private static final int ANIMATION_MS = 250;

    private enum State { NONE, PULL_DOWN, PULL_UP, REFRESHING, LOADING, FINISHING }

    private enum Drag { NONE, DOWN, UP }

    private RefreshHeader header;
    private View headerView;
    private final View footerView;

    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean enableAutoLoadMore = true;
    private boolean noMoreData = false;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private State state = State.NONE;
    private Drag drag = Drag.NONE;
    private int spinner;
    private float touchStartY;
    private long startMillis;
    private ValueAnimator animator;

    private final int touchSlop;
    private final int defaultHeaderHeight;
    private final int defaultFooterHeight;

    private RecyclerView watchedRecycler;
    private final RecyclerView.OnScrollListener recyclerScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0) {
                checkAutoLoadMore();
            }
        }
    };
    /** For content other than a RecyclerView (whose own scroll listener is used). */
    private final ViewTreeObserver.OnScrollChangedListener scrollChangedListener = () -> {
        if (!(scrollTarget() instanceof RecyclerView)) {
            checkAutoLoadMore();
        }
    };
    private boolean wasAtEnd;

    public YYRefreshLayout(Context context) {
        this(context, null);
    }

    public YYRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YYRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        defaultHeaderHeight = Math.round(60 * density);
        defaultFooterHeight = Math.round(50 * density);
        setClipChildren(true);
        footerView = newProgressView(context);
        addViewInLayout(footerView, -1, new MarginLayoutParams(LayoutParams.MATCH_PARENT, defaultFooterHeight), true);
        footerView.setVisibility(INVISIBLE);
        setRefreshHeader(new DefaultHeader(context));
    }

    private static View newProgressView(Context context) {
        FrameLayout frame = new FrameLayout(context);
        ProgressBar progress = new ProgressBar(context);
        int size = Math.round(24 * context.getResources().getDisplayMetrics().density);
        frame.addView(progress, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        return frame;
    }

    /** The header used until setRefreshHeader: a spinning progress bar, 60dp high. */
    private static final class DefaultHeader extends FrameLayout implements RefreshHeader {
        DefaultHeader(Context context) {
            super(context);
            float density = context.getResources().getDisplayMetrics().density;
            setMinimumHeight(Math.round(60 * density));
            ProgressBar progress = new ProgressBar(context);
            int size = Math.round(24 * density);
            addView(progress, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        }

        @NonNull
        @Override
        public View getView() {
            return this;
        }
    }

    // ---------------------------------------------------------------- settings

    @Override
    public RefreshLayout setRefreshHeader(@NonNull RefreshHeader newHeader) {
        View view = newHeader.getView();
        if (headerView != null && headerView != view) {
            removeView(headerView);
        }
        header = newHeader;
        headerView = view;
        if (view.getParent() != this) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            LayoutParams lp = view.getLayoutParams();
            int height = lp != null && lp.height > 0 ? lp.height : LayoutParams.WRAP_CONTENT;
            addView(view, new MarginLayoutParams(LayoutParams.MATCH_PARENT, height));
        }
        view.setVisibility(spinner > 0 ? VISIBLE : INVISIBLE);
        requestLayout();
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMore) {
        noMoreData = noMore;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    private boolean canLoadMore() {
        return enableLoadMore && !noMoreData;
    }

    // ---------------------------------------------------------------- refresh / load-more

    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || state != State.NONE) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (!canLoadMore() || state != State.NONE) {
            return false;
        }
        startLoadMore();
        return true;
    }

    private void startRefresh() {
        state = State.REFRESHING;
        startMillis = SystemClock.uptimeMillis();
        animateSpinner(headerHeight(), null);
        header.onStartRefresh(this);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        } else {
            finishRefresh(MIN_SHOW_MS);
        }
    }

    private void startLoadMore() {
        state = State.LOADING;
        startMillis = SystemClock.uptimeMillis();
        animateSpinner(-footerHeight(), null);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        } else {
            finishLoadMore(MIN_SHOW_MS, true);
        }
    }

    private int remainingShowTime() {
        long elapsed = SystemClock.uptimeMillis() - startMillis;
        return (int) Math.max(0, MIN_SHOW_MS - elapsed);
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(remainingShowTime(), true);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        return finishRefresh(remainingShowTime(), success);
    }

    private RefreshLayout finishRefresh(int delayed, boolean success) {
        postDelayed(() -> {
            if (state != State.REFRESHING) {
                return;
            }
            state = State.FINISHING;
            int hold = Math.max(0, header.onFinish(this, success));
            postDelayed(() -> animateSpinner(0, () -> state = State.NONE), hold);
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(remainingShowTime(), true);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore(remainingShowTime(), success);
    }

    private RefreshLayout finishLoadMore(int delayed, boolean success) {
        postDelayed(() -> {
            if (state != State.LOADING) {
                return;
            }
            state = State.FINISHING;
            int shown = -spinner;
            cancelAnimator();
            moveSpinner(0, false);
            state = State.NONE;
            // The content moves back down over the footer; scrolling it by the footer's height
            // keeps the rows where they were, so the newly added ones come up from below.
            View target = scrollTarget();
            if (success && target != null && shown > 0 && target.canScrollVertically(1)) {
                if (target instanceof AbsListView) {
                    ((AbsListView) target).scrollListBy(shown);
                } else {
                    target.scrollBy(0, shown);
                }
            }
        }, Math.max(0, delayed));
        return this;
    }

    /**
     * Starts a load-more when the content has just been scrolled to its end (once per arrival, so
     * a page that added nothing is not asked for again until the content moves away and back).
     */
    private void checkAutoLoadMore() {
        View target = scrollTarget();
        boolean atEnd = target != null && target.canScrollVertically(-1) && !target.canScrollVertically(1);
        boolean arrived = atEnd && !wasAtEnd;
        wasAtEnd = atEnd;
        if (arrived && enableAutoLoadMore && canLoadMore() && state == State.NONE && drag == Drag.NONE) {
            startLoadMore();
        }
    }

    // ---------------------------------------------------------------- spinner

    private int headerHeight() {
        int h = headerView != null ? headerView.getMeasuredHeight() : 0;
        return h > 0 ? h : defaultHeaderHeight;
    }

    private int footerHeight() {
        int h = footerView.getMeasuredHeight();
        return h > 0 ? h : defaultFooterHeight;
    }

    /** Moves the content by offset: positive shows the header, negative the footer. */
    private void moveSpinner(int offset, boolean dragging) {
        spinner = offset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
        if (headerView != null) {
            headerView.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        }
        footerView.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
        if (offset >= 0 && header != null) {
            int height = headerHeight();
            header.onMoving(dragging, offset / (float) height, offset, height);
        }
    }

    private void animateSpinner(int target, Runnable end) {
        cancelAnimator();
        if (spinner == target) {
            moveSpinner(target, false);
            if (end != null) {
                end.run();
            }
            return;
        }
        ValueAnimator a = ValueAnimator.ofInt(spinner, target);
        a.setDuration(ANIMATION_MS);
        a.setInterpolator(new DecelerateInterpolator());
        a.addUpdateListener(va -> moveSpinner((Integer) va.getAnimatedValue(), false));
        a.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator == animation) {
                    animator = null;
                }
                if (!cancelled && end != null) {
                    end.run();
                }
            }
        });
        animator = a;
        a.start();
    }

    private void cancelAnimator() {
        ValueAnimator a = animator;
        animator = null;
        if (a != null) {
            a.cancel();
        }
    }

    // ---------------------------------------------------------------- touch

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (!isEnabled() || (!enableRefresh && !enableLoadMore)) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = e.getY();
                drag = Drag.NONE;
                super.dispatchTouchEvent(e);
                return true;
            case MotionEvent.ACTION_MOVE: {
                float y = e.getY();
                if (drag == Drag.NONE) {
                    if (!startDrag(y - touchStartY)) {
                        return super.dispatchTouchEvent(e);
                    }
                    touchStartY = y;
                    cancelChildren(e);
                }
                float dy = y - touchStartY;
                if (drag == Drag.DOWN) {
                    int max = Math.round(headerHeight() * MAX_DRAG_RATE);
                    moveSpinner(Math.min(max, Math.max(0, Math.round(dy * DRAG_RATE))), true);
                } else {
                    int max = Math.round(footerHeight() * MAX_DRAG_RATE);
                    moveSpinner(-Math.min(max, Math.max(0, Math.round(-dy * DRAG_RATE))), true);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (drag != Drag.NONE) {
                    release();
                    return true;
                }
                return super.dispatchTouchEvent(e);
            default:
                return drag != Drag.NONE || super.dispatchTouchEvent(e);
        }
    }

    /** Whether a move of dy from the touch start begins a pull (the content is at that end). */
    private boolean startDrag(float dy) {
        if (state != State.NONE || Math.abs(dy) <= touchSlop) {
            return false;
        }
        View target = scrollTarget();
        if (dy > 0 && enableRefresh && (target == null || !target.canScrollVertically(-1))) {
            cancelAnimator();
            drag = Drag.DOWN;
            state = State.PULL_DOWN;
            return true;
        }
        if (dy < 0 && canLoadMore() && (target == null || !target.canScrollVertically(1))) {
            cancelAnimator();
            drag = Drag.UP;
            state = State.PULL_UP;
            return true;
        }
        return false;
    }

    private void cancelChildren(MotionEvent e) {
        MotionEvent cancel = MotionEvent.obtain(e);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
    }

    private void release() {
        Drag released = drag;
        drag = Drag.NONE;
        if (released == Drag.DOWN) {
            if (spinner >= headerHeight()) {
                startRefresh();
            } else {
                animateSpinner(0, () -> state = State.NONE);
            }
        } else if (-spinner >= footerHeight() / 2) {
            startLoadMore();
        } else {
            animateSpinner(0, () -> state = State.NONE);
        }
    }

    // ---------------------------------------------------------------- content

    /** The content: the first child that is neither header nor footer. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) {
                return child;
            }
        }
        return null;
    }

    /** The view whose scroll position decides the pulls: the content or its first scrolling descendant. */
    private View scrollTarget() {
        View content = content();
        if (content == null || isScrolling(content) || !(content instanceof ViewGroup)) {
            return content;
        }
        ArrayDeque<View> queue = new ArrayDeque<>();
        queue.add(content);
        while (!queue.isEmpty()) {
            View v = queue.poll();
            if (isScrolling(v) && v.getVisibility() == VISIBLE) {
                return v;
            }
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    queue.add(g.getChildAt(i));
                }
            }
        }
        return content;
    }

    private static boolean isScrolling(View v) {
        return v instanceof ScrollingView || v instanceof AbsListView || v instanceof ScrollView
                || v instanceof WebView;
    }

    private void watchContent() {
        View target = scrollTarget();
        RecyclerView recycler = target instanceof RecyclerView ? (RecyclerView) target : null;
        if (watchedRecycler != recycler) {
            if (watchedRecycler != null) {
                watchedRecycler.removeOnScrollListener(recyclerScrollListener);
            }
            watchedRecycler = recycler;
            if (recycler != null) {
                recycler.addOnScrollListener(recyclerScrollListener);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
        watchContent();
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        if (watchedRecycler != null) {
            watchedRecycler.removeOnScrollListener(recyclerScrollListener);
            watchedRecycler = null;
        }
        boolean animating = animator != null;
        cancelAnimator();
        if (animating && (state == State.FINISHING || state == State.PULL_DOWN || state == State.PULL_UP)) {
            moveSpinner(0, false);
            state = State.NONE;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child != headerView && child != footerView && isAttachedToWindow()) {
            watchContent();
        }
    }

    // ---------------------------------------------------------------- measure / layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == headerView || child == footerView || child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        maxWidth = Math.max(maxWidth + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth());
        maxHeight = Math.max(maxHeight + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight());
        int width = resolveSize(maxWidth, widthMeasureSpec);
        int height = resolveSize(maxHeight, heightMeasureSpec);
        setMeasuredDimension(width, height);

        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int widthSpec = MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY);
        for (View edge : new View[]{headerView, footerView}) {
            if (edge == null) {
                continue;
            }
            LayoutParams lp = edge.getLayoutParams();
            int heightSpec = lp.height > 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            edge.measure(widthSpec, heightSpec);
            if (edge.getMeasuredHeight() == 0) {
                int fallback = edge == headerView ? defaultHeaderHeight : defaultFooterHeight;
                edge.measure(widthSpec, MeasureSpec.makeMeasureSpec(fallback, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == headerView || child == footerView || child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin;
            child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
        }
        if (headerView != null) {
            headerView.layout(left, top - headerView.getMeasuredHeight(), left + headerView.getMeasuredWidth(), top);
        }
        footerView.layout(left, bottom, left + footerView.getMeasuredWidth(), bottom + footerView.getMeasuredHeight());
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }
}
