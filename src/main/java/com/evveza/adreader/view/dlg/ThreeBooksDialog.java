/*
 * Shows three recommended books in a fixed-size popup and reports shows and clicks to
 * BiStoreEngine. initIntentData reads a RecThreeBooks from the arguments into bookList and
 * dismisses the dialog when it is missing or has fewer than three entries. initView applies the
 * reading theme and logs a show. It then looks up three cover images, six text views and three
 * card layouts and calls showRecommendBooks to fill them. Tapping a card goes through onBookClick,
 * which logs click events, hands the book to the callback and dismisses. Outside taps do not close
 * the dialog.
 */
package com.evveza.adreader.view.dlg;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.recommend.RecThreeBooks;
import com.evveza.adreader.bean.recommend.RecommendBean;
import com.evveza.adreader.bean.shelf.BookShelfRecommend;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.ui.read.ReadConfigManager;
import com.evveza.adreader.util.RecommendActionHelper;
import com.evveza.adreader.util.cache.BookExposureCache;
import com.evveza.adreader.util.http.ImageLoader;
import com.evveza.common.ui.base.BaseDialogFragment;
import com.evveza.common.ui.recycle.inter.OnTimeClickListener;
import com.evveza.common.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lint.LintSuppress;
import callback.AdCallback;

public class ThreeBooksDialog extends BaseDialogFragment<Boolean> {

    private static final String TAG = "RecTag";
    /**
     * Set through setCallback. While it is null, book clicks log nothing and only dismiss the
     * dialog.
     */
    private BookRecommendDialog.OnRecommendActionListener callback;
    /**
     * Starts as an empty list and is replaced only by a non-null list of at least three books, so
     * initIntentData never leaves it null.
     */
    List<RecommendBean.ListDTO.ListInner> bookList = new ArrayList<>();

    /**
     * Found in initView and filled by showRecommendBooks. Slots one, two and three map to bookList
     * indexes 0, 1 and 2.
     */
    ImageView coverImageOne;
    ImageView coverImageTwo;
    ImageView coverImageThree;
    TextView introOneView;
    TextView introTwoView;
    TextView introThreeView;
    TextView classifyOneView;
    TextView classifyTwoView;
    TextView classifyThreeView;
    ConstraintLayout bookOneLayout;
    ConstraintLayout bookTwoLayout;
    ConstraintLayout bookThreeLayout;

