/*
 * Shows one page of ranked books and loads it in pages through a presenter into a RankListAdapter,
 * with pull-to-refresh and load-more handled by YYRefreshLayout. Views are built in onCreateView,
 * but rank parameters are resolved from rankDataSource only in loadInitialData. That method needs
 * setPresenter and setDataSource called and an attached activity, and it runs once until
 * loadStarted is cleared. Presenter results arrive in onDataResult or onRequestFailed, are posted
 * to the UI thread, and then drive the list, the footer and the no-network view. Rank type 1
 * offers category choice through a popup, and other types use an inline panel with tabs and a tag
 * grid. Exposure and click events go to BiStoreEngine, and book exposures are deduplicated per
 * channel and rank key.
 */
package com.evveza.adreader.ui.main.rankList.newversion.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bean.TabGroup;
import app.rank.bean.RankBookResponse;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.handler.Coroutines;
import com.gallatec.coroutine.handler.Job;
import com.evveza.adreader.R;
import com.evveza.adreader.bean.BiInfo;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.ui.classify.BookClassifyActivity;
import com.evveza.adreader.ui.classify.ClassifyActivity;
import com.evveza.adreader.ui.main.bookclassify.bean.BookClassifyBean;
import com.evveza.adreader.ui.main.rankList.newversion.RankListFragment;
import com.evveza.adreader.ui.main.rankList.newversion.adapter.RankListAdapter;
import com.evveza.adreader.ui.main.rankList.newversion.adapter.RankTagAdapter;
import com.evveza.adreader.ui.main.rankList.newversion.bean.TagNavListBean;
import com.evveza.adreader.ui.main.rankList.newversion.pop.RankScreeningPopup;
import com.evveza.adreader.ui.main.rankList.newversion.pop.adapter.SimpleAdapter;
import com.evveza.adreader.ui.main.rankList.newversion.pop.bean.PopItemBean;
import com.evveza.adreader.ui.main.rankList.newversion.redio.TabControlView;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.view.AppRefreshHeaderView;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.base.BasePageFragment;
import com.evveza.common.util.Util;
import com.evveza.library.refresh.layout.YYRefreshLayout;
import com.evveza.library.refresh.layout.api.RefreshLayout;
import com.evveza.library.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Acts as the presenter's view and as the adapter's click listener, so both the presenter and
 * RankListAdapter call back into this one instance.
 */
public class RankItemFragment extends BasePageFragment implements RankItemContract.View2, RankListAdapter.RankClickListener {
    /**
     * Bundle keys written by newInstance and read back in onCreateView; the classify, rankId and
     * navId arguments use literal keys instead.
     */
    private static final String TRACE_KEY = "rank_item_trace";
    private static final String INDEX_KEY = "rank_item_index";
    private static final String DISPLAY_NAME_KEY = "rank_item_displayName";
    private static final String TYPE_KEY = "rank_item_type";
    private static final String NAME_KEY = "rank_item_name";
    private static final String SUPPORT_BACK_KEY = "rank_item_support_back";

    private RecyclerView recyclerView;
    private YYRefreshLayout refreshLayout;
    private RankListAdapter rankAdapter;
    private View noNetLayout;
    private TextView cancelText;
    private TextView confirmText;
    private TabControlView tabControlView;
    private RecyclerView tagRecycler;
    private RankTagAdapter tagAdapter;
    private TextView classifyTitleView;

    /**
     * Backing list handed to rankAdapter.setItems; appendItems fills it before first display, and
     * a refresh clears and refills this same list.
     */
    private List<RankBookResponse.RankBook> bookItems = new ArrayList<>();
    /**
     * Lets the first scroll event apply the pinned height at once; later changes are applied only
     * when scrolling goes idle.
     */
    private boolean hasScrolled = false;
    /**
     * Guard that makes loadInitialData run once; resetLoadingState and showNoNet clear it so a
     * later call can load again.
     */
    private boolean loadStarted = false;
    /**
     * Set in requestData and cleared by both presenter callbacks; refreshPageItemFragment does
     * nothing while it is true.
     */
    private boolean isRequesting = false;
    /**
     * Remembers the selected tag position for each classify tab key, so switching tabs back
     * restores the earlier tag choice.
     */
    private Map<String, Integer> tabPositions = new HashMap<>();
    private List<PopItemBean> popItems = new ArrayList<>();
    private List<TagNavListBean> tagBeans = new ArrayList<>();
    private String selectedTabKey;
    private String supportBackDefault = "2";
    private final Map<String, BiInfo> bookInfos = new HashMap<>();
    /**
     * Book ids already sent as exposures, keyed by buildCacheKey; for example channel 3 and rank 7
     * use the key "3_7".
     */
    private final Map<String, Set<Integer>> reportedIds = new HashMap<>();
    /**
     * traceArg comes from the arguments; pageTraceKey and itemTraceKey are derived from it in
     * setTraceKey.
     */
    private String traceArg;
    private String pageTraceKey;
    private String itemTraceKey;
    private View rootView;
    private GridLayoutManager gridLayoutManager;

    private String displayName;
    public String rankName;
    private int rankType;
    private int rankIndex;
    private int rankId;
    private String rankValue;
    private int tagType;
    private int navIndex;
    private int classifyArg;
    /**
     * Raw argument ids, read only by reportShowStat; the channelId and rankId used elsewhere are
     * resolved separately in initRankParams.
     */
    private int rankIdArg;
    private int navIdArg;

