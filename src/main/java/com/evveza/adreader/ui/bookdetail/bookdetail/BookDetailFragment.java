/*
 * Shows the detail page body for one book: stats, intro, update time, a first-chapter preview and
 * a three-column grid of recommended books. The host activity must implement DetailCallBack;
 * onAttach enforces this, and all navigation, chapter loading and status reports go through it.
 * After onCreateView has looked up the views, bindBookDetail fills every section from a
 * BookDetailFull in a fixed order. Recommended books are reported as shown when the scroll view
 * stops and after each refresh, with reportedIds keeping each book id from being reported twice. A
 * refresh sends a growing comma list of already-seen ids in recommendIds, so the server can
 * exclude them.
 */
package com.evveza.adreader.ui.bookdetail.bookdetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.R;
import com.evveza.adreader.bean.book.Book;
import com.evveza.adreader.bean.book.BookChapterInfo;
import com.evveza.adreader.bean.book.BookDetailFull;
import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.api.BookApi;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.service.db.BookDbHelper;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.cache.BookExposureCache;
import com.evveza.adreader.util.http.ImageLoader;
import com.evveza.adreader.view.EllipsizeTextView;
import com.evveza.adreader.view.ObservableScrollView;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.YYUtils;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.LanguageUtil;
import com.evveza.common.util.Util;

import lint.LintSuppress;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Must be created through newInstance, because the book id argument it stores is read later by
 * reportEvent, loadRecommendList and onBookClick.
 */
public class BookDetailFragment extends Fragment {
    private static final String TAG = "BookDetailFragment";
    private TextView scoreText;
    private TextView readerNumText;
    private TextView readerNumEndMarkText;
    private TextView wordsNumText;
    TextView wordsNumEndMarkText;
    private ConstraintLayout popularityLayout;
    private TextView popularityNumText;
    private TextView popularityNumEndMarkText;
    private View popularityLine;
    private TextView popularityStateText;
    private TextView recommendText;
    private EllipsizeTextView introText;
    private View expandBgView;
    private ImageView expandIcon;
    private TextView chapterUpdateText;
    private TextView chapterTitleText;
    private EllipsizeTextView chapterDescText;
    private TextView readNextText;
    private RecyclerView recommendRecyclerView;
    private TextView changeRecommendButton;
    private TextView tipContentText;
    private ObservableScrollView scrollView;
    private View updateGroupView;


    /**
     * Chapter that "read next" should open; -1 means none was set, and then later clicks on that
     * button load nothing.
     */
    private int chapterIndex = -1;

    /**
     * Taken from the bound book in bindBookDetail and sent as a string with every recommend
     * request; it stays -1 until a book is bound.
     */
    private int templateId = -1;

    BookDetailFull bookDetail;

    /**
     * Set once the intro first reports ellipsizing, so the expand button is scheduled only one
     * time.
     */
    boolean expandShown = false;
    private static final int STATE_DEFAULT = 0;
    private static final int STATE_EXPANDED = 1;
    private static final int STATE_COLLAPSED = 2;
    /**
     * STATE_DEFAULT until the expand button appears, then toggled between STATE_EXPANDED and
     * STATE_COLLAPSED by onExpandClick; it picks the intro line limit, the icon and the bottom
     * margin.
     */
    int expandState = STATE_DEFAULT;

    /**
     * False until the first tap on the read-next text; that tap only expands the preview, and
     * later taps load the chapter.
     */
    boolean readMoreClicked = false;
    private RecommendAdapter recommendAdapter;
    GridLayoutManager layoutManager;
    /**
     * Reused by reportVisibleBooks as the output of getLocalVisibleRect, so each scroll stop
     * allocates no new Rect.
     */
    Rect visibleRect = new Rect();
    /**
     * Every book id already reported as shown in this fragment; it is never cleared, so each id
     * produces at most one show event here.
     */
    List<String> reportedIds = new ArrayList<>();
    /**
     * Ids counted as visible at the last check; onResume records them as shown again in the
     * exposure cache.
     */
    List<String> visibleIds = new ArrayList<>();
    DetailCallBack callback;

    /**
     * Comma list of ids to exclude on refresh. It is seeded on the first refresh and grows with
     * every id fetched afterwards.
     */
    private String recommendIds;

