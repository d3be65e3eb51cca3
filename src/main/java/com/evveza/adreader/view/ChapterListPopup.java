/*
 * Shows a book's chapter list in a bottom popup over a BookDetailActivity, lets the user flip the
 * order and pick a chapter to open, and marks free chapters that are downloaded. initView must run
 * first: it creates the popup and views, starts the background chapter fetch and registers for
 * download progress. The list is fetched off the UI thread and handed back on the UI thread, where
 * it becomes the adapter and the click handler. A click updates the matching shelf entry and asks
 * the activity to load the chapter, but only after updateChapterCount has supplied bookInfo. The
 * context is cast to BookDetailActivity and to Activity, so it must be that activity.
 */
package com.evveza.adreader.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.bean.chapter.ChapterInfo;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.util.AppUtils;
import com.evveza.common.YYHandler;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.common.util.Util;

import annotations.ApiLevel;

import java.util.Collections;
import java.util.List;

public class ChapterListPopup {

    private Context context;
    private String bookId;
    private BookInfo bookInfo;
    private PopupWindow popupWindow;
    private ListView chapterList;
    private TextView currentChapterText;
    private TextView orderText;
    /**
     * Starts false and flips on each toggle along with a reversal of the list, so it tracks the
     * label rather than the order the server returned.
     */
    private boolean ascending = false;
    /**
     * Set after a handled click so later clicks are ignored; callers re-arm it with
     * setChapterSelected(false).
     */
    private boolean chapterSelected = false;
    private OnChapterSelectedListener selectionListener;

    public interface OnChapterSelectedListener {
        void onChapterSelected(int chapterId);
    }

    public ChapterListPopup(Context context, String bookId) {
        this.context = context;
        this.bookId = bookId;
    }

