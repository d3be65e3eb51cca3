/*
 * Drives one rank tab: the user picks a rank from a side list and a tag from a horizontal strip,
 * the model loads pages of books, and clicks and exposures are sent to ClickTracker.
 * initIntentData reads the channel bean, base trace and supportBack from the fragment arguments
 * before initData asks the model to build its nav lists and refreshes the adapters. Choosing a
 * rank or tag updates the model's selection, resets paging to page 1 and sends a click event and a
 * show event built from the current channel, rank and tag. UI work is wrapped in doUI, while model
 * calls are made directly. Book exposures are de-duplicated per channel, rank and tag combination
 * in reportedIds.
 */
package com.evveza.adreader.ui.main.rankListnew.item;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.handler.CoroutineHandler;
import com.evveza.adreader.service.db.ClickTracker;
import com.evveza.adreader.ui.main.rankList.newversion.bean.RankNavListBean;
import com.evveza.adreader.ui.main.rankList.newversion.bean.TagNavListBean;
import com.evveza.adreader.ui.main.rankList.newversion.bean.TopListBean;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.common.ui.mvp.YLPresenter;
import com.evveza.common.util.Util;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.rank.bean.RankBookResponse;

public class RankItemPresenter extends YLPresenter<RankItemFragment, RankItemModel> {

    /**
     * Base trace from the "trace" argument or setTraceId; it prefixes the click trace chain and
     * every event url built here.
     */
    private String traceId; // 其他用途：traceId
    boolean loading = false;
    /**
     * When false, selectRank and selectTag return at once, with no selection change, reload or
     * events.
     */
    boolean clickEnabled = true; // 点击开关
    // 按“频道_榜单_标签”记录已上报曝光的书籍
    private final Map<String, Set<Integer>> reportedIds = new HashMap<>();
    /**
     * Sent as the supportBack param of every event; stays empty when the fragment has no arguments
     * or the key is missing.
     */
    private String supportBack = ""; // 上一层通过参数透传

    /**
     * Runs after a rank change: shows page state 2, rebinds the rank and tag lists, then
     * re-centres the selected tag in the strip.
     */
    private void refreshAll() {
        ui.pageView.showState(2);
        ui.leftAdapter.notifyDataSetChange();
        ui.topAdapter.notifyDataSetChange();
        scrollToSelectedLabel();
    }

    /**
     * 处理标签点击，按被点击 View 的位置滚动标签列表
     * @param view 被点击的 view
     */
    private void centerView(View view) {
        // 滚动偏移量：View 左侧坐标减去（屏幕中心 + 20dp）
        int scrollDx = view.getLeft() - (Util.Size.getScreenWidth() / 2 + Util.Size.dp2px(20));
        // Puts the view's left edge 20dp right of screen centre; e.g. width 1080 px, 20dp = 60 px
        // and left 700 give 700 - 600 = 100, scrolling the strip 100 px forward, while a negative
        // result scrolls back.
        ui.topRecycler.smoothScrollBy(scrollDx, 0);
        // 刷新标签列表
        ui.topAdapter.notifyDataSetChange();
    }

    /**
     * 界面可见时上报曝光
     */
    private void reportIfShown() {
        // The delayed call from scheduleShowReport can fire after the fragment is gone or hidden,
        // so it rechecks before sending the show event.
        if (ui == null || !ui.isShow()) return;
        reportShow();
    }

    
    /**
     * 居中指定位置的 item（用于兜底）
     * @param position 目标位置
     */
    private void centerItemAtPosition(int position) {
        // Second pass queued by scrollItemToCenter after smoothScrollToPosition has started; if
        // the view is still not laid out it does nothing.
        View view = ui.topRecycler.getLayoutManager().findViewByPosition(position);
        if (view != null) {
            // 再次计算精确偏移量并平滑滚动
            int scrollDx = view.getLeft() - (Util.Size.getScreenWidth() / 2 + Util.Size.dp2px(20));
            ui.topRecycler.smoothScrollBy(scrollDx, 0);
        }
    }
    
