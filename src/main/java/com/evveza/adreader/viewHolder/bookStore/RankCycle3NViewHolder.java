/*
 * Shows a ranking list as a cycling row of book covers, with a title and description that follow
 * the leftmost visible cover. renderView turns the first BookList under the render object's key
 * into BookItemBean rows, gives them to a YLCycleAdapter and keeps them in currentList, which the
 * scroll listener and the auto-scroll runnable both read. A main-looper Handler moves the row by
 * one item width every five seconds while the list is attached and, if a FragmentStateListener is
 * set, while it reports being shown; StartSnapHelper then lines a cover up with the start edge.
 * Covers send a show event when attached, and clicks on a cover or on the side text go to the
 * ViewHolderListener with an event URL.
 */
package com.evveza.adreader.viewHolder.bookStore;

import android.app.Activity;
import android.content.Context;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.gallatec.coroutine.handler.CoroutineJob;
import com.evveza.adreader.R;
import com.evveza.adreader.bean.BiInfo;
import com.evveza.adreader.bean.bookstore.BookStoreHeaderOnlyText;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.http.ImageLoader;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.common.ui.recycle.YLCycleAdapter;
import com.evveza.common.ui.recycle.YLRecycleAdapter;
import com.evveza.common.ui.recycle.inter.OnTimeClickListener;

import model.BookItemBean;
import app.model2.Book;
import app.model2.BookList;