    /**
     * Runs at IMMEDIATE priority on the background executor; only the UI work is posted back
     * through YYHandler.
     */
    private void loadChapters(final String bookId) {
        DefaultExecutorSupplier
                .getInstance()
                .forBackgroundTasks()
                .submit(new PriorityRunnable(Priority.IMMEDIATE) {
                    @Override
                    public void run() {
                        try {
                            // A non-numeric bookId throws NumberFormatException here, and the
                            // catch below only prints it, so the list is left without an adapter.
                            int id = Integer.parseInt(bookId);
                            List<ChapterInfo> chapterList = ChapterApi.instance().downloadChapterList(context, id, false, false);
                            // A null result posts nothing, so the list stays empty.
                            if (chapterList != null && context != null) {
                                YYHandler.getInstance()
                                        .runOnUi(() -> onChaptersLoaded(chapterList, id));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    private void onChaptersLoaded(List<ChapterInfo> chapters, int id) {
                        try {
                            BookDetailActivity activity = (BookDetailActivity) context;
                            if (activity != null) {
                                // With at least two chapters, the activity is scrolled to the
                                // chapter ID of the second entry; a single-chapter list skips this
                                // step.
                                if (chapters.size() >= 2) {
                                    ChapterInfo info = chapters.get(1);
                                    if (info != null) {
                                        activity.scrollToChapter(info.getChapterID());
                                    }
                                }
                            }
                            // The adapter keeps this exact list instance, which toggleOrder later
                            // reverses in place.
                            ChapterAdapter adapter = new ChapterAdapter(chapters);
                            ChapterListPopup.this.chapterList.setAdapter(adapter);
                            // The click handler closes over the same list object, so after a
                            // reversal the clicked position still matches the row shown.
                            ChapterListPopup.this.chapterList.setOnItemClickListener((parent, view, position, id1) -> onChapterClick(activity, chapters, id, parent, view, position, id1));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    private void onChapterClick(BookDetailActivity activity, List<ChapterInfo> chapters, int id, AdapterView<?> parent, View view, int position, long id1) {
                        // Clicks are ignored until updateChapterCount has supplied bookInfo.
                        if (ChapterListPopup.this.context == null || ChapterListPopup.this.bookInfo == null) {
                            return;
                        }
                        // Without a network connection a toast is shown and nothing is loaded.
                        if (!Util.Network.isConnected()) {
                            ToastUtil.showToast(ChapterListPopup.this.context, R.string.app_no_network, Toast.LENGTH_SHORT);
                            return;
                        }
                        if (activity != null && !chapterSelected) {
                            int targetChapter = chapters.get(position).getChapterID();
                            BookShelfItem shelfItem = BookShelfManager.getInstance().findByBookId(id);
                            // The saved position is reset to the start of the chapter only when
                            // the target differs, so picking the current chapter keeps the
                            // reader's offsets.
                            if (shelfItem != null && targetChapter != shelfItem.getChapterIndex()) {
                                shelfItem.setChapterIndex(targetChapter);
                                shelfItem.setDataOffset(0);
                                shelfItem.setDisplayOffset(0);
                            }
                            activity.loadChapter(ChapterListPopup.this.bookInfo, targetChapter, false, true, "11-1-12", true);
                            activity.onStatusReport(BookDetailActivity.CHAPTER_LIST_PAGE, BookDetailActivity.EVENT_CLICK);
                            // Blocks repeat clicks from loading again until the flag is reset from
                            // outside.
                            chapterSelected = true;
                        }
                    }
                });
    }

    private void toggleOrder(View view) {
        // Before chapters arrive there is no adapter, so the toggle does nothing, and the label
        // does not change either.
        ChapterAdapter adapter = (ChapterAdapter) chapterList.getAdapter();
        if (adapter == null) {
            return;
        }

        ascending = !ascending;
        List<ChapterInfo> chapters = adapter.getChapters();
        // Reverses the adapter's own list in place, so setChapters only triggers a redraw. For
        // example, IDs [1,2,3] become [3,2,1].
        Collections.reverse(chapters);
        adapter.setChapters(chapters);
        // Jumps back to the top so the first row of the new order is visible.
        chapterList.setSelection(0);

        orderText.setText(ascending ? R.string.book_detail_chapter_zheng : R.string.book_detail_chapter_dao);
        orderText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ascending ? R.drawable.ic_zheng : R.drawable.ic_dao, 0, 0, 0);
    }

    public void dismiss() {
        // Does nothing if initView has not run or the popup is already closed.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void setChapterSelected(boolean selected) {
        this.chapterSelected = selected;
    }

    public void setSelectionListener(OnChapterSelectedListener listener) {
        this.selectionListener = listener;
    }

    /**
     * Casts context to Activity. When fadeIn is true the window alpha animates from 1.0 to 0.5
     * over 400 ms; when false, from 0.5 back to 1.0. FLAG_DIM_BEHIND is set on every call.
     */
    public void animateWindowAlpha(boolean fadeIn) {
        Activity activity = (Activity) context;
        final Window window = activity.getWindow();
        final WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        ValueAnimator valueAnimator = fadeIn ? ValueAnimator.ofFloat(1.0F, 0.5F) : ValueAnimator.ofFloat(0.5F, 1.0F);
        valueAnimator.setDuration(400L);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            @ApiLevel(11)
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (Float) animation.getAnimatedValue();
                layoutParams.alpha = alpha;
                // Reapplying the changed attributes on each frame is what makes the window show
                // the new alpha.
                window.setAttributes(layoutParams);
            }
        });
        valueAnimator.start();
    }

    public void show(View anchor) {
        // Shows the popup at the bottom-left of the anchor's window, lifted 100 px. The dim
        // animation below runs on every call, outside this check.
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAtLocation(anchor, Gravity.BOTTOM | Gravity.LEFT, 0, 100);
        }
        animateWindowAlpha(true);
    }

