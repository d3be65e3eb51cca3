/*
 * Shows a channel's feed in a RecyclerView with pull-to-refresh and load-more, plus a top area
 * that hides itself once a countdown runs out. Refresh and load-more both call the presenter's
 * requestFeed. Its callbacks, onFeedLoaded and onLoadFinished, hop to the UI thread, end the
 * refresh layout's loading and clear the busy flags. buildFeedItems turns each FeedData page into
 * render objects, and applyFeedItems puts them into renderList, the list FeedAdapter draws. Paging
 * state lives in fields (pageIndex, nextOffset, positionCounter, lastFeedType), and refresh resets
 * the first three. Exposure events go out when scrolling stops, filtered against the previous
 * visible snapshot, and a click on a feed item reports a click event and opens the item's link.
 */
package com.evveza.adreader.ui.feedpage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import model.FeedData;
import model.RankBook;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.BiInfo;
import com.evveza.adreader.bean.bookstore.BookStoreHeaderOnlyText;
import com.evveza.adreader.service.api.BookStoreApi;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.view.AppRefreshHeaderView;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.adreader.viewHolder.bookStore.BlockFillViewHolder;
import com.evveza.adreader.viewHolder.bookStore.BookStoreFeedTitle;
import com.evveza.adreader.viewHolder.bookStore.BookStoreRenderObject;
import com.evveza.adreader.viewHolder.bookStore.BottomImgTipViewHolder;
import com.evveza.adreader.viewHolder.bookStore.FeedBigBannerViewHolder;
import com.evveza.adreader.viewHolder.bookStore.FeedBigImgViewHolder;
import com.evveza.adreader.viewHolder.bookStore.FeedRecommendViewHolder;
import com.evveza.adreader.viewHolder.bookStore.FeedSmallBannerViewHolder;
import com.evveza.adreader.viewHolder.bookStore.FeedSmallImgViewHolder;
import com.evveza.adreader.viewHolder.bookStore.FeedTextViewHolder;
import com.evveza.adreader.viewHolder.bookStore.RankSingleLineBigHaveColorViewHolder;
import com.evveza.adreader.viewHolder.bookStore.TopFillViewHolder;
import com.evveza.adreader.viewHolder.bookVault.LoadErrorViewHolder;
import com.evveza.common.YYHandler;
import com.evveza.library.refresh.layout.YYRefreshLayout;
import com.evveza.library.refresh.layout.api.RefreshLayout;
import com.evveza.library.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FeedPageActivity extends BaseActivity implements FeedContract.View2 {

    /**
     * Bundle keys written by launch and read back in onCreate.
     */
    private static final String KEY_CHANNEL_ID = "key_channel_id";

    private static final String KEY_CLOSE_TIME = "key_close_time";

    private static final String KEY_AWARD_TIME = "key_award_time";

    private static final String KEY_TRACE = "key_trace";

    /**
     * Presenter.
     */
    private FeedContract.Presenter presenter;

    /**
     * Prefix from the launching screen, put in front of every trace string sent with show and
     * click events. It is empty when the extra is missing.
     */
    private String trace;

    private RecyclerView recyclerView;

    private LinearLayoutManager layoutManager;

    // 顶部区域.
    private ViewGroup topGroup;

    // 不显示内容.
    private RelativeLayout noContentLayout;

    // 重点错误显示.
    private TextView errorView;

    // 显示刷新.
    private YYRefreshLayout refreshLayout;

    /**
     * Row view types. As final fields with constant initialisers they are compile-time constants,
     * which lets onCreateViewHolder use them as case labels. Recommend rows (33) and text rows
     * (35) use literal type numbers instead.
     */
    private final int typeFeedBigImg = 1;

    private final int typeFeedSmallImg = 2;

    private final int typeFeedTitle = 3;

    private final int typeTopFill = 4;

    private final int typeBlockFill = 5;

    private final int typeReserved6 = 6;

    private final int typeReserved7 = 7;

    private final int typeReserved8 = 8;

    /**
     * Type of the end row appended when a page comes back without a books list.
     * BottomImgTipViewHolder draws it.
     */
    private final int typeLoadMore = 100;

    /**
     * Retry row added after a failed load-more. Tapping it starts load-more again.
     */
    private final int typeLoadError = 101;

    /**
     * Rows the adapter draws, in order. Each entry's type picks the view holder, and its map holds
     * the item list that holder renders.
     */
    private final List<BookStoreRenderObject> renderList = new ArrayList<>();

    final List<BookStoreRenderObject> spareList = new ArrayList<>();

    private int cachedItemCount = 0, cachedPageCount = 0, cachedSectionCount = 0, cachedBookCount = 0;

    private boolean isFirstLoad = false, isVisible = false, isDirty = false;

    private FeedPageActivity.FeedAdapter adapter = null;

    private boolean isLoadingMore = false, isRefreshing = false;

    /**
     * Channel sent with every request. "23" survives only when the activity starts with no extras
     * at all, since a bundle without the key yields an empty string.
     */
    private String channelId = "23";

    // 关闭倒计时.
    private int closeCountdown = 0;

    /**
     * Read from the launch extras, default 0.
     */
    private int awardTime = 0;

    // 是否暂停.
    private boolean isPaused = false;

    // 位置数量累计值
    private int positionCounter = 0;

    /**
     * Raw feedType of the last book built. It is kept across pages and not reset by refresh. An
     * image row is marked sectionTop when this equals 4 or 5, the values of typeTopFill and
     * typeBlockFill. The starting -1 means the very first image row is not marked.
     */
    private int lastFeedType = -1;

    /**
     * Lets onScrolled report exposure only once; later reports come from scrolling becoming idle.
     */
    private boolean hasScrolled = false;

    /**
     * Paging cursor sent with the next request. Refresh sets page 1 and offset 0, and each loaded
     * page replaces them with the response's page and feedId.
     */
    private int pageIndex = 1;
    private int nextOffset = 0;
    /**
     * Sent as a string with every request.
     */
    private final int pageSize = 20;

    /**
     * 定时器.
     */
    @SuppressLint("HandlerLeak")
    private final Handler countdownHandler = new Handler() {
        // Each what==0 message is one second: it decrements closeCountdown and posts the next
        // tick, or at zero clears the queue and hides topGroup. Example: closeCountdown 3 hides
        // the area on the third tick, about three seconds later. While paused, a tick is dropped
        // without rescheduling, so the chain stops until onResume posts a new one.
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (!isPaused) {
                    --closeCountdown;
                    if (closeCountdown <= 0) {
                        // Clears any extra queued ticks so none run after the area is hidden.
                        countdownHandler.removeCallbacksAndMessages(null);
                        topGroup.setVisibility(View.GONE);
                    } else {
                        countdownHandler.sendEmptyMessageDelayed(0, 1000);
                    }
                }
            }
        }
    };

    // 上报过的 BI.
    private final Map<String, BiInfo> reportedBiInfos = new HashMap<>();

    /**
     * Appends one retry row, but only when the list already has rows and its last row is not a
     * retry row already. Repeated load-more failures therefore never stack retry rows, and an
     * empty list gets none.
     */
    private void addLoadErrorItem() {
        if (renderList.size() > 0 && renderList.get(renderList.size() - 1).type != typeLoadError) {
            BookStoreRenderObject object = new BookStoreRenderObject();
            object.type = typeLoadError;
            renderList.add(object);
        }
    }

    /**
     * Builds the typeTopFill row that buildFeedItems puts first on a refresh, with an empty item
     * list under key 0.
     */
    private void addTopFillItem(List<BookStoreRenderObject> itemList) {
        BookStoreRenderObject object = new BookStoreRenderObject();
        object.type = typeTopFill;
        object.mapKey = 0;
        object.map.put(0, new ArrayList<Object>());
        itemList.add(object);
    }

    /**
     * Turns one response page into rows in a fresh list, then posts applyFeedItems to append them
     * or replace the list. If an exception is thrown partway, the rows built so far are still
     * applied. A refresh starts with the top fill row, and a sectionName that is not "" adds a
     * title row (null counts too). Each book becomes one row. A page with no books list adds the
     * end row and turns off load-more, but only when rows are already shown.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void buildFeedItems(FeedData data, boolean isLoadMore) {
        List<BookStoreRenderObject> itemList = new ArrayList<>();
        try {
            // strid is this feed's section identifier, passed again as the first part of each book
            // trace. strtime carries the feed's update time as the block attribute.
            String strid = BiStoreEngine.getInstance().joinIdentifier("", "48-1-1","" + data.feedId);
            String strtime = BiStoreEngine.getInstance().buildTimeParam(data.updateTime);

            if (!isLoadMore) {
                addTopFillItem(itemList);
            }

            if (data.books != null ) {

                boolean hasFeedTitle = false;

                if (!"".equals(data.sectionName)) {
                    hasFeedTitle = true;
                    BookStoreHeaderOnlyText section = new BookStoreHeaderOnlyText();
                    section.setId(data.feedId);
                    section.setDisplayName(data.sectionName);
                    section.setSubTitle("");
                    section.setHdMoreId(data.feedId);

                    BookStoreRenderObject object = new BookStoreRenderObject();
                    object.type = typeFeedTitle;
                    object.id = data.feedId;
                    // The title row uses feedId as its id, map key and rank id, so its trace
                    // entries and show events are keyed by the feed.
                    object.mapKey = object.id;
                    object.mRankId = object.id;
                    object.addBlockTrace(object.mRankId,"");
                    object.addSectionTrace(object.mRankId, strid);
                    object.addRealRank(object.mRankId, false);
                    object.addBlockAttr(object.mRankId, strtime);
                    List<Object> list = Collections.singletonList(section);
                    object.map.put(object.mapKey, list);

                    itemList.add(object);
                }

                int number = data.books.size();

                for (int i = 0; i < number; ++i) {

                    FeedData.FeedBook feed = data.books.get(i);

                    BookStoreRenderObject object = new BookStoreRenderObject();

                    // feedType 1 maps to a big image row, 4 to a recommend row (33), 5 to a text
                    // row (35), and any other value to a small image row.
                    int feedType = feed.feedType;
                    if (feedType == 1) {
                        object.type = typeFeedBigImg;
                        if (lastFeedType == typeTopFill || lastFeedType == typeBlockFill) {
                            object.sectionTop = true;
                        }
                    } else if (feedType == 4) {
                        // Recommend rows get a running position from 1 that continues across
                        // load-more pages and restarts on refresh. Because && binds before ||,
                        // sectionTop is true for every book after the first, and for the first
                        // only on a load-more page with no title row. Example: i=0, no title,
                        // load-more gives true; i=0 with a title gives false.
                        int position = ++positionCounter;
                        object.type = 33;
                        object.position = position;
                        object.sectionTop = i != 0 || !hasFeedTitle && isLoadMore;
                    } else if (feedType == 5) {
                        object.type = 35;
                        object.sectionTop = i != 0 || !hasFeedTitle && isLoadMore;
                    } else {
                        object.type = typeFeedSmallImg;
                        if (lastFeedType == typeTopFill || lastFeedType == typeBlockFill) {
                            object.sectionTop = true;
                        }
                    }

                    // Stores the raw feedType, not the row type, for the next book's sectionTop
                    // check.
                    lastFeedType = feedType;

                    // Book rows share the feed id as id and module id, but map and traces are
                    // keyed by the book's itemId. The book trace joins strid with the feed id.
                    object.feedBlockId = 0;
                    object.id = data.feedId;
                    object.feedModuleId = object.id;
                    object.mapKey = feed.itemId;
                    object.mRankId = object.mapKey;

                    object.addBlockTrace(object.mRankId,"");
                    object.addSectionTrace(feed.itemId, strid);
                    object.addBookTrace(feed.itemId, BiStoreEngine.getInstance().joinIdentifier(strid, "33-1-3", "" + data.feedId));
                    object.addRealRank(feed.itemId, false);
                    object.addBlockAttr(feed.itemId, strtime);

                    object.map.put(feed.itemId, Collections.singletonList(feed));

                    itemList.add(object);
                }
            } else if (renderList.size() > 0) {
                BookStoreRenderObject object = new BookStoreRenderObject();
                object.type = typeLoadMore;
                object.mapKey = 0;
                object.map.put(0, new ArrayList<Object>());
                itemList.add(object);

                // 没有更多 不再加载
                refreshLayout.setEnableLoadMore(false);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // The list change happens on the UI thread, where the adapter can be notified.
        YYHandler.getInstance().runOnUi(() -> applyFeedItems(isLoadMore, itemList));
    }

    /**
     * Sends show events for visible rows that were not in the previous visible snapshot. For each
     * view type only the first visible row reports block (48-1-1) and section (33-1-2) events, and
     * every visible book row also reports its book event (33-1-4). Events are keyed by BiInfo.key,
     * and the snapshot is then replaced, so a row that leaves and comes back is reported again.
     * Example: A,B visible sends both; scrolling to B,C sends only C; back to A,B sends A.
     */
    private void reportVisibleExposure() {

        if (layoutManager != null) {
            int firstNum = layoutManager.findFirstVisibleItemPosition();
            int lastNum = layoutManager.findLastVisibleItemPosition();
            Map<String, BiInfo> map = new HashMap<>();
            Map<Integer, Integer> filter = new HashMap<>();
            for (int i = firstNum; i <= lastNum; ++i) {
                // Positions without an attached holder give null and are skipped.
                BaseViewHolder holder = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
                if (holder != null) {
                    BookStoreRenderObject object = (BookStoreRenderObject) holder.viewRenderObject;
                    int rankId = object.id;
                    int type = holder.getItemViewType();
                    // filter keeps the first row of each view type in this pass, so block and
                    // section events come once per type rather than once per row.
                    if (!filter.containsKey(type)) {
                        filter.put(type, rankId);
                        if (type == typeFeedTitle || type == typeFeedBigImg || type == 33 || type == 35 || type == typeFeedSmallImg) {
                            BiInfo biInfo = new BiInfo(rankId, object.getBlockTrace(), "48-1-1", "show", object.getBlockAttr());
                            map.put(biInfo.key, biInfo);

                            BiInfo sectionInfo = new BiInfo(rankId, object.getSectionTrace(), "33-1-2", "show",object.getSectionAttr());
                            map.put(sectionInfo.key, sectionInfo);
                        }
                    }
                    if (type == typeFeedBigImg || type == 33 || type == 35 || type == typeFeedSmallImg) {
                        BiInfo bookInfo = new BiInfo(object.mapKey, object.getBookTrace(), "33-1-4", "show", object.getBookAttr());
                        map.put(bookInfo.key, bookInfo);
                    }
                }
            }

            for (Map.Entry<String, BiInfo> entry: map.entrySet()) {
                if (!reportedBiInfos.containsKey(entry.getKey())) {
                    BiInfo info = entry.getValue();
                    // Each new event's trace is the launch trace followed by the row's own trace.
                    BiStoreEngine.getInstance().addBiData(info.eventId, info.action, BiStoreEngine.getInstance().buildTrackingMap(info.sid, trace + info.trace, info.alg));
                }
            }

            // Replacing rather than adding means only the rows currently on screen are remembered.
            reportedBiInfos.clear();
            reportedBiInfos.putAll(map);
        }
    }

    /**
     * Starts a first-page request unless one is already running; handleFeedLoaded or finishLoading
     * clears isRefreshing. Before the request it hides the no-content view and turns load-more
     * back on, which an end row may have turned off. It also resets the page cursor and recommend
     * positions.
     */
    private void refreshFeed() {
        if (isRefreshing) {
            return;
        }

        noContentLayout.setVisibility(View.GONE);
        errorView.setText(R.string.error_no_content);

        refreshLayout.setEnableLoadMore(true);

        isRefreshing = true;
        pageIndex = 1;
        nextOffset = 0;
        positionCounter = 0;

        presenter.requestFeed(channelId, (pageIndex + ""), (pageSize + ""), (nextOffset + ""), false);
    }

    /**
     * Asks for the next page with the cursor the last response left. isLoadingMore blocks
     * overlapping requests until the result or failure callback clears it.
     */
    private void loadMoreFeed() {
        if (isLoadingMore) {
            return;
        }
        isLoadingMore = true;

        presenter.requestFeed(channelId, (pageIndex + ""), (pageSize + ""), (nextOffset + ""), true);
    }

    /**
     * On a refresh the old rows are dropped just before the new ones are added, so the old list
     * stays on screen while loading. The no-content view shows only when the list ends up empty. A
     * refresh normally adds the top fill row, so the view stays hidden even when no books come
     * back.
     */
    private void applyFeedItems(boolean isLoadMore, List<BookStoreRenderObject> itemList) {
        // 刷新 主线程.
        if (!isLoadMore) {
            clearRenderList();
        }
        renderList.addAll(itemList);
        adapter.notifyDataSetChanged();

        if (renderList.size() > 0) {
            noContentLayout.setVisibility(View.GONE);
        }else {
            noContentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Failure path. A failed load-more ends the layout's loading, appends a retry row and frees
     * the next load-more. A failed refresh ends the layout's refresh, shows the no-content view
     * only if nothing is on screen, and frees the next refresh; old rows stay.
     */
    private void finishLoading(boolean isLoadMore) {
        if (isLoadMore) {
            refreshLayout.finishLoadMore(false);
            addLoadErrorItem();
            adapter.notifyDataSetChanged();
            isLoadingMore = false;
        } else {
            refreshLayout.finishRefresh(false);
            if (renderList.size() <= 0) {
                noContentLayout.setVisibility(View.VISIBLE);
            }
            isRefreshing = false;
        }
    }

    /**
     * Success path. For load-more it ends loading and drops retry rows; for refresh it ends
     * refreshing and hides the no-content view; either way it clears the matching busy flag. With
     * data, it moves the cursor to the response's page and feedId before building rows, so the
     * next loadMoreFeed asks for what follows. Null data still frees the flag but leaves rows and
     * cursor as they were.
     */
    private void handleFeedLoaded(boolean isLoadMore, FeedData data) {
        if (isLoadMore) {
            refreshLayout.finishLoadMore();
            removeLoadErrorItems();
            isLoadingMore = false;
        } else {
            refreshLayout.finishRefresh();
            noContentLayout.setVisibility(View.GONE);
            refreshLayout.finishRefresh();
            isRefreshing = false;
        }
        if (data != null) {
            pageIndex = data.page;
            nextOffset = data.feedId;
            buildFeedItems(data, isLoadMore);
        }
    }

    /**
     * Click handler for the no-content view; it asks refreshLayout to start a refresh.
     */
    private void retryRefresh(View view) {
        refreshLayout.autoRefresh();
    }

    /**
     * Removes every retry row, using the iterator's remove so deleting during the loop does not
     * throw ConcurrentModificationException.
     */
    private void removeLoadErrorItems() {
        Iterator<BookStoreRenderObject> iterator = renderList.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().type == typeLoadError) {
                iterator.remove();
            }
        }
    }

    /**
     * Its caller is onCreate. It shows the top area and posts the first tick when closeCountdown
     * is positive, otherwise hides the area at once. onResume then replaces that tick with a fresh
     * one.
     */
    private void updateCountdownVisibility() {
        // 按倒计时控制顶部区域显示隐藏.
        if (closeCountdown <= 0) {
            topGroup.setVisibility(View.GONE);
        } else {
            topGroup.setVisibility(View.VISIBLE);
            countdownHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    /**
     * Starts this screen with the channel, countdown seconds, award time and trace prefix.
     * onCreate reads them back, using "" or 0 for missing keys.
     */
    public static void launch(Activity activity, String channelId, int closeTime, int awardTime, String trace) {
        Intent intent = new Intent(activity, FeedPageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_CHANNEL_ID, channelId);
        bundle.putInt(KEY_CLOSE_TIME, closeTime);
        bundle.putInt(KEY_AWARD_TIME, awardTime);
        bundle.putString(KEY_TRACE, trace);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Both view callbacks hand off to the UI thread before touching views or renderList, so the
     * presenter can call them from any thread.
     */
    @Override
    public void onFeedLoaded(FeedData data, boolean isLoadMore) {
        YYHandler.getInstance().runOnUi(() -> handleFeedLoaded(isLoadMore, data));
    }

    @Override
    public void onLoadFinished(boolean isLoadMore) {
        YYHandler.getInstance().runOnUi(() -> finishLoading(isLoadMore));
    }

    public FeedPageActivity() {

    }

    /**
     * Removes one row and notifies the adapter. position must be inside renderList.
     */
    @SuppressLint("NotifyDataSetChanged")
    void removeItemAt(int position) {
        renderList.remove(position);
        adapter.notifyItemRemoved(position);
        adapter.notifyDataSetChanged();
    }

    public void clearRenderList() {
        renderList.clear();
    }

    /**
     * Draws renderList directly. Each row's type is its view type, and onCreateViewHolder maps
     * that type to a holder and layout.
     */
    public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return renderList.size();
        }

        /**
         * Positions past the end give -1.
         */
        @Override
        public int getItemViewType(int position) {
            if (position < renderList.size()) {
                return renderList.get(position).type;
            }
            return -1;
        }

        /**
         * Hands the row to the holder along with a new listener for each bind. At click time the
         * listener reads the row from the holder and routes by holder class. The retry row starts
         * load-more; feed rows report a 33-1-4 click, call BookStoreApi and open the book's
         * jumpUrl.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

            ((BaseViewHolder) holder).renderView(renderList.get(position), new BaseViewHolder.BookStoreViewHolderListener() {
                @Override
                public void onClickListener(final Object item, final String module, final Object... param) {

                    BookStoreRenderObject object = (BookStoreRenderObject) ((BaseViewHolder)holder).viewRenderObject;

                    if (holder instanceof LoadErrorViewHolder) {
                        refreshLayout.autoLoadMore();
                    } else if (holder instanceof FeedBigImgViewHolder || holder instanceof FeedBigBannerViewHolder || holder instanceof FeedSmallImgViewHolder
                            || holder instanceof FeedSmallBannerViewHolder || holder instanceof FeedRecommendViewHolder || holder instanceof FeedTextViewHolder) {
                        FeedData.FeedBook book = (FeedData.FeedBook) item;
                        // param[0] is read as the module and param[1] as the item string for the
                        // click API.
                        String feedModule = (String) param[0];
                        String strItem = (String) param[1];
                        BookStoreApi.instance().onFeedViewClick(FeedPageActivity.this, "" + book.itemId, strItem, "" + channelId, feedModule, null, null);

                        BiStoreEngine.getInstance().addBiData("33-1-4", "click", BiStoreEngine.getInstance().
                                buildTrackingMap(book.itemId, trace + object.getBookTrace(), ""));

                        // The link carries the launch trace followed by the book trace joined with
                        // the book id.
                        String str = BiStoreEngine.getInstance().joinIdentifier(object.getBookTrace(), "33-1-4", ""+book.itemId);
                        str = trace + str;

                        AppInfoUtil.openUrl(FeedPageActivity.this, book.jumpUrl, book.bookName, str, book.coverUrl);
                    }
                }

                @Override
                public void onMoreClickListener(Object item, String module, Object... param) {

                }

                @Override
                public void onLongClick(Object item, String parentModule, Object... param) {

                }

                @Override
                public void renderBannerCallback(String param) {

                }

                @Override
                public void onReadBtnClickListener(Object item, String module, Object... param) {
                    if (holder instanceof RankSingleLineBigHaveColorViewHolder) {
                        RankBook rankBook = (RankBook) item;
                        AppInfoUtil.openBookDetail(FeedPageActivity.this, false, rankBook.recordId, 0, module);
                    }
                }
            });
        }


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FeedPageActivity activity = FeedPageActivity.this;
            LayoutInflater inflater = LayoutInflater.from(activity);
            switch (viewType) {
                case typeFeedBigImg:
                    return new FeedBigImgViewHolder(inflater.inflate(R.layout.fragment_book_store_feed_big_img,parent,false), activity);
                case typeFeedSmallImg:
                    return new FeedSmallImgViewHolder(inflater.inflate(R.layout.fragment_book_store_feed_small_img,parent,false), activity);
                case typeFeedTitle:
                    return new BookStoreFeedTitle(inflater.inflate(R.layout.fragment_book_store_item_type_feed_title,parent,false), activity);
                case typeTopFill:
                    return new TopFillViewHolder(inflater.inflate(R.layout.fragment_book_store_item_type_top_fill,parent,false), activity);
                case typeBlockFill:
                    return new BlockFillViewHolder(inflater.inflate(R.layout.fragment_book_store_item_type_block_fill,parent,false), activity);
                case 33:
                    return new FeedRecommendViewHolder(inflater.inflate(R.layout.fragment_book_store_feed_recommend, parent, false), activity);
                case 35:
                    return new FeedTextViewHolder(inflater.inflate(R.layout.fragment_book_store_feed_text, parent, false), activity);
                case typeLoadMore:
                    return new BottomImgTipViewHolder(inflater.inflate(R.layout.fragment_book_store_item_img_tips,parent,false), activity);
                case typeLoadError:
                    return new LoadErrorViewHolder(inflater.inflate(R.layout.fragment_book_store_item_load_error,parent,false), activity);
            }
            return null;
        }

        @Override
        public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
            super.onViewRecycled(holder);
            ((BaseViewHolder) holder).viewRecycled();
        }
    }

    /**
     * The only place presenter is set. refreshFeed at the end of onCreate needs it set by then.
     */
    @Override
    public void setPresenter(FeedContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Order matters. The presenter is created first, and extras are read before the countdown and
     * the first request use them. Views and the adapter are set up before refreshFeed, because its
     * results touch refreshLayout, noContentLayout and adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.module_activity_feed_page);

        new FeedPresenter(this);
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            // Missing keys give "" and 0; the field defaults stay only when there are no extras at
            // all.
            channelId = bundle.getString(KEY_CHANNEL_ID, "");
            closeCountdown = bundle.getInt(KEY_CLOSE_TIME, 0);
            awardTime = bundle.getInt(KEY_AWARD_TIME, 0);
            trace = bundle.getString(KEY_TRACE, "");
        }

        // 全局曝光
        BiStoreEngine.getInstance().addBiData("48-1-5", "show", new HashMap<>());

        topGroup = findViewById(R.id.activity_feed_page_top_group);
        // 按倒计时控制顶部区域显示隐藏.
        updateCountdownVisibility();

        refreshLayout = findViewById(R.id.activity_feed_page_refreshLayout);
        refreshLayout.setRefreshHeader(new AppRefreshHeaderView(this));
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMoreFeed();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshFeed();
            }
        });

        noContentLayout = findViewById(R.id.view_no_content_layout);
        errorView = findViewById(R.id.view_no_content_error);
        noContentLayout.setOnClickListener(this::retryRefresh);

        clearRenderList();
        recyclerView = findViewById(R.id.activity_feed_page_item_recyclerview);
        // Tells RecyclerView that content changes do not change its own size, so it does not
        // re-measure itself for them.
        recyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Turning off change animations keeps rows from cross-fading when they are rebound in
        // place.
        if (recyclerView.getItemAnimator() != null) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reports exposure each time scrolling comes to rest.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportVisibleExposure();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // RecyclerView also calls onScrolled with zero deltas after a layout changes the
                // visible range. This first report can therefore come from the initial layout with
                // no user scroll.
                if (!hasScrolled) {
                    hasScrolled = true;
                    reportVisibleExposure();
                }
            }
        });

        adapter = new FeedPageActivity.FeedAdapter();
        recyclerView.setAdapter(adapter);
        // First load; rows appear when onFeedLoaded or onLoadFinished comes back.
        refreshFeed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only sets the flag. A pending tick still arrives, finds the flag set and ends the countdown
     * chain.
     */
    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    /**
     * Drops any pending tick before posting a new one, so the tick from onCreate and this one
     * never run as two chains. The countdown carries on from where it stopped.
     */
    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
        countdownHandler.removeMessages(0);
        if (closeCountdown > 0) {
            countdownHandler.sendEmptyMessageDelayed(0, 1000);
        }

    }

    /**
     * Back is consumed without calling super, so the back press does not close this screen.
     */
    @Override
    public void onBackPressed() {
        // 不做任何事。
    }
}