    /**
     * Puts the id in the arguments Bundle, which keeps it across fragment re-creation; code that
     * reads it handles a missing Bundle or a null id.
     */
    public static BookDetailFragment newInstance(String bookId) {
        Bundle args = new Bundle();
        args.putString(BookDetailActivity.KEY_BOOK_ID_PARAM, bookId);
        BookDetailFragment fragment = new BookDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    /**
     * Needs the views from onCreateView, since every bind step writes to them. A null detail or a
     * detail with no book is stored but leaves the views untouched. templateId is set before
     * setupRecommendList so that later refreshes send it.
     */
    public void bindBookDetail(BookDetailFull bookDetail) {
        this.bookDetail = bookDetail;
        if (this.bookDetail == null || this.bookDetail.getBook() == null) {
            return;
        }
        this.templateId = this.bookDetail.getBook().getTemplateId();
        bindStats();
        bindIntro();
        bindUpdateTime();
        bindChapterDesc();
        setupRecommendList();
    }

    /**
     * Splits each server description into a number view and a suffix view. For readers, the text
     * before the ten_thousand string is shown as the number: "12" followed by that string shows 12
     * with the ten-thousand-readers suffix, while "10000" or more is capped to 9999 with the plus
     * suffix. Text without the marker is shown whole with the plain readers suffix.
     */
    private void bindStats() {
        Book book = this.bookDetail.getBook();
        scoreText.setText(String.valueOf(this.bookDetail.score));

        String readerDesc = book.getReaderDesc();
        if (!TextUtils.isEmpty(readerDesc) && readerDesc.contains(getString(R.string.ten_thousand))) {
            String substring = readerDesc.substring(0, readerDesc.indexOf(getString(R.string.ten_thousand)));
            readerNumText.setText(substring);
            if (TextUtils.isDigitsOnly(substring)) {
                int i = Integer.parseInt(substring);
                if (i < 9999) {
                    readerNumEndMarkText.setText("万人");
                } else {
                    readerNumText.setText("9999");
                    readerNumEndMarkText.setText("万人+");
                }
            } else {
                readerNumEndMarkText.setText("万人");
            }
        } else {
            readerNumText.setText(readerDesc);
            readerNumEndMarkText.setText("人");
        }

        // The word count is split at the first ten_thousand marker, or failing that at the word
        // marker; the marker and everything after it become the suffix. An empty description or
        // one with neither marker leaves both views unchanged.
        String wordsDesc = book.getWordsDesc();
        if (!TextUtils.isEmpty(wordsDesc)) {
            if (wordsDesc.contains(getString(R.string.ten_thousand))) {
                wordsNumText.setText(wordsDesc.substring(0, wordsDesc.indexOf(getString(R.string.ten_thousand))));
                wordsNumEndMarkText.setText(wordsDesc.substring(wordsDesc.indexOf(getString(R.string.ten_thousand))));
            } else if (wordsDesc.contains(getString(R.string.word))) {
                wordsNumText.setText(wordsDesc.substring(0, wordsDesc.indexOf(getString(R.string.word))));
                wordsNumEndMarkText.setText(wordsDesc.substring(wordsDesc.indexOf(getString(R.string.word))));
            }
        }

        // Popularity views are made visible only when a description exists; otherwise they stay as
        // the layout set them. The number is capped at 9999 and the suffix is chosen the same way
        // as for reader counts, except that text without the marker hides the suffix view.
        String popularityDesc = book.getPopularityDesc();
        if (!TextUtils.isEmpty(popularityDesc)) {
            popularityLayout.setVisibility(View.VISIBLE);
            popularityLine.setVisibility(View.VISIBLE);
            popularityStateText.setVisibility(View.VISIBLE);
            if (popularityDesc.contains(getString(R.string.ten_thousand))) {
                popularityNumEndMarkText.setVisibility(View.VISIBLE);
                String substring = popularityDesc.substring(0, popularityDesc.indexOf(getString(R.string.ten_thousand)));
                popularityNumText.setText(substring);
                if (TextUtils.isDigitsOnly(substring)) {
                    int i = Integer.parseInt(substring);
                    if (i < 9999) {
                        popularityNumEndMarkText.setText("万");
                    } else {
                        popularityNumText.setText("9999");
                        popularityNumEndMarkText.setText("万+");
                    }
                } else {
                    popularityNumEndMarkText.setText("万");
                }
            } else {
                popularityNumText.setText(popularityDesc);
                popularityNumEndMarkText.setVisibility(View.GONE);
            }
        }


    }

    /**
     * The recommend line is shown only when the book has one. The intro is converted by
     * LanguageUtil.getRealStr and its CRLF and LFCR pairs are turned into single LF characters
     * before it is set.
     */
    private void bindIntro() {
        Book book = this.bookDetail.getBook();
        if (!TextUtils.isEmpty(book.getRecommend())) {
            recommendText.setText(book.getRecommend());
            recommendText.setVisibility(View.VISIBLE);
        }

        //对换行符统一处理
        introText.setEllipsizeCallBack(this::onEllipsize);
        expandIcon.setOnClickListener(this::onExpandClick);
        String intro = book.getIntro() != null ? LanguageUtil.getRealStr(book.getIntro()) : "";
        intro = intro.replaceAll("\n+", "\n");
        intro = intro.replaceAll("\r\n", "\n");
        intro = intro.replaceAll("\n\r", "\n");
        intro = intro.replaceAll("\n\r+", "\n");
        introText.setText(intro);
        // Clears any match highlighting on the intro by passing an empty match.
        introText.setMatchText("", 0);
    }

    /**
     * Called by introText when it ellipsizes. Only the first call does anything, and it shows the
     * button after a 20 ms post so that it runs outside the current layout pass.
     */
    private void onEllipsize(int dx, int dy) {
        if (!this.expandShown) {
            if (expandBgView.getVisibility() != View.VISIBLE) {
                expandBgView.postDelayed(this::showExpandButton, 20);
            }
            this.expandShown = true;
        }
    }

    private void showExpandButton() {
        expandBgView.setVisibility(View.VISIBLE);
        expandIcon.setVisibility(View.VISIBLE);
        this.expandState = STATE_EXPANDED;
    }

    /**
     * The 8 dp bottom margin applies only in STATE_EXPANDED; any other state sets it to 0. Layout
     * params of another type are left alone.
     */
    private void updateExpandMargin() {
        ViewGroup.LayoutParams params = expandBgView.getLayoutParams();
        if (params != null && params instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) params;
            lp.bottomMargin = this.expandState == STATE_EXPANDED ? AppInfoUtil.dpToPx(8.0F) : 0;
            expandBgView.setLayoutParams(lp);
        }
    }