    /**
     * 将指定位置的 item 滚动到屏幕中心
     */
    private void scrollItemToCenter(int position) {
        // findViewByPosition returns a view only for laid-out positions, so an off-screen tag
        // takes the else branch.
        View view = ui.topRecycler.getLayoutManager().findViewByPosition(position);
        if (view != null) {
            // 直接计算：当前 View 的左侧坐标 - (屏幕中心 + 间距)
            int scrollDx = view.getLeft() - (Util.Size.getScreenWidth() / 2 + Util.Size.dp2px(20));
            ui.topRecycler.smoothScrollBy(scrollDx, 0);
        } else {
            // 兜底：先滚动到位，再二次纠偏
            ui.topRecycler.smoothScrollToPosition(position);
            // post runs the correction on a later pass of the message loop, once the scroll has
            // begun and the target view may be attached.
            ui.topRecycler.post(() -> centerItemAtPosition(position));
        }
    }
    
    /** 结束刷新 */
    private void finishRefreshing() {
        ui.refreshLayout.finishRefresh();
    }
    
    /** 列表填充后通知界面 */
    private void onListReady() {
        ui.scheduleVisibleReport();
    }
    
    /** 处理新书插入 UI 刷新 */
    private void applyBookInsert(int positionStart, int itemCount) {
        // positionStart 0 means a fresh list (refreshAndLoad sends 0, 0), so everything is
        // rebound; later pages use a range insert so existing rows stay bound.
        if (positionStart == 0) {
            ui.rightAdapter.notifyDataSetChange();
        } else {
            ui.rightAdapter.notifyItemRangeInsert(positionStart, itemCount);
        }
        ui.pageView.hidePage();
        // RecyclerView 内容就绪后再通知
        if (ui.rightRecycler != null) ui.rightRecycler.post(this::onListReady);
    }
    
    
    /** 加载前更新 footer 状态 */
    private void updateFooterState() {
        // Footer state 2 is set before the next page loads; skipped while the footer holder does
        // not exist yet.
        if (ui.footHolder != null) ui.footHolder.setState(2);
    }
    
    /** 构建点击跳转 trace 字符串 */
    private String buildTrace(int bookId, String traceId) {
        // Chains parts with joinIdentifier: the channel part ("44", or base trace + "_44") under
        // "44-1-2", then the tag under "44-1-3", then the rank under "44-1-4".
        String traceId_rank = "";
        if (model.topListData != null && model.topListData.classify != null) {
            String channelEx = !TextUtils.isEmpty(this.traceId) ? this.traceId + "_44" : "44";
            traceId_rank = ClickTracker.getInstance().joinIdentifier(channelEx, "44-1-2", model.topListData.classify.id + "");
        }
        if (model.selectedTag != null) {
            traceId_rank = ClickTracker.getInstance().joinIdentifier(traceId_rank, "44-1-3", model.selectedTag.id + "");
        }
        if (model.selectedRank != null) {
            traceId_rank = ClickTracker.getInstance().joinIdentifier(traceId_rank, "44-1-4", model.selectedRank.id + "");
        } else {
            // With no rank selected, the channel and tag parts built above are discarded, so the
            // result is only the passed trace joined onto an empty prefix.
            traceId_rank = "";
        }
        // The event url passed in as traceId is appended last with an empty id.
        return ClickTracker.getInstance().joinIdentifier(traceId_rank, traceId, "");
    }

    /** 已上报曝光记录的分组键：频道_榜单_标签 */
    private String buildSelectionKey() {
        // Example: channel 3, rank 12, no tag gives "3_12_no_top"; the placeholders keep a missing
        // part from merging with another key.
        StringBuilder key = new StringBuilder();
        if (model.topListData != null && model.topListData.classify != null) {
            key.append(model.topListData.classify.id);
        } else {
            key.append("unknown_channel");
        }
        key.append("_");
        if (model.selectedRank != null) {
            key.append(model.selectedRank.id);
        } else {
            key.append("no_left");
        }
        key.append("_");
        if (model.selectedTag != null) {
            key.append(model.selectedTag.id);
        } else {
            key.append("no_top");
        }
        return key.toString();
    }

