/*
 * Shows one ranking list as a pull-to-refresh, paged grid with one item per row, and logs
 * impressions of the rows in view. getChannelInfo loads page 1 and replaces mBookList, and
 * getMorePageInfo, started by the refresh layout's load-more callback, appends the next page. Both
 * use the shared mIsRefresh flag so only one request runs at a time, and they update views through
 * runOnUi. The inner adapter reads mBookList plus isShowAllBooks and isLoadErrorNeedShow to decide
 * whether a footer row follows the books, and a new adapter is swapped in after each change.
 * onCreateView must run before either loader, because both touch the views it finds.
 */
package com.evveza.adreader.fragment.bookVault;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.R;
import com.evveza.adreader.bean.BiInfo;
import com.evveza.adreader.bean.bookVault.BookVaultBean;
import com.evveza.adreader.bean.bookVault.BookVaultRankListBean;
import com.evveza.adreader.service.api.BookSelectedApi;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.view.AppRefreshHeaderView;
import com.evveza.adreader.view.dlg.LoadingDialog;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.adreader.viewHolder.bookStore.BottomTipsViewHolder;
import com.evveza.adreader.viewHolder.bookVault.LoadErrorViewHolder;
import com.evveza.adreader.viewHolder.bookVault.RankListViewHolder;
import com.evveza.common.YYHandler;
import com.evveza.common.base.BasePageFragment;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;
import com.evveza.library.refresh.layout.YYRefreshLayout;
import com.evveza.library.refresh.layout.api.RefreshLayout;
import com.evveza.library.refresh.layout.listener.OnRefreshLoadMoreListener;

import lint.LintSuppress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads its first page through onLazyLoad while the list is empty. The root view is cached in
 * mRootView, so a later onCreateView call returns the same layout, adapter and list instead of
 * inflating again.
 */
public class BookVaultPageRankListFragment extends BasePageFragment {

    private final String TAG = BookVaultPageRankListFragment.class.getSimpleName();
    private View mRootView;
    private RecyclerView recyclerView;
    private BookRankListRecyclerViewAdapter mRecyclerViewAdapter = null;
    /**
     * Guard shared by both loaders, the empty-state click handlers and refreshPage. It is true
     * while a request is in flight and is set back to false on every callback path, including
     * detachment.
     */
    private boolean mIsRefresh = false;
    private YYRefreshLayout mRefreshLayout = null;
    private RelativeLayout mNoContentLayout,mNoNetLayout;
    private TextView viewNoContentError;
    private int channelId = -1;
    private LoadingDialog progressDlg = null;
    private boolean isShowProgressDlg = false;
    /**
     * Makes the first onScrolled callback report impressions once. After that, reports happen only
     * when scrolling goes idle.
     */
    private boolean isFirstLoad = false;
    /**
     * Last parsed page. It is written on the network callback thread and read inside the runnable
     * posted to the UI thread.
     */
    private List<BookVaultRankListBean> rankListBean;
    /**
     * Defaults to 11 unless setRankId runs first. It is used for every request and for the trace
     * built in onCreateView.
     */
    private int rankId = 11;
    /**
     * Next page number for getMorePageInfo. A pull refresh resets it to 1, a finished first-page
     * load moves it to 2, and each non-empty extra page advances it by one.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Backing list for the adapter. A first-page load clears and refills it, and a more-page load
     * appends to it.
     */
    private List<BookVaultRankListBean> mBookList = new ArrayList<>();
    private boolean isShowAllBooks = false;//书籍是否全部显示完毕
    private boolean isLoadErrorNeedShow = false;//是否需要加载更多显示出错
    /**
     * View type ids 0, 1 and 2. The two footer types only ever occur at position mBookList.size().
     */
    private final int ITEM_TYPE_BOOKS = 0;
    private final int ITEM_TYPE_BOTTOM_TIPS = ITEM_TYPE_BOOKS + 1;
    private final int ITEM_TYPE_LOAD_ERROR = ITEM_TYPE_BOTTOM_TIPS + 1;
    private String mTrace;
    private GridLayoutManager gridLayoutManager;

    private BookVaultBean.ItemsBean itemsBean;

