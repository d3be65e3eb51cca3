/*
 * Shows one channel's book vault page as a vertical list of an optional ad banner, rows of
 * classify items, a tag section and a role section. getBookVaultData fetches every channel's data,
 * keeps the entry whose id equals channelId and rebuilds the adapter on the UI thread. The adapter
 * has no list of its own: the row count comes from BookVaultObject.getItemCount, and
 * getItemViewType works out each row's type from the sizes of the classify, tag and role lists,
 * setting the hasAd, hasTag and hasRole flags as it goes. channelId must be set before the first
 * fetch, because it picks which entry is shown.
 */
package com.evveza.adreader.fragment.bookVault;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.R;
import com.evveza.adreader.bean.bookVault.BookVaultBean;
import com.evveza.adreader.service.api.BookSelectedApi;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.view.AppRefreshHeaderView;
import com.evveza.adreader.view.dlg.LoadingDialog;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.adreader.viewHolder.bookVault.AdViewHolder;
import com.evveza.adreader.viewHolder.bookVault.BookVaultObject;
import com.evveza.adreader.viewHolder.bookVault.ClassifyViewHolder;
import com.evveza.adreader.viewHolder.bookVault.ThreeRoleViewHolder;
import com.evveza.adreader.viewHolder.bookVault.ThreeTagViewHolder;
import com.evveza.adreader.viewHolder.bookVault.TitleViewHolder;
import com.evveza.common.YYHandler;
import com.evveza.common.base.BasePageFragment;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;
import com.evveza.library.refresh.layout.YYRefreshLayout;
import com.evveza.library.refresh.layout.api.RefreshLayout;
import com.evveza.library.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class BookVaultPageClassifyFragment extends BasePageFragment {
    private static final String TAG = "BookVaultPageFragment";
    private View mRootView;

    private RecyclerView recyclerView;
    private TextView viewNoContentError;
    private RelativeLayout mNoContentLayout;
    private BookVaultRecyclerViewAdapter mRecyclerViewAdapter = null;
    private LinearLayoutManager linearLayoutManager;

    private boolean mIsRefresh = false;
    private YYRefreshLayout mRefreshLayout = null;
    private Activity mActivity;
    /**
     * Stays -1 until setChannelId is called or onViewStateRestored reads it back from saved state;
     * it is sent to the API as a string and matched against each returned bean's id.
     */
    private int channelId = -1;
    private LoadingDialog progressDlg = null;
    /**
     * Stops showProgressDialog from opening a second dialog while one is shown; closeProgressDlg
     * clears it.
     */
    private boolean isShowProgressDlg = false;
    private boolean isFirstLoad = false;

    /**
     * Row view types returned by getItemViewType and switched on in onCreateViewHolder; TAG_TITLE
     * and ROLE_TITLE share one holder class.
     */
    private final int ITEM_TYPE_AD = 0;
    private final int ITEM_TYPE_CLASSIFY = 1;
    private final int ITEM_TYPE_TAG_TITLE = 2;
    private final int ITEM_TYPE_THREE_TAG = 3;
    private final int ITEM_TYPE_ROLE_TITLE = 4;
    private final int ITEM_TYPE_THREE_ROLE = 5;

    /**
     * Set when a response arrives and again inside getItemViewType; hasAd shifts every non-ad row
     * down by one position in the adapter.
     */
    private boolean hasAd = false;
    private boolean hasTag = false;
    private boolean hasRole = false;

    /**
     * Data for the whole page, filled by the fetch or by setClassifyData; null until then, and the
     * adapter reads it directly.
     */
    BookVaultBean.ItemsBean itemsBean;
    private int classifyId = -1;

    /**
     * Stores the trace under the "Trace" key, which onCreateView reads to build mTrace for the
     * view holders.
     */
    public static BookVaultPageClassifyFragment newInstance(String trace) {
        BookVaultPageClassifyFragment bookStorePageFragment = new BookVaultPageClassifyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Trace", trace);
        bookStorePageFragment.setArguments(bundle);
        return bookStorePageFragment;
    }

    /**
     * Closes the loading dialog and, when there is no network and no ranked books, ends the
     * refresh as failed and shows the no-network message.
     */
    public void closeProgressDlg() {
        if (progressDlg != null) {
            progressDlg.dismiss();
        }
        try {
            // Throws if itemsBean or its rank list is null; the catch below skips the no-network
            // message in that case.
            if (!Util.Network.isConnected() && itemsBean.getRankList().size() == 0) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh(false);
                }
                viewNoContentError.setText(R.string.error_no_network);
                mNoContentLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared even when there was no dialog, so the next showProgressDialog call can open a
        // fresh one.
        isShowProgressDlg = false;
    }

    /**
     * Requests all channels' vault data and shows only the entry for channelId; the result or
     * failure is always handled on the UI thread and ends the pull-to-refresh.
     */
    public void getBookVaultData() {
        // When offline, the empty view is shown after a 200 ms delay if nothing has loaded yet,
        // but the request below is still sent.
        if (!Util.Network.isConnected()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (itemsBean == null) {
                        mNoContentLayout.setVisibility(View.VISIBLE);
                    }
                    if (progressDlg != null) {
                        progressDlg.dismiss();
                    }
                }
            }, 200);

        }
        // The callbacks can arrive off the main thread, so each one posts its view changes through
        // YYHandler.runOnUi.
        BookSelectedApi.instance().getBookVaultData(channelId + "", new ApiListener() {
            @Override
            public void onFailure(int code, String msg) {
                YYHandler.getInstance().runOnUi(() -> {
                    if (itemsBean == null) {
                        mNoContentLayout.setVisibility(View.VISIBLE);
                    }
                    mRefreshLayout.finishRefresh();
                });
            }

            @Override
            public void onResponse(ApiResponse response) {
                // A code of 0 marks success; any other code is handled like a failure in the else
                // branch.
                if (response.getCode() == 0) {
                    List<BookVaultBean> list = AppInfoUtil.toBeanViaJsonType(response.getData(), new TypeToken<List<BookVaultBean>>() {
                    }.getType());
                    YYHandler.getInstance().runOnUi(() -> {
                        mNoContentLayout.setVisibility(View.GONE);
                        isFirstLoad = true;
                        // Only a bean whose id equals channelId replaces the page data; if none
                        // matches, the old data and adapter stay as they were.
                        for (BookVaultBean bean : list) {
                            if (channelId == bean.getId()) {
                                itemsBean = bean.getItems();
                                classifyId = bean.getId();
                                // The ad row exists only when the ads object and its banner list
                                // are present and the list has at least one entry.
                                hasAd = itemsBean != null && itemsBean.getAds() != null && itemsBean.getAds().getBanList() != null
                                        && itemsBean.getAds().getBanList().size() > 0;
                                // A new adapter is set instead of only calling notify, so the
                                // RecyclerView drops holders bound to the old data.
                                mRecyclerViewAdapter = new BookVaultRecyclerViewAdapter();
                                recyclerView.setAdapter(mRecyclerViewAdapter);
                                mRecyclerViewAdapter.notifyDataSetChanged();
                            }
                        }
                        mRefreshLayout.finishRefresh();
                    });
                } else {
                    // A non-zero code keeps any data already shown and shows the empty view only
                    // if nothing was loaded before.
                    YYHandler.getInstance().runOnUi(() -> {
                        if (itemsBean == null) {
                            mNoContentLayout.setVisibility(View.VISIBLE);
                        }
                        mRefreshLayout.finishRefresh();
                    });
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Keeps the host activity only when the context is an Activity; otherwise mActivity stays
        // as it was.
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Trace string passed to the ad, classify, tag and role holders, built from the "Trace"
     * argument joined with this page's identifier.
     */
    private String mTrace;

    @Nullable
    @Override
    @SuppressLint("InflateParams")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mTrace = args.getString("Trace", "");
            // Adds this page's identifier segment to the incoming trace through BiStoreEngine.
            mTrace = BiStoreEngine.getInstance().joinIdentifier(mTrace, "10-1-3", "0");
        }
        // Reuses the view inflated earlier, detaching it from its old parent first, because a View
        // that still has a parent cannot be added to another one.
        if (mRootView != null) {
            ViewGroup parent = ((ViewGroup) mRootView.getParent());
            if (parent != null) {
                parent.removeView(mRootView);
            }
            return mRootView;
        }
        // Inflated without a parent, which is why InflateParams is suppressed; the layout params
        // come from the container that adds it.
        mRootView = inflater.inflate(R.layout.fragment_book_vault_classify, null);

        mRefreshLayout = mRootView.findViewById(R.id.book_store_refreshLayout);
        mRefreshLayout.setRefreshHeader(new AppRefreshHeaderView(getActivity()));
        // Only pull-to-refresh is used, so the empty onLoadMore handler below is never reached.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getBookVaultData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }
        });

        mNoContentLayout = mRootView.findViewById(R.id.view_no_content_layout);
        viewNoContentError = mRootView.findViewById(R.id.view_no_content_error);
        // Tapping the empty view hides it and triggers the refresh layout, whose onRefresh handler
        // calls getBookVaultData again.
        mNoContentLayout.setOnClickListener(view -> {
            mNoContentLayout.setVisibility(View.GONE);
            mRefreshLayout.autoRefresh();
        });

        recyclerView = mRootView.findViewById(R.id.book_store_item_recyclerview);
        // Fixed size lets RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        recyclerView.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!isFirstLoad) {
                    isFirstLoad = true;
                }
            }
        });
        // An adapter is set even before data arrives; with itemsBean still null it shows whatever
        // count BookVaultObject.getItemCount gives for null.
        mRecyclerViewAdapter = new BookVaultRecyclerViewAdapter();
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
        selectedPageFragment();
    }

    public void selectedPageFragment() {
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
        // Only channelId is kept across re-creation; the data itself is fetched again.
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
            // Falls back to 0 rather than the field's initial -1 when the saved bundle has no
            // channelId.
            channelId = savedInstanceState.getInt("channelId", 0);
        }
    }

    @Override
    public void refreshPage() {
        // Scrolls to the top before refreshing, so the refresh header is in view; does nothing
        // before onCreateView has run.
        if (!mIsRefresh && recyclerView != null) {
            recyclerView.scrollToPosition(0);
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public int getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(int classifyId) {
        this.classifyId = classifyId;
    }

    /**
     * Replaces the data without notifying the adapter, so the change shows only when the adapter
     * is next notified or rebuilt.
     */
    public void setClassifyData(BookVaultBean.ItemsBean itemsBean) {
        this.itemsBean = itemsBean;
    }

    public void showProgressDialog() {
        if (getActivity() == null) {
            return;
        }

        try {
            // Throws if itemsBean or its rank list is null, and the catch then leaves no dialog
            // open.
            if (itemsBean.getRankList().size() > 0 || isShowProgressDlg) {
                return;
            }
            isShowProgressDlg = true;
            // The dialog belongs to the current activity and is kept so closeProgressDlg or the
            // offline check in getBookVaultData can dismiss it.
            progressDlg = new LoadingDialog(getActivity(), 0);
            progressDlg.requestShow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inner class, so it reads the fragment's itemsBean, classifyId, flags and mTrace directly
     * instead of holding its own copy.
     */
    public class BookVaultRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Holders are built with the fragment's activity, and each type gets its own layout
            // except the two title types.
            FragmentActivity activity = getActivity();
            LayoutInflater layoutInflater = LayoutInflater.from(activity);
            BaseViewHolder viewHolder = null;
            if (viewType == ITEM_TYPE_AD) {
                AdViewHolder holder = new AdViewHolder(layoutInflater.inflate(R.layout.fragment_book_vault_ad, parent, false), activity);
                holder.setTrace(mTrace);
                viewHolder = holder;
            } else if (viewType == ITEM_TYPE_CLASSIFY) {
                ClassifyViewHolder holder = new ClassifyViewHolder(layoutInflater.inflate(R.layout.fragment_book_vault_item_classify, parent, false), activity);
                holder.setTrace(mTrace);
                viewHolder = holder;
            } else if (viewType == ITEM_TYPE_TAG_TITLE || viewType == ITEM_TYPE_ROLE_TITLE) {
                viewHolder = new TitleViewHolder(layoutInflater.inflate(R.layout.fragment_book_vault_title, parent, false), activity);
            } else if (viewType == ITEM_TYPE_THREE_TAG) {
                ThreeTagViewHolder holder = new ThreeTagViewHolder(layoutInflater.inflate(R.layout.fragment_book_vault_item_tag, parent, false), activity);
                holder.setTrace(mTrace);
                viewHolder = holder;
            } else if (viewType == ITEM_TYPE_THREE_ROLE) {
                // Role rows use the same layout as tag rows but a different holder to fill it.
                ThreeRoleViewHolder holder = new ThreeRoleViewHolder(layoutInflater.inflate(R.layout.fragment_book_vault_item_tag, parent, false), activity);
                holder.setTrace(mTrace);
                viewHolder = holder;
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            int pos = position;
            // Position 0 belongs to the ad when hasAd is true, so every later position is shifted
            // down by one before it reaches BookVaultObject.
            if (hasAd && position >= 1) {
                pos = position - 1;
            }
            if (hasAd && position < 1) {
                ((BaseViewHolder) holder).renderView(itemsBean.getAds(), null);
            } else {
                // BookVaultObject gets the whole data set, the shifted position and hasAd, and
                // works out which items the row shows.
                BookVaultObject husoniaObject = new BookVaultObject(itemsBean, classifyId, pos, hasAd, holder);
                ((BaseViewHolder) holder).renderView(husoniaObject, null);
            }
        }

        @Override
        public int getItemCount() {
            // The count comes from BookVaultObject, which must agree with the row layout in
            // getItemViewType or rows get the wrong type.
            return BookVaultObject.getItemCount(itemsBean, hasAd);
        }

        /**
         * 返回 item 类型
         */
        @Override
        public int getItemViewType(int position) {
            // Row order is ad, then classify rows of two items each, then tag title and tag rows
            // of three, then role title and role rows; any exception, or a position past every
            // section, falls back to CLASSIFY.
            try {
                if (itemsBean != null) {
                    int pos = position;
                    BookVaultBean.ItemsBean.AdsBean adsBean = itemsBean.getAds();
                    // Sets hasAd to true here but never back to false; only the response handler
                    // clears it.
                    if (adsBean != null && adsBean.getBanList() != null && adsBean.getBanList().size() > 0) {
                        hasAd = true;
                        if (pos < 1) {
                            return ITEM_TYPE_AD;
                        }
                    }
                    // Example with an ad, 5 classify items and 7 tags: position 4 becomes pos 3,
                    // which is past the 3 classify rows, (5+1)/2.
                    if (hasAd) {
                        pos = position - 1;
                    }
                    List<BookVaultBean.ItemsBean.ClassifyListBean> classifyList = itemsBean.getClassifyList();
                    if (classifyList != null && classifyList.size() > 0) {
                        // Each classify row holds two items, so (size+1)/2 rounds up: 5 items make
                        // 3 rows, pos 0 to 2.
                        if (pos < (classifyList.size() + 1) / 2) {
                            return ITEM_TYPE_CLASSIFY;
                        }
                    }
                    List<BookVaultBean.ItemsBean.TagListBean> tagList = itemsBean.getTagList();
                    // The tag section exists only with at least 3 tags; with fewer, hasTag is
                    // false and the role section starts right after the classify rows.
                    if (tagList != null && tagList.size() >= 3) {
                        hasTag = true;
                        // The title row comes just after the classify rows; with 5 classify items
                        // that is pos 3.
                        if (pos == (classifyList.size() + 1) / 2) {
                            return ITEM_TYPE_TAG_TITLE;
                        }
                        // Tag rows hold three tags each, (size+2)/3 rounding up: 7 tags give 3
                        // rows at pos 4 to 6, the last row holding one tag.
                        if (pos > (classifyList.size() + 1) / 2 && pos < (classifyList.size() + 1) / 2 + (tagList.size() + 2) / 3 + 1) {
                            return ITEM_TYPE_THREE_TAG;
                        }
                    } else {
                        hasTag = false;
                    }
                    List<BookVaultBean.ItemsBean.RoleListBean> roleList = itemsBean.getRoleList();
                    // The role section also needs at least 3 roles; otherwise hasRole is false and
                    // positions past the tag rows fall through to CLASSIFY.
                    if (roleList != null && roleList.size() >= 3) {
                        hasRole = true;
                        if (hasTag) {
                            // With 5 classify items and 7 tags the role title is pos 7, that is 3
                            // + 3 + 1, and every pos after it is a role row.
                            if (pos == (classifyList.size() + 1) / 2 + (tagList.size() + 2) / 3 + 1) {
                                return ITEM_TYPE_ROLE_TITLE;
                            }
                            if (pos > (classifyList.size() + 1) / 2 + (tagList.size() + 2) / 3 + 1) {
                                return ITEM_TYPE_THREE_ROLE;
                            }
                        } else {
                            // Without a tag section the role title takes the slot just after the
                            // classify rows, and every later pos is a role row.
                            if (pos == (classifyList.size() + 1) / 2) {
                                return ITEM_TYPE_ROLE_TITLE;
                            }
                            if (pos > (classifyList.size() + 1) / 2 ) {
                                return ITEM_TYPE_THREE_ROLE;
                            }
                        }
                    } else {
                        hasRole = false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return ITEM_TYPE_CLASSIFY;
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            // Takes effect only when the RecyclerView has a GridLayoutManager; the fragment sets a
            // LinearLayoutManager, so this lookup is not installed.
            if (manager instanceof GridLayoutManager) {
                ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        int type = getItemViewType(position);
                        // Assumes a 12-span grid: classify items take half a row (6 spans), so two
                        // sit side by side, and all other types take the full width.
                        return type != ITEM_TYPE_CLASSIFY ? 12 : 6;
                    }
                });
            }
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
        }

        @Override
        public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
            // Lets each BaseViewHolder release what it set up in renderView before the holder is
            // reused.
            super.onViewRecycled(holder);
            ((BaseViewHolder) holder).viewRecycled();
        }

    }
}
