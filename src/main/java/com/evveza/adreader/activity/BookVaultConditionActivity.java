/*
 * Shows a filterable, paged book list. A first request fetches the filter groups, and
 * analysisJsonData turns each group's first option, or the intent's option, into the query fields
 * and selectedItems. applyConditionData then starts the paged search, and showSearchResults and
 * refreshItems fill renderObjects, whose row 0 is always the header row on a fresh result.
 * renderObjects is the adapter's only data and is shared by the network callbacks, the scroll
 * listener and reportExposure; callback edits to it are posted through YYHandler.runOnUi. Filter
 * taps go through onFilterSelected, which reruns the search from page 1, while the scroll listener
 * slides the headerContain filter rows against the content and shows a summary bar and a
 * back-to-top button past a height threshold.
 */
package com.evveza.adreader.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.BiInfo;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.bookVault.BookVaultConditionDataBean;
import com.evveza.adreader.bean.bookVault.BookVaultConditionSearchBean;
import com.evveza.adreader.bean.bookVault.BookVaultConditionSearchDataBean;
import com.evveza.adreader.service.api.BookSelectedApi;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.ui.read.ReadConfigManager;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.view.AppRefreshHeaderView;
import com.evveza.adreader.view.FiltrationHorizontalScrollView;
import com.evveza.adreader.view.dlg.LoadingDialog;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.adreader.viewHolder.bookStore.BottomTipsViewHolder;
import com.evveza.adreader.viewHolder.bookVault.BookVaultConditionHeaderViewHolder;
import com.evveza.adreader.viewHolder.bookVault.BookVaultConditionNormalViewHolder;
import com.evveza.adreader.viewHolder.bookVault.BookVaultConditionRenderObject;
import com.evveza.adreader.viewHolder.bookVault.LoadErrorViewHolder;
import com.evveza.common.YYHandler;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.ScreenUtils;
import com.evveza.common.util.Util;
import com.evveza.library.refresh.layout.YYRefreshLayout;
import com.evveza.library.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Opened through startBookSelectedFiltration. All screen state lives in the fields below, and
 * refreshItems resets the scroll part of it for each fresh search.
 */
public class BookVaultConditionActivity extends BaseActivity {

    private ImageView floatingButton;
    private YYRefreshLayout refreshLayout;
    private RelativeLayout showLayout;
    private TextView showText;
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;

    private RelativeLayout noContentLayout;
    private TextView noContentError;
    private ViewGroup noContentView;

    /**
     * Query fields sent with every search request. classify, tag and trace come only from the
     * intent; keySecond, orderBy, fullFlag and wordsRange are first set by analysisJsonData and
     * then overwritten by filter taps. trace is also passed with every tracking event.
     */
    private String classify;
    private String tag;
    private String keySecond;
    private String orderBy;
    private String fullFlag;
    private String wordsRange;
    private String trace;
    /**
     * Built once per condition load in analysisJsonData. showSearchResults puts this same object
     * at position 0 of every fresh result list, so the header row keeps the filter groups it was
     * built with.
     */
    private BookVaultConditionRenderObject headerObject;

    private LinearLayout headerContain;
    private LinearLayout typeHeaderLayout;

    /**
     * View types stored in each render object's type and mapped to holders in onCreateViewHolder;
     * the tips and load-error rows are only ever appended at the end of the list.
     */
    private final int typeHeader = 0;
    private final int typeNormal = 1;

    private final int typeTips = 100;
    private final int typeLoadError = 101;

    /**
     * Read from headerContain on every scroll event, so it follows the height of the filter rows
     * currently rendered.
     */
    private int headerHeight;
    /**
     * scrollTotal is the sum of every dy since the list was last sent to the top, which gives the
     * content offset. headerScroll is how far the sticky header is slid up, and it equals
     * scrollTotal while the header moves with the content.
     */
    private int scrollTotal = 0;
    private int headerScroll = 0;

    private FiltrationRecyclerViewAdapter adapter = null;
    private List<BookVaultConditionRenderObject> renderObjects = new ArrayList<>();