    /**
     * Keys of the BiInfo records seen at the previous visibility check. They decide which items
     * count as newly shown.
     */
    private Map<String, BiInfo> preVisibleMap = new HashMap<String, BiInfo>();

    // Reports a "show" event only for items that were not visible at the previous check
    private void findVisibleItem() {
        // The layout manager is null until onCreateView builds the grid.
        if (gridLayoutManager == null) return;
        int firstVisible = gridLayoutManager.findFirstVisibleItemPosition();
        int lastVisible = gridLayoutManager.findLastVisibleItemPosition();
        Map<String, BiInfo> newVisibleMap = new HashMap<>();
        for (int i = firstVisible; i <= lastVisible; i++) {
            // Only holders already bound at these positions are inspected. A position with no
            // bound holder gives null and adds nothing.
            BaseViewHolder holder = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
            if (holder != null) {
                // A holder can carry several ids in idList, and each becomes its own show record.
                // Records are keyed by BiInfo.key, so equal keys from different holders collapse
                // into one entry.
                for (Integer id : holder.idList.keySet()) {
                    BiInfo biInfo = new BiInfo(id, mTrace, "10-1-5", "show",  "");
                    newVisibleMap.put(biInfo.key, biInfo);
                }
            }
        }

        // Reports only keys absent from the previous check. Example: if A and B were visible
        // before and B and C are visible now, only C is logged.
        for (Map.Entry<String, BiInfo> entry : newVisibleMap.entrySet()) {
            if (!preVisibleMap.containsKey(entry.getKey())) {
                BiInfo info = entry.getValue();
                BiStoreEngine.getInstance().addBiData(info.eventId, info.action,
                        BiStoreEngine.getInstance().buildTrackingMap(info.sid, info.trace, ""));
            }
        }

        // Replacing the previous set, rather than adding to it, means an item that scrolls out and
        // back in is reported again.
        preVisibleMap.clear();
        preVisibleMap.putAll(newVisibleMap);
    }



    public BookVaultPageRankListFragment() {

    }

