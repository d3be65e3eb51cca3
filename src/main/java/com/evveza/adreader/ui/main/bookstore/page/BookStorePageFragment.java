/*
 * Shows one book-store channel as a RecyclerView list of render objects whose integer type picks
 * the row layout. Rows are loaded through a presenter, and row exposure and clicks are reported to
 * BiStoreEngine. The presenter calls back onPageDataLoaded, onDataLoaded, onRequestFailed or
 * onLoadError. Each callback clears isRequesting, edits renderObjects, then posts finishLoading to
 * the UI thread, which picks between the list, the no-network view and the no-content view.
 * Pull-to-refresh and load-more go to refreshData and loadMoreData, which choose the presenter
 * request by feedPageType and viewMode. Exposure is reported when scrolling settles, and the
 * banner and feed ads follow the lifecycle and visibility callbacks.
 */
package com.evveza.adreader.ui.main.bookstore.page;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.SplashActivity;
import com.evveza.adreader.bean.BiInfo;
import com.evveza.adreader.bean.bookstore.BookStoreHeaderOnlyText;
import com.evveza.adreader.bean.bookstore.BookStoreHeaderSmallRank;
import com.evveza.adreader.service.api.BookStoreApi;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.ui.listlevelpage.ListLevelPageActivity;
import com.evveza.adreader.ui.main.ProgressView;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.view.AppRefreshHeaderView;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.adreader.viewHolder.bookStore.BannerViewHolder;
import com.evveza.adreader.viewHolder.bookStore.BlockFillViewHolder;
import com.evveza.adreader.viewHolder.bookStore.BookStoreFeedTitle;
import com.evveza.adreader.viewHolder.bookStore.BookStoreRenderObject;
import com.evveza.adreader.viewHolder.bookStore.BottomImgTipViewHolder;
import com.evveza.adreader.viewHolder.bookStore.ClassifyTagViewHolder;
import com.evveza.adreader.viewHolder.bookStore.FeedBigBannerViewHolder;
import com.evveza.adreader.viewHolder.bookStore.FeedBigImgViewHolder;
import com.evveza.adreader.viewHolder.bookStore.FeedRecommendViewHolder;
import com.evveza.adreader.viewHolder.bookStore.FeedSmallBannerViewHolder;
import com.evveza.adreader.viewHolder.bookStore.FeedSmallImgViewHolder;
import com.evveza.adreader.viewHolder.bookStore.FeedTextViewHolder;
import com.evveza.adreader.viewHolder.bookStore.HeaderFourCategoryViewHolder;
import com.evveza.adreader.viewHolder.bookStore.HeaderOnlyTitleViewHolder;
import com.evveza.adreader.viewHolder.bookStore.HeaderSubTitleViewHolder;
import com.evveza.adreader.viewHolder.bookStore.HeaderThreeCategoryViewHolder;
import com.evveza.adreader.viewHolder.bookStore.HeaderTwoCategoryViewHolder;
import com.evveza.adreader.viewHolder.bookStore.HeaderWithSubTitleViewHolder;
import com.evveza.adreader.viewHolder.bookStore.MenuViewHolder;
import com.evveza.adreader.viewHolder.bookStore.RankBanner;
import com.evveza.adreader.viewHolder.bookStore.RankBanner3D;
import com.evveza.adreader.viewHolder.bookStore.RankBannerSimple;
import com.evveza.adreader.viewHolder.bookStore.RankBannerTabs;
import com.evveza.adreader.viewHolder.bookStore.RankBannerTabsLong;
import com.evveza.adreader.viewHolder.bookStore.RankCycle3NViewHolder;
import com.evveza.adreader.viewHolder.bookStore.RankCycle3NViewHolderTemp;
import com.evveza.adreader.viewHolder.bookStore.RankLineFourViewHolder;
import com.evveza.adreader.viewHolder.bookStore.RankLineThreeViewHolder;
import com.evveza.adreader.viewHolder.bookStore.RankLineTwoViewHolder;
import com.evveza.adreader.viewHolder.bookStore.RankSingleLineBigHaveColorViewHolder;
import com.evveza.adreader.viewHolder.bookStore.RankSingleLineBigNoColorViewHolder;
import com.evveza.adreader.viewHolder.bookStore.RankSingleLineSmallNoColorViewHolder;
import com.evveza.adreader.viewHolder.bookStore.RankWithBackgroundViewHolder;
import com.evveza.adreader.viewHolder.bookStore.SingleBaseTwoViewHolder;
import com.evveza.adreader.viewHolder.bookStore.SpecialLiteralViewHolder;
import com.evveza.adreader.viewHolder.bookStore.SpecialSinglePicViewHolder;
import com.evveza.adreader.viewHolder.bookStore.SpecialTwoPicViewHolder;
import com.evveza.adreader.viewHolder.bookStore.TopFillViewHolder;
import com.evveza.adreader.viewHolder.bookVault.LoadErrorViewHolder;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.base.BasePageFragment;
import com.evveza.common.util.Util;
import com.evveza.library.refresh.layout.YYRefreshLayout;
import com.evveza.library.refresh.layout.api.RefreshLayout;
import com.evveza.library.refresh.layout.listener.OnRefreshLoadMoreListener;

import model.BookItem;
import app.model2.BookList;
import app.model2.FeedItem;
import model.FeedPage;
import app.model2.SubSection;
import app.model2.TopicPage;
import app.store.AppConfigHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Implements the view side of BookStoreContract. Its only link back to the presenter is the
 * presenter field, which is filled only by setPresenter.
 */
public class BookStorePageFragment extends BasePageFragment implements BookStoreContract.BookStoreView {

    /**
     * Bundle keys for the fragment's arguments. KEY_PAGE_CHANNEL_ID is also the single value
     * written by onSaveInstanceState and read back in onViewStateRestored.
     */
    public final static String KEY_PAGE_TRACE = "PAGE_TRACE";
    private final static String KEY_HIDE_TOP = "hide_top";
    private final static String KEY_CLASSIFY = "CLASSIFY";
    public final static String KEY_PAGE_CHANNEL_ID = "PAGE_CHANNEL_ID";
    public final static String KEY_FEED_PAGE = "FEED_PAGE";
    public final static String KEY_BLOCK_PREFER = "BLOCK_PREFER";
    public final static String KEY_PAGE_LEVEL = "PAGE_LEVEL";


    private View rootView;
    /**
     * Assigned only through setPresenter. refreshData, loadMoreData and onDetach dereference it,
     * so it must be set before the first refresh, load-more or detach.
     */
    private BookStoreContract.PageActionCallback presenter;
    private View noNetLayout;
    private RelativeLayout noContentLayout;
    private AppRefreshHeaderView refreshHeader;

    /**
     * Holds the most recently created banner holder. It stays null until a type-0 row has been
     * laid out, and updateBannerState does nothing while it is null.
     */
    private BannerViewHolder bannerHolder;

    private RecyclerView recyclerView;

    private LinearLayoutManager layoutManager;

    /**
     * Backing list of the adapter. getItemCount, getItemViewType and onBindViewHolder all read it
     * by position, so every change must be followed by an adapter notification on the UI thread,
     * as notifyAdapter and finishLoading do.
     */
    private final List<BookStoreRenderObject> renderObjects = new ArrayList<>();
    final List<BookStoreRenderObject> allRenderObjects = new ArrayList<>();

    private int cycleIndex = 0;
    private int retryCount = 0;
    private int scrollOffset = 0;

    private int pendingCount = 0;

    private boolean isFirstLoad = false;

    private boolean isRefreshing = false;

    private boolean isLoadFinished = false;

