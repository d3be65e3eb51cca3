/*
 * Shows a paged, pull-to-refresh book list for one classify or tag page, filtered by tags that can
 * be picked in a header tag layout or in the list adapter's filter panel. onAttach takes the host
 * activity as the ClassifyView callback, and onCreate reads the arguments and builds the loader.
 * onViewCreated binds the views and listeners, then requests the first page. The loader answers
 * through onLoadResult or onLoadError, which post to onLoadSuccess or onLoadFailed.
 * selectedTagMap, selectedTags and selectedTagNames are shared by both pickers, every load request
 * and the BI reports, which all carry traceId.
 */
package com.evveza.adreader.ui.classify.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.BiInfo;
import com.evveza.adreader.bean.bookVault.BookVaultConditionSearchDataBean;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.ui.classify.ClassifyActivity;
import com.evveza.adreader.ui.classify.ClassifyFilterContracts;
import com.evveza.adreader.ui.classify.ClassifyLoaderContracts;
import com.evveza.adreader.ui.classify.ClassifyListLoader;
import com.evveza.adreader.ui.classify.adapter.RankBookAdapter;
import com.evveza.adreader.ui.classify.view.AutoLineLayout;
import com.evveza.adreader.ui.main.bookclassify.bean.BookClassifyBean;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.cache.DeviceInfoCache;
import com.evveza.adreader.view.AppRefreshHeaderView;
import com.evveza.adreader.view.dlg.LoadingDialog;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.base.YYBasePageFragment;
import com.evveza.common.util.Util;
import com.evveza.library.refresh.layout.YYRefreshLayout;
import com.evveza.library.refresh.layout.api.RefreshLayout;
import com.evveza.library.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements ResultView so the ClassifyListLoader built in onCreate can hand pages and errors back
 * to this fragment.
 */
public class ClassifyListFragment extends YYBasePageFragment implements ClassifyLoaderContracts.ResultView {
    /**
     * Looked up near the end of onViewCreated, after the scroll listener is registered;
     * reportHeaderEvent matches click and show events against its id.
     */
    private View backToTopView;
    private ClassifyLoaderContracts.Loader presenter;
    String classifyId;
    ClassifyFilterContracts.ClassifyView callback;
    /**
     * Read from the "key_order" argument and passed unchanged into every load request and into the
     * "orderBy" report field, where String.valueOf turns null into "null".
     */
    private String orderType;
    private LoadingDialog loadingDialog;
    private String headTitle;

    /**
     * Comma-joined request value rebuilt by updateSelectedTags; it stays empty while no entry with
     * a non-zero index is selected.
     */
    private String selectedTags = "";
    /**
     * Dash-joined tag names shown in singleTagView; it falls back to "全部" when the selection map
     * is empty.
     */
    private String selectedTagNames = "全部";
    private AutoLineLayout tagLayout = null;
    /**
     * Raw selection map shared by the header tag layout and the adapter; keys are tag id strings
     * and values are indexes into callback.getTagList(). The selection callbacks replace the
     * reference rather than mutating it.
     */
    private HashMap selectedTagMap = new HashMap<>();

    //UI
    private View noContentView;
    private View noNetView;
    RecyclerView bookListView;
    TextView singleTagView;
    ConstraintLayout singleTagLayout;
    private ConstraintLayout floatLayout;
    private ConstraintLayout headLayout;
    RankBookAdapter tagAdapter;
    private LinearLayoutManager layoutManager;
    YYRefreshLayout refreshLayout;
    private String traceId;
    /**
     * Set only when the adapter's filter panel applies conditions; it decides whether tapping the
     * single-tag bar pushes the selection back into tagLayout.
     */
    private boolean tagsChangedByUser;
    private Map<String, BiInfo> biInfoCache = new HashMap<>();
    @Override
    protected int getResId() {
        return R.layout.fragment_classify_rank;
    }

