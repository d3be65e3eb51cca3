/*
 * Shows the reader's recent reading history as a grid list with pull-to-refresh, lets the user
 * open a book or add it to the shelf, and supports batch selection for adding to the shelf or
 * deleting. loadData reads every shelf row synchronously into shelfById, then runs the history
 * query on the IO dispatcher and hands the rows to onHistoryLoaded on the main thread, which fills
 * historyItems and historyById and passes both lists to the adapter. Selections are kept as book
 * ids in selectedIds, and each change recolours the add and delete buttons and updates the "已选N项"
 * counter. The host activity must implement the view contract and is cast to ReadHistoryActivity
 * to choose between the 51-1 and 51-2 analytics event codes.
 */
package com.evveza.adreader.ui.readhistory.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.flow.Task;
import com.gallatec.coroutine.handler.CoroutineHandler;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.bean.BiInfo;
import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.bean.shelf.CheckBookStateBean;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.analytics.BiReporter;
import com.evveza.adreader.service.api.ShelfApi;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.service.db.DatabaseEngine;
import com.evveza.adreader.service.shelf.ShelfManager;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.ui.readhistory.ReadHistoryActivity;
import com.evveza.adreader.ui.readhistory.ReadHistoryContract;
import com.evveza.adreader.ui.readhistory.adapter.ReadHistoryAdapter;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.http.ImageLoader;
import com.evveza.adreader.view.AppRefreshHeaderView;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.view.dlg.ReadHistoryDeleteDialog;
import com.evveza.common.base.YYBasePageFragment;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.common.util.Util;
import com.evveza.data.database.AppDatabase;
import com.evveza.data.database.model.BookReadHistoryItem;
import com.evveza.library.refresh.layout.YYRefreshLayout;
import com.evveza.library.refresh.layout.api.RefreshLayout;
import com.evveza.library.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ReadHistoryFragment extends YYBasePageFragment implements View.OnClickListener, ReadHistoryDeleteDialog.ReadHistoryDeleteListener, ReadHistoryContract.HistoryItemActions {
    /**
     * Request code passed to startActivityForResult when a book that is not on the shelf is opened
     * in the detail screen.
     */
    public static int bookDetailRequestCode = 5113;
    ReadHistoryAdapter adapter;
    private RelativeLayout bottomLayout;
    private TextView selectedCountView;
    private TextView deleteView;
    private TextView addView;
    private ImageView loadingImage;

    /**
     * Host activity, set in onAttach and cleared in onDetach; refreshAll and reloadHistory return
     * early while it is null, so no reload starts after detach.
     */
    ReadHistoryContract.ReadHistoryView fragmentCallback;

    YYRefreshLayout refreshLayout;
    private GridLayoutManager layoutManager;
    RecyclerView recyclerView;
    private View noNetView;
    /**
     * Rebuilt from the database on every loadData call and handed to the adapter together with
     * historyItems.
     */
    private List<BookShelfItem> shelfItems;
    /**
     * Trace prefix for every analytics event; onViewCreated replaces it with a URL built from the
     * launch trace when one was given, otherwise it stays "51-1-3".
     */
    private String pageCode = "51-1-3";
    /**
     * Replaced as a whole by each query result in onHistoryLoaded; deleteSelected trims it in
     * place.
     */
    private List<BookReadHistoryItem> historyItems = new ArrayList();
    /**
     * Holds book ids, not adapter positions, so a selection still points at the same books after
     * the list is reloaded or reordered.
     */
    private List<Integer> selectedIds = new ArrayList();
    /**
     * Maps a book id back to its history row so ids in selectedIds can be turned into items; when
     * two rows share an id, the one loaded last wins.
     */
    private Map<Integer, BookReadHistoryItem> historyById = new HashMap();
    /**
     * Used as the on-shelf test throughout: a book counts as on the shelf only if its id is a key
     * here.
     */
    private Map<Integer, BookShelfItem> shelfById = new HashMap();
    private CheckBookStateBean checkBean = new CheckBookStateBean();
    /**
     * Makes the page-show event in onHistoryLoaded fire once per fragment instance, not on every
     * reload.
     */
    private boolean firstShow = true;
    /**
     * Lets the first onScrolled call trigger an exposure check; after that, checks run only when
     * scrolling stops.
     */
    private boolean hasScrolled = false;
    /**
     * Receives "type"="1" in onViewCreated and is sent with the 51-1 events.
     */
    private final HashMap<String, String> traceParams = new HashMap<>();
    /**
     * Snapshot of the exposure keys reported at the last visibility check, so a book that stays on
     * screen is not reported twice.
     */
    private final Map<String, BiInfo> exposedInfos = new HashMap();

    /**
     * Two-phase load: the shelf part finishes before this method returns, while historyItems
     * changes only later, when the query result reaches the main thread. Entries are only added to
     * shelfById here, so reloadHistory clears it first.
     */
    final void loadData() {
        int i = 0;
        // With false this only queues the spinner to hide 500 ms later; the view is not hidden
        // immediately.
        showLoading(false);
        if (shelfById != null) {
            shelfItems = new ArrayList();
            // Reads every shelf row on the calling thread, so shelfById is current as soon as this
            // call returns.
            DatabaseEngine.getInstance(getActivity()).loadAll(shelfItems, BookShelfItem.class);
            if (shelfItems.size() > 0) {
                while (i < shelfItems.size()) {
                    BookShelfItem bookShelfItem = shelfItems.get(i);
                    shelfById.put(bookShelfItem.getBookId(), bookShelfItem);
                    i++;
                }
            }
            // The query runs on Dispatcher.IO and its result is delivered on Dispatcher.MAIN, so
            // onHistoryLoaded can touch views directly.
            CoroutineHandler.launch(new Task<List<BookReadHistoryItem>>() {
                @Override
                public List<BookReadHistoryItem> submit() {
                    // Passes a limit of 500 to the DAO query, so the list never holds more than
                    // 500 rows.
                    return AppDatabase.getInstance().getReadHistoryDao().getRecent(500);
                }
            }).subscribe(Dispatcher.MAIN, list -> onHistoryLoaded(list)).execute(Dispatcher.IO);
            if (this.refreshLayout != null) {
                // Ends the refresh header after a fixed 1300 ms delay, independent of when the
                // history query actually finishes.
                this.refreshLayout.finishRefresh(1300);
            }
        }
    }

    /**
     * Factory that stores the caller's trace under "key_trace" in the arguments bundle, which
     * onViewCreated reads back to build pageCode.
     */
    public static ReadHistoryFragment newInstance(String trace) {
        ReadHistoryFragment readHistoryFragment = new ReadHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_trace", trace);
        readHistoryFragment.setArguments(bundle);
        return readHistoryFragment;
    }

    private void releaseCallback() {
        this.fragmentCallback = null;
    }

    /**
     * Lighter reload than reloadHistory: the id maps and checkBean are not cleared and load-more
     * is left as it is. It is reached from requestRefresh and the no-network click branch.
     */
    private void refreshAll() {
        if (this.fragmentCallback == null || getActivity() == null) {
            return;
        }
        loadData();
        checkBookState();
    }

    /**
     * Deletes only the first history row whose book id matches; -1 or an empty list returns
     * without touching the database.
     */
    private void removeHistoryFromDb(int bookId) {
        if (bookId == -1 || historyItems.size() <= 0) {
            return;
        }
        for (int i = 0; i < historyItems.size(); i++) {
            if (bookId == historyItems.get(i).getBookId()) {
                DatabaseEngine.getDefault().delete(historyItems.get(i));
                return;
            }
        }
    }

    /**
     * Adds every selected book that is not yet on the shelf, commits the batch, then reloads and
     * reports. An exception inside the loop is printed and swallowed, and the reload, button
     * update, toast and analytics still run.
     */
    private void addSelectedToShelf() {
        try {
            if (this.selectedIds != null && this.selectedIds.size() > 0) {
                // Worked example: with selectedIds [11, 22, 33] and 22 already on the shelf, book
                // 11 is stamped now-0 ms and 33 now-2 ms, because i also counts the skipped entry.
                for (int i = 0; i < this.selectedIds.size(); i++) {
                    BookReadHistoryItem bookReadHistoryItem = this.historyById.get(this.selectedIds.get(i));
                    if (bookReadHistoryItem != null && this.shelfById != null && !this.shelfById.containsKey(Integer.valueOf(bookReadHistoryItem.getBookId()))) {
                        BookInfo bookInfo = toBookInfo(bookReadHistoryItem);
                        // Offsets each book's read time slightly so the selection keeps its order on the shelf.
                        bookInfo.setReadTimer(AppInfoUtil.formatTime(System.currentTimeMillis() - i));
                        ShelfManager.getInstance().addToShelf(bookInfo, bookReadHistoryItem.getChapterIndex(), false, false, true);
                    }
                }
                // flush is called once after the whole loop, not once per added book.
                ShelfManager.getInstance().flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Because loadData reads the shelf synchronously, updateAddButton on the next line already
        // sees the books just added and can grey out the button.
        loadData();
        updateAddButton();
        ToastUtil.show(getActivity(), "加入书架成功", Toast.LENGTH_SHORT);
        // A null activity falls into the 51-1 branch, as in every other place that picks an event
        // family.
        if (getActivity() == null || !((ReadHistoryActivity) getActivity()).isCloudyShelf()) {
            BiStoreEngine.getInstance().addBiData("51-1-10", "click", BiStoreEngine.getInstance().buildQueryMap(0, this.pageCode, this.traceParams));
        } else {
            BiStoreEngine.getInstance().addBiData("51-2-8", "click", new HashMap());
        }
    }

    /**
     * Greys the add button and switches to the "no" icon when no selected book is off the shelf,
     * which includes an empty selection. For example, selecting only books already on the shelf
     * greys it.
     */
    private void updateAddButton() {
        if (countNotOnShelf() == 0) {
            this.addView.setTextColor(getResources().getColor(R.color.color_B3B3B3));
            this.addView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.vector_cloudy_book_add_no, 0, 0, 0);
        } else {
            this.addView.setTextColor(getResources().getColor(R.color.color_ff444444));
            this.addView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.vector_cloudy_book_add, 0, 0, 0);
        }
    }

    /**
     * Greys the delete button whenever nothing is selected; any selection at all makes it active.
     */
    private void updateDeleteButton() {
        if (this.selectedIds.size() == 0) {
            this.deleteView.setTextColor(getResources().getColor(R.color.color_B3B3B3));
            this.deleteView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.vector_cloudy_book_delete_no, 0, 0, 0);
        } else {
            this.deleteView.setTextColor(getResources().getColor(R.color.color_ff444444));
            this.deleteView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.vector_cloudy_book_delete, 0, 0, 0);
        }
    }

    /**
     * Removes the selected rows from the in-memory list right away and deletes them from the
     * database in the background, so the toast and UI update come before the database delete
     * finishes.
     */
    private void deleteSelected() {
        if (this.selectedIds == null || this.selectedIds.size() <= 0) {
            return;
        }
        for (int i = 0; i < this.selectedIds.size(); i++) {
            // Rows are looked up through historyById; an id with no row yields remove(null), which
            // changes nothing in a list without nulls.
            this.historyItems.remove(this.historyById.get(this.selectedIds.get(i)));
        }
        // Copied because selectedIds is cleared a few lines below; without the copy the background
        // task could read an already emptied list.
        final ArrayList arrayList = new ArrayList(this.selectedIds);
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.HIGH) {
            @Override
            public void run() {
                AppDatabase.getInstance().getReadHistoryDao().deleteByBookIds(arrayList);
            }
        });
        ToastUtil.show(getActivity(), "删除成功", Toast.LENGTH_SHORT);
        this.selectedIds.clear();
        this.selectedCountView.setText("已选" + this.selectedIds.size() + "项");
        updateDeleteButton();
        updateAddButton();
        // Deleting the last remaining row leaves batch mode through the host, hides the bottom bar
        // and swaps the list for the empty view.
        if (this.historyItems == null || this.historyItems.size() <= 0) {
            if (this.fragmentCallback != null) {
                this.fragmentCallback.onItemCheckedChanged(0, false);
                this.fragmentCallback.onManageModeChanged(false);
            }
            this.bottomLayout.setVisibility(View.GONE);
            this.noNetView.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.GONE);
            return;
        }
        if (this.fragmentCallback != null) {
            this.fragmentCallback.onItemCheckedChanged(0, true);
        }
        this.noNetView.setVisibility(View.GONE);
        this.recyclerView.setVisibility(View.VISIBLE);
        // The adapter gets the trimmed list; the shelf list is unchanged because deleting history
        // does not touch the shelf.
        this.adapter.setData(this.shelfItems, this.historyItems);
    }

    /**
     * Counts selected ids that have a history row and are not on the shelf. Example: selected [11,
     * 22] with 22 on the shelf gives 1; an id missing from historyById is not counted.
     */
    private int countNotOnShelf() {
        if (this.selectedIds == null || this.selectedIds.size() <= 0) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < this.selectedIds.size(); i++) {
            if (this.historyById != null && this.shelfById != null && this.historyById.get(this.selectedIds.get(i)) != null && !this.shelfById.containsKey(Integer.valueOf(this.historyById.get(this.selectedIds.get(i)).getBookId()))) {
                count++;
            }
        }
        return count;
    }

    /**
     * Full reset used on first view creation, pull-to-refresh and the retry click. The cleared
     * maps stay empty (historyById) or shelf-only (shelfById) until loadData and then
     * onHistoryLoaded refill them.
     */
    private void reloadHistory() {
        if (this.fragmentCallback == null || getActivity() == null) {
            return;
        }
        this.historyById.clear();
        this.shelfById.clear();
        this.checkBean.clearBook();
        // Load-more is switched off so the refresh layout only offers pull-to-refresh.
        this.refreshLayout.setEnableLoadMore(false);
        loadData();
        // checkBookState runs right away on the historyItems from the previous load; the new
        // query only replaces the list later, on the main thread.
        checkBookState();
    }

    private void hideLoadingImage() {
        this.loadingImage.setVisibility(View.GONE);
    }

    private void showNoNetView() {
        this.noNetView.setVisibility(View.VISIBLE);
    }

    /**
     * Main-thread handler for the query result. An empty result leaves batch mode and shows the
     * empty view; a non-empty result indexes the rows, feeds the adapter and, on the first load
     * only, logs the page-show event.
     */
    private void onHistoryLoaded(List<BookReadHistoryItem> list) {
        this.historyItems = list;
        if (list.size() <= 0) {
            if (this.fragmentCallback != null) {
                this.fragmentCallback.onItemCheckedChanged(0, false);
                this.fragmentCallback.onManageModeChanged(false);
            }
            if (this.bottomLayout != null) {
                this.bottomLayout.setVisibility(View.GONE);
            }
            if (this.noNetView != null) {
                // The 500 ms delay matches the spinner's delayed hide in showLoading(false), so
                // the empty view appears as the spinner goes away.
                this.noNetView.postDelayed(() -> showNoNetView(), 500L);
            }
            if (this.recyclerView != null) {
                this.recyclerView.setVisibility(View.GONE);
                return;
            }
            return;
        }
        if (this.fragmentCallback != null) {
            this.fragmentCallback.onItemCheckedChanged(0, true);
        }
        if (this.noNetView != null) {
            this.noNetView.setVisibility(View.GONE);
        }
        if (this.recyclerView != null) {
            this.recyclerView.setVisibility(View.VISIBLE);
        }
        // historyById is only added to here; reloadHistory is what clears it beforehand.
        for (int i = 0; i < this.historyItems.size(); i++) {
            BookReadHistoryItem bookReadHistoryItem = this.historyItems.get(i);
            if (this.historyById != null) {
                this.historyById.put(Integer.valueOf(bookReadHistoryItem.getBookId()), bookReadHistoryItem);
            }
        }
        if (this.adapter != null) {
            this.adapter.setData(this.shelfItems, this.historyItems);
            this.adapter.setKeyword(getString(R.string.item_no_load_text), false);
        }
        if (this.firstShow) {
            this.firstShow = false;
            if (getActivity() == null || !((ReadHistoryActivity) getActivity()).isCloudyShelf()) {
                BiStoreEngine.getInstance().addBiData("51-1-1", "show", BiStoreEngine.getInstance().buildQueryMap(0, this.pageCode, this.traceParams));
            } else {
                BiStoreEngine.getInstance().addBiData("51-2-1", "show", new HashMap());
            }
        }
    }

    /**
     * Click handler set on the empty view in onViewCreated: shows the spinner at once, then
     * performs the full reset.
     */
    private void onRetryClick(View view) {
        showLoading(true);
        reloadHistory();
    }

    /**
     * Every call first empties the selection. Type 1 shows the bottom bar for batch mode, type 2
     * selects every loaded row, and type 3 only logs an event, so the selection stays empty.
     * Example: type 2 with 4 rows sets the counter to "已选4项". Exceptions are printed and
     * swallowed.
     */
    public void changeSelectMode(boolean showCheck, int type) {
        try {
            this.selectedIds.clear();
            if (type == 1) {
                this.bottomLayout.setVisibility(View.VISIBLE);
                if (getActivity() == null || !((ReadHistoryActivity) getActivity()).isCloudyShelf()) {
                    BiStoreEngine.getInstance().addBiData("51-1-1", "click", BiStoreEngine.getInstance().buildQueryMap(0, this.pageCode, this.traceParams));
                } else {
                    BiStoreEngine.getInstance().addBiData("51-2-1", "click", new HashMap());
                }
            } else if (type == 2) {
                if (this.historyItems != null && this.historyItems.size() > 0) {
                    int size = this.historyItems.size();
                    for (int i = 0; i < size; i++) {
                        this.selectedIds.add(Integer.valueOf(this.historyItems.get(i).getBookId()));
                    }
                }
                if (getActivity() == null || !((ReadHistoryActivity) getActivity()).isCloudyShelf()) {
                    BiStoreEngine.getInstance().addBiData("51-1-8", "click", BiStoreEngine.getInstance().buildQueryMap(0, this.pageCode, this.traceParams));
                } else {
                    BiStoreEngine.getInstance().addBiData("51-2-6", "click", new HashMap());
                }
            } else if (type == 3) {
                if (getActivity() == null || !((ReadHistoryActivity) getActivity()).isCloudyShelf()) {
                    BiStoreEngine.getInstance().addBiData("51-1-9", "click", BiStoreEngine.getInstance().buildQueryMap(0, this.pageCode, this.traceParams));
                } else {
                    BiStoreEngine.getInstance().addBiData("51-2-7", "click", new HashMap());
                }
            }
            this.adapter.setSelection(this.selectedIds, showCheck);
            this.adapter.notifyDataSetChanged();
            this.selectedCountView.setText("已选" + this.selectedIds.size() + "项");
            updateDeleteButton();
            updateAddButton();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares only counts: when the number of selected ids equals the number of rows, the host's
     * right-hand text becomes "取消全选" and a select-all event is logged; otherwise it shows "全选".
     * Example: 3 rows with 3 selected gives "取消全选".
     */
    public void updateSelectAllText() {
        if (this.fragmentCallback != null) {
            if (this.selectedIds.size() == this.historyItems.size()) {
                this.fragmentCallback.updateRightText("取消全选");
                if (getActivity() == null || !((ReadHistoryActivity) getActivity()).isCloudyShelf()) {
                    BiStoreEngine.getInstance().addBiData("51-1-8", "click", BiStoreEngine.getInstance().buildQueryMap(0, this.pageCode, this.traceParams));
                    return;
                } else {
                    BiStoreEngine.getInstance().addBiData("51-2-6", "click", new HashMap());
                    return;
                }
            }
            this.fragmentCallback.updateRightText("全选");
        }
    }

    /** From the list's item actions: reloads the shelf and the history, as a pull-to-refresh does. */
    @Override
    public void clearSelection() {
        if (getActivity() == null) {
            return;
        }
        loadData();
        checkBookState();
    }

    /**
     * Leaves batch mode on the fragment side: hides the bottom bar, empties the selection and
     * tells the adapter whether to draw checkboxes. Before the view exists (bottomLayout null) it
     * does nothing.
     */
    public void clearSelection(boolean showCheck) {
        if (this.bottomLayout == null) {
            return;
        }
        this.bottomLayout.setVisibility(View.GONE);
        this.selectedIds.clear();
        if (this.adapter != null) {
            this.adapter.setSelection(this.selectedIds, showCheck);
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Tap on a row. In batch mode it toggles the book's id in the selection. Otherwise it logs a
     * click and opens either the reader (book on the shelf) or the detail screen (not on the
     * shelf).
     */
    @Override
    public void onItemSelected(BookReadHistoryItem bookReadHistoryItem) {
        if (bookReadHistoryItem != null && getActivity() != null) {
            BiReporter.reportCloudyBookshelf(getActivity(), "bookDetail", "click", bookReadHistoryItem.getBookId(), bookReadHistoryItem.getSource());
        }
        // A null host counts as not managing, so the tap falls through to opening the book.
        if (this.fragmentCallback != null ? this.fragmentCallback.isManaging() : false) {
            if (this.selectedIds.contains(Integer.valueOf(bookReadHistoryItem.getBookId()))) {
                this.selectedIds.remove(Integer.valueOf(bookReadHistoryItem.getBookId()));
            } else {
                this.selectedIds.add(Integer.valueOf(bookReadHistoryItem.getBookId()));
            }
            this.adapter.setSelection(this.selectedIds, true);
            this.adapter.notifyDataSetChanged();
            updateSelectAllText();
            this.selectedCountView.setText("已选" + this.selectedIds.size() + "项");
            updateDeleteButton();
            updateAddButton();
            return;
        }
        HashMap biParams = new HashMap();
        biParams.put("bookId", bookReadHistoryItem.getBookId() + "");
        // The trace starts as pageCode and is extended with the event id and book id by
        // joinIdentifier before being passed to the opened screen.
        String trace = this.pageCode;
        if (getActivity() == null || !((ReadHistoryActivity) getActivity()).isCloudyShelf()) {
            BiStoreEngine.getInstance().addBiData("51-1-4", "click", BiStoreEngine.getInstance().buildQueryMap(0, trace, biParams));
            trace = BiStoreEngine.getInstance().joinIdentifier(trace, "51-1-4", bookReadHistoryItem.getBookId() + "");
        } else {
            BiStoreEngine.getInstance().addBiData("51-2-3", "click", BiStoreEngine.getInstance().buildQueryMap(0, trace, biParams));
            trace = BiStoreEngine.getInstance().joinIdentifier(trace, "51-2-3", bookReadHistoryItem.getBookId() + "");
        }
        // Shelf membership decides the target: shelf books open straight in the reader, other
        // books go to the detail screen.
        if (this.shelfById != null && this.shelfById.containsKey(Integer.valueOf(bookReadHistoryItem.getBookId()))) {
            HashMap readExtras = new HashMap();
            readExtras.put("keyBookId", Integer.valueOf(bookReadHistoryItem.getBookId()));
            readExtras.put("keyIsTmpBook", Boolean.FALSE);
            readExtras.put("keyIsTmpBookTrace", trace);
            AppInfoUtil.openActivity(getActivity(), ReadActivity.class, readExtras);
            return;
        }
        Intent intent = new Intent(getActivity(), BookDetailActivity.class);
        // The extra is a single query-style string, for book 42 roughly
        // "<PARAM_BOOK_ID>=42&<PARAM_TRACE>=<trace>", with the trace passed through encodeParam
        // before it is joined.
        intent.putExtra(BookDetailActivity.KEY_BOOK_INFO, BookDetailActivity.PARAM_BOOK_ID + "=" + bookReadHistoryItem.getBookId() + "&" + BookDetailActivity.PARAM_TRACE + "=" + AppInfoUtil.encodeParam(trace));
        getActivity().startActivityForResult(intent, bookDetailRequestCode);
        BiReporter.reportHistoryButton(getActivity(), "bookDetail", "click", bookReadHistoryItem.getBookId(), bookReadHistoryItem.getSource());
    }

    @Override
    public void onItemRemoved(BookReadHistoryItem bookReadHistoryItem) {
    }

    /**
     * Returns true on every path. When the host is already managing it does nothing else;
     * otherwise it switches the host into batch management (title, right-hand text,
     * setScrollable(false)), makes this row the only selection, shows the bottom bar and logs the
     * entry event.
     */
    @Override
    public boolean isItemSelected(BookReadHistoryItem bookReadHistoryItem) {
        if (this.fragmentCallback != null ? this.fragmentCallback.isManaging() : false) {
            return true;
        }
        try {
            if (this.fragmentCallback != null) {
                this.fragmentCallback.setScrollable(false);
                this.fragmentCallback.updateTitle("批量管理");
                this.fragmentCallback.onManageModeChanged(true);
                this.fragmentCallback.updateRightText("全选");
            }
            this.selectedIds.clear();
            this.selectedIds.add(Integer.valueOf(bookReadHistoryItem.getBookId()));
            this.adapter.setSelection(this.selectedIds, true);
            this.adapter.notifyDataSetChanged();
            this.bottomLayout.setVisibility(View.VISIBLE);
            updateSelectAllText();
            this.selectedCountView.setText("已选" + this.selectedIds.size() + "项");
            updateDeleteButton();
            updateAddButton();
            if (getActivity() == null || !((ReadHistoryActivity) getActivity()).isCloudyShelf()) {
                BiStoreEngine.getInstance().addBiData("51-1-1", "click", BiStoreEngine.getInstance().buildQueryMap(0, this.pageCode, this.traceParams));
                return true;
            }
            BiStoreEngine.getInstance().addBiData("51-2-1", "click", new HashMap());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    @Override
    public void onItemDeselected(BookReadHistoryItem bookReadHistoryItem) {
    }

    /**
     * Confirm button of the delete dialog opened from onClick: performs the deletion, then reports
     * the confirmation.
     */
    @Override
    public void okClick() {
        deleteSelected();
        if (getActivity() != null) {
            BiReporter.reportCloudyBookshelf(getActivity(), "alertOk", "click", 0, "");
            if (getActivity() == null || !((ReadHistoryActivity) getActivity()).isCloudyShelf()) {
                BiStoreEngine.getInstance().addBiData("51-1-12", "click", BiStoreEngine.getInstance().buildQueryMap(0, this.pageCode, this.traceParams));
            } else {
                BiStoreEngine.getInstance().addBiData("51-2-10", "click", new HashMap());
            }
        }
    }

    /**
     * Cancel button of the delete dialog: only reports the click; the selection is kept.
     */
    @Override
    public void cancelClick() {
        if (getActivity() != null) {
            BiReporter.reportCloudyBookshelf(getActivity(), "alertCancel", "click", 0, "");
            if (getActivity() == null || !((ReadHistoryActivity) getActivity()).isCloudyShelf()) {
                BiStoreEngine.getInstance().addBiData("51-1-13", "click", BiStoreEngine.getInstance().buildQueryMap(0, this.pageCode, this.traceParams));
            } else {
                BiStoreEngine.getInstance().addBiData("51-2-11", "click", new HashMap());
            }
        }
    }

    @Override
    public void onClose() {
        if (getActivity() != null) {
            BiReporter.reportCloudyBookshelf(getActivity(), "alertClose", "click", 0, "");
        }
    }

    /**
     * Layout resource this page hands to its base fragment; onViewCreated looks its views up in
     * mRootView.
     */
    @Override
    protected int getResId() {
        return R.layout.fragment_browse_history;
    }

    // Reports a show event for each book that became visible since the previous check.
    public void findVisibleItem() {
        if (this.layoutManager == null) {
            return;
        }
        int findFirstVisibleItemPosition = this.layoutManager.findFirstVisibleItemPosition();
        int findLastVisibleItemPosition = this.layoutManager.findLastVisibleItemPosition();
        HashMap visibleInfos = new HashMap();
        for (int position = findFirstVisibleItemPosition; position <= findLastVisibleItemPosition; position++) {
            RecyclerView.ViewHolder holder = this.recyclerView.findViewHolderForAdapterPosition(position);
            if (holder instanceof ReadHistoryAdapter.HistoryViewHolder) {
                // Every book id in each visible holder's selectedIds is collected; keying the map
                // by biInfo.key merges any repeats.
                for (Integer num : ((ReadHistoryAdapter.HistoryViewHolder) holder).selectedIds) {
                    BiInfo biInfo = (getActivity() == null || !((ReadHistoryActivity) getActivity()).isCloudyShelf()) ? new BiInfo(num, "", "51-1-4", "show", "") : new BiInfo(num, "", "51-2-3", "show", "");
                    visibleInfos.put(biInfo.key, biInfo);
                }
            }
        }
        // Only keys missing from the previous snapshot are reported. Example: previous {A, B}, now
        // visible {B, C}: only C is reported, and the snapshot becomes {B, C}.
        for (Map.Entry entry : (Set<Map.Entry>) visibleInfos.entrySet()) {
            if (!this.exposedInfos.containsKey(entry.getKey())) {
                BiInfo visibleInfo = (BiInfo) entry.getValue();
                HashMap biParams = new HashMap();
                biParams.put("bookId", visibleInfo.sid + "");
                // These show events carry pageCode plus the book id, not traceParams.
                BiStoreEngine.getInstance().addBiData(visibleInfo.eventId, visibleInfo.action, BiStoreEngine.getInstance().buildQueryMap(0, this.pageCode, biParams));
            }
        }
        // Replacing the snapshot rather than adding to it means a book that scrolls off and back
        // on is reported again.
        this.exposedInfos.clear();
        this.exposedInfos.putAll(visibleInfos);
    }

    /**
     * Action button on a row. A book on the shelf opens in the reader with a trace built by
     * buildEventUrl; a book not on the shelf is added to the shelf, and the shelf is reloaded so
     * the row now counts as on the shelf. Exceptions are printed and swallowed.
     */
    @Override
    public void onItemOpened(BookReadHistoryItem bookReadHistoryItem) {
        try {
            HashMap biParams = new HashMap();
            // The 51-1 events send type "1" with the book id, while the 51-2 branches build their
            // own map holding only the book id.
            biParams.put("type", "1");
            biParams.put("bookId", bookReadHistoryItem.getBookId() + "");
            if (this.shelfById != null && this.shelfById.containsKey(Integer.valueOf(bookReadHistoryItem.getBookId()))) {
                BiReporter.reportHistoryButton(requireActivity(), "look", "click", bookReadHistoryItem.getBookId(), bookReadHistoryItem.getSource());
                String buildEventUrl;
                if (getActivity() == null || !((ReadHistoryActivity) getActivity()).isCloudyShelf()) {
                    BiStoreEngine.getInstance().addBiData("51-1-6", "click", BiStoreEngine.getInstance().buildQueryMap(0, this.pageCode, biParams));
                    buildEventUrl = BiStoreEngine.getInstance().buildEventUrl(this.pageCode, "51-1-6", bookReadHistoryItem.getBookId() + "", biParams);
                } else {
                    HashMap cloudParams = new HashMap();
                    cloudParams.put("bookId", bookReadHistoryItem.getBookId() + "");
                    BiStoreEngine.getInstance().addBiData("51-2-4", "click", BiStoreEngine.getInstance().buildQueryMap(0, this.pageCode, cloudParams));
                    buildEventUrl = BiStoreEngine.getInstance().buildEventUrl(this.pageCode, "51-2-4", bookReadHistoryItem.getBookId() + "", cloudParams);
                }
                HashMap readExtras = new HashMap();
                readExtras.put("keyBookId", Integer.valueOf(bookReadHistoryItem.getBookId()));
                readExtras.put("keyIsTmpBook", Boolean.FALSE);
                readExtras.put("keyIsTmpBookTrace", buildEventUrl);
                AppInfoUtil.openActivity(getActivity(), ReadActivity.class, readExtras);
                return;
            }
            BiReporter.reportHistoryButton(requireActivity(), "addShelf", "click", bookReadHistoryItem.getBookId(), bookReadHistoryItem.getSource());
            BookInfo bookInfo = toBookInfo(bookReadHistoryItem);
            // The success toast appears only when addToShelf returns true; the reload and
            // analytics below run either way.
            if (ShelfManager.getInstance().addToShelf(bookInfo, bookReadHistoryItem.getChapterIndex(), true, false, true)) {
                ToastUtil.show(getActivity(), "加入书架成功", Toast.LENGTH_SHORT);
            }
            loadData();
            if (getActivity() == null || !((ReadHistoryActivity) getActivity()).isCloudyShelf()) {
                BiStoreEngine.getInstance().addBiData("51-1-7", "click", BiStoreEngine.getInstance().buildQueryMap(0, this.pageCode, biParams));
                return;
            }
            HashMap cloudParams = new HashMap();
            cloudParams.put("bookId", bookReadHistoryItem.getBookId() + "");
            BiStoreEngine.getInstance().addBiData("51-2-5", "click", BiStoreEngine.getInstance().buildQueryMap(0, this.pageCode, cloudParams));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Public entry point that runs the lighter refreshAll reload, with the same host and activity
     * guards.
     */
    public void requestRefresh() {
        refreshAll();
    }

    public void onPreload() {
    }

    /**
     * true shows the spinner immediately and hides the empty view; false hides the spinner 500 ms
     * later. Before the view is created (loadingImage null) it does nothing.
     */
    public void showLoading(boolean show) {
        if (this.loadingImage != null) {
            if (show) {
                this.noNetView.setVisibility(View.GONE);
                this.loadingImage.setVisibility(View.VISIBLE);
            } else {
                this.loadingImage.postDelayed(() -> hideLoadingImage(), 500L);
            }
        }
    }

    /**
     * Fails at attach time with a RuntimeException when the host does not implement the view
     * contract, so later calls can rely on the cast.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (!(context instanceof ReadHistoryContract.ReadHistoryView)) {
            throw new RuntimeException(context.toString() + " must implement ReadHistoryFragmentInterface");
        }
        this.fragmentCallback = (ReadHistoryContract.ReadHistoryView) context;
    }

    /**
     * Handles the add and delete buttons and the no-network view by id. Delete with a selection
     * logs and opens the confirmation dialog, whose okClick does the work. Add runs only when some
     * selected book is off the shelf; otherwise it shows a toast saying the books are already on
     * the shelf or asking the user to select records.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_no_net) {
            // Reloads only when a connection is reported; otherwise a no-network toast is shown
            // and nothing reloads.
            if (Util.Network.isConnected()) {
                refreshAll();
                return;
            } else {
                ToastUtil.show(getActivity(), "当前无网络，请稍后再试", Toast.LENGTH_SHORT);
                return;
            }
        }
        if (id != R.id.tv_book_add) {
            if (id == R.id.tv_book_delete) {
                if (this.selectedIds.size() > 0) {
                    if (getActivity() == null || !((ReadHistoryActivity) getActivity()).isCloudyShelf()) {
                        BiStoreEngine.getInstance().addBiData("51-1-11", "click", BiStoreEngine.getInstance().buildQueryMap(0, this.pageCode, this.traceParams));
                    } else {
                        BiStoreEngine.getInstance().addBiData("51-2-9", "click", new HashMap());
                    }
                    ReadHistoryDeleteDialog.create(getActivity(), this, getString(R.string.read_history_delete_dialog_content)).show();
                    return;
                }
                ToastUtil.show(getActivity(), "请选择记录", Toast.LENGTH_SHORT);
                return;
            }
            return;
        }
        if (getActivity() != null) {
            BiReporter.reportCloudyBookshelf(getActivity(), "import", "click", 0, "");
        }
        if (countNotOnShelf() != 0) {
            addSelectedToShelf();
        } else {
            if (this.selectedIds != null && this.selectedIds.size() > 0) {
                ToastUtil.show(getActivity(), "书籍已在书架", Toast.LENGTH_SHORT);
            } else {
                ToastUtil.show(getActivity(), "请选择记录", Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Becoming visible triggers an exposure check; becoming hidden clears the snapshot, so all
     * books on screen are reported again on the next show.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            findVisibleItem();
        } else {
            this.exposedInfos.clear();
        }
    }

    @Override
    protected void onLazyLoad() {
    }

    /**
     * recyclerView doubles as a set-up-done flag: once it is assigned, later calls return before
     * any lookup, listener or adapter setup.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (this.recyclerView != null || getActivity() == null) {
            return;
        }
        this.traceParams.put("type", "1");
        String string = getArguments().getString("key_trace");
        if (!TextUtils.isEmpty(string)) {
            // With a launch trace, pageCode becomes a URL built from that trace, the old pageCode,
            // "0" and traceParams; with none it stays "51-1-3".
            this.pageCode = BiStoreEngine.getInstance().buildEventUrl(string, this.pageCode, "0", this.traceParams);
        }
        // This page-show event always uses the 51-1-3 code, whichever shelf mode the host is in.
        BiStoreEngine.getInstance().addBiData("51-1-3", "show", BiStoreEngine.getInstance().buildQueryMap(0, this.pageCode, this.traceParams));
        this.recyclerView = (RecyclerView) this.mRootView.findViewById(R.id.rl_book_list);
        this.refreshLayout = (YYRefreshLayout) this.mRootView.findViewById(R.id.refreshLayout);
        this.noNetView = this.mRootView.findViewById(R.id.rl_no_net);
        this.bottomLayout = (RelativeLayout) this.mRootView.findViewById(R.id.rl_bottom_root);
        this.selectedCountView = (TextView) this.mRootView.findViewById(R.id.tv_book_selectd);
        this.deleteView = (TextView) this.mRootView.findViewById(R.id.tv_book_delete);
        this.addView = (TextView) this.mRootView.findViewById(R.id.tv_book_add);
        this.loadingImage = (ImageView) this.mRootView.findViewById(R.id.loading_img);
        ImageLoader.loadGifResource(getActivity(), R.drawable.page_loading, this.loadingImage);
        this.deleteView.setOnClickListener(this);
        this.addView.setOnClickListener(this);
        this.noNetView.setOnClickListener(v -> onRetryClick(v));
        // 12 spans, vertical, not reversed.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 12, RecyclerView.VERTICAL, false);
        this.layoutManager = gridLayoutManager;
        this.recyclerView.setLayoutManager(gridLayoutManager);
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 0 is RecyclerView.SCROLL_STATE_IDLE, so exposure is checked once each time
                // scrolling comes to rest, not on every frame.
                if (newState == 0) {
                    ReadHistoryFragment.this.findVisibleItem();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // RecyclerView also calls onScrolled after a layout pass, so this catches the
                // first screen of items without waiting for the user to scroll.
                if (!ReadHistoryFragment.this.hasScrolled) {
                    ReadHistoryFragment.this.hasScrolled = true;
                    ReadHistoryFragment.this.findVisibleItem();
                }
            }
        });
        ReadHistoryAdapter readHistoryAdapter = new ReadHistoryAdapter(getActivity(), this);
        this.adapter = readHistoryAdapter;
        this.recyclerView.setAdapter(readHistoryAdapter);
        this.refreshLayout.setRefreshHeader(new AppRefreshHeaderView(getContext()));
        this.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh performs the full reset, not the lighter refreshAll.
                ReadHistoryFragment.this.reloadHistory();
            }
        });
        // Initial load: spinner on, then the full reset, which fills both maps and the adapter.
        showLoading(true);
        reloadHistory();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Dropping the host here makes refreshAll and reloadHistory return early from then on.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        releaseCallback();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads shelf and history on each resume, so books added to or read from other screens
        // show up on return; on first start this follows the load already begun in onViewCreated.
        loadData();
    }

    /**
     * Builds a fresh request from the book ids currently in historyItems, not from the checkBean
     * field, and passes it to ShelfApi. Any exception while building or sending is printed and
     * swallowed.
     */
    public synchronized void checkBookState() {
        try {
            CheckBookStateBean checkBookStateBean = new CheckBookStateBean();
            for (BookReadHistoryItem bookReadHistoryItem : this.historyItems) {
                checkBookStateBean.addBook(bookReadHistoryItem.getBookId());
            }
            ShelfApi.instance().checkBookState(getActivity(), checkBookStateBean, new ShelfApi.ICheckBookStateCallback() {
                @Override
                public void onData(CheckBookStateBean bookState) {
                }

                @Override
                public void onError(String msg) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies a history row into a new BookInfo for shelf insertion; the row's source is used for
     * both source and information.
     */
    public BookInfo toBookInfo(BookReadHistoryItem bookReadHistoryItem) {
        BookInfo bookInfo = new BookInfo();
        bookInfo.setSiteBookID(bookReadHistoryItem.getBookId());
        bookInfo.setName(bookReadHistoryItem.getBookName());
        bookInfo.setAuthor(bookReadHistoryItem.getAuthor());
        bookInfo.setCopyrightName(bookReadHistoryItem.getCopyrightName());
        bookInfo.setChapterCount(bookReadHistoryItem.getChapterCount());
        bookInfo.setImageUrl(bookReadHistoryItem.getBookCover());
        bookInfo.setSource(bookReadHistoryItem.getSource());
        bookInfo.setInformation(bookReadHistoryItem.getSource());
        try {
            // The stored read time is parsed from a string to milliseconds and reformatted; if
            // parsing throws, the error is printed and the read timer stays unset.
            bookInfo.setReadTimer(AppInfoUtil.formatTime(Util.Time.string2Millis(bookReadHistoryItem.getLastReadTime())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bookInfo;
    }
}
