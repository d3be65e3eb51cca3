package com.evveza.adreader.view.banner;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Fling handling of a horizontal pager made of a RecyclerView: a fling moves exactly one page in
 * its direction, and whenever scrolling comes to rest the page nearest the centre is centred and
 * reported through onSnapped.
 */
public abstract class SnapFlingListener extends RecyclerView.OnFlingListener {

    private final RecyclerView recyclerView;

    public SnapFlingListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    snapToCenter();
                }
            }
        });
    }

    /** Called with the page that came to rest in the centre. */
    protected abstract void onSnapped(View view);

    private int centerOf(View child) {
        return (child.getLeft() + child.getRight()) / 2;
    }

    private View findCenterView() {
        int center = recyclerView.getWidth() / 2;
        View best = null;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            int distance = Math.abs(centerOf(child) - center);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = child;
            }
        }
        return best;
    }

    private void snapToCenter() {
        View view = findCenterView();
        if (view == null) {
            return;
        }
        int dx = centerOf(view) - recyclerView.getWidth() / 2;
        if (dx != 0) {
            recyclerView.smoothScrollBy(dx, 0);
        } else {
            onSnapped(view);
        }
    }

    @Override
    public boolean onFling(int velocityX, int velocityY) {
        View view = findCenterView();
        if (view == null || velocityX == 0) {
            return false;
        }
        int position = recyclerView.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (position == RecyclerView.NO_POSITION || adapter == null) {
            return false;
        }
        int target = velocityX > 0 ? position + 1 : position - 1;
        if (target < 0 || target >= adapter.getItemCount()) {
            return false;
        }
        int pageWidth = view.getWidth();
        int dx = centerOf(view) - recyclerView.getWidth() / 2 + (velocityX > 0 ? pageWidth : -pageWidth);
        recyclerView.smoothScrollBy(dx, 0);
        return true;
    }
}