    private int classifyIndex;
    private int categoryIndex;
    private int selectedNavPos;
    private int channelId;
    private String classifyTitle;
    private TagNavListBean selectedTag;

    private ConstraintLayout screeningRoot;
    private ConstraintLayout screeningRightRoot;
    /**
     * Latest delayed exposure report, kept so scheduleReportVisible can stop it before scheduling
     * a new one.
     */
    Job pendingTask;
    private ConstraintLayout screeningRightRootPop;
    private RankScreeningPopup screeningPopup;
    private SimpleAdapter screeningAdapter;
    private TextView screeningLeftText;
    private TextView screeningText;
    private ImageView screeningImg;
    private ConstraintLayout screeningContainer;
    private FrameLayout screeningTop;
    private FrameLayout maskView;

    /**
     * pinnedHeight is the banner height minus the total vertical scroll; for example, a 300 px
     * banner scrolled 120 px gives 180.
     */
    private int scrollOffset;
    private int pinnedHeight;
    private boolean pendingReload;
    /**
     * loadStartTime is stamped in markParentShown and sets the 500 ms minimum used by the delayed
     * content, empty and no-network views.
     */
    private long loadStartTime;
    private long refreshStartTime;

    private com.evveza.adreader.ui.main.rankList.newversion.RankListContract.Presenter rankDataSource;
    private RankItemContract.Presenter presenter;

