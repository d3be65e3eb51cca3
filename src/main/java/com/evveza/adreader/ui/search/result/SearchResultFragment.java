/*
 * Shows keyword search results as a paged RecyclerView list, with a sort drop-down and a filter
 * panel above it. The fragment sends requests to a SearchContract presenter built from the current
 * page, keyword, sort value and filter choices. The presenter answers through the view callbacks,
 * which post their work to the UI thread. renderResult then turns each page into
 * SearchRenderObject rows of four kinds: book, recommendation strip, end tips and load error. The
 * inner adapter maps each row kind to a view holder. Keyword and source info must be set before
 * onViewCreated, which starts the first search.
 */
package com.evveza.adreader.ui.search.result;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.service.event.IntValueEvent;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.ui.main.rankList.newversion.pop.ListPopup;
import com.evveza.adreader.ui.search.OnSearchScrollListener;
import com.evveza.adreader.ui.search.adapter.SortOptionAdapter;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.ResourceUtils;
import com.evveza.adreader.view.YYBiTextView;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.adreader.viewHolder.bookStore.BottomTipsViewHolder;
import com.evveza.adreader.viewHolder.bookVault.LoadErrorViewHolder;
import com.evveza.adreader.viewHolder.search.SearchRecommendLineFourViewHolder;
import com.evveza.adreader.viewHolder.search.SearchRenderObject;
import com.evveza.adreader.viewHolder.search.SearchResultViewHolder;
import com.evveza.common.YYHandler;
import com.evveza.common.base.YYBaseFragment;
import com.evveza.common.util.LanguageUtil;
import com.evveza.library.refresh.layout.YYRefreshLayout;
import com.evveza.library.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.model3.BookListData;
import app.model3.FilterConfig;

/**
 * Each view callback that touches views first returns when the fragment is detached, then posts
 * its work through YYHandler.runOnUi.
 */
public class SearchResultFragment extends YYBaseFragment implements SearchContract.SearchContractView {
    public static final String TAG = "SearchResultFragment";

    private static final String TRACE_KEY_ARG = "trace_key";

    /**
     * These values are both the SearchRenderObject.type tags and the RecyclerView view types. They
     * must stay final with constant initializers, because the adapter's switch uses them as case
     * labels.
     */
    private final int typeItem = 1;
    private final int typeRecommend = 2;
    private final int typeTips = 100;
    private final int typeError = 101;

    private RecyclerView recyclerView;
    private YYRefreshLayout refreshLayout = null;
    private SearchResultAdapter adapter;

    /**
     * Page numbers start at 1. The field is raised before a load-more request and lowered again by
     * showPageError when that request fails.
     */
    private int page = 1;
    /**
     * A page that returns fewer than this many books is treated as the last one: load-more is
     * turned off and an end-tips row is added.
     */
    private int pageSize = 20;
    private String keyword;
    private int source;
    /**
     * These, together with source and trace, are copied onto every row renderResult builds, so a
     * change here only reaches rows built afterwards.
     */
    private String preCfgId = "";
    private String preId = "";
    private String trace = "";

    private SearchContract.Presenter presenter;

    private ViewGroup noNetLayout;
    private ViewGroup noContentLayout;
    private SearchKeywordProvider keywordProvider;
    private OnSearchScrollListener clearListener;

    private ViewGroup filterContainer;
    private YYBiTextView sortButton;
    private YYBiTextView filterButton;

    /**
     * Backing list for the adapter. Every change to it is followed by a notify call on the
     * adapter.
     */
    private List<SearchRenderObject> renderObjects = new ArrayList<>();

    private SearchFiltrateGroup filtrateGroup;
    /**
     * Request parameter name under which sortValue is sent. While it is empty, requestPage sends
     * no sort parameter at all.
     */
    private String filterKey = "";
    private List<FilterConfig.SortConfig.SortOption> sortOptions = new ArrayList<>();
    /**
     * Text and request value of the chosen sort option. applyFilters sets them to the first
     * option, and onSortItemSelected sets them to the picked option.
     */
    public String sortLabel = "";
    public String sortValue = "";

