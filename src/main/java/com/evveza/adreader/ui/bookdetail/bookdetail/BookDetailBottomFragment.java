/*
 * Renders the book-detail page's bottom bar: a shelf button (left), an offline-download button
 * (center) and a read button (right), with clicks wired to the hosting BookDetailActivity. The
 * host must implement BottomCallBack, which onAttach enforces, and button shows and clicks are
 * reported through it. bindBook must run after onCreateView because it touches the cached button
 * views. It stores the book and chapter that addBookToShelf later uses, and it picks the layout
 * from siteState and shelfState. Adding to the shelf also syncs the book to the cloud shelf, posts
 * an IntValueEvent on EventBus and fires any reader callbacks registered in CallbackRegistry.
 * Download progress text comes from the activity through a DownloadListener2 and is styled by
 * updateDownloadState.
 */
package com.evveza.adreader.ui.bookdetail.bookdetail;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.bean.cloudyShelf.CloudyBookProgress;
import com.evveza.adreader.bean.cloudyShelf.CloudyBookReportBean;
import com.evveza.adreader.service.api.CloudyBookShelfApi;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.service.event.IntValueEvent;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.ui.read.readPage.paging.RecomView;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.cache.AppConfigCache;
import com.evveza.adreader.util.callback.CallbackRegistry;
import com.evveza.adreader.util.callback.ObjectCallback;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.view.webview.WebViewJsBridge;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;
import com.evveza.sea.ad.reader.controller.RewardPopController;

import annotation.LintSuppress;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

//底部浮栏
public class BookDetailBottomFragment extends Fragment {

    private static final String TAG = "BookDetailBottom";

    /**
     * Set by bindBook together with position, and read by addBookToShelf, which does nothing while
     * no book has been bound.
     */
    private BookInfo bookInfo;
    private int position;
    /**
     * Set through setVip. In onDownloadClick it is passed to isNormalDownloadVip, and when true it
     * skips the coin-exchange dialog.
     */
    private boolean vip;
    private TextView leftButton, rightButton, centerButton;

    /**
     * -1 means bindBook has not stored a state yet; refreshShelfButton acts only when both values
     * differ from -1.
     */
    private int siteState = -1, shelfState = -1;
    /**
     * Notified from onAddToShelfClick after a manual shelf add, if one was passed to bindBook.
     */
    private RecomView.RecomCallback recomCallback;
    private FrameLayout rightButtonRoot;

    /**
     * The host activity, assigned in onAttach and cleared in onDetach. notifyBottomCallback checks
     * for null, but updateShelfState calls it directly, so that method needs the fragment to be
     * attached.
     */
    BottomCallBack bottomCallback;

    public interface BottomCallBack {
        void onStatusReport(int button, String event);
    }