    /**
     * A fast double tap is ignored. In STATE_EXPANDED a tap raises the intro limit to 20 lines and
     * switches to STATE_COLLAPSED; otherwise it sets 3 lines and STATE_EXPANDED. The margin change
     * is posted 10 ms later so it runs after the new state has been stored.
     */
    private void onExpandClick(View v) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        introText.setMaxLines(this.expandState == STATE_EXPANDED ? 20 : 3);
        this.expandState = this.expandState == STATE_EXPANDED ? STATE_COLLAPSED : STATE_EXPANDED;
        expandBgView.postDelayed(this::updateExpandMargin, 10);
        expandIcon.setImageResource(this.expandState == STATE_EXPANDED ? R.drawable.vector_expand : R.drawable.vector_expand_close);
    }

    /**
     * A finished book (full flag 1) shows its chapter count. Any other book shows a relative
     * update time, based on local midnights for today, yesterday and the day before yesterday. A
     * time that is missing or fails to parse is caught, and the text keeps its previous content.
     */
    private void bindUpdateTime() {
        chapterUpdateText.setVisibility(View.VISIBLE);
        Book book = this.bookDetail.getBook();
        int finished = book.getFullFlag();
        String originUpdateTime = book.getUpdateTime();
        int chapterCount = book.getChapterCount();
        if (finished != 1) {
            // The server time is parsed as "yyyy-MM-dd HH:mm:ss". Locale.CHINA fixes the digits
            // and symbols the parser expects.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            try {
                Calendar today = Calendar.getInstance();
                Calendar startOfToday = Calendar.getInstance();
                startOfToday.set(Calendar.YEAR, today.get(Calendar.YEAR));
                startOfToday.set(Calendar.MONTH, today.get(Calendar.MONTH));
                startOfToday.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH));
                startOfToday.set(Calendar.HOUR_OF_DAY, 0);
                startOfToday.set(Calendar.MINUTE, 0);
                startOfToday.set(Calendar.SECOND, 0);

                Calendar startOfYesterday = Calendar.getInstance();
                startOfYesterday.set(Calendar.YEAR, today.get(Calendar.YEAR));
                startOfYesterday.set(Calendar.MONTH, today.get(Calendar.MONTH));
                // Calendar is lenient, so day 0 on the 1st of a month rolls back to the last day
                // of the previous month.
                startOfYesterday.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH) - 1);
                startOfYesterday.set(Calendar.HOUR_OF_DAY, 0);
                startOfYesterday.set(Calendar.MINUTE, 0);
                startOfYesterday.set(Calendar.SECOND, 0);

                Calendar startOfTwoDaysAgo = Calendar.getInstance();
                startOfTwoDaysAgo.set(Calendar.YEAR, today.get(Calendar.YEAR));
                startOfTwoDaysAgo.set(Calendar.MONTH, today.get(Calendar.MONTH));
                // This boundary is midnight two days ago, the start of the "day before yesterday"
                // band. Anything earlier shows the long-ago text.
                startOfTwoDaysAgo.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH) - 2);
                startOfTwoDaysAgo.set(Calendar.HOUR_OF_DAY, 0);
                startOfTwoDaysAgo.set(Calendar.MINUTE, 0);
                startOfTwoDaysAgo.set(Calendar.SECOND, 0);

                Calendar update = Calendar.getInstance();
                update.setTime(formatter.parse(originUpdateTime));
                if (update.before(startOfTwoDaysAgo)) {
                    chapterUpdateText.setText(R.string.book_detail_chapter_update_time_lla);
                } else {
                    // Hour and minute are zero-padded by hand: 7:05 becomes "07:05", and 23:40
                    // stays "23:40".
                    int hourOfDay = update.get(Calendar.HOUR_OF_DAY);
                    int minute = update.get(Calendar.MINUTE);
                    String time = (hourOfDay < 10) ? "0" : "";
                    time += hourOfDay + ":" + (minute < 10 ? "0" : "") + minute;
                    // Example at 10:00 today: an update at 23:05 yesterday falls after
                    // startOfYesterday and before startOfToday, so it gets the yesterday text with
                    // "23:05". Any time later than that gets the today text.
                    if (update.after(startOfTwoDaysAgo) && update.before(startOfYesterday)) {
                        chapterUpdateText.setText(getString(R.string.book_detail_chapter_update_time_dby, time));
                    } else if (update.after(startOfYesterday) && update.before(startOfToday)) {
                        chapterUpdateText.setText(getString(R.string.book_detail_chapter_update_time_y, time));
                    } else {
                        chapterUpdateText.setText(getString(R.string.book_detail_chapter_update_time_t, time));
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            chapterUpdateText.setText(getString(R.string.book_detail_chapter_count_finish, String.valueOf(chapterCount)));
        }
    }

    /**
     * With no chapter info the whole preview section, including the read-next button, is left
     * unbound.
     */
    private void bindChapterDesc() {
        BookChapterInfo chapter = this.bookDetail.getBook().getChapterInfo();
        if(chapter == null) return;
        if (!TextUtils.isEmpty(chapter.getName())) {
            String title = chapter.getName();
            // Titles longer than 14 characters keep their first 13 and gain "...": a 20-character
            // title becomes 16 characters, while one of exactly 14 stays whole.
            if (title.length() > 14) {
                title = title.substring(0, 13) + "...";
            }
            chapterTitleText.setText(title);
        }

        // The content starts with eight spaces and each line break becomes one newline followed by
        // four spaces. Runs of newlines are merged and stray carriage returns removed, so every
        // paragraph starts indented.
        String desp = chapter.getContent() != null ? ("        " + chapter.getContent()) : "";
        desp = desp.replaceAll("\r\n", "\n    ").replaceAll("\n+", "\n    ")
                .replaceAll("\n ", "\n    ").replaceAll("\r", "");
        chapterDescText.setText(LanguageUtil.getRealStr(desp));
        chapterDescText.setMatchText("", 0);

        readNextText.setVisibility(View.VISIBLE);
        readNextText.setOnClickListener(this::onReadNextClick);
    }

    /**
     * The first tap expands the preview to 200 lines and relabels the button. It reports a show of
     * the next-chapter action and a click of read-more. Later taps load the chapter only when
     * chapterIndex is set. If the book is on the shelf at a different chapter, its saved index
     * moves to this chapter and both offsets go to 0 before loadChapter runs. Each accepted tap
     * ends with one click report.
     */
    private void onReadNextClick(View v) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        int status = BookDetailActivity.ACTION_READ_NEXT_CLICK;
        if (this.readMoreClicked) {
            status = BookDetailActivity.ACTION_READ_NEXT_CLICK;
            if (chapterIndex != -1) {
                try {
                    BookShelfItem bookShelfItem = BookShelfManager.getInstance().findByBookId(this.bookDetail.getBook().getId());
                    if (null != bookShelfItem) {
                        if (chapterIndex != bookShelfItem.getChapterIndex()) {
                            bookShelfItem.setChapterIndex(chapterIndex);
                            bookShelfItem.setDataOffset(0);
                            bookShelfItem.setDisplayOffset(0);
                        }
                    }
                    if (null != callback) {
                        callback.loadChapter(buildBookInfo(), chapterIndex, false, true, "11-1-5", false);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else {
            status = BookDetailActivity.ACTION_READ_MORE_CLICK;
            this.readMoreClicked = true;
            chapterDescText.setMaxLines(200);
            readNextText.setText("继续阅读下一章");
            if (callback != null) {
                callback.onStatusReport(BookDetailActivity.ACTION_READ_NEXT_CLICK, BookDetailActivity.BI_TYPE_SHOW);
            }
        }
        if (callback != null) {
            callback.onStatusReport(status, BookDetailActivity.BI_TYPE_CLICK);
        }
    }

    /**
     * Dims the button to 70 % while it is pressed or dragged and restores it on any other action.
     * Returning false lets the click listener still fire.
     */
    private boolean onRefreshTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            changeRecommendButton.setAlpha(0.7f);
        } else {
            changeRecommendButton.setAlpha(1f);
        }
        return false;
    }

    private void onChangeRecommendClick(View v) {
        refreshRecommend();
    }

    /**
     * Used both by the in-page button and by outside callers. It stops on a fast double tap or
     * when there is no network, and does nothing while no adapter is attached. The first call
     * seeds recommendIds from the shown ids plus the shelf ids; for example "1,2,3" with shelf "7"
     * gives "1,2,3,7". The response then appends new ids, so a later call sends every id seen so
     * far.
     */
    public void refreshRecommend() {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }

        if (!checkNetwork()) {
            return;
        }

        RecommendAdapter adapter = ((RecommendAdapter)recommendRecyclerView.getAdapter());
        if (adapter != null) {
            if (TextUtils.isEmpty(recommendIds)) {
                recommendIds = recommendAdapter.joinBookIds();

                String shelfIds = BookShelfManager.getInstance().getBookIdsString();
                recommendIds = recommendIds + "," + shelfIds;
            }
            loadRecommendList(recommendIds);
        }

        if (callback != null) {
            callback.onStatusReport(BookDetailActivity.ACTION_CHANGE_RECOMMEND_CLICK, BookDetailActivity.BI_TYPE_CLICK);
        }
    }

    /**
     * Shows the no-network toast itself, so callers only need to stop when this returns false.
     */
    private boolean checkNetwork() {
        if (!Util.Network.isConnected()) {
            ToastUtil.show(getContext(), R.string.app_no_network, Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    private BookInfo buildBookInfo() {
        if (null == bookDetail || null == bookDetail.getBook()) {
            return null;
        }
        Book book = bookDetail.getBook();
        BookInfo bookInfo = new BookInfo();
        bookInfo.setName(book.getBookName());
        bookInfo.setSiteBookID(book.getId());
        bookInfo.setAuthor(book.getAuthorName());
        bookInfo.setImageUrl(book.getBookPic());
        bookInfo.setFinished(book.getFullFlag() == 1);
        bookInfo.setChapterCount(book.getChapterCount());
        bookInfo.setCopyrightName(book.getCopyrightName() == null ? "" : book.getCopyrightName());
        bookInfo.setSource(book.getSource() == null ? "" : book.getSource());
        bookInfo.setInformation(book.getSource() != null ? book.getSource() : "");
        return bookInfo;
    }

    private void setupRecommendList() {
        if (bookDetail == null || bookDetail.getBook() == null) {
            return;
        }
        List<Book> recommendList = bookDetail.getBook().getRecommendList();
        //宫格布局
        layoutManager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
        recommendRecyclerView.setLayoutManager(layoutManager);
        recommendRecyclerView.setHasFixedSize(true);
        recommendAdapter = new RecommendAdapter(recommendList, new RecommendListener() {
            @Override
            public void addBiRec(int index, boolean isClick) {
                // Forwards the given int as the book id string of a show or click event.
                reportEvent(index + "", isClick);
            }

            @Override
            public void onBookClick(int index, Book book) {
                if (getArguments() != null && book != null) {
                    // Records the click first; the identifier it returns goes, URL-encoded through
                    // AppInfoUtil.encodeParam, into the trace parameter of the new detail page.
                    String identifier = reportEvent(book.getId() + "", true);
                    boolean isSaved = BookDbHelper.isBookSaved(getContext(), book.getId(), book.getId() + 1);
                    if (!Util.Network.isConnected() && isSaved) {
                        ToastUtil.show(getContext(), "网络异常，请检查网络", Toast.LENGTH_SHORT);
                        return;
                    }
                    Intent intent = new Intent(getContext(), BookDetailActivity.class);
                    // The new page receives a single query-style string, "<id key>=<id>&<trace
                    // key>=<encoded trace>", rather than separate extras.
                    intent.putExtra(BookDetailActivity.KEY_BOOK_INFO, BookDetailActivity.KEY_BOOK_ID_PARAM + "=" + book.getId()
                            + "&" + BookDetailActivity.PARAM_TRACE + "=" + AppInfoUtil.encodeParam(identifier));
                    if (callback != null) {
                        callback.startIntent(intent);
                    }
                }
            }
        });
        recommendRecyclerView.setAdapter(recommendAdapter);
        changeRecommendButton.setOnClickListener(this::onChangeRecommendClick);
        tipContentText.setText(getString(R.string.book_detail_tip_content, bookDetail.getBook().getCopyrightName()));
    }

    /**
     * Callbacks the adapter uses to report events and item taps.
     */
    public interface RecommendListener {
        /**
         * @param isClick true点击,false曝光
         */
        void addBiRec(int bookId, boolean isClick);

        void onBookClick(int index, Book book);
    }

    /**
     * Builds a page identifier from the session id, a fixed code and this page's book id, and
     * records a show or click BI event for the given book. Clicks are also counted in exposure
     * slot "3001". It returns the identifier chained with the clicked book's id, or "" when any
     * step throws.
     */
    private String reportEvent(String bookId, boolean isClick) {
        String pageID = callback.getSessionId();
        try {
            HashMap<String, String> extra = new HashMap<>();
            String bookIdStr = getArguments().getString(BookDetailActivity.KEY_BOOK_ID_PARAM);
            String identifier = BiStoreEngine.getInstance().joinIdentifier(pageID, "11-1-1", bookIdStr);
            if (!TextUtils.isEmpty(bookIdStr)) {
                extra.put("detailId", bookIdStr);
            }
            BiStoreEngine.getInstance().addBiData("11-2-1", isClick ? "click" : "show",
                    BiStoreEngine.getInstance().buildQueryMap(YYUtils.str2Int(bookId), identifier, extra));

            if (isClick) {
                BookExposureCache.INSTANCE.getSlot("3001").recordClick(bookId);
            }

            return BiStoreEngine.getInstance().joinIdentifier(identifier,
                    "11-2-1", bookId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    /**
     * Reports the first row of recommendations as shown, or the first two rows when the visible
     * part of the grid reaches below half its height. For example, with 3 columns, 5 books and a
     * deep visible part it reports min(5, 6) = 5 books. It stops when the grid is fully off screen
     * or the rect reaches past its height; ids already in reportedIds go only into visibleIds.
     */
    private void reportVisibleBooks() {
        if (recommendAdapter == null || YYUtils.isEmptyOrNull(recommendAdapter.books)) {
            return;
        }
        visibleIds.clear();
        int layoutHeight = recommendRecyclerView.getHeight();
        if (!recommendRecyclerView.getLocalVisibleRect(visibleRect) || visibleRect.bottom > layoutHeight) {
            return;
        }
        List<Book> books = recommendAdapter.books;
        int columns = layoutManager.getSpanCount();
        if (visibleRect.bottom > layoutHeight / 2) {
            columns = columns * 2;
        }
        columns = Math.min(books.size(), columns);
        for (int i = 0; i < columns; i++) {
            String bookId = books.get(i).getId() + "";
            visibleIds.add(bookId);
            if (!reportedIds.contains(bookId)) {
                reportedIds.add(bookId);
                reportEvent(bookId, false);
                BookExposureCache.INSTANCE.getSlot("3001").recordShow(bookId + "");
            }

        }
    }

    /**
     * Fails fast when the host does not implement DetailCallBack, because navigation and reporting
     * depend on it.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context != null && context instanceof DetailCallBack) {
            this.callback = (DetailCallBack) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement DetailCallBack");
        }
    }

    @Override
    @Nullable
    @LintSuppress("ClickableViewAccessibility")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are looked up once here and kept in fields; all bind methods write to these
        // references.
        View view = inflater.inflate(R.layout.fragment_book_detail, container, false);
        scoreText = view.findViewById(R.id.tv_score);
        readerNumText = view.findViewById(R.id.tv_reader_num);
        readerNumEndMarkText = view.findViewById(R.id.tv_reader_num_end_mark);
        wordsNumText = view.findViewById(R.id.tv_words_num);
        wordsNumEndMarkText = view.findViewById(R.id.tv_words_num_end_mark);
        recommendText = view.findViewById(R.id.tv_recommend);
        introText = view.findViewById(R.id.tv_intro);
        expandBgView = view.findViewById(R.id.v_expand_bg);
        expandIcon = view.findViewById(R.id.iv_expand);
        chapterUpdateText = view.findViewById(R.id.tv_chapter_update);
        chapterTitleText = view.findViewById(R.id.tv_chapter_title);
        chapterDescText = view.findViewById(R.id.tv_chapter_desc);
        readNextText = view.findViewById(R.id.tv_read_next);
        recommendRecyclerView = view.findViewById(R.id.recommend_recycler_view);
        changeRecommendButton = view.findViewById(R.id.btn_change_recommend_list);
        tipContentText = view.findViewById(R.id.tv_tip_content);
        scrollView = view.findViewById(R.id.nested_scroll_view);
        updateGroupView = view.findViewById(R.id.cl_update_group);
        popularityLayout = view.findViewById(R.id.cl_popularity);
        popularityNumText = view.findViewById(R.id.tv_popularity_num);
        popularityLine = view.findViewById(R.id.score_line3);
        popularityStateText = view.findViewById(R.id.tv_popularity_state);
        popularityNumEndMarkText = view.findViewById(R.id.tv_popularity_num_end_mark);

        changeRecommendButton.setOnTouchListener(this::onRefreshTouch);

        // Tapping the update-time group asks the host to open the catalog and reports the click; a
        // fast double tap is ignored.
        updateGroupView.setOnClickListener(v -> {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            if (null != callback) {
                callback.onCatalogDown();
                callback.onStatusReport(BookDetailActivity.ACTION_UPDATE_GROUP_CLICK, BookDetailActivity.BI_TYPE_CLICK);
            }
        });
        scrollView.setOnScrollStatusListener(new ObservableScrollView.OnScrollStatusListener() {
            @Override
            public void onScrolling() {
            }

            @Override
            public void onScrollStop() {
                reportVisibleBooks();
            }
        });
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Drops the host reference so that no later event reaches a detached activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (callback != null) {
            callback = null;
        }
    }

    /**
     * Records the last visible recommendations as shown again whenever the page resumes, provided
     * a check has already found visible books.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (visibleIds == null || visibleIds.size() == 0) {
            return;
        }
        BookExposureCache.INSTANCE.getSlot("3001").recordShow(visibleIds.toArray(new String[0]));

    }

    /**
     * A null id list or a missing book id sends an empty exclusion list. The response is parsed
     * into books on the calling thread, and the ids are appended to recommendIds before the grid
     * is updated on the UI thread. Responses that arrive after the activity is gone are dropped,
     * and failures change nothing.
     */
    private void loadRecommendList(String shelfBookIds) {
        if(getArguments() == null){
            return;
        }
        String bookId = getArguments().getString(BookDetailActivity.KEY_BOOK_ID_PARAM);
        if (shelfBookIds == null || bookId == null) {
            shelfBookIds = "";
        }
        BookApi.instance().getBookRecommendList(getActivity(), bookId,
                String.valueOf(templateId), shelfBookIds, "3001", new ApiListener() {
                    @Override
                    public void onResponse(ApiResponse apiResponse) {
                        if (apiResponse == null || apiResponse.getCode() == 0) {
                            List<Book> recommendList = null;
                            try {
                                recommendList = (List<Book>) AppInfoUtil.toBeanViaJsonType(apiResponse.getData(),
                                        new TypeToken<List<Book>>() {
                                        }.getType());
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            if (getActivity() == null) {
                                return;
                            }

                            List<Book> finalRecommendList = recommendList;
                            if (finalRecommendList != null) {
                                for (int i = 0; i < finalRecommendList.size(); i++) {
                                    if (!TextUtils.isEmpty(recommendIds)) {
                                        recommendIds += ",";
                                    }
                                    recommendIds = recommendIds + String.valueOf(finalRecommendList.get(i).getId());
                                }
                            }
                            if (getActivity() == null) {
                                return;
                            }

                            YYHandler.getInstance().runOnUi(() -> {
                                updateRecommendList(finalRecommendList);
                            });
                        }
                    }

                    @Override
                    public void onFailure(int i, String s) {
                    }

                    // Replaces the adapter's books in place instead of creating a new adapter, so
                    // the click listener and the recommendAdapter field stay valid. It then checks
                    // exposure, because the new books may already be on screen.
                    private void updateRecommendList(List<Book> data) {
                        RecommendAdapter oldAdapter = (RecommendAdapter) recommendRecyclerView.getAdapter();
                        if (oldAdapter == null || data == null) {
                            return;
                        }
                        oldAdapter.setBooks(data);
                        oldAdapter.notifyDataSetChanged();
                        reportVisibleBooks();
                    }
                });
    }

    /**
     * Services the host activity provides: navigation, catalog, chapter loading, BI status reports
     * and the session id.
     */
    public interface DetailCallBack {
        void startIntent(Intent intent);

        void onCatalogDown();

        void loadChapter(BookInfo bookInfo, int chapterIndex, boolean isRefresh, boolean shouldCheckState, String biSite, boolean isListen);

        void onStatusReport(int type, String title);

        String getSessionId();
    }

    /**
     * Shows at most six books with their cover, name and a score string. Positions are stored as
     * view tags so one shared click listener can find the tapped book.
     */
    public static class RecommendAdapter extends RecyclerView.Adapter<BookViewHolder> {
        public List<Book> books;
        private int itemCount;
        private List<String> scores;
        private RecommendListener listener;
        private View.OnClickListener itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int index = (int) view.getTag();
                Book book = books.get(index);
                listener.onBookClick(index, book);
            }
        };

        public RecommendAdapter(@NonNull List<Book> books, @NonNull RecommendListener listener) {
            this.listener = listener;
            setBooks(books);
        }


        /**
         * Lists the shown book ids, separated by commas and without a trailing comma, for example
         * "4,9,12"; it returns null when nothing is shown.
         */
        public String joinBookIds() {
            if (itemCount == 0) {
                return null;
            }
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < itemCount; i++) {
                stringBuilder.append(books.get(i).getId());
                if (i != (itemCount - 1)) {
                    stringBuilder.append(",");
                }
            }
            return stringBuilder.toString();
        }

        @NonNull
        @Override
        public BookViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.book_detail_recommend_item, parent, false);
            return new BookViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull BookViewHolder holder, int position) {
            Book book = books.get(position);
            holder.setBook(book);
            // The cover is loaded center-cropped with rounded corners of radius 9.
            ImageLoader.loadCenterCropRounded(holder.coverImage, book.getBookPic(), 9);
            holder.nameText.setText(book.getBookName());
            holder.descText.setText(holder.itemView.getResources().getString(R.string.book_detail_recommend_item_desc, scores.get(position)));
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(itemClickListener);
        }

        @Override
        public int getItemCount() {
            return itemCount;
        }

        /**
         * A null list is ignored and the previous books are kept. The count is capped at 6 after
         * the list is stored, so books beyond the sixth are kept but never bound. A new score list
         * is made on each call, each score being "9", a random digit, ".", and another random
         * digit (90.0 to 99.9), so scores change whenever the list is set.
         */
        public void setBooks(List<Book> books) {
            if (books == null) {
                return;
            }
            this.books = books;
            itemCount = books.size();
            Random random = new Random();
            scores = new ArrayList<>(itemCount);
            //最多展示6本
            if (itemCount > 6) {
                itemCount = 6;
            }
            for (int i = 0; i < itemCount; i+=1) {
                scores.add("9" + random.nextInt(10) + "." + random.nextInt(10));
            }

        }
    }

    /**
     * Holds the views of one grid cell and the book it was last bound to.
     */
    private static class BookViewHolder extends RecyclerView.ViewHolder {
        private Book book;
        ImageView coverImage;
        TextView nameText;
        TextView descText;

        BookViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.iv_book_pic);
            nameText = itemView.findViewById(R.id.tv_book_name);
            descText = itemView.findViewById(R.id.tv_book_desc);
        }

        public void setBook(Book book) {
            this.book = book;
        }

        Book getBook() {
            return book;
        }
    }
}