    /**
     * Stores the trace under the "Trace" key. onCreateView reads it back and extends it with the
     * rank id.
     */
    public static BookVaultPageRankListFragment newInstance(String trace) {
        BookVaultPageRankListFragment fragment = new BookVaultPageRankListFragment();
        Bundle args = new Bundle();
        args.putString("Trace", trace);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Dismisses the loading dialog if one was created. When the device is offline and no books are
     * loaded, it also ends the refresh as failed and shows the no-content layout with the
     * no-network text.
     */
    public void closeProgressDlg() {
        if (progressDlg != null) {
            progressDlg.dismiss();
        }

        // Any exception in this block, such as from views not yet found, is printed and swallowed,
        // so the dialog flag below is still reset.
        try {
            boolean isConnected = Util.Network.isConnected();
            if (isConnected == false && mBookList.size() == 0) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh(false);
                }
                viewNoContentError.setText(R.string.error_no_network);
                mNoContentLayout.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Clearing the flag lets showProgressDialog create a fresh dialog next time.
        isShowProgressDlg = false;
    }

    public int getChannelId() {
        return channelId;
    }

    /**
     * Loads page 1 and replaces the whole list. It first resets the empty-state text and hides the
     * no-content layout.
     */
    public void getChannelInfo() {
        mNoContentLayout.setVisibility(View.GONE);
        viewNoContentError.setText(R.string.error_no_content);
        // When offline with nothing loaded, it shows the no-network layout and returns without a
        // request. The header is finished so the refresh animation does not keep spinning.
        if (!Util.Network.isConnected() && mBookList.size() <= 0) {
            mNoNetLayout.setVisibility(View.VISIBLE);
            mRefreshLayout.finishRefresh();
            return;
        } else {
            mNoNetLayout.setVisibility(View.GONE);
        }

        // Allows one load at a time. A refresh that arrives during another load only finishes the
        // header animation and is not queued.
        if (mIsRefresh) {
            mRefreshLayout.finishRefresh();
            return;
        } else {
            mIsRefresh = true;
        }

        // The fragment has no activity, so the guard is released and nothing is requested.
        if (getActivity() == null) {
            mIsRefresh = false;
            return;
        }

        // Always asks for page 1, whatever the page field holds, with pageSize rows (20 unless
        // changed).
        BookSelectedApi.instance().getBookRankListData(rankId, 1, pageSize, new ApiListener() {

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // A callback that arrives after detachment only releases the guard and touches no
                // views.
                if (getActivity() == null) {
                    mIsRefresh = false;
                    return;
                }
                YYHandler.getInstance().runOnUi(() -> {
                    closeProgressDlg();
                    mNoContentLayout.setVisibility(View.GONE);
                    mRefreshLayout.finishRefresh(false);
                    if (mBookList.size() <= 0) {
                        mNoContentLayout.setVisibility(View.VISIBLE);
                    }
                });
                // The guard is released on the callback thread, so a new load can start before the
                // posted UI work has run.
                mIsRefresh = false;
            }

            @Override
            public void onResponse(ApiResponse response) {

                if (getActivity() == null) {
                    mIsRefresh = false;
                    return;
                }
                Object result = "";
                if (response.getCode() != 0) {
                    YYHandler.getInstance().runOnUi(() -> {
                        closeProgressDlg();
                        mNoContentLayout.setVisibility(View.GONE);
                        mRefreshLayout.finishRefresh(false);
                        if (mBookList.size() <= 0) {
                            mNoContentLayout.setVisibility(View.VISIBLE);
                        }
                    });
                } else {
                    result = response.getData();
                    // Parses the response data as a JSON list of BookVaultRankListBean. The result
                    // is kept in the field so the posted runnable can read it.
                    rankListBean = AppInfoUtil.toBeanViaJsonType(result, new TypeToken<List<BookVaultRankListBean>>() {}.getType());

                    YYHandler.getInstance().runOnUi(() -> {
                        if (rankListBean == null) return;
                        if (rankListBean.size() > 0) {
                            List<BookVaultRankListBean> list = rankListBean;
                            // Replaces the list rather than appending, so a pull refresh discards
                            // any pages loaded earlier.
                            mBookList.clear();
                            mBookList.addAll(list);
                            closeProgressDlg();
                            mNoContentLayout.setVisibility(View.GONE);
                            mRefreshLayout.finishRefresh();
                            mNoContentLayout.setVisibility(View.GONE);
                            // Scrolls to the top before swapping in a new adapter. The new adapter
                            // reads the same mBookList and flags, and the refreshed list starts at
                            // row 0.
                            recyclerView.scrollToPosition(0);
                            mRecyclerViewAdapter = new BookRankListRecyclerViewAdapter();
                            recyclerView.swapAdapter(mRecyclerViewAdapter, false);
                            mRecyclerViewAdapter.notifyDataSetChanged();

                        } else {
                            // An empty first page keeps any rows already shown. The no-content
                            // layout appears only if nothing was loaded before.
                            closeProgressDlg();
                            mNoContentLayout.setVisibility(View.GONE);
                            mRefreshLayout.finishRefresh(false);
                            if (mBookList.size() <= 0) {
                                mNoContentLayout.setVisibility(View.VISIBLE);
                            }
                        }

                        // Moves page to 2 so the next load-more asks for the second page. This
                        // runs for a non-empty or an empty result, and it does not run on failure.
                        if (page == 1) {
                            page = page + 1;
                        }
                    });
                }

                mIsRefresh = false;

            }
        });
    }