    /**
     * Records event "43-2-6" as a click or show, using the page context and the current
     * selectedTags and orderType. It returns the identifier joined from traceId, the event id and
     * the book id, which a click passes on to openSection. callback must be non-null here because
     * it is read without a check.
     */
    private String reportBookItem(BookVaultConditionSearchDataBean bean, boolean clicked) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageType", String.valueOf(callback.getPageType()));
        map.put("tagTypeId", String.valueOf(callback.getModuleId()));
        map.put("classify", String.valueOf(callback.getFirstId()));
        map.put("classifySecondList", String.valueOf(callback.getSecondId()));
        map.put("tagList", selectedTags);
        map.put("orderBy", String.valueOf(orderType));
        Map<String, Object> eventInfo = BiStoreEngine.getInstance().buildQueryMap(bean.getId(), traceId, map);
        BiStoreEngine.getInstance().addBiData("43-2-6", clicked ? "click" : "show", eventInfo);
        return BiStoreEngine.getInstance().joinIdentifier(traceId, "43-2-6", String.valueOf(bean.getId()));
    }

    /**
     * A viewId of -1 comes only from onAllChecked, where clicked carries the panel's open state
     * and is reported as "open" 1 or 0 under "43-2-7". Any other id maps to "43-2-4" for the
     * single-tag bar or "43-2-5" for back-to-top; an id matching neither records nothing.
     */
    private void reportHeaderEvent(int viewId, boolean clicked) {
        if (viewId == -1) {
            HashMap<String, String> map = new HashMap<>();
            map.put("open", String.valueOf(clicked ? 1 : 0));
            Map<String, Object> eventInfo = BiStoreEngine.getInstance().buildQueryMap(0, traceId, map);
            BiStoreEngine.getInstance().addBiData("43-2-7", clicked ? "click" : "show", eventInfo);
        } else {
            Map<String, Object> eventInfo = BiStoreEngine.getInstance().buildTrackingMap(0, traceId, "");
            if (viewId == singleTagLayout.getId()) {
                BiStoreEngine.getInstance().addBiData("43-2-4", clicked ? "click" : "show", eventInfo);
            } else if (viewId == backToTopView.getId()) {
                BiStoreEngine.getInstance().addBiData("43-2-5", clicked ? "click" : "show", eventInfo);
            }
        }
    }

    private void resetState() {
    }

    /**
     * float is 1 when the click comes from the header tag layout and 0 when it comes from the
     * adapter panel. Positions past the last tag are ignored.
     */
    private void reportTagClick(int position, boolean isOpen, boolean isFloat) {
        if (callback.getTagList() != null && position <= callback.getTagList().size() - 1) {
            BookClassifyBean.SecondTabConfig.TagBean tagBean = callback.getTagList().get(position);

            HashMap<String, String> map = new HashMap<>();
            map.put("type", String.valueOf(callback.getPageType()));
            map.put("id", String.valueOf(tagBean.id));
            map.put("float", String.valueOf(isFloat ? 1 : 0));
            map.put("isOpen", String.valueOf(isOpen ? 1 : 0));
            Map<String, Object> eventInfo = BiStoreEngine.getInstance().buildQueryMap(0, traceId, map);
            BiStoreEngine.getInstance().addBiData("43-2-3", "click", eventInfo);
        }
    }

    /**
     * Reports a show event for a range of tags: float covers the whole list, closed covers [0,
     * position) and open covers [position, size). For example, with 10 tags and position 4, a
     * closed panel reports indexes 0 to 3 and an open one reports 4 to 9. A closed panel needs
     * position ≤ size−1, so its range never reaches the last tag.
     */
    private void reportTagExposure(boolean isFloat, boolean isOpen, int position) {
        if (position >= 0 && callback.getTagList() != null && (isOpen || position <= callback.getTagList().size() - 1)) { // 展开状态下，传进来的postion才有效，不会是size
            int start, end;
            if (isFloat) {
                start = 0;
                end = callback.getTagList().size();
            } else if (!isOpen) {
                start = 0;
                end = position;
            } else {
                start = position;
                end = callback.getTagList().size();
            }
            for (int i = start; i < end; i++) {
                BookClassifyBean.SecondTabConfig.TagBean tagBean = callback.getTagList().get(i);

                HashMap<String, String> map = new HashMap<>();
                map.put("type", String.valueOf(callback.getPageType()));
                map.put("id", String.valueOf(tagBean.id));
                // A tag counts as selected when its id string is a key of the current selection
                // map.
                if (selectedTagMap != null) {
                    map.put("selected", selectedTagMap.containsKey(String.valueOf(tagBean.id)) ? "1" : "0");
                }
                map.put("float", String.valueOf(isFloat ? 1 : 0));
                map.put("isOpen", String.valueOf(isOpen ? 1 : 0));
                Map<String, Object> eventInfo = BiStoreEngine.getInstance().buildQueryMap(0, traceId, map);
                BiStoreEngine.getInstance().addBiData("43-2-3", "show", eventInfo);
            }
        }
    }

    /**
     * With no tags, the header layout and its divider line are hidden and no listener is
     * installed. Otherwise the layout is configured and filled with the current selection, so
     * selectedTagMap must already be set.
     */
    private void initTagLayout() {
        if (!hasTags()) {
            tagLayout.setVisibility(View.GONE);
            mRootView.findViewById(R.id.v_tag_line).setVisibility(View.GONE);
            return;
        }

        // Rows are 32dp high and the width matches the parent.
        tagLayout.setConfig(AppInfoUtil.dpToPx(32.0f), ConstraintLayout.LayoutParams.MATCH_PARENT, new AutoLineLayout.OnTagListener() {
            @Override
            public void showToast(String msg) {
                if (callback != null) {
                    callback.showMessage(msg);
                }
            }

            @Override
            public void onExposure(boolean isOpen, int position) {
                reportTagExposure(true, isOpen, position);
            }

            @Override
            public void onTagsLaid(boolean isOpen, int position) {

            }

            @Override
            public void onTagSelected(int position, boolean isOpen) {
                reportTagClick(position, isOpen, true);
            }

            // A header pick stores the new map, rebuilds the request and label strings, re-applies
            // the selection and reloads page one. It does not set tagsChangedByUser.
            @Override
            public void onSelectionChanged(HashMap selectMap) {
                selectedTagMap = selectMap;
                updateSelectedTags(selectMap);
                singleTagView.setText(selectedTagNames);
                tagLayout.restoreSelection(selectMap);
                loadFirstPage();
            }
        });
        tagLayout.setTags(callback.getTagList(), selectedTagMap);
    }

    /**
     * Offline with more than one item already shown, it keeps the current list, shows a message
     * and ends the refresh animation. Otherwise it asks for the first page with the reload flag
     * true. It uses the same arguments as loadNextPage and retryLoad, which differ only in the two
     * trailing flags.
     */
    private void loadFirstPage() {
        if (callback == null) {
            return;
        }
        if (!Util.Network.isConnected() && tagAdapter.getItemCount() > 1) {
            callback.showMessage(getString(R.string.net_error_refresh_retry));
            refreshLayout.finishRefresh();
        } else {
            // Turns a null selectedTags into "" before it is sent.
            if (TextUtils.isEmpty(selectedTags)) {
                selectedTags = "";
            }

            // Page type 0 queries by classify; every other type queries by tag list.
            if (callback.getPageType() == 0) {//分类
                presenter.loadByClassify(callback.getModuleId(), callback.getFirstId(), callback.getSecondId(), selectedTags, orderType, true, false);
            } else {
                presenter.loadByTagList(callback.getModuleId(), callback.getFirstId(), callback.getSecondId(), selectedTags, orderType, true, false);
            }
        }
    }

    private boolean hasTags() {
        return callback != null && callback.getTagList() != null && callback.getTagList().size() != 0;
    }

    /**
     * Ends whichever animation matches the request, then picks the failure display. With one item
     * or fewer, the no-network view is shown. With more, a reload shows a message and a failed
     * load-more puts the error text into the adapter header.
     */
    private void onLoadFailed(boolean isReload) {
        hideLoading();
        if (isReload) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        if (tagAdapter == null || tagAdapter.getItemCount() <= 1) {
            showNoNet();
        } else {
            if (isReload) {
                if (callback != null) {
                    callback.showMessage("当前无网络，请重试！");
                }
            } else {
                if (tagAdapter != null) {
                    tagAdapter.setHeader(getString(R.string.item_load_error_text), true);
                }
            }
        }
    }

    /**
     * Ends the matching refresh or load-more animation first, so it never keeps spinning whatever
     * the result is.
     */
    private void onLoadSuccess(boolean isReload, List<BookVaultConditionSearchDataBean> list, boolean isEnd) {
        hideLoading();
        if (isReload) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }

        if (list != null && list.size() > 0) {
            showListState();
            if (isReload) {
                tagAdapter.setData(list);
                // Reload replaces the data and jumps to the top. scrollOffset is a running sum of
                // scroll deltas, so it must be zeroed here or the floating bar would keep reacting
                // to the old list's distance.
                bookListView.scrollToPosition(0);
                scrollOffset = 0;
            } else {
                tagAdapter.appendData(list);
            }
            // On the last page, load-more is switched off and the adapter header gets the no-more
            // text. Any later non-final page switches load-more back on.
            if (isEnd) { // 加载到最后一页
                refreshLayout.setEnableLoadMore(false);
                if (tagAdapter != null && tagAdapter.getItemCount() > 0) {
                    tagAdapter.setHeader(getString(R.string.item_no_load_text), false);
                }
            } else {
                refreshLayout.setEnableLoadMore(true);
            }
        } else {
            // An empty first page shows the no-content view in place of the list.
            if (isReload) {
                showNoContent();
            } else { // 加载非第一页时如果返回的数据为空，则不显示无内容视图，而是将现有列表状态设置为最后一页
                refreshLayout.setEnableLoadMore(false);
                tagAdapter.setHeader(getString(R.string.item_no_load_text), false);
            }
        }
    }

    /**
     * 无结果时重试加载
     */
    private void onNoContentClick(View view) {
        noContentView.setVisibility(View.GONE);
        showLoading();
        loadFirstPage();
    }

    /**
     * 断网时重试加载
     */
    private void onNoNetClick(View view) {
        noNetView.setVisibility(View.GONE);
        showLoading();
        loadFirstPage();
    }

    /**
     * 悬浮置顶按钮点击
     */
    private void onBackToTopClick(View view) {
        scrollOffset = 0;
        floatLayout.setVisibility(View.GONE);
        backToTopView.setVisibility(View.GONE);
        bookListView.scrollToPosition(0);
        reportHeaderEvent(view.getId(), true);
    }

    /**
     * 加载更多
     */
    private void loadNextPage() {
        if (callback == null) {
            return;
        }

        if (callback.getPageType() == 0) {//分类
            presenter.loadByClassify(callback.getModuleId(), callback.getFirstId(), callback.getSecondId(), selectedTags, orderType, false, false);
        } else {
            presenter.loadByTagList(callback.getModuleId(), callback.getFirstId(), callback.getSecondId(), selectedTags, orderType, false, false);
        }
    }

    /**
     * These argument keys must match the ones read back in onCreate.
     */
    public static ClassifyListFragment newInstance(String traceId, String id, String head, String orderType) {
        Bundle args = new Bundle();
        args.putString("key_id", id);
        args.putString("key_order", orderType);
        args.putString("key_head", head);
        args.putString("key_trace", traceId);
        ClassifyListFragment fragment = new ClassifyListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Clearing callback makes the later paths that check it do nothing. The adapter is detached
     * from the RecyclerView and the loader is released.
     */
    private void releaseResources() {
        callback = null;
        if (bookListView != null) {
            bookListView.setAdapter(null);
        }
        if (presenter != null) {
            presenter.release();
        }

    }

    /**
     * Called when the adapter resets. It sends the current selection with the reload flag false
     * and the last flag true.
     */
    private void retryLoad() {
        if (callback == null) {
            return;
        }
        if (callback.getPageType() == 0) {
            presenter.loadByClassify(callback.getModuleId(), callback.getFirstId(), callback.getSecondId(), selectedTags, orderType, false, true);
        } else {
            presenter.loadByTagList(callback.getModuleId(), callback.getFirstId(), callback.getSecondId(), selectedTags, orderType, false, true);
        }
    }

    private void showListState() {
        noNetView.setVisibility(View.GONE);
        noContentView.setVisibility(View.GONE);
        bookListView.setVisibility(View.VISIBLE);
    }

    private void showNoContent() {
        noNetView.setVisibility(View.GONE);
        bookListView.setVisibility(View.GONE);
        noContentView.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike showNoContent, this leaves the list visible under the no-network view.
     */
    private void showNoNet() {
        noNetView.setVisibility(View.VISIBLE);
        noContentView.setVisibility(View.GONE);
        bookListView.setVisibility(View.VISIBLE);
    }

    /**
     * 显示等待窗
     */
    private void showLoading() {
        // The dialog is requested only when it is not already showing, so repeated calls do not
        // stack.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.requestShow();
        }
    }

    /**
     * 隐藏等待窗
     */
    private void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Each entry's value is parsed as an index into the tag list, so a value that is not an
     * integer or is out of range throws. A non-zero index adds the tag's name (page type 0) or the
     * entry key (other types) to the request value, while every index adds its name to the label.
     * For example, {"12":"2","15":"3"} on a tag page gives "12,15" and "name2-name3", in HashMap
     * order. An empty tag list leaves both fields unchanged.
     */
    public void updateSelectedTags(HashMap map) {
        if (callback == null) {
            return;
        }

        int type = callback.getPageType();
        int index;
        StringBuffer tagIds = new StringBuffer();
        StringBuffer names = new StringBuffer();
        List<BookClassifyBean.SecondTabConfig.TagBean> list = callback.getTagList();
        if (list != null && list.size() != 0) {
            for (Object o : map.entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                String tabIdStr = entry.getKey().toString();
                index = Integer.parseInt(entry.getValue().toString());
                if (index != 0) {
                    if (type == 0) {
                        tagIds.append(list.get(index).name + ","); //按分类请求数据
                    } else {
                        tagIds.append(tabIdStr + ","); //按标签请求数据
                    }
                }
                names.append(list.get(index).name + "-");
            }

            // The substring calls drop the trailing separator; an empty buffer yields "" for the
            // request and "全部" for the label.
            if (tagIds.length() == 0) {
                selectedTags = "";
            } else {
                selectedTags = tagIds.substring(0, tagIds.length() - 1);
            }

            if (names.length() == 0) {
                selectedTagNames = "全部";
            } else {
                selectedTagNames = names.substring(0, names.length() - 1);
            }
        }
    }

    /**
     * Sum of vertical dy values from onScrolled, used as the scroll distance from the top; reload
     * and back-to-top reset it to 0.
     */
    private int scrollOffset = 0;

    @Override
    public void onLoadError(int errorCord, String msg, boolean isReload) {
        if (noContentView == null || getActivity() == null || noNetView == null) {
            return;
        }

        YYHandler.getInstance().runOnUi(() -> {
            onLoadFailed(isReload);
        });
    }

    @Override
    public void onLoadResult(List<BookVaultConditionSearchDataBean> books, boolean isReload, boolean isEnd) {
        if (noContentView == null || getActivity() == null || noNetView == null) {
            return;
        }

        YYHandler.getInstance().runOnUi(() -> {
            onLoadSuccess(isReload, books, isEnd);
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Throws when the host does not implement ClassifyView, because most paths depend on
        // callback.
        super.onAttach(context);
        if (context instanceof ClassifyFilterContracts.ClassifyView) {
            callback = (ClassifyFilterContracts.ClassifyView) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement ClassifyFragmentInterface");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            classifyId = arguments.getString("key_id");
            orderType = arguments.getString("key_order");
            headTitle = arguments.getString("key_head");
            traceId = arguments.getString("key_trace");
        }
        // The dialog and the loader are built here, before any view exists, and the loader is
        // given this fragment as its result view.
        loadingDialog = new LoadingDialog(getActivity(), 0);
        presenter = new ClassifyListLoader(this);
    }

    @Override
    protected void onLazyLoad() {
    }

    @Override
    public void onDetach() {
        // Releases the loader and then runs releaseResources, which clears callback and the
        // adapter.
        super.onDetach();
        if (presenter != null) {
            presenter.release();
        }
        releaseResources();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The floatLayout check makes the binding, the listeners and the first load run only once
        // per fragment instance.
        super.onViewCreated(view, savedInstanceState);
        if (floatLayout != null) {
            return;
        }
        floatLayout = mRootView.findViewById(R.id.cl_float);
        headLayout = mRootView.findViewById(R.id.cl_head_layout);
        singleTagLayout = mRootView.findViewById(R.id.cl_tag_single);
        tagLayout = headLayout.findViewById(R.id.al_layout);
        tagLayout.setFloatMark(true);

        // Must run after tagLayout is found; its selection listener uses singleTagView only on
        // later user picks.
        initTagLayout();

        TextView headTagView = headLayout.findViewById(R.id.tv_tag_tips);
        headTagView.setText(headTitle);
        singleTagView = singleTagLayout.findViewById(R.id.tv_single_tag);
        singleTagView.setText(selectedTagNames);

        bookListView = mRootView.findViewById(R.id.rl_book_list);
        layoutManager = (LinearLayoutManager) bookListView.getLayoutManager();
        refreshLayout = mRootView.findViewById(R.id.refreshLayout);

        noContentView = mRootView.findViewById(R.id.view_no_content_layout);
        noContentView.setOnClickListener(this::onNoContentClick);

        noNetView = mRootView.findViewById(R.id.view_no_net_layout);
        noNetView.setOnClickListener(this::onNoNetClick);

        // The adapter receives the same tag list and selectedTagMap reference as the header, so
        // both pickers start from one selection.
        tagAdapter = new RankBookAdapter(R.layout.item_classify_tags, headTitle, new ClassifyFilterContracts.FilterCallback() {

            @Override
            public void onKeywordChanged(String keyword) {
                if (callback != null) {
                    callback.showMessage(keyword);
                }
            }

            @Override
            public void onSelectionChanged(boolean isOpen, int postion) { // 筛选面板打开和关闭时，postion表示可视范围的最后一个tag的索引
                reportTagExposure(false, isOpen, postion);
            }

            @Override
            public void onReset() {
                retryLoad();
            }

            @Override
            public void onBookClick(BookVaultConditionSearchDataBean book) {
                String traceId = reportBookItem(book, true);
                if (callback != null) {
                    callback.openSection(book.getId(), traceId);
                }
            }

            @Override
            public void onBookExposed(BookVaultConditionSearchDataBean book) {
                reportBookItem(book, false);
            }

            @Override
            public void onItemChecked(int position, boolean isOpen) {
                reportTagClick(position, isOpen, false);
            }

            @Override
            public void onAllChecked(boolean isOpen) {
                reportHeaderEvent(-1, isOpen);
            }

            @Override
            public void onConditionsApplied(HashMap tagMap) {
                tagsChangedByUser = true;
                selectedTagMap = tagMap;
                updateSelectedTags(tagMap);
                singleTagView.setText(selectedTagNames);
                loadFirstPage();
                if (tagLayout != null) {
                    tagLayout.restoreSelection(tagMap);
                }
            }
        }, callback.getTagList(), selectedTagMap);
        bookListView.setAdapter(tagAdapter);
        bookListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Once the accumulated offset reaches one screen height in pixels and tags exist,
                // the compact bars appear. For example, on a 2340px screen this happens after
                // 2340px of total scrolling. Show events fire only on the change from GONE to
                // VISIBLE, so steady scrolling does not repeat them. The else branch leaves the
                // single-tag bar as it was.
                super.onScrolled(recyclerView, dx, dy);
                scrollOffset += dy;

                // 滚动超过一屏且有标签时显示悬浮栏和置顶按钮
                if (scrollOffset >= DeviceInfoCache.getInstanceWithAppContext().getDisplayMetrics().heightPixels && hasTags()) {
                    floatLayout.setVisibility(View.VISIBLE);
                    if (singleTagLayout.getVisibility() == View.GONE) {
                        reportHeaderEvent(singleTagLayout.getId(), false);
                    }
                    singleTagLayout.setVisibility(View.VISIBLE);
                    headLayout.setVisibility(View.GONE);

                    if (backToTopView.getVisibility() == View.GONE) {
                        reportHeaderEvent(backToTopView.getId(), false);
                    }
                    backToTopView.setVisibility(View.VISIBLE);
                } else {
                    floatLayout.setVisibility(View.GONE);
                    headLayout.setVisibility(View.VISIBLE);
                    backToTopView.setVisibility(View.GONE);
                }
            }
        });

        // Pull-down reloads page one and pull-up fetches the next page.
        refreshLayout.setRefreshHeader(new AppRefreshHeaderView(getContext()));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadNextPage();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadFirstPage();
            }
        });

        backToTopView = mRootView.findViewById(R.id.iv_up);
        backToTopView.setOnClickListener(this::onBackToTopClick);

        singleTagLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeat taps on the same view id, or a page without tags, are ignored.
                if (ClickUtil.isFastDoubleClick(v.getId()) || !hasTags()) {
                    return;
                }
                headLayout.setVisibility(View.VISIBLE);
                // Only selections applied from the adapter panel are pushed back into the header
                // layout when it expands again.
                if (tagsChangedByUser) {
                    tagLayout.restoreSelection(selectedTagMap);
                }
                singleTagLayout.setVisibility(View.GONE);
                reportHeaderEvent(v.getId(), true);
            }
        });

        // The first request runs with the loading dialog shown; onLoadSuccess or onLoadFailed
        // hides it.
        showLoading();
        loadFirstPage();
    }
}
