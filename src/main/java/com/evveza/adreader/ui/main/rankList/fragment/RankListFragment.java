/*
 * Shows a paged list of ranked books in a single-column grid with pull-to-refresh and load-more,
 * and opens the classify screen on request. The first page is requested through getChannelInfo,
 * from lazy load or a refresh, and later pages through getMorePageInfo. The presenter reports back
 * through onVaultListLoaded or onLoadFinished, which post applyRankList or onLoadError via
 * YYHandler. applyRankList fills rankList, advances page and rebuilds the adapter. The loading
 * flag stops overlapping requests, and noMore or loadFailed add one footer row. No request is sent
 * until setPageParams has supplied a ClassifyOption. When scrolling settles, items that have newly
 * come into view are reported to BiStoreEngine.
 */
package com.evveza.adreader.ui.main.rankList.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import annotation.LintSuppress;
import app.bean.BookClassifyResponse;
import app.bean.ClassifyOption;
import app.bean.TabGroup;
import com.evveza.adreader.R;
import com.evveza.adreader.bean.BiInfo;
import com.evveza.adreader.bean.bookVault.BookVaultBean;
import com.evveza.adreader.bean.bookVault.BookVaultRankListBean;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.ui.classify.ClassifyActivity;
import com.evveza.adreader.ui.main.bookclassify.bean.BookClassifyBean;
import com.evveza.adreader.ui.main.rankList.BookRankListPresenterImpl;
import com.evveza.adreader.ui.main.rankList.RankArgKeys;
import com.evveza.adreader.ui.main.rankList.RankListContract;
import com.evveza.adreader.ui.main.rankList.viewHolder.ItemClickViewHolder;
import com.evveza.adreader.ui.main.rankList.viewHolder.RankBookViewHolder;
import com.evveza.adreader.ui.main.rankList.viewHolder.ShowMoreViewHolder;
import com.evveza.adreader.view.AppRefreshHeaderView;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.view.dlg.LoadingDialog;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.common.YYHandler;
import com.evveza.common.base.BasePageFragment;
import com.evveza.common.util.Util;
import com.evveza.library.refresh.layout.YYRefreshLayout;
import com.evveza.library.refresh.layout.api.RefreshLayout;
import com.evveza.library.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankListFragment extends BasePageFragment implements RankListContract.View2 {


    private static final String TAG = "InnerRankListFragment";
    private View rootView;
    private RecyclerView recyclerView;
    /**
     * Replaced by a new instance each time applyRankList installs rows; every instance reads the
     * same rankList and flags from this fragment.
     */
    private RankListAdapter adapter = null;
    /**
     * Set to true when getChannelInfo or getMorePageInfo starts a request, and back to false in
     * onVaultListLoaded or onLoadFinished; while true, new requests and retry clicks are ignored.
     */
    private boolean loading = false;
    private YYRefreshLayout refreshLayout = null;
    /**
     * Stays -1 until setChannelId is called; saved under "channelId" and read back with a default
     * of 0 in onViewStateRestored.
     */
    private int channelId = -1;
    private TextView errorText;
    private RelativeLayout noContentLayout;
    private RelativeLayout noNetLayout;
    private LoadingDialog progressDialog = null;
    /**
     * Stops showProgressDialog from stacking a second dialog; closeProgressDlg resets it.
     */
    private boolean progressShowing = false;
    /**
     * Lets only the first onScrolled callback run an exposure check; later checks run when
     * scrolling becomes idle.
     */
    private boolean scrolled = false;
    private GridLayoutManager layoutManager;
    /**
     * Overwritten from the "rankId" argument in onCreate when arguments exist.
     */
    private int rankId = 11;
    /**
     * Next page to request. It is reset to 1 on refresh and goes up by one after each non-empty
     * result, so after a first page of 20 rows it is 2 and getMorePageInfo asks for page 2.
     */
    private int page = 1;
    private int pageSize = 20;
    private List<BookVaultRankListBean> rankList = new ArrayList<>();
    /**
     * Set once a page comes back empty after rows were already shown; it adds the "more" footer
     * and disables load-more until the next refresh.
     */
    private boolean noMore = false;
    /**
     * When true, the footer row is the tips row, which takes precedence over the "more" row in
     * getItemViewType.
     */
    private boolean loadFailed = false;
    /**
     * Supplies value, type, classifyId, optionId, name and trace for requests and navigation;
     * while null, getChannelInfo and getMorePageInfo send nothing.
     */
    private ClassifyOption pageParams;
    private BookVaultBean.ItemsBean selectedItem;
    private BookRankListPresenterImpl presenter;

    /**
     * View types returned by getItemViewType and mapped to holders in onCreateViewHolder.
     */
    private final int TYPE_BOOK = 0;
    private final int TYPE_MORE = 1;
    private final int TYPE_TIPS = 2;

    /**
     * Built in onCreate from the sourceId argument, the "44-1-4" tag and rankId; given to every
     * book holder and to each exposure event.
     */
    private String trace;
    /**
     * Keys of the items that were visible at the last exposure check, so an item is reported only
     * once for as long as it stays on screen.
     */
    private Map<String, BiInfo> exposedInfos = new HashMap<>();


    /**
     * Both arguments are read back in onCreate; sourceId goes into trace only, and rankId replaces
     * the default of 11.
     */
    public static RankListFragment newInstance(String sourceId, int rankId) {
        RankListFragment fragment = new RankListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("sourceId", sourceId);
        bundle.putInt("rankId", rankId);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Turns each visible holder's idList keys into a "show" BiInfo. The BiInfo key is used as the
     * map key, so the same key from two holders is reported once. Example: the last check saw keys
     * {a, b} and this one sees {b, c}; only c is sent, and the map becomes {b, c}, so a will be
     * sent again if it scrolls back into view.
     */
    private void findVisibleItem() {
        if (layoutManager == null) {
            return;
        }
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

        Map<String, BiInfo> current = new HashMap<>();
        for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
            // Positions in the visible range can have no bound holder, for example during a layout
            // pass; they are skipped.
            BaseViewHolder holder = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
            if (holder == null) {
                continue;
            }
            for (Integer type : holder.idList.keySet()) {
                BiInfo biInfo = new BiInfo(type, trace, "44-1-5", "show", "");
                current.put(biInfo.key, biInfo);
            }
        }
        // Report only items that were not visible at the previous check
        for (Map.Entry<String, BiInfo> entry : current.entrySet()) {
            if (exposedInfos.containsKey(entry.getKey())) {
                continue;
            }
            BiInfo value = entry.getValue();
            BiStoreEngine.getInstance().addBiData(value.eventId, value.action, BiStoreEngine.getInstance().buildTrackingMap(value.sid, value.trace, ""));
        }
        // Replacing the map rather than merging it means items that left the screen count as new
        // when they return.
        exposedInfos.clear();
        exposedInfos.putAll(current);
    }

    /**
     * Returns null when CHANNEL_NAMES has no entry for the id; that null is then passed on as the
     * class name in onDataUpdated.
     */
    private String getRankName(int classifyId){
        return RankArgKeys.CHANNEL_NAMES.get(classifyId);
    }

    /**
     * Runs on the UI thread after a load ends without rows being applied. It stops both refresh
     * indicators and leaves existing rows visible, showing the empty layout only when nothing has
     * loaded.
     */
    private void onLoadError(){
        if (!Util.Network.isConnected()) {
            ToastUtil.show(getActivity(), "\u5f53\u524d\u65e0\u7f51\u7edc\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u914d\u7f6e", Toast.LENGTH_SHORT);
        }
        closeProgressDlg();
        noContentLayout.setVisibility(View.GONE);
        refreshLayout.finishLoadMore();
        if (page == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        if (rankList.size() <= 0) {
            noContentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Installs one page of results. A non-empty page is appended, or replaces the list on refresh,
     * and moves page forward. An empty page either shows the empty layout, when nothing has
     * loaded, or marks the end of the list.
     */
    private void applyRankList(List<BookVaultRankListBean> list, boolean isRefresh){
        // The result arrives later, on the UI thread; if the fragment has lost its activity or the
        // base-class isAttached flag is false, the views are not touched.
        if (getActivity() == null || !isAttached) {
            return;
        }
        if (list == null) return;

        if(list.size() > 0){
            // A refresh clears the old rows first, so pulling down replaces the list instead of
            // adding a second copy of page 1.
            if(isRefresh){
                rankList.clear();
            }
            rankList.addAll(list);
            closeProgressDlg();
            noContentLayout.setVisibility(View.GONE);
            // page still holds the number just requested, so 1 means this answered a refresh and
            // any other value answered a load-more; this picks which indicator to stop.
            if (page == 1) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
            noContentLayout.setVisibility(View.GONE);
            // The new adapter reads the same rankList; it is swapped in so that item count and
            // view types are read fresh.
            adapter = new RankListAdapter();
            recyclerView.swapAdapter(adapter, false);
            adapter.notifyDataSetChanged();
            // Advanced only after a non-empty page, so a failed or empty load-more asks for the
            // same page next time.
            page++;
        } else {
            closeProgressDlg();
            noContentLayout.setVisibility(View.GONE);
            if (page == 1) {
                // An empty first page ends the refresh with the failure flag.
                refreshLayout.finishRefresh(false);
            } else {
                refreshLayout.finishLoadMore();
            }
            if (rankList.size() <= 0) {
                noContentLayout.setVisibility(View.VISIBLE);
            }else {
                // The end is marked only when rows already exist. Disabling load-more stops
                // further page requests, and the rebuilt adapter reports one extra row for the
                // "more" footer.
                noMore = true;
                refreshLayout.setEnableLoadMore(false);
                adapter = new RankListAdapter();
                recyclerView.swapAdapter(adapter, false);
                adapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onLoadSuccess(boolean isRefresh, int code, String msg) {

    }

    /**
     * Has to be called before the first load; otherwise getChannelInfo and getMorePageInfo skip
     * the presenter call.
     */
    public void setPageParams(ClassifyOption classifyOption) {
        this.pageParams = classifyOption;
    }

    /**
     * Clears the request flags so a retry can start, then stops the refresh indicators through
     * onLoadError on the UI thread.
     */
    @Override
    public void onLoadFinished(boolean isRefresh, int code, String message) {
        if(getActivity() == null || getActivity().isFinishing() ) {
            return;
        }
        loading = false;
        loadFailed = false;
        YYHandler.getInstance().runOnUi(this::onLoadError);
    }

    @Override
    public void onLoadFailed(boolean isRefresh, int code, String message) {

    }
     /**
      * Shows one row per rankList entry, plus one footer row at index rankList.size() while noMore
      * or loadFailed is set.
      */
     public class RankListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public RankListAdapter() {
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {

                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                // With the 12-span grid from onCreateView, a span size of 12 for every position
                // makes each row fill the full width, so the list is one column.
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int i) {
                        return 12;
                    }
                });

            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @LintSuppress("RecyclerView") int i) {
            if (rankList == null) return;
            // The footer is the single position one past the last book; it is rendered with
            // pageParams instead of a book bean.
            if (rankList.size() > 0 && (loadFailed || noMore) && i == rankList.size()){
                ((BaseViewHolder) holder).renderView(pageParams, new BaseViewHolder.ViewHolderListener() {
                    @Override
                    public void onLongClick(Object data, String action, Object... obj) {
                        if (getActivity() == null) return;
                        if (presenter == null) return;

                        if(pageParams != null) {
                            // A long press on the footer asks the presenter to scroll to the page
                            // for the current classifyId, optionId and type.
                            presenter.scrollToPage(pageParams.classifyId, pageParams.optionId, pageParams.type );
                        }
                    }

                    @Override
                    public void onClickListener(Object data, String action, Object... obj) {
                        // autoLoadMore runs the layout's onLoadMore callback, which fetches the
                        // next page only while noMore is false.
                        refreshLayout.autoLoadMore();
                    }

                    @Override
                    public void onReadBtnClickListener(Object data, String action, Object... obj) {
                        if (getActivity() == null) return;
                        if (presenter == null) return;

                        if(pageParams != null) {
                            // Reloads page 1 for the current rank directly through the presenter,
                            // without going through getChannelInfo.
                            presenter.loadRanks(pageParams.value, pageParams.type, rankId, 1, pageSize );
                        }
                    }

                    @Override
                    public void onMoreClickListener(Object data, String action, Object... obj) {

                    }
                });
                return;
            }

            BookVaultRankListBean rank = rankList.get(i);
            if (rank == null) return;
            // Writes the row's adapter position into the bean before it is rendered.
            rank.setSort(i);

            ((BaseViewHolder) holder).renderView(rank, new BaseViewHolder.ViewHolderListener() {
                @Override
                public void onLongClick(Object data, String action, Object... obj) {
                    if (getActivity() == null) return;
                    if (presenter == null) return;

                    if(pageParams != null) {
                        presenter.scrollToPage(pageParams.classifyId, pageParams.optionId, pageParams.type );
                    }
                }

                @Override
                public void onClickListener(Object data, String action, Object... obj) {

                }

                @Override
                public void onReadBtnClickListener(Object data, String action, Object... obj) {

                }

                @Override
                public void onMoreClickListener(Object data, String action, Object... obj) {

                }
            });
        }

        /**
         * Example with 20 rows and noMore set: positions 0 to 19 are TYPE_BOOK and position 20 is
         * TYPE_MORE. The -1 case is never asked for, because getItemCount returns 0 when the list
         * is empty.
         */
        @Override
        public int getItemViewType(int position) {
            if(rankList == null || rankList.size()<= 0) return -1;

            if(loadFailed && position == rankList.size()) return TYPE_TIPS;

            if(noMore && position == rankList.size()) return TYPE_MORE;

            return TYPE_BOOK;
        }

        @Override
        public int getItemCount() {
            // No footer is shown on an empty list; the empty layout covers that case instead.
            if(rankList == null || rankList.size() <= 0) return 0;

            return noMore || loadFailed ? rankList.size() + 1 : rankList.size();
        }


        @Override
        public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
            super.onViewRecycled(holder);
            ((BaseViewHolder) holder).viewRecycled();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
            FragmentActivity activity = getActivity();
            RecyclerView.ViewHolder holder;
            LayoutInflater inflater = LayoutInflater.from(activity);
            if(TYPE_TIPS == type){
                View view = inflater.inflate(R.layout.fragment_book_store_item_tips, parent, false);
                holder = new ItemClickViewHolder(view, activity);
            } else if(TYPE_MORE == type){
                View view = inflater.inflate(R.layout.rank_list_fragment_show_more, parent, false);
                holder = new ShowMoreViewHolder(view, activity);
            } else {
                View view = inflater.inflate(R.layout.fragment_book_vault_item_book, parent, false);
                holder = new RankBookViewHolder(view, activity);
                ((RankBookViewHolder) holder).setTrace(trace);
            }
            return holder;
        }


        @Override
        public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
            super.onViewDetachedFromWindow(holder);

        }
    }

    /**
     * Dismisses any progress dialog. When the device is offline and no rows have loaded, it also
     * ends the refresh as failed and shows the no-network message in the empty layout. An
     * exception from that block is printed and ignored, so progressShowing is still reset.
     */
    public void closeProgressDlg() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        try {
            if (!Util.Network.isConnected() && rankList.size() == 0) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(false);
                }
                errorText.setText(R.string.error_no_network);
                noContentLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        progressShowing = false;

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Builds trace from the arguments. pageParams gets that trace only if setPageParams ran before
     * onCreate.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            rankId = bundle.getInt("rankId");
            String sourceId = bundle.getString("sourceId", "");
            trace = BiStoreEngine.getInstance().joinIdentifier(sourceId,"44-1-4", rankId + "");
            if(pageParams != null) pageParams.trace = trace;
        }
    }

    /**
     * Inflates and wires the views only once and keeps them in rootView. A later call detaches
     * rootView from its old parent before returning it, because a view cannot be added to a second
     * parent. The presenter is recreated on every call.
     */
    @Nullable
    @Override
    @LintSuppress("InflateParams")
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        presenter = new BookRankListPresenterImpl(this);
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_book_vault_ranklist, null);

            refreshLayout = rootView.findViewById(R.id.book_store_refreshLayout);
            refreshLayout.setRefreshHeader(new AppRefreshHeaderView(getActivity()));
            refreshLayout.setEnableAutoLoadMore(true);
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setEnableRefresh(true);

            // A refresh resets paging: noMore, loadFailed and load-more are cleared, page goes
            // back to 1, and getChannelInfo requests the first page.
            refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    if (!noMore) {
                        getMorePageInfo();
                    }
                }

                @Override
                public void onRefresh(@NonNull RefreshLayout layout) {
                    noMore = false;
                    loadFailed = false;
                    refreshLayout.setEnableLoadMore(true);
                    page = 1;
                    getChannelInfo();
                }
            });

            noContentLayout = rootView.findViewById(R.id.view_no_content_layout);
            errorText = rootView.findViewById(R.id.view_no_content_error);
            // A tap on the empty layout retries with a pull-to-refresh, unless a request is
            // already running.
            noContentLayout.setOnClickListener(view -> {
                if (loading) return;

                noContentLayout.setVisibility(View.GONE);
                refreshLayout.autoRefresh();

            });
            noNetLayout = rootView.findViewById(R.id.view_no_net_layout);
            // getChannelInfo, reached through the refresh callback, decides whether the no-network
            // layout stays visible.
            noNetLayout.setOnClickListener(view -> {
                if (loading) return;

                noContentLayout.setVisibility(View.GONE);
                refreshLayout.autoRefresh();
            });
            recyclerView = rootView.findViewById(R.id.book_store_item_recyclerview);
            recyclerView.setHasFixedSize(true);

            // Twelve spans are used together with the span size of 12 set by RankListAdapter, so
            // each item takes the full width.
            layoutManager = new GridLayoutManager(getContext(), 12, GridLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);

            adapter = new RankListAdapter();
            recyclerView.setAdapter(adapter);

            // onScrolled is also called after a layout pass, so the first call records the items
            // on the initial screen; later exposure checks run each time scrolling stops.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        findVisibleItem();
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (!scrolled) {
                        scrolled = true;
                        findVisibleItem();
                    }
                }
            });

        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    /**
     * Loads only while no rows exist, so showing the page again keeps the list it already has.
     */
    @Override
    protected void onLazyLoad() {
        if (rankList == null) {
            return;
        }
        if (rankList.size() <= 0) {
            selectedPageFragment();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // channelId is the only field saved; rankId and trace are rebuilt from the fragment
        // arguments.
        outState.putInt("channelId", channelId);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            channelId = savedInstanceState.getInt("channelId", 0);
        }
    }

    /**
     * Scrolls to the top and starts the refresh animation, which leads through onRefresh to a
     * first-page request; it does nothing while a request is running or before the views exist.
     */
    @Override
    public void refreshPage() {
        if (loading) return;

        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Opens ClassifyActivity for the current option. Type 1 passes the group's tabs as a
     * ClassifyBean; any other type passes them as a ModuleTagBean. Both calls pass the rank name
     * from getRankName, the group id and name, and the page's trace.
     */
    @Override
    public void onDataUpdated(TabGroup tabGroup) {
        if(tabGroup == null || pageParams == null) return;
        if(getActivity() == null) return;

        String className = getRankName(pageParams.classifyId);
        if(pageParams.type == 1){
            BookClassifyBean.ClassifyBean classifyBean = new BookClassifyBean.ClassifyBean();
            classifyBean.secondTabConfigs = tabGroup.tabs;
            ClassifyActivity.startFromClassify(getActivity(), pageParams.classifyId, className, tabGroup.tabGroupId,
                    tabGroup.groupName, pageParams.optionId, pageParams.name, classifyBean, pageParams.trace, "2");
        } else {
            BookClassifyBean.ModuleBean.ModuleTagBean moduleTagBean = new BookClassifyBean.ModuleBean.ModuleTagBean();
            moduleTagBean.secondTabConfigs = tabGroup.tabs;
            ClassifyActivity.startFromModuleTag(getActivity(), pageParams.classifyId, className, tabGroup.tabGroupId,
                    tabGroup.groupName, pageParams.optionId, pageParams.name, moduleTagBean, pageParams.trace, "2");
        }
    }

    @Override
    public void onRankListLoaded(BookClassifyResponse bookVaultBean) {
    }

    /**
     * Clears the request flags at once, then applies the rows through YYHandler.runOnUi; results
     * that arrive after the activity is finishing are dropped.
     */
    @Override
    public void onVaultListLoaded(List<BookVaultRankListBean> list, boolean isRefresh) {
        if(getActivity() == null || getActivity().isFinishing() ) {
            return;
        }
        loading = false;
        loadFailed = false;
        YYHandler.getInstance().runOnUi(() -> applyRankList(list, isRefresh));
    }

    public void selectedPageFragment() {
        getChannelInfo();
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setRadioGroupData(BookVaultBean.ItemsBean itemsBean) {
        this.selectedItem = itemsBean;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Shows a loading dialog only when the selected item has no rank list and no dialog is already
     * showing. If selectedItem is unset, the exception is caught and no dialog appears.
     */
    public void showProgressDialog() {
        if (getActivity() == null) {
            return;
        }
        try {
            if (selectedItem.getRankList().size() <= 0) {
                if (!progressShowing) {
                    progressShowing = true;
                    progressDialog = new LoadingDialog(getActivity(), 0);
                    progressDialog.requestShow();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getChannelId() {
        return channelId;
    }

    /**
     * Requests page 1 whatever the page field holds. It returns early before the views exist. When
     * offline with no rows it shows the no-network layout and ends the refresh. A call made while
     * another request is running only ends the refresh.
     */
    public void getChannelInfo() {
        if(noContentLayout == null || noNetLayout == null) {
            return;
        }
        noContentLayout.setVisibility(View.GONE);
        errorText.setText(R.string.error_no_content);
        if (!Util.Network.isConnected() && rankList.size() <= 0) {
            noNetLayout.setVisibility(View.VISIBLE);
            refreshLayout.finishRefresh();
            return;
        } else {
            noNetLayout.setVisibility(View.GONE);
        }
        if (loading) {
            refreshLayout.finishRefresh();
            return;
        }
        loading = true;
        if (getActivity() == null) {
            return;
        }

        if(presenter == null) return;
        if(pageParams != null) {
            presenter.loadRanks(pageParams.value, pageParams.type, rankId, 1, pageSize);
        }
    }

    /**
     * Requests the page held in page, which applyRankList advanced after the last non-empty
     * result; the error layouts are hidden first so the list stays in view.
     */
    public void getMorePageInfo(){
        noNetLayout.setVisibility(View.GONE);
        noContentLayout.setVisibility(View.GONE);
        errorText.setText(R.string.error_no_content);
        if (loading) return;

        loading = true;
        if (getActivity() == null) {
            return;
        }

        if(pageParams != null) {
            presenter.loadRanks(pageParams.value, pageParams.type, rankId, page, pageSize);
        }
    }

    public int getRankId(){
        return rankId;
    }

    /**
     * A rankId set here is used by later requests; trace keeps the rankId read in onCreate.
     */
    public void setRankId(int rankId) {
        this.rankId = rankId;
    }

}
