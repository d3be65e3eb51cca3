/*
 * Shows an endlessly looping, auto-advancing banner on a RecyclerView. The caller's BannerAdapter
 * is wrapped in WrapperAdapter, which reports EXTRA_ITEMS more positions than there are banners
 * and maps each position back to a banner through getBannerPosition; wrapper position HEAD_OFFSET
 * shows the first banner. After each snap, a listener records the wrapper and banner positions,
 * and near either end a handler message jumps back, without animation, to the same banner near the
 * head. The same handler posts a self-repeating message that smooth-scrolls one page every
 * delayTime milliseconds.
 */
package com.evveza.adreader.view.banner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.activity.EvveZaApplication;

import java.util.ArrayList;
import java.util.List;

import popup.FragmentStateListener;

public class BannerPager extends RecyclerView {


    /**
     * 为避免与Wrap的adapter的Item数量无法进行fixUp, 使用首个或尾部至少进行额外数量扩充
     */
    static final int EXTRA_ITEMS = 10;
    /**
     * 真实首项在包装列表中的起始位置
     */
    static final int HEAD_OFFSET = 3;
    private static final int PAD_EXTRA = 10;
    /**
     * The upper fixup margin. With 5 banners the wrapper has 15 positions (0 to 14), so a snap at
     * 5 + 7 = 12 or beyond triggers the jump back.
     */
    static final int PAD_THRESHOLD = EXTRA_ITEMS - HEAD_OFFSET;

    private BannerAdapter bannerAdapter;
    private WrapperAdapter wrapperAdapter;
    private boolean attached;
    private boolean autoRun;
    /**
     * Milliseconds between automatic advances, and also the wait before the first advance after
     * each setAutoRun(true).
     */
    private int delayTime = 5000;
    private FragmentStateListener fragmentStateListener;

    /**
     * Created on the first registration.
     */
    private List<PageSelectedListener> pageListeners;

    public BannerPager(Context context) {
        super(context);
        init();
    }