    /**
     * Fetches page number `page` and appends it. It hides both empty layouts up front and does no
     * offline check. A call made while another load runs returns at once, without ending the
     * load-more animation.
     */
    public void getMorePageInfo() {
        mNoNetLayout.setVisibility(View.GONE);
        mNoContentLayout.setVisibility(View.GONE);
        viewNoContentError.setText(R.string.error_no_content);

        if (mIsRefresh) {
            return;
        } else {
            mIsRefresh = true;
        }

        if (getActivity() == null) {
            mIsRefresh = false;
            return;
        }
        // Uses the current page value. For example, right after a first load, page is 2, so page 2
        // is requested with 20 rows per page.
        BookSelectedApi.instance().getBookRankListData(rankId, page, pageSize, new ApiListener() {

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                if (getActivity() == null) {
                    mIsRefresh = false;
                    return;
                }
                YYHandler.getInstance().runOnUi(() -> {
                    // A failed extra page keeps the loaded books visible and only ends the
                    // load-more animation. The empty layout appears only when nothing was loaded.
                    closeProgressDlg();
                    mRefreshLayout.finishLoadMore();
                    if (mBookList.size() <= 0) {
                        mNoContentLayout.setVisibility(View.VISIBLE);
                    }
                    // The error flag is set on the UI thread and the adapter is rebuilt so the
                    // footer row appears. It is cleared again by any later response or by a pull
                    // refresh.
                    isLoadErrorNeedShow = true;
                    mRecyclerViewAdapter = new BookRankListRecyclerViewAdapter();
                    recyclerView.swapAdapter(mRecyclerViewAdapter, false);
                });
                mIsRefresh = false;
            }

            @Override
            public void onResponse(ApiResponse response) {

                if (getActivity() == null) {
                    mIsRefresh = false;
                    return;
                }
                Object result = "";
                if (response.getCode() != 0) {
                    YYHandler.getInstance().runOnUi(() -> {
                        closeProgressDlg();
                        mNoContentLayout.setVisibility(View.GONE);
                        mRefreshLayout.finishLoadMore();
                        if (mBookList.size() <= 0) {
                            mNoContentLayout.setVisibility(View.VISIBLE);
                        }
                    });
                } else {
                    result = response.getData();
                    // Parses the data into the shared rankListBean field, just as the first-page
                    // load does.
                    rankListBean = AppInfoUtil.toBeanViaJsonType(result, new TypeToken<List<BookVaultRankListBean>>() {}.getType());

                    YYHandler.getInstance().runOnUi(() -> {
                        if (rankListBean == null) return;
                        if (rankListBean.size() > 0) {
                            List<BookVaultRankListBean> list = rankListBean;
                            // Appends in arrival order. Because page advances only on this path, a
                            // retry after a failure asks for the same page number again.
                            mBookList.addAll(list);
                            YYHandler.getInstance().runOnUi(() -> {
                                closeProgressDlg();
                                mNoContentLayout.setVisibility(View.GONE);
                                mRefreshLayout.finishLoadMore();
                                mNoContentLayout.setVisibility(View.GONE);
                                mRecyclerViewAdapter = new BookRankListRecyclerViewAdapter();
                                recyclerView.swapAdapter(mRecyclerViewAdapter, false);
                                mRecyclerViewAdapter.notifyDataSetChanged();
                            });
                            page = page + 1;
                        }else {
                            // An empty page after books are shown marks the end of the list.
                            // isShowAllBooks adds the bottom-tips footer and load-more is switched
                            // off until the next pull refresh.
                            YYHandler.getInstance().runOnUi(() -> {
                                closeProgressDlg();
                                mNoContentLayout.setVisibility(View.GONE);
                                mRefreshLayout.finishLoadMore();
                                if (mBookList.size() <= 0) {
                                    mNoContentLayout.setVisibility(View.VISIBLE);
                                }else {
                                    isShowAllBooks = true;
                                    mRefreshLayout.setEnableLoadMore(false);
                                    mRecyclerViewAdapter = new BookRankListRecyclerViewAdapter();
                                    recyclerView.swapAdapter(mRecyclerViewAdapter, false);
                                    mRecyclerViewAdapter.notifyDataSetChanged();
                                }
                            });
                        }

                    });
                }

                // Both flags are reset on the callback thread when a response arrives, whether its
                // code is zero or not.
                mIsRefresh = false;
                isLoadErrorNeedShow = false;

            }
        });
    }

    public int getRankId() {
        return rankId;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the trace, then either returns the cached root view or inflates a new one. A new view
     * gets the refresh layout, empty-state layouts, grid, scroll listener and adapter wired up.
     */
    @LintSuppress("InflateParams")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The trace is rebuilt on every call from the current rank id. setRankId must
            // therefore run before the view is created for the change to show up in the trace.
            mTrace = bundle.getString("Trace", "");
            mTrace = BiStoreEngine.getInstance().joinIdentifier(mTrace, "10-1-3", "" + getRankId());
        }

        // The cached view is removed from its old parent first, because a view can belong to only
        // one parent at a time.
        if (mRootView != null) {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
            return mRootView;
        }

        mRootView = inflater.inflate(R.layout.fragment_book_vault_ranklist, null);
        mRefreshLayout = mRootView.findViewById(R.id.book_store_refreshLayout);
        mRefreshLayout.setRefreshHeader(new AppRefreshHeaderView(getActivity(), 1));
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more requests are ignored once the end of the list has been reached.
                if (!isShowAllBooks) {
                    getMorePageInfo();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull refresh clears both footer flags, turns load-more back on and resets page
                // before loading page 1.
                isShowAllBooks = false;
                isLoadErrorNeedShow = false;
                mRefreshLayout.setEnableLoadMore(true);
                page = 1;
                getChannelInfo();
            }
        });

        mNoContentLayout = mRootView.findViewById(R.id.view_no_content_layout);
        viewNoContentError = mRootView.findViewById(R.id.view_no_content_error);
        // Tapping an empty state calls autoRefresh, which runs onRefresh above. The tap is ignored
        // while a load runs.
        mNoContentLayout.setOnClickListener(view -> {
            if (!mIsRefresh) {
                mNoContentLayout.setVisibility(View.GONE);
                mRefreshLayout.autoRefresh();
            }
        });
        mNoNetLayout = mRootView.findViewById(R.id.view_no_net_layout);
        mNoNetLayout.setOnClickListener(view -> {
            if (!mIsRefresh) {
                mNoContentLayout.setVisibility(View.GONE);
                mRefreshLayout.autoRefresh();
            }
        });
        recyclerView = mRootView.findViewById(R.id.book_store_item_recyclerview);
        recyclerView.setHasFixedSize(true);
        // The grid has twelve spans, and the span lookup gives every row all 12. The result is one
        // item per row.
        gridLayoutManager = new GridLayoutManager(getContext(), 12, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Impressions are logged when scrolling settles, and once on the first scroll callback,
        // which can come from the initial layout.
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
                if (!isFirstLoad) {
                    isFirstLoad = true;
                    findVisibleItem();
                }
            }
        });
        // This first adapter shows no rows until a load fills mBookList.
        mRecyclerViewAdapter = new BookRankListRecyclerViewAdapter();
        recyclerView.setAdapter(mRecyclerViewAdapter);
        return mRootView;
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

    @Override
    protected void onLazyLoad() {
        if (mBookList != null && mBookList.size() <= 0) {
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
        // The channel id is saved here and restored in onViewStateRestored, where 0 is used if the
        // key is missing.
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

    @Override
    public void refreshPage() {
        if (!mIsRefresh) {
            if (recyclerView != null) {
                recyclerView.scrollToPosition(0);
                mRefreshLayout.autoRefresh();
            }
        }
    }

    public void selectedPageFragment() {
        getChannelInfo();
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setRadioGroupData(BookVaultBean.ItemsBean itemsBean) {
        this.itemsBean = itemsBean;
    }

    public void setRankId(int rankId) {
        this.rankId = rankId;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Shows a loading dialog only when itemsBean has an empty rank list and no dialog is marked as
     * shown. Any exception, such as one from itemsBean never being set, is printed and no dialog
     * appears.
     */
    public void showProgressDialog() {
        if (getActivity() == null) {
            return;
        }
        try {
            if (itemsBean.getRankList().size() <= 0) {
                if (isShowProgressDlg == false) {
                    isShowProgressDlg = true;
                    progressDlg = new LoadingDialog(getActivity(), 0);
                    progressDlg.requestShow();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the fragment's mBookList and footer flags directly. Every change to them is therefore
     * followed by a new adapter or a notify call.
     */
    public class BookRankListRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public BookRankListRecyclerViewAdapter() {
            super();
        }

        @Override
        public int getItemCount() {
            // Row count is 0 with no books, otherwise the books plus one footer when either flag
            // is set. Example: 20 books with isShowAllBooks gives 21 rows, and the footer is at
            // position 20.
            int itemCount = mBookList == null || mBookList.size() <= 0 ? 0 : (isShowAllBooks ? mBookList.size() + 1 : (isLoadErrorNeedShow ? mBookList.size() + 1 : mBookList.size()));
            return itemCount;
        }

        @Override
        public int getItemViewType(int position) {
            if (mBookList == null || mBookList.size() <= 0) {
                // Returned only when there are no books, which is also when getItemCount reports
                // no rows.
                return -1;
            }
            // The load-error footer is checked first, so it wins when both flags are set.
            if (isLoadErrorNeedShow && position == mBookList.size()) {
                return ITEM_TYPE_LOAD_ERROR;
            }

            return (isShowAllBooks && position == mBookList.size()) ? ITEM_TYPE_BOTTOM_TIPS : ITEM_TYPE_BOOKS;
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            // Installs the span lookup on the grid. Every view type, including the default case,
            // spans all 12 columns.
            if (manager instanceof GridLayoutManager) {
                ((GridLayoutManager) manager)
                        .setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                            @Override
                            public int getSpanSize(int position) {
                                int itemViewType = getItemViewType(position);
                                if (itemViewType == ITEM_TYPE_BOOKS) {
                                    return 12;
                                } else if (itemViewType == ITEM_TYPE_BOTTOM_TIPS) {
                                    return 12;
                                } else if (itemViewType == ITEM_TYPE_LOAD_ERROR) {
                                    return 12;
                                }
                                return 12;
                            }
                        });
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @LintSuppress("RecyclerView") int position) {
            if (mBookList == null) return;

            // A footer row gets an empty string as its data. Clicking it calls autoLoadMore, which
            // retries through onLoadMore unless isShowAllBooks is set.
            if (mBookList.size() > 0 && ((isLoadErrorNeedShow || isShowAllBooks)) && position == mBookList.size()) {
                ((BaseViewHolder) holder).renderView("", new BaseViewHolder.ViewHolderListener() {
                    @Override
                    public void onClickListener(Object obj, String sign, Object... par) {
                        mRefreshLayout.autoLoadMore();
                    }

                    @Override
                    public void onLongClick(Object obj, String sign, Object... par) {

                    }

                    @Override
                    public void onMoreClickListener(Object obj, String sign, Object... par) {

                    }

                    @Override
                    public void onReadBtnClickListener(Object obj, String sign, Object... par) {

                    }
                });
                return;
            }

            BookVaultRankListBean rankListBean = mBookList.get(position);
            // Writes the row's list position into the bean before it is rendered.
            rankListBean.setSort(position);
            ((BaseViewHolder) holder).renderView(rankListBean, new BaseViewHolder.ViewHolderListener() {
                @Override
                public void onClickListener(Object obj, String sign, Object... par) {

                }

                @Override
                public void onLongClick(Object obj, String sign, Object... par) {

                }

                @Override
                public void onMoreClickListener(Object obj, String sign, Object... par) {

                }

                @Override
                public void onReadBtnClickListener(Object obj, String sign, Object... par) {

                }
            });

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FragmentActivity activity = getActivity();
            LayoutInflater mInflater = LayoutInflater.from(activity);

            BaseViewHolder viewHolder = null;
            // Both footer types inflate the same tips layout but use different holders.
            if (ITEM_TYPE_LOAD_ERROR == viewType) {
                View loadErrorView = mInflater.inflate(R.layout.fragment_book_store_item_tips, parent, false);
                viewHolder = new LoadErrorViewHolder(loadErrorView, activity);
            }else if (ITEM_TYPE_BOTTOM_TIPS == viewType) {
                View bottomView = mInflater.inflate(R.layout.fragment_book_store_item_tips, parent, false);
                viewHolder = new BottomTipsViewHolder(bottomView, activity);
            } else {
                View item = mInflater.inflate(R.layout.fragment_book_vault_item_book, parent, false);
                RankListViewHolder rankListViewHolder = new RankListViewHolder(item, activity);
                // Every book row gets the fragment's trace.
                rankListViewHolder.setTrace(mTrace);
                viewHolder = rankListViewHolder;
            }
            return viewHolder;
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
        }

        @Override
        public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
            // Calls viewRecycled on the holder when it is recycled. This cast, like the ones in
            // onBindViewHolder and findVisibleItem, relies on every holder created above being a
            // BaseViewHolder.
            super.onViewRecycled(holder);
            ((BaseViewHolder) holder).viewRecycled();
        }
    }

}