    /**
     * The trace string passed here is read back in onViewCreated and attached to tracking calls
     * and to every result row.
     */
    public static SearchResultFragment newInstance(String trace) {
        SearchResultFragment searchResultFragment = new SearchResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TRACE_KEY_ARG, trace);
        searchResultFragment.setArguments(bundle);
        return searchResultFragment;
    }

    /**
     * The first option becomes the default sort, so options must hold at least one entry; an empty
     * list makes get(0) throw. The options are appended to sortOptions, the list that backs the
     * sort popup.
     */
    public void applyFilters(FilterConfig.SortConfig sort, String trace) {
        if (sort != null && sort.options != null) {
            filterKey = sort.key;
            sortLabel = sort.options.get(0).optionName;
            sortValue = sort.options.get(0).optionValue;
            sortOptions.addAll(sort.options);
        }
    }

    @Override
    public void showFilters(FilterConfig filters) {
        // A detached fragment drops the filter config. Otherwise showResult runs on the UI thread.
        if (getActivity() == null) return;
        YYHandler.getInstance().runOnUi(
                () -> showResult(filters));
    }

    @Override
    protected int getResId() {
        return R.layout.module_search_fragment_result;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            trace = bundle.getString(TRACE_KEY_ARG);
        }
        // The presenter field is filled only through setPresenter. The presenter.loadNextPage call
        // below relies on this constructor having done that.
        new SearchResultPresenter(this);
        refreshLayout = view.findViewById(R.id.search_refreshLayout);
        // Pull-to-refresh and automatic loading are both off. Later pages load only when the
        // load-more gesture calls onLoadMore.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);

        recyclerView = view.findViewById(R.id.search_recyclerview);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Any change of scroll state, including the start of a drag, closes popups through the
        // clear listener.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                dismissPopups();
            }
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        adapter = new SearchResultAdapter();
        recyclerView.setAdapter(adapter);
        filterContainer = view.findViewById(R.id.search_filtrate);
        // Setting a click listener makes the filter bar consume taps, so taps on its empty area
        // never reach the list below it.
        filterContainer.setOnClickListener(SearchResultFragment::ignoreClick);

        sortButton = view.findViewById(R.id.search_filtrate_0);
        sortButton.setTrackParams("40-4-5", 0, trace, new HashMap<>());
        sortButton.setOnClickListener(this::onSortClick);
        filterButton = view.findViewById(R.id.search_filtrate_1);
        filterButton.setTrackParams("40-4-7", 0, trace, new HashMap<>());
        filterButton.setOnClickListener(this::onFiltrateClick);
        filtrateGroup = view.findViewById(R.id.search_filtrate_group);
        filtrateGroup.setFiltrateListener(this::onFiltrateChanged);

        noNetLayout = view.findViewById(R.id.view_no_net_layout);
        view.findViewById(R.id.view_no_content_error).setVisibility(View.GONE);
        TextView tvNoContent = view.findViewById(R.id.tv_action_intro);
        tvNoContent.setText(R.string.search_result_no_content);
        noNetLayout.setOnClickListener(this::onNoNetClick);
        noContentLayout = view.findViewById(R.id.view_no_content_layout);
        noContentLayout.setOnClickListener(this::onNoContentClick);

        // The presenter's loadNextPage runs before the first search. reloadSearch is passed the
        // source field itself, so it keeps whatever setSourceInfo stored and clears previous
        // filter choices.
        presenter.loadNextPage();
        reloadSearch(true, source);
        // Registration here is paired with unregister in onDestroy. It lets onAddBookshelf refresh
        // rows while the fragment lives.
        EventBus.getDefault().register(this);
    }

    private static void ignoreClick(View view) {

    }

    /**
     * Store these before results arrive; rows already built keep the old values.
     */
    public void setSourceInfo(int source, String preCfgId, String preId) {
        this.source = source;
        this.preCfgId = preCfgId;
        this.preId = preId;
    }

    @Override
    public void setPresenter(SearchContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Read by getLocalizedKeyword on every request, so it must be set before onViewCreated or
     * reloadSearch.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setClearListener(OnSearchScrollListener clearListener) {
        this.clearListener = clearListener;
    }

    /**
     * Closing popups is delegated to the host's listener. Nothing happens when no listener is set.
     */
    private void dismissPopups() {
        if (clearListener != null) {
            clearListener.onSearchScrolled();
        }
    }

    public void setKeywordProvider(SearchKeywordProvider provider) {
        this.keywordProvider = provider;
    }

    /**
     * Opening the sort popup closes the filter panel and resets its style first, so at most one of
     * the two is open at a time.
     */
    private void onSortClick(View view) {
        sortButton.getClickTrackUrl();
        updateSortStyle(true);
        dismissPopups();

        updateFiltrateStyle(false);
        filtrateGroup.setVisibility(View.GONE);
        filterContainer.setBackgroundColor(ResourceUtils.getColor(R.color.transColor));

        showSortPopup();
    }

    private void onFiltrateClick(View view) {
        // The panel's visibility is the toggle state. Opening it highlights the filter button and
        // resets the sort style; closing it restyles the button from the current choices.
        if (filtrateGroup.getVisibility() == View.GONE) {
            filterButton.getClickTrackUrl();
            filtrateGroup.setVisibility(View.VISIBLE);
            filterContainer.setBackgroundColor(ResourceUtils.getColor(R.color.white));
            updateFiltrateStyle(true);
            dismissPopups();

            updateSortStyle(false);
        } else {
            filtrateGroup.setVisibility(View.GONE);
            filterContainer.setBackgroundColor(ResourceUtils.getColor(R.color.transColor));
            updateFiltrateStyle(false);
        }
    }

    private void onFiltrateChanged() {

        filterContainer.setBackgroundColor(ResourceUtils.getColor(R.color.transColor));
        updateFiltrateStyle(false);
        // A filter change always restarts at page 1. renderResult then clears the old rows when
        // the answer arrives.
        page = 1;
        reload();
    }

    private void onNoNetClick(View view) {
        noNetLayout.setVisibility(View.GONE);
        noContentLayout.setVisibility(View.GONE);
        // The presenter's loadNextPage is repeated only while the filter bar is still hidden.
        // showResult makes it visible, so once filters have arrived a retry only re-runs the
        // search.
        if (filterContainer.getVisibility() == View.GONE) {
            presenter.loadNextPage();
        }
        reloadSearch(false, source);
    }

    private void onNoContentClick(View view) {
        noNetLayout.setVisibility(View.GONE);
        noContentLayout.setVisibility(View.GONE);
        if (filterContainer.getVisibility() == View.GONE) {
            presenter.loadNextPage();
        }
        reloadSearch(false, source);
    }

    /**
     * Has an empty body, so a no-data callback leaves the screen as it is.
     */
    private static void onRequestFailed() {
    }

    private void showResult(FilterConfig filters) {
        filterContainer.setVisibility(View.VISIBLE);
        // This reads filters.sort.options.get(0) before applyFilters checks for null. The config
        // therefore needs a sort with at least one option here.
        sortButton.setText(filters.sort.options.get(0).optionName);
        applyFilters(filters.sort, trace);
        filtrateGroup.bindFilters(filters.filters, trace);
    }

    @Override
    public void showLoading() {
        if (getActivity() == null) return;
    }

    @Override
    public void showPageError(int errorCode, String message) {
        // The page number goes back one before the detach check, so it is undone even when no view
        // is left. A retry through loadNextPage then asks for the same page again: a failed page
        // 3 drops page to 2, and the retry raises it back to 3.
        page = page - 1;
        if (getActivity() == null) return;
        YYHandler.getInstance().runOnUi(
                this::showLoadError);
    }

    private void showLoadError() {
        // With no rows yet, the full-screen no-network view is shown. Otherwise the load-more
        // spinner ends as failed, and any earlier error row is swapped for one new error row at
        // the end; tapping that row retries through loadNextPage.
        if (renderObjects.size() <= 0) {
            noContentLayout.setVisibility(View.GONE);
            noNetLayout.setVisibility(View.VISIBLE);
        } else {
            refreshLayout.finishLoadMore(false);
            removeErrorItems();
            SearchRenderObject renderObject = new SearchRenderObject();
            renderObject.type = typeError;
            renderObjects.add(renderObject);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The page argument is the one passed back with the result, not the field. It alone decides
     * whether old rows are dropped: page 1 clears the list and scrolls to the top.
     */
    private void renderResult(int page, BookListData data, String keyword) {
        refreshLayout.finishLoadMore();
        if (page == 1) {
            renderObjects.clear();
            recyclerView.scrollToPosition(0);
        }
        if (data.list != null) {
            int pos = 0;
            for (BookListData.ListBook book : data.list) {
                // A recommendation strip goes before the fifth book of every page whose
                // recommendList has at least four entries. For example, 20 books become four book
                // rows, the strip, then 16 book rows. resultIndex counts from 0 within each page.
                if (pos == 4 && (data.recommendList != null && data.recommendList.size() >= 4)) {
                    SearchRenderObject renderObject = new SearchRenderObject();
                    renderObject.type = typeRecommend;
                    renderObject.associateWord = keyword;
                    renderObject.trace = trace;
                    renderObject.recommendList = data.recommendList;
                    renderObject.resultIndex = pos;
                    renderObject.sortValue = sortValue;
                    renderObject.source = source;
                    renderObject.preCfgId = preCfgId;
                    renderObject.preId = preId;
                    renderObjects.add(renderObject);
                }
                SearchRenderObject renderObject = new SearchRenderObject();
                renderObject.type = typeItem;
                renderObject.trace = trace;
                renderObject.associateWord = keyword;
                renderObject.resultIndex = pos;
                renderObject.sortValue = sortValue;
                renderObject.listBean = book;
                renderObject.source = source;
                renderObject.preCfgId = preCfgId;
                renderObject.preId = preId;
                renderObjects.add(renderObject);
                pos++;
            }
            // This branch covers pages of 0 to 4 books. Such a page never reached a fifth book, so
            // the strip is appended after them; 3 books give a strip with resultIndex 3.
            if (pos <= 4 && (data.recommendList != null && data.recommendList.size() >= 4)) {
                SearchRenderObject renderObject = new SearchRenderObject();
                renderObject.trace = trace;
                renderObject.type = typeRecommend;
                renderObject.associateWord = keyword;
                renderObject.recommendList = data.recommendList;
                renderObject.resultIndex = pos;
                renderObject.sortValue = sortValue;
                renderObject.source = source;
                renderObject.preCfgId = preCfgId;
                renderObject.preId = preId;
                renderObjects.add(renderObject);
            }
            // A short page ends paging. A non-null but empty list on page 1 still yields a tips
            // row, so the no-content view stays hidden.
            if (data.list.size() < pageSize) {
                refreshLayout.setEnableLoadMore(false);
                SearchRenderObject renderObject = new SearchRenderObject();
                renderObject.trace = trace;
                renderObject.type = typeTips;
                renderObject.source = source;
                renderObject.preCfgId = preCfgId;
                renderObject.preId = preId;
                renderObjects.add(renderObject);
            }
        } else if (renderObjects.size() > 0) {
            refreshLayout.setEnableLoadMore(false);
            SearchRenderObject renderObject = new SearchRenderObject();
            renderObject.trace = trace;
            renderObject.type = typeTips;
            renderObject.source = source;
            renderObject.preCfgId = preCfgId;
            renderObject.preId = preId;
            renderObjects.add(renderObject);
        }
        if (renderObjects.size() <= 0) {
            noNetLayout.setVisibility(View.GONE);
            noContentLayout.setVisibility(View.VISIBLE);
        } else {
            updateItemPositions();
            noNetLayout.setVisibility(View.GONE);
            noContentLayout.setVisibility(View.GONE);
            // A stale error row from an earlier failed load-more is dropped once a page succeeds.
            removeErrorItems();
            adapter.notifyDataSetChanged();
        }
    }

    ListPopup<?> sortPopup;
    SortOptionAdapter sortAdapter;

    /**
     * The position indexes sortOptions, the same list handed to sortAdapter.setData, so the
     * popup's rows and the options line up.
     */
    private void onSortItemSelected(AdapterView<?> parent, View view, int position, long id) {
        sortAdapter.setSelectedPosition(position);
        sortLabel = sortOptions.get(position).optionName;
        sortValue = sortOptions.get(position).optionValue;
        sortButton.setText(sortLabel);
        updateSortStyle(false);
        page = 1;
        reload();
        sortPopup.dismiss();
    }

    private void onSortDismiss() {
        updateSortStyle(false);
    }

    /**
     * The refresh layout's argument is not needed; paging state lives in the fragment.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        loadNextPage();
    }

    private void loadNextPage() {
        // Raises page before the request. A failure lowers it again in showPageError, so a retry
        // asks for the same page.
        page++;
        requestPage(0);
    }

    /**
     * Before the view exists, only source is stored; onViewCreated later calls this again with
     * that stored value.
     */
    public void reloadSearch(boolean clearPreviousFilter, int source) {
        this.source = source;
        if (refreshLayout == null) return;
        refreshLayout.setEnableLoadMore(true);
        noNetLayout.setVisibility(View.GONE);
        noContentLayout.setVisibility(View.GONE);
        dismissPopups();
        getLocalizedKeyword();
        // Clearing drops panel choices and shows sortLabel again, but sortValue keeps its current
        // value.
        if (clearPreviousFilter) {
            filtrateGroup.resetChoices();
            sortButton.setText(sortLabel);
        }
        updateSortStyle(false);
        filtrateGroup.setVisibility(View.GONE);
        filterContainer.setBackgroundColor(ResourceUtils.getColor(R.color.transColor));
        updateFiltrateStyle(false);
        // A fresh search always starts at page 1 and passes flag 1 to the presenter.
        page = 1;
        requestPage(1);
    }

    private void removeErrorItems() {
        // Removal goes through the iterator so the list can shrink while it is walked.
        Iterator<SearchRenderObject> iterator = renderObjects.iterator();
        while (iterator.hasNext()) {
            SearchRenderObject next = iterator.next();
            if (next.type == typeError) {
                iterator.remove();
            }
        }
    }

    /**
     * Marks the rounded-edge flags. The first row and every recommendation strip are top, and the
     * row before a strip is bottom. The last row is bottom, and the row before it is also bottom
     * when the last is a tips or error row. For A,B,C,D,R,E the flags are A top, D bottom, R top,
     * E bottom.
     */
    private void updateItemPositions() {
        for (int i = 0; i < renderObjects.size(); i++) {
            SearchRenderObject object = renderObjects.get(i);
            if (object.type == typeRecommend) {
                object.isTop = true;
                if (i - 1 >= 0) {
                    renderObjects.get(i - 1).isBottom = true;
                }
            } else if (i == 0) {
                object.isTop = true;
            } else if (i == renderObjects.size() - 1) {
                object.isBottom = true;
                if (object.type == typeTips || object.type == typeError) {
                    renderObjects.get(i - 1).isBottom = true;
                }
            } else {
                object.isTop = false;
                object.isBottom = false;
            }
        }
    }

    /**
     * Reads renderObjects of the enclosing fragment directly, so it has no data of its own.
     */
    public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FragmentActivity context = getActivity();
            LayoutInflater inflater = LayoutInflater.from(context);
            RecyclerView.ViewHolder viewHolder = null;
            // viewType comes from getItemViewType, which returns a row's type tag for any position
            // inside the list.
            switch (viewType) {
                case typeItem:
                    viewHolder = new SearchResultViewHolder(
                            inflater.inflate(R.layout.module_view_holder_search_result, parent, false), context);
                    break;
                case typeRecommend:
                    viewHolder = new SearchRecommendLineFourViewHolder(
                            inflater.inflate(R.layout.module_view_holder_search_recom_four, parent, false), context);
                    break;
                case typeTips:
                    viewHolder = new BottomTipsViewHolder(
                            inflater.inflate(R.layout.fragment_book_store_item_tips, parent, false), context);
                    break;
                case typeError:
                    viewHolder = new LoadErrorViewHolder(
                            inflater.inflate(R.layout.fragment_book_store_item_load_error, parent, false), context);
                    break;
            }

            return viewHolder;
        }

        /**
         * Every holder is cast to BaseViewHolder and handed its row plus a click listener. Only
         * the click callback acts; the read, more and long-click callbacks do nothing.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            ((BaseViewHolder) holder).renderView(renderObjects.get(position), new BaseViewHolder.ViewHolderListener() {
                @Override
                public void onClickListener(Object model, String content, Object... objects) {
                    if (getActivity() == null) return;
                    if (holder instanceof SearchResultViewHolder) {
                        // The first extra argument carries the book id as an Integer and is
                        // unboxed by the cast.
                        int bookId = (int) objects[0];
                        BookDetailActivity.start(getActivity(), bookId, content);

                        SearchRenderObject renderObject = (SearchRenderObject) model;
                        BookListData.ListBook listBean = renderObject.listBean;
                        if (listBean != null) {
                            HashMap<String, String> params = new HashMap<>();
                            params.put("tipsStyle", String.valueOf(listBean.tipsStyle));
                            params.put("bookId", String.valueOf(listBean.id));
                            params.put("source", String.valueOf(listBean.source));
                            // ori is "1" when the book has no origin name and "2" otherwise. The
                            // event also carries the row's trace.
                            params.put("ori", TextUtils.isEmpty(listBean.getOriginBookName()) ? "1" : "2");
                            BiStoreEngine.getInstance().addBiData("15-4-2", "click",
                                    BiStoreEngine.getInstance().buildQueryMap(0, renderObject.trace, params));
                        }
                    } else if (holder instanceof SearchRecommendLineFourViewHolder) {
                        int bookId = (int) objects[0];
                        BookDetailActivity.start(getActivity(), bookId, content);
                    } else if (holder instanceof LoadErrorViewHolder) {
                        // Tapping the error row retries through the fragment's loadNextPage, not
                        // the presenter's.
                        loadNextPage();
                    }
                }

                @Override
                public void onReadBtnClickListener(Object model, String content, Object... objects) {
                }

                @Override
                public void onMoreClickListener(Object model, String content, Object... objects) {
                }

                @Override
                public void onLongClick(Object model, String content, Object... objects) {

                }
            });
        }

        @Override
        public int getItemViewType(int position) {
            // Positions outside the list get -1, which matches none of the type tags.
            if (renderObjects != null && position < renderObjects.size())
                return renderObjects.get(position).type;
            return -1;
        }

        @Override
        public int getItemCount() {
            return renderObjects.size();
        }

        @Override
        public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
            // Lets the holder release what it set up in renderView.
            super.onViewRecycled(holder);
            ((BaseViewHolder) holder).viewRecycled();
        }
    }

    /**
     * Empties the list without touching page or load-more state.
     */
    public void clearResults() {
        renderObjects.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * There are three states: the popup is open, a non-empty sort value is set, or the grey
     * default. applyFilters sets sortValue from the first option, so a non-empty default value
     * already shows the highlighted state.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void updateSortStyle(boolean isSelected) {
        if (isSelected) {
            sortButton.setTextColor(getResources().getColor(R.color.color_search_filter_text_select));
            sortButton.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    getResources().getDrawable(R.drawable.icon_search_up), null);
        } else if (!TextUtils.isEmpty(sortValue)) {
            sortButton.setTextColor(getResources().getColor(R.color.color_search_filter_text_select));
            sortButton.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    getResources().getDrawable(R.drawable.icon_search_down), null);
        } else {
            sortButton.setTextColor(getResources().getColor(R.color.black999));
            sortButton.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    getResources().getDrawable(R.drawable.search_filtrate_zonghe), null);
        }
    }

    /**
     * The filter button is highlighted while the panel is open or while any filter choice is
     * stored.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void updateFiltrateStyle(boolean isSelected) {
        if (isSelected) {
            filterButton.setTextColor(getResources().getColor(R.color.color_search_filter_text_select));
            filterButton.setCompoundDrawablesWithIntrinsicBounds(
                    getResources().getDrawable(R.drawable.icon_search_filter_select), null, null, null);
        } else if (!filtrateGroup.getChoiceMap().isEmpty()) {
            filterButton.setTextColor(getResources().getColor(R.color.color_search_filter_text_select));
            filterButton.setCompoundDrawablesWithIntrinsicBounds(
                    getResources().getDrawable(R.drawable.icon_search_filter_select), null, null, null);
        } else {
            filterButton.setTextColor(getResources().getColor(R.color.black999));
            filterButton.setCompoundDrawablesWithIntrinsicBounds(
                    getResources().getDrawable(R.drawable.icon_search_filter), null, null, null);
        }
    }

    private void showSortPopup() {
        // Nothing opens before applyFilters has supplied options. The popup and its adapter are
        // built once and reused, and setData runs only when the adapter is created.
        if (sortOptions == null || sortOptions.isEmpty()) return;
        if (sortPopup == null) {
            sortPopup = new ListPopup<>(getActivity());
        }
        if (sortAdapter == null) {
            sortAdapter = new SortOptionAdapter(getActivity());
            sortPopup.setAdapter(sortAdapter);
            sortAdapter.setData(sortOptions);
        }
        sortPopup.setOnItemClickListener(AppInfoUtil.dp2px(134.0F), AppInfoUtil.dp2px(277.0F), this::onSortItemSelected);
        sortPopup.setOnDismissListener(this::onSortDismiss);
        sortPopup.showAsDropDown(sortButton);
    }

    /**
     * Load-more is turned back on for every request. Filter choices are copied after the sort
     * entry, so a choice with the same key as filterKey replaces the sort value.
     */
    private void requestPage(int flag) {
        refreshLayout.setEnableLoadMore(true);
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(filterKey)) {
            params.put(filterKey, sortValue);
        }
        for (Map.Entry<String, String> entry : filtrateGroup.getChoiceMap().entrySet()) {
            params.put(entry.getKey(), entry.getValue());
        }
        presenter.search(page, pageSize, getLocalizedKeyword(), flag, params);
    }

    /**
     * Passes flag 1 only when no sort value and no filter choice is set, otherwise 0. Callers set
     * page before calling.
     */
    private void reload() {
        requestPage(TextUtils.isEmpty(sortValue) && filtrateGroup.getChoiceMap().size() <= 0 ? 1 : 0);
    }

    /**
     * Only book rows carry a listBean, so strips, tips and error rows never match. The first
     * matching row wins, and -1 means none.
     */
    private int findItemPosition(int bookId) {
        if (renderObjects != null && renderObjects.size() > 0) {
            for (int i = 0; i < renderObjects.size(); i ++) {
                SearchRenderObject renderObject = this.renderObjects.get(i);
                if (renderObject != null && renderObject.listBean != null) {
                    if (renderObject.listBean.id == bookId) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * The keyword sent with each request is the stored keyword passed through
     * LanguageUtil.getCNStr.
     */
    public String getLocalizedKeyword() {
        return LanguageUtil.getCNStr(this.keyword);
    }

    /**
     * Removes every "&" and trims the provider's keyword, returning an empty string when no
     * provider is set.
     */
    private String getCleanKeyword() {
        if (keywordProvider == null) return "";
        return keywordProvider.getKeyword()
                .replaceAll("&", "")
                .trim();
    }

    /**
     * The event value is matched as a book id, and only that book's row is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddBookshelf(IntValueEvent event) {
        if (event != null) {
            int pos = findItemPosition(event.getValue());
            if (pos >= 0 && pos < renderObjects.size()) {
                adapter.notifyItemChanged(pos);
            }
        }
    }

    /**
     * Ends the subscription started in onViewCreated.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Cancels any pending presenter work once the fragment leaves its activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (presenter != null) {
            presenter.cancel();
        }
    }

    /**
     * Posts onRequestFailed, whose empty body makes this callback a no-op on screen.
     */
    @Override
    public void showNoData(int errorCode, String message) {
        if (getActivity() == null) return;
        YYHandler.getInstance().runOnUi(
                SearchResultFragment::onRequestFailed);
    }

    /**
     * The page passed here is handed on to renderResult, so the clear-on-first-page rule follows
     * the page the presenter answered for.
     */
    @Override
    public void showResults(BookListData result, String keyword, int page) {
        if (getActivity() == null) return;
        YYHandler.getInstance().runOnUi(
                () -> renderResult(page, result, keyword));
    }

    /**
     * Supplies the raw keyword that getCleanKeyword reads; getKeyword must not return null.
     */
    public interface SearchKeywordProvider {
        String getKeyword();
    }
}