    /**
     * Asks the cloud shelf for this book's progress and uploads a CloudyBookReportBean when no
     * record comes back, when the reply code is non-zero, or when the request fails. Each upload
     * path runs only while AppPrefDao still reports the book as not reported.
     */
    private void syncCloudShelf(Context context, final BookInfo info) {
        CloudyBookShelfApi.instance().getCloudyBookProgress(info.getSiteBookID(), new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                try {
                    // Code 0 with data that parses to a progress object means the cloud already
                    // holds the book, so nothing is uploaded.
                    if (response.getCode() == 0) {
                        CloudyBookProgress bookProgress = AppInfoUtil.toBeanViaJson(response.getData(), CloudyBookProgress.class);
                        if (bookProgress == null && AppPrefDao.isCloudyBookNotReported(info.getSiteBookID())) {
                            final CloudyBookReportBean bean = new CloudyBookReportBean(info);
                            CloudyBookShelfApi.instance().updateCloudyShelf(context, bean, info.getSiteBookID(), info.getSiteBookID() + 1, 0, Util.Time.millis2String(System.currentTimeMillis()), info.getSource(), new ApiListener() {
                                @Override
                                public void onResponse(ApiResponse response) {
                                    if (response.getCode() == 0) {
                                        // The reported flag is set only on code 0, so a failed
                                        // upload leaves it unset and a later sync tries again.
                                        AppPrefDao.markCloudyBookReported(bean.getBookId());
                                    }
                                }

                                @Override
                                public void onFailure(int code, String msg) {
                                }
                            });
                        }
                    } else {
                        // A non-zero reply is treated the same as a missing record.
                        if (AppPrefDao.isCloudyBookNotReported(info.getSiteBookID())) {
                            final CloudyBookReportBean bean = new CloudyBookReportBean(info);
                            CloudyBookShelfApi.instance().updateCloudyShelf(context, bean, info.getSiteBookID(), info.getSiteBookID() + 1, 0, Util.Time.millis2String(System.currentTimeMillis()), info.getSource(), new ApiListener() {
                                @Override
                                public void onResponse(ApiResponse response) {
                                    if (response.getCode() == 0) {
                                        AppPrefDao.markCloudyBookReported(bean.getBookId());
                                    }
                                }

                                @Override
                                public void onFailure(int code, String msg) {
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    // Parse and upload errors are only printed; the shelf add carries on without a
                    // cloud record.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed progress request also falls back to uploading, under the same
                // not-yet-reported check.
                if (AppPrefDao.isCloudyBookNotReported(info.getSiteBookID())) {
                    final CloudyBookReportBean bean = new CloudyBookReportBean(info);
                    CloudyBookShelfApi.instance().updateCloudyShelf(context, bean, info.getSiteBookID(), info.getSiteBookID() + 1, 0, Util.Time.millis2String(System.currentTimeMillis()), info.getSource(), new ApiListener() {
                        @Override
                        public void onResponse(ApiResponse response) {
                            if (response.getCode() == 0) {
                                AppPrefDao.markCloudyBookReported(bean.getBookId());
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                        }
                    });
                }
            }
        });
    }


    private void notifyBottomCallback(int buttonId, String event) {
        if (bottomCallback != null) {
            bottomCallback.onStatusReport(buttonId, event);
        }
    }

    /**
     * Shows the no-network toast and returns false when offline; both click handlers that call it
     * return early on false.
     */
    private boolean checkNetwork() {
        if (!Util.Network.isConnected()) {
            ToastUtil.show(getContext(), R.string.app_no_network, Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    /**
     * All three touch listeners only dim the pressed view and return false, so the click listeners
     * still receive the events.
     */
    @LintSuppress("ClickableViewAccessibility")
    private void bindTouchListeners() {
        leftButton.setOnTouchListener(this::onLeftButtonTouch);
        centerButton.setOnTouchListener(this::onCenterButtonTouch);
        rightButtonRoot.setOnTouchListener(this::onRightButtonTouch);
    }

    private boolean onLeftButtonTouch(View v, MotionEvent event) {
        // Once the left button shows the already-in-shelf text, every touch is consumed. It is
        // neither dimmed nor clicked. The check compares against the localized string resource.
        if (leftButton.getText().equals(getString(R.string.book_detail_already_in_bookshelf)))
            return true;

        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            leftButton.setAlpha(0.7f);
        } else {
            leftButton.setAlpha(1.0f);
        }
        return false;
    }

    private boolean onCenterButtonTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            centerButton.setAlpha(0.7f);
        } else {
            centerButton.setAlpha(1.0f);
        }
        return false;
    }

    private boolean onRightButtonTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            rightButtonRoot.setAlpha(0.7f);
            // Both the right-hand container and its label are dimmed, because the touch listener
            // sits on the container.
            rightButton.setAlpha(0.7f);
        } else {
            rightButtonRoot.setAlpha(1.0f);
            rightButton.setAlpha(1.0f);
        }
        return false;
    }

    private void onReadNowClick(BookDetailActivity activity, BookInfo info, int chapterId, View v) {
        // This handler and onTryReadClick both open the reader at chapterId. They differ only in
        // the tracking code passed to loadChapter and in the button id they report.
        activity.loadChapter(info, chapterId, false, true, "11-1-9", false);
        notifyBottomCallback(BookDetailActivity.BUTTON_TRY_READ, BookDetailActivity.EVENT_CLICK);
    }

    private void onTryReadClick(BookDetailActivity activity, BookInfo info, int chapterId, View v) {
        activity.loadChapter(info, chapterId, false, true, "11-1-10", false);
        notifyBottomCallback(BookDetailActivity.BUTTON_READ_NOW, BookDetailActivity.EVENT_CLICK);
    }

    /**
     * Order: network check, then stored coin-exchange credit, then the reward-video or VIP check.
     * Every path past the network check either adds the book to the shelf or shows the
     * coin-exchange dialog.
     */
    private void onDownloadClick(BookInfo info, BookDetailActivity activity, View v) {
        if (!checkNetwork()) return;

        int coinExchangeNum = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_coin_exc_download_num", 0);
        // Each stored credit buys one direct add. For example, a stored value of 2 adds the book
        // and stores 1; the next click stores 0; the third click falls through to the reward
        // check.
        if (coinExchangeNum > 0) {
            addBookToShelf();
            DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_coin_exc_download_num", coinExchangeNum - 1);
            return;
        }

        final RewardPopController controller = RewardPopController.getInstance();
        final boolean cfgCoinVideo = controller.isConfigured(48);
        final boolean availCoinVideo = controller.isAvailable(48);

        final boolean vipNormalDownload;
        // When no VIP info is cached, normal download counts as allowed, so the tracked branch
        // below is taken.
        if (AppConfigCache.getInstance().getVipInfo() != null) {
            vipNormalDownload = AppConfigCache.getInstance().getVipInfo().isNormalDownloadVip(this.vip);
        } else {
            vipNormalDownload = true;
        }
        // Taken when reward slot 48 is both configured and available, or when normal download is
        // allowed. It records the click and syncs the cloud shelf. A non-VIP user whose book has
        // not been downloaded today gets the coin-exchange dialog instead of the direct add.
        if ((cfgCoinVideo && availCoinVideo) || vipNormalDownload) {
            BiStoreEngine.getInstance().addBiData("11-3-1", "click",
                    BiStoreEngine.getInstance().buildTrackingMap(info.getSiteBookID(), "", ""));
            syncCloudShelf(activity.getApplicationContext(), info);

            if (!this.vip && AppPrefDao.isBookNotDownloadedToday(info.getSiteBookID())) {
                activity.showCoinExchangeDialog();
            } else {
                addBookToShelf();
            }
        } else {
            addBookToShelf();
        }
    }

    /**
     * A null activity or no network aborts before anything changes. Otherwise the book is synced
     * to the cloud, marked non-temporary and loaded. The shelf check is then skipped for the rest
     * of the activity.
     */
    private void onAddToShelfClick(BookDetailActivity activity, BookInfo info, int chapterId, View v) {
        if (activity == null || !checkNetwork()) return;
        syncCloudShelf(activity.getApplicationContext(), info);
        activity.setTmpBook(false);
        activity.loadChapter(info, chapterId, true, false, "", false);
        activity.setSkipShelfCheck(true);

        // Switching to the already-in-shelf text also makes onLeftButtonTouch swallow further
        // touches, so a second add cannot start.
        leftButton.setText(R.string.book_detail_already_in_bookshelf);
        leftButton.setTextColor(getResources().getColor(R.color.color_book_detail_bookshelf_added));
        leftButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.vector_bookshelf_added, 0, 0);
        notifyBottomCallback(BookDetailActivity.BUTTON_ADD_SHELF, BookDetailActivity.EVENT_CLICK);

        EventBus.getDefault().post(new IntValueEvent(info.getSiteBookID()));
        if (recomCallback != null)
            recomCallback.onBookAdded();

        WebViewJsBridge.readAfterShelfAdd = true;
        // The banner callback key is shared by all books; the other three keys end with the book
        // id, so for book 1200 the screen key is "read_screen1200". Each callback fires only if
        // something has registered it.
        ObjectCallback bannerCallback = CallbackRegistry.getInstance().get("read_banner");
        if (null != bannerCallback) bannerCallback.onResult(info.getSiteBookID());
        ObjectCallback screenCallback = CallbackRegistry.getInstance().get("read_screen" + info.getSiteBookID());
        if (null != screenCallback) screenCallback.onResult(info.getSiteBookID());
        ObjectCallback chapterCallback = CallbackRegistry.getInstance().get("read_chapter" + info.getSiteBookID());
        if (null != chapterCallback) chapterCallback.onResult(info.getSiteBookID());
        ObjectCallback quitItemCallback = CallbackRegistry.getInstance().get("read_new_quit_item" + info.getSiteBookID());
        if (null != quitItemCallback) quitItemCallback.onResult(info.getSiteBookID());
    }

    /**
     * Read only at download-click time, so it can be set at any point before the user taps the
     * download button.
     */
    public void setVip(boolean vip) {
        this.vip = vip;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Fails fast with a RuntimeException when the host does not implement BottomCallBack.
        if (context != null && context instanceof BottomCallBack) {
            bottomCallback = (BottomCallBack) context;
        } else
            throw new RuntimeException(context.toString() + " must implement BottomCallBack");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The four button fields are cached here, and every later method dereferences them, so
        // they are only usable once this has run.
        View root = inflater.inflate(R.layout.fragment_book_detail_bottom, container, false);
        leftButton = root.findViewById(R.id.btn_left);
        rightButton = root.findViewById(R.id.btn_right);
        centerButton = root.findViewById(R.id.btn_center);
        rightButtonRoot = root.findViewById(R.id.btn_right_root);
        bindTouchListeners();
        return root;
    }

    @Override
    public void onDetach() {
        // After detach, notifyBottomCallback becomes a no-op.
        super.onDetach();
        if (bottomCallback != null)
            bottomCallback = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * All three buttons are made visible first, and the center one may be hidden again below. The
     * book, chapter and callback are stored even when no activity is attached; in that case the
     * method stops before any listener is wired. Each call registers another download listener
     * with the activity.
     */
    public void bindBook(BookInfo info, int chapterId, int siteState, int shelfState, RecomView.RecomCallback recomCallback) {
        leftButton.setVisibility(View.VISIBLE);
        centerButton.setVisibility(View.VISIBLE);
        rightButtonRoot.setVisibility(View.VISIBLE);

        bookInfo = info;
        position = chapterId;
        this.recomCallback = recomCallback;
        if (getActivity() == null) return;

        BookDetailActivity bookDetailActivity = (BookDetailActivity) getActivity();

        bookDetailActivity.addDownloadListener(new BookDetailActivity.DownloadListener2() {
            @Override
            public void onStatusChanged(int status) {

            }

            @Override
            public void setDownloadText(String text) {
                updateDownloadState(text);
            }
        });

        this.siteState = siteState;
        this.shelfState = shelfState;
        // For example, siteState 1 with shelfState 0 hides the download button and wires
        // onReadNowClick. siteState 1 with shelfState 1, or any other siteState, shows the
        // download button and wires onTryReadClick.
        if (siteState == 1 && shelfState != 1) {
            centerButton.setVisibility(View.GONE);

            updateShelfState(bookInfo, chapterId);

            rightButton.setText(R.string.book_detail_try_read);
            notifyBottomCallback(BookDetailActivity.BUTTON_TRY_READ, BookDetailActivity.EVENT_SHOW);
            rightButtonRoot.setOnClickListener((View v) -> onReadNowClick(bookDetailActivity, info, chapterId, v));
        } else {
            rightButton.setText(R.string.book_detail_try_read);
            notifyBottomCallback(BookDetailActivity.BUTTON_READ_NOW, BookDetailActivity.EVENT_SHOW);
            rightButtonRoot.setOnClickListener((View v) -> onTryReadClick(bookDetailActivity, info, chapterId, v));

            updateShelfState(bookInfo, chapterId);

            centerButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.vector_download, 0, 0);
            centerButton.setTextColor(getResources().getColor(R.color.color_book_detail_download));
            Map<String, String> trackingMap = new HashMap<>();
            // This reads the center text before updateDownloadState replaces it below. The
            // reported status therefore reflects the text the button held before this bind.
            if ("已下载".equals(centerButton.getText()) || "已下載".equals(centerButton.getText())) {
                trackingMap.put("status", "1");
            } else {
                trackingMap.put("status", "0");
            }
            BiStoreEngine.getInstance().addBiData("11-3-1", "show",
                    BiStoreEngine.getInstance().buildQueryMap(info.getSiteBookID(), "", trackingMap));
            centerButton.setOnClickListener((View v) -> onDownloadClick(info, bookDetailActivity, v));
            String downloadText = bookDetailActivity.getDownloadState(info.getSiteBookID(), info.getChapterCount());
            // An empty state from the activity falls back to the default offline-cache label.
            updateDownloadState(TextUtils.isEmpty(downloadText) ? "离线缓存" : downloadText);
        }
    }

    /**
     * The book counts as shelved only when the activity lists it and it is not a temporary book. A
     * click listener is attached only in the not-shelved branch. The show report goes straight to
     * bottomCallback, which is null while detached.
     */
    private void updateShelfState(BookInfo bookInfo, int chapterId) {
        if (getActivity() == null) return;
        BookDetailActivity bookDetailActivity = (BookDetailActivity) getActivity();
        Map<String, String> trackingMap = new HashMap<>();
        if (bookDetailActivity.isInShelf(bookInfo.getSiteBookID()) && !bookDetailActivity.isTmpBook()) {
            // 已在书架
            trackingMap.put("isShelf", "1");
            leftButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.vector_bookshelf_added, 0, 0);

            leftButton.setText(R.string.book_detail_already_in_bookshelf);
            leftButton.setTextColor(getResources().getColor(R.color.color_book_detail_bookshelf_added));
        } else {

            trackingMap.put("isShelf", "0");
            // 未在书架
            leftButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.vector_bookshelf_add, 0, 0);
            leftButton.setText(R.string.book_detail_add_to_bookshelf);
            leftButton.setTextColor(getResources().getColor(R.color.color_book_detail_bookshelf_add));
            leftButton.setOnClickListener((View v) -> onAddToShelfClick(bookDetailActivity, bookInfo, chapterId, v));
        }
        bottomCallback.onStatusReport(BookDetailActivity.BUTTON_ADD_SHELF, "show");
    }