    private void refreshAndLoad() {
        ui.topAdapter.notifyDataSetChange();
        ui.leftAdapter.notifyDataSetChange();
        // Goes through applyBookInsert's full-rebind path, which also hides the page state even
        // when no books are loaded yet.
        notifyBooksChanged(0, 0);
    }
    
    private void updateEmptyState(int state) {
        ui.rightAdapter.notifyDataSetChange();
        // With no books the state is shown as a full page and the footer hidden; otherwise the
        // state goes to the footer below the books.
        if (model.bookItems.isEmpty()) {
            if (ui.footHolder != null) ui.footHolder.setViewVisibility(android.view.View.GONE);
            ui.pageView.showState(state);
        } else {
            ui.pageView.hidePage();
            if (ui.footHolder != null) ui.footHolder.setState(state);
        }
    }
    
    private void reportRankClick(RankNavListBean rankNav) {
        Map<String, String> params = new HashMap<>();
        if (model.topListData != null && model.topListData.classify != null) {
            params.put("channelId", model.topListData.classify.id + "");
            params.put("cname", model.topListData.classify.name);
        }
        params.put("rankId", rankNav.id + "");
        params.put("rankName", rankNav.name);
        params.put("supportBack", supportBack);
        // Keyed by rank id under "44-1-4"; the channel name is sent as "cname" here but as
        // "channelName" in the show and label events.
        Map<String, Object> queryMap = ClickTracker.getInstance().buildQueryMap(rankNav.id, "44-1-4", params);
        ClickTracker.getInstance().addBiData("44-1-4", "click", queryMap);
    }

    private void reportShow() {
        HashMap<String, String> params = new HashMap<>();
        if (this.model.topListData != null && this.model.topListData.classify != null) {
            params.put("channelId", this.model.topListData.classify.id + "");
            params.put("channelName", this.model.topListData.classify.name);
        }
        if (this.model.selectedRank != null) {
            params.put("rankId", this.model.selectedRank.id + "");
            params.put("rankName", this.model.selectedRank.name);
        }
        if (this.model.selectedTag != null) {
            params.put("labelId", this.model.selectedTag.id + "");
            params.put("labelName", this.model.selectedTag.name);
        }
        params.put("supportBack", supportBack);
        // Show event for the whole current selection, with id 0 and an empty url; sent after each
        // rank or tag change and by the delayed visibility check.
        Map<String, Object> queryMap = ClickTracker.getInstance().buildQueryMap(0, "", params);
        ClickTracker.getInstance().addBiData("30-2-12", "show", queryMap);
    }
    private void reportLabelClick(TagNavListBean tagNav) {
        Map<String, String> params = new HashMap<>();
        if (model.topListData != null && model.topListData.classify != null) {
            params.put("channelId", model.topListData.classify.id + "");
            params.put("channelName", model.topListData.classify.name);
        }
        if (model.selectedRank != null) {
            params.put("rankId", model.selectedRank.id + "");
            params.put("rankName", model.selectedRank.name);
        }
        params.put("labelId", tagNav.id + "");
        params.put("labelName", tagNav.name);
        params.put("supportBack", supportBack);
        // Keyed by tag id under "44-1-3", with the rank still selected at click time.
        Map<String, Object> queryMap = ClickTracker.getInstance().buildQueryMap(tagNav.id, "44-1-3", params);
        ClickTracker.getInstance().addBiData("44-1-3", "click", queryMap);
    }
    private void scrollToSelectedLabel() {
        // 检查当前选中的标签是否在列表中
        if (model.selectedTag == null || model.tagList == null || model.tagList.isEmpty()) {
            return;
        }
        
        // 找到选中标签在列表中的索引
        int selectedIndex = -1;
        for (int i = 0; i < model.tagList.size(); i++) {
            // Compares references, so selectedTag must be the very object held in tagList; an
            // equal copy is not found and no scroll happens.
            if (model.tagList.get(i) == model.selectedTag) {
                selectedIndex = i;
                break;
            }
        }
        
        if (selectedIndex < 0) {
            return;
        }
        
        // 使用post确保在UI更新后执行滚动
        final int finalSelectedIndex = selectedIndex;
        ui.topRecycler.post(() -> {
            scrollItemToCenter(finalSelectedIndex);
        });
    }
    