import popup.FragmentStateListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankCycle3NViewHolder extends BaseViewHolder {

    ImageView imageViewA;
    ImageView imageViewB;
    Path path;
    YLRecycleAdapter<BookItemBean> adapterBig;
    SmoothScaleLayoutManager layoutManagerBig;
    private RecyclerView recyclerViewBig;
    private TextView titleView;
    private TextView descView;
    private TextView button;
    private TextView top_sub_more;
    CoroutineJob job;
    private ViewHolderListener listener;
    private boolean isSnapping = false;
    // 自动滑动handler/runnable
    private Handler autoScrollHandler;

    private Runnable autoScrollRunnable;

    private static final long AUTO_SCROLL_INTERVAL = 5000; // 5秒

    /**
     * Rows from the last renderView; while null or empty, title updates and the auto-scroll loop
     * both stop.
     */
    private List<BookItemBean> currentList;

    /**
     * When set, the auto-scroll runnable asks it whether the page is shown and does not turn pages
     * while it is not; null means pages always turn.
     */
    private FragmentStateListener stateListener;

    public RankCycle3NViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
        // Bound to the main looper, so the scroll runnable runs on the UI thread where it touches
        // the RecyclerView.
        autoScrollHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Sends one "show" event for a cover under event id 33-8-1, keyed by the record id. The trace
     * is preTrace, plus "_" and biInfo.trace when that is non-empty; preTrace "a" with trace "b"
     * gives "a_b". Any exception, such as from a null bean or a render object of another type, is
     * caught and printed, so it does not propagate into the attach callback.
     */
    private void itemExposed(BookItemBean ItemBean) {
        try {
            BookStoreRenderObject renderObject = (BookStoreRenderObject) viewRenderObject;
            BiInfo biInfo = new BiInfo(ItemBean.recordId, renderObject.getSectionTrace(), "33-8-1", "show", renderObject.getBookAttr());
            Map<String, Object> eventMap = BiStoreEngine.getInstance().buildTrackingMap(biInfo.sid, renderObject.preTrace + (TextUtils.isEmpty(biInfo.trace) ? "" : "_" + biInfo.trace), biInfo.alg);

            BiStoreEngine.getInstance().addBiData(biInfo.eventId, biInfo.action, eventMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The list's books as carousel items: the book name is the title, the cover the cover URL and
     * the record id ("id") is what exposure events report. A null list stays null.
     */
    private static List<BookItemBean> carouselItems(List<Book> books) {
        if (books == null) {
            return null;
        }
        List<BookItemBean> items = new ArrayList<>(books.size());
        for (Book book : books) {
            BookItemBean item = new BookItemBean();
            item.id = book.recordId;
            item.recordId = book.recordId;
            item.bookId = book.bookId;
            item.source = book.source;
            item.title = book.bookName;
            item.bookName = book.bookName;
            item.coverUrl = book.bookPic;
            item.introOrRec = book.introOrRec;
            item.jumpUrl = book.jumpUrl;
            items.add(item);
        }
        return items;
    }

    @Override
    public void findVisibleItem() {
    }


    /**
     * Cover cell: a FrameLayout root holding one ImageView, both sized 110 by 147 dp, with the
     * cover pinned to the bottom.
     */
    public static class Cycle3NItemHolder extends com.evveza.common.ui.recycle.BaseViewHolder<BookItemBean> {
        private static final int ITEM_WIDTH_DP = 110; // 宽度110dp
        private static final int COVER_HEIGHT_DP = 147;   // 图片高度147dp
        private static final int ITEM_HEIGHT_DP = 147;    // item总高度147dp
        private ImageView coverView;

        BookItemBean mItemBean;

        public Cycle3NItemHolder(FrameLayout rootItemView) {
            super(rootItemView);
        }

        public BookItemBean getItemBean() {
            return mItemBean;
        }

        @Override
        protected void initView() {
            // The cover is built in code; the root gets RecyclerView.LayoutParams so the list
            // sizes each cell exactly to the cover.
            int widthPx = AppInfoUtil.dpToPx(110f);    // 110dp
            int coverHeightPx = AppInfoUtil.dpToPx(147f);  // 图片高度147dp
            int itemHeightPx = AppInfoUtil.dpToPx(147f);
            coverView = new ImageView(itemView.getContext());
            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(widthPx, coverHeightPx);
            flp.gravity = android.view.Gravity.BOTTOM;
            coverView.setLayoutParams(flp);
            if (itemView instanceof FrameLayout) {
                FrameLayout root = (FrameLayout) itemView;
                root.addView(coverView);
                RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(widthPx, itemHeightPx);
                root.setLayoutParams(lp);
            }
        }

        @Override
        public void onBindViewHolder(BookItemBean book) {
            // The bean is stored even when null, so getItemBean reports the last bind; with a null
            // bean the view is left untouched and keeps its previous image.
            this.mItemBean = book;
            // 每次绑定时保证旧状态被清理
            if (itemView instanceof FrameLayout && book != null) {
                FrameLayout root = (FrameLayout) itemView;
                // 重置缩放/位移，防止被回收后残留
                root.setScaleX(1f);
                root.setScaleY(1f);
                root.setTranslationX(0f);
                root.setTranslationY(0f);

                int widthPx = AppInfoUtil.dpToPx(110f);
                int heightPx = AppInfoUtil.dpToPx(147f);
                ViewGroup.LayoutParams rvLp = root.getLayoutParams();
                // Params are replaced only when missing or off-size, which avoids a relayout
                // request on every bind of a cell that is already sized.
                if (rvLp == null || rvLp.width != widthPx || rvLp.height != heightPx) {
                    if (rvLp == null) {
                        rvLp = new RecyclerView.LayoutParams(widthPx, heightPx);
                    }
                    rvLp.width = widthPx;
                    rvLp.height = heightPx;
                    root.setLayoutParams(rvLp);
                }
                // Uses coverView when initView created it, otherwise the root's first child if
                // there is one.
                View child = coverView != null ? coverView : (root.getChildCount() > 0 ? root.getChildAt(0) : null);
                if (child instanceof ImageView) {
                    ImageView view = (ImageView) child;
                    ViewGroup.LayoutParams lp = view.getLayoutParams();
                    int coverHeightPx = AppInfoUtil.dpToPx(147f);
                    if (lp == null || lp.width != widthPx || lp.height != coverHeightPx) {
                        FrameLayout.LayoutParams flp = (lp instanceof FrameLayout.LayoutParams) ? (FrameLayout.LayoutParams) lp : new FrameLayout.LayoutParams(widthPx, coverHeightPx);
                        flp.width = widthPx;
                        flp.height = coverHeightPx;
                        flp.gravity = android.view.Gravity.BOTTOM;
                        view.setLayoutParams(flp);
                    }
                    view.setScaleX(1f);
                    view.setScaleY(1f);
                    view.setTranslationX(0f);
                    view.setTranslationY(0f);
                    ImageLoader.loadCenterCropRounded(view, mItemBean.coverUrl, 8);
                }
            }
        }
    }

    @Override
    public void instantiateUI(View view, Activity activity) {
        super.instantiateUI(view, activity);
        titleView = view.findViewById(R.id.tv_rank_3n_title);
        descView = view.findViewById(R.id.tv_rank_3n_desc);
        button = view.findViewById(R.id.tv_rank_3n_button);
        top_sub_more = view.findViewById(R.id.top_sub_more);
        recyclerViewBig = view.findViewById(R.id.rv_rank_cycle_3n_big);
        layoutManagerBig = new SmoothScaleLayoutManager(view.getContext());
        recyclerViewBig.setLayoutManager(layoutManagerBig);
        // Cells are bare FrameLayouts that Cycle3NItemHolder.initView fills. A click sends the
        // bound book with an event URL built from the book trace, event 33-8-1, the book id and
        // the page level as plv. It does nothing until renderView has stored a listener.
        adapterBig = new YLCycleAdapter<BookItemBean>()
                .itemCreator((context, parent, viewType) -> new Cycle3NItemHolder(new FrameLayout(context)))
                .clickListener((itemView, pos, data) -> {
                    if (listener != null) {
                        HashMap<String, String> extraEventParams = new HashMap<>();
                        extraEventParams.put("plv", String.valueOf(pageLevel));
                        BookStoreRenderObject renderObject = (BookStoreRenderObject) viewRenderObject;
                        listener.onClickListener(data, BiStoreEngine.getInstance().buildEventUrl(renderObject.getBookTrace(), "33-8-1", "" + data.bookId, extraEventParams));
                    }
                });
        recyclerViewBig.setAdapter(adapterBig);
        // 离开窗口时停止自动滑动，重新附着时恢复
        recyclerViewBig.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(@NonNull View v) {
                // startAutoScroll schedules nothing while currentList is empty, so an attach
                // before the first renderView starts no loop; renderView starts it later.
                startAutoScroll();
            }

            @Override
            public void onViewDetachedFromWindow(@NonNull View v) {
                stopAutoScroll();
            }
        });
        // Aligns the nearest cover's left edge with the list's start padding instead of centering
        // it as the plain LinearSnapHelper would.
        SnapHelper snapHelper = new StartSnapHelper();
        snapHelper.attachToRecyclerView(recyclerViewBig);

        // 添加滑动监听器，实时更新标题
        recyclerViewBig.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (layoutManagerBig == null || currentList == null || currentList.isEmpty()) return;

                //findFirstVisibleItemPosition 和 findLastVisibleItemPosition 返回布局位置
                int firstVisibleItemPosition = layoutManagerBig.findFirstVisibleItemPosition();
                // NO_POSITION means no child is laid out; the title then keeps its previous text.
                if (firstVisibleItemPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                // 循环模式下取模得到真实数据索引
                int realPosition = firstVisibleItemPosition % currentList.size();
                BookItemBean currentBook = currentList.get(realPosition);
                titleView.setText(currentBook.title);
                descView.setText(currentBook.introOrRec != null ? currentBook.introOrRec : "");
            }
        });

        // Every attach sends a show event for the bound bean, including when a cover scrolls back
        // into view, so the same book can be reported more than once.
        recyclerViewBig.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                RecyclerView.ViewHolder holder = recyclerViewBig.getChildViewHolder(view);
                if (holder instanceof Cycle3NItemHolder) {
                    Cycle3NItemHolder itemHolder = (Cycle3NItemHolder) holder;
                    itemExposed(itemHolder.getItemBean());

                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {

            }
        });
    }

    private int lastTitleBindPos = -1;

    @Override
    public void renderView(Object object, ViewHolderListener listener) {
        super.renderView(object, listener);
        // Kept for the cover click lambda built in instantiateUI; the side-text click uses the
        // parameter directly.
        this.listener = listener;
        BookStoreRenderObject renderObject = (BookStoreRenderObject) object;
        // Only the first object under mapKey is used, and it must be a BookList; any other type
        // fails the cast.
        List<Object> objects = renderObject.map.get(renderObject.mapKey);
        if (objects == null || objects.isEmpty()) {
            // 无数据时停止自动滑动
            stopAutoScroll();
            return;
        }
        BookList storeRankBean = (BookList) objects.get(0);
        List<BookItemBean> originalList = carouselItems(storeRankBean.books);

        // The adapter and currentList share the same list object, a null list included.
        adapterBig.setDataList(originalList);

        // 保存当前列表用于滑动时更新标题
        currentList = originalList;

        // 初始化标题为第一项，并重置状态
        if (originalList != null && !originalList.isEmpty()) {
            lastTitleBindPos = 0;
            titleView.setText(originalList.get(0).title);
            descView.setText(originalList.get(0).introOrRec != null ? originalList.get(0).introOrRec : "");
            // 启动自动滑动
            startAutoScroll();
        } else {
            lastTitleBindPos = -1;
            titleView.setText("");
            descView.setText("");
            // 停止自动滑动
            stopAutoScroll();
        }

        // Side text shows only when the list has rightSideText. Its click sends a header of type
        // 31 whose id and more id are the list id. Its dateNum comes from the first book, or 0
        // when there are none, and the event URL uses event 33-6-2 built from the section trace.
        if (!TextUtils.isEmpty(storeRankBean.rightSideText)) {
            top_sub_more.setVisibility(View.VISIBLE);
            top_sub_more.setText(storeRankBean.rightSideText);
            top_sub_more.setOnClickListener(new OnTimeClickListener() {
                @Override
                public void onTimeClick(View v) {
                    HashMap<String, String> extraEventParams = new HashMap<>();
                    extraEventParams.put("plv", String.valueOf(pageLevel));
                    BookStoreHeaderOnlyText text = new BookStoreHeaderOnlyText();
                    text.setId(storeRankBean.listId);
                    text.dateNum = storeRankBean.books != null && !storeRankBean.books.isEmpty() ? storeRankBean.books.get(0).dateNum : 0;
                    text.setDisplayName(storeRankBean.displayName);
                    text.setSubTitle(storeRankBean.subTitle);
                    text.setHdMoreId(storeRankBean.listId);
                    text.setType(31);
                    text.setDisplayNameImgUrl(storeRankBean.displayNameImgUrl);
                    text.setRightSideText(storeRankBean.rightSideText);
                    text.setRightSideJumpUrl(storeRankBean.rightSideJumpUrl);
                    listener.onMoreClickListener(text, BiStoreEngine.getInstance().buildEventUrl(renderObject.getSectionTrace(), "33-6-2", "" + text.getId(), extraEventParams));
                }
            });
        } else {
            top_sub_more.setVisibility(View.GONE);
        }

    }

    public void setStateListener(FragmentStateListener stateListener) {
        this.stateListener = stateListener;
    }

    // 启动自动滑动
    private void startAutoScroll() {
        // 避免重复创建
        stopAutoScroll();

        // Without rows or views nothing is scheduled, so the loop begins only after renderView has
        // supplied data and instantiateUI has built the list.
        if (currentList == null || currentList.isEmpty() || recyclerViewBig == null || layoutManagerBig == null) {
            return;
        }

        // 创建自动滑动runnable
        autoScrollRunnable = new Runnable() {
            @Override
            public void run() {
                // Returning without a repost ends the loop; only a later startAutoScroll restarts
                // it.
                if (recyclerViewBig == null || layoutManagerBig == null || currentList == null || currentList.isEmpty()) {
                    return;
                }


                // A hidden page keeps the loop alive at the normal five-second pace without moving
                // the list, so paging resumes within one interval after the page becomes visible
                // again.
                if (stateListener != null && !stateListener.isShow()) {
                    // 未显示时延迟重试，不翻页
                    autoScrollHandler.postDelayed(this, AUTO_SCROLL_INTERVAL);
                    return;
                }

                // No children means layout has not produced cells yet; the runnable checks again
                // every 500 ms instead of waiting a full interval.
                if (recyclerViewBig.getChildCount() == 0) {
                    autoScrollHandler.postDelayed(this, 500);
                    return;
                }
                // The page distance is the measured width of the first child, or 110 dp before it
                // is measured. When the smooth scroll settles, the snap helper lines the nearest
                // cover up with the start.
                int itemWidth = AppInfoUtil.dpToPx(110f);
                View pageView = recyclerViewBig.getChildAt(0);
                if (pageView != null && pageView.getWidth() > 0) {
                    itemWidth = pageView.getWidth();
                }
                // 使用 smoothScrollBy 滑动一个item的宽度
                recyclerViewBig.smoothScrollBy(itemWidth, 0);

                // 安排下一次滑动
                autoScrollHandler.postDelayed(this, AUTO_SCROLL_INTERVAL);
            }
        };

        // 开始自动滑动
        autoScrollHandler.postDelayed(autoScrollRunnable, AUTO_SCROLL_INTERVAL);
    }

    // 停止自动滑动
    private void stopAutoScroll() {
        // Because the runnable reposts itself under the same reference, removing it cancels both
        // the first delayed post and any repost. Clearing the field lets startAutoScroll build a
        // new one.
        if (autoScrollHandler != null && autoScrollRunnable != null) {
            autoScrollHandler.removeCallbacks(autoScrollRunnable);
            autoScrollRunnable = null;
        }
    }

    @Override
    public void viewRecycled() {
        // Stopping here means no pending post keeps scrolling the list after the holder is
        // recycled.
        super.viewRecycled();
        if (job != null) {
            job.cancel();
        }
        // 停止自动滑动
        stopAutoScroll();
    }

    /**
     * Snaps a child's decorated left edge, rather than its center, to the start of the padded
     * area; layout managers that are not a LinearLayoutManager get no snap target.
     */
    private static class StartSnapHelper extends LinearSnapHelper {
        private OrientationHelper horizontalHelper;

        // 计算 View 到 Start 边的距离
        private int distanceToStart(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView, OrientationHelper helper) {
            // Positive when the view sits right of the start, which gives the dx to scroll; a
            // decorated start of 60 px with 16 px padding yields 44.
            return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        }

        // 找到最接近 Start 的 View
        private View findStartView(LinearLayoutManager layoutManager, OrientationHelper helper) {
            int childCount = layoutManager.getChildCount();
            if (childCount == 0) {
                return null;
            }

            View closestView = null;
            int startAfterPadding = helper.getStartAfterPadding();
            int minAbsDistance = Integer.MAX_VALUE;

            for (int i = 0; i < childCount; i++) {
                View child = layoutManager.getChildAt(i);
                if (child == null) continue;
                int childStart = helper.getDecoratedStart(child);
                int absDistance = Math.abs(childStart - startAfterPadding);
                // Strict less-than keeps the earlier child on a tie, so of two views equally far
                // from the start the lower child index wins.
                if (absDistance < minAbsDistance) {
                    minAbsDistance = absDistance;
                    closestView = child;
                }
            }
            return closestView;
        }

        private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
            // The helper is cached and rebuilt only when a different layout manager is passed in.
            if (horizontalHelper == null || horizontalHelper.getLayoutManager() != layoutManager) {
                horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
            }
            return horizontalHelper;
        }

        @Override
        public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
            int[] out = new int[2];
            out[0] = distanceToStart(layoutManager, targetView, getHorizontalHelper(layoutManager));
            out[1] = 0; // vertical is 0 for horizontal list
            return out;
        }

        @Override
        public View findSnapView(RecyclerView.LayoutManager layoutManager) {
            if (layoutManager instanceof LinearLayoutManager) {
                return findStartView((LinearLayoutManager) layoutManager, getHorizontalHelper(layoutManager));
            }
            return null;
        }
    }

}
