package com.evveza.adreader.ui.main.bookshelf;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.bean.cloudyShelf.QueryCloudyShelfBean;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.model.LocalBookItem;
import com.evveza.adreader.service.api.ShelfApi;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.service.db.DatabaseEngine;
import com.evveza.adreader.service.db.DbManager;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.adreader.service.shelf.ShelfManager;
import com.evveza.adreader.ui.popwindow.MorePopupWindow;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.ReaderConstants;
import com.evveza.adreader.util.http.ImageLoader;
import com.evveza.adreader.view.dlg.BookDeleteConfirmDialog;
import com.evveza.adreader.viewHolder.bookShelf.BookShelfRenderObject;
import com.evveza.common.YYHandler;
import com.evveza.common.base.YYBasePageFragment;
import com.evveza.sea.ad.base.handle.BaseAdHandler;
import com.evveza.sea.ad.base.view.single.SingleAdView;
import com.evveza.sea.ad.reader.handle.library.LibraryFeedHandle;
import com.evveza.sea.ad.reader.handle.library.SingleViewHandle;
import com.ifnovel.read.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.ad.listener2.AdEventListener;
import app.ad.render2.AdLifecycleView;
import app.binding.BookShelfFragmentBinding;
import app.binding.BookShelfItemAdBinding;
import app.binding.BookShelfItemBookBinding;
import app.binding.BookShelfItemBookBinding2;
import app.binding.FragmentBookShelfItemAdBinding;
import model.ShelfEvent;

/**
 * The bookshelf tab: the books of the local shelf (BookShelfManager) in a grid (show mode 1) or a
 * list (show mode 2). A click opens the book in the reader; a long press enters edit mode, where
 * clicks select books and the edit menu deletes them through DeleteBooksListener. A shelf with
 * books shows one ad after them: the grid's cover cell (LibraryFeedHandle, place
 * {@link #AD_PLACE_COVER}) or the list's row (SingleViewHandle, place {@link #AD_PLACE_LIST}).
 * The main screen creates it by class name, so it keeps the public no-arg constructor.
 */
public class BookShelfFragment extends YYBasePageFragment {

    private static final int SHOW_MODE_LIST = 2;
    private static final int GRID_COLUMNS = 3;
    private static final long REFRESH_DELAY_MILLIS = 300L;
    /** The ad places of the shelf's ad slots: the grid's cover cell and the list's row. */
    static final int AD_PLACE_COVER = 2;
    static final int AD_PLACE_LIST = 3;

    /** Selected book ids in edit mode; DeleteBooksListener deletes every key. */
    final Map<Integer, Boolean> selectedBooks = new LinkedHashMap<>();
    /** The edit menu shown at the bottom in edit mode. */
    View bottomBar;

    private BookShelfFragmentBinding binding;
    private ShelfAdapter adapter;
    private boolean editMode;
    /** The shelf's ad slot; it asks for its ad once the shelf shows books. */
    private BaseAdHandler<?, AdEventListener> shelfAd;
    private boolean shelfAdRequested;
    private final Runnable refreshRunnable = this::loadBookShelf;

    public BookShelfFragment() {
    }

    @Override
    protected int getResId() {
        return R.layout.module_fragment_main_book_shelf;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = BookShelfFragmentBinding.bind(view);
        bottomBar = binding.editMenu;
        bottomBar.setVisibility(View.GONE);

        applyShowMode();

        binding.bookShelfRefreshLayout.setEnableLoadMore(false);
        binding.bookShelfRefreshLayout.setOnRefreshListener(layout -> {
            loadBookShelf();
            layout.finishRefresh();
        });
        binding.editMenuCancel.setOnClickListener(v -> {
            setEditMode(false);
            exitEditModeViews();
        });
        binding.editMenuChose.setOnClickListener(v -> selectAll());
        View.OnClickListener delete = v -> {
            if (selectedBooks.isEmpty() || getContext() == null) {
                return;
            }
            BookDeleteConfirmDialog.create(getContext(), new DeleteBooksListener(this)).show();
        };
        binding.editMenuDelete.setOnClickListener(delete);
        binding.tvEditMenuDelete.setOnClickListener(delete);
        binding.bookShelfSlideToTop.setOnClickListener(v -> binding.bookShelfRecyclerview.scrollToPosition(0));
        binding.topBarRMoreText.setOnClickListener(this::showMoreMenu);
        binding.rlNoBooksTipsBtn.setOnClickListener(v -> AppInfoUtil.openUrl(getActivity(), ReaderConstants.DEEP_LINK_TAB_BOOK_STORE, "", ""));

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (!AppPrefDao.isObtainBuiltinBook()) {
            fetchBuiltinBooks();
        }
        loadBookShelf();
    }

