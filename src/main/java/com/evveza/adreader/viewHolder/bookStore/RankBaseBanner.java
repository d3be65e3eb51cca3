/*
 * Base for book-store ranking banners that host a horizontal, single-span
 * StaggeredGridLayoutManager list whose adapter a subclass supplies through getAdapter.
 * instantiateUI builds the list and attaches a spacing decoration and a scroll listener on its
 * first call. Each time scrolling comes to rest, the listener first updates the left and right
 * edge indicators and then runs an exposure pass. That pass copies nowVisibleMap, clears it and
 * hands both maps to each visible child that is a BannerBaseViewHolder, so children refill the
 * shared map for the next pass to compare against.
 */
package com.evveza.adreader.viewHolder.bookStore;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.evveza.adreader.R;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.cache.DeviceInfoCache;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.common.YYLog;

import java.util.HashMap;

/**
 * Description:  书城排行榜-BANNER基类
 */
public abstract class RankBaseBanner extends BaseViewHolder {
    /**
     * Also serves as the init guard in instantiateUI; setStartEndImage shows or hides it together
     * with rightImg.
     */
    protected View leftImg;
    protected View rightImg;
    protected RecyclerView recyclerView;
    protected StaggeredGridLayoutManager staggeredGridLayoutManager;
    /**
     * Holds only what children wrote during the latest findVisibleItem pass, because each pass
     * copies it to preMap and clears it before visiting children.
     */
    protected final HashMap<String, String> nowVisibleMap = new HashMap<>();

    /**
     * Contract for the inner list's cells; only holders of this type take part in the exposure
     * pass.
     */
    public static abstract class BannerBaseViewHolder extends BaseViewHolder {
        protected String nextTrace;

        public BannerBaseViewHolder(@NonNull View itemView, Activity activity) {
            super(itemView, activity);
        }

        /**
         * Chains to the two-argument constructor and also keeps nextTrace for subclasses.
         */
        public BannerBaseViewHolder(@NonNull View itemView, Activity activity, String nextTrace) {
            this(itemView, activity);
            this.activity = activity;
            this.nextTrace = nextTrace;
        }


        /**
         * 曝光上报
         */
        protected abstract void viewExpose(HashMap<String, String> preMap, HashMap<String, String> nowMap);

    }

    public RankBaseBanner(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    /**
     * 设置图标显示
     */
    private void setStartEndImage() {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = getAdapter();
        if (adapter == null) {
            return;
        }
        boolean left = false, right = false;
        // With one span, the lookups fill only index 0, which holds the single row's first or last
        // visible position.
        int[] startIndexArr = new int[adapter.getItemCount()];
        int[] endIndexArr = new int[adapter.getItemCount()];
        startIndexArr = staggeredGridLayoutManager.findFirstVisibleItemPositions(startIndexArr);
        endIndexArr = staggeredGridLayoutManager.findLastVisibleItemPositions(endIndexArr);
        int firstVisiblePos = startIndexArr[0];
        int lastVisiblePos = endIndexArr[0];
        View startView = staggeredGridLayoutManager.findViewByPosition(firstVisiblePos);
        View endView = staggeredGridLayoutManager.findViewByPosition(lastVisiblePos);
        // Indicators change only when both edge views are laid out; otherwise they keep their
        // previous state.
        if (startView != null && endView != null) {
            Rect rect = new Rect();
            startView.getLocalVisibleRect(rect);  //获取子View自身坐标系下的可见区域
            Rect rect1 = new Rect();
            endView.getGlobalVisibleRect(rect1);  //获取子View在屏幕上的可见区域
            // Right arrow shows while the last visible item is not the final one, or the final
            // item still reaches the display's right edge. Example: 6 items, last visible position
            // 5, global right 1000 on a 1080 px display gives hidden; a right of 1080 gives shown.
            right = (lastVisiblePos != adapter.getItemCount() - 1 || rect1.right >= DeviceInfoCache.getInstanceWithAppContext().getDisplayMetrics().widthPixels);
            // The local visible rect starts past 0 only when the first view's left part is
            // clipped, so the left arrow marks content scrolled off the start.
            left = rect.left != 0;
            leftImg.setVisibility(left ? View.VISIBLE : View.GONE);
            rightImg.setVisibility(right ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 获取可见的item-viewHolder
     */
    @Override
    public void findVisibleItem() {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = getAdapter();
        if (adapter == null) {
            return;
        }
        //获取当前可见的Position
        if (staggeredGridLayoutManager != null && adapter.getItemCount() >= 1
        ) {
            int[] startIndexArr = new int[adapter.getItemCount()];
            int[] endIndexArr = new int[adapter.getItemCount()];
            startIndexArr = staggeredGridLayoutManager.findFirstVisibleItemPositions(startIndexArr);
            endIndexArr = staggeredGridLayoutManager.findLastVisibleItemPositions(endIndexArr);
            int firstVisiblePos = startIndexArr[0];
            int lastVisiblePos = endIndexArr[0];
            //找到可见的,并遍历曝光
            HashMap<String, String> preMap = new HashMap<>(nowVisibleMap);
            nowVisibleMap.clear();
            // Walks first to last inclusive; a position with no laid-out holder yields null, which
            // the instanceof check skips.
            for (int index = firstVisiblePos; index <= lastVisiblePos; index++) {
                BaseViewHolder holder = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(index);
                if (holder instanceof BannerBaseViewHolder) {
                    YYLog.logD("bookStore", "view holder=" + holder.getClass().getSimpleName());
                    ((BannerBaseViewHolder) holder).viewExpose(preMap, nowVisibleMap);
                }
            }
        }
    }

    @Override
    public void instantiateUI(View view, Activity activity) {
        super.instantiateUI(view, activity);
        // leftImg acts as the init flag, so views, the layout manager, the decoration and the
        // scroll listener are created once. A second decoration would add the margins again.
        if (leftImg == null) {
            leftImg = view.findViewById(R.id.item_type_rank_banner_l);
            rightImg = view.findViewById(R.id.item_type_rank_banner_r);
            recyclerView = view.findViewById(R.id.item_type_rank_banner_recycler);
            staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(staggeredGridLayoutManager);
            int margin = 16;
            // The 3D variant gets 2 dp gaps and the others 16 dp; dpToPx converts the value to
            // pixels before the decoration captures it.
            if (this instanceof RankBanner3D) {
                margin = 2;
            } else if (this instanceof RankBannerTabs) {
                margin = 16;
            } else if (this instanceof RankBannerSimple) {
                margin = 16;
            }

            margin = AppInfoUtil.dpToPx(margin);
            int finalMargin = margin;
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    //设置x方向的偏移量
                    if (parent.getChildAdapterPosition(view) == 0) {
                        //第一个item额外设置左侧偏移
                        outRect.left = finalMargin;
                    }
                    // Every item gets the gap on its right and position 0 also on its left, so the
                    // row has a gap at both ends and between items.
                    outRect.right = finalMargin;
                }
            });
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    switch (newState) {
                        // Work runs only when the list comes to rest, not on every scroll frame:
                        // indicators first, then exposure.
                        case RecyclerView.SCROLL_STATE_IDLE: // 滑动停止
                            setStartEndImage();
                            findVisibleItem();
                            break;
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
        }
    }

    @Override
    public void renderView(Object object, ViewHolderListener listener) {
        super.renderView(object, listener);

    }

    /**
     * 提供数据适配器
     */
    protected abstract RecyclerView.Adapter<RecyclerView.ViewHolder> getAdapter();

}