    /**
     * Created in onCreateView. removeItemAt, notifyAdapterDataChanged and the header click handler
     * all call it directly, so they need the view to exist first.
     */
    private BookStoreAdapter adapter = null;
    /**
     * Set by refreshData and cleared by every presenter callback. refreshPageItemFragment will not
     * start a refresh while it is true. loadMoreData does not set it.
     */
    private boolean isRequesting = false;
    /**
     * Host of the loading dialog. When it is null, showLoadingIfEmpty and the empty-view taps skip
     * the dialog and leave loadStartTime unchanged.
     */
    private ProgressView proDialogHost;
    private FrameLayout topContainer;
    private YYRefreshLayout refreshLayout = null;
    /**
     * A value of -1 means no channel was given, and onLazyLoad then skips the page-show report.
     * After recreation, onViewStateRestored sets it from saved state, using 0 when the key is
     * missing.
     */
    public int channelId = -1;
    // 0: 普通页面，1: 信息流页面
    private int feedPageType = 0;

    /**
     * Set on the first onScrolled call and never cleared. Only that first scroll runs an exposure
     * pass from onScrolled; later passes come from the idle scroll state.
     */
    private boolean hasScrolled = false;

    // 页面所处层级
    public int sourceLevel = 0;
    /**
     * Combined with isHidden in updateBannerState. It is set by onPause and onResume,
     * setUserVisibleHint and onPageVisibilityChanged, and whichever of these ran last decides the
     * value.
     */
    private boolean isPaused = false;
    /**
     * Time the loading dialog was shown. finishLoading reads it to keep the loading state for at
     * least 500 ms.
     */
    private long loadStartTime;
    /**
     * Time of the last pull-to-refresh. finishRefreshWithMinDelay reads it to keep the refresh
     * header for at least 1000 ms.
     */
    private long lastRefreshTime;
    /**
     * Remaining part of the 500 ms minimum loading time, computed in finishLoading.
     * showTopAfterLoad reuses it so the top container appears together with the delayed list
     * refresh.
     */
    private long minLoadingDelay;

    private PageAdController adManager;

    /**
     * Passed unchanged to loadPage and loadRecommend. It falls back to "0" when the argument is
     * absent.
     */
    private String blockPrefer = "0";

    /**
     * Set in onCreateView to the argument trace joined with "33-1-1" and the channel id. Every
     * report and jump trace built here starts with it, and updatePreTrace replaces it.
     */
    private String pageTrace;

    /**
     * Running mode read from AppConfigHolder in onCreateView. For non-feed pages, 1 selects
     * loadPage and loadRecommend, and any other value selects loadPageInfo.
     */
    private int viewMode = 1;

    /**
     * Event keys reported in the previous exposure pass. findVisibleItem reports only keys absent
     * from it and then replaces its contents, so a row is reported once for each continuous stay
     * on screen.
     */
    private final Map<String, BiInfo> visibleBiInfos = new HashMap<>();

    /**
     * Drops any earlier load-error rows first, so at most one is ever present. With rows already
     * shown, it either posts an error toast or appends a type-101 row, which binds to
     * LoadErrorViewHolder and retries on tap. With an empty list it does nothing, leaving
     * finishLoading to show the no-net or no-content view. The appended row reaches the adapter
     * only through finishLoading's delayed notify.
     */
    private void handleLoadError(boolean showErrorToast) {
        removeLoadErrorItems();
        if (renderObjects.size() > 0) {
            if (showErrorToast) {
                // The toast reads getActivity() for both its context and its string, so no toast
                // is posted once the fragment is detached.
                if (getActivity() == null) {
                    return;
                }
                YYHandler.getInstance().runOnUi(this::showHttpErrorToast);
            } else {
                BookStoreRenderObject renderObject = new BookStoreRenderObject();
                renderObject.type = 101;
                renderObjects.add(renderObject);
            }
        }
    }

    /**
     * Runs the banner only while the fragment is neither hidden nor paused. For example,
     * hidden=false with isPaused=true stops it, and hidden=true stops it whatever isPaused is.
     */
    private void updateBannerState() {
        if (bannerHolder == null) return;
        if (isHidden()) {
            bannerHolder.changeBannerState(false);
        } else {
            bannerHolder.changeBannerState(!isPaused);
        }
    }