    public BannerPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BannerPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private static final int MSG_AUTO_RUN = 1;
    private static final int MSG_SCROLL_FIXUP = 2;

    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_AUTO_RUN:
                    // Advances only while an adapter is set, the view is attached and auto-run is
                    // on. In any other case the loop ends here, and only setAutoRun restarts it.
                    if (bannerAdapter != null && attached && autoRun) {
                        // While the listener reports the host hidden, nothing scrolls, but the
                        // loop keeps rescheduling so that it resumes by itself.
                        if (fragmentStateListener != null && !fragmentStateListener.isShow()) {
                            handler.sendEmptyMessageDelayed(MSG_AUTO_RUN, delayTime);
                            return;
                        }
                        // A single banner is never advanced, and the application-wide edit-menu
                        // flag pauses advancing without ending the loop.
                        if (bannerAdapter.getItemCount() > 1 && !EvveZaApplication.isEditMenuShow) {
                            // scrollPosition is a wrapper position. With 5 banners, 7 becomes 8,
                            // and (8 - 3) % 5 shows banner 0.
                            smoothScrollToPosition(scrollPosition + 1);
                            scrollPosition++;
                        }
                        handler.sendEmptyMessageDelayed(MSG_AUTO_RUN, delayTime);
                    }
                    break;
                case MSG_SCROLL_FIXUP:
                    if (attached) {
                        // Jumps to the same banner counted from the head. With 5 banners, banner 4
                        // goes to 4 + 3 = 7, which shows the same content, so the page does not
                        // change visibly.
                        int toPosition = currentPosition + HEAD_OFFSET;
                        scrollToPosition(toPosition);
                        scrollPosition = toPosition;
                    }
                    break;
            }
        }
    };


    private int currentPosition = -1;
    private int scrollPosition = -1;


    private void init() {
        setHasFixedSize(true);
        setOnFlingListener(new SnapFlingListener(this) {
            @Override
            protected void onSnapped(View view) {
                // A newer snap cancels any fixup still waiting from an earlier snap.
                handler.removeMessages(MSG_SCROLL_FIXUP);
                if (bannerAdapter == null) return;
                int itemCount = bannerAdapter.getItemCount();
                if (itemCount < 2) return;

                // Worked example with 5 banners: a snap at wrapper position 2 gives banner 4
                // through the head wrap (tail 2 + 2).
                scrollPosition = BannerPager.this.getChildAdapterPosition(view);
                currentPosition = bannerAdapter.getBannerPosition(scrollPosition);

                // Positions at or below HEAD_OFFSET, or PAD_THRESHOLD from the end, are too near
                // an edge. The 10 ms delay lets the snap settle before the jump.
                if (scrollPosition <= HEAD_OFFSET || scrollPosition >= itemCount + PAD_THRESHOLD) {
                    handler.sendEmptyMessageDelayed(MSG_SCROLL_FIXUP, 10);
                }

                if (pageListeners != null) {
                    for (PageSelectedListener listener : pageListeners) {
                        listener.onPageSelected(currentPosition);
                    }
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A finger on the banner stops automatic advancing. Lifting or cancelling the touch
        // restarts it, so the next advance comes a full delayTime after release.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setAutoRun(false);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setAutoRun(true);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * An adapter set this way is ignored. Only setBannerAdapter installs an adapter, wrapped,
     * through the superclass.
     */
    @Override
    public void setAdapter(Adapter adapter) {
    }

    public BannerAdapter getBannerAdapter() {
        return bannerAdapter;
    }

    public int getCurrentItem() {
        return currentPosition;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public void addOnPageSelectedListener(PageSelectedListener listener) {
        if (pageListeners == null) {
            pageListeners = new ArrayList<>();
        }
        pageListeners.add(listener);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        setAutoRun(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cleared so that handler messages do nothing; setAutoRun then removes the queued ones.
        attached = false;
        setAutoRun(false);
        scrollToPosition(scrollPosition);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Any window visibility other than VISIBLE stops auto-run, and becoming visible restarts
        // its timer.
        setAutoRun(visibility == VISIBLE);
    }


    /**
     * Reloads the wrapper after the banner data changes. With two or more banners it also returns
     * to the first banner at HEAD_OFFSET. Exceptions are printed and swallowed.
     */
    public void refreshAdapter() {
        try {
            if (wrapperAdapter != null && bannerAdapter != null) {
                wrapperAdapter.notifyDataSetChanged();
                if (bannerAdapter.getItemCount() > 1) {
                    scrollToPosition(HEAD_OFFSET);
                    scrollPosition = HEAD_OFFSET;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void removeOnPageSelectedListener(PageSelectedListener listener) {
        if (pageListeners != null) {
            pageListeners.remove(listener);
        }
    }

    /**
     * Both message kinds are always cleared, so each call restarts the timer from zero. The timer
     * is rescheduled only when auto-run is enabled and an adapter is present.
     */
    public void setAutoRun(boolean autoRun) {
        this.autoRun = autoRun;
        handler.removeMessages(MSG_SCROLL_FIXUP);
        handler.removeMessages(MSG_AUTO_RUN);
        if (autoRun && bannerAdapter != null) {
            handler.sendEmptyMessageDelayed(MSG_AUTO_RUN, delayTime);
        }
    }


    /**
     * A non-null adapter is wrapped and installed, the list starts at HEAD_OFFSET when there are
     * two or more banners, and auto-run starts. Null stops auto-run first and then removes both
     * adapters.
     */
    @SuppressWarnings("unchecked")
    public void setBannerAdapter(BannerAdapter adapter) {
        if (adapter != null) {
            this.bannerAdapter = adapter;
            this.wrapperAdapter = new WrapperAdapter(adapter);
            super.setAdapter(wrapperAdapter);
            if (adapter.getItemCount() > 1) {
                scrollToPosition(scrollPosition = HEAD_OFFSET);
            }
            setAutoRun(true);
        } else {
            setAutoRun(false);
            super.setAdapter(null);
            this.bannerAdapter = null;
            this.wrapperAdapter = null;
        }
    }

    /**
     * Converts a banner index to a wrapper position by adding HEAD_OFFSET, so banner 2 goes to 5.
     * No listener is called and currentPosition is not changed here.
     */
    public void setCurrentItem(int position) {
        if (bannerAdapter == null || currentPosition == position || position > bannerAdapter.getItemCount()) return;
        scrollToPosition(scrollPosition = HEAD_OFFSET + position);
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setFragmentStateListener(FragmentStateListener fragmentStateListener) {
        this.fragmentStateListener = fragmentStateListener;
    }

    /**
     * Receives the banner index, not the wrapper position, after each snap.
     */
    public interface PageSelectedListener {
        void onPageSelected(int position);
    }

    /**
     * Subclasses supply the count, the views and the binding by banner index. The other hooks do
     * nothing by default and are forwarded from the wrapper.
     */
    public static abstract class BannerAdapter<VH extends BannerViewHolder> {

        /**
         * Maps a wrapper position so that position HEAD_OFFSET is banner 0. With 5 banners, head
         * is 3 and tail is 2: positions 0, 1 and 2 give 2, 3 and 4, position 3 gives 0, and 14
         * gives 11 % 5 = 1. With 3 banners, head is 0 and plain modulo already maps position 3 to
         * 0.
         */
        public final int getBannerPosition(int position) {
            int count = getItemCount();
            if (count < 2) return position;
            int head = HEAD_OFFSET % count;
            if (0 == head) {
                return position % count;
            }
            int tail = count - head;
            if (position < head) return (tail + position);
            return (position - head) % count;
        }

        //Abstract method
        public abstract int getItemCount();

        public abstract VH onCreateView(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        //override it if you need
        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return -1;
        }

        public void setHasStableIds(boolean stableIds) {

        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {

        }

        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {

        }

        public void onViewAttachedToWindow(VH holder) {

        }

        public void onViewDetachedFromWindow(VH holder) {

        }

        /**
         * A recycled holder reports -1 until it is bound again.
         */
        public void onViewRecycled(VH holder) {
            holder.bannerPosition = -1;
        }
    }

    public static class BannerViewHolder extends RecyclerView.ViewHolder {

        private final SparseArray<View> views = new SparseArray<>();
        /**
         * Set by the wrapper on each bind and read through getRealPosition.
         */
        int bannerPosition = -1;
        private Object tag;

        public BannerViewHolder(View view) {
            super(view);
        }

        public Object getTag() {
            return tag;
        }

        public int getRealPosition() {
            return bannerPosition;
        }

        public void setTag(Object tag) {
            this.tag = tag;
        }

        /**
         * Each id is searched for once and then served from the cache. The cast is unchecked, so a
         * wrong type fails in the caller.
         */
        @SuppressWarnings("unchecked")
        public <T extends View> T getView(int viewId) {
            View view = views.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                views.put(viewId, view);
            }
            return (T) view;
        }
    }


    /**
     * The adapter actually installed on the list. It forwards lifecycle calls and translates
     * positions for binding and view types.
     */
    static class WrapperAdapter extends Adapter<BannerViewHolder> {

        final BannerAdapter<BannerViewHolder> bannerAdapter;

        WrapperAdapter(BannerAdapter<BannerViewHolder> bannerAdapter) {
            this.bannerAdapter = bannerAdapter;
        }

        @Override
        public void onBindViewHolder(BannerViewHolder holder, int position) {
            // The banner index is stored on the holder before the subclass binds it.
            int realPosition = bannerAdapter.getBannerPosition(position);
            holder.bannerPosition = realPosition;
            bannerAdapter.onBindViewHolder(holder, realPosition);
        }

        @Override
        public void onBindViewHolder(BannerViewHolder holder, int position, List<Object> payloads) {
            // Payloads are unused; the call falls through to the full bind.
            super.onBindViewHolder(holder, position, payloads);

        }

        @Override
        public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return bannerAdapter.onCreateView(parent, viewType);
        }

        @Override
        public void onViewAttachedToWindow(BannerViewHolder holder) {
            bannerAdapter.onViewAttachedToWindow(holder);
        }

        @Override
        public void onViewDetachedFromWindow(BannerViewHolder holder) {
            bannerAdapter.onViewDetachedFromWindow(holder);
        }

        @Override
        public void onViewRecycled(BannerViewHolder holder) {
            bannerAdapter.onViewRecycled(holder);
        }

        @Override
        public int getItemCount() {
            int itemCount = bannerAdapter.getItemCount();
            // Two or more banners get EXTRA_ITEMS extra positions, so 5 banners become 15. Zero or
            // one banner is shown as is, without looping.
            return itemCount < 2 ? itemCount : (itemCount + EXTRA_ITEMS);
        }

        @Override
        public long getItemId(int position) {
            return bannerAdapter.getItemId(position);
        }

        @Override
        public int getItemViewType(int position) {
            // View types are chosen by banner index, so every looped copy of a banner uses the
            // same type.
            return bannerAdapter.getItemViewType(bannerAdapter.getBannerPosition(position));
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            bannerAdapter.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            bannerAdapter.onDetachedFromRecyclerView(recyclerView);
        }

        @Override
        public void setHasStableIds(boolean hasStableIds) {
            bannerAdapter.setHasStableIds(hasStableIds);
        }

    }

}