    /**
     * Used by the download flow. It opens the book at the stored chapter, shows the added look,
     * starts the download and broadcasts the book id. It does no cloud sync of its own.
     */
    public void addBookToShelf() {
        if (bookInfo == null) return;
        if (getActivity() == null) return;
        BookDetailActivity bookDetailActivity = (BookDetailActivity) getActivity();
        bookDetailActivity.loadChapter(bookInfo, position, false, false, "", false);
        leftButton.setText(R.string.book_detail_already_in_bookshelf);
        leftButton.setTextColor(getResources().getColor(R.color.color_book_detail_bookshelf_added));
        leftButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.vector_bookshelf_added, 0, 0);
        bookDetailActivity.downloadBook(bookInfo);
        EventBus.getDefault().post(new IntValueEvent(bookInfo.getSiteBookID()));
    }

    /**
     * Forces the added look and removes the click listener, but only once bindBook has stored both
     * states.
     */
    public void refreshShelfButton() {
        if (siteState != -1 & shelfState != -1) {
            leftButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.vector_bookshelf_added, 0, 0);
            leftButton.setTextColor(getResources().getColor(R.color.color_book_detail_bookshelf_added));
            leftButton.setText(R.string.book_detail_already_in_bookshelf);
            leftButton.setOnClickListener(null);
        }
    }

    /**
     * Text containing "%" or the waiting label gets the download icon and color. Text equal to the
     * finished label gets the downloaded look and loses its click listener, so it cannot be tapped
     * again. Any other text keeps the current styling. For example, "45%" takes the first branch.
     * The text itself is always applied, even when empty.
     */
    public void updateDownloadState(String state) {
        if (!TextUtils.isEmpty(state)) {
            if (state.contains("%") || state.contains("等待中")) {
                centerButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.vector_download, 0, 0);
                centerButton.setTextColor(getResources().getColor(R.color.color_book_detail_download));
            } else if ("已下载".equals(state)) {
                centerButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.vector_downloaded, 0, 0);
                centerButton.setTextColor(getResources().getColor(R.color.color_book_detail_downloaded));
                centerButton.setOnClickListener(null);
            }
        }
        centerButton.setText(state);
    }
}