    /**
     * progressShowing stops showProgressDialog from creating a second dialog until
     * closeProgressDlg clears it.
     */
    private LoadingDialog progressDialog = null;
    private boolean progressShowing = false;
    /**
     * The next page to request: 1 before any results, 2 after the first page arrives. Only a
     * successful, non-empty page advances it, so a failed load-more retries the same number.
     */
    private int page = 1;

    /**
     * The current option per filter key. LinkedHashMap keeps keys in first-insertion order, which
     * is the order names appear in the summary bar, and replacing a value keeps the key's place.
     */
    private Map<String, BookVaultConditionDataBean.ListBean> selectedItems = new LinkedHashMap<>();

    /**
     * Books that were visible at the last exposure report, keyed by BiInfo.key; reportExposure
     * replaces the whole set each time.
     */
    private Map<String, BiInfo> exposedInfos = new HashMap<>();

    /**
     * Appends only to a non-empty list and never right after another error row, so repeated
     * failures leave a single retry row. Tapping that row calls autoLoadMore, and
     * removeLoadErrorItem drops it before new rows are added.
     */
    private void addLoadErrorItem() {
        if (renderObjects.size() > 0) {
            if (renderObjects.get(renderObjects.size() - 1).type != typeLoadError) {
                BookVaultConditionRenderObject r = new BookVaultConditionRenderObject();
                r.type = typeLoadError;
                r.orderBy = this.orderBy;
                renderObjects.add(r);
            }
        }
    }

    /**
     * Marks the end of the data. It turns off load-more so no further page is requested and
     * appends a tips row. On an empty list it does nothing, and load-more stays as it was.
     */
    private void addBottomTips() {
        if (renderObjects.size() > 0) {
            refreshLayout.setEnableLoadMore(false);
            BookVaultConditionRenderObject r = new BookVaultConditionRenderObject();
            r.type = typeTips;
            r.orderBy = this.orderBy;
            renderObjects.add(r);
        }
    }

    /**
     * A fresh search sets page back to 1 and puts headerObject first. It also turns load-more back
     * on, since addBottomTips may have turned it off. page is then incremented: a fresh load
     * leaves 2, and loading page 2 leaves 3. Each book becomes its own normal row holding a
     * one-element list.
     */
    private void showSearchResults(final boolean isLoadMore, List<BookVaultConditionSearchDataBean> searchBeanList) {
        final List<BookVaultConditionRenderObject> objs = new ArrayList<>();
        if (!isLoadMore) {
            page = 1;
            objs.add(headerObject);
            refreshLayout.setEnableLoadMore(true);
        }
        page++;
        for (BookVaultConditionSearchDataBean bookVaultConditionSearchDataBean : searchBeanList) {
            BookVaultConditionRenderObject r = new BookVaultConditionRenderObject();
            r.type = typeNormal;
            r.orderBy = this.orderBy;
            r.list.add(bookVaultConditionSearchDataBean);
            objs.add(r);
        }
        YYHandler.getInstance().runOnUi(() -> refreshItems(isLoadMore, objs));
    }

    /**
     * Sends a show event only for books that were not visible at the last report. For example, if
     * A and B are on screen, both are sent; after scrolling so B and C show, only C is sent and
     * the set becomes {B, C}; scrolling back to A sends A again because it had left the set.
     */
    private void reportExposure() {
        if (layoutManager == null) {
            return;
        }
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        Map<String, BiInfo> vis = new HashMap<>();
        for (int i = first; i <= last; i++) {
            // Positions without a laid-out holder give null and are skipped.
            BaseViewHolder holder = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
            if (holder == null) {
                continue;
            }
            if (holder.getItemViewType() == typeNormal) { // 曝光数据书籍
                for (Integer bookId : holder.idList.keySet()) {
                    BiInfo biInfo = new BiInfo(bookId, trace, "10-3-5", "show", "");
                    vis.put(biInfo.key, biInfo);
                }
            }
        }
        for (Map.Entry<String, BiInfo> biInfo : vis.entrySet()) {
            if (!exposedInfos.containsKey(biInfo.getKey())) {
                BiInfo b = biInfo.getValue();
                BiStoreEngine.getInstance().addBiData(b.eventId, b.action, BiStoreEngine.getInstance().buildTrackingMap(b.sid, b.trace, ""));
            }
        }
        // Replacing rather than merging is what lets a book that scrolled away count again when it
        // returns.
        exposedInfos.clear();
        exposedInfos.putAll(vis);
    }