    @Override
    public void initIntentData() {
        super.initIntentData();
        if (getArguments() == null) {
            dismissAllowingStateLoss();
            return;
        }
        // The RecThreeBooks object is stored under its own class name as the key, so the sender
        // must use the same key.
        RecThreeBooks recThreeBooks = (RecThreeBooks) getArguments().getSerializable(RecThreeBooks.class.getName());
        Log.d(TAG, "initIntentData: ");
        if (recThreeBooks != null && recThreeBooks.list != null && !recThreeBooks.list.isEmpty()) {
            // A list of one or two books is treated like an empty one: the dialog is dismissed and
            // bookList keeps its empty default.
            if (recThreeBooks.list.size() < 3) {
                Log.d(TAG, "3本书弹窗数据为空: ");
                dismissAllowingStateLoss();
                return;
            }
            Log.d(TAG, "initIntentData: " + new Gson().toJson(recThreeBooks));
            bookList = recThreeBooks.list;
        } else {
            Log.d(TAG, "3本书弹窗数据为空: ");
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void initView(View view) {
        // Night mode calls onLoad on the root view; otherwise a skin value of 5 calls onFail. With
        // null settings nothing changes. The root view must implement AdCallback for these casts.
        ReadSettingInfo readSettingInfo = ReadConfigManager.getInstance().getReadSettings();
        if (readSettingInfo != null) {
            if (readSettingInfo.isNight()) {
                ((AdCallback) view.findViewById(R.id.root_view)).onLoad();
            } else if (readSettingInfo.getSkin() == 5) {
                ((AdCallback) view.findViewById(R.id.root_view)).onFail();
            }
        }

        view.findViewById(R.id.iv_close_dialog).setOnClickListener(this::onCloseClick);
        HashMap<String, String> map = new HashMap<>();
        // The show event is logged with an empty parameter map, before it is known whether any
        // books will be bound.
        BiStoreEngine.getInstance().addBiData("80-10-1", "show", BiStoreEngine.getInstance().buildQueryMap(0, "", map));

        coverImageOne = view.findViewById(R.id.iv_cover_img_one);
        coverImageTwo = view.findViewById(R.id.iv_cover_img_two);
        coverImageThree = view.findViewById(R.id.iv_cover_img_three);
        introOneView = view.findViewById(R.id.tv_intro_one);
        introTwoView = view.findViewById(R.id.tv_intro_two);
        introThreeView = view.findViewById(R.id.tv_intro_three);
        classifyOneView = view.findViewById(R.id.tv_classify_one);
        classifyTwoView = view.findViewById(R.id.tv_classify_two);
        classifyThreeView = view.findViewById(R.id.tv_classify_three);
        bookOneLayout = view.findViewById(R.id.cl_book_one);
        bookTwoLayout = view.findViewById(R.id.cl_book_two);
        bookThreeLayout = view.findViewById(R.id.cl_book_three);
        showRecommendBooks();
    }

    @Override
    @LintSuppress("InflateParams")
    public View onCreateContentView(LayoutInflater inflater) {
        Log.d(TAG, "onCreateContentView: ");
        // Inflating against a throwaway FrameLayout with attachToRoot false gives the layout root
        // its parameters without attaching it to any parent.
        return inflater.inflate(R.layout.layout_ts_bs_single_new_three, new FrameLayout(getContext()), false);
    }

    /**
     * With both callback and book present, this logs the recommendation click and builds the track
     * id. It then passes the book with a slot string of position + "_1_" + style (position "2" and
     * style 3 give "2_1_3"). Finally it logs the position click and records the click in exposure
     * cache slot "7001". Dismiss happens in every case.
     */
    public void onBookClick(final RecommendBean.ListDTO.ListInner book, int style) {
        if (callback != null && book != null) {
            reportRecommendClick(book);
            String trackId = buildTrackId(book, "49-1-5");
            callback.onBookClicked(book, 0, trackId, book.position + "_1_" + style);
            reportBookClick(book.id, "49-1-5", style, book);
            BookExposureCache.INSTANCE.getSlot("7001").recordClick(String.valueOf(book.bookId));
        }
        dismissAllowingStateLoss();
    }

    private void onCloseClick(View view) {
        dismissAllowingStateLoss();
    }

    public void setCallback(BookRecommendDialog.OnRecommendActionListener callback) {
        this.callback = callback;
    }

    /**
     * An empty positionId logs nothing, and for "49-1-3" the bookId key is left out. Each call
     * also logs a second click carrying only the bookId.
     */
    private void reportBookClick(int recommendId, String positionId, int style, RecommendBean.ListDTO.ListInner book) {
        if (TextUtils.isEmpty(positionId)) {
            return;
        }
        HashMap<String, String> itemRecPram = new HashMap<>();
        itemRecPram.put("id", recommendId + "");
        itemRecPram.put("style", style + "");
        itemRecPram.put("contentId", book.id + "");
        if (!positionId.equals("49-1-3")) {
            itemRecPram.put("bookId", book.bookId + "");
        }

        BiStoreEngine.getInstance().addBiData(positionId, "click",
                BiStoreEngine.getInstance().buildQueryMap(book.bookId, "49", itemRecPram));
        HashMap<String, String> map = new HashMap<>();
        map.put("bookId", book.bookId + "");   //被推荐的书
        BiStoreEngine.getInstance().addBiData("80-10-2", "click", BiStoreEngine.getInstance().buildQueryMap(0, "", map));
    }

    /**
     * Style 1 reports the book id as activeId with empty bookIds. Style 2 reports activeId "0"
     * with the bookId as bookIds. contentId is the book id in both.
     */
    private void reportActiveClick(boolean isFreeActive, RecommendBean.ListDTO.ListInner book) {
        int style = getStyleCode(isFreeActive);
        HashMap<String, String> map = new HashMap<>();
        map.put("id", book.id + "");
        map.put("style", style + "");
        String contentId = "";
        if (style == 1) {
            map.put("activeId", book.id + "");
            map.put("bookIds", "");
            contentId = book.id + "";
        } else if (style == 2) {
            map.put("activeId", "0");
            String bookIds = book.bookId + "";
            map.put("bookIds", bookIds);
            contentId = book.id + "";
        }
        map.put("contentId", contentId);

        BiStoreEngine.getInstance().addBiData("49-1-2", "click",
                BiStoreEngine.getInstance().buildQueryMap(0, "49", map));
    }

    /**
     * Joins bookIds with commas and no spaces, so bookIds 11, 22 and 33 give "11,22,33", and an
     * empty list gives "". Starting a fresh builder at index 0 avoids a leading comma.
     */
    private String joinBookIds(List<RecommendBean.ListDTO.ListInner> recommendList) {
        StringBuilder bookBuilder = new StringBuilder();
        for (int i = 0; i < recommendList.size(); i++) {
            if (i == 0) {
                bookBuilder = new StringBuilder(recommendList.get(i).bookId + "");
            } else {
                bookBuilder.append(",");
                bookBuilder.append(recommendList.get(i).bookId);
            }
        }
        return bookBuilder.toString();
    }

    /**
     * Same joining as joinBookIds, but over getId() of the shelf items.
     */
    private String joinShelfBookIds(List<BookShelfRecommend._$5Bean.ListBeanXXX> recommendList) {
        StringBuilder bookBuilder = new StringBuilder();
        for (int i = 0; i < recommendList.size(); i++) {
            if (i == 0) {
                bookBuilder = new StringBuilder(recommendList.get(i).getId() + "");
            } else {
                bookBuilder.append(",");
                bookBuilder.append(recommendList.get(i).getId());
            }
        }
        return bookBuilder.toString();
    }

    /**
     * true maps to 2 and false to 1, the style codes reportActiveClick branches on.
     */
    private int getStyleCode(boolean isFreeActive) {

        int code;
        if (isFreeActive) {
            code = 2;
        } else {
            code = 1;
        }
        return code;
    }

    /**
     * Logs one show event for the whole list, using the first book's id and position plus every
     * bookId joined. Nothing is logged when the list is null or empty or its first entry is null.
     */
    private void reportRecommendShow(List<RecommendBean.ListDTO.ListInner> recommendList) {
        if (recommendList == null || recommendList.isEmpty() || recommendList.get(0) == null) {
            return;
        }
        RecommendBean.ListDTO.ListInner book = recommendList.get(0);
        HashMap<String, String> itemRecPram = new HashMap<>();
        itemRecPram.put("id", book.id + "");
        itemRecPram.put("style", 3 + "");
        itemRecPram.put("bookId", joinBookIds(recommendList));
        itemRecPram.put("pos", book.position);
        BiStoreEngine.getInstance().addBiData("80-15-1", "show",
                BiStoreEngine.getInstance().buildQueryMap(book.id, "80", itemRecPram));
    }

    /**
     * showBookIds lists every bookId in bookList, so the event pairs the clicked book with the
     * full set shown.
     */
    private void reportRecommendClick(RecommendBean.ListDTO.ListInner book) {
        HashMap<String, String> itemRecPram = new HashMap<>();
        itemRecPram.put("id", book.id + "");
        itemRecPram.put("style", 3 + "");
        itemRecPram.put("bookId", book.bookId + "");
        itemRecPram.put("pos", book.position);
        itemRecPram.put("showBookIds", joinBookIds(bookList));
        BiStoreEngine.getInstance().addBiData("80-15-2", "click",
                BiStoreEngine.getInstance().buildQueryMap(book.bookId, "80", itemRecPram));
    }

    /**
     * Only the recommendation id goes into the parameters. The rest of the URL comes from
     * BiStoreEngine.buildEventUrl with "49-1-1" and the given position id.
     */
    private String buildTrackId(RecommendBean.ListDTO.ListInner book, String positionId) {
        HashMap<String, String> itemRecPram = new HashMap<>();
        itemRecPram.put("id", book.id + "");  //推荐id
        return BiStoreEngine.getInstance().buildEventUrl("49-1-1", positionId, book.id + "", itemRecPram);
    }

    private void showRecommendBooks() {
        // The show event is logged before the size checks, so a non-empty list shorter than three
        // still logs a show but fills no views.
        reportRecommendShow(bookList);
        if (bookList == null || bookList.isEmpty()) {
            return;
        }

        if (bookList.size() < 3) {
            return;
        }

        // The joined ids are saved through AppPrefDao before binding, and exposure is recorded
        // only for the first book, through RecommendActionHelper.
        AppPrefDao.addRecommendBookId(joinBookIds(bookList));

        RecommendBean.ListDTO.ListInner listInner = bookList.get(0);
        RecommendActionHelper.recordExposure(listInner);
        if (listInner != null) {
            ImageLoader.loadRoundedImage(listInner.imageUrl, coverImageOne, 8);
            introOneView.setText(String.valueOf(listInner.bookName));
            classifyOneView.setText(String.valueOf(listInner.classify));
            // Each card passes style 3 to onBookClick. A null entry leaves its card without a
            // click handler.
            bookOneLayout.setOnClickListener(new OnTimeClickListener() {
                @Override
                public void onTimeClick(View v) {
                    onBookClick(listInner, 3);
                }
            });
        }

        RecommendBean.ListDTO.ListInner listInner2 = bookList.get(1);
        if (listInner2 != null) {
            ImageLoader.loadRoundedImage(listInner2.imageUrl, coverImageTwo, 8);
            introTwoView.setText(String.valueOf(listInner2.bookName));
            classifyTwoView.setText(String.valueOf(listInner2.classify));
            bookTwoLayout.setOnClickListener(new OnTimeClickListener() {
                @Override
                public void onTimeClick(View v) {
                    onBookClick(listInner2, 3);
                }
            });
        }

        RecommendBean.ListDTO.ListInner listInner3 = bookList.get(2);
        if (listInner3 != null) {
            ImageLoader.loadRoundedImage(listInner3.imageUrl, coverImageThree, 8);
            introThreeView.setText(String.valueOf(listInner3.bookName));
            classifyThreeView.setText(String.valueOf(listInner3.classify));
            bookThreeLayout.setOnClickListener(new OnTimeClickListener() {
                @Override
                public void onTimeClick(View v) {
                    onBookClick(listInner3, 3);
                }
            });
        }
    }

    /**
     * Fixed popup size of 228 by 360 dp, converted to pixels by Util.Size.dp2px.
     */
    @Override
    protected int width() {
        return Util.Size.dp2px(228);
    }

    @Override
    protected int height() {
        return Util.Size.dp2px(360);
    }

    @Override
    protected boolean canceledOnTouchOutside() {
        return false;
    }
}