    /** Shows the books as the stored show mode says, a grid or a list, with that mode's ad slot. */
    private void applyShowMode() {
        boolean list = AppPrefDao.getBookShelfShowMode() == SHOW_MODE_LIST;
        adapter = new ShelfAdapter(this, list);
        RecyclerView recyclerView = binding.bookShelfRecyclerview;
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        if (list) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), GRID_COLUMNS));
            recyclerView.addItemDecoration(new GridItemDecoration());
        }
        recyclerView.setAdapter(adapter);
        if (shelfAd != null) {
            shelfAd.destroy();
        }
        shelfAd = list ? new SingleViewHandle(AD_PLACE_LIST, 0, 1) : new LibraryFeedHandle(AD_PLACE_COVER, 0, 1);
        shelfAd.setListener(new ShelfAdListener());
        shelfAdRequested = false;
    }

    /**
     * The top bar's More menu: "Manage bookshelf" opens edit mode, "Switch view" turns the shelf
     * from grid to list and back.
     */
    private void showMoreMenu(View anchor) {
        MorePopupWindow menu = new MorePopupWindow(getContext());
        menu.setActionListener(new MorePopupWindow.MoreActionListener() {
            @Override
            public void onManage() {
                // the shelf is managed as after a long press: edit mode with its edit menu
                enterEditMode();
            }

            @Override
            public void onGameCore() {
            }

            @Override
            public void onSwitch() {
                AppPrefDao.toggleBookShelfShowMode();
                applyShowMode();
                loadBookShelf();
            }
        });
        menu.showAsDropDown(anchor);
    }

    @Override
    protected void onLazyLoad() {
        loadBookShelf();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        if (shelfAd != null) {
            shelfAd.destroy();
            shelfAd = null;
        }
        if (binding != null) {
            binding.getRoot().removeCallbacks(refreshRunnable);
        }
        binding = null;
        bottomBar = null;
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressed() {
        if (editMode) {
            setEditMode(false);
            exitEditModeViews();
            return true;
        }
        return super.onBackPressed();
    }

    /** Added, deleted or re-sorted shelf books: show the shelf again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShelfEvent(ShelfEvent event) {
        if (event == null) {
            return;
        }
        String action = event.getAction();
        if (BookShelfManager.EVENT_ADD.equals(action) || BookShelfManager.EVENT_DELETE.equals(action)
                || BookShelfManager.EVENT_REFRESH.equals(action)) {
            loadBookShelf();
        }
    }

    /** Reads the shelf and shows it, with the empty view when it holds no book. */
    void loadBookShelf() {
        if (binding == null) {
            return;
        }
        binding.ivLoading.setVisibility(View.GONE);
        List<BookShelfRenderObject> items = ShelfManager.getInstance().getShelfItems();
        // selectedBooks is left alone: DeleteBooksListener iterates it while its deletes post the
        // shelf events that bring the shelf here; leaving edit mode clears it.
        adapter.setItems(items);
        showEmptyState(items.isEmpty());
        if (!items.isEmpty() && shelfAd != null && !shelfAdRequested && getActivity() != null) {
            shelfAdRequested = true;
            shelfAd.setActivity(getActivity());
        }
    }

    /**
     * The slot's ad view goes into the shelf after the books; no ad leaves the shelf as it is. The
     * slot answers from its loading thread, so the shelf takes the answer on the main thread.
     */
    private final class ShelfAdListener implements AdEventListener {
        @Override
        public void attach(SingleAdView view) {
            showShelfAd(view.getView());
        }

        @Override
        public void onError(int code, String msg) {
            showShelfAd(null);
        }

        private void showShelfAd(View adView) {
            if (binding == null) {
                return;
            }
            binding.getRoot().post(() -> {
                if (adapter != null) {
                    adapter.setAdView(adView);
                }
            });
        }

        @Override
        public void onAdExposed(AdLifecycleView lifecycle) {
        }

        @Override
        public void onAdExposed(SingleAdView view) {
        }

        @Override
        public void onAdClicked(AdLifecycleView view) {
        }

        @Override
        public void onCountdown(int second) {
        }
    }

    /**
     * A first start: the server puts a new user's first books on the shelf (and marks them
     * obtained). Its answer comes on the HTTP thread, so the shelf shows them on the main thread.
     */
    private void fetchBuiltinBooks() {
        ShelfApi.instance().getBuiltinBookNew(getContext(), "", AppPrefDao.getGenderName(), isNewUser -> YYHandler.getInstance().runOnUi(this::loadBookShelf));
    }

    /** Shows or hides the empty view after the current frame (the shelf may still be changing). */
    void updateEmptyStateAsync() {
        if (binding == null) {
            return;
        }
        binding.getRoot().post(() -> showEmptyState(ShelfManager.getInstance().getAllBooks().isEmpty()));
    }

    /** Loads the shelf again shortly, once the events of a change have been delivered. */
    void scheduleRefresh() {
        if (binding == null) {
            return;
        }
        binding.getRoot().removeCallbacks(refreshRunnable);
        binding.getRoot().postDelayed(refreshRunnable, REFRESH_DELAY_MILLIS);
    }

    void setEditMode(boolean edit) {
        editMode = edit;
        EvveZaApplication.isEditMenuShow = edit;
        if (!edit) {
            selectedBooks.clear();
        }
        if (binding != null) {
            binding.bookShelfRefreshLayout.setEnableRefresh(!edit);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Hides the edit menu and the selection marks. */
    void exitEditModeViews() {
        if (bottomBar != null) {
            bottomBar.setVisibility(View.GONE);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** The cloud-shelf dialog was declined: the server keeps the local shelf's book ids. */
    void reportShelfBooks() {
        try {
            ShelfApi.instance().uploadBookIds(EvveZaApplication.getContext(),
                    ShelfManager.getInstance().getBookIdsString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Releases every selection and leaves edit mode before the cloud books replace the view. */
    void unlockAllBooks() {
        selectedBooks.clear();
        setEditMode(false);
        exitEditModeViews();
    }

    /** Deletes the records of imported books that are no longer on the shelf. */
    void deleteLocalBookRecords() {
        List<LocalBookItem> rows = new ArrayList<>();
        DatabaseEngine.getDefault().loadAll(rows, LocalBookItem.class);
        for (LocalBookItem row : rows) {
            int bookId = row.getBookId();
            if (!ShelfManager.getInstance().containsBookId(bookId)) {
                DbManager.getInstance().deleteWhere(LocalBookItem.class.getSimpleName(), "bookId=?",
                        new String[]{String.valueOf(bookId)});
            }
        }
    }

    /** Adds the cloud shelf's books to the local shelf. */
    void saveCloudyBooks(QueryCloudyShelfBean data) {
        ShelfManager.getInstance().mergeCloudyBooks(data);
        ShelfManager.getInstance().flush();
    }

    /**
     * Called after the cloud books were taken over. No read-aloud player exists in this tree to
     * stop, so only the empty view is brought up to date.
     */
    void stopSpeechIfEmpty() {
        updateEmptyStateAsync();
    }

    private void showEmptyState(boolean empty) {
        if (binding == null) {
            return;
        }
        binding.rlNoBooks.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.bookShelfRecyclerview.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    private void selectAll() {
        for (BookShelfRenderObject item : adapter.items) {
            selectedBooks.put(item.bookShelfItem.getBookId(), Boolean.TRUE);
        }
        adapter.notifyDataSetChanged();
    }

    void onBookClick(BookShelfItem book) {
        if (editMode) {
            toggleSelection(book.getBookId());
            return;
        }
        Map<String, Object> extras = new HashMap<>();
        extras.put("keyBookId", book.getBookId());
        extras.put("keyIsTmpBook", Boolean.FALSE);
        AppInfoUtil.startActivityWithExtras(getActivity(), ReadActivity.class, extras);
    }

    void onBookLongClick(BookShelfItem book) {
        enterEditMode();
        toggleSelection(book.getBookId());
    }

    /** Edit mode with its edit menu, unless already in it. */
    private void enterEditMode() {
        if (!editMode) {
            setEditMode(true);
            if (bottomBar != null) {
                bottomBar.setVisibility(View.VISIBLE);
            }
        }
    }

    private void toggleSelection(int bookId) {
        if (selectedBooks.containsKey(bookId)) {
            selectedBooks.remove(bookId);
        } else {
            selectedBooks.put(bookId, Boolean.TRUE);
        }
        adapter.notifyDataSetChanged();
    }

    boolean isSelected(int bookId) {
        return selectedBooks.containsKey(bookId);
    }

    boolean isEditMode() {
        return editMode;
    }

    /**
     * Shelf books as grid cells (fragment_book_shelf_item_book) or list rows (..._ll), and after
     * them the slot's ad in its cell (fragment_book_shelf_item_ad, ..._ad_ll) once it came.
     */
    static final class ShelfAdapter extends RecyclerView.Adapter<ShelfAdapter.Holder> {
        private static final int TYPE_BOOK = 0;
        private static final int TYPE_AD = 1;
        final BookShelfFragment fragment;
        final boolean list;
        final List<BookShelfRenderObject> items = new ArrayList<>();
        View adView;

        ShelfAdapter(BookShelfFragment fragment, boolean list) {
            this.fragment = fragment;
            this.list = list;
        }

        void setItems(List<BookShelfRenderObject> data) {
            items.clear();
            items.addAll(data);
            notifyDataSetChanged();
        }

        void setAdView(View view) {
            adView = view;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.isEmpty() || adView == null ? items.size() : items.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position < items.size() ? TYPE_BOOK : TYPE_AD;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == TYPE_AD) {
                return new Holder(list ? BookShelfItemAdBinding.inflate(inflater, parent, false)
                        : FragmentBookShelfItemAdBinding.inflate(inflater, parent, false));
            }
            ViewBinding b = list ? BookShelfItemBookBinding2.inflate(inflater, parent, false)
                    : BookShelfItemBookBinding.inflate(inflater, parent, false);
            return new Holder(b);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            if (getItemViewType(position) == TYPE_AD) {
                ViewGroup container = list ? ((BookShelfItemAdBinding) holder.binding).adBookListContainer
                        : ((FragmentBookShelfItemAdBinding) holder.binding).bookCoverContainer;
                container.removeAllViews();
                if (adView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                container.addView(adView);
                return;
            }
            BookShelfItem book = items.get(position).bookShelfItem;
            boolean checked = fragment.isSelected(book.getBookId());
            int checkVisibility = fragment.isEditMode() ? View.VISIBLE : View.GONE;
            if (holder.binding instanceof BookShelfItemBookBinding) {
                BookShelfItemBookBinding b = (BookShelfItemBookBinding) holder.binding;
                b.bookName.setText(book.getBookName());
                b.bookDes.setText(progressText(book));
                b.update.setVisibility(View.GONE);
                b.check.setVisibility(checkVisibility);
                b.check.setSelected(checked);
                ImageLoader.loadImage(b.getRoot().getContext(), book.getBookCover(), b.ivCover);
            } else {
                BookShelfItemBookBinding2 b = (BookShelfItemBookBinding2) holder.binding;
                b.bookName.setText(book.getBookName());
                b.bookState.setText(progressText(book));
                b.itemBookType.setText(book.getAuthor());
                b.bookCheck.setVisibility(checkVisibility);
                b.bookCheck.setSelected(checked);
                ImageLoader.loadImage(b.getRoot().getContext(), book.getBookCover(), b.ivCover);
            }
            holder.itemView.setOnClickListener(v -> fragment.onBookClick(book));
            holder.itemView.setOnLongClickListener(v -> {
                fragment.onBookLongClick(book);
                return true;
            });
        }

        /**
         * "chapter/total" read so far (chapter ids are bookId + n for chapter n), or the book's
         * information text.
         */
        private static String progressText(BookShelfItem book) {
            if (book.getChapterCount() > 0 && book.getChapterIndex() > book.getBookId()) {
                return (book.getChapterIndex() - book.getBookId()) + "/" + book.getChapterCount();
            }
            return TextUtils.isEmpty(book.getInformation()) ? "" : book.getInformation();
        }

        /** A BaseViewHolder, as the shelf's GridItemDecoration takes every row to be one. */
        static final class Holder extends com.evveza.adreader.viewHolder.base.BaseViewHolder {
            final ViewBinding binding;

            Holder(ViewBinding binding) {
                super(binding.getRoot(), null);
                this.binding = binding;
            }
        }
    }
}
