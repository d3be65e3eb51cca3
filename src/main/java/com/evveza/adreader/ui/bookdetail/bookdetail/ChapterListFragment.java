/*
 * Shows a book's chapter catalog in a ListView and lets the user open a chapter, reverse the list
 * order, or collapse the catalog. The book id comes from the fragment arguments; once the host
 * activity exists, the chapter list is fetched on a background executor and bound on the UI
 * thread, which installs the adapter and the item-click listener. Chapter taps go to the host
 * through the ChapterCallback it must implement, and the host's download listener updates which
 * chapters are labelled as downloaded. After one handled tap, later taps are ignored until
 * setItemClickLocked(false) is called.
 */
package com.evveza.adreader.ui.bookdetail.bookdetail;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.bean.chapter.ChapterInfo;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.util.TeenagerUtil;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.common.util.Util;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ChapterListFragment extends Fragment {
    /**
     * Set in onAttach from the host context and cleared in onDetach, so it is null while detached;
     * every use checks it first.
     */
    ChapterCallback callback;
    private ListView chapterListView;
    private TextView currentChapterText;
    private TextView chapterOrderText;
    private ImageView catalogDownImage;
    /**
     * Host activity cast in onActivityCreated; used to scroll to a chapter, collapse the catalog
     * and register the download listener.
     */
    private BookDetailActivity activity;

    private BookInfo bookInfo;
    /**
     * Flipped on each order tap; it stays in step with the list only because onOrderClick returns
     * before flipping when no adapter is bound.
     */
    private boolean descending = false;

    /**
     * When true, chapter taps do nothing; set true after each handled tap and cleared only through
     * setItemClickLocked.
     */
    private boolean itemClickLocked = false;

    public ChapterListFragment() {
    }

    /**
     * The id is stored as a string; onActivityCreated reads it back and skips loading when it is
     * missing or empty.
     */
    public static ChapterListFragment newInstance(String bookId) {
        Bundle args = new Bundle();
        args.putString(BookDetailActivity.KEY_BOOK_ID_PARAM, bookId);
        ChapterListFragment fragment = new ChapterListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        String bookId = null;
        Bundle arguments = getArguments();
        if (arguments != null) {
            bookId = getArguments().getString(BookDetailActivity.KEY_BOOK_ID_PARAM, null);
        }

        if (!TextUtils.isEmpty(bookId)) {
            loadChapterList(bookId);
        }
        activity = (BookDetailActivity) getActivity();

        // The listener lambda needs an effectively final copy because bookId is reassigned above.
        final String bookId2 = bookId;
        chapterOrderText.setOnClickListener(v -> onOrderClick(bookId2, v));
        catalogDownImage.setOnClickListener(this::onCatalogDownClick);

        if (activity != null) {
            // Only onStatusChanged has an effect here; download text updates are ignored by this
            // fragment.
            activity.addDownloadListener(new BookDetailActivity.DownloadListener2() {
                @Override
                public void setDownloadText(String text) {

                }

                @Override
                public void onStatusChanged(int chapterId) {
                    // The adapter is null until the fetched list is bound, so status changes
                    // arriving earlier are dropped.
                    ChapterAdapter adapter = (ChapterAdapter) chapterListView.getAdapter();
                    if (null != adapter) {
                        adapter.setDownloadedChapterId(chapterId);
                    }
                }
            });
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must implement ChapterCallback; attaching to any other context fails with a
        // RuntimeException.
        if (context == null || !(context instanceof ChapterCallback)) {
            throw new RuntimeException(context.toString()
                    + " must implement ChapterCallBack");
        } else {
            this.callback = (ChapterCallback) context;
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // View references are captured here because onActivityCreated, which runs after this, sets
        // listeners on them.
        View view = inflater.inflate(R.layout.fragment_book_detail_chapter, container, false);
        chapterListView = view.findViewById(R.id.lv_chapter_list);
        currentChapterText = view.findViewById(R.id.tv_current_chapter);
        chapterOrderText = view.findViewById(R.id.tv_chapter_order);
        catalogDownImage = view.findViewById(R.id.img_catalog_down);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (callback != null) callback = null;
    }

    public void setItemClickLocked(boolean locked) {
        itemClickLocked = locked;
    }

    /**
     * A finished value of 1 picks the "finished" wording; any other value picks the ongoing one,
     * both formatted with chapterCount. The stored bookInfo is what chapter taps pass to
     * loadChapter, so it is null until this is called.
     */
    public void showChapterCount(BookInfo bookInfo, int finished, int chapterCount) {
        currentChapterText.setText(getString(finished == 1 ?
                R.string.book_detail_chapter_count_finish : R.string.book_detail_chapter_count, chapterCount));
        this.bookInfo = bookInfo;
    }

    private void loadChapterList(String bookId) {
        // Runs at immediate priority on the background executor; parse and fetch failures are
        // caught and printed, leaving the list without an adapter.
        PriorityRunnable runnable = new PriorityRunnable(Priority.IMMEDIATE) {
            @Override
            public void run() {

                try {
                    // A non-numeric id throws NumberFormatException here, which the catch below
                    // absorbs.
                    int numericBookId = Integer.parseInt(bookId);
                    List<ChapterInfo> chapterInfoList = ChapterApi.instance().downloadChapterList(EvveZaApplication.getContext(), numericBookId,
                            false, false);
                    // Binding is skipped when the fetch returns null or the fragment is no longer
                    // attached to an activity.
                    if (chapterInfoList != null && getActivity() != null) {
                        Runnable action = () -> bindChapterList(chapterInfoList, numericBookId);
                        YYHandler.getInstance().runOnUi(action);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            private void bindChapterList(List<ChapterInfo> chapterInfoList, int numericBookId) {
                try {
                    // With at least two chapters the host is asked to scroll to the second
                    // chapter's id; lists of zero or one chapter skip this.
                    if (activity != null && chapterInfoList.size() >= 2) {
                        ChapterInfo secondChapter = chapterInfoList.get(1);
                        if (secondChapter != null) {
                            activity.scrollToChapter(secondChapter.getChapterID());
                        }
                    }

                    // The adapter holds the same list object passed to onChapterClick, so
                    // reversing it in onOrderClick also changes which chapter a tapped position
                    // resolves to.
                    ChapterAdapter adapter = new ChapterAdapter(chapterInfoList);
                    chapterListView.setAdapter(adapter);
                    chapterListView.setOnItemClickListener((parent, view, position, id) ->
                            onChapterClick(chapterInfoList, numericBookId, parent, view, position, id));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            private void onChapterClick(List<ChapterInfo> chapters, int numericBookId, AdapterView<?> parent, View view, int position, long id) {
                if (getActivity() == null) return;
                // Without a network connection the tap only shows a toast; the lock is not set, so
                // the user can retry.
                if (!Util.Network.isConnected()) {
                    ToastUtil.show(getContext(), R.string.app_no_network, Toast.LENGTH_SHORT);
                    return;
                }

                if (activity != null && !itemClickLocked) {
                    // Position indexes the displayed list, so after one reversal of ten chapters,
                    // position 0 yields the tenth fetched chapter.
                    int chapterID = chapters.get(position).getChapterID();
                    // Reset the shelf reading position when jumping to another chapter
                    BookShelfItem existedShelf = BookShelfManager.getInstance().findByBookId(numericBookId);
                    // Tapping the chapter the shelf entry already points at keeps its saved data
                    // and display offsets.
                    if (existedShelf != null && chapterID != existedShelf.getChapterIndex()) {
                        existedShelf.setChapterIndex(chapterID);
                        existedShelf.setDataOffset(0);
                        existedShelf.setDisplayOffset(0);
                    }
                    // The catalog is collapsed first, then the chapter is loaded with source
                    // "11-1-12", then the click is reported.
                    if (callback != null) {
                        callback.onCatalogDown();
                        callback.loadChapter(bookInfo, chapterID, false, true, "11-1-12", true);
                        callback.onStatusReport(BookDetailActivity.SOURCE_CHAPTER_LIST, BookDetailActivity.EVENT_CLICK);
                    }
                    // The lock is set even when no callback is attached, so the next tap is
                    // ignored either way.
                    itemClickLocked = true;
                }
            }
        };
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(runnable);
    }

    private void onOrderClick(String bookId, View view) {
        ChapterAdapter adapter = (ChapterAdapter) chapterListView.getAdapter();
        // Returning before the flip keeps descending unchanged when no list has been bound yet.
        if (adapter == null) return;
        descending = !descending;
        List<ChapterInfo> chapters = adapter.getChapters();
        // Reverses in place, the same list the adapter and the click handler share.
        Collections.reverse(chapters);
        adapter.setChapters(chapters);
        // Jumps back to the top so the new first chapter is visible.
        chapterListView.setSelection(0);
        // Label and icon are both picked from descending, so each tap swaps them together.
        chapterOrderText.setText(descending ?
                R.string.book_detail_chapter_zheng : R.string.book_detail_chapter_dao);
        chapterOrderText.setCompoundDrawablesRelativeWithIntrinsicBounds(descending ?
                R.drawable.ic_zheng : R.drawable.ic_dao, 0, 0, 0);
        HashMap<String, String> params = new HashMap<>();
        params.put("status", descending ? "1" : "0");
        // Logs event "11-1-15" with status "1" after switching to descending and "0" after
        // switching back; an empty id is reported as 0.
        BiStoreEngine.getInstance().addBiData("11-1-15", "click",
                BiStoreEngine.getInstance().buildQueryMap(TextUtils.isEmpty(bookId) ? 0 : Integer.valueOf(bookId), "", params));
    }

    private void onCatalogDownClick(View v) {
        if (activity != null)
            activity.onCatalogDown();
    }

    private static class ChapterAdapter extends BaseAdapter {

        private List<ChapterInfo> chapters;
        /**
         * Captured once at construction; setChapters only ever receives the same list reordered
         * here, so the count still matches.
         */
        private int chapterCount;
        /**
         * -1 means no download status has been received, in which case every non-VIP chapter shows
         * the free label.
         */
        private int downloadedChapterId = -1;

        ChapterAdapter(@NonNull List<ChapterInfo> chapters) {
            this.chapters = chapters;
            this.chapterCount = chapters.size();
        }

        List<ChapterInfo> getChapters() {
            return chapters;
        }

        void setDownloadedChapterId(int downloadedChapterId) {
            this.downloadedChapterId = downloadedChapterId;
        }

        void setChapters(List<ChapterInfo> chapters) {
            this.chapters = chapters;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return chapterCount;
        }

        @Override
        public Object getItem(int position) {
            return chapters.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated only when no recycled view is offered; otherwise the holder stored
            // under its tag is reused.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chapter_item, parent, false);
                holder = new ViewHolder();
                holder.titleView = convertView.findViewById(R.id.tv_chapter_title);
                holder.descView = convertView.findViewById(R.id.tv_chapter_desc);
                convertView.setTag(R.id.tag_position, position);
                convertView.setTag(R.id.tag_view_holder, holder);
            } else {
                holder = (ViewHolder) convertView.getTag(R.id.tag_view_holder);
            }

            ChapterInfo chapterInfo = chapters.get(position);
            holder.titleView.setText(TeenagerUtil.trimLeadingWhitespace(chapterInfo.getChapterName()));
            // VIP chapters get an empty description. For a non-VIP chapter with
            // downloadedChapterId 50, chapter id 30 shows the downloaded label and id 51 shows the
            // free label.
            if (!chapterInfo.isVipChapter()) {
                if (downloadedChapterId == -1 || chapterInfo.getChapterID() > downloadedChapterId) {
                    holder.descView.setText(R.string.book_detail_chapter_free);
                } else {
                    holder.descView.setText(R.string.book_detail_chapter_downloaded);
                }
            } else {
                holder.descView.setText("");
            }
            return convertView;
        }

        static class ViewHolder {
            TextView titleView;
            TextView descView;
        }
    }

    /**
     * Implemented by the host activity and checked in onAttach; chapter taps call all three
     * methods in order.
     */
    public interface ChapterCallback {

        void loadChapter(BookInfo bookInfo, int chapterId, boolean preLoad, boolean markChapter, String fromSource, boolean createChapter);

        void onStatusReport(int eventSource, String event);

        void onCatalogDown();
    }
}