    /**
     * Reads the activity's renderObjects directly, so any edit to that list needs a notify call
     * before the next layout.
     */
    public class FiltrationRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return renderObjects.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Positions outside the list give -1, which matches none of the four view types.
            if (renderObjects == null || position >= renderObjects.size()) {
                return -1;
            } else {
                return renderObjects.get(position).type;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            ((BaseViewHolder) holder).renderView(renderObjects.get(position), new BaseViewHolder.ViewHolderListener() {
                @Override
                public void onClickListener(Object bean, String s, Object... objects) {
                    // For a book row the bean is the search item: the click is logged with the
                    // screen trace, then a child trace is built from the screen trace, the event
                    // id and the book id and passed on to the detail screen. For the error row,
                    // autoLoadMore leads to onLoadMore, which requests the same page again.
                    if (holder instanceof BookVaultConditionNormalViewHolder) {
                        BookVaultConditionSearchDataBean itemBean = (BookVaultConditionSearchDataBean) bean;
                        BiStoreEngine.getInstance().addBiData("10-3-5", "click", BiStoreEngine.getInstance().buildTrackingMap(itemBean.getId(), trace, ""));
                        // This local shadows the trace field, so the qualified name is needed to
                        // read the field.
                        String trace = BiStoreEngine.getInstance().joinIdentifier(BookVaultConditionActivity.this.trace, "10-3-5", itemBean.getId() + "");
                        BookDetailActivity.start(BookVaultConditionActivity.this, itemBean.getId(), trace);
                    } else if (holder instanceof LoadErrorViewHolder) {
                        refreshLayout.autoLoadMore();
                    }
                }

                @Override
                public void onLongClick(Object bean, String s, Object... objects) {

                }

                @Override
                public void onReadBtnClickListener(Object bean, String s, Object... objects) {

                }

                @Override
                public void onMoreClickListener(Object bean, String s, Object... objects) {

                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            LayoutInflater inflater = LayoutInflater.from(BookVaultConditionActivity.this);
            // Each render type gets its own layout and holder class, and every holder is given
            // this activity.
            switch (viewType) {
                case typeHeader:
                    viewHolder = new BookVaultConditionHeaderViewHolder(inflater.inflate(R.layout.module_filt_item_type_header, parent, false), BookVaultConditionActivity.this);
                    break;
                case typeNormal:
                    viewHolder = new BookVaultConditionNormalViewHolder(inflater.inflate(R.layout.module_filt_item_type_normal, parent, false), BookVaultConditionActivity.this);
                    break;
                case typeTips:
                    viewHolder = new BottomTipsViewHolder(inflater.inflate(R.layout.fragment_book_store_item_tips, parent, false), BookVaultConditionActivity.this);
                    break;
                case typeLoadError:
                    viewHolder = new LoadErrorViewHolder(inflater.inflate(R.layout.fragment_book_store_item_load_error, parent, false), BookVaultConditionActivity.this);
                    break;
            }
            return viewHolder;
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
        }

        @Override
        public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
            // Lets the holder run its own cleanup hook when RecyclerView reuses it.
            super.onViewRecycled(holder);
            ((BaseViewHolder) holder).viewRecycled();
        }
    }

    /**
     * First request of the screen. The dialog only appears while nothing is listed. On failure, or
     * on a non-zero code, the refresh ends as failed and the retry layout is shown only when the
     * list is empty, so existing rows stay on screen.
     */
    private void loadConditionData() {
        showProgressDialog();
        BookSelectedApi.instance().getBookVaultConditionData(this, classify, tag,new ApiListener() {
            @Override
            public void onFailure(int code, String msg) {
                YYHandler.getInstance().runOnUi(() -> {
                    closeProgressDlg();
                    refreshLayout.finishRefresh(false);
                    if (renderObjects.size() <= 0) {
                        noContentLayout.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 0) {
                    // The TypeToken carries the generic List type to the JSON parser, which a
                    // plain class literal cannot do.
                    List<BookVaultConditionDataBean> bookVaultConditionDataBeanList = AppInfoUtil.toBeanViaJsonType(response.getData(),
                            new TypeToken<List<BookVaultConditionDataBean>>() {
                            }.getType());
                    YYHandler.getInstance().runOnUi(() -> {
                        closeProgressDlg();
                        noContentLayout.setVisibility(View.GONE);
                        refreshLayout.finishRefresh();
                        noContentLayout.setVisibility(View.GONE);
                    });
                    // Called directly from the callback rather than inside runOnUi;
                    // analysisJsonData posts its own UI work.
                    analysisJsonData(bookVaultConditionDataBeanList);
                } else {
                    YYHandler.getInstance().runOnUi(() -> {
                        closeProgressDlg();
                        noContentLayout.setVisibility(View.GONE);
                        refreshLayout.finishRefresh(false);
                        if (renderObjects.size() <= 0) {
                            noContentLayout.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        });
    }

    @SuppressLint("NewApi")
    private void renderFilters(List<BookVaultConditionDataBean> headerList) {
        // Old rows are removed first so a reload does not stack duplicate filter rows. Groups with
        // a null or empty list get no row.
        typeHeaderLayout.removeAllViews();
        headerContain.setVisibility(View.VISIBLE);
        for (BookVaultConditionDataBean headerBean : headerList) {
            if (headerBean.getList() == null || headerBean.getList().size() <= 0)
                continue;
            final FiltrationHorizontalScrollView headerView = new FiltrationHorizontalScrollView(this);
            // Each row starts at the group's chosen index, and its callback passes the group and
            // the row itself to onFilterSelected.
            headerView.setData(headerBean, headerBean.getChoseKey(), (key, item, columnIndex, leftPx, rightPx) -> onFilterSelected(headerBean, headerView, key, item, columnIndex, leftPx, rightPx));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            typeHeaderLayout.addView(headerView, params);
        }
    }

    /**
     * The list becomes the header row alone before the page 1 search, so the filters show while
     * results load.
     */
    private void applyConditionData(List<BookVaultConditionDataBean> headerList, List<BookVaultConditionRenderObject> parent) {
        renderFilters(headerList);
        renderObjects.clear();
        renderObjects.addAll(parent);
        adapter.notifyDataSetChanged();
        loadSearchData(false, 1);
    }

    /**
     * A fresh load scrolls to the top and zeroes both counters so that onScrolled starts from a
     * matching state; otherwise the header translation would be computed from stale totals. The
     * trailing error row is removed before appending so that a successful retry does not leave it
     * in the middle.
     */
    private void refreshItems(final boolean isLoadMore, List<BookVaultConditionRenderObject> objs) {
        if (!isLoadMore) {
            renderObjects.clear();
            recyclerView.scrollToPosition(0);
            scrollTotal = 0;
            headerScroll = 0;

            floatingButton.setVisibility(View.GONE);
            showLayout.setVisibility(View.GONE);
        }
        removeLoadErrorItem();
        renderObjects.addAll(objs);
        adapter.notifyDataSetChanged();
        // Only fresh loads report right away; rows added by load-more are reported when scrolling
        // goes idle.
        if (!isLoadMore) {
            reportExposure();
        }
    }

    /**
     * Stores the tapped index on the group and the option in selectedItems, then copies its value
     * into the matching query field and logs that group's click event. A key not in the switch is
     * still recorded but does not change the query.
     */
    private void onFilterSelected(BookVaultConditionDataBean bookVaultConditionDataBean, FiltrationHorizontalScrollView headerView, String key, BookVaultConditionDataBean.ListBean item, int columnIndex, float leftPx, int rightPx) {
        bookVaultConditionDataBean.setChoseKey(columnIndex);
        selectedItems.put(key, item);

        String value = String.valueOf(item.getValue());
        int sid = item.getId();

        switch (key) {
            case "wordsRange":
                wordsRange = "" + value;
                BiStoreEngine.getInstance().addBiData("10-3-3", "click", BiStoreEngine.getInstance().buildTrackingMap(sid, trace, ""));
                break;
            case "orderBy":
                orderBy = "" + value;
                BiStoreEngine.getInstance().addBiData("10-3-4", "click", BiStoreEngine.getInstance().buildTrackingMap(sid, trace, ""));
                break;
            case "classifySecond":
                keySecond = "" + value;
                BiStoreEngine.getInstance().addBiData("10-3-8", "click", BiStoreEngine.getInstance().buildTrackingMap(sid, trace, ""));
                break;
            case "fullFlag":
                fullFlag = "" + value;
                BiStoreEngine.getInstance().addBiData("10-3-2", "click", BiStoreEngine.getInstance().buildTrackingMap(sid, trace, ""));
                break;
        }

        // Scrolls the row to an edge when the tapped option touches the left side or reaches the
        // screen width. For example, with a width of 1080, leftPx 900 and rightPx 200 give 1100 >=
        // 1080, so the row scrolls right.
        int dm = ScreenUtils.getScreenWidth(this);
        if (leftPx <= 0) {
            headerView.scrollToEdge(View.FOCUS_LEFT);
        } else if (leftPx + rightPx >= dm) {
            headerView.scrollToEdge(View.FOCUS_RIGHT);
        }
        // Any change restarts at page 1; showSearchResults resets page when the results arrive.
        loadSearchData(false, 1);
    }

    // 拦截点击，避免穿透到下方列表
    private static void onHeaderClick(View view) {

    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Jumps to the top and zeroes the counters so they match the new offset, then hides both
     * overlays and logs the click.
     */
    private void onFloatingButtonClick(View view) {
        recyclerView.scrollToPosition(0);
        scrollTotal = 0;
        headerScroll = 0;
        floatingButton.setVisibility(View.GONE);
        showLayout.setVisibility(View.GONE);

        BiStoreEngine.getInstance().addBiData("10-3-7", "click", BiStoreEngine.getInstance().buildTrackingMap(0, trace, ""));
    }

    /**
     * stopScroll ends any fling so no more deltas arrive. Setting headerScroll to 0 slides the
     * header fully back into view while scrollTotal keeps the offset, and from then on onScrolled
     * takes the branch that only adds downward moves.
     */
    private void onShowLayoutClick(View view) {
        recyclerView.stopScroll();
        showLayout.setVisibility(View.GONE);
        headerScroll = 0;
        headerContain.setTranslationY(headerScroll);

        BiStoreEngine.getInstance().addBiData("10-3-6", "click", BiStoreEngine.getInstance().buildTrackingMap(0, trace, ""));
    }

    /**
     * Requests the stored next page; on failure page is unchanged, so the retry asks for the same
     * number.
     */
    private void onLoadMore(RefreshLayout v) {
        loadSearchData(true, page);
    }

    /**
     * Retry from the empty or error layout; it reloads the filter groups, not just the search.
     */
    private void onNoContentClick(View view) {
        noContentLayout.setVisibility(View.GONE);
        loadConditionData();
    }

    /**
     * Sends every query field with the page as a string. An empty success ends the data with
     * addBottomTips; on a fresh search it also clears the list, header row included, and shows the
     * empty view. A non-zero code only ends the load-more as failed and adds no error row, while a
     * transport failure adds one.
     */
    private void loadSearchData(final boolean isLoadMore, int page) {
        noContentView.setVisibility(View.GONE);
        BookSelectedApi.instance().getBookVaultConditionSearchData(this, keySecond, classify, wordsRange, orderBy,
                fullFlag, "" + page, tag, new ApiListener() {
                    @Override
                    public void onFailure(int code, String msg) {
                        YYHandler.getInstance().runOnUi(() -> {
                            refreshLayout.finishLoadMore(false);
                            addLoadErrorItem();
                        });
                    }

                    @Override
                    public void onResponse(ApiResponse response) {
                        if (response.getCode() == 0) {
                            BookVaultConditionSearchBean searchBean = AppInfoUtil.toBeanViaJsonType(response.getData(),
                                    new TypeToken<BookVaultConditionSearchBean>() {
                                    }.getType());
                            YYHandler.getInstance().runOnUi(() -> {
                                if (searchBean == null || searchBean.getList() == null || searchBean.getList().size() == 0) {
                                    addBottomTips();
                                } else
                                    showSearchResults(isLoadMore, searchBean.getList());

                                if (isLoadMore == false && (searchBean == null || searchBean.getList() == null || searchBean.getList().size() == 0)) {
                                    noContentView.setVisibility(View.VISIBLE);
                                    renderObjects.clear();
                                    adapter.notifyDataSetChanged();
                                }
                                refreshLayout.finishLoadMore();
                            });
                        } else {
                            YYHandler.getInstance().runOnUi(() -> {
                                refreshLayout.finishLoadMore(false);
                            });
                        }

                    }
                });
    }

    /**
     * Removes the error row only when it is the last row, which is the only place addLoadErrorItem
     * puts it.
     */
    private void removeLoadErrorItem() {
        int index = renderObjects.size();
        if (index > 0) {
            if (renderObjects.get(index - 1).type == typeLoadError) {
                renderObjects.remove(index - 1);
            }
        }
    }

    /**
     * The extra names here must match those read in onCreate. A non-empty keySecond has to be a
     * decimal integer, because onCreate parses it for the show event.
     */
    public static void startBookSelectedFiltration(Activity activity, String keySecond, String categoryName, String trace, String tag, String classify) {
        Intent intent = new Intent(activity, BookVaultConditionActivity.class);
        intent.putExtra("book_vault_condition_key_second", keySecond);
        intent.putExtra("book_vault_condition_title", categoryName);
        intent.putExtra("book_vault_condition_trace", trace);
        intent.putExtra("book_vault_condition_tag", tag);
        intent.putExtra("book_vault_condition_classify", classify);
        activity.startActivity(intent);
    }

    /**
     * Clears FLAG_FULLSCREEN from the window attributes so the status bar is shown.
     */
    private void showStatusBar() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(params);
    }

    /**
     * Groups with a null or empty list add nothing to selectedItems and leave their query field at
     * its previous value.
     */
    public void analysisJsonData(List<BookVaultConditionDataBean> bookVaultConditionDataBeans) {
        // The first option of each group is the default choice. It is stored both in selectedItems
        // and in the matching query field. In a classifySecond group the option of the keySecond
        // passed in the intent is the choice, and is highlighted.
        for (BookVaultConditionDataBean bookVaultConditionDataBean : bookVaultConditionDataBeans) {
            String key = bookVaultConditionDataBean.getKey();
            if (bookVaultConditionDataBean.getList() != null && bookVaultConditionDataBean.getList().size() > 0)
                selectedItems.put(key, bookVaultConditionDataBean.getList().get(0));
            switch (key) {
                case "classifySecond":
                    if (bookVaultConditionDataBean.getList() != null && bookVaultConditionDataBean.getList().size() > 0) {
                        // If several options match keySecond, the last match wins. A null
                        // keySecond matches none, so the first option stays chosen.
                        for (int i = 0; i < bookVaultConditionDataBean.getList().size(); i++) {
                            if (String.valueOf(bookVaultConditionDataBean.getList().get(i).getValue()).equals(keySecond)) {
                                bookVaultConditionDataBean.setChoseKey(i);
                                selectedItems.put(key, bookVaultConditionDataBean.getList().get(i));
                            }
                        }
                        // keySecond is rewritten to the chosen option's value, so a value that is
                        // not among the options is replaced by the first option's value.
                        keySecond = "" + selectedItems.get(key).getValue();
                    }
                    break;
                case "fullFlag":
                    if (bookVaultConditionDataBean.getList() != null && bookVaultConditionDataBean.getList().size() > 0)
                        fullFlag = "" + bookVaultConditionDataBean.getList().get(0).getValue();
                    break;
                case "wordsRange":
                    if (bookVaultConditionDataBean.getList() != null && bookVaultConditionDataBean.getList().size() > 0)
                        wordsRange = "" + bookVaultConditionDataBean.getList().get(0).getValue();
                    break;
                case "orderBy":
                    if (bookVaultConditionDataBean.getList() != null && bookVaultConditionDataBean.getList().size() > 0)
                        orderBy = "" + bookVaultConditionDataBean.getList().get(0).getValue();
                    break;
            }
        }
        // The header row captures orderBy as it stands after the defaults are applied, and the
        // list build is posted to the UI thread.
        List<BookVaultConditionRenderObject> conditionRenderObjects = new ArrayList<>();
        headerObject = new BookVaultConditionRenderObject();
        headerObject.type = typeHeader;
        headerObject.orderBy = this.orderBy;
        headerObject.list.addAll(bookVaultConditionDataBeans);
        conditionRenderObjects.add(headerObject);
        YYHandler.getInstance().runOnUi(() -> applyConditionData(bookVaultConditionDataBeans, conditionRenderObjects));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String categoryName = getIntent().getStringExtra("book_vault_condition_title");
        keySecond = getIntent().getStringExtra("book_vault_condition_key_second");
        trace = getIntent().getStringExtra("book_vault_condition_trace");
        tag = getIntent().getStringExtra("book_vault_condition_tag");
        classify = getIntent().getStringExtra("book_vault_condition_classify");
        // Without a keySecond the show event is logged with 0.
        if (TextUtils.isEmpty(keySecond)) {
            BiStoreEngine.getInstance().addBiData("10-3-1", "show", BiStoreEngine.getInstance().buildTrackingMap(0, trace, ""));
        } else {
            BiStoreEngine.getInstance().addBiData("10-3-1", "show", BiStoreEngine.getInstance().buildTrackingMap(Integer.parseInt(keySecond), trace, ""));

        }
        setContentView(R.layout.module_activity_filtration);

        headerContain = findViewById(R.id.filtration_header_contain);
        // A click listener on the container makes it take taps that would otherwise fall through
        // to the list underneath.
        headerContain.setOnClickListener(BookVaultConditionActivity::onHeaderClick);
        typeHeaderLayout = findViewById(R.id.filtration_type_header_layout);
        noContentView = findViewById(R.id.filtration_no_content);

        findViewById(R.id.top_tool_bar_back).setOnClickListener(this::onBackClick);
        TextView title = findViewById(R.id.top_tool_bar_text);
        title.setText(categoryName);

        floatingButton = findViewById(R.id.filtration_floating_btn);
        floatingButton.setOnClickListener(this::onFloatingButtonClick);
        showLayout = findViewById(R.id.filtration_show_layout);
        showLayout.setOnClickListener(this::onShowLayoutClick);
        showText = findViewById(R.id.filtration_show_text);

        renderObjects.clear();

        refreshLayout = findViewById(R.id.activity_filtration_refreshLayout);
        refreshLayout.setRefreshHeader(new AppRefreshHeaderView(this));
        // Load-more then only starts from a user pull or from the error row's autoLoadMore.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);

        noContentLayout = findViewById(R.id.view_no_content_layout);
        noContentError = findViewById(R.id.view_no_content_error);
        noContentLayout.setOnClickListener(this::onNoContentClick);

        // The threshold in pixels is the screen height minus 100dp. For example, a 2400px screen
        // at density 3 gives 2400 - 300 = 2100.
        int dm = ScreenUtils.getScreenHeight(this);
        float touchedY = dm - AppInfoUtil.dpToPx(this, 100);
        recyclerView = findViewById(R.id.activity_filtration_item_recyclerview);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(BookVaultConditionActivity.this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Exposure is reported once scrolling settles, which covers rows brought in by
                // load-more.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportExposure();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // While the two counters are equal the header moves with the content. Once they
                // differ, which happens after onShowLayoutClick, only downward moves are added.
                // For example, with a height of 300, headerScroll 0 and scrollTotal 2000,
                // scrolling down 120 slides the header up 120; scrolling up leaves it where it is.
                if (scrollTotal == headerScroll) {
                    headerScroll += dy;
                } else {
                    if (headerScroll >= 0 && dy >= 0) {
                        headerScroll += dy;
                    }
                }
                scrollTotal += dy;
                headerHeight = headerContain.getHeight();
                if (dy >= 0) { // 往下滚动
                    // Scrolling down always applies the offset; scrolling up only does so near the
                    // top, where scrollTotal is within the header height.
                    headerContain.setTranslationY(-headerScroll);
                } else { // 往上滚动
                    if (Math.abs(scrollTotal) <= headerHeight) {
                        headerContain.setTranslationY(-headerScroll);
                    }
                }
                if (Math.abs(headerScroll) >= headerHeight) { // 已经隐藏
                    // Once the header is fully out of view the counters are joined again.
                    // Continuing the example, another 200 down makes headerScroll 320 >= 300, so
                    // it becomes scrollTotal, 2320.
                    headerScroll = scrollTotal;
                }
                // Keeps the header from being slid further than the content has scrolled, for
                // example on the way back to the top.
                if (scrollTotal <= headerScroll) {
                    headerScroll = scrollTotal;
                }

                // Past the threshold, the summary bar also needs the header to be at least 100px
                // beyond its height, and each overlay logs one show event each time it appears.
                if (scrollTotal >= touchedY) {
                    if (showLayout.getVisibility() == View.GONE && headerScroll >= (headerHeight + 100)) {
                        showLayout.setVisibility(View.VISIBLE);
                        StringBuilder stringBuilder = new StringBuilder();
                        for (Map.Entry<String, BookVaultConditionDataBean.ListBean> map : selectedItems.entrySet()) {
                            stringBuilder.append(map.getValue().getName()).append(" - ");
                        }
                        // Drops the trailing " - ", three characters, so "A - B - " becomes "A -
                        // B".
                        showText.setText(stringBuilder.subSequence(0, stringBuilder.length() - 3));

                        BiStoreEngine.getInstance().addBiData("10-3-6", "show", BiStoreEngine.getInstance().buildTrackingMap(0, trace, ""));
                    }
                    if (floatingButton.getVisibility() == View.GONE) {
                        floatingButton.setVisibility(View.VISIBLE);

                        BiStoreEngine.getInstance().addBiData("10-3-7", "show", BiStoreEngine.getInstance().buildTrackingMap(0, trace, ""));
                    }

                } else {
                    // Above the threshold both overlays are hidden again.
                    showLayout.setVisibility(View.GONE);
                    floatingButton.setVisibility(View.GONE);
                }
            }
        });
        // The adapter is attached before loadConditionData, because the posted callbacks call
        // notifyDataSetChanged on it.
        adapter = new FiltrationRecyclerViewAdapter();
        recyclerView.setAdapter(adapter);
        showStatusBar();
        loadConditionData();
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .autoDarkModeEnable(true)
                .init();
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so a night-mode change made on another screen shows on return. Any
        // exception is printed and the screen keeps its current look.
        super.onResume();
        try {
            ReadSettingInfo readSettings = ReadConfigManager.getInstance().getReadSettings();
            if (readSettings != null && readSettings.isNight()) {
                findViewById(R.id.main_mask).setVisibility(View.VISIBLE);
                AppInfoUtil.setNavigationBarColor(R.color.readMenu, this);
            } else {
                findViewById(R.id.main_mask).setVisibility(View.GONE);
                AppInfoUtil.setNavigationBarColor(R.color.color_white, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Besides dismissing the dialog, it shows the no-network message in the retry layout when the
     * device is offline and nothing is listed.
     */
    public void closeProgressDlg() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        if (!Util.Network.isConnected() && renderObjects.size() == 0) {
            if (refreshLayout != null)
                refreshLayout.finishRefresh(false);
            noContentError.setText(R.string.error_no_network);
            noContentLayout.setVisibility(View.VISIBLE);
        }

        progressShowing = false;
    }

    /**
     * Nothing is shown when rows already exist, so a reload over an existing list does not block
     * it with a dialog.
     */
    public void showProgressDialog() {
        if (renderObjects.size() > 0)
            return;

        if (progressShowing) {//避免重复显示
            return;
        }
        progressShowing = true;

        progressDialog = new LoadingDialog(this, 0);
        progressDialog.requestShow();
    }
}
