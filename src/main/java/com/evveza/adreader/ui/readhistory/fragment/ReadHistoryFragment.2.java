package com.evveza.adreader.ui.readhistory.fragment;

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
import androidx.recyclerview.widget.RecyclerView;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.flow.SubmitTask;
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
import com.evveza.adreader.service.db.DatabaseManager;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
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

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lint.LintSuppress;

/**
 * 阅读历史
 */
public class ReadHistoryFragment extends YYBasePageFragment
        implements View.OnClickListener, ReadHistoryContract.HistoryItemActions,
        ReadHistoryDeleteDialog.ReadHistoryDeleteListener {
    YYRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    ReadHistoryAdapter adapter;
    public static int REQUEST_CODE_BOOK_DETAIL = 5113;
    private GridLayoutManager layoutManager;
    private View noNetView;
    private List<BookShelfItem> shelfItems;
    private List<BookReadHistoryItem> historyItems = new ArrayList<>();

    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewAnnotation {

    }

    private String pageTrace = "51-1-3";
    private RelativeLayout bottomRoot;
    private TextView selectAllText;
    private TextView deleteText;
    private TextView addText;
    private ImageView loadingImage;
    private TextView manageText;
    private EditModeListener editListener;
    boolean editMode = false;
    // 存放多选数据集
    private List<Integer> selectedIds = new ArrayList<>();
    // 历史记录数据以及他的状态缓存
    private Map<Integer, BookReadHistoryItem> historyMap = new HashMap<>();
    // 书架数据以及他的状态缓存
    private Map<Integer, BookShelfItem> shelfMap = new HashMap<>();
    private CheckBookStateBean bookStateBean = new CheckBookStateBean();
    // 是否是第一次打开页面
    private boolean firstShow = true;
    // 是否已在首次滚动时统计过可见项
    private boolean firstScrollHandled = false;
    public final static int SELECT_STATE_ALL = 2;
    public final static int SELECT_STATE_CANCEL = 3;

    private final HashMap<String, String> biParams = new HashMap<>();
    private int selectAllState = SELECT_STATE_ALL;
    private final Map<String, BiInfo> exposedItems = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is set up only once; a fragment whose list already exists, or that has no
        // activity, keeps its current listeners and adapter.
        if (recyclerView != null || getActivity() == null) {
            return;
        }
        // Must be put before the trace is built, because the same params feed both the trace URL
        // and the page-show event.
        biParams.put("type", "1");
        // The arguments are only guaranteed to exist when the fragment was made through
        // newInstance; an empty trace keeps the default page trace.
        String trace = getArguments().getString("key_trace");
        if (!TextUtils.isEmpty(trace)) {
            pageTrace = BiStoreEngine.getInstance().buildEventUrl(trace, pageTrace, "0", biParams);
        }
        BiStoreEngine.getInstance().addBiData("51-1-3", "show", BiStoreEngine.getInstance().buildQueryMap(0, pageTrace, biParams));
        recyclerView = mRootView.findViewById(R.id.rl_book_list);
        refreshLayout = mRootView.findViewById(R.id.refreshLayout);
        noNetView = mRootView.findViewById(R.id.rl_no_net);

        bottomRoot = mRootView.findViewById(R.id.rl_bottom_root);
        selectAllText = mRootView.findViewById(R.id.tv_book_selectd);
        selectAllText.setOnClickListener(view1 -> onSelectAllClick(view1));

        deleteText = mRootView.findViewById(R.id.tv_book_delete);
        addText = mRootView.findViewById(R.id.tv_book_add);

        loadingImage = mRootView.findViewById(R.id.loading_img);
        manageText = mRootView.findViewById(R.id.history_top_bar_right_edittext);
        manageText.setOnClickListener(view1 -> onEditClick(view1));

        ImageLoader.loadGifResource(getActivity(), R.drawable.page_loading, loadingImage);
        deleteText.setOnClickListener(this);
        addText.setOnClickListener(this);
        noNetView.setOnClickListener(view1 -> onNoNetRetry(view1));
        // Twelve spans divide evenly into 1, 2, 3, 4, 6 or 12 items per row.
        layoutManager = new GridLayoutManager(getContext(), 12, RecyclerView.VERTICAL, false);
        //设置RecyclerView 布局
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    findVisibleItem();
                }
            }

            // RecyclerView also calls onScrolled after a layout changes the visible range, so this
            // first call reports exposure for the initial screen before any user scroll.
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!firstScrollHandled) {
                    firstScrollHandled = true;
                    findVisibleItem();
                }
            }
        });
        adapter = new ReadHistoryAdapter(getActivity(), this);
        recyclerView.setAdapter(adapter);

        refreshLayout.setRefreshHeader(new AppRefreshHeaderView(getContext()));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                reload();
            }
        });
        showLoading(true);
        reload();
    }

    /**
     * The trace is stored under "key_trace", the key onViewCreated reads it from.
     */
    public static ReadHistoryFragment newInstance(String trace) {
        ReadHistoryFragment fragment = new ReadHistoryFragment();
        Bundle args = new Bundle();
        args.putString("key_trace", trace);
        fragment.setArguments(args);
        return fragment;
    }

    private void onNoNetRetry(@NonNull View view1) {
        showLoading(true);
        reload();
    }

    private void onEditClick(@NonNull View view1) {
        toggleEditMode();
    }

    private void onSelectAllClick(@NonNull View view1) {
        onSelectAllToggle();
    }

    private void toggleEditMode() {
        if (editMode) {
            exitEditMode();
        } else {
            enterEditMode(null);
        }
    }

    private void onSelectAllToggle() {
        if (selectAllState == SELECT_STATE_ALL) {
            selectAll();
        } else if (selectAllState == SELECT_STATE_CANCEL) {
            deselectAll();
        }
    }

    /**
     * Full reload: drops the cached history, shelf and state maps before querying again;
     * reloadIfAttached keeps them and only overwrites entries by book ID.
     */
    private void reload() {
        if (getActivity() == null) {
            return;
        }
        historyMap.clear();
        shelfMap.clear();
        bookStateBean.clearBook();
        refreshLayout.setEnableLoadMore(false);

        loadShelfAndHistory();

        checkBookState3();
    }

    private void reloadIfAttached() {
        if (getActivity() == null) {
            return;
        }
        loadShelfAndHistory();
        checkBookState3();
    }

    /**
     * The shelf is read synchronously on the calling thread, while history is queried on the IO
     * dispatcher and delivered to showHistory on the main thread, so shelfMap is filled before the
     * history arrives.
     */
    final void loadShelfAndHistory() {
        showLoading(false);
        if (shelfMap == null) {
            return;
        }
        shelfMap.clear();
        shelfItems = new ArrayList<>();
        DatabaseManager.getDatabase(getActivity()).queryAll(shelfItems, BookShelfItem.class);
        if (shelfItems.size() > 0) {
            for (int i = 0; i < shelfItems.size(); i++) {
                BookShelfItem bookInfo = shelfItems.get(i);
                shelfMap.put(bookInfo.getBookId(), bookInfo);
            }
        }

        // 从数据库获取历史
        CoroutineHandler.toFlow(new SubmitTask<List<BookReadHistoryItem>>() {
            @Override
            public List<BookReadHistoryItem> submit() {
                // Only the 500 most recent history records are loaded.
                return AppDatabase.getInstance().bookReadHistoryDao().loadRecent(500);
            }
        }).subscribe(Dispatcher.MAIN, this::showHistory).execute(Dispatcher.IO);
        // The refresh header is closed after 1.3 s whether or not the history query has finished.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(1300);
        }
    }

    /**
     * Runs on the main thread with the result of the IO query; an empty list shows the empty view
     * instead of the list.
     */
    private void showHistory(List historyList) {
        historyItems = historyList;
        if (historyItems.isEmpty()) {
            if (bottomRoot != null) {
                bottomRoot.setVisibility(View.GONE);
            }
            if (noNetView != null) {
                // Delayed by 500 ms to match the delayed hiding of the loading image in
                // showLoading.
                noNetView.postDelayed(this::showNoNet, 500L);
            }
            if (recyclerView != null) {
                recyclerView.setVisibility(View.GONE);
            }

        } else {
            if (noNetView != null) {
                noNetView.setVisibility(View.GONE);
            }
            if (recyclerView != null) {
                recyclerView.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < historyItems.size(); i++) {
                BookReadHistoryItem historyItem = historyItems.get(i);
                if (historyMap != null) {
                    historyMap.put(historyItem.getBookId(), historyItem);
                }
            }
            if (adapter != null) {
                adapter.setData(shelfItems, historyItems);
                adapter.setKeyword(getString(R.string.item_no_load_text), false);
            }
            // The 51-1-1 show event is sent only for the first non-empty result in this fragment's
            // life.
            if (firstShow) {
                firstShow = false;
                BiStoreEngine.getInstance().addBiData(
                        "51-1-1", "show", BiStoreEngine.getInstance().buildQueryMap(0, pageTrace, biParams)
                );
            }
        }
    }

    private void showNoNet() {
        noNetView.setVisibility(View.VISIBLE);
    }

    /**
     * Showing hides the empty view at once; hiding is delayed by 500 ms so the loading animation
     * does not flash for quick loads.
     */
    public void showLoading(boolean show) {
        if (loadingImage != null) {
            if (show) {
                noNetView.setVisibility(View.GONE);
                loadingImage.setVisibility(View.VISIBLE);
            } else {
                loadingImage.postDelayed(this::hideLoading, 500L);
            }
        }
    }

    private void hideLoading() {
        loadingImage.setVisibility(View.GONE);
    }

    /**
     * Edit mode is refused when there is no history; the item that triggered it, if any, starts
     * out selected.
     */
    private void enterEditMode(@Nullable BookReadHistoryItem itemSelectedFirst) {
        try {
            if (historyItems == null || historyItems.isEmpty()) {
                ToastUtil.showMessage("无可编辑内容");
                return;
            }
            editMode = true;
            selectedIds.clear();
            if (itemSelectedFirst != null) {
                selectedIds.add(itemSelectedFirst.getBookId());
            }
            bottomRoot.setVisibility(View.VISIBLE);
            refreshEditUi();
            setTopBarText("退出管理");
            BiStoreEngine.getInstance().addBiData(
                    "51-1-1", "click", BiStoreEngine.getInstance().buildQueryMap(0, pageTrace, biParams)
            );
            if (editListener != null) {
                editListener.onEditModeChanged(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing before the views are bound; the listener is told before the state is reset.
     */
    private void exitEditMode() {
        if (bottomRoot == null) {
            return;
        }
        if (editListener != null) {
            editListener.onEditModeChanged(false);
        }
        setTopBarText("管理");
        editMode = false;
        bottomRoot.setVisibility(View.GONE);
        selectedIds.clear();
        if (adapter != null) {
            adapter.setSelection(selectedIds, editMode);
            adapter.notifyDataSetChanged();
        }
    }

    private void setTopBarText(@NonNull String text) {
        if (text != null) {
            manageText.setText(text);
        }
    }

    public void setEditListener(EditModeListener editListener) {
        this.editListener = editListener;
    }

    /**
     * The select-all state is updated first so its label matches the selection drawn by the
     * adapter.
     */
    private void refreshEditUi() {
        updateSelectAllState();
        adapter.setSelection(selectedIds, editMode);
        adapter.notifyDataSetChanged();
        deleteText.setText("删除（" + selectedIds.size() + "）项");
        updateDeleteButton();
        updateAddButton();
    }

    /**
     * Lets the host react to edit mode being entered or left, and to a reset after books are added
     * to the shelf.
     */
    public interface EditModeListener {
        void onEditModeChanged(boolean editting);

        void onEditReset();
    }

    @Override
    @LintSuppress("NonConstantResourceId")
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_no_net) {
            // Without a connection only a toast is shown and nothing is reloaded.
            if (!Util.Network.isConnected()) {
                ToastUtil.showToast(getActivity(), "当前无网络，请稍后再试", Toast.LENGTH_SHORT);
                return;
            }
            reloadIfAttached();

        } else if (id == R.id.tv_book_add) {
            if (getActivity() != null) {
                BiReporter.reportCloudyBookshelf(getActivity(),
                        "import", "click", 0, "");
            }
            // Adds only when at least one selected book is missing from the shelf; otherwise the
            // toast tells an empty selection apart from books already on the shelf.
            if (countNotOnShelf() != 0) {
                addToBookshelf();
            } else if (selectedIds == null || selectedIds.isEmpty()) {
                ToastUtil.showToast(getActivity(), "请选择记录", Toast.LENGTH_SHORT);
            } else {
                ToastUtil.showToast(getActivity(), "书籍已在书架", Toast.LENGTH_SHORT);
            }


        } else if (id == R.id.tv_book_delete) {
            if (!selectedIds.isEmpty()) {
                BiStoreEngine.getInstance().addBiData(
                        "51-1-11", "click", BiStoreEngine.getInstance().buildQueryMap(0, pageTrace, biParams)
                );
                ReadHistoryDeleteDialog.create(getActivity(), this,
                        getString(R.string.read_history_delete_dialog_content)).show();

            } else {
                ToastUtil.showToast(getActivity(), "请选择记录", Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Counts selected book IDs that have a loaded history record and are not on the shelf; IDs
     * with no history record are not counted.
     */
    private int countNotOnShelf() {
        int count = 0;
        if (selectedIds != null && selectedIds.size() > 0) {
            for (int i = 0; i < selectedIds.size(); i++) {
                BookReadHistoryItem item = historyMap.get(selectedIds.get(i));
                if (item != null && shelfMap != null && !shelfMap.containsKey(item.getBookId())) {
                    count++;
                }
            }
        }
        return count;
    }

    private void addToBookshelf() {
        try {
            if (selectedIds != null && selectedIds.size() > 0) {
                for (int i = 0; i < selectedIds.size(); i++) {
                    BookReadHistoryItem item = historyMap.get(selectedIds.get(i));
                    if (item != null && shelfMap != null && !shelfMap.containsKey(item.getBookId())) {
                        BookInfo bookInfo = toBookInfo(item);
                        // Each book gets a read time 1 ms earlier than the one before it, e.g.
                        // now, now-1, now-2 for three books, so the first selected is the newest.
                        bookInfo.setReadTimer(AppInfoUtil.formatReadTimer(System.currentTimeMillis() - i));
                        BookShelfManager.getInstance().saveBookWithFullFlagAndUpload(bookInfo, item.getChapterIndex(), false, false, true);
                    }
                }
                BookShelfManager.getInstance().reloadShelf();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reloads the lists so the books just added show as on the shelf and the add button greys
        // out.
        loadShelfAndHistory();
        updateAddButton();
        ToastUtil.showToast(getActivity(), "加入书架成功", Toast.LENGTH_SHORT);
        BiStoreEngine.getInstance().addBiData(
                "51-1-10", "click", BiStoreEngine.getInstance().buildQueryMap(0, pageTrace, biParams)
        );
        if (editListener != null) {
            editListener.onEditReset();
        }
    }

    /**
     * Duplicates are skipped so the size of selectedIds can be compared against the history size
     * in updateSelectAllState.
     */
    private void selectAll() {
        // 全选
        if (historyItems != null && !historyItems.isEmpty()) {
            int count = historyItems.size();
            for (int i = 0; i < count; i++) {
                if (!selectedIds.contains(historyItems.get(i).getBookId())) {
                    selectedIds.add(historyItems.get(i).getBookId());
                }
            }
        }

        BiStoreEngine.getInstance().addBiData(
                "51-1-8", "click", BiStoreEngine.getInstance().buildQueryMap(0, pageTrace, biParams)
        );

        refreshEditUi();
    }

    private void deselectAll() {
        // 全不选
        selectedIds.clear();

        BiStoreEngine.getInstance().addBiData(
                "51-1-9", "click", BiStoreEngine.getInstance().buildQueryMap(0, pageTrace, biParams)
        );

        refreshEditUi();
    }

    private void updateAddButton() {
        if (countNotOnShelf() == 0) {
            addText.setTextColor(getResources().getColor(R.color.color_B3B3B3));
            addText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.vector_cloudy_book_add_no, 0, 0, 0);
        } else {
            addText.setTextColor(getResources().getColor(R.color.color_ff444444));
            addText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.vector_cloudy_book_add, 0, 0, 0);
        }
    }

    private void updateDeleteButton() {
        if (selectedIds.size() == 0) {
            deleteText.setTextColor(getResources().getColor(R.color.color_B3B3B3));
            deleteText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.vector_cloudy_book_delete_no, 0, 0, 0);
        } else {
            deleteText.setTextColor(getResources().getColor(R.color.color_ff444444));
            deleteText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.vector_cloudy_book_delete, 0, 0, 0);
        }
    }

    @Override
    public void clearSelection() {
        reloadIfAttached();
    }

    // 更新全选按钮状态
    public void updateSelectAllState() {
        // Relies on selectedIds holding no duplicates; with no history and no selection, 0 equals
        // 0 and the cancel label is shown.
        if (selectedIds.size() == historyItems.size()) {
            selectAllState = SELECT_STATE_CANCEL;
            selectAllText.setText("取消全选");

            BiStoreEngine.getInstance().addBiData(
                    "51-1-8", "click", BiStoreEngine.getInstance().buildQueryMap(0, pageTrace, biParams)
            );
        } else {
            selectAllState = SELECT_STATE_ALL;
            selectAllText.setText("全选");
        }
    }

    @Override
    public void onItemSelected(BookReadHistoryItem item) {
        if (item == null) {
            return;
        }
        if (getActivity() != null) {
            BiReporter.reportCloudyBookshelf(getActivity(),
                    "bookDetail", "click", item.getBookId(), item.getSource());
        }
        // Outside edit mode a tap opens the book: straight into the reader if it is on the shelf,
        // otherwise into the detail page.
        if (!editMode) {
            HashMap rm = new HashMap<>();
            rm.put("bookId", "" + item.getBookId());
            BiStoreEngine.getInstance().addBiData(
                    "51-1-4", "click", BiStoreEngine.getInstance().buildQueryMap(0, pageTrace, rm)
            );
            String tmpTrace = BiStoreEngine.getInstance().joinIdentifier(pageTrace, "51-1-4", "" + item.getBookId());
            if (shelfMap != null && shelfMap.containsKey(item.getBookId())) {
                Map<String, Object> extras = new HashMap<>();
                extras.put("keyBookId", item.getBookId());
                extras.put("keyIsTmpBook", false);
                extras.put("keyIsTmpBookTrace", tmpTrace);
                AppInfoUtil.startActivityWithExtras(getActivity(), ReadActivity.class, extras);

            } else {
                Intent intent = new Intent(getActivity(), BookDetailActivity.class);
                // Parameters are passed as one query-style string; the trace is encoded because it
                // may contain separators of its own.
                intent.putExtra(BookDetailActivity.KEY_PARAMS, BookDetailActivity.PARAM_BOOK_ID + "=" + item.getBookId() + "&" + BookDetailActivity.PARAM_TRACE + "=" + AppInfoUtil.encodeParam(tmpTrace));
                // Started from the activity, so the result is delivered to the activity's
                // onActivityResult, not to this fragment.
                getActivity().startActivityForResult(intent, REQUEST_CODE_BOOK_DETAIL);
                BiReporter.reportHistoryButton(getActivity(),
                        "bookDetail", "click", item.getBookId(), item.getSource());
            }
            return;
        }
        if (selectedIds.contains(item.getBookId())) {
            // The cast calls remove(Object) to drop the book ID; without it remove(int) would
            // treat the ID as a list index.
            selectedIds.remove((Integer) item.getBookId());
        } else {
            selectedIds.add(item.getBookId());
        }
        adapter.setSelection(selectedIds, true);
        adapter.notifyDataSetChanged();
        updateSelectAllState();
        deleteText.setText("删除（" + selectedIds.size() + "）项");
        updateDeleteButton();
        updateAddButton();
    }

    @Override
    public boolean isItemSelected(BookReadHistoryItem item) {
        if (editMode) {
            return true;
        }
        enterEditMode(item);
        return true;
    }

    @Override
    public void onItemDeselected(BookReadHistoryItem item) {
    }

    /**
     * Reports a 51-1-4 show event only for books that were not visible in the previous pass, then
     * replaces that set with the current one, so a book scrolled out and back in is reported
     * again.
     */
    public void findVisibleItem() {
        if (layoutManager == null) {
            return;
        }
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        Map<String, BiInfo> temp = new HashMap<>();
        for (int i = first; i <= last; i++) {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
            if (holder instanceof ReadHistoryAdapter.HistoryViewHolder) {
                ReadHistoryAdapter.HistoryViewHolder viewHolder = (ReadHistoryAdapter.HistoryViewHolder) holder;
                // The book IDs come from each visible holder's selectedIds field.
                for (Integer bookId : viewHolder.selectedIds) {
                    BiInfo info = new BiInfo(bookId, "", "51-1-4", "show", "");
                    temp.put(info.key, info);
                }
            }
        }

        for (Map.Entry<String, BiInfo> entry : temp.entrySet()) {
            if (exposedItems.containsKey(entry.getKey())) {
                continue;
            }
            BiInfo info = entry.getValue();
            HashMap rm = new HashMap<>();
            rm.put("bookId", "" + info.sid);
            BiStoreEngine.getInstance().addBiData(
                    info.eventId, info.action, BiStoreEngine.getInstance().buildQueryMap(0, pageTrace, rm)
            );
        }
        exposedItems.clear();
        exposedItems.putAll(temp);
    }


    /**
     * A book on the shelf opens in the reader; one not on the shelf is added, and the host is
     * reset 200 ms later only when saving succeeded.
     */
    @Override
    public void onItemOpened(BookReadHistoryItem item) {
        try {
            HashMap rm = new HashMap<>();
            rm.put("type", "1");
            rm.put("bookId", "" + item.getBookId());
            if (shelfMap != null && shelfMap.containsKey(item.getBookId())) {
                BiReporter.reportHistoryButton(requireActivity(),
                        "look", "click", item.getBookId(), item.getSource());
                BiStoreEngine.getInstance().addBiData(
                        "51-1-6", "click", BiStoreEngine.getInstance().buildQueryMap(0, pageTrace, rm)
                );
                String tmpTrace = BiStoreEngine.getInstance().buildEventUrl(pageTrace, "51-1-6", "" + item.getBookId(), rm);
                Map<String, Object> extras = new HashMap<>();
                extras.put("keyBookId", item.getBookId());
                extras.put("keyIsTmpBook", false);
                extras.put("keyIsTmpBookTrace", tmpTrace);
                AppInfoUtil.startActivityWithExtras(getActivity(), ReadActivity.class, extras);
            } else {
                BiReporter.reportHistoryButton(requireActivity(),
                        "addShelf", "click", item.getBookId(), item.getSource());
                BookInfo bookInfo = toBookInfo(item);
                if (BookShelfManager.getInstance().saveBookWithFullFlagAndUpload(bookInfo, item.getChapterIndex(), true, false, true)) {
                    ToastUtil.showToast(getActivity(), "加入书架成功", Toast.LENGTH_SHORT);
                    CoroutineHandler.postDelayed(Dispatcher.MAIN, () -> notifyEditCancelled(), 200L);
                }
                // Reloads in both outcomes of the save so the list reflects the shelf.
                loadShelfAndHistory();
                BiStoreEngine.getInstance().addBiData(
                        "51-1-7", "click", BiStoreEngine.getInstance().buildQueryMap(0, pageTrace, rm)
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemRemoved(BookReadHistoryItem item) {

    }

    private void notifyEditCancelled() {
        if (editListener != null) {
            editListener.onEditReset();
        }
    }

    /**
     * The in-memory list is updated right away, while the database delete runs in the background.
     */
    private void deleteSelected() {
        if (selectedIds != null && selectedIds.size() > 0) {
            for (int i = 0; i < selectedIds.size(); i++) {
                historyItems.remove(historyMap.get(selectedIds.get(i)));
            }

            // Copied because selectedIds is cleared below, before the background task may run.
            final List<Integer> novelIds = new ArrayList<>(selectedIds);
            DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.HIGH) {
                @Override
                public void run() {
                    AppDatabase.getInstance().bookReadHistoryDao().deleteByBookIds(novelIds);

                }
            });

            ToastUtil.showToast(getActivity(), "删除成功", Toast.LENGTH_SHORT);
            selectedIds.clear();
            deleteText.setText("删除（" + selectedIds.size() + "）项");
            updateDeleteButton();
            updateAddButton();
            if (historyItems != null && !historyItems.isEmpty()) {
                noNetView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                adapter.setData(shelfItems, historyItems);
            } else {
                // When nothing is left, edit mode ends and the empty view is shown in place of the
                // list.
                exitEditMode();
                noNetView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void okClick() {
        deleteSelected();
        if (getActivity() != null) {
            BiReporter.reportCloudyBookshelf(getActivity(), "alertOk", "click", 0, "");
            BiStoreEngine.getInstance().addBiData(
                    "51-1-12", "click", BiStoreEngine.getInstance().buildQueryMap(0, pageTrace, biParams)
            );
        }
        exitEditMode();
    }

    @Override
    public void cancelClick() {
        if (getActivity() != null) {
            BiReporter.reportCloudyBookshelf(getActivity(), "alertCancel", "click", 0, "");
            BiStoreEngine.getInstance().addBiData(
                    "51-1-13", "click",
                    BiStoreEngine.getInstance().buildQueryMap(0, pageTrace, biParams)
            );
        }
    }

    @Override
    public void onClose() {
        if (getActivity() != null) {
            BiReporter.reportCloudyBookshelf(getActivity(), "alertClose", "click", 0, "");
        }
    }

    @Override
    protected int getResId() {
        return R.layout.fragment_browse_history2;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadShelfAndHistory();
    }

    @Override
    protected void onShow(boolean isPageShow) {
        super.onShow(isPageShow);
        if (isPageShow) {
            reloadIfAttached();
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hiding clears the exposure set, so every visible book is reported again the next time
        // the page becomes visible.
        if (isVisibleToUser) {
            findVisibleItem();
        } else {
            exposedItems.clear();
        }
    }

    @Override
    public boolean onBackPressed() {
        if (editMode) {
            exitEditMode();
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * Builds the request from the book ID and chapter count of each record currently in
     * historyItems; any exception is caught and printed.
     */
    public synchronized void checkBookState3() {
        try {
            CheckBookStateBean checkBookStateBean = new CheckBookStateBean();
            for (BookReadHistoryItem item : historyItems) {
                checkBookStateBean.addBook(item.getBookId(), item.getChapterCount());
            }
            ShelfApi.instance().checkBookState(getActivity(),
                    checkBookStateBean,
                    new ShelfApi.ICheckBookStateCallback() {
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
     * 返回书籍信息
     *
     * @return BookInfo
     */
    public BookInfo toBookInfo(BookReadHistoryItem bh) {
        BookInfo bookInfo = new BookInfo();
        bookInfo.setSiteBookID(bh.getBookId());
        bookInfo.setName(bh.getBookName());
        bookInfo.setAuthor(bh.getAuthor());
        bookInfo.setCopyrightName(bh.getCopyrightName());
        bookInfo.setChapterCount(bh.getChapterCount());
        bookInfo.setImageUrl(bh.getBookCover());
        bookInfo.setSource(bh.getSource());
        bookInfo.setInformation(bh.getSource());
        try {
            bookInfo.setReadTimer(AppInfoUtil.formatReadTimer(Util.Time.string2Millis(bh.getLastReadTime())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bookInfo;
    }

}