    /**
     * Keeps the refresh header visible for at least 1000 ms after onRefresh recorded
     * lastRefreshTime; both times come from SystemClock.currentThreadTimeMillis. Example: with 300
     * ms elapsed the header finishes after another 700 ms, and with 1200 ms elapsed it finishes at
     * once.
     */
    private void finishRefreshWithMinDelay() {
        if (refreshLayout == null) return;
        long duration = SystemClock.currentThreadTimeMillis() - lastRefreshTime;
        if (duration > 1000) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishRefresh( (int) (1000 - duration));
        }
    }

    /**
     * Requires an attached activity, which supplies both the context and the message string.
     */
    private void showHttpErrorToast() {
        ToastUtil.show(getActivity(), getActivity().getString(R.string.http_error), Toast.LENGTH_SHORT);
    }

    /**
     * Removes row i with its removal animation, then posts a full notifyDataSetChanged through
     * notifyAdapter so every row is rebound with its new position. i must be a valid index into
     * renderObjects.
     */
    @SuppressLint("NotifyDataSetChanged")
    void removeItemAt(int i) {
        renderObjects.remove(i);
        adapter.notifyItemRemoved(i);
        notifyAdapter();
    }

    /**
     * 显示提示显示网络
     */
    private void showNoNetLayout() {
        // Called only through postDelayed in finishLoading, once the minimum loading delay has
        // passed.
        noNetLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 显示无内容提示
     */
    private void showNoContentLayout() {
        // Like the no-net view, it is shown only from finishLoading after the minimum delay, and
        // tapping it hides it and starts a refresh.
        noContentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Target of the delayed post in finishLoading. notifyAdapter then posts the change to the UI
     * thread again.
     */
    private void notifyAdapterLater() {
        notifyAdapter();
    }

    /**
     * Used by onRequestFailed. This helper, finishLoadingWithCache, finishLoadingWithData and
     * showTopAfterLoad all call finishLoading(true); they differ only in which callback posts
     * them.
     */
    private void finishLoadingWithError() {
        finishLoading(true);
    }

    private void showTopContainer() {
        topContainer.setVisibility(View.VISIBLE);
    }

    /**
     * After a page load, shows topContainer once the same minimum loading delay has passed, so it
     * appears together with the delayed list refresh. finishLoading must run first because it
     * computes minLoadingDelay.
     */
    private void showTopAfterLoad(boolean showTop) {
        finishLoading(true);
        if (showTop) {
            topContainer.postDelayed(this::showTopContainer, minLoadingDelay);
        }
    }

    private void finishLoadingWithCache() {
        finishLoading(true);
    }

    private void finishLoadingWithData() {
        finishLoading(true);
    }

    /**
     * Stores running mode 1 and reports the click. It then restarts from SplashActivity with
     * NEW_TASK | CLEAR_TASK, which closes the existing activities so the new mode applies from
     * startup. The button is wired up only in running mode 2.
     */
    private void onChangeModeClick(View view) {
        AppConfigHolder.instance.setRunningMode(1);
        Map<String, Object> map = new HashMap<>();
        BiStoreEngine.getInstance().addBiData("59-1-2", "click", map);

        Intent intent = new Intent(getActivity(), SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Must run on the UI thread; notifyAdapter posts it there.
     */
    private void notifyAdapterDataChanged() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Chooses the next-page request. Normal pages in running mode 1 ask loadRecommend, and normal
     * pages in other modes ask loadPageInfo with refresh false. Feed pages pass the current row
     * count as the offset; for example, 24 rows requests from offset 24. It does not set
     * isRequesting.
     */
    private void loadMoreData() {
        if (feedPageType == 0) {
            if (viewMode != 1) {
                presenter.loadPageInfo(viewMode, pageTrace, false);
            } else {
                presenter.loadRecommend(channelId + "", pageTrace, blockPrefer);
            }
        } else {
            presenter.loadFeedPage(channelId + "", false, pageTrace, renderObjects.size());
        }
    }

    /**
     * Builds a fragment for a classify channel. No block preference is stored, so onCreateView
     * falls back to "0".
     */
    public static BookStorePageFragment newClassifyInstance(String pageTrace, int channelId, int feedPageType, boolean hidTop) {
        BookStorePageFragment fragment = new BookStorePageFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_PAGE_TRACE, pageTrace);
        bundle.putInt(KEY_PAGE_CHANNEL_ID, channelId);
        bundle.putInt(KEY_FEED_PAGE, feedPageType);
        bundle.putBoolean(KEY_HIDE_TOP, true);
        bundle.putBoolean(KEY_CLASSIFY, hidTop);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stores every argument that onCreateView reads. blockPrefer later goes unchanged to loadPage
     * and loadRecommend.
     */
    public static BookStorePageFragment newInstance(String pageTrace, int channelId, int feedPageType, String blockPrefer) {
        BookStorePageFragment fragment = new BookStorePageFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_PAGE_TRACE, pageTrace);
        bundle.putInt(KEY_PAGE_CHANNEL_ID, channelId);
        bundle.putInt(KEY_FEED_PAGE, feedPageType);
        bundle.putString(KEY_BLOCK_PREFER, blockPrefer);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Starts a first-page request and sets isRequesting. Normal pages turn load-more off until
     * onPageDataLoaded turns it back on from hasMore. Feed pages keep load-more on and pass the
     * current row count, just as loadMoreData does.
     */
    private void refreshData() {
        isRequesting = true;
        if (feedPageType == 0) {
            refreshLayout.setEnableLoadMore(false);//首先数据不完整不能加载更多
            if (viewMode != 1) {
                presenter.loadPageInfo(viewMode, pageTrace, true);
            } else {
                presenter.loadPage(channelId + "", true, true, blockPrefer, pageTrace);
            }
        } else {
            refreshLayout.setEnableLoadMore(true);
            presenter.loadFeedPage(channelId + "", true, pageTrace, renderObjects.size());
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void notifyAdapter() {
        if (getActivity() == null) {
            return;
        }
        YYHandler.getInstance().runOnUi(this::notifyAdapterDataChanged);
    }

    /**
     * Removes every type-101 row in one pass with the iterator's own remove, which avoids index
     * shifting. It runs before a new error row is added, after new data arrives and when the retry
     * row is tapped.
     */
    private void removeLoadErrorItems() {
        Iterator<BookStoreRenderObject> iterator = renderObjects.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().type == 101) {
                iterator.remove();
            }
        }
    }

    /**
     * Marks where each run of rows ends by setting isLast, and records the following row's type in
     * nextType. A row is last when the next row has a different type; a following row of type 7, 8
     * or 9 never ends the run. The final row is always last. Example with types [2, 7, 7, 3]: row
     * 0 is not last (next is 7), row 1 is not (same type), row 2 is (next is 3), and row 3 is
     * (final).
     */
    private void updateItemLastFlags() {
        if (renderObjects.size() <= 0) {
            return;
        }
        for (int i = 0; i < renderObjects.size(); i++) {
            BookStoreRenderObject current = renderObjects.get(i);
            int next = i + 1;
            if (next < renderObjects.size()) {
                BookStoreRenderObject nextItem = renderObjects.get(next);
                current.nextType = nextItem.type;
                if (current.type != nextItem.type && nextItem.type != 8
                        && nextItem.type != 9 && nextItem.type != 7) {
                    current.isLast = true;
                } else {
                    current.isLast = false;
                }
            } else {
                if (next == renderObjects.size()) {
                    current.isLast = true;
                } else {
                    current.isLast = false;
                }
            }
        }
    }

    /**
     * Hides the progress dialog. When toFinish is true it also hides both empty views, finishes
     * the refresh header, and sets minLoadingDelay to what remains of a 500 ms minimum. Example: a
     * dialog shown 200 ms ago gives 300 ms, and one shown 700 ms ago gives 0. Within this class
     * every caller passes true. It touches views, so callbacks post it to the UI thread through
     * YYHandler.
     */
    public void finishLoading(boolean toFinish) {
        if (proDialogHost != null) {
            proDialogHost.hideProDialog();
        }
        if (!toFinish) {
            return;
        }
        noContentLayout.setVisibility(View.GONE);
        noNetLayout.setVisibility(View.GONE);
        finishRefreshWithMinDelay();
        long delay = 500 - (SystemClock.currentThreadTimeMillis() - loadStartTime);
        minLoadingDelay = delay < 0 ? 0 : delay;
        // With no rows, connectivity at this moment picks the view: no connection shows the no-net
        // view, otherwise the no-content view. Both views retry a full refresh when tapped.
        if (renderObjects.size() <= 0) {
            if (!Util.Network.isConnected()) {
                noNetLayout.postDelayed(this::showNoNetLayout, minLoadingDelay);
            } else {
                noContentLayout.postDelayed(this::showNoContentLayout, minLoadingDelay);
            }
        } else {
            // The delayed refresh of the adapter is posted online and offline alike, and the
            // load-more footer is closed.
            noContentLayout.postDelayed(this::notifyAdapterLater, minLoadingDelay);
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onLoadError(int pageId, String resultId, boolean showToast) {
        isRequesting = false;
        if (getActivity() == null) {
            return;
        }
        handleLoadError(showToast);
        YYHandler.getInstance().runOnUi(this::finishLoadingWithCache);
    }

    /**
     * Builds one BiInfo per event key for every row between the first and last visible positions.
     * It then reports only keys missing from the previous pass and keeps this pass's map as the
     * new baseline. A row that leaves and comes back is reported again, while repeated passes with
     * the row on screen report it only once.
     */
    private void findVisibleItem() {
        if (layoutManager == null) return;
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem = layoutManager.findLastVisibleItemPosition();

        Map<String, BiInfo> eventInfoMap = new HashMap<>();
        for (int i = firstItem; i <= lastItem; i++) {
            // The cast holds because every holder made by onCreateViewHolder is a BaseViewHolder.
            BaseViewHolder viewHolder = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
            if (viewHolder == null) continue;
            if (viewHolder.viewRenderObject == null) continue;
            BookStoreRenderObject renderObject = (BookStoreRenderObject) viewHolder.viewRenderObject;

            // sid, the row's id, keys most block-level events. Rank and topic types use mRankId
            // for their section event, and feed types use mapKey for their item event.
            int sid = renderObject.id;
            int viewType = viewHolder.getItemViewType();
            // First switch: adds the block-level show event and, for some types, section or
            // per-book events. Types listed in both switches add both sets. Entries with the same
            // key overwrite each other, so each key is reported once.
            switch (viewType) {
                case 0:
                    BiInfo biInfo = new BiInfo(sid, renderObject.getBlockTrace(), "33-2-1", "show", renderObject.getBlockAttr());
                    eventInfoMap.put(biInfo.key, biInfo);
                    break;
                case 2:
                    // Type 2 reports the header's more-link only when the first header object has
                    // right-side text.
                    List<Object> objectList = renderObject.map.get(renderObject.mapKey);
                    if (objectList != null && !TextUtils.isEmpty(((BookStoreHeaderOnlyText) objectList.get(0)).getRightSideText())) {
                        BiInfo biInfo2 = new BiInfo(sid, renderObject.getBlockTrace(), "33-6-2", "show", renderObject.getBlockAttr());
                        eventInfoMap.put(biInfo2.key, biInfo2);
                    }
                    break;
                case 31:
                    BiInfo rankBannerSimple = new BiInfo(sid, renderObject.getBlockTrace(), "33-2-1", "show", renderObject.getBlockAttr());
                    eventInfoMap.put(rankBannerSimple.key, rankBannerSimple);
                    break;
                case 39:
                    BiInfo rankCycleTemp = new BiInfo(sid, renderObject.getBlockTrace(), "33-2-1", "show", renderObject.getBlockAttr());
                    eventInfoMap.put(rankCycleTemp.key, rankCycleTemp);
                    break;
                case 32:
                    // The tab-style rank banners, types 32 and 34, also have the holder run its
                    // own exposure pass for its inner items.
                    BiInfo rankBannerTabs = new BiInfo(sid, renderObject.getBlockTrace(), "33-16-1", "show", renderObject.getBlockAttr());
                    eventInfoMap.put(rankBannerTabs.key, rankBannerTabs);
                    viewHolder.findVisibleItem();
                    break;
                case 34:
                    BiInfo rankBannerTabsLong = new BiInfo(sid, renderObject.getBlockTrace(), "33-16-3", "show", renderObject.getBlockAttr());
                    eventInfoMap.put(rankBannerTabsLong.key, rankBannerTabsLong);
                    viewHolder.findVisibleItem();
                    break;
                case 1:
                    BiInfo biInfo3 = new BiInfo(sid, renderObject.getBlockTrace(), "33-2-1", "show", renderObject.getBlockAttr());
                    eventInfoMap.put(biInfo3.key, biInfo3);
                    // idList maps each shown book id to whether the book came from recommendation.
                    // That flag later adds book_store_recom=1 to the report.
                    for (Integer bookId : viewHolder.idList.keySet()) {
                        BiInfo bookInfo = new BiInfo(bookId, renderObject.getSectionTrace(), "33-4-1", "show", renderObject.getBookAttr());
                        bookInfo.isFromRecommend = Boolean.TRUE.equals(viewHolder.idList.get(bookId));
                        eventInfoMap.put(bookInfo.key, bookInfo);
                    }
                    break;
                case 4:
                case 5:
                case 6:
                    BiInfo biInfo5 = new BiInfo(sid, renderObject.getBlockTrace(), "33-2-1", "show", renderObject.getBlockAttr());
                    eventInfoMap.put(biInfo5.key, biInfo5);
                    // Category-header books are reported as rank views or list views depending on
                    // realRank.
                    String eventId = renderObject.realRank() ? "33-7-1" : "33-6-1";
                    for (Integer bookId : viewHolder.idList.keySet()) {
                        BiInfo bookInfo = new BiInfo(bookId, renderObject.getSectionTrace(), eventId, "show", renderObject.getBookAttr());
                        bookInfo.isFromRecommend = Boolean.TRUE.equals(viewHolder.idList.get(bookId));
                        eventInfoMap.put(bookInfo.key, bookInfo);
                    }
                    break;
                case 28:
                case 29:
                case 30:
                    BiInfo biInfo8 = new BiInfo(sid, renderObject.getBlockTrace(), "33-2-1", "show", renderObject.getBlockAttr());
                    eventInfoMap.put(biInfo8.key, biInfo8);
                    break;
                case 13:
                case 14:
                case 15:
                    BiInfo biInfo11 = new BiInfo(sid, renderObject.getBlockTrace(), "33-2-1", "show", renderObject.getBlockAttr());
                    eventInfoMap.put(biInfo11.key, biInfo11);
                    // Topic rows (types 13 to 15) also report their section by mRankId, which a
                    // category-header tab click can change.
                    BiInfo biInfo12 = new BiInfo(renderObject.mRankId, renderObject.getSectionTrace(), "33-5-1", "show", renderObject.getSectionAttr());
                    eventInfoMap.put(biInfo12.key, biInfo12);
                    break;
                case 16:
                    BiInfo biInfo7 = new BiInfo(sid, renderObject.getBlockTrace(), "33-2-1", "show", renderObject.getBlockAttr());
                    eventInfoMap.put(biInfo7.key, biInfo7);
                    BiInfo rankInfo = new BiInfo(renderObject.mRankId, renderObject.getSectionTrace(), "33-6-1", "show", renderObject.getSectionAttr());
                    eventInfoMap.put(rankInfo.key, rankInfo);
                    break;
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                case 33:
                case 35:
                    BiInfo biInfo9 = new BiInfo(sid, renderObject.getBlockTrace(), "33-2-1", "show", renderObject.getBlockAttr());
                    eventInfoMap.put(biInfo9.key, biInfo9);
                    BiInfo biInfo10 = new BiInfo(sid, renderObject.getSectionTrace(), "33-9-1", "show", renderObject.getSectionAttr());
                    eventInfoMap.put(biInfo10.key, biInfo10);
                    break;
                default:
                    break;
            }

            // Second switch: adds per-book events for rank and topic rows, and the item event for
            // feed rows.
            switch (viewType) {
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 16:
                    BiInfo biInfo13 = new BiInfo(sid, renderObject.getBlockTrace(), "33-2-1", "show", renderObject.getBlockAttr());
                    eventInfoMap.put(biInfo13.key, biInfo13);
                    for (Integer bookId : viewHolder.idList.keySet()) {
                        BiInfo bookInfo = new BiInfo(bookId, renderObject.getBookTrace(), "33-8-1", "show", renderObject.getBookAttr());
                        eventInfoMap.put(bookInfo.key, bookInfo);
                        // The flag is set after the put, but the map holds this same object, so
                        // the flag still reaches the report.
                        bookInfo.isFromRecommend = Boolean.TRUE.equals(viewHolder.idList.get(bookId));
                    }
                    break;
                case 13:
                case 14:
                    for (Integer bookId : viewHolder.idList.keySet()) {
                        BiInfo topicBook = new BiInfo(bookId, renderObject.getBookTrace(), "33-5-2", "show", renderObject.getBookAttr());
                        topicBook.isFromRecommend = Boolean.TRUE.equals(viewHolder.idList.get(bookId));
                        eventInfoMap.put(topicBook.key, topicBook);
                    }
                    break;
                case 18:
                case 19:
                case 20:
                case 21:
                case 33:
                case 35:
                    // Feed rows report their item under mapKey rather than sid.
                    BiInfo biInfo16 = new BiInfo(renderObject.mapKey, renderObject.getBookTrace(), "33-9-2", "show", renderObject.getBookAttr());
                    eventInfoMap.put(biInfo16.key, biInfo16);
                    break;
                default:
                    break;
            }
        }

        // Reporting pass. The trace is pageTrace alone, or pageTrace, an underscore and the
        // entry's trace when it has one; for example "p" with "s1" gives "p_s1".
        for (Map.Entry<String, BiInfo> entry : eventInfoMap.entrySet()) {
            if (!visibleBiInfos.containsKey(entry.getKey())) {
                BiInfo value = entry.getValue();
                Map<String, Object> query = BiStoreEngine.getInstance().buildTrackingMap(value.sid,
                        pageTrace + (TextUtils.isEmpty(value.trace) ? "" : "_" + value.trace), value.alg);
                if (value.isFromRecommend) {
                    query.put("book_store_recom", "1");
                }
                BiStoreEngine.getInstance().addBiData(value.eventId, value.action, query);
            }
        }
        // The baseline is replaced rather than merged, so rows gone from view drop out and count
        // as new when they return.
        visibleBiInfos.clear();
        visibleBiInfos.putAll(eventInfoMap);
    }

    /**
     * Clears the baseline so every visible row is reported again. Any exception from the pass is
     * caught and printed, so it does not reach the caller.
     */
    public void refreshVisibleItems() {
        try {
            visibleBiInfos.clear();
            findVisibleItem();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onPageVisibilityChanged(boolean isVisible) {
        // 页面可见状态更改时调用
        if (isVisible) {
            isPaused = false;
            updateBannerState();
            if (feedPageType == 1 && adManager != null) {
                adManager.resumeAd();
            }
        } else {
            isPaused = true;
            updateBannerState();
            if (feedPageType == 1 && adManager != null) {
                adManager.pauseAd();
            }
        }
    }

    @Override
    public int getPageLevel() {
        if (adManager == null) return 0;
        return adManager.pageLevel();
    }

    /**
     * Reads renderObjects directly and maps each row's type to a holder class. All click handling
     * for every kind of row goes through one listener created per bind.
     */
    public class BookStoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return renderObjects.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Returns -1 for a position past the end of the list.
            return position < renderObjects.size() ? renderObjects.get(position).type : -1;
        }

        /**
         * Given to the banner holder as its visibility check. It returns false while the fragment
         * is hidden or has no ad controller.
         */
        private boolean isPageVisible() {
            if (isHidden()) return false;
            if (adManager == null) return false;
            return adManager.isShow();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            BaseViewHolder viewHolder = null;
            FragmentActivity activity = getActivity();
            LayoutInflater inflater = LayoutInflater.from(activity);

            YYLog.logD("viewHolderType", "viewHolderType=" + viewType);
            // Every type that can appear in renderObjects needs a case here, because viewHolder is
            // dereferenced after the switch. Types 26 and 27 share a holder class but use
            // different layouts. Types 32 and 34 share a layout but use different classes.
            switch (viewType) {
                case 0:
                    BannerViewHolder bannerViewHolder = new BannerViewHolder(inflater.inflate(R.layout.fragment_book_store_item_type_banner, parent, false), activity);
                    viewHolder = bannerViewHolder;
                    // Kept so the lifecycle callbacks can start and stop the banner. A later
                    // type-0 holder replaces it.
                    bannerHolder = bannerViewHolder;
                    bannerHolder.setFragmentStateListener(this::isPageVisible);
                    break;
                case 1:
                    viewHolder = new MenuViewHolder(inflater.inflate(R.layout.fragment_book_store_item_type_menu, parent, false), activity);
                    break;
                case 2:
                    viewHolder = new HeaderWithSubTitleViewHolder(inflater.inflate(R.layout.fragment_book_store_item_type_header_0, parent, false), activity);
                    break;
                case 3:
                    viewHolder = new HeaderOnlyTitleViewHolder(inflater.inflate(R.layout.fragment_book_store_item_type_header_1, parent, false), activity);
                    break;
                case 4:
                    viewHolder = new HeaderFourCategoryViewHolder(inflater.inflate(R.layout.fragment_book_store_item_type_header_4, parent, false), activity);
                    break;
                case 5:
                    viewHolder = new HeaderThreeCategoryViewHolder(inflater.inflate(R.layout.fragment_book_store_item_type_header_3, parent, false), activity);
                    break;
                case 6:
                    viewHolder = new HeaderTwoCategoryViewHolder(inflater.inflate(R.layout.fragment_book_store_item_type_header_2, parent, false), activity);
                    break;
                case 7:
                    viewHolder = new RankLineTwoViewHolder(inflater.inflate(R.layout.fragment_book_store_item_type_rank_two, parent, false), activity);
                    break;
                case 8:
                    viewHolder = new RankLineThreeViewHolder(inflater.inflate(R.layout.fragment_book_store_item_type_rank_three, parent, false), activity);
                    break;
                case 9:
                    viewHolder = new RankLineFourViewHolder(inflater.inflate(R.layout.fragment_book_store_item_type_rank_four, parent, false), activity);
                    break;
                case 10:
                    viewHolder = new RankSingleLineSmallNoColorViewHolder(inflater.inflate(R.layout.fragment_book_store_item_type_rank_single_0, parent, false), activity);
                    break;
                case 11:
                    viewHolder = new RankSingleLineBigHaveColorViewHolder(inflater.inflate(R.layout.fragment_book_store_item_type_rank_single_1, parent, false), activity);
                    break;
                case 12:
                    viewHolder = new RankSingleLineBigNoColorViewHolder(inflater.inflate(R.layout.fragment_book_store_item_type_rank_single_2, parent, false), activity);
                    break;
                case 13:
                    viewHolder = new SpecialSinglePicViewHolder(inflater.inflate(R.layout.fragment_book_store_item_type_special_single, parent, false), activity);
                    break;
                case 14:
                    viewHolder = new SpecialTwoPicViewHolder(inflater.inflate(R.layout.fragment_book_store_item_type_special_two, parent, false), activity);
                    break;
                case 15:
                    viewHolder = new SpecialLiteralViewHolder(inflater.inflate(R.layout.fragment_book_store_item_type_special_literal, parent, false), activity, pageTrace);
                    break;
                case 26:
                    viewHolder = new BlockFillViewHolder(inflater.inflate(R.layout.fragment_book_store_item_type_block_fill, parent, false), activity);
                    break;
                case 25:
                    viewHolder = new TopFillViewHolder(inflater.inflate(R.layout.fragment_book_store_item_type_top_fill, parent, false), activity);
                    break;
                case 27:
                    viewHolder = new BlockFillViewHolder(inflater.inflate(R.layout.fragment_book_store_item_type_block_fill_12, parent, false), activity);
                    break;
                case 22:
                    viewHolder = new BookStoreFeedTitle(inflater.inflate(R.layout.fragment_book_store_item_type_feed_title, parent, false), activity);
                    break;
                case 16:
                    viewHolder = new RankWithBackgroundViewHolder(inflater.inflate(R.layout.fragment_book_store_item_type_rank_with_background, parent, false), activity);
                    break;
                case 23:
                    viewHolder = new HeaderSubTitleViewHolder(inflater.inflate(R.layout.fragment_book_store_item_type_header_5, parent, false), activity);
                    break;
                case 101:
                    viewHolder = new LoadErrorViewHolder(inflater.inflate(R.layout.fragment_book_store_item_load_error, parent, false), activity);
                    break;
                case 100:
                    viewHolder = new BottomImgTipViewHolder(inflater.inflate(R.layout.fragment_book_store_item_img_tips, parent, false), activity);
                    break;
                case 39:
                    viewHolder = new RankCycle3NViewHolderTemp(inflater.inflate(R.layout.fragment_book_store_item_type_rank_cycle_temp, parent, false), activity);
                    break;
                case 63:
                    viewHolder = new SingleBaseTwoViewHolder(inflater.inflate(R.layout.fragment_book_store_item_type_single_base_two, parent, false), activity);
                    break;
                case 28:
                    viewHolder = new RankBanner(inflater.inflate(R.layout.fragment_book_store_item_type_rank_banner, parent, false), activity);
                    break;
                case 29:
                    viewHolder = new RankBanner3D(inflater.inflate(R.layout.fragment_book_store_item_type_rank_banner_3d, parent, false), activity);
                    break;
                case 30:
                    viewHolder = new ClassifyTagViewHolder(inflater.inflate(R.layout.fragment_book_store_item_type_classify_tag, parent, false), activity);
                    viewHolder.pageLevel = getPageLevel();
                    break;
                case 31:
                    viewHolder = new RankBannerSimple(inflater.inflate(R.layout.fragment_book_store_item_type_rank_banner_simple, parent, false), activity);
                    break;
                case 32:
                    viewHolder = new RankBannerTabs(inflater.inflate(R.layout.fragment_book_store_item_type_rank_banner_tabs, parent, false), activity);
                    break;
                case 18:
                    viewHolder = new FeedBigImgViewHolder(inflater.inflate(R.layout.fragment_book_store_feed_big_img, parent, false), activity);
                    break;
                case 19:
                    viewHolder = new FeedBigBannerViewHolder(inflater.inflate(R.layout.fragment_book_store_feed_big_banner, parent, false), activity);
                    break;
                case 20:
                    viewHolder = new FeedSmallImgViewHolder(inflater.inflate(R.layout.fragment_book_store_feed_small_img, parent, false), activity);
                    break;
                case 21:
                    viewHolder = new FeedSmallBannerViewHolder(inflater.inflate(R.layout.fragment_book_store_feed_small_banner, parent, false), activity);
                    break;
                case 33:
                    viewHolder = new FeedRecommendViewHolder(inflater.inflate(R.layout.fragment_book_store_feed_recommend, parent, false), activity);
                    break;
                case 34:
                    viewHolder = new RankBannerTabsLong(inflater.inflate(R.layout.fragment_book_store_item_type_rank_banner_tabs, parent, false), activity);
                    break;
                case 35:
                    viewHolder = new FeedTextViewHolder(inflater.inflate(R.layout.fragment_book_store_feed_text, parent, false), activity);
                    break;
            }
            viewHolder.pageLevel = getPageLevel();
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            // The listener captures holder, viewHolder and this bind's position. Click handlers
            // read the row back through viewHolder.viewRenderObject.
            BookStoreRenderObject renderObject = renderObjects.get(position);
            BaseViewHolder viewHolder = (BaseViewHolder) holder;
            viewHolder.renderView(renderObject, new BaseViewHolder.BookStoreViewHolderListener() {
                @Override
                public void onClickListener(Object object, String eventId, Object... other) {
                    FragmentActivity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    // pageTrace joined with the eventId that the holder supplies. Most kinds of
                    // row use it as the jump trace.
                    String sectionTrace = pageTrace + "_" + eventId;
                    HashMap<String, String> query = new HashMap<>();
                    query.put("plv", String.valueOf(getPageLevel()));
                    BookStoreRenderObject renderObject = (BookStoreRenderObject) viewHolder.viewRenderObject;


                    // Category-header tab switch. The header's child rows follow it directly, so
                    // rows position+1 through position+childCount get the selected id as mapKey
                    // and mRankId and are rebound. Example: a header at 5 with 3 children rebinds
                    // rows 6, 7 and 8. The exposure pass is delayed 160 ms so it sees the rebound
                    // rows.
                    if (holder instanceof HeaderFourCategoryViewHolder ||
                            holder instanceof HeaderThreeCategoryViewHolder ||
                            holder instanceof HeaderTwoCategoryViewHolder) {
                        int subSize = ((BookStoreHeaderSmallRank) object).getChildCount();
                        BookStoreHeaderSmallRank header = (BookStoreHeaderSmallRank) object;

                        for (int i = 0; i < subSize; i++) {
                            renderObjects.get(position + 1 + i).mapKey = header.getId();
                            renderObjects.get(position + 1 + i).mRankId = header.getId();
                        }
                        adapter.notifyItemRangeChanged(position + 1, subSize);
                        String trace = renderObject.realRank() ? "33-7-1" : "33-6-1";
                        BiStoreEngine.getInstance().addBiData(trace, "click", BiStoreEngine.getInstance().buildQueryMap(renderObject.mRankId, sectionTrace, query));

                        Handler handler = new Handler();
                        handler.postDelayed(() -> findVisibleItem(), 160);
                    } else if (holder instanceof BannerViewHolder) {
                        FeedItem item = (FeedItem) object;
                        AppInfoUtil.dispatchUrl(activity, item.jumpUrl, item.displayName, sectionTrace, getPageLevel(), "");
                    } else if (holder instanceof MenuViewHolder) {
                        FeedItem item = (FeedItem) object;
                        AppInfoUtil.dispatchUrl(activity, item.jumpUrl, item.displayName, sectionTrace, getPageLevel(), "");
                    } else if (holder instanceof HeaderOnlyTitleViewHolder || holder instanceof HeaderWithSubTitleViewHolder) {
                        // Header title click: the more-link is reported under 33-6-2, and the jump
                        // carries the trace built from the section trace.
                        BookStoreHeaderOnlyText headerOnlyText = (BookStoreHeaderOnlyText) object;
                        int id = headerOnlyText.getId();
                        String currentTrace = BiStoreEngine.getInstance().buildEventUrl(pageTrace + "_" + renderObject.getSectionTrace(), "33-6-2", id + "", query);
                        BiStoreEngine.getInstance().addBiData("33-6-2", "click", BiStoreEngine.getInstance().buildQueryMap(id, currentTrace, query));
                        if (TextUtils.isEmpty(headerOnlyText.getRightSideJumpUrl())) {
                            // Without a right-side URL, types 28 and 29 open the section's banner
                            // list by id, and other types open ListLevelPageActivity with the
                            // more-id. With a URL, that URL is dispatched.
                            if (headerOnlyText.getType() == 28 || headerOnlyText.getType() == 29) {
                                AppInfoUtil.dispatchUrl(activity, "evveza://bookStore/v4/section/bannerList/" + id, headerOnlyText.getDisplayName(), currentTrace, getPageLevel(), String.valueOf(headerOnlyText.dateNum));
                            } else {
                                ListLevelPageActivity.start(activity, headerOnlyText.getHdMoreId(), headerOnlyText.getDisplayName(), currentTrace, renderObject.subIds);
                            }
                        } else {
                            AppInfoUtil.dispatchUrl(activity, headerOnlyText.getRightSideJumpUrl(), headerOnlyText.getDisplayName(), currentTrace, getPageLevel(), String.valueOf(headerOnlyText.dateNum));
                        }
                    } else if (holder instanceof RankLineFourViewHolder ||
                            holder instanceof RankLineThreeViewHolder ||
                            holder instanceof RankLineTwoViewHolder ||
                            holder instanceof RankCycle3NViewHolderTemp ||
                            holder instanceof RankCycle3NViewHolder ||
                            holder instanceof RankSingleLineBigHaveColorViewHolder ||
                            holder instanceof RankSingleLineBigNoColorViewHolder ||
                            holder instanceof RankSingleLineSmallNoColorViewHolder ||
                            holder instanceof SingleBaseTwoViewHolder
                    ) {
                        BookItem bookItem = (BookItem) object;
                        // The first extra, when present, is passed to buildTrackingMap as the
                        // algorithm value. A source of 3 marks a recommended book.
                        String currentTrace = other.length > 0 ? (String) other[0] : "";
                        Map<String, Object> map = BiStoreEngine.getInstance().buildTrackingMap(bookItem.bookId, pageTrace + "_" + renderObject.getBookTrace(), currentTrace);
                        if (3 == bookItem.source) {
                            map.put("book_store_recom", "1");
                        }
                        BiStoreEngine.getInstance().addBiData("33-8-1", "click", map);
                        AppInfoUtil.dispatchUrl(activity, bookItem.jumpUrl, "", sectionTrace, getPageLevel(), "");
                    } else if (holder instanceof SpecialTwoPicViewHolder || holder instanceof SpecialSinglePicViewHolder || holder instanceof SpecialLiteralViewHolder) {
                        TopicPage.Topic topic = (TopicPage.Topic) object;
                        int id = topic.itemId;
                        String currentTrace = BiStoreEngine.getInstance().buildEventUrl(pageTrace + "_" + renderObject.getSectionTrace(), "33-5-2", id + "", query);
                        BiStoreEngine.getInstance().addBiData("33-5-2", "click", BiStoreEngine.getInstance().buildQueryMap(id, pageTrace + "_" + renderObject.getBookTrace(), query));
                        AppInfoUtil.dispatchUrl(activity, topic.jumpUrl, topic.displayName, currentTrace, getPageLevel(), "");
                    } else if (holder instanceof LoadErrorViewHolder) {
                        // Retry row: removes the error rows and calls autoLoadMore, which reaches
                        // onLoadMore and so loadMoreData.
                        removeLoadErrorItems();
                        refreshLayout.autoLoadMore();
                    } else if (holder instanceof RankWithBackgroundViewHolder) {
                        String currentTrace;
                        // The holder passes either a whole BookList, which opens its list page, or
                        // a single BookItem, which opens that book.
                        if (object instanceof BookList) {
                            BookList bookList = (BookList) object;
                            int id = bookList.listId;
                            currentTrace = BiStoreEngine.getInstance().buildEventUrl(pageTrace + "_" + renderObject.getSectionTrace(), "33-6-2", id + "", query);
                            BiStoreEngine.getInstance().addBiData("33-6-2", "click", BiStoreEngine.getInstance().buildQueryMap(id, currentTrace, query));
                            ListLevelPageActivity.start(activity, bookList.listId, bookList.displayName, currentTrace, renderObject.subIds);
                        } else {
                            BookItem bookItem = (BookItem) object;
                            int id = bookItem.bookId;
                            Map<String, Object> map = BiStoreEngine.getInstance().buildQueryMap(id, pageTrace + "_" + renderObject.getBookTrace(), query);
                            if (3 == bookItem.source) {
                                map.put("book_store_recom", "1");
                            }
                            BiStoreEngine.getInstance().addBiData("33-8-1", "click", map);
                            AppInfoUtil.dispatchUrl(activity, bookItem.jumpUrl, "", sectionTrace, getPageLevel(), "");
                        }
                    } else if ((holder instanceof FeedBigImgViewHolder) || (holder instanceof FeedBigBannerViewHolder)
                            || (holder instanceof FeedSmallImgViewHolder) || (holder instanceof FeedSmallBannerViewHolder)
                            || (holder instanceof FeedRecommendViewHolder) || (holder instanceof FeedTextViewHolder)) {
                        // Feed clicks need two extras, content first and then tag. These go with
                        // the channel id to onFeedViewClick before the report and the jump.
                        FeedPage.FeedBook feedBook = (FeedPage.FeedBook) object;
                        String content = (String) other[0];
                        String tag = (String) other[1];
                        BookStoreApi.instance().onFeedViewClick(activity, feedBook.itemId + "", tag, channelId + "", content, null, null);
                        BiStoreEngine.getInstance().addBiData("33-9-2", "click", BiStoreEngine.getInstance().buildQueryMap(feedBook.itemId, pageTrace + "_" + renderObject.getBookTrace(), query));
                        AppInfoUtil.dispatchUrl(activity, feedBook.jumpUrl, feedBook.bookName, sectionTrace, getPageLevel(), feedBook.coverUrl);
                    }
                }

                @Override
                public void onLongClick(Object object, String eventId, Object... other) {

                }

                @Override
                public void renderBannerCallback(String metricsUrl) {

                }

                @Override
                public void onReadBtnClickListener(Object object, String eventId, Object... other) {
                    // Only the coloured big single-line rank row handles the read button. It opens
                    // book detail with eventId as the trace.
                    if (holder instanceof RankSingleLineBigHaveColorViewHolder) {
                        if (getActivity() == null) {
                            return;
                        }
                        BookItem bookItem = (BookItem) object;
                        AppInfoUtil.openBookDetail(getActivity(), false, bookItem.bookId, 0, eventId);
                    }
                }

                @Override
                public void onMoreClickListener(Object object, String eventId, Object... other) {
                    FragmentActivity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    String sectionTrace = pageTrace;
                    HashMap<String, String> query = new HashMap<>();
                    query.put("plv", String.valueOf(getPageLevel()));
                    BookStoreRenderObject renderObject = (BookStoreRenderObject) viewHolder.viewRenderObject;
                    BookStoreHeaderOnlyText headerOnlyText = (BookStoreHeaderOnlyText) object;
                    int id = headerOnlyText.getId();
                    String currentTrace = BiStoreEngine.getInstance().buildEventUrl(pageTrace + "_" + renderObject.getSectionTrace(), "33-6-2", id + "", query);
                    BiStoreEngine.getInstance().addBiData("33-6-2", "click", BiStoreEngine.getInstance().buildQueryMap(id, currentTrace, query));
                    if (TextUtils.isEmpty(headerOnlyText.getRightSideJumpUrl())) {
                        if (headerOnlyText.getType() == 28 || headerOnlyText.getType() == 29) {
                            AppInfoUtil.dispatchUrl(activity, "evveza://bookStore/v4/section/bannerList/" + id, headerOnlyText.getDisplayName(), currentTrace, getPageLevel(), String.valueOf(headerOnlyText.dateNum));
                        } else {
                            ListLevelPageActivity.start(activity, headerOnlyText.getHdMoreId(), headerOnlyText.getDisplayName(), currentTrace, renderObject.subIds);
                        }
                    } else {
                        AppInfoUtil.dispatchUrl(activity, headerOnlyText.getRightSideJumpUrl(), headerOnlyText.getDisplayName(), currentTrace, getPageLevel(), String.valueOf(headerOnlyText.dateNum));
                    }
                }
            });
        }

        @Override
        public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
            super.onViewRecycled(holder);
            ((BaseViewHolder) holder).viewRecycled();
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
            super.onViewDetachedFromWindow(holder);

        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    @SuppressLint("InflateParams")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        viewMode = AppConfigHolder.instance.getRunningMode();

        Bundle bundle = getArguments();
        if (bundle != null) {
            pageTrace = bundle.getString(KEY_PAGE_TRACE, "");
            channelId = bundle.getInt(KEY_PAGE_CHANNEL_ID);
            feedPageType = bundle.getInt(KEY_FEED_PAGE);
            blockPrefer = bundle.getString(KEY_BLOCK_PREFER, "0");
            // Joins the argument trace with the page-show event id and the channel id. The join
            // starts from the argument each time, so repeated calls do not stack prefixes.
            pageTrace = BiStoreEngine.getInstance().joinIdentifier(pageTrace, "33-1-1", channelId + "");
        }
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        // The new object is not stored here; the presenter field is set only through setPresenter.
        new BookStorePagePresenter(this);
        rootView = inflater.inflate(R.layout.fragment_book_store_item, null);
        topContainer = rootView.findViewById(R.id.book_store_page_top);
        refreshLayout = rootView.findViewById(R.id.book_store_refreshLayout);

        refreshHeader = new AppRefreshHeaderView(getActivity(), 0);
        refreshLayout.setRefreshHeader(refreshHeader);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMoreData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Recorded before refreshData so finishRefreshWithMinDelay measures from the
                // moment of the pull.
                lastRefreshTime = SystemClock.currentThreadTimeMillis();
                refreshData();
            }
        });

        noContentLayout = rootView.findViewById(R.id.view_no_content_layout);
        noNetLayout = rootView.findViewById(R.id.view_no_net_layout);
        // Tapping an empty view retries. When a dialog host is set, the dialog restarts the 500 ms
        // minimum timing, and then a full refresh runs.
        noContentLayout.setOnClickListener(view -> {
            noContentLayout.setVisibility(View.GONE);
            if (proDialogHost != null) {
                loadStartTime = SystemClock.currentThreadTimeMillis();
                proDialogHost.showProDialog();
            }
            refreshData();
        });
        noNetLayout.setOnClickListener(view -> {
            noNetLayout.setVisibility(View.GONE);
            if (proDialogHost != null) {
                loadStartTime = SystemClock.currentThreadTimeMillis();
                proDialogHost.showProDialog();
            }
            refreshData();
        });
        recyclerView = rootView.findViewById(R.id.book_store_item_recyclerview);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new BookStoreDecoration(getContext()));
        // Change animations are turned off so the full-set notifications used here do not flash
        // every row.
        if (recyclerView.getItemAnimator() != null) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Exposure runs when scrolling settles, not while it is moving. The ad controller
                // hears every state change as either moving or idle.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    findVisibleItem();
                }

                // 通知广告控制器滚动状态
                if (adManager != null) {
                    adManager.onRecyclerViewScrollStateChanged(newState != RecyclerView.SCROLL_STATE_IDLE);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!hasScrolled) {
                    hasScrolled = true;
                    // 首次滚动时上报曝光
                    findVisibleItem();
                }
            }
        });
        adapter = new BookStoreAdapter();
        recyclerView.setAdapter(adapter);
        // The mode-switch button is shown only in running mode 2, and tapping it switches to mode
        // 1.
        if (AppConfigHolder.instance.getRunningMode() == 2) {
            rootView.findViewById(R.id.tv_change_mode_btn).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.tv_change_mode_btn).setOnClickListener(this::onChangeModeClick);
        } else {
            rootView.findViewById(R.id.tv_change_mode_btn).setVisibility(View.GONE);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels presenter work. Callbacks that still arrive return early once getActivity() is
        // null.
        presenter.cancel();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The banner stops when the fragment is hidden, and resumes on showing only if it is not
        // paused.
        updateBannerState();
    }

    @Override
    protected void onLazyLoad() {
        if (channelId != -1) {
            Map<String, String> map = new HashMap<>();
            map.put("plv", String.valueOf(getPageLevel()));
            BiStoreEngine.getInstance().addBiData("33-1-1", "show", BiStoreEngine.getInstance().buildQueryMap(channelId, "33", map));
        }

        if (!renderObjects.isEmpty()) return;
        if (adManager != null) {
            List<SubSection> pageData = adManager.pageData(channelId);
            if (pageData != null && !new ArrayList<>(pageData).isEmpty()) {
                ((BookStorePagePresenter) presenter).renderPageItems(pageData, pageTrace, true);
                return;
            }
        }
        refreshData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paused state stops the banner, and on feed pages it also pauses the ad controller;
        // onResume reverses both.
        isPaused = true;
        updateBannerState();
        if (feedPageType == 1 && adManager != null) {
            adManager.pauseAd();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
        updateBannerState();
        if (feedPageType == 1 && adManager != null) {
            adManager.resumeAd();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Only the channel id is written here for recreation.
        outState.putInt(KEY_PAGE_CHANNEL_ID, channelId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // A missing key gives 0, not the field's -1 default.
            int id = savedInstanceState.getInt(KEY_PAGE_CHANNEL_ID, 0);
            channelId = id;
        }
    }

    /**
     * Scrolls to the top and starts the pull-to-refresh animation, whose onRefresh records the
     * time and calls refreshData. Nothing happens while a request is outstanding or before the
     * view exists.
     */
    public void refreshPageItemFragment() {
        if (!isRequesting && recyclerView != null) {
            recyclerView.scrollToPosition(0);
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Same state change as onPageVisibilityChanged: banner state follows, and on feed pages
        // the ad controller is paused or resumed.
        super.setUserVisibleHint(isVisibleToUser);
        // 页面可见状态更改时调用
        if (isVisibleToUser) {
            isPaused = false;
            updateBannerState();
            if (feedPageType == 1 && adManager != null) {
                adManager.resumeAd();
            }
        } else {
            isPaused = true;
            updateBannerState();
            if (feedPageType == 1 && adManager != null) {
                adManager.pauseAd();
            }
        }
    }

    @Override
    public void onRequestFailed(int pageId, String resultId, boolean showToast) {
        isRequesting = false;
        if (getActivity() == null) {
            return;
        }
        handleLoadError(showToast);
        YYHandler.getInstance().runOnUi(this::finishLoadingWithError);
    }

    @Override
    public void onDataLoaded(List<BookStoreRenderObject> objects, boolean hasMore, boolean isRefresh) {
        isRequesting = false;
        if (getActivity() == null) {
            return;
        }
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(hasMore);
        }
        renderObjects.addAll(objects);
        removeLoadErrorItems();
        YYHandler.getInstance().runOnUi(this::finishLoadingWithData);
    }

    @Override
    public void onPageDataLoaded(List<BookStoreRenderObject> objects, boolean removeTop, boolean hasMore, boolean isRefresh, boolean cache) {
        isRequesting = false;
        if (getActivity() == null) {
            return;
        }
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(hasMore);
        }
        if (isRefresh) {
            visibleBiInfos.clear();
            renderObjects.clear();
        }
        renderObjects.addAll(objects);
        updateItemLastFlags();
        removeLoadErrorItems();
        YYHandler.getInstance().runOnUi(() -> showTopAfterLoad(removeTop));
    }

    @Override
    public void setPresenter(BookStoreContract.PageActionCallback presenter) {
        this.presenter = presenter;
    }

    public void setProgressHost(ProgressView proDialog) {
        this.proDialogHost = proDialog;
    }

    /**
     * Acts only when there are no rows and a dialog host is set. It hides both empty views and
     * starts the 500 ms minimum loading timing before showing the dialog.
     */
    public void showLoadingIfEmpty() {
        if (renderObjects.size() > 0) {
            return;
        }
        if (proDialogHost != null) {
            if (noNetLayout != null) {
                noNetLayout.setVisibility(View.GONE);
            }
            if (noContentLayout != null) {
                noContentLayout.setVisibility(View.GONE);
            }
            loadStartTime = SystemClock.currentThreadTimeMillis();
            proDialogHost.showProDialog();
        }
    }

    public void setSourceLevel(int sourceLevel) {
        this.sourceLevel = sourceLevel;
    }

    /**
     * Supplies page level, visibility, ad pause and resume, and cached page data. Until it is set,
     * getPageLevel returns 0 and the banner's visibility check returns false.
     */
    public void setAdManager(PageAdController adManager) {
        this.adManager = adManager;
    }

    /**
     * 更新 pageTrace 并同步到已有条目的 preTrace
     *
     * @param preTrace 上一页的 trace
     */
    public void updatePreTrace(String preTrace) {
        // Does nothing until onCreateView has set a non-empty pageTrace. Example: preTrace "a"
        // makes pageTrace "a_33", and that value is copied to every existing row.
        if (TextUtils.isEmpty(pageTrace)) return;
        pageTrace = preTrace + "_33";
        for (BookStoreRenderObject item : renderObjects) {
            item.preTrace = pageTrace;
        }
    }

}
