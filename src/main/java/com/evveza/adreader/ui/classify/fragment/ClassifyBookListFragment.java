/*
 * Shows one page of a category's book list in a pull-to-refresh list and drives a loader that
 * fetches pages on request. The host activity, captured in onAttach, supplies the module, first,
 * second and page-type ids for every request, and this fragment adds its own order and finish
 * values from its arguments. Requests start from the lazy first load, pull-to-refresh, load-more,
 * a retry tap on the empty or no-network view, or the adapter's header callback. The loader
 * reports back through onLoadResult or onLoadError, which hop to the UI thread before touching
 * views. Book clicks, book exposures and the back-to-top button each record a tracking event
 * through BiStoreEngine.
 */
package com.evveza.adreader.ui.classify.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.BiInfo;
import com.evveza.adreader.bean.bookVault.BookVaultConditionSearchDataBean;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.ui.classify.ClassifyFilterContracts;
import com.evveza.adreader.ui.classify.ClassifyLoaderContracts;
import com.evveza.adreader.ui.classify.ClassifyListLoader;
import com.evveza.adreader.ui.classify.adapter.SectionBookAdapter;
import com.evveza.adreader.util.cache.DeviceCache;
import com.evveza.adreader.view.AppRefreshHeaderView;
import com.evveza.adreader.view.dlg.LoadingDialog;
import com.evveza.common.YYHandler;
import com.evveza.common.base.YYBasePageFragment;
import com.evveza.library.refresh.layout.YYRefreshLayout;
import com.evveza.library.refresh.layout.api.RefreshLayout;
import com.evveza.library.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassifyBookListFragment extends YYBasePageFragment implements ClassifyLoaderContracts.ResultView {
    private String id;
    /**
     * Filled from the arguments bundle in onCreate; order and finish are sent with every load
     * request, and trace tags every tracking event.
     */
    private String order;
    private boolean finish;
    private String headText;
    private String trace;

    private ClassifyFilterContracts.ClassifyView listener;
    private LinearLayoutManager layoutManager;
    private LoadingDialog loadingDialog;
    private ClassifyLoaderContracts.Loader presenter;
    RecyclerView recyclerView;
    YYRefreshLayout refreshLayout;
    private View upButton;
    private View noContentView;
    private View noNetView;
    SectionBookAdapter adapter;

    /**
     * Next-page request: identical to the other two request helpers except for the final two
     * flags, which here are both false.
     */
    private void requestLoadMore() {
        ClassifyFilterContracts.ClassifyView c = listener;
        if (c == null) {
            return;
        }
        presenter.loadWithFilter(c.getModuleId(), c.getFirstId(), c.getSecondId(), c.getPageType(), order, finish, false, false);
    }

    private int scrollOffset = 0;//置放回到初始位置的按钮的时候有判断要用的

    private Map<String, BiInfo> biInfoMap = new HashMap<>();

    /**
     * The bundle keys written here must match the ones read back in onCreate, or the fields stay
     * null or false.
     */
    public static ClassifyBookListFragment newInstance(String trace, String id, String headText, String order, boolean finish) {
        ClassifyBookListFragment f = new ClassifyBookListFragment();
        Bundle b = new Bundle();
        b.putString("key_id", id);
        b.putString("key_order", order);
        b.putBoolean("key_finish", finish);
        b.putString("key_head", headText);
        b.putString("key_trace", trace);
        f.setArguments(b);
        return f;
    }

    private void clearListener() {
        listener = null;
    }

    /**
     * Triggered by the adapter's header callback; sends false then true as the final two flags.
     */
    private void reloadFromHeader() {
        ClassifyFilterContracts.ClassifyView c = listener;
        if (c == null) {
            return;
        }
        presenter.loadWithFilter(c.getModuleId(), c.getFirstId(), c.getSecondId(), c.getPageType(), order, finish, false, true);
    }

    private void showContent() {
        noNetView.setVisibility(View.GONE);
        noContentView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    private void showEmpty() {
        noNetView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        noContentView.setVisibility(View.VISIBLE);
    }

    /**
     * Differs from showEmpty in that the list stays visible beneath the no-network view.
     */
    private void showNetError() {
        noNetView.setVisibility(View.VISIBLE);
        noContentView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Checks isShowing first, so repeated calls during overlapping requests do not show the dialog
     * twice.
     */
    private void showLoading() {
        Dialog d = loadingDialog;
        if (d != null) {
            if (!d.isShowing()) {
                loadingDialog.requestShow();
            }
        }
    }

    private void hideLoading() {
        Dialog d = loadingDialog;
        if (d != null) {
            if (d.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Sends the host's current filter ids and the sort order as extra parameters, and records a
     * "click" or "show" event for the book. The returned identifier joins trace, the event code
     * and the book id, and is passed to openSection on a click.
     */
    private String reportBookEvent(BookVaultConditionSearchDataBean b, boolean click) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageType", String.valueOf(listener.getPageType()));
        map.put("tagTypeId", String.valueOf(listener.getModuleId()));
        map.put("classify", String.valueOf(listener.getFirstId()));
        map.put("classifySecondList", String.valueOf(listener.getSecondId()));
        map.put("orderBy",  String.valueOf(order));
        Map<String, Object> param = BiStoreEngine.getInstance().buildQueryMap(b.getId(), trace, map);
        BiStoreEngine.getInstance().addBiData("43-2-6", click ? "click" : "show", param);
        return BiStoreEngine.getInstance().joinIdentifier(trace, "43-2-6", String.valueOf(b.getId()));
    }

    /**
     * The event is recorded only when the given view id is the back-to-top button's id; tracking
     * parameters are built even when it is not.
     */
    private void reportUpEvent(int clickViewId, boolean click) {
        Map<String, Object> param = BiStoreEngine.getInstance().buildTrackingMap(0, trace, "");
        if (clickViewId == upButton.getId()) {
            BiStoreEngine.getInstance().addBiData("43-2-5", click ? "click" : "show", param);
        }
    }

    /**
     * Full reload of the first page; the true first flag is the only difference from
     * requestLoadMore.
     */
    private void requestRefresh() {
        ClassifyFilterContracts.ClassifyView c = listener;
        if (c == null) {
            return;
        }
        presenter.loadWithFilter(c.getModuleId(), c.getFirstId(), c.getSecondId(), c.getPageType(), order, finish, true, false);
    }

    /**
     * Finishes whichever refresh animation is running. If the list already holds more than one
     * item, the data stays on screen: a failed refresh only shows a message through the host, and
     * a failed page load turns the header into an error row (true flag). Otherwise the whole page
     * switches to the no-network view.
     */
    private void applyError(boolean head) {
        hideLoading();
        if (head) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        if (adapter != null && adapter.getItemCount() > 1) {
            if (head) {
                ClassifyFilterContracts.ClassifyView c = listener;
                if (c != null) {
                    c.showMessage("当前无网络，请重试！");
                }
            } else {
                if (adapter != null) {
                    adapter.setHeader(getString(R.string.item_load_error_text), true);
                }
            }
        } else {
            showNetError();
        }
    }

    @Override
    public void onLoadError(int requestId, String errorMessage, boolean head) {
        if (noContentView != null && getActivity() != null) {
            if (noNetView != null) {
                YYHandler.getInstance().runOnUi(() -> applyError(head));
            }
        }
    }

    /**
     * Example: head true with 20 books and isTheEnd false replaces the data, jumps to the top,
     * resets scrollOffset and keeps load-more on. A later page with isTheEnd true is appended,
     * load-more is turned off and the header shows the no-more text. An empty or null list on a
     * refresh shows the empty view, and on a page load just ends paging.
     */
    private void applyBooks(boolean head, List<BookVaultConditionSearchDataBean> list, boolean isTheEnd) {
        hideLoading();
        if (head) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }

        if (list != null && list.size() > 0) {
            showContent();
            if (head) {
                adapter.setData(list);
                recyclerView.scrollToPosition(0);
                // Resetting here keeps the back-to-top threshold in line with the jump to the top.
                scrollOffset = 0;
            } else {
                adapter.appendData(list);
            }

            if (isTheEnd) {
                refreshLayout.setEnableLoadMore(false);
                if (adapter != null && adapter.getItemCount() > 0) {
                    adapter.setHeader(getString(R.string.item_no_load_text), false);
                }
            } else {
                refreshLayout.setEnableLoadMore(true);
            }
        } else {
            if (head) {
                showEmpty();
            } else {
                refreshLayout.setEnableLoadMore(false);
                adapter.setHeader(getString(R.string.item_no_load_text), false);
            }
        }
    }

    @Override
    public void onLoadResult(List<BookVaultConditionSearchDataBean> list, boolean head, boolean isTheEnd) {
        if (noContentView != null && getActivity() != null) {
            if (noNetView != null) {
                YYHandler.getInstance().runOnUi(() -> applyBooks(head, list, isTheEnd));
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context != null && context instanceof ClassifyFilterContracts.ClassifyView) {
            listener = (ClassifyFilterContracts.ClassifyView) context;
        } else {
            // The host activity must implement ClassifyFilterContracts.ClassifyView, otherwise attaching
            // fails.
            throw new RuntimeException(context.toString() + " must implement ClassifyFragmentInterface");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        if (b != null) {
            id = b.getString("key_id");
            order = b.getString("key_order");
            finish = b.getBoolean("key_finish", false);
            headText = b.getString("key_head");
            trace = b.getString("key_trace");
        }
        loadingDialog = new LoadingDialog(getActivity(), 0);
        presenter = new ClassifyListLoader(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (presenter != null) {
            presenter.release();
        }
        clearListener();
    }

    @Override
    protected int getResId() {
        return R.layout.fragment_classify_other;
    }

    @Override
    protected void onLazyLoad() {
        if (adapter == null || adapter.getItemCount() <= 1) {
            showLoading();
            requestRefresh();
        }
    }

    /**
     * Retry from the empty view: hide it, show the loading dialog and reload the first page.
     */
    private void onNoContentClick(View v) {
        noContentView.setVisibility(View.GONE);
        showLoading();
        requestRefresh();
    }

    private void onNoNetClick(View v) {
        noNetView.setVisibility(View.GONE);
        showLoading();
        requestRefresh();
    }

    /**
     * Jumping to the top also zeroes scrollOffset, so the next scroll event hides the button
     * again.
     */
    private void onUpButtonClick(View v) {
        recyclerView.scrollToPosition(0);
        scrollOffset = 0;
        reportUpEvent(v.getId(), true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound once per fragment instance; if onViewCreated runs again, the first setup
        // and its listeners are kept.
        if (recyclerView != null) {
            return;
        }

        recyclerView = mRootView.findViewById(R.id.rl_book_list);
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        refreshLayout = mRootView.findViewById(R.id.refreshLayout);

        noContentView = mRootView.findViewById(R.id.view_no_content_layout);
        noContentView.setOnClickListener(this::onNoContentClick);
        noNetView = mRootView.findViewById(R.id.view_no_net_layout);
        noNetView.setOnClickListener(this::onNoNetClick);

        // The adapter gets the header layout, the header text view id, finish and headText; its
        // callbacks route header taps to reloadFromHeader and book clicks and exposures to
        // tracking.
        adapter = new SectionBookAdapter(R.layout.item_classify_recycler_head_tips, R.id.headTV, finish, headText, new ClassifyFilterContracts.ConditionItemListener() {
            @Override
            public void onMoreRequested() {
                reloadFromHeader();
            }

            @Override
            public void onBookClick(BookVaultConditionSearchDataBean b) {
                String biCode = reportBookEvent(b, true);
                ClassifyFilterContracts.ClassifyView c = listener;
                if (c != null) {
                    c.openSection(b.getId(), biCode);
                }
            }

            @Override
            public void onBookExposed(BookVaultConditionSearchDataBean b) {
                reportBookEvent(b, false);
            }
        });
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // dy is positive when scrolling down and negative when scrolling up, so the sum
                // tracks the distance from the top since the last reset.
                scrollOffset += dy;

                // Example: on a screen 1920 pixels tall, the button appears once the list has
                // scrolled at least 1920 pixels down and hides again below that.
                if (scrollOffset >= DeviceCache.getInstanceWithAppContext().getDisplayMetrics().heightPixels) {
                    // The "show" event is recorded only on the hidden-to-visible change, not on
                    // every scroll step.
                    if (upButton.getVisibility() == View.GONE) {
                        reportUpEvent(upButton.getId(), false);
                    }

                    upButton.setVisibility(View.VISIBLE);
                } else {
                    upButton.setVisibility(View.GONE);
                }
            }
        });

        refreshLayout.setRefreshHeader(new AppRefreshHeaderView(getContext()));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestRefresh();
            }
        });
        // Bound after the scroll listener is registered; it is referenced only when scroll or
        // click events arrive.
        upButton = mRootView.findViewById(R.id.iv_up);
        upButton.setOnClickListener(this::onUpButtonClick);
    }

}