    public void clearReported() {
        // Clearing lets every book be reported again under each selection key.
        reportedIds.clear();
    }
    
    /**
     * Returns the model's own list. Changes made by callers go straight into model.bookItems.
     */
    public List<RankBookResponse.RankBook> getBookList() {
        return model.bookItems;
    }
    
    public List<RankNavListBean> getRankNavList() {
        return model.navList;
    }
    
    public List<TagNavListBean> getTagNavList() {
        return model.tagList;
    }
    
    public boolean hasMore() {
        return model.hasMore;
    }
    
    public void setBookList(List<RankBookResponse.RankBook> newList) {
        // Hands the list to model.addPrefetchedItems instead of replacing model.bookItems here.
        model.addPrefetchedItems(newList);
    }
    
    public void notifyBooksChanged(int positionStart, int itemCount) {
        // positionStart 0 rebinds the whole list; any other start inserts itemCount rows there.
        doUI(() -> applyBookInsert(positionStart, itemCount));
    }
    
    public void reload() {
        // 加载前先更新 footer 状态
        doUI(this::updateFooterState);
        // loadNextPage is called directly, not through doUI like the footer update.
        model.loadNextPage();
    }
    
    @Override
    protected void initData() {
        super.initData();
        // Nav lists are built before the adapters are refreshed so the first bind sees them.
        model.initNavs();
        doUI(this::refreshAndLoad);
    }
    @Override
    protected void initIntentData() {
        super.initIntentData();
        // 接收参数
        Bundle arguments = ui.getArguments();
        if (arguments != null) {
            // Without a Bundle, topListData stays unset, traceId stays null and supportBack stays
            // empty; missing keys give empty strings.
            model.topListData = (TopListBean) arguments.getSerializable("RANK_ITEM_TOP_DATA");
            this.traceId = arguments.getString("trace", "");
            this.supportBack = arguments.getString("rank_item_top_support_back", "");
        }
    }
    public void onBookClick(RankBookResponse.RankBook book) {
        // A null book is ignored, so nothing is reported or opened.
        if (book == null) {
            return;
        }
        int bookId = book.bookId;

        // 构建跳转trace
        String trace = "";
        {
            // clickParams holds the full click parameters. urlParams, which holds only supportBack,
            // is used to build the event url.
            Map<String, String> clickParams = new HashMap<>();
            clickParams.put("bookId", bookId + "");
            if (model.topListData != null && model.topListData.classify != null) {
                clickParams.put("channelId", model.topListData.classify.id + "");
                clickParams.put("cname", model.topListData.classify.name);
            }
            if (model.selectedRank != null) {
                clickParams.put("rankId", model.selectedRank.id + "");
                clickParams.put("rankName", model.selectedRank.name);
            }
            if (model.selectedTag != null) {
                clickParams.put("labelId", model.selectedTag.id + "");
                clickParams.put("labelName", model.selectedTag.name);
            }
            clickParams.put("supportBack", supportBack);

            Map<String, String> urlParams = new HashMap<>();
            urlParams.put("supportBack", supportBack);
            // The same url is the event trace in buildQueryMap and the tail of the jump trace from
            // buildTrace.
            String url = ClickTracker.getInstance().buildEventUrl(this.traceId, "44-2-4", bookId + "", urlParams);
            Map<String, Object> queryMap = ClickTracker.getInstance().buildQueryMap(bookId, url, clickParams);
            ClickTracker.getInstance().addBiData("44-2-4", "click", queryMap);
            trace = buildTrace(bookId, url);
        }
        // 跳转链路
        AppInfoUtil.openUrl(ui.getActivity(), book.jumpUrl, "", trace);
    }
    public void selectRank(RankNavListBean rankNav) {
        if (!clickEnabled) {
            return;
        }
        // Compared by reference; re-selecting the current rank does nothing, with no reload and no
        // events.
        if (model.selectedRank == rankNav) {
            return;
        }
        // The model is updated before refreshAll is queued and before reloadFirstPage, so both
        // read the new rank.
        model.chooseNav(rankNav);
        doUI(this::refreshAll);
        
        // 重新加载第一页
        reloadFirstPage();

        // 上报-点击
        reportRankClick(rankNav);
        // 上报-曝光
        reportShow();
    }
    public void selectTag(TagNavListBean tagNav, int targetPosition, android.view.View clickedView) {
        if (!clickEnabled) {
            return;
        }
        // Same reference guard as for ranks; scrolling uses the clicked view's position rather
        // than the tag index.
        if (model.selectedTag == tagNav) {
            return;
        }
        model.chooseTag(tagNav);
        // centerView reads clickedView's left edge when the lambda runs.
        doUI(() -> centerView(clickedView));
        
        // 重新加载第一页
        reloadFirstPage();

        // 上报-点击
        reportLabelClick(tagNav);
        // 上报-曝光
        reportShow();
    }
    
