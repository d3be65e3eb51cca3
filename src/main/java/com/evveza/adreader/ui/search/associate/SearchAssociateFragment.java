/*
 * Shows book suggestions for a keyword and opens the tapped book. onViewCreated creates the
 * presenter, which registers itself through setPresenter, reads the keyword and trace key from the
 * arguments, builds the list and starts the first search. Results come back through showResults,
 * are moved to the UI thread, and are wrapped one per book into SearchRenderObject entries in a
 * list that the inner adapter reads. A tap logs a BI click event and then opens a URL, the reader
 * or the detail page, depending on the book's style. The host activity must implement
 * AssociateListener, or onAttach throws.
 */
package com.evveza.adreader.ui.search.associate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.ui.search.OnSearchScrollListener;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.adreader.viewHolder.search.SearchAssociateSingleViewHolder;
import com.evveza.adreader.viewHolder.search.SearchAssociateTwoViewHolder;
import com.evveza.adreader.viewHolder.search.SearchRenderObject;
import com.evveza.common.YYHandler;
import com.evveza.common.base.YYBaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.model3.BookItem;

/**
 * 描述：搜索关键字联想页
 */

public class SearchAssociateFragment extends YYBaseFragment implements AssociateContract.AssociateView {
    public static final String TAG = "SearchAssociateFragment";
    /**
     * Argument keys written by newInstance and read back in onViewCreated.
     */
    public static final String ASSOCIATE_TEXT_ARG = "SEARCH_ASSOCIATE_TEXT";
    private static final String TRACE_KEY_ARG = "trace_key";
    /**
     * Notified on every scroll-state change of the list and just before a tapped book is opened.
     */
    public OnSearchScrollListener scrollListener;
    private RecyclerView recyclerView;
    private SearchAssociateAdapter adapter;
    /**
     * Copied into each render object and passed to the reader; replaced by the trace-key argument
     * in onViewCreated.
     */
    private String traceKey = "";
    private AssociateContract.AssociatePresenter presenter;
    private AssociateListener listener;
    /**
     * Match SearchRenderObject.type values; onCreateViewHolder inflates a different layout for
     * each.
     */
    private final int VIEW_TYPE_SINGLE = 1;
    private final int VIEW_TYPE_TWO = 2;
    /**
     * The adapter's backing list; updateResults and startSearch replace its contents and then
     * notify the adapter.
     */
    private List<SearchRenderObject> renderObjects = new ArrayList<>();

    /**
     * Only the default branch of the tap routing calls this, for books opened on the detail page.
     */
    public interface AssociateListener {
        void onAssociateItemClick(int bookId, String title);
    }

    /**
     * The framework recreates fragments through this no-argument constructor, so arguments travel
     * in the Bundle set by newInstance.
     */
    public SearchAssociateFragment() {
    }

    public static SearchAssociateFragment newInstance(String keyword, String queryKey) {
        SearchAssociateFragment fragment = new SearchAssociateFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ASSOCIATE_TEXT_ARG, keyword);
        bundle.putString(TRACE_KEY_ARG, queryKey);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showError(int code, String errMsg) {
    }

    @Override
    public void showResults(List<BookItem> bookItems, String keyword) {
        // Skips the update once the fragment is no longer attached to an activity.
        if (getActivity() == null) return;
        // Defers the update through YYHandler.runOnUi, since RecyclerView and adapter changes
        // belong on the UI thread.
        YYHandler.getInstance().runOnUi(() -> updateResults(bookItems, keyword));
    }

    private void updateResults(List<BookItem> bookItems, String keyword) {
        List<SearchRenderObject> items = new ArrayList<>();
        if (bookItems != null) {
            // Gives each book its zero-based position in the result, which goes into bookIndex.
            int index = 0;
            for (BookItem book : bookItems) {
                SearchRenderObject item = new SearchRenderObject();
                // Every entry gets type 1, so only the single-book layout is created for these
                // results.
                item.type = 1;
                item.trace = traceKey;
                item.bookIndex = index++;
                item.bookInfo = book;
                item.associateWord = keyword;
                items.add(item);
            }
        }
        // An empty or null result leaves the current list as it is; a non-empty one scrolls to the
        // top, then replaces the whole list.
        if (items.size() > 0) {
            recyclerView.scrollToPosition(0);
            renderObjects.clear();
            renderObjects.addAll(items);
            adapter.notifyDataSetChanged();
        }

    }

    public void startSearch(String keyword) {
        // Does nothing before onViewCreated has created the adapter, or after detach.
        if (adapter == null || getActivity() == null) return;
        // Clears the old suggestions at once, so none remain on screen while the new request is in
        // flight.
        renderObjects.clear();
        adapter.notifyDataSetChanged();
        // presenter is already set here, because onViewCreated creates it before the adapter.
        presenter.search(keyword);
    }

    @Override
    public void setPresenter(AssociateContract.AssociatePresenter presenter) {
        this.presenter = presenter;
    }