    public void initView() {
        // Inflated with a null root, so the layout's root params are dropped and the popup's own
        // size applies.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_book_detail_chapter, null);

        chapterList = (ListView) view.findViewById(R.id.lv_chapter_list);
        currentChapterText = (TextView) view.findViewById(R.id.tv_current_chapter);
        orderText = (TextView) view.findViewById(R.id.tv_chapter_order);

        // Full width, with the height fitted to the content.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.timepopwindow_anim_style);
        // A background drawable, combined with the focusable and outside-touchable settings, lets
        // an outside tap or the back key close the popup, which fires the listener that restores
        // alpha.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                animateWindowAlpha(false);
            }
        });

        // An empty or null bookId skips loading, leaving the list without an adapter.
        if (!TextUtils.isEmpty(bookId)) {
            loadChapters(bookId);
        }

        orderText.setOnClickListener(view1 -> toggleOrder(view1));

        ((BookDetailActivity) context).addDownloadListener(new BookDetailActivity.DownloadListener2() {
            @Override
            public void onStatusChanged(int maxDownloadedId) {
                ChapterAdapter adapter = (ChapterAdapter) chapterList.getAdapter();
                if (adapter != null) {
                    adapter.setDownloadedMaxId(maxDownloadedId);
                }
            }

            @Override
            public void setDownloadText(String text) {
                // no-op
            }
        });
    }

    /**
     * bookStatus 1 selects the finished-book wording; any other value uses the plain count.
     * Storing bookInfo here is what enables chapter clicks.
     */
    public void updateChapterCount(int bookStatus, int chapterCount, BookInfo bookInfo) {
        String countText = Util.Str.getString(
                bookStatus == 1 ? R.string.book_detail_chapter_count_finish : R.string.book_detail_chapter_count,
                chapterCount
        );
        currentChapterText.setText(countText);
        this.bookInfo = bookInfo;
    }

    /**
     * The row count is taken once from the constructor list. setChapters swaps the list but keeps
     * that count, which stays correct because toggleOrder passes back the same list.
     */
    private static class ChapterAdapter extends BaseAdapter {
        private List<ChapterInfo> chapters;
        /**
         * -1 means no download info yet, so no row is marked downloaded.
         */
        private int downloadedMaxId = -1;
        private int count;

        ChapterAdapter(@NonNull List<ChapterInfo> chapters) {
            this.chapters = chapters;
            this.count = chapters.size();
        }

        List<ChapterInfo> getChapters() {
            return chapters;
        }

        void setDownloadedMaxId(int id) {
            this.downloadedMaxId = id;
        }

        void setChapters(List<ChapterInfo> chapters) {
            this.chapters = chapters;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return count;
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
            // Views are inflated only when no recycled one is given; the holder is stored under a
            // tag so recycled rows skip findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chapter_item, parent, false);
                holder = new ViewHolder();
                holder.titleView = (TextView) convertView.findViewById(R.id.tv_chapter_title);
                holder.descView = (TextView) convertView.findViewById(R.id.tv_chapter_desc);
                // The position tag is written only on inflation, so it keeps the position the view
                // was first built for.
                convertView.setTag(R.id.tag_position, position);
                convertView.setTag(R.id.tag_view_holder, holder);
            } else {
                holder = (ViewHolder) convertView.getTag(R.id.tag_view_holder);
            }

            ChapterInfo chapter = chapters.get(position);
            holder.titleView.setText(AppUtils.trimLeadingWhitespace(chapter.getChapterName()));

            // VIP rows get empty text, which also clears stale text in a recycled view. Free rows
            // with an ID at or below downloadedMaxId show the downloaded label: with
            // downloadedMaxId 40, chapter 38 shows downloaded and chapter 41 shows free.
            if (!chapter.isVipChapter()) {
                if (downloadedMaxId != -1 && chapter.getChapterID() <= downloadedMaxId) {
                    holder.descView.setText(R.string.book_detail_chapter_downloaded);
                } else {
                    holder.descView.setText(R.string.book_detail_chapter_free);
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
}