    public void reloadFirstPage() {
        // 重置状态，准备重新加载
        model.page = 1;
        model.hasMore = true;
        model.loadNextPage();
    }

    /** 可见且数据为空时重新加载 */
    public void reloadIfEmpty(boolean isShow) {
        // Reloads only when the tab is visible and holds no books, so a filled list is kept.
        if (isShow && model.bookItems.isEmpty()) {
            reloadFirstPage();
        }
    }
    public void scheduleShowReport() {
        // Waits 50 ms on the main dispatcher; reportIfShown rechecks visibility when it fires.
        CoroutineHandler.postDelayed(Dispatcher.MAIN, this::reportIfShown, 50L);
    }
    /**
     * 上报曝光
     * @param bookIds 曝光书籍ID列表
     */
    public void reportBookShow(List<Integer> bookIds) {
        // A null or empty list sends nothing and marks nothing.
        if (bookIds == null || bookIds.isEmpty()) return;

        String query = buildSelectionKey();
        Set<Integer> reported = reportedIds.get(query);
        if (reported == null) {
            reported = new HashSet<>();
            reportedIds.put(query, reported);
        }

        // 过滤已上报的书籍
        StringBuilder newIds = new StringBuilder();
        for (Integer id : bookIds) {
            // Example: already reported {5} and input [5, 7, null, 9] give bookId "7,9"; null ids
            // are skipped.
            if (id != null && !reported.contains(id)) {
                if (newIds.length() > 0) newIds.append(",");
                newIds.append(id);
            }
        }
        // When every id was already reported, no event is sent.
        if (newIds.length() == 0) return;

        // 构建上报参数
        HashMap<String, String> params = new HashMap<>();
        
        // bookId 参数（逗号分隔）
        params.put("bookId", newIds.toString());
        
        if (model.topListData != null && model.topListData.classify != null) {
            params.put("channelId", model.topListData.classify.id + "");
            params.put("cname", model.topListData.classify.name);
        }
        if (model.selectedRank != null) {
            params.put("rankId", model.selectedRank.id + "");
            params.put("rankName", model.selectedRank.name);
        }
        if (model.selectedTag != null) {
            params.put("labelId", model.selectedTag.id + "");
            params.put("labelName", model.selectedTag.name);
        }
        params.put("supportBack", supportBack);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("supportBack", supportBack);
        // The url is built without a book id; the books go in the comma-separated bookId param
        // instead.
        String traceId = ClickTracker.getInstance().buildEventUrl(this.traceId, "44-2-4", "", map);

        // 调用上报
        Map<String, Object> queryMap = ClickTracker.getInstance().buildQueryMap(0, traceId, params);
        ClickTracker.getInstance().addBiData("44-2-4", "show", queryMap);

        // 标记为已上报
        for (Integer id : bookIds) {
            // Ids are marked only after addBiData is called, so with the example above the set
            // becomes {5, 7, 9}.
            if (id != null) reported.add(id);
        }
    }

    /**
     * 刷新完成回调
     */
    public void onRefreshComplete() {
        // Stops the pull-to-refresh indicator through doUI.
        doUI(this::finishRefreshing);
    }

    public void setEmptyState(int state) {
        // Rebinds the books and places the state on the page or the footer, see updateEmptyState.
        doUI(() -> updateEmptyState(state));
    }

    public void setTraceId(String traceId) {
        // Overrides the argument value; used for event urls and click traces built after this
        // call.
        this.traceId = traceId;
    }
}
