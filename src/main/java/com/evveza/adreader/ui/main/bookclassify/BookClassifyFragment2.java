/*
 * Shows one channel's classification page as a six-column grid of banner, section-title,
 * classify-card and tag cells, with pull-to-refresh, a loading dialog and empty and no-network
 * placeholders. Loading goes through the presenter's loadPage; results come back through
 * showSecondClassify or loadError and are bound on the UI thread. bindClassifyData flattens the
 * response into renderObjects, which ClassifyAdapter reads directly, using each entry's
 * selectedIndex as its view type and to pick its span width. Analytics run alongside: a delayed
 * page-show report when the fragment becomes visible, per-item BI data attached while binding, and
 * the shared extraParams map handed to every attached tag or theme holder.
 */
package com.evveza.adreader.ui.main.bookclassify;

import android.annotation.SuppressLint;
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.handler.Coroutines;
import com.gallatec.coroutine.handler.Job;
import com.evveza.adreader.R;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.ui.classify.ClassifyActivity;
import com.evveza.adreader.ui.main.ProgressView;
import com.evveza.adreader.ui.main.bookclassify.bean.BookClassifyBean;
import com.evveza.adreader.ui.main.bookclassify.viewholder.ClassifyBannerViewHolder;
import com.evveza.adreader.ui.main.bookclassify.viewholder.ClassifyItemViewHolder;
import com.evveza.adreader.ui.main.bookclassify.viewholder.ClassifyRenderObj;
import com.evveza.adreader.ui.main.bookclassify.viewholder.ClassifyTagViewHolder2;
import com.evveza.adreader.ui.main.bookclassify.viewholder.ClassifyThemeViewHolder;
import com.evveza.adreader.util.JumpUtil;
import com.evveza.adreader.view.AppRefreshHeaderView;
import com.evveza.adreader.view.AppToast;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.common.YYHandler;
import com.evveza.common.base.BasePageFragment;
import com.evveza.common.util.Util;
import com.evveza.library.refresh.layout.YYRefreshLayout;
import com.evveza.library.refresh.layout.api.RefreshLayout;
import popup.FragmentStateListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookClassifyFragment2 extends BasePageFragment implements BookClassifyContract.SecondClassifyView {
    private final String channelIdKey = "channelId";
    /**
     * Stays -1 until onCreateView reads the arguments, which default to 0 when "ChannelId" is
     * missing; reportShow does nothing while it is -1.
     */
    public int channelId = -1;
    /**
     * Passed on to ClassifyActivity when a card or tag is clicked.
     */
    private String classifyTitle = "";
    /**
     * One entry per grid cell, in display order; bindClassifyData rebuilds it and the adapter
     * reads it without a copy, so every change must be followed by a notify on the adapter.
     */
    private final List<ClassifyRenderObj> renderObjects = new ArrayList<>();
    /**
     * Holds "1" or "2" as produced by newInstance, and is copied into every BI extra map and click
     * navigation.
     */
    private String supportBack;
    /**
     * BI trace for this page, built by joinIdentifier from the caller's trace, "43-1-1" and the
     * channel id, and rebuilt by updateTrace.
     */
    private String trace;
    private YYRefreshLayout refreshLayout = null;
    private ClassifyAdapter adapter = null;
    private ViewGroup noContentLayout;
    private ViewGroup noNetLayout;
    private View rootView;
    private FragmentStateListener fragmentStateListener;

    private ProgressView progressView;
    private RecyclerView recyclerView;
    /**
     * When true, onScrolled returns before touching the layout manager.
     */
    private boolean ignoreScroll = false;
    /**
     * These four values are the adapter view types, are stored in ClassifyRenderObj.selectedIndex,
     * and choose span widths 6, 6, 3 and 2 out of 6.
     */
    private final int TYPE_BANNER = 0;
    private final int TYPE_TITLE = 1;
    private final int TYPE_CLASSIFY = 2;
    private final int TYPE_TAG = 3;
    /**
     * Set by onRefresh and read by finishRefreshWithMinDelay to size the remaining wait.
     */
    private long refreshStartTime;
    /**
     * Cycled over classify cards in order, so the seventh card (index 6, 6 % 6 = 0) reuses the
     * first color.
     */
    private final String[] itemColors = {"#BBC2CE", "#CEBFB5", "#C2AFBA", "#BAC8CA", "#B6AEC4", "#D5C0C0"};

    /**
     * Latest pending page-show report posted by scheduleShowReport.
     */
    Job reportJob;
    private boolean needRescroll; // 是否需要在滚动空闲时重新滚到目标位置
    private int rescrollPosition; // 需要重新滚到的目标 position
    /**
     * A single map shared by all visible tag and theme holders through reportShowOnce;
     * bindVisibleItems and clearExtraParams empty it.
     */
    private final Map<String, String> extraParams = new HashMap<>();
    private BookClassifyContract.Presenter presenter;

    private void setHeaderOffset(int offset) {
    }

    /**
     * Keeps the refresh header up for at least about one second from refreshStartTime: 300 ms
     * elapsed gives finishRefresh(700), while 1500 ms elapsed finishes at once.
     */
    private void finishRefreshWithMinDelay() {
        if (refreshLayout == null) {
            return;
        }
        long currentTime = SystemClock.currentThreadTimeMillis();
        long delay = currentTime - refreshStartTime;
        if (delay > 1000) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishRefresh((int) (1000 - delay)); // 最小空白期，避免闪一下
        }
    }

    /**
     * Returns the index of the first entry whose tabName equals title, or 0 when title is empty or
     * not found, so 0 also covers failure; since a section's title row comes before its items with
     * the same tabName, a named section matches on its title row.
     */
    private int indexOfTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            return 0;
        }
        for (int i = 0; i < renderObjects.size(); i++) {
            if (TextUtils.equals(title, renderObjects.get(i).tabName)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Sends the page "show" event for "43-1-1"; an empty trace falls back to "43" as the preceding
     * identifier.
     */
    private void reportShow() {
        if (channelId != -1) {
            Map<String, String> extra = new HashMap<>();
            extra.put("supportBack", supportBack);
            String identityPreTrace = TextUtils.isEmpty(trace) ? "43" : trace;
            BiStoreEngine.getInstance().joinIdentifier(identityPreTrace, "43-1-1", "");
            BiStoreEngine.getInstance().addBiData("43-1-1", "show", BiStoreEngine.getInstance().buildQueryMap(channelId, identityPreTrace, extra));
        }
    }

    private void showNoNetLayout() {
        noContentLayout.setVisibility(View.GONE);
        noNetLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on the UI thread through loadError. It ends refresh and load-more and hides the dialog;
     * with nothing loaded yet the no-network layout appears after 500 ms, otherwise the old list
     * stays and only a toast appears.
     */
    private void onLoadError() {
        finishRefreshWithMinDelay();
        refreshLayout.finishLoadMore();
        if (progressView != null) {
            progressView.hideProDialog();
        }
        if (renderObjects.size() <= 0) {
            noNetLayout.postDelayed(this::showNoNetLayout, 500);
        } else {
            AppToast.show(getActivity(), R.string.http_error, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Shows the empty placeholder and hides the no-network one, so only one placeholder is visible
     * at a time.
     */
    private void showNoContentLayout() {
        noContentLayout.setVisibility(View.VISIBLE);
        noNetLayout.setVisibility(View.GONE);
    }

    /**
     * Hides both placeholders and notifies the adapter a second time, after the 500 ms post.
     */
    private void showContentLayout() {
        noContentLayout.setVisibility(View.GONE);
        noNetLayout.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds renderObjects in a fixed order: a banner row if ads have items, then the classify
     * title and cards, then each module's title and tags. Example: ads present, a classify section
     * named with 3 items, one named module with 2 tags gives 8 rows, banner, title, 3 cards,
     * title, 2 tags, whose spans 6, 6, 3, 3, 3, 6, 2, 2 lay cards two per row and tags three per
     * row.
     */
    private void bindClassifyData(List<BookClassifyBean.NavBean> navs, BookClassifyBean.AdsBean adsBeans,
                                  BookClassifyBean.SecondClassifyBean classifyBean, List<BookClassifyBean.ModuleBean> modules) {
        if (progressView != null) {
            progressView.hideProDialog();
        }
        if (refreshLayout != null) {
            finishRefreshWithMinDelay();
        }
        // Reset on every bind, so the first card always gets itemColors[0].
        int color = 0;
        // The first nav entry is marked selected only when there are more than two entries.
        if (navs != null && navs.size() > 2) {
            setHeaderOffset(Util.Size.dp2px(20));
            navs.get(0).selected = true;
        } else {
            setHeaderOffset(0);
        }
        // Cleared before rebuilding so a refresh replaces the list instead of appending to it.
        renderObjects.clear();
        if (adsBeans != null && adsBeans.items != null && adsBeans.items.size() > 0) {
            ClassifyRenderObj ro = new ClassifyRenderObj();
            // moduleType carries the channel id for banner, card and tag rows; title rows leave it
            // unset.
            ro.moduleType = channelId;
            ro.adapterDirty = true;
            ro.selectedIndex = TYPE_BANNER; // 二级 Banner 标记为 type = 0
            ro.tabName = "";
            ro.banners = adsBeans.items;
            renderObjects.add(ro);
        }

        // Cards need a non-empty classifyList; the title row is added only when the section name
        // is non-empty, so an unnamed section shows its cards with no header.
        if (classifyBean != null && classifyBean.classifyList != null && classifyBean.classifyList.size() > 0) {
            if (!TextUtils.isEmpty(classifyBean.name)) { // Title 标记为 type = 1
                ClassifyRenderObj ro = new ClassifyRenderObj();
                ro.adapterDirty = true;
                ro.selectedIndex = TYPE_TITLE;
                ro.tabName = classifyBean.name;
                renderObjects.add(ro);
            }
            for (BookClassifyBean.ClassifyBean classifyItem : classifyBean.classifyList) {
                ClassifyRenderObj ro = new ClassifyRenderObj();
                ro.moduleType = channelId;
                ro.adapterDirty = true;
                ro.selectedIndex = TYPE_CLASSIFY; // 如主题等 type = 2
                // tabName and title both hold the section name and position holds the section id;
                // the click handler passes them on to ClassifyActivity.
                ro.tabName = classifyBean.name;
                ro.position = classifyBean.id;
                ro.title = ro.tabName;
                ro.classify = classifyItem;
                ro.tagColor = itemColors[color % 6];
                color++;
                Map<String, String> extra = new HashMap<>();
                extra.put("mName", ro.title);
                extra.put("name", classifyItem.name);
                extra.put("supportBack", supportBack);
                // Each card registers BI data under "43-1-5" with its own id, the current trace
                // and the section and card names.
                ro.addBiData("43-1-5", classifyItem.id, trace, extra);
                renderObjects.add(ro);
            }
        }

        if (modules != null) {
            for (BookClassifyBean.ModuleBean moduleBean : modules) {
                // A module with a null tagList is skipped, title included; a named module with an
                // empty tagList yields only its title row.
                if (moduleBean.tagList != null) {
                    if (!TextUtils.isEmpty(moduleBean.name)) { // Title 标记为 type = 1
                        ClassifyRenderObj ro = new ClassifyRenderObj();
                        ro.adapterDirty = true;
                        // The literal 1 equals TYPE_TITLE, so these rows render as section titles.
                        ro.selectedIndex = 1;
                        ro.tabName = moduleBean.name;
                        renderObjects.add(ro);
                    }
                    for (BookClassifyBean.ModuleBean.ModuleTagBean tagItem : moduleBean.tagList) {
                        ClassifyRenderObj ro = new ClassifyRenderObj();
                        ro.moduleType = channelId;
                        ro.adapterDirty = true;
                        ro.selectedIndex = TYPE_TAG; // 标签 type = 3
                        ro.tabName = moduleBean.name;
                        ro.position = moduleBean.id;
                        ro.title = ro.tabName;
                        ro.moduleTag = tagItem;
                        Map<String, String> extra = new HashMap<>();
                        extra.put("mId", String.valueOf(ro.position));
                        extra.put("mName", ro.tabName);
                        extra.put("name", tagItem.name);
                        extra.put("style", String.valueOf(ro.moduleTag.style));
                        extra.put("supportBack", supportBack);
                        // Each tag registers BI data under "43-1-6", with the module id, module
                        // name, tag name and tag style in the extras.
                        ro.addBiData("43-1-6", tagItem.id, trace, extra);
                        renderObjects.add(ro);
                    }
                }
            }
        }

        // Both outcomes are posted 500 ms later. The adapter is notified of the rebuilt list at
        // once, and again inside showContentLayout.
        adapter.notifyDataSetChanged();
        // The list is empty when there are no ad items, no non-empty classifyList and no module
        // with a tagList.
        if (renderObjects.size() <= 0) {
            noContentLayout.postDelayed(this::showNoContentLayout, 500);
        } else {
            noContentLayout.postDelayed(this::showContentLayout, 500);
        }
    }

    /**
     * The RefreshLayout argument is not used; the same channel is reloaded, and the outcome
     * arrives through showSecondClassify or loadError.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        refreshStartTime = SystemClock.currentThreadTimeMillis();
        presenter.loadPage(channelId);
    }

    /**
     * Retry from the no-network placeholder: hide it, show the dialog if a host is set, and reload
     * the channel.
     */
    private void onNoNetClick(View view) {
        noNetLayout.setVisibility(View.GONE);
        if (progressView != null) {
            progressView.showProDialog();
        }
        presenter.loadPage(channelId);
    }

    /**
     * The argument keys here must match the ones onCreateView reads; the boolean supportBack is
     * stored as the string "1" or "2".
     */
    public static BookClassifyFragment2 newInstance(int channelId, String channelName, String preTrace, boolean supportBack) {
        BookClassifyFragment2 classifyFragment = new BookClassifyFragment2();
        Bundle args = new Bundle();
        args.putInt("ChannelId", channelId);
        args.putString("ClassifyTitle", channelName);
        args.putString("Trace", preTrace);
        args.putString("supportBack", supportBack ? "1" : "2");//是否支持回退键 1支持 2不支持
        classifyFragment.setArguments(args);
        return classifyFragment;
    }

    /**
     * Only tag and theme holders receive extraParams; other holder types are ignored. The view
     * must be a child of recyclerView for getChildViewHolder.
     */
    private void bindExtraParams(View view) {
        if (view == null) {
            return;
        }
        RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
        if (viewHolder instanceof ClassifyTagViewHolder2) {
            ((ClassifyTagViewHolder2) viewHolder).reportShowOnce(extraParams);
        } else if (viewHolder instanceof ClassifyThemeViewHolder) {
            ((ClassifyThemeViewHolder) viewHolder).reportShowOnce(extraParams);
        }
    }

    /**
     * Brings position to the top of the list, in up to two passes. Above the first visible child,
     * smoothScrollToPosition alone lands it at the top. When it is visible, the list scrolls by
     * that child's top offset: firstPos 4 and position 6 scroll by the top of child index 2.
     * Below the last visible child, smoothScrollToPosition only brings it in at the bottom, so
     * needRescroll makes the idle callback run this method again, which then takes the visible
     * branch.
     */
    private void scrollToPositionSmooth(RecyclerView recyclerView, int position) {
        int firstPos = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastPos = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        if (position < firstPos) { //要捕捉的项目在第一个可见项目的前面
            recyclerView.smoothScrollToPosition(position);
        } else if (position <= lastPos) {    //要捕捉的项目是可见的
            int movePosition = position - firstPos;
            if (movePosition >= 0 && movePosition < recyclerView.getChildCount()) {
                recyclerView.smoothScrollBy(0, recyclerView.getChildAt(movePosition).getTop());
            }
        } else {  //要滚动到的项目在最后一个可见项目之后或更远
            recyclerView.smoothScrollToPosition(position);
            //设置一个标志，这样我们就知道在调用smoothscroll之后应该调用smoothscrollby
            rescrollPosition = position;
            needRescroll = true;
        }
    }

    /**
     * Tells a BookClassifyTabFragment parent setUserVisible(false) before scrolling; a position of
     * -1 becomes 0, so a not-found value scrolls to the top.
     */
    private void scrollToPositionInParent(RecyclerView recyclerView, int position) {
        Fragment parent = getParentFragment();
        if (parent instanceof BookClassifyTabFragment) {
            ((BookClassifyTabFragment) parent).setUserVisible(false);
        }
        if (position == -1)
            position += 1;
        scrollToPositionSmooth(recyclerView, position);
    }

    /**
     * Sends a "43-1-7" click or show event keyed by the nav id, with "43" as the preceding
     * identifier and the channel id in extras.
     */
    private void reportItemShow(BookClassifyBean.NavBean nav, boolean click) {
        final Map<String, String> extra = new HashMap<>();
        extra.put("channelId", String.valueOf(channelId));
        Map<String, Object> smap = BiStoreEngine.getInstance().buildQueryMap(nav.navId, "43", extra);
        BiStoreEngine.getInstance().addBiData("43-1-7", click ? "click" : "show", smap);
    }

    public void onScrollIdle() {

    }

    public void clearExtraParams() {
        extraParams.clear();
    }

    /**
     * Empties extraParams, then passes it to every currently attached child; children attached
     * later get it from the attach listener.
     */
    public void bindVisibleItems() {
        extraParams.clear();
        if (recyclerView == null) {
            return;
        }
        int step = 0;
        int count = recyclerView.getChildCount();
        if (count <= 0) {
            return;
        }
        while (step < count) {
            bindExtraParams(recyclerView.getChildAt(step));
            step++;
        }
    }

    /**
     * The listener supplies the isShow value that ClassifyAdapter.isPageVisible reads for banner
     * holders.
     */
    public void setVisibilityProvider(FragmentStateListener listener) {
        fragmentStateListener = listener;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showSecondClassify(BookClassifyBean.SecondClassifyBean classifyBean, List<BookClassifyBean.ModuleBean> modules,
                               BookClassifyBean.AdsBean adsBeans, List<BookClassifyBean.NavBean> navs) {
        // A result that arrives after the activity is gone or the fragment is detached is dropped;
        // otherwise binding is handed to YYHandler's runOnUi.
        if (getActivity() == null || !isAttached) {
            return;
        }
        YYHandler.getInstance().runOnUi(() -> bindClassifyData(navs, adsBeans, classifyBean, modules));
    }

    @Override
    public void setPresenter(BookClassifyContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public void setLoadingDialogHost(ProgressView progressView) {
        this.progressView = progressView;
    }

    /**
     * Rebuilds trace from the new preceding trace and copies it into the biPreTrace of rows
     * already built; rows built later pick it up through bindClassifyData.
     */
    public void updateTrace(String preTrace) {
        trace = BiStoreEngine.getInstance().joinIdentifier(preTrace, "43-1-1", channelId + "");
        for (ClassifyRenderObj ro : renderObjects) {
            ro.biPreTrace = trace;
        }
    }

    /**
     * The code and message are not used; every failure takes the same onLoadError path.
     */
    @Override
    public void loadError(int code, String message) {
        if (getActivity() == null) {
            return;
        }
        YYHandler.getInstance().runOnUi(this::onLoadError);
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // On a later call the cached rootView is detached from its old parent, since a view can
        // have only one parent, and returned as is, so the arguments are not read again and
        // renderObjects keeps its rows.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        final Bundle args = getArguments();
        if (args != null) {
            channelId = args.getInt("ChannelId", 0);
            classifyTitle = args.getString("ClassifyTitle", "");
            supportBack = args.getString("supportBack", "2");
            trace = args.getString("Trace", "");
            // The raw "Trace" argument becomes the preceding identifier for this page's trace.
            trace = BiStoreEngine.getInstance().joinIdentifier(trace, "43-1-1", channelId + "");
        }
        rootView = inflater.inflate(R.layout.module_fragment_book_classify_page, null);
        // The new presenter is not stored here; the loadPage calls below go through the field set
        // by setPresenter.
        new BookClassifyPresenter(this);

        refreshLayout = rootView.findViewById(R.id.book_classify_page_refreshLayout);
        refreshLayout.setRefreshHeader(new AppRefreshHeaderView(getActivity()));
        // Auto load-more is turned off, so only pull-to-refresh starts a load from the refresh
        // layout.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(this::onRefresh);

        noContentLayout = rootView.findViewById(R.id.view_no_content_layout);
        // Retry from the empty placeholder, done the same way as onNoNetClick.
        noContentLayout.setOnClickListener(view -> {
            noContentLayout.setVisibility(View.GONE);
            if (progressView != null) {
                progressView.showProDialog();
            }
            presenter.loadPage(channelId);
        });

        noNetLayout = rootView.findViewById(R.id.view_no_net_layout);
        noNetLayout.setOnClickListener(this::onNoNetClick);

        /****************** RecyclerView *****************/
        renderObjects.clear();
        recyclerView = rootView.findViewById(R.id.book_classify_page_item_recyclerview);
        recyclerView.setHasFixedSize(true);
        RecyclerView.ItemDecoration divideLine;
        RecyclerView.LayoutManager layoutManager = null;
        // Six spans per row let the span lookup give full (6), half (3) and third (2) widths.
        layoutManager = new GridLayoutManager(getActivity(), 6, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // With change animations off, items changed by notifyDataSetChanged are redrawn without a
        // cross-fade.
        if (recyclerView.getItemAnimator() != null) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        GridLayoutManager finalLayoutManager = (GridLayoutManager) layoutManager;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Second pass of scrollToPositionSmooth: once the first smooth scroll stops, the
                // target is visible and the visible branch aligns it to the top.
                if (needRescroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    needRescroll = false;
                    scrollToPositionSmooth(BookClassifyFragment2.this.recyclerView, rescrollPosition);
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    onScrollIdle();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (ignoreScroll) {
                    return;
                }
                finalLayoutManager.findFirstVisibleItemPosition();
            }
        });

        // The adapter is created here and given to the decoration before setAdapter, so both share
        // one instance.
        divideLine = new BookClassifyItemDecoration((adapter = new ClassifyAdapter()));
        recyclerView.addItemDecoration(divideLine);
        recyclerView.setAdapter(adapter);
        // Each child attached to the window gets extraParams through bindExtraParams, which covers
        // rows scrolled in after bindVisibleItems ran.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                bindExtraParams(view);
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {

            }
        });
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Loads only while renderObjects is empty, so showing the page again does not reload; the
     * placeholders and dialog are touched only when a progress host is set.
     */
    @Override
    protected void onLazyLoad() {
        if (renderObjects.size() <= 0) {
            if (progressView != null) {
                if (noNetLayout != null) {
                    noNetLayout.setVisibility(View.GONE);
                }
                if (noContentLayout != null) {
                    noContentLayout.setVisibility(View.GONE);
                }
                progressView.showProDialog();
            }
            presenter.loadPage(channelId);
        }
    }

    /**
     * Each time the page becomes visible, a show report is scheduled and the visible items are
     * rebound to a freshly emptied extraParams.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            scheduleShowReport();
            bindVisibleItems();
        }
    }

    public void scheduleShowReport() {
        // Only the latest job is kept in reportJob; an earlier one gets stop() before it is
        // replaced.
        if (reportJob != null) {
            reportJob.stop();
        }
        // reportShow runs on the main dispatcher 100 ms after the latest call.
        reportJob = Coroutines.postDelayed(Dispatcher.MAIN, this::reportShow, 100);
    }

    /**
     * Reads the fragment's renderObjects directly, using each entry's selectedIndex as its view
     * type.
     */
    public class ClassifyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * True only when the fragment is not hidden, a visibility listener is set and that
         * listener reports showing; banner holders consult it.
         */
        private boolean isPageVisible() {
            return !isHidden() && fragmentStateListener != null && fragmentStateListener.isShow();
        }

        /**
         * Bounds-checked at both ends and returns -1 outside the list; isTitleItem builds on it.
         */
        public int getItemTypeAt(int position) {
            if (position >= 0 && position < renderObjects.size()) {
                return renderObjects.get(position).selectedIndex;
            }
            return -1;
        }

        public boolean isTitleItem(int position) {
            return getItemTypeAt(position) == TYPE_TITLE;
        }

        @Override
        public int getItemCount() {
            return renderObjects.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Checks only the upper bound; the adapter is only asked about positions from 0 to
            // getItemCount() - 1.
            if (position < renderObjects.size()) {
                return renderObjects.get(position).selectedIndex;
            }
            return -1;
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // Banner and title rows take all 6 spans, cards 3 and tags 2; any other
                        // type, such as -1, also takes the full row.
                        switch (getItemViewType(position)) {
                            case TYPE_BANNER:
                            case TYPE_TITLE:
                                return 6;

                            case TYPE_CLASSIFY:
                                return 3;

                            case TYPE_TAG:
                                return 2;
                        }
                        return 6;
                    }
                });
            }
        }

        @SuppressLint("RecyclerView")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((BaseViewHolder) holder).renderView(renderObjects.get(position), new BaseViewHolder.ViewHolderListener() {
                @Override
                public void onClickListener(Object data, String preTrace, Object... datas) {
                    final FragmentActivity aty = getActivity();
                    if (aty == null) {
                        return;
                    }
                    // The row is read from the holder's viewRenderObject at click time, not from
                    // the bind position, so it matches what the holder is showing when clicked.
                    ClassifyRenderObj ro = (ClassifyRenderObj) ((BaseViewHolder) holder).viewRenderObject;
                    if (holder instanceof ClassifyBannerViewHolder) {
                        // For banners the click data is the tapped ad item, whose jumpUrl is
                        // opened with the current preTrace.
                        BookClassifyBean.AdsBean.AdsItemBean adsItem = (BookClassifyBean.AdsBean.AdsItemBean) data;
                        if (getActivity() == null) {
                            return;
                        }
                        JumpUtil.openUrl(getActivity(), adsItem.jumpUrl, adsItem.displayName, preTrace);
                    } else if (holder instanceof ClassifyThemeViewHolder) {
                        // Cards and tags open ClassifyActivity with the channel, the section id
                        // and name from the row, and the clicked item; a row missing its classify
                        // or moduleTag does nothing.
                        if (ro.classify != null) {
                            ClassifyActivity.startFromClassify(aty, channelId, classifyTitle,
                                    ro.position, ro.title, ro.classify.id, ro.classify.name, ro.classify, preTrace, supportBack);
                        }
                    } else if (holder instanceof ClassifyTagViewHolder2) {
                        if (ro.moduleTag != null) {
                            ClassifyActivity.startFromModuleTag(aty, channelId, classifyTitle,
                                    ro.position, ro.title, ro.moduleTag.id, ro.moduleTag.name, ro.moduleTag, preTrace, supportBack);
                        }
                    }
                }

                @Override
                public void onLongClick(Object data, String preTrace, Object... datas) {

                }

                @Override
                public void onMoreClickListener(Object data, String preTrace, Object... datas) {

                }

                @Override
                public void onReadBtnClickListener(Object data, String preTrace, Object... datas) {

                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final FragmentActivity aty = getActivity();
            BaseViewHolder holder = null;
            LayoutInflater mInflater = LayoutInflater.from(aty);
            // Each view type maps to its own layout; only the banner holder gets the
            // page-visibility callback.
            switch (viewType) {
                case TYPE_BANNER: //banner
                    ClassifyBannerViewHolder bannerHolder = new ClassifyBannerViewHolder(
                            mInflater.inflate(R.layout.module_view_holder_classify_banner, parent, false), aty);
                    holder = bannerHolder;
                    bannerHolder.setFragmentStateListener(ClassifyAdapter.this::isPageVisible);
                    break;
                case TYPE_TITLE: //二级分页标题
                    holder = new ClassifyItemViewHolder(mInflater.inflate(R.layout.module_view_holder_classify_title, parent, false), aty);
                    break;
                case TYPE_CLASSIFY: //二级分页内容
                    holder = new ClassifyThemeViewHolder(
                            mInflater.inflate(R.layout.module_view_holder_classify_content_theme2, parent, false), aty);
                    break;

                case TYPE_TAG: //三级标签
                    holder = new ClassifyTagViewHolder2(
                            mInflater.inflate(R.layout.module_view_holder_classify_content_tag, parent, false), aty);
                    break;
            }
            return holder;
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
        }

        @Override
        public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
            // viewRecycled is called after the base recycle step so the holder can release what
            // renderView set up.
            super.onViewRecycled(holder);
            ((BaseViewHolder) holder).viewRecycled();
        }
    }
}
