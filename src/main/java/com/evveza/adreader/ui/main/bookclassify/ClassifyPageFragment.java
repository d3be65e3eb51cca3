/*
 * Shows one channel's classify page: a horizontal navigation strip above a six-span grid of
 * banner, theme and tag entries. A presenter loads the page by channelId and hands the result to
 * showSecondClassify, which rebuilds viewRenderObjects on the UI thread; after 500 ms the page
 * shows either that content or the no-content layout. Tapping a navigation entry scrolls the grid
 * to the first entry with that tab name, and scrolling the grid moves the strip's selection back
 * unless suppressScrollSync is set. Tag and theme holders report exposure once each through the
 * shared exposureMap, both when they attach and whenever scrolling stops.
 */
package com.evveza.adreader.ui.main.bookclassify;

import android.annotation.SuppressLint;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.evveza.adreader.R;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.ui.classify.ClassifyActivity;
import com.evveza.adreader.ui.main.ProgressView;
import com.evveza.adreader.ui.main.bookclassify.adapter.BookClassifyNavigationAdapter;
import com.evveza.adreader.ui.main.bookclassify.bean.BookClassifyBean;
import com.evveza.adreader.ui.main.bookclassify.viewholder.ClassifyBannerViewHolder;
import com.evveza.adreader.ui.main.bookclassify.viewholder.ClassifyItemViewHolder;
import com.evveza.adreader.ui.main.bookclassify.viewholder.ClassifyRenderObj;
import com.evveza.adreader.ui.main.bookclassify.viewholder.ClassifyTagViewHolder2;
import com.evveza.adreader.ui.main.bookclassify.viewholder.ClassifyThemeViewHolder;
import com.evveza.adreader.ui.main.bookclassify.viewholder.ClassifyThemeViewHolder2;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.view.AppRefreshHeaderView;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.common.YYHandler;
import com.evveza.common.base.BasePageFragment;
import com.evveza.common.util.Util;
import com.evveza.library.adapter.base.BaseQuickAdapter;
import com.evveza.library.refresh.layout.YYRefreshLayout;
import com.evveza.library.refresh.layout.api.RefreshLayout;
import popup.FragmentStateListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Implements the presenter's view contract: the presenter answers loadPage with showSecondClassify
 * on success or loadError on failure.
 */
public class ClassifyPageFragment extends BasePageFragment implements BookClassifyContract.SecondClassifyView {
    /**
     * -1 until onCreateView reads the arguments, which default to 0 when the key is missing;
     * reportPageShow does nothing while it is still -1.
     */
    public int channelId = -1;
    private ClassifyContentAdapter contentAdapter = null;
    private RecyclerView contentRecyclerView;
    private ViewGroup noContentLayout;
    private ViewGroup noNetLayout;
    private ProgressView progressHost;
    /**
     * Set for 500 ms after a navigation tap, so the scroll listener does not reselect strip
     * entries while the grid is being jumped.
     */
    private boolean suppressScrollSync = false;
    private BookClassifyContract.Presenter presenter;
    private View rootView;
    private final String channelIdKey = "channelId";
    /**
     * Passed into ClassifyActivity when a theme or tag entry is opened.
     */
    private String classifyTitle = "";
    /**
     * "1" or "2" as written by newInstance; it is copied into each theme entry's reporting map.
     */
    private String supportBack;
    private String trace;
    /**
     * The only data behind the content adapter: item count, view type (selectedIndex) and the
     * tabName lookups for navigation all read from this list.
     */
    private final List<ClassifyRenderObj> viewRenderObjects = new ArrayList();
    private YYRefreshLayout refreshLayout = null;
    private RecyclerView navigationRecyclerView;
    private BookClassifyNavigationAdapter navigationAdapter;
    /**
     * Set when the target entry lies below the visible range; the scroll listener does the final
     * alignment once scrolling goes idle.
     */
    private boolean pendingScroll;
    private int pendingScrollPosition;
    /**
     * These type constants are stored in ClassifyRenderObj.selectedIndex and returned as the
     * adapter's view type, so they must match the branches in onCreateViewHolder and the span
     * lookup.
     */
    private final int TYPE_BANNER = 0;
    private final int TYPE_TITLE = 1;