    public void setScrollListener(OnSearchScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Holds the activity as the listener; any other host is rejected with a RuntimeException.
        if (context instanceof AssociateListener) {
            listener = (AssociateListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement AssociateListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels the pending search so no result arrives for a detached fragment.
        if (presenter != null) {
            presenter.cancel();
        }
        listener = null;
        if (getActivity() != null) {
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // the presenter registers itself through setPresenter
        new AssociatePresenterImpl(this);
        String keyword = "";
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Both values stay as set by newInstance; the keyword starts empty if there are no
            // arguments.
            keyword = bundle.getString(ASSOCIATE_TEXT_ARG);
            traceKey = bundle.getString(TRACE_KEY_ARG);
        }
        recyclerView = view.findViewById(R.id.search_associate_recyclerview);
        // The list's size does not depend on its adapter contents, so RecyclerView can skip a full
        // relayout when items change.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires on every state change, including the start and end of a drag.
                if (scrollListener != null) scrollListener.onSearchScrolled();
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Must be created before startSearch, which returns early while the adapter is null.
        adapter = new SearchAssociateAdapter();
        recyclerView.setAdapter(adapter);
        startSearch(keyword);
    }

    @Override
    protected int getResId() {
        return R.layout.module_search_fragment_associate;
    }

    public class SearchAssociateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return renderObjects.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Returns -1 for out-of-range positions, and onCreateViewHolder has no branch for that
            // value.
            if (renderObjects != null && position < renderObjects.size()) {
                return renderObjects.get(position).type;
            }
            return -1;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            // Ignores positions past the end of the list.
            if (position >= renderObjects.size()) return;
            ((BaseViewHolder) holder).renderView(renderObjects.get(position), new BaseViewHolder.ViewHolderListener() {
                @Override
                public void onClickListener(Object data, String from, Object... objects) {
                    SearchRenderObject bean = (SearchRenderObject) data;
                    // Only the two associate holder types react to taps.
                    if (holder instanceof SearchAssociateSingleViewHolder || holder instanceof SearchAssociateTwoViewHolder) {
                        if (getActivity() == null) return;
                        if (scrollListener != null) scrollListener.onSearchScrolled();
                        HashMap<String, String> map = new HashMap<>();
                        map.put("style", String.valueOf(bean.bookInfo.style));
                        map.put("id", String.valueOf(bean.bookInfo.bookId));
                        // Logs a click event carrying the book's style and id, with the trace key
                        // taken from the render object.
                        BiStoreEngine.getInstance().addBiData("15-3-2", "click",
                                BiStoreEngine.getInstance().buildQueryMap(0, bean.trace, map));
                        // Styles 2 and 3 open the book's jumpUrl, style 1 opens the reader with
                        // auto-open and the trace key, and any other style opens the detail page
                        // and tells the listener.
                        switch (bean.bookInfo.style) {
                            case 2:
                            case 3:
                                AppInfoUtil.openUrl(getActivity(), bean.bookInfo.jumpUrl, "", from);
                                break;
                            case 1:
                                Map<String, Object> extras = new HashMap<>();
                                extras.put("keyBookId", bean.bookInfo.bookId);
                                extras.put("keyIsTmpBookTrace", traceKey);
                                extras.put("keyAutoOpenBook", "TRUE");
                                AppInfoUtil.openReader(getActivity(), bean.bookInfo.bookId, extras);
                                break;
                            default:
                                BookDetailActivity.start(getActivity(), bean.bookInfo.bookId, from);
                                if (listener != null)
                                    listener.onAssociateItemClick(bean.bookInfo.bookId, bean.bookInfo.bookName);
                                break;
                        }
                    }
                }

                @Override
                public void onMoreClickListener(Object data, String from, Object... objects) {

                }

                @Override
                public void onLongClick(Object data, String from, Object... objects) {

                }

                @Override
                public void onReadBtnClickListener(Object data, String from, Object... objects) {

                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            FragmentActivity activity = getActivity();
            LayoutInflater inflater = LayoutInflater.from(activity);
            if (viewType == VIEW_TYPE_SINGLE) {
                // Inflates the layout for this view type; a type other than the two constants
                // leaves the holder null.
                View _convertView = inflater.inflate(R.layout.module_view_holder_search_associate, parent, false);
                viewHolder = new SearchAssociateSingleViewHolder(_convertView, activity);

            } else if (viewType == VIEW_TYPE_TWO) {
                View _convertView = inflater.inflate(R.layout.module_view_holder_search_associate_two, parent, false);
                viewHolder = new SearchAssociateTwoViewHolder(_convertView, activity);
            }
            return viewHolder;
        }

        @Override
        public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
            // Lets the holder release what it set up in renderView before the row is reused.
            super.onViewRecycled(holder);
            ((BaseViewHolder) holder).viewRecycled();
        }


    }
}
