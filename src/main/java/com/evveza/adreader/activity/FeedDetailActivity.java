/*
 * Shows a preview chapter of one book from a feed and lets the reader jump into the full book from
 * it. onCreate reads the book id, title, trace and image from the intent, logs a show event and
 * calls loadBookDetail. Its listener either fills the title and text and reveals the bottom bar,
 * or shows a no-network or no-content layout that retries on tap. Two scroll listeners set
 * reachedBottom when the text is scrolled to its end, and the bottom button then saves the book to
 * the shelf and opens it. onResume refreshes the button label and the night mask.
 */
package com.evveza.adreader.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.book.Book;
import com.evveza.adreader.bean.book.BookChapterInfo;
import com.evveza.adreader.bean.book.BookDetailFull;
import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.service.api.BookApi;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.service.shelf.BookShelfService;
import com.evveza.adreader.ui.read.ReadConfigManager;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.http.ImageLoader;
import com.evveza.common.YYHandler;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class FeedDetailActivity extends BaseActivity {
    /**
     * Intent extra keys shared by startFeedDetailActivity and onCreate. The book id travels as a
     * string and is parsed to an int on arrival.
     */
    private static final String EXTRA_BOOK_ID = "feed_detail_bookid";
    private static final String EXTRA_TITLE = "feed_detail_title";
    private static final String EXTRA_TRACE = "feed_detail_trace";
    private static final String EXTRA_IMG = "feed_detail_img";

    private int bookId;
    /**
     * Chapter of the loaded preview, taken from the response, and 0 until then.
     */
    private int chapterId;
    private String title;
    private String trace;
    private String imgUrl;

    private Book book;

    private TextView titleView;
    private TextView descView;
    private ViewGroup bottomLayout;

    private ViewGroup noNetLayout;
    private ViewGroup noContentLayout;

    private TextView bottomButton;
    private ViewGroup topLayout;
    private View maskView;

    /**
     * Set to true by either scroll listener when the text reaches its end and never set back to
     * false here. Once the end has been seen, the bottom button targets the following chapter.
     */
    private boolean reachedBottom = false;

    /**
     * Splits on newlines and rebuilds each line as eight spaces plus the line with every
     * whitespace character removed, joined by newlines with none after the last. For example, a
     * line "  Hello  world" plus a carriage return becomes eight spaces then "Helloworld". content
     * must be non-null because split is called on it.
     */
    private String formatContent(String content) {
        StringBuilder sb = new StringBuilder();
        String[] lines = content.split("\n");
        int length = lines.length;
        for (int i = 0; i < length; i++) {
            sb.append("        ");
            String line = lines[i];
            String cleanLine = line.replaceAll(" +", " ")
                    .replaceAll("\r\n", "\n")
                    .replaceAll("\n+", "\n")
                    .replaceAll("\n ", "\n")
                    .replaceAll("\r", "")
                    .replaceAll("\n", "")
                    .replaceAll("\\s*", "")
                    .trim();
            sb.append(cleanLine);
            if (i != length - 1) {
                sb.append("\n");
            }
        }
        return sb.toString();
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * The bottom is reached when the scroll offset equals the child height minus the viewport
     * height, for example a child of 2000, a view of 800 and scrollY 1200. Returning false leaves
     * the touch to the ScrollView so scrolling still works.
     */
    private boolean onScrollTouch(ScrollView target, View v, MotionEvent event) {
        if (target.getChildAt(0).getHeight() - target.getHeight() == target.getScrollY()) {
            reachedBottom = true;
        }
        return false;
    }


    /**
     * Raises the top bar by 5 dp whenever the view is scrolled away from the top and drops it to 0
     * at the top. The bottom test is the same equality as onScrollTouch, written as the measured
     * child height equal to the viewport height plus the scroll offset.
     */
    private void onScrollChanged(ScrollView target, View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        View childAt = target.getChildAt(0);

        int scrollVertical = target.getScrollY();
        int yPadding = target.getHeight() + scrollVertical;
        if (scrollVertical == 0) {
            topLayout.setElevation(0);
        } else {
            topLayout.setElevation(AppInfoUtil.dpToPx(5));
        }
        if (childAt != null && childAt.getMeasuredHeight() == yPadding) {
            reachedBottom = true;
        }
    }

    @SuppressLint({"ClickableViewAccessibility"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_feed_detail);
        // Without extras the fields keep their defaults: bookId 0 and a null title, trace and
        // image.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String string = extras.getString(EXTRA_BOOK_ID);
            // A missing book id throws here, and a non-numeric one makes parseInt throw, so either
            // throws out of onCreate.
            Objects.requireNonNull(string);
            bookId = Integer.parseInt(string);
            title = extras.getString(EXTRA_TITLE);
            trace = extras.getString(EXTRA_TRACE);
            imgUrl = extras.getString(EXTRA_IMG);
        }
        topLayout = findViewById(R.id.feed_detail_top);
        BiStoreEngine.getInstance().addBiData("23-1-1", "show", BiStoreEngine.getInstance().buildTrackingMap(bookId, trace, ""));
        TextView top_bar_title = findViewById(R.id.top_bar_title);
        top_bar_title.setText(title);
        findViewById(R.id.top_bar_l_button).setOnClickListener(this::onBackClick);
        ScrollView scrollView = findViewById(R.id.feed_detail_scrollview);
        // Both listeners pass the ScrollView itself in so the handlers can read its child and its
        // scroll offset.
        scrollView.setOnTouchListener((v, event) -> onScrollTouch(scrollView, v, event));
        scrollView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) ->
                onScrollChanged(scrollView, v, scrollX, scrollY, oldScrollX, oldScrollY));
        maskView = findViewById(R.id.feed_detail_mask);
        ImageView imgView = findViewById(R.id.feed_detail_img);
        titleView = findViewById(R.id.feed_detail_title);
        descView = findViewById(R.id.feed_detail_des);
        descView.setLineSpacing(14, 1.3f);
        bottomLayout = findViewById(R.id.feed_detail_bottom);
        // The bottom bar stays hidden until showContent has text to display.
        bottomLayout.setVisibility(View.GONE);
        ImageLoader.loadWithCrossFade(imgView, imgUrl);
        noNetLayout = findViewById(R.id.view_no_net_layout);
        noNetLayout.setOnClickListener(this::onNoNetClick);
        noContentLayout = findViewById(R.id.view_no_content_layout);
        noContentLayout.setOnClickListener(this::onNoContentClick);
        // The request goes out before bottomButton is looked up. The listener's UI callbacks touch
        // only the title, the text and the layouts.
        loadBookDetail();
        bottomButton = findViewById(R.id.feed_detail_bottom_button);
        bottomButton.setOnClickListener(this::onBottomButtonClick);
    }

    private void onNoNetClick(View view) {
        loadBookDetail();
    }

    private void onNoContentClick(View view) {
        loadBookDetail();
    }

    private void onBottomButtonClick(View view) {
        // Does nothing until a book has loaded.
        if (book != null) {
            BiStoreEngine.getInstance().addBiData("23-1-2", "click", BiStoreEngine.getInstance().buildTrackingMap(bookId, trace, ""));

            BookInfo info = new BookInfo();
            info.setName(book.getBookName());
            info.setSiteBookID(book.getId());
            info.setAuthor(book.getAuthorName());
            info.setImageUrl(book.getBookPic());
            info.setFinished(book.getFullFlag() == 1);
            info.setChapterCount(book.getChapterCount());
            info.setCopyrightName(book.getCopyrightName() == null ? "" : book.getCopyrightName());
            info.setSource(book.getSource() != null ? book.getSource() : "");

            // Reaching the end moves the saved position one chapter past the preview, so chapterId
            // 12 becomes 13. A copy already on the shelf is removed before the save below.
            int saveChapterId = chapterId;
            if (reachedBottom) {
                saveChapterId++;
                if (BookShelfService.getInstance().containsBookId(bookId)) {
                    BookShelfService.getInstance().removeBook(bookId, true);
                }
            }

            // No chapter known yet: fall back to the chapter id carried by the book
            if (saveChapterId <= 0) {
                // extendstr2 is parsed as the chapter id. If it is null or not a number, the book
                // id plus one is used, so id 1001 gives 1002. When reachedBottom lifted a 0 to 1,
                // this fallback is skipped.
                try {
                    saveChapterId = Integer.parseInt(book.getExtendstr2());
                } catch (Exception e) {
                    saveChapterId = book.getId() + 1;
                    e.printStackTrace();
                }
            }
            // The same chapter id is saved to the shelf and passed to the reader, so both start at
            // the same place.
            BookShelfService.getInstance().saveBookWithFullFlagAndUpload(info, saveChapterId, true, false, true);

            AppInfoUtil.openBookDetail(this, false, bookId, saveChapterId, trace);
        }
    }

    private void loadBookDetail() {
        // Both error layouts are hidden first so a retry from either one starts clean.
        // shelfBookIds sends the current shelf ids along with the request.
        noNetLayout.setVisibility(View.GONE);
        noContentLayout.setVisibility(View.GONE);
        Map<String, String> params = new HashMap<>();
        params.put("bookId", bookId + "");
        params.put("trace", trace);
        params.put("shelfBookIds", BookShelfService.getInstance().getBookIdsString());
        BookApi.instance().getBookDetail(this, params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                // When the response code is not 0 or the data is null, the no-content layout is shown.
                if (response != null && response.getCode() == 0 && response.getData() != null) {
                    BookDetailFull bookDetailFull = null;
                    // A conversion failure leaves bookDetailFull null, which is shown as no
                    // content instead of being thrown.
                    try {
                        bookDetailFull = AppInfoUtil.toBeanViaJson(response.getData(), BookDetailFull.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (bookDetailFull == null) {
                        // Method references here point at the listener's own helper methods below,
                        // not the activity's, and each UI change is posted through runOnUi.
                        YYHandler.getInstance().runOnUi(this::showNoContent);
                        return;
                    }
                    FeedDetailActivity.this.book = bookDetailFull.getBook();
                    if (book != null) {
                        BookChapterInfo chapterInfo = FeedDetailActivity.this.book.getChapterInfo();
                        // chapterId is stored before the UI update is posted, so the bottom button
                        // sees it once the content shows.
                        chapterId = chapterInfo.getChapterId();
                        YYHandler.getInstance().runOnUi(() -> showContent(chapterInfo));
                    } else {
                        YYHandler.getInstance().runOnUi(this::showNoContentFallback);
                    }
                } else {
                    YYHandler.getInstance().runOnUi(this::showNoContent);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Any failed request shows the no-network layout, kept apart from the no-content
                // cases above.
                YYHandler.getInstance().runOnUi(this::showNoNet);
            }

            private void showNoNet() {
                noNetLayout.setVisibility(View.VISIBLE);
            }

            private void showNoContent() {
                noContentLayout.setVisibility(View.VISIBLE);
            }

            private void showContent(BookChapterInfo info) {
                titleView.setText(info.getName());
                String content = formatContent(info.getContent());
                descView.setText(content);
                bottomLayout.setVisibility(View.VISIBLE);
            }

            private void showNoContentFallback() {
                noContentLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    private void setNavigationBarColor(int color) {
        getWindow().setNavigationBarColor(getResources().getColor(color));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The label is reset on every resume so it reflects shelf changes made while away, such as
        // the bottom button having saved the book.
        bottomButton.setText("加入书架继续阅读");
        if (BookShelfService.getInstance().containsBookId(bookId)) {
            bottomButton.setText("已在书架继续阅读");
        }

        ReadSettingInfo readSettingInfo = ReadConfigManager.getInstance().getReadSettings();
        // Night mode covers the page with the mask and tints the navigation bar to match. A null
        // settings object counts as day mode.
        if (readSettingInfo != null && readSettingInfo.isNight()) {
            maskView.setVisibility(View.VISIBLE);
            setNavigationBarColor(R.color.maskNightColor);
        } else {
            maskView.setVisibility(View.GONE);
            setNavigationBarColor(R.color.color_white);
        }
    }

    /**
     * bookId must be a numeric string, since onCreate parses it with Integer.parseInt.
     */
    public static void startFeedDetailActivity(Activity activity, String bookId, String title, String trace, String imgUrl) {
        Intent intent = new Intent(activity, FeedDetailActivity.class);
        intent.putExtra(EXTRA_BOOK_ID, bookId);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_TRACE, trace);
        intent.putExtra(EXTRA_IMG, imgUrl);
        activity.startActivity(intent);
    }
}