    /**
     * Lays the strip out horizontally and routes item taps to onNavigationItemClick.
     */
    private void setupNavigation() {
        this.navigationRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        BookClassifyNavigationAdapter bookClassifyNavigationAdapter = new BookClassifyNavigationAdapter();
        this.navigationAdapter = bookClassifyNavigationAdapter;
        this.navigationRecyclerView.setAdapter(bookClassifyNavigationAdapter);
        this.navigationAdapter.setOnItemClickListener((adapter, view, i) -> onNavigationItemClick(adapter, view, i));
    }

    /**
     * Marks only the entry titled title as selected, and redraws the strip only when the selection
     * changes.
     */
    private void selectNavigationItem(String title) {
        if (TextUtils.isEmpty(title)) {
            return;
        }
        List<BookClassifyBean.NavBean> data = this.navigationAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            BookClassifyBean.NavBean navBean = data.get(i);
            // already selected: nothing to refresh
            if (TextUtils.equals(title, navBean.title) && navBean.selected) {
                return;
            }
            // Entries checked before an already-selected match are set to false without a redraw;
            // every other path ends with a full notify.
            data.get(i).selected = TextUtils.equals(title, data.get(i).title);
        }
        this.navigationAdapter.notifyDataSetChanged();
    }

    private final int TYPE_THEME = 2;
    private final int TYPE_TAG = 3;
    /**
     * Picked in turn for theme entries by index modulo 6; for example, the seventh theme entry
     * (index 6) gets the first colour again.
     */
    private final String[] tagColors = {"#BBC2CE", "#CEBFB5", "#C2AFBA", "#BAC8CA", "#B6AEC4", "#D5C0C0"};
    /**
     * Shared by all tag and theme holders through reportShowOnce; clearHolderStates and
     * clearAndRebindHolders empty it.
     */
    private final HashMap exposureMap = new HashMap();

    /**
     * Called for each child as it attaches and from clearAndRebindHolders. Only tag and theme-2
     * holders report; banner and title holders, a null view or a missing holder are ignored.
     */
    private void bindHolderOnAttach(View view) {
        RecyclerView.ViewHolder childViewHolder;
        if (view == null || (childViewHolder = this.contentRecyclerView.getChildViewHolder(view)) == null) {
            return;
        }
        if (childViewHolder instanceof ClassifyTagViewHolder2) {
            ((ClassifyTagViewHolder2) childViewHolder).reportShowOnce(this.exposureMap);
        } else if (childViewHolder instanceof ClassifyThemeViewHolder2) {
            ((ClassifyThemeViewHolder2) childViewHolder).reportShowOnce(this.exposureMap);
        }
    }

    /**
     * Builds a query map for the navigation entry with this channelId and records event "43-1-7"
     * as "show" or "click".
     */
    private void reportPageEvent(BookClassifyBean.NavBean navBean, boolean isClick) {
        HashMap hashMap = new HashMap();
        hashMap.put("channelId", String.valueOf(this.channelId));
        Map<String, Object> queryMap = BiStoreEngine.getInstance().buildQueryMap(navBean.navId, "43", hashMap);
        BiStoreEngine.getInstance().addBiData("43-1-7", !isClick ? "show" : "click", queryMap);
    }

    /**
     * Reports entries from the first visible position up to, but not including, the last visible
     * one; for example, first 0 and last 3 reports 0, 1 and 2.
     */
    private void reportVisibleItems() {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) this.navigationRecyclerView.getLayoutManager();
        int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
        for (int i = firstPosition; i < lastPosition; i++) {
            reportPageEvent(this.navigationAdapter.getData().get(i), false);
        }
    }

    /**
     * Only takes effect when this page is hosted inside a BookClassifyFragment; other parents are
     * left alone.
     */
    private void setParentIndicatorMargin(int margin) {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof BookClassifyFragment) {
            ((BookClassifyFragment) parentFragment).setIndicatorBottomMargin(margin);
        }
    }

    void showNoNetLayout() {
        this.noContentLayout.setVisibility(View.GONE);
        this.noNetLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Ends the refresh and load-more states and hides the progress dialog. With no content yet it
     * shows the no-network layout after 500 ms; otherwise it keeps the current list and shows only
     * a toast.
     */
    private void onLoadFailed() {
        finishRefreshWithDelay();
        this.refreshLayout.finishLoadMore();
        if (this.progressHost != null) {
            this.progressHost.hideProDialog();
        }
        if (this.viewRenderObjects.size() <= 0) {
            this.noNetLayout.postDelayed(this::showNoNetLayout, 500L);
        } else {
            ToastUtil.showToast(getActivity(), R.string.no_network_current, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Runs on the UI thread and rebuilds the whole content list: at most one banner first, then
     * one theme entry per classify item. The adapter is notified as soon as the rebuild ends.
     */
    private void applyClassifyData(List navList, BookClassifyBean.AdsBean headBean, BookClassifyBean.SecondClassifyBean secondClassifyBean, List moduleList) {
        if (this.progressHost != null) {
            this.progressHost.hideProDialog();
        }
        if (this.refreshLayout != null) {
            finishRefreshWithDelay();
        }
        // Counts the theme entries added so far and is used only to pick each entry's tag colour.
        int size = 0;
        // Only more than two navigation entries fill the strip and push the parent's indicator
        // down 20 dp. With zero to two entries the margin is 0 and the strip keeps whatever data
        // it had.
        if (navList == null || navList.size() <= 2) {
            setParentIndicatorMargin(0);
        } else {
            setParentIndicatorMargin(Util.Size.dp2px(20.0f));
            ((BookClassifyBean.NavBean) navList.get(0)).selected = true;
            this.navigationAdapter.setNewData(navList);
            // Posted so the visible positions are measured after the strip has laid out its new
            // data.
            this.navigationRecyclerView.post(new Runnable() {
                @Override
                public final void run() {
                    ClassifyPageFragment.this.reportVisibleItemsLater();
                }
            });
        }
        this.viewRenderObjects.clear();
        if (headBean != null && headBean.items != null && headBean.items.size() > 0) {
            ClassifyRenderObj bannerObj = new ClassifyRenderObj();
            bannerObj.moduleType = this.channelId;
            bannerObj.adapterDirty = true;
            bannerObj.selectedIndex = this.TYPE_BANNER;
            bannerObj.tabName = "";
            bannerObj.banners = headBean.items;
            this.viewRenderObjects.add(bannerObj);
        }
        // Every theme entry takes the section's name as both tabName and title and the section id
        // as position, so all of them share one tab name; findTabPosition relies on this.
        if (secondClassifyBean != null && secondClassifyBean.classifyList != null && secondClassifyBean.classifyList.size() > 0) {
            Iterator<BookClassifyBean.ClassifyBean> it = secondClassifyBean.classifyList.iterator();
            while (it.hasNext()) {
                BookClassifyBean.ClassifyBean next = it.next();
                ClassifyRenderObj themeObj = new ClassifyRenderObj();
                themeObj.moduleType = this.channelId;
                themeObj.adapterDirty = true;
                themeObj.selectedIndex = this.TYPE_THEME;
                themeObj.tabName = secondClassifyBean.name;
                themeObj.position = secondClassifyBean.id;
                themeObj.title = secondClassifyBean.name;
                themeObj.classify = next;
                themeObj.tagColor = this.tagColors[size % 6];
                HashMap hashMap = new HashMap();
                hashMap.put("mName", themeObj.title);
                hashMap.put("name", next.name);
                hashMap.put("supportBack", this.supportBack);
                // Attaches this entry's reporting data, event "43-1-5" keyed by the classify id,
                // under the current trace.
                themeObj.addBiData("43-1-5", next.id, this.trace, hashMap);
                this.viewRenderObjects.add(themeObj);
                size++;
            }
        }
        if (moduleList != null) {
            Iterator<BookClassifyBean.ModuleBean> moduleIterator = moduleList.iterator();
            while (moduleIterator.hasNext()) {
                List<BookClassifyBean.ModuleBean.ModuleTagBean> list = moduleIterator.next().tagList;
            }
        }
        this.contentAdapter.notifyDataSetChanged();
        // The 500 ms delay matches the one used by onLoadFailed; an empty rebuild shows the
        // no-content layout, and otherwise both placeholder layouts are hidden and the list is
        // notified again.
        if (this.viewRenderObjects.size() <= 0) {
            this.noContentLayout.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    ClassifyPageFragment.this.showNoContentLayout();
                }
            }, 500L);
        } else {
            this.noContentLayout.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    ClassifyPageFragment.this.showContentAndRefresh();
                }
            }, 500L);
        }
    }

    private void showNoContentLayout() {
        this.noContentLayout.setVisibility(View.VISIBLE);
        this.noNetLayout.setVisibility(View.GONE);
    }

    private void showContentAndRefresh() {
        this.noContentLayout.setVisibility(View.GONE);
        this.noNetLayout.setVisibility(View.GONE);
        this.contentAdapter.notifyDataSetChanged();
    }

    /**
     * Argument keys here ("ChannelId", "ClassifyTitle", "Trace", "supportBack") must match the
     * reads in onCreateView; backSlide true is stored as "1", false as "2".
     */
    public static ClassifyPageFragment newInstance(int channelId, String classifyTitle, String trace, boolean backSlide) {
        ClassifyPageFragment fragment = new ClassifyPageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ChannelId", channelId);
        bundle.putString("ClassifyTitle", classifyTitle);
        bundle.putString("Trace", trace);
        bundle.putString("supportBack", backSlide ? "1" : "2");
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Records event "43-1-1" with the channel's tracking map; it is called each time the page
     * becomes visible to the user.
     */
    public void reportPageShow() {
        if (this.channelId != -1) {
            BiStoreEngine biStoreEngine = BiStoreEngine.getInstance();
            biStoreEngine.addBiData("43-1-1", "show", BiStoreEngine.getInstance().buildTrackingMap(this.channelId, "43", ""));
        }
    }

    /**
     * Renders viewRenderObjects; the view type of each row is its render object's selectedIndex.
     */
    public class ClassifyContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        ClassifyContentAdapter() {
        }

        @Override
        public int getItemCount() {
            return ClassifyPageFragment.this.viewRenderObjects.size();
        }

        @Override
        public int getItemViewType(int position) {
            // A position past the end of the list yields type -1.
            return position < ClassifyPageFragment.this.viewRenderObjects.size() ? ClassifyPageFragment.this.viewRenderObjects.get(position).selectedIndex : -1;
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // Spans out of six: banner and title take the full row, a theme entry takes 3 (two per
            // row), a tag takes 2 (three per row), and any other type takes the full row.
            if (layoutManager instanceof GridLayoutManager) {
                ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int i) {
                        int itemViewType = ClassifyContentAdapter.this.getItemViewType(i);
                        if (itemViewType != 0 && itemViewType != ClassifyPageFragment.this.TYPE_TITLE) {
                            if (itemViewType != ClassifyPageFragment.this.TYPE_THEME) {
                                return itemViewType != ClassifyPageFragment.this.TYPE_TAG ? 6 : 2;
                            }
                            return 3;
                        }
                        return 6;
                    }
                });
            }
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            ((BaseViewHolder) holder).renderView(ClassifyPageFragment.this.viewRenderObjects.get(position), new BaseViewHolder.ViewHolderListener() {
                @Override
                public void onClickListener(Object data, String ci, Object... extras) {
                    FragmentActivity activity = ClassifyPageFragment.this.getActivity();
                    if (activity == null) {
                        return;
                    }
                    // Reads the object the holder was last rendered with rather than the bind
                    // position, so a click after the list changes still uses what the row shows.
                    ClassifyRenderObj classifyRenderObj = (ClassifyRenderObj) ((BaseViewHolder) holder).viewRenderObject;
                    RecyclerView.ViewHolder viewHolder = holder;
                    if (viewHolder instanceof ClassifyBannerViewHolder) {
                        BookClassifyBean.AdsBean.AdsItemBean adsItemBean = (BookClassifyBean.AdsBean.AdsItemBean) data;
                        if (ClassifyPageFragment.this.getActivity() != null) {
                            AppInfoUtil.openUrl(ClassifyPageFragment.this.getActivity(), adsItemBean.jumpUrl, adsItemBean.displayName, ci);
                        }
                    } else if ((viewHolder instanceof ClassifyThemeViewHolder) || (viewHolder instanceof ClassifyThemeViewHolder2)) {
                        if (classifyRenderObj.classify != null) {
                            ClassifyActivity.startFromClassify(activity, ClassifyPageFragment.this.channelId, ClassifyPageFragment.this.classifyTitle, classifyRenderObj.position, classifyRenderObj.title, classifyRenderObj.classify.id, classifyRenderObj.classify.name, classifyRenderObj.classify, ci, "2");
                        }
                    } else if (viewHolder instanceof ClassifyTagViewHolder2) {
                        if (classifyRenderObj.moduleTag != null) {
                            ClassifyActivity.startFromModuleTag(activity, ClassifyPageFragment.this.channelId, ClassifyPageFragment.this.classifyTitle, classifyRenderObj.position, classifyRenderObj.title, classifyRenderObj.moduleTag.id, classifyRenderObj.moduleTag.name, classifyRenderObj.moduleTag, ci, "2");
                        }
                    }
                }

                @Override
                public void onMoreClickListener(Object data, String ci, Object... extras) {
                }

                @Override
                public void onReadBtnClickListener(Object data, String ci, Object... extras) {
                }

                @Override
                public void onLongClick(Object data, String ci, Object... extras) {
                }
            });
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            BaseViewHolder bannerViewHolder = null;
            final FragmentActivity activity = ClassifyPageFragment.this.getActivity();
            LayoutInflater from = LayoutInflater.from(activity);
            if (viewType == 0) {
                ClassifyBannerViewHolder classifyBannerViewHolder = new ClassifyBannerViewHolder(from.inflate(R.layout.module_view_holder_classify_banner, parent, false), activity);
                bannerViewHolder = classifyBannerViewHolder;
                // Lets the banner holder ask whether this page is currently showing.
                classifyBannerViewHolder.setFragmentStateListener(() -> isFragmentShowing());
            } else if (viewType == 1) {
                bannerViewHolder = new ClassifyItemViewHolder(from.inflate(R.layout.module_view_holder_classify_title, parent, false), activity);
            } else if (viewType == ClassifyPageFragment.this.TYPE_THEME) {
                bannerViewHolder = new ClassifyThemeViewHolder2(from.inflate(R.layout.module_view_holder_classify_content_theme_new, parent, false), activity);
            } else if (viewType == ClassifyPageFragment.this.TYPE_TAG) {
                bannerViewHolder = new ClassifyTagViewHolder2(from.inflate(R.layout.module_view_holder_classify_content_tag, parent, false), activity);
            }
            return bannerViewHolder;
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
        }

        @Override
        public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
            // Gives the holder a chance to release what it held for its previous entry before it
            // is reused.
            super.onViewRecycled(holder);
            ((BaseViewHolder) holder).viewRecycled();
        }

        private boolean isFragmentShowing() {
            // False when the fragment is hidden or no visibility checker has been set; otherwise
            // the checker decides.
            return !ClassifyPageFragment.this.isHidden() && ClassifyPageFragment.this.visibilityChecker != null && ClassifyPageFragment.this.visibilityChecker.isShow();
        }
    }

    private void reportVisibleItemsLater() {
        reportVisibleItems();
    }

    /**
     * Treats the layout positions of the first and last attached children as the visible range. A
     * target above it is smooth-scrolled into view. A target below it only arrives at the bottom
     * edge, so pendingScroll makes the idle listener call this again to align it. A target inside
     * the range is scrolled by its child's top; for example, first visible 4 and target 6 scroll
     * by the top of child 2.
     */
    private void scrollToPosition(RecyclerView recyclerView, int position) {
        int firstVisibleItemPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastVisibleItemPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        if (position < firstVisibleItemPosition) {
            recyclerView.smoothScrollToPosition(position);
        } else if (position > lastVisibleItemPosition) {
            // target is below the visible range: finish aligning once scrolling stops
            recyclerView.smoothScrollToPosition(position);
            this.pendingScrollPosition = position;
            this.pendingScroll = true;
        } else {
            int top = position - firstVisibleItemPosition;
            if (top >= 0 && top < recyclerView.getChildCount()) {
                recyclerView.smoothScrollBy(0, recyclerView.getChildAt(top).getTop());
            }
        }
    }

    /**
     * Maps -1 to the first entry before scrolling.
     */
    private void scrollToPositionAdjusted(RecyclerView recyclerView, int position) {
        if (position == -1) {
            position++;
        }
        scrollToPosition(recyclerView, position);
    }

    /**
     * Walks the grid's visible adapter positions and lets each tag holder report its exposure
     * once; positions without a holder fail the instanceof check and are skipped. Any exception
     * stops the walk.
     */
    public void refreshVisibleHolders() {
        if (this.contentRecyclerView == null || this.contentRecyclerView.getLayoutManager() == null) {
            return;
        }
        GridLayoutManager gridLayoutManager = (GridLayoutManager) this.contentRecyclerView.getLayoutManager();
        int position = gridLayoutManager.findFirstVisibleItemPosition();
        int lastPosition = gridLayoutManager.findLastVisibleItemPosition();
        while (position <= lastPosition) {
            try {
                BaseViewHolder baseViewHolder = (BaseViewHolder) this.contentRecyclerView.findViewHolderForAdapterPosition(position);
                if (baseViewHolder instanceof ClassifyTagViewHolder2) {
                    ((ClassifyTagViewHolder2) baseViewHolder).reportShowOnce(this.exposureMap);
                }
                position++;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
    }

    /**
     * Forgets every recorded exposure, so each holder may report again.
     */
    public void clearHolderStates() {
        this.exposureMap.clear();
    }

    public int getNavigationCount() {
        return this.navigationAdapter.getData().size();
    }

    /**
     * Set when a pull-to-refresh starts; finishRefreshWithDelay measures from it.
     */
    private long refreshStartTime;

    /**
     * For example, if 300 ms have passed since refreshStartTime, the header is closed with a 700
     * ms delay; past 1000 ms it is closed at once.
     */
    private void finishRefreshWithDelay() {
        if (this.refreshLayout == null) {
            return;
        }
        // keep the refresh header visible for at least one second
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis() - this.refreshStartTime;
        if (currentThreadTimeMillis > 1000) {
            this.refreshLayout.finishRefresh();
        } else {
            this.refreshLayout.finishRefresh((int) (1000 - currentThreadTimeMillis));
        }
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void showSecondClassify(final BookClassifyBean.SecondClassifyBean secondClassify, final List<BookClassifyBean.ModuleBean> mList, final BookClassifyBean.AdsBean headBean, final List<BookClassifyBean.NavBean> navList) {
        if (getActivity() != null && this.isAttached) {
            YYHandler.getInstance().runOnUi(new Runnable() {
                @Override
                public final void run() {
                    ClassifyPageFragment.this.applyClassifyData(navList, headBean, secondClassify, mList);
                }
            });
        }
    }

    /**
     * Clears the exposure record and then re-runs reporting for every child that is attached now,
     * so the currently visible tag and theme entries report afresh.
     */
    public void clearAndRebindHolders() {
        this.exposureMap.clear();
        if (this.contentRecyclerView == null) {
            return;
        }
        int childCount = this.contentRecyclerView.getChildCount();
        if (childCount <= 0) {
            return;
        }
        for (int i = 0; i < childCount; i++) {
            bindHolderOnAttach(this.contentRecyclerView.getChildAt(i));
        }
    }

    /**
     * Consulted by the adapter's isFragmentShowing; while unset, the banner holders are told the
     * page is not showing.
     */
    public void setVisibilityChecker(FragmentStateListener listener) {
        this.visibilityChecker = listener;
    }

    /**
     * The presenter field is only assigned here; onLazyLoad, the refresh handler and both retry
     * handlers call loadPage on it, so it must be set before any of them runs.
     */
    @Override
    public void setPresenter(BookClassifyContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public void setProgressHost(ProgressView progressView) {
        this.progressHost = progressView;
    }

    /**
     * Rebuilds the trace from the new base, joined with "43-1-1" and the channel id, and stamps it
     * on every existing entry's biPreTrace; entries built later receive it through
     * applyClassifyData.
     */
    public void updateTrace(String trace) {
        BiStoreEngine biStoreEngine = BiStoreEngine.getInstance();
        this.trace = biStoreEngine.joinIdentifier(trace, "43-1-1", "" + this.channelId);
        Iterator<ClassifyRenderObj> it = this.viewRenderObjects.iterator();
        while (it.hasNext()) {
            it.next().biPreTrace = this.trace;
        }
    }

    /**
     * Returns the index of the first entry whose tabName matches, or 0 for an empty name or no
     * match. With a banner first (tabName ""), a match on the section name gives index 1.
     */
    private int findTabPosition(String itemTab) {
        if (TextUtils.isEmpty(itemTab)) {
            return 0;
        }
        for (int i = 0; i < viewRenderObjects.size(); i++) {
            if (TextUtils.equals(itemTab, viewRenderObjects.get(i).tabName)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void loadError(int code, String msg) {
        if (getActivity() == null) {
            return;
        }
        YYHandler.getInstance().runOnUi(this::onLoadFailed);
    }

    /**
     * A tap on the already-selected entry does nothing. Otherwise the code selects only that
     * entry, pauses scroll sync for 500 ms, jumps the grid to the entry's tab, updates the tag
     * selection after 500 ms and reports the click.
     */
    private void onNavigationItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (this.navigationAdapter.getData().get(position).selected) {
            return;
        }
        List<BookClassifyBean.NavBean> d = this.navigationAdapter.getData();
        for (int i = 0; i < d.size(); i++) {
            d.get(i).selected = position == i;
        }
        this.navigationAdapter.notifyDataSetChanged();
        // ignore scroll-driven navigation sync while jumping to the tab
        this.suppressScrollSync = true;
        this.navigationRecyclerView.postDelayed(this::resetScrollSuppression, 500L);
        int tabPosition = this.findTabPosition(this.navigationAdapter.getData().get(position).title);
        this.scrollToPositionAdjusted(this.contentRecyclerView, tabPosition);
        this.contentRecyclerView.postDelayed(() -> {
            updateSelectedTag(tabPosition);
        }, 500L);
        this.reportPageEvent(d.get(position), true);
    }

    private void resetScrollSuppression() {
        this.suppressScrollSync = false;
    }

    /**
     * When the grid cannot scroll any further down, marks only entry pos as selected and redraws.
     * Otherwise it clears any selected flag without redrawing.
     */
    private void updateSelectedTag(int pos) {
        boolean z = this.contentRecyclerView.canScrollVertically(1);
        if (!z) {
            for (int i = 0; i < this.viewRenderObjects.size(); i++) {
                this.viewRenderObjects.get(i).selected = i == pos;
            }
            this.contentAdapter.notifyDataSetChanged();
            return;
        }
        for (int i = 0; i < this.viewRenderObjects.size(); i++) {
            if (this.viewRenderObjects.get(i).selected) {
                this.viewRenderObjects.get(i).selected = false;
            }
        }
    }

    /**
     * Retry from the empty state: hides the layout, shows progress when a host is set, and reloads
     * the channel.
     */
    private void onNoContentClick(View view) {
        this.noContentLayout.setVisibility(View.GONE);
        if (this.progressHost != null) {
            this.progressHost.showProDialog();
        }
        this.presenter.loadPage(this.channelId);
    }

    /**
     * Records the start time so finishRefreshWithDelay can hold the header open, then reloads the
     * same channel.
     */
    private void onRefreshTriggered(RefreshLayout refreshLayout) {
        refreshStartTime = SystemClock.currentThreadTimeMillis();
        this.presenter.loadPage(this.channelId);
    }

    /**
     * Retry from the no-network state, done the same way as the empty-state retry.
     */
    private void onNoNetClick(View view) {
        this.noNetLayout.setVisibility(View.GONE);
        if (this.progressHost != null) {
            this.progressHost.showProDialog();
        }
        this.presenter.loadPage(this.channelId);
    }

    /**
     * Passed as a method reference to the 500 ms post in onCreateView.
     */
    private void refreshVisibleHoldersLater() {
        refreshVisibleHolders();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // A view kept from an earlier call is detached from its old parent and returned as is, so
        // its adapter, listeners and list are kept and the arguments are not read again.
        if (this.rootView != null) {
            ViewGroup parent = (ViewGroup) this.rootView.getParent();
            if (parent != null) {
                parent.removeView(this.rootView);
            }
            return this.rootView;
        }
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            // A missing argument gives channel 0, not -1, so reportPageShow will still report.
            this.channelId = arguments.getInt("ChannelId", 0);
            this.classifyTitle = arguments.getString("ClassifyTitle", "");
            this.supportBack = arguments.getString("supportBack", "2");
            this.trace = arguments.getString("Trace", "");
            this.trace = BiStoreEngine.getInstance().joinIdentifier(this.trace, "43-1-1", "" + this.channelId);
        }
        // Inflated without a parent, so the container passed in is not used for layout params.
        this.rootView = inflater.inflate(R.layout.module_fragment_book_classify_page_new, null);
        // creates the presenter bound to this view
        new BookClassifyPresenter(this);
        this.navigationRecyclerView = (RecyclerView) this.rootView.findViewById(R.id.navigation_rv);
        this.refreshLayout = (YYRefreshLayout) this.rootView.findViewById(R.id.book_classify_page_refreshLayout);
        this.refreshLayout.setRefreshHeader(new AppRefreshHeaderView(getActivity()));
        this.refreshLayout.setEnableAutoLoadMore(false);
        this.refreshLayout.setEnableLoadMore(false);
        this.refreshLayout.setOnRefreshListener(this::onRefreshTriggered);
        this.noContentLayout = (ViewGroup) this.rootView.findViewById(R.id.view_no_content_layout);
        this.noContentLayout.setOnClickListener(this::onNoContentClick);
        this.noNetLayout = (ViewGroup) this.rootView.findViewById(R.id.view_no_net_layout);
        this.noNetLayout.setOnClickListener(this::onNoNetClick);
        setupNavigation();
        this.viewRenderObjects.clear();
        this.contentRecyclerView = (RecyclerView) this.rootView.findViewById(R.id.book_classify_page_item_recyclerview);
        this.contentRecyclerView.setHasFixedSize(true);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 6, RecyclerView.VERTICAL, false);
        this.contentRecyclerView.setLayoutManager(gridLayoutManager);
        if (this.contentRecyclerView.getItemAnimator() != null) {
            ((SimpleItemAnimator) this.contentRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        this.contentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 0 is idle: a pending jump below the old visible range is finished here
                // with a second scrollToPosition.
                if (ClassifyPageFragment.this.pendingScroll && newState == 0) {
                    ClassifyPageFragment.this.pendingScroll = false;
                    ClassifyPageFragment fragment = ClassifyPageFragment.this;
                    fragment.scrollToPosition(fragment.contentRecyclerView, ClassifyPageFragment.this.pendingScrollPosition);
                }
                // Every time scrolling stops, the now-visible tag entries get a chance to report.
                if (newState == 0) {
                    ClassifyPageFragment.this.refreshVisibleHolders();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (ClassifyPageFragment.this.suppressScrollSync) {
                    return;
                }
                int firstPosition = gridLayoutManager.findFirstVisibleItemPosition();
                ClassifyPageFragment fragment = ClassifyPageFragment.this;
                // The strip follows the tab name of the first visible grid entry; the banner's
                // empty tab name leaves the strip unchanged.
                fragment.selectNavigationItem(fragment.viewRenderObjects.get(firstPosition).tabName);
            }
        });
        ClassifyContentAdapter adapter = new ClassifyContentAdapter();
        this.contentAdapter = adapter;
        this.contentRecyclerView.setAdapter(adapter);
        // First exposure pass, delayed 500 ms so the grid has laid out its rows.
        this.contentRecyclerView.postDelayed(this::refreshVisibleHoldersLater, 500L);
        // Each row reports its exposure as it attaches; exposureMap keeps repeats from counting
        // twice.
        this.contentRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                ClassifyPageFragment.this.bindHolderOnAttach(view);
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });
        return this.rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    protected void onLazyLoad() {
        if (this.viewRenderObjects.size() <= 0) {
            if (this.progressHost != null) {
                if (this.noNetLayout != null) {
                    this.noNetLayout.setVisibility(View.GONE);
                }
                if (this.noContentLayout != null) {
                    this.noContentLayout.setVisibility(View.GONE);
                }
                this.progressHost.showProDialog();
            }
            this.presenter.loadPage(this.channelId);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            reportPageShow();
        }
    }

    /**
     * Supplied by the host through setVisibilityChecker and read only by the adapter's
     * isFragmentShowing.
     */
    private FragmentStateListener visibilityChecker;
}