    /**
     * allowBack is stored as the string "1" when true and "2" when false, which is the form the
     * report extras send as supportBack.
     */
    public static RankItemFragment newInstance(String trace, int index, String displayName, int type, String name, boolean allowBack, int classifyId, int rankId, int navId) {
        RankItemFragment fragment = new RankItemFragment();
        Bundle args = new Bundle();
        args.putString(TRACE_KEY, trace);
        args.putInt(INDEX_KEY, index);
        args.putString(DISPLAY_NAME_KEY, displayName);
        args.putInt(TYPE_KEY, type);
        args.putString(NAME_KEY, name);
        args.putString(SUPPORT_BACK_KEY, allowBack ? "1" : "2");
        args.putInt("classify", classifyId);
        args.putInt("rankId", rankId);
        args.putInt("navId", navId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * fromUser shows the parent's loading indicator through markParentShown; pull-to-refresh
     * passes false because the refresh header already shows progress. The final argument is true
     * here and false in loadNextPage.
     */
    private void requestData(boolean fromUser) {
        if (getActivity() == null) {
            return;
        }
        if (fromUser) {
            markParentShown();
        }
        isRequesting = true;
        presenter.loadRankBooks(getActivity(), rankId, tagType, rankValue, true);
    }

    /**
     * Uses the raw argument ids rather than the resolved channelId and rankId; it is sent from
     * resetReportsAndReport.
     */
    private void reportShowStat() {
        Map<String, String> extras = new HashMap<>();
        extras.put("channelId", classifyArg + "");
        extras.put("rankId", rankIdArg + "");
        extras.put("labelId", navIdArg + "");
        extras.put("supportBack", supportBackDefault);
        BiStoreEngine.getInstance().addBiData("30-2-12", "show",
                BiStoreEngine.getInstance().buildQueryMap(0, traceArg, extras));
    }

    /**
     * Any earlier pending task gets stop() before it is replaced. This keeps pendingTask holding
     * only the most recently scheduled run of reportVisibleBooks.
     */
    public void scheduleReportVisible() {
        if (pendingTask != null) {
            pendingTask.stop();
        }
        // The 100 ms delay on the main dispatcher merges bursts of idle and layout events into one
        // visibility report.
        pendingTask = Coroutines.postDelayed(Dispatcher.MAIN, this::reportVisibleBooks, 100L);
    }

    /**
     * Reads the visible position range and reports the books at those positions in bookItems.
     */
    private void reportVisibleBooks() {
        if (recyclerView == null || rankAdapter == null) {
            return;
        }
        final RecyclerView rv = recyclerView;
        RecyclerView.LayoutManager lm = rv.getLayoutManager();
        // The GridLayoutManager set in setupRecyclerAdapter extends LinearLayoutManager, so the
        // list passes this check.
        if (!(lm instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager llm = (LinearLayoutManager) lm;
        int first = llm.findFirstVisibleItemPosition();
        int last = llm.findLastVisibleItemPosition();
        List<RankBookResponse.RankBook> items = bookItems;
        if (first < 0 || last < first || items == null || items.isEmpty()) {
            return;
        }
        final List<Integer> ids = new ArrayList<>();
        // The clamp keeps reads inside bookItems; for example, a last visible position of 12 with
        // 10 books gives an end of 9.
        int end = Math.min(last, items.size() - 1);
        for (int i = first; i <= end; i++) {
            RankBookResponse.RankBook b = items.get(i);
            // Skips null entries and repeated ids within this batch; repeats across earlier
            // batches are filtered in reportBookExposure.
            if (b != null && !ids.contains(b.bookId)) {
                ids.add(b.bookId);
            }
        }
        if (ids.isEmpty()) {
            return;
        }
        reportBookExposure(ids);
    }

    // Each book is reported only once per channel/rank combination.
    public void reportBookExposure(List<Integer> bookIds) {
        if (bookIds == null || bookIds.isEmpty()) {
            return;
        }
        // The key is taken from channelId and rankId at call time, and its set is created on first
        // use.
        final String cacheKey = buildCacheKey();
        Set<Integer> reported = reportedIds.get(cacheKey);
        if (reported == null) {
            reported = new HashSet<>();
            reportedIds.put(cacheKey, reported);
        }
        StringBuilder idsBuilder = new StringBuilder();
        // Builds a comma list of ids not yet reported; for example, ids [5, 8, 9] with 8 already
        // reported give "5,9".
        for (Integer id : bookIds) {
            if (id == null) {
                continue;
            }
            if (reported.contains(id)) {
                continue;
            }
            if (idsBuilder.length() > 0) {
                idsBuilder.append(",");
            }
            idsBuilder.append(id);
        }
        // When every id was already reported, no event is sent.
        if (idsBuilder.length() == 0) {
            return;
        }
        Map<String, String> extras = new HashMap<>();
        extras.put("bookId", idsBuilder.toString());
        extras.put("channelId", channelId + "");
        extras.put("rankId", rankId + "");
        if (selectedTag != null) {
            extras.put("labelId", selectedTag.id + "");
            extras.put("labelName", selectedTag.name);
        }
        extras.put("supportBack", supportBackDefault);
        HashMap<String, String> pageExtras = new HashMap<>();
        pageExtras.put("supportBack", supportBackDefault);
        String identifier = BiStoreEngine.getInstance().buildEventUrl(
                itemTraceKey, "44-2-4", "", pageExtras);
        BiStoreEngine.getInstance().addBiData("44-2-4", "show",
                BiStoreEngine.getInstance().buildQueryMap(0, identifier, extras));
        // Ids are marked as reported only after the event is queued, so the same ids are never
        // sent twice for this key.
        for (Integer id : bookIds) {
            if (id != null) {
                reported.add(id);
            }
        }
    }

    /**
     * Lets the next loadInitialData run again, and drops cached books so that call requests fresh
     * data instead of showing the old list.
     */
    public void resetLoadingState() {
        loadStarted = false;
        if (bookItems.size() > 0) {
            bookItems.clear();
        }
    }

    /**
     * Resolves the page's indices in dependency order, each step using the results of the ones
     * before it. It needs rankDataSource, rankAdapter and the screening views, so it must run
     * after onCreateView. An empty rankName leaves all earlier values unchanged.
     */
    public void initRankParams() {
        if (TextUtils.isEmpty(rankName)) {
            return;
        }
        classifyIndex = rankDataSource.parseRankId(rankName);
        channelId = rankDataSource.getClassifyId(classifyIndex);
        categoryIndex = rankDataSource.indexOfRankNav(classifyIndex, rankName);
        rankId = rankDataSource.indexOfTag(classifyIndex, categoryIndex);
        navIndex = rankDataSource.clampIndex(classifyIndex, categoryIndex);
        selectedTag = rankDataSource.getTagNavItem(classifyIndex, categoryIndex, navIndex);
        if (selectedTag != null) {
            rankValue = selectedTag.value;
            tagType = selectedTag.type;
        }
        scrollOffset = 0;
        // Resets the scroll offset so the pinned area goes back to the full banner height.
        pinnedHeight = rankAdapter.getBannerHeight() - scrollOffset;
        applyPinnedHeight();
        screeningRoot.setVisibility(View.GONE);
        tabPositions.clear();
        bookInfos.clear();
        // Rebuilds the trace keys from the new rankId and selectedTag, so it must come after both
        // are set.
        setTraceKey(traceArg);
    }

    private void applyPinnedHeight() {
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) screeningTop.getLayoutParams();
        lp.height = pinnedHeight;
        screeningTop.setLayoutParams(lp);
    }

    private void resetAdapterState() {
    }

    /**
     * Binds every view from the inflated layout; bindListeners and the other setup methods rely on
     * these fields not being null.
     */
    private void findViews() {
        recyclerView = rootView.findViewById(R.id.book_rank_list_item_recyc);
        refreshLayout = rootView.findViewById(R.id.book_rank_list_refreshLayout);
        screeningRoot = rootView.findViewById(R.id.rank_screening_root);
        screeningLeftText = rootView.findViewById(R.id.item_rank_screening_left_tv);
        screeningRightRoot = rootView.findViewById(R.id.item_rank_screening_right_root);
        screeningRightRootPop = rootView.findViewById(R.id.item_rank_screening_right_root_pop);
        screeningText = rootView.findViewById(R.id.item_rank_screening_tv);
        screeningImg = rootView.findViewById(R.id.item_rank_screening_img);
        noNetLayout = rootView.findViewById(R.id.view_no_net_layout);
        screeningContainer = rootView.findViewById(R.id.item_rank_screening);
        screeningTop = rootView.findViewById(R.id.item_rank_screening_top);
        maskView = rootView.findViewById(R.id.mask);
        tabControlView = rootView.findViewById(R.id.item_rank_classify_select);
        classifyTitleView = rootView.findViewById(R.id.item_rank_classify_select_tv);
        tagRecycler = rootView.findViewById(R.id.item_rank_label_recyc);
        cancelText = rootView.findViewById(R.id.item_rank_cancel);
        confirmText = rootView.findViewById(R.id.item_rank_confirm);
        screeningImg.setImageResource(R.drawable.vector_item_rank_screening_img);
    }

    /**
     * Rank type 1 opens the dropdown popup from the screening bar, and other types open the inline
     * screening panel.
     */
    private void bindListeners() {
        if (rankType == 1) {
            screeningRoot.setOnClickListener(this::onScreeningPopupClick);
        } else {
            screeningRoot.setOnClickListener(this::onSwitchClick);
        }
        maskView.setOnClickListener(this::onMaskClick);
        noNetLayout.setOnClickListener(this::onNoNetRetry);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops, queue an exposure report for the newly visible books and
                // apply the pinned height accumulated during the scroll.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scheduleReportVisible();
                    ConstraintLayout.LayoutParams lp =
                            (ConstraintLayout.LayoutParams) screeningTop.getLayoutParams();
                    lp.height = pinnedHeight;
                    screeningTop.setLayoutParams(lp);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Both directions add up: scrolling down makes dy positive and scrolling back up
                // subtracts it again.
                scrollOffset += dy;
                pinnedHeight = rankAdapter.getBannerHeight() - scrollOffset;
                // Only the first scroll event applies the height directly; later events just
                // update pinnedHeight until the idle state applies it.
                if (!hasScrolled) {
                    hasScrolled = true;
                    applyPinnedHeight();
                }
            }
        });

        cancelText.setOnClickListener(this::onCancelClick);
        confirmText.setOnClickListener(this::onConfirmClick);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadNextPage();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Stamped before the request so finishRefreshWithDelay can keep the refresh header
                // visible for at least 1000 ms.
                refreshStartTime = SystemClock.currentThreadTimeMillis();
                requestData(false);
            }
        });
        screeningRightRootPop.setOnClickListener(this::onRightRootClick);
        screeningTop.setOnClickListener(this::onTopClick);
    }

    /**
     * Next-page request; unlike requestData it neither sets isRequesting nor shows the parent's
     * loading indicator.
     */
    private void loadNextPage() {
        if (getActivity() == null) {
            return;
        }
        presenter.loadRankBooks(getActivity(), rankId, tagType, rankValue, false);
    }

    /**
     * Waits until 500 ms have passed since loadStartTime; for example, 200 ms elapsed gives a 300
     * ms delay, and 700 ms gives no delay.
     */
    private void showContentDelayed() {
        long ts = SystemClock.currentThreadTimeMillis() - loadStartTime;
        long delay = 500L - ts;
        if (delay < 0) {
            delay = 0L;
        }
        recyclerView.postDelayed(this::displayContent, delay);
    }

    private void displayContent() {
        showContent();
    }

    private void clearAndNotifyNow() {
        clearAndNotify();
    }

    private void showNoNetNow() {
        showNoNet();
    }

    /**
     * For example, 400 ms elapsed finishes the refresh after 600 ms, while 1200 ms elapsed
     * finishes it at once.
     */
    private void finishRefreshWithDelay() {
        if (refreshLayout == null) {
            return;
        }
        long diff = SystemClock.currentThreadTimeMillis() - refreshStartTime;
        if (diff > 1000) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishRefresh((int) (1000 - diff));
        }
    }

    /**
     * The key that separates exposure dedup sets, so switching channel or rank starts a fresh set.
     */
    private String buildCacheKey() {
        return channelId + "_" + rankId;
    }

    /**
     * The classify names are stored as one comma-separated string for rankName. The current
     * classifyIndex is checked, and navIndex is recorded as that tab's tag position. Any
     * exception, for example an index past the array, is caught and printed, which can leave the
     * views only partly updated.
     */
    private void restoreClassifySelection() {
        try {
            classifyTitleView.setText(classifyTitle);
            StringBuilder sb = rankDataSource.getRankClassifyNames().get(rankName);
            if (sb != null && sb.toString().length() != 0) {
                String[] arr = sb.toString().split(",");
                tabControlView.setItems(arr, arr);
                tabControlView.setCheckedIndex(classifyIndex);
                tabPositions.put(arr[classifyIndex], navIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lays the tags out as wrapping rows that start from the left, replaces tagAdapter with a
     * fresh one, and selects navIndex.
     */
    private void setupTagList() {
        tagBeans.clear();
        List<TagNavListBean> beans = rankDataSource.loadTagNavList(classifyIndex, categoryIndex);
        if (beans != null) {
            tagBeans.addAll(beans);
        }
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        tagRecycler.setLayoutManager(layoutManager);
        tagAdapter = new RankTagAdapter();
        tagAdapter.resetData(tagBeans);
        tagRecycler.setAdapter(tagAdapter);
        tagAdapter.selectPosition(navIndex);
        tagAdapter.setOnItemClickListener(this::onTagClicked);
    }

    /**
     * Returns the first tag whose name matches, or 0 when the list is empty or has no match; for
     * example, "B" in [A, B] gives 1.
     */
    private int findTagIndex(List<TagNavListBean> beans, String name) {
        if (beans == null || beans.size() == 0) {
            return 0;
        }
        for (int i = 0; i < beans.size(); i++) {
            TagNavListBean b = beans.get(i);
            if (b != null && !TextUtils.isEmpty(b.name) && b.name.equals(name)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Restores the tabs and their selection first, then attaches the change listener, then builds
     * the tag grid for the current category.
     */
    private void setupTabControl() {
        restoreClassifySelection();
        tabControlView.setOnCheckedChangeListener(this::onClassifyChanged);
        setupTagList();
    }

    /**
     * A one-span vertical grid behaves as a plain list. tagAdapter is created here so it is not
     * null on the popup path, where setupTagList never runs.
     */
    private void setupRecyclerAdapter() {
        new RankFragmentHelper(this);
        screeningPopup = new RankScreeningPopup(getActivity());
        gridLayoutManager = new GridLayoutManager(getContext(), 1, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        rankAdapter = new RankListAdapter(getActivity(), this);
        recyclerView.setAdapter(rankAdapter);
        refreshLayout.setRefreshHeader(new AppRefreshHeaderView(getContext(), 0));
        tagAdapter = new RankTagAdapter();
    }

    private void setupScreeningPopup() {
        screeningAdapter = new SimpleAdapter(getActivity());
        screeningPopup.setAdapter(screeningAdapter);
        screeningPopup.setOnItemClickListener(this::onPopupItemSelected);
        loadPopItems();
    }

    /**
     * Builds popup rows from the same comma-separated names and marks the row whose text matches
     * the current category title.
     */
    private void loadPopItems() {
        popItems.clear();
        StringBuilder sb = rankDataSource.getRankClassifyNames().get(rankName);
        if (sb != null && sb.toString().length() != 0) {
            String str = sb.toString();
            String[] arr = str.split(",");
            for (int i = 0; i < arr.length; i++) {
                PopItemBean bean = new PopItemBean(arr[i], R.drawable.vector_rank_pop_img);
                if (!TextUtils.isEmpty(arr[i]) && arr[i].equals(rankDataSource.getTitleForPosition(classifyIndex))) {
                    screeningAdapter.setSelectedPosition(i);
                }
                popItems.add(bean);
            }
            screeningAdapter.resetData(popItems);
        }
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_book_rank_item, null);
        Bundle args = getArguments();
        if (args != null) {
            traceArg = args.getString(TRACE_KEY);
            supportBackDefault = args.getString(SUPPORT_BACK_KEY);
            displayName = args.getString(DISPLAY_NAME_KEY);
            rankType = args.getInt(TYPE_KEY);
            rankIndex = args.getInt(INDEX_KEY);
            classifyArg = args.getInt("classify");
            rankIdArg = args.getInt("rankId");
            navIdArg = args.getInt("navId");
            rankName = args.getString(NAME_KEY);
        }
        findViews();
        setupRecyclerAdapter();
        bindListeners();
        return rootView;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDetach() {
        // Cancels the presenter's pending work when the fragment leaves its activity.
        super.onDetach();
        if (presenter != null) {
            presenter.cancel();
        }
    }

    @Override
    protected void onLazyLoad() {
        tabPositions.clear();
        if (pendingReload || bookItems.isEmpty()) {
            if (pendingReload) {
                loadInitialData();
            }
        } else {
            reportShow("click");
        }
    }

    public void refreshPageItemFragment() {
        if (refreshLayout == null || recyclerView == null) {
            return;
        }
        // A refresh is already in flight, so starting another one is skipped.
        if (isRequesting) {
            return;
        }
        scrollOffset = 0;
        pinnedHeight = rankAdapter.getBannerHeight() - scrollOffset;
        applyPinnedHeight();
        screeningRoot.setVisibility(View.GONE);
        // Scrolls back to the top before autoRefresh, which calls onRefresh and then
        // requestData(false).
        recyclerView.scrollToPosition(0);
        refreshLayout.autoRefresh();
    }

    private void onTagClicked(View v, TagNavListBean item, int position) {
        // The position is remembered only when the adapter accepts the selection. It is stored
        // under selectedTabKey, which stays null until a tab change has happened.
        if (tagAdapter.selectPosition(position)) {
            tabPositions.put(selectedTabKey, position);
        }
    }

    private void onClassifyChanged(String key, String value) {
        // Rapid repeat taps are dropped so the tag list is not rebuilt twice.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        List<TagNavListBean> navList = rankDataSource.loadTagsByRank(key, rankName);
        Integer pos = tabPositions.get(key);
        // When a tab has no remembered position, the tag matching the data source's selected tag
        // name is chosen; otherwise the stored position is reused and selectedNavPos keeps its
        // last value.
        if (pos == null) {
            selectedNavPos = findTagIndex(navList, rankDataSource.getSelectedTagName());
        }
        tagBeans.clear();
        tagBeans.addAll(navList);
        tagAdapter.resetData(tagBeans);
        tagAdapter.selectPosition(pos != null ? pos : selectedNavPos);
        tabPositions.put(key, pos != null ? pos : selectedNavPos);
        selectedTabKey = key;
    }

    private void onNoNetRetry(View v) {
        requestData(true);
    }

    private void onMaskClick(View v) {
        hideScreeningPanel();
    }

    private void onCancelClick(View v) {
        hideScreeningPanel();
    }

    private void onConfirmClick(View v) {
        // The panel closes whatever happens next. Offline, only a toast is shown.
        hideScreeningPanel();
        if (rankDataSource == null) {
            return;
        }
        if (Util.Network.isConnected()) {
            String selectedClassify = tabControlView.getChecked();
            String selectedTagName = tagAdapter.getSelectedName();
            // needRefresh is true when the chosen tab differs from the current category. When both
            // the tab and the tag name are unchanged, nothing is recorded.
            boolean needRefresh = !selectedClassify.equals(rankDataSource.getTitleForPosition(classifyIndex));
            if (!needRefresh && selectedTagName.equals(rankDataSource.getSelectedTagName())) {
                return;
            }
            rankDataSource.recordTagClick("" + selectedClassify, "" + selectedTagName, needRefresh);
            reportClassifyClick();
        } else {
            rankDataSource.showToast(getString(R.string.no_network_current));
        }
    }

    private void onRightRootClick(View v) {
        hideScreeningPanel();
    }

    private void onTopClick(View v) {
        hideScreeningPanel();
    }

    /**
     * The dropdown is anchored under the right part of the screening bar, and a tag click event is
     * sent each time it opens.
     */
    private void onScreeningPopupClick(View v) {
        if (screeningPopup != null) {
            screeningPopup.showAsDropDown(screeningRightRoot);
            reportTagClick();
        }
    }

    private void onSwitchClick(View v) {
        showScreeningPanel();
    }

    /**
     * Choosing the row that is already current only moves the highlight; a different category is
     * passed to the data source and reloaded with the parent's loading indicator.
     */
    private void onPopupItemSelected(SimpleAdapter adapter, PopItemBean item, int position) {
        screeningAdapter.setSelectedPosition(position);
        CharSequence text = item.getText();
        if (!text.toString().equals(rankDataSource.getTitleForPosition(classifyIndex))) {
            rankDataSource.selectCategory("" + text.toString());
            requestData(true);
            reportClassifyClick();
        }
    }

    @Override
    public void onRequestFailed(boolean isRefresh) {
        isRequesting = false;
        if (noNetLayout == null || getActivity() == null || rankDataSource == null) {
            return;
        }
        YYHandler.getInstance().runOnUi(() -> onLoadFailed(isRefresh));
    }

    /**
     * Finishes whichever indicator matches the request kind. With items already on screen, a
     * failed refresh shows a toast and a failed load-more shows an error title in the list. With
     * no items, the no-network view appears after the 500 ms minimum.
     */
    private void onLoadFailed(boolean isRefresh) {
        notifyParentLoading();
        if (isRefresh) {
            finishRefreshWithDelay();
        } else {
            refreshLayout.finishLoadMore();
        }
        if (rankAdapter != null && rankAdapter.getItemCount() > 0) {
            if (isRefresh) {
                rankDataSource.showToast(getActivity().getString(R.string.no_network_current));
            } else {
                if (rankAdapter != null) {
                    rankAdapter.setTitle(getString(R.string.item_load_error_text), true);
                }
            }
        } else {
            showNoNetDelayed();
        }
    }

    private void notifyParentLoading() {
        if (getParentFragment() instanceof RankListFragment) {
            ((RankListFragment) getParentFragment()).setLoadingVisible(false);
        }
    }

    private void showNoNetDelayed() {
        long ts = SystemClock.currentThreadTimeMillis() - loadStartTime;
        long delay = 500L - ts;
        if (delay < 0) {
            delay = 0L;
        }
        noNetLayout.postDelayed(this::showNoNetNow, delay);
    }

    /**
     * Hides the no-network view. Only when this page is the parent's current index does it stamp
     * loadStartTime and show the parent's loading indicator.
     */
    private void markParentShown() {
        if (getParentFragment() instanceof RankListFragment) {
            if (noNetLayout != null) {
                noNetLayout.setVisibility(View.GONE);
            }
            if (noNetLayout != null) {
                noNetLayout.setVisibility(View.GONE);
            }
            if (((RankListFragment) getParentFragment()).currentIndex == rankIndex) {
                loadStartTime = SystemClock.currentThreadTimeMillis();
                ((RankListFragment) getParentFragment()).setLoadingVisible(true);
            }
        }
    }

    /**
     * Receives books before the page is displayed; pendingReload makes the next onLazyLoad call
     * loadInitialData, which shows them without a request.
     */
    public void appendItems(List<RankBookResponse.RankBook> books) {
        pendingReload = true;
        if (books != null) {
            bookItems.addAll(books);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void loadInitialData() {
        if (presenter == null || getActivity() == null || rankDataSource == null) {
            return;
        }
        if (loadStarted) {
            return;
        }
        loadStarted = true;
        initRankParams();
        if (rankType == 1) {
            setupScreeningPopup();
        } else {
            setupTabControl();
        }
        if (!bookItems.isEmpty()) {
            resetAdapterState();
            rankAdapter.setItems(bookItems);
            if (bookItems.size() < 20) {
                refreshLayout.setEnableLoadMore(false);
                if (rankType == 2) {
                    rankAdapter.setFootEnabled(true);
                } else {
                    rankAdapter.setTitle(getString(R.string.item_no_load_text), false);
                }
            }
            rankAdapter.notifyDataSetChanged();
            presenter.onPreloadedDataShown();
            pendingReload = false;
            rankAdapter.setNoContentEnabled(false);
            showContentDelayed();
            // Posting waits for the list to lay out, so the exposure report sees real visible
            // positions.
            recyclerView.post(() -> onListLaidOut());
        } else {
            requestData(true);
        }
    }

    private void onListLaidOut() {
        scheduleReportVisible();
    }

    private void showContent() {
        noNetLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the empty state through the adapter's no-content row while keeping the list visible,
     * with load-more turned off.
     */
    private void clearAndNotify() {
        noNetLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        bookItems.clear();
        refreshLayout.setEnableLoadMore(false);
        resetAdapterState();
        rankAdapter.setItems(bookItems);
        rankAdapter.setNoContentEnabled(true);
        rankAdapter.notifyDataSetChanged();
    }

    /**
     * Clears loadStarted so a later loadInitialData can try again after the network error.
     */
    private void showNoNet() {
        loadStarted = false;
        rankAdapter.setNoContentEnabled(false);
        noNetLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    public void setDataSource(com.evveza.adreader.ui.main.rankList.newversion.RankListContract.Presenter source) {
        rankDataSource = source;
    }

    @Override
    public void setPresenter(RankItemContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * pageTraceKey extends traceArg with the rankId, and itemTraceKey extends pageTraceKey with
     * the selected tag id or a fixed literal when there is no tag.
     */
    public void setTraceKey(String trace) {
        traceArg = trace;
        pageTraceKey = BiStoreEngine.getInstance().joinIdentifier(traceArg, "44-2-1", rankId + "");
        itemTraceKey = BiStoreEngine.getInstance().joinIdentifier(pageTraceKey, "44-2-2",
                selectedTag != null ? "" + selectedTag.id : "88888888");
    }

    public void hideScreeningPanel() {
        // Acts only when the panel is visible, so the several close paths do nothing once it is
        // hidden. It reverses what showScreeningPanel set on the data source, and it clears
        // tabPositions so the next opening starts from navIndex.
        if (screeningContainer.getVisibility() == View.VISIBLE) {
            screeningTop.setVisibility(View.GONE);
            screeningContainer.setVisibility(View.GONE);
            maskView.setVisibility(View.GONE);
            if (rankDataSource != null) {
                rankDataSource.getPageIndex(false);
                rankDataSource.setLoading(true);
            }
            recyclerView.setSaveEnabled(false);
            tabPositions.clear();
        }
    }

    /**
     * The mask's bottom margin comes from getPageIndex(true). The tabs and tags are reloaded for
     * the current classify and category, so choices that were never confirmed are discarded each
     * time the panel opens.
     */
    public void showScreeningPanel() {
        applyPinnedHeight();
        screeningContainer.setVisibility(View.VISIBLE);
        screeningTop.setVisibility(View.VISIBLE);
        maskView.setVisibility(View.VISIBLE);
        if (rankDataSource != null) {
            int off = rankDataSource.getPageIndex(true);
            rankDataSource.setLoading(false);
            if (maskView != null) {
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) maskView.getLayoutParams();
                lp.bottomMargin = off;
                maskView.setLayoutParams(lp);
            }
        }
        restoreClassifySelection();
        tagBeans.clear();
        List<TagNavListBean> beans = rankDataSource.loadTagNavList(classifyIndex, categoryIndex);
        if (beans != null) {
            tagBeans.addAll(beans);
        }
        tagAdapter.resetData(tagBeans);
        tagAdapter.selectPosition(navIndex);
        reportTagClick();
    }

    public String getRankTypeString() {
        return rankType + "";
    }

    @Override
    public void onDataResult(List<RankBookResponse.RankBook> items, boolean isRefresh, boolean isLastPage) {
        // Like the failure path, the flag is cleared first, and the UI work is posted to the main
        // thread.
        isRequesting = false;
        if (noNetLayout == null || getActivity() == null) {
            return;
        }
        YYHandler.getInstance().runOnUi(() -> onDataLoaded(isRefresh, items, isLastPage));
    }

    /**
     * A refresh replaces bookItems and scrolls to the top, while load-more passes the items to
     * rankAdapter.addItems. On the last page load-more is turned off and the footer or end title
     * is shown. An empty refresh shows the empty state after the delay, and an empty load-more
     * ends paging.
     */
    private void onDataLoaded(boolean isRefresh, List<RankBookResponse.RankBook> items, boolean isLastPage) {
        notifyParentLoading();
        if (isRefresh) {
            finishRefreshWithDelay();
        } else {
            refreshLayout.finishLoadMore();
        }
        if (items != null && !items.isEmpty()) {
            rankAdapter.setNoContentEnabled(false);
            showContentDelayed();
            if (isRefresh) {
                bookItems.clear();
                resetAdapterState();
                bookItems.addAll(items);
                rankAdapter.setItems(bookItems);
                recyclerView.scrollToPosition(0);
            } else {
                rankAdapter.addItems(items);
            }
            if (isLastPage) {
                refreshLayout.setEnableLoadMore(false);
                if (rankType == 2) {
                    rankAdapter.setFootEnabled(true);
                } else {
                    rankAdapter.setTitle(getString(R.string.item_no_load_text), false);
                }
            } else {
                refreshLayout.setEnableLoadMore(true);
                rankAdapter.setFootEnabled(false);
            }
            rankAdapter.notifyDataSetChanged();
            // The 200 ms delay lets the new rows lay out before their exposures are reported.
            recyclerView.postDelayed(() -> onListShown(), 200);
        } else {
            if (isRefresh) {
                showEmptyStateDelayed();
            } else {
                refreshLayout.setEnableLoadMore(false);
                rankAdapter.setTitle(getString(R.string.item_no_load_text), false);
            }
        }
    }

    /**
     * Uses the same 500 ms minimum as showContentDelayed, then shows the empty state.
     */
    private void showEmptyStateDelayed() {
        long ts = SystemClock.currentThreadTimeMillis() - loadStartTime;
        long delay = 500L - ts;
        if (delay < 0) {
            delay = 0L;
        }
        recyclerView.postDelayed(this::clearAndNotifyNow, delay);
    }

    private void onListShown() {
        scheduleReportVisible();
    }

    @Override
    public void onMoreRequested() {
        rankAdapter.setGlobalFooter(false);
        refreshLayout.autoLoadMore();
    }

    @Override
    public void onClassifyClicked(TabGroup tabGroup) {
        if (tabGroup == null || getActivity() == null || selectedTag == null) {
            return;
        }
        String tracing = buildReportTrace("click");
        String classifyName = rankDataSource.getTitleForPosition(classifyIndex);
        if (tagType == 1) {
            BookClassifyBean.ClassifyBean cb = new BookClassifyBean.ClassifyBean();
            cb.secondTabConfigs = tabGroup.tabs;
            ClassifyActivity.startFromClassify(getActivity(), channelId, classifyName,
                    tabGroup.tabGroupId, tabGroup.groupName, selectedTag.id,
                    selectedTag.name, cb, tracing, "2");
        } else {
            BookClassifyBean.ModuleBean.ModuleTagBean mtb = new BookClassifyBean.ModuleBean.ModuleTagBean();
            mtb.secondTabConfigs = tabGroup.tabs;
            ClassifyActivity.startFromModuleTag(getActivity(), channelId, classifyName,
                    tabGroup.tabGroupId, tabGroup.groupName, selectedTag.id,
                    selectedTag.name, mtb, tracing, "2");
        }
    }

    @Override
    public void onScreeningClick(RankBookResponse.RankBook book, View view) {
        if (rankType == 1) {
            screeningPopup.showAsDropDown(view);
            reportTagClick();
        } else {
            showScreeningPanel();
        }
    }

    @Override
    public void onMoreClick() {
        if (navIndex == 0) {
            String tracing = buildReportTrace("click");
            BookClassifyActivity.start(getActivity(), channelId + "", tracing);
        } else {
            if (selectedTag != null) {
                presenter.loadTabGroup(channelId, selectedTag.id, tagType);
            }
        }
    }

    @Override
    public void onBookClick(RankBookResponse.RankBook book) {
        int id = book.bookId;
        Map<String, String> extras = new HashMap<>();
        extras.put("bookId", id + "");
        extras.put("channelId", channelId + "");
        extras.put("rankId", rankId + "");
        if (selectedTag != null) {
            extras.put("labelId", selectedTag.id + "");
        }
        extras.put("type", rankType + "");
        BiStoreEngine.getInstance().addBiData("44-2-4", "click",
                BiStoreEngine.getInstance().buildQueryMap(id, itemTraceKey, extras));
        String identifier = BiStoreEngine.getInstance().joinIdentifier(itemTraceKey, "44-2-4", id + "");
        AppInfoUtil.openUrl(getActivity(), book.jumpUrl, "", identifier);
    }

    /**
     * reportTagClick and reportClassifyClick send the same extras under different event ids, and
     * both use the tag id as the object id, or 0 when there is no tag.
     */
    public void reportTagClick() {
        Map<String, String> extras = new HashMap<>();
        extras.put("channelId", channelId + "");
        extras.put("rankId", rankId + "");
        if (selectedTag != null) {
            extras.put("labelId", selectedTag.id + "");
        }
        BiStoreEngine.getInstance().addBiData("44-2-2", "click",
                BiStoreEngine.getInstance().buildQueryMap(selectedTag != null ? selectedTag.id : 0,
                        pageTraceKey, extras));
    }

    public void reportClassifyClick() {
        Map<String, String> extras = new HashMap<>();
        extras.put("channelId", channelId + "");
        extras.put("rankId", rankId + "");
        if (selectedTag != null) {
            extras.put("labelId", selectedTag.id + "");
        }
        BiStoreEngine.getInstance().addBiData("44-2-3", "click",
                BiStoreEngine.getInstance().buildQueryMap(selectedTag != null ? selectedTag.id : 0,
                        pageTraceKey, extras));
    }

    public void reportShow(String action) {
        // Sends only for the page the parent currently shows, matched by name, and the parent is
        // treated as a RankListFragment.
        if (rankDataSource == null || getParentFragment() == null) {
            return;
        }
        String currentName = ((RankListFragment) getParentFragment()).getCurrentDisplayName();
        if (!rankName.equals(currentName)) {
            return;
        }
        Map<String, String> extras = new HashMap<>();
        extras.put("channelId", channelId + "");
        extras.put("rankId", rankId + "");
        if (selectedTag != null) {
            extras.put("labelId", selectedTag.id + "");
        }
        extras.put("type", rankType + "");
        extras.put("isSelected", "1");
        BiStoreEngine.getInstance().addBiData("44-2-1", action,
                BiStoreEngine.getInstance().buildQueryMap(rankId, traceArg, extras));
    }

    /**
     * This task is not stored in pendingTask, so scheduleReportVisible cannot cancel it.
     */
    public void scheduleResetReport() {
        Coroutines.postDelayed(Dispatcher.MAIN, () -> resetReportsAndReport(), 100L);
    }

    /**
     * Clearing the dedup sets lets every book that is still visible be reported again after the
     * page show event.
     */
    private void resetReportsAndReport() {
        reportedIds.clear();
        reportShowStat();
        scheduleReportVisible();
    }

    /**
     * "show" records the event and returns itemTraceKey. "click" records it and returns
     * itemTraceKey extended for the event. Any other action records nothing and returns
     * itemTraceKey.
     */
    public String buildReportTrace(String action) {
        Map<String, String> extras = new HashMap<>();
        extras.put("channelId", channelId + "");
        extras.put("rankId", rankId + "");
        if (selectedTag != null) {
            extras.put("labelId", selectedTag.id + "");
        }
        if ("show".equals(action)) {
            BiStoreEngine.getInstance().addBiData("44-2-5", action,
                    BiStoreEngine.getInstance().buildQueryMap(0, itemTraceKey, extras));
        } else if ("click".equals(action)) {
            BiStoreEngine.getInstance().addBiData("44-2-5", action,
                    BiStoreEngine.getInstance().buildQueryMap(0, itemTraceKey, extras));
            return BiStoreEngine.getInstance().joinIdentifier(itemTraceKey, "44-2-5", "0");
        }
        return itemTraceKey;
    }
}
