/*
 * Shows the user's saved search keywords as a vertical list, with one clear-all row after them,
 * built from the array that AppPrefDao returns. onViewCreated reads the trace key from the
 * arguments, sets up the RecyclerView and the inner adapter, and then calls loadHistory.
 * loadHistory rebuilds the shared renderObjects list, which the adapter reads for its item count,
 * view types and binding. Taps on a history row go to HistoryListener, while a tap on the clear
 * row wipes the stored history and the list before notifying that listener. Every scroll-state
 * change is reported to OnSearchScrollListener, and loadHistory does nothing until onViewCreated
 * has set recyclerView.
 */
package com.evveza.adreader.ui.search.history;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.ui.search.OnSearchScrollListener;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.adreader.viewHolder.search.ClearHistoryViewHolder;
import com.evveza.adreader.viewHolder.search.SearchHistoryViewHolder;
import com.evveza.adreader.viewHolder.search.SearchRenderObject;
import com.evveza.common.base.YYBaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史
 */
public class SearchHistoryFragment extends YYBaseFragment {

    private static final String TRACE_KEY = "trace_key";

    /**
     * Puts the trace key into the fragment arguments, which Android keeps when it recreates the
     * fragment, so onViewCreated can always read the key back from there.
     */
    public static SearchHistoryFragment newInstance(String traceKey) {
        SearchHistoryFragment fragment = new SearchHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TRACE_KEY, traceKey);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Replaced by the argument value in onViewCreated, then copied into every render object so
     * each row carries it.
     */
    private String traceKey = "";

    private RecyclerView recyclerView;
    private HistoryAdapter adapter;

    /**
     * Row type codes stored in SearchRenderObject.type and returned by getItemViewType; because
     * they are final fields with constant initializers, they can serve as case labels in
     * onCreateViewHolder.
     */
    private final int historyType = 0;
    private final int clearType = 1;
    public interface HistoryListener {
        /**
         * 清空历史
         */
        void onClearHistory();

        /**
         * 点击
         * @param name 搜索的历史关键词
         */
        void onSearchHistoryClick(String name);
    }
    private HistoryListener historyListener;
    private OnSearchScrollListener searchListener;
    public void setHistoryListener(HistoryListener historyListener) {
        this.historyListener = historyListener;
    }

    public void setSearchListener(OnSearchScrollListener searchListener) {
        this.searchListener = searchListener;
    }

    /**
     * Backing list shared by loadHistory, the adapter and the clear handler; after a load it holds
     * the non-empty history rows in stored order and then exactly one clear row.
     */
    private List<SearchRenderObject> renderObjects = new ArrayList<>();

    /**
     * Rebuilds the list from persisted history, so it can be called again whenever the stored
     * history may have changed.
     */
    public void loadHistory() {
        if (recyclerView == null) return;
        // Emptying the old rows first keeps repeated calls from appending a second copy of the
        // history and a second clear row.
        if (renderObjects.size() > 0) {
            renderObjects.clear();
            recyclerView.scrollToPosition(0);
            adapter.notifyDataSetChanged();
        }

        // Counts only the names that are kept, so for stored entries {"a", "", "b"} the rows get
        // indexes 0 and 1, and the clear row lands at position 2.
        int searchHistoryTag = 0;
        String[] histories = AppPrefDao.getUserSearchHistoryArray();
        for (String searchName : histories) {
            // Skips null and empty entries, because TextUtils.isEmpty treats both as empty.
            if (TextUtils.isEmpty(searchName)) {
                continue;
            }
            SearchRenderObject searchRenderObject = new SearchRenderObject();
            searchRenderObject.type = historyType;
            searchRenderObject.searchNameIndex = searchHistoryTag;
            searchRenderObject.searchName = searchName;
            searchRenderObject.trace = traceKey;

            renderObjects.add(searchRenderObject);

            // 历史排序
            searchHistoryTag ++;
        }

        // 添加清空按钮
        SearchRenderObject clearHistory = new SearchRenderObject();
        // The clear row is appended even when no history is stored, so an empty history still
        // shows one row.
        clearHistory.trace = traceKey;
        clearHistory.type = clearType;
        renderObjects.add(clearHistory);

        recyclerView.scrollToPosition(0);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getResId() {
        return R.layout.module_search_fragment_history;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            traceKey = bundle.getString(TRACE_KEY);
        }

        recyclerView = view.findViewById(R.id.search_history_recyclerview);
        // Tells RecyclerView that content changes do not resize it, which avoids re-layout of the
        // list itself on each notify.
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Fires on each state change (drag start, settling, idle), not on every scrolled
                // pixel, so the listener is told once per scroll phase.
                if (searchListener != null) searchListener.onSearchScrolled();
            }
        });

        adapter = new HistoryAdapter();
        recyclerView.setAdapter(adapter);

        // First population of the list, now that recyclerView and adapter exist.
        loadHistory();
    }

    /**
     * Inner class, so it reads the fragment's renderObjects, listeners and recyclerView directly
     * instead of holding its own data.
     */
    public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            if (renderObjects == null || position >= renderObjects.size()) {
                return -1;
            }

            return renderObjects.get(position).type;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FragmentActivity activity = getActivity();
            RecyclerView.ViewHolder viewHolder = null;
            LayoutInflater layoutInflater = LayoutInflater.from(activity);
            switch (viewType) {
                // History rows and the clear row use different layouts and holder classes, chosen
                // by the type code from getItemViewType.
                case historyType:
                    viewHolder = new SearchHistoryViewHolder(layoutInflater.inflate(R.layout.module_view_holder_search_history,
                            parent, false), activity);
                    break;
                case clearType:
                    viewHolder = new ClearHistoryViewHolder(layoutInflater.inflate(R.layout.module_view_holder_clear_search_history,
                            parent, false), activity);
                    break;
            }

            return viewHolder;
        }

        /**
         * Each bind passes a new callback; only onClickListener acts, and it takes the render
         * object as its data argument.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
            ((BaseViewHolder) viewHolder).renderView(renderObjects.get(position), new BaseViewHolder.ViewHolderListener() {
                @Override
                public void onLongClick(Object data, String type, Object... results) {

                }

                @Override
                public void onReadBtnClickListener(Object data, String type, Object... results) {

                }

                @Override
                public void onMoreClickListener(Object data, String type, Object... results) {

                }

                @Override
                public void onClickListener(Object data, String type, Object... results) {
                    SearchRenderObject searchRenderObject = (SearchRenderObject) data;
                    // The action is chosen by the holder's class rather than by the render
                    // object's type field.
                    if (viewHolder instanceof SearchHistoryViewHolder) {
                        if (historyListener != null) historyListener.onSearchHistoryClick(searchRenderObject.searchName);
                    } else if (viewHolder instanceof ClearHistoryViewHolder) {
                        // Persisted history is cleared first, then the in-memory list, so the
                        // refresh leaves zero rows (the clear row goes too), and the listener is
                        // told last.
                        AppPrefDao.clearUserSearchHistory();
                        renderObjects.clear();
                        recyclerView.scrollToPosition(0);
                        adapter.notifyDataSetChanged();
                        if (historyListener != null) historyListener.onClearHistory();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return renderObjects.size();
        }

        /**
         * Lets the holder release what it holds when RecyclerView recycles it; both holder types
         * are treated as BaseViewHolder here and in onBindViewHolder.
         */
        @Override
        public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
            super.onViewRecycled(holder);
            ((BaseViewHolder) holder).viewRecycled();
        }
    }
}
