package com.evveza.adreader.activity;

import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.app.TtsBtnConfigBean;
import com.evveza.adreader.bean.read.ReadTaskBean;
import com.evveza.adreader.bean.read.ReadTaskExtra;
import com.evveza.adreader.bean.shelf.BookShelfRecommend;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.analytics.BiReporter;
import com.evveza.adreader.service.api.ReadApi;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.service.download.book.DLBookService;
import com.evveza.adreader.service.event.OffsetEvent;
import com.evveza.adreader.service.event.StateEvent;
import com.evveza.adreader.service.event.StringEvent;
import com.evveza.adreader.share.ShareContent;
import com.evveza.adreader.share.ShareDetailActivity;
import com.evveza.adreader.share.ShareDialogFragment;
import com.evveza.adreader.ui.bookdetail.BookDetailContract;
import com.evveza.adreader.ui.bookdetail.BookDetailDialogFragment;
import com.evveza.adreader.ui.dialogFragment.ConfirmDialogFragment;
import com.evveza.adreader.ui.read.CoinExchangeDialog;
import com.evveza.adreader.ui.read.ReadFlow;
import com.evveza.adreader.ui.read.IgnoreAdDialog;
import com.evveza.adreader.ui.read.ReadAwardDialogFragment;
import com.evveza.adreader.ui.read.GoldExchangeDialog;
import com.evveza.adreader.ui.read.quit.ExitRecommendDialog;
import com.evveza.adreader.ui.read.quitRecommend.QuitRecommendDialog;
import com.evveza.adreader.ui.read.readPage.BookDetailView;
import com.evveza.adreader.ui.read.readPage.ChapterView;
import com.evveza.adreader.ui.read.readPage.CoverView;
import com.evveza.adreader.ui.read.readPage.ReadMenu;
import com.evveza.adreader.ui.read.readPage.paging.ScreenAdView;
import com.evveza.adreader.ui.read.readPage.paging.PageEntry;
import com.evveza.adreader.ui.read.readPage.paging.PageLoader;
import com.evveza.adreader.ui.read.readPage.paging.ReadPageCallback;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.cache.AppConfigCache;
import com.evveza.adreader.util.cache.BookExposureCache;
import com.evveza.adreader.view.AutoPageView;
import com.evveza.adreader.view.CatalogGestureLayout;
import com.evveza.adreader.view.dlg.BookRecommendDialog2;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.base.YYBottomSheetDialogFragment;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.unlock.template.UnlockTemplate;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.buy.BuyFlowHelper;

public class ReadActivity extends BaseActivity implements ReadMenu.MenuCallback, ReadPageCallback,
        BuyFlowHelper.BuyFlowCallback, CoverView.CoverViewListener, BookDetailDialogFragment.DetailDialogListener,
        ReadAwardDialogFragment.ReadAwardListener, ExitRecommendDialog.ExitReadListener, QuitRecommendDialog.ExitView,
        GoldExchangeDialog.ReadGoldVipListener, BookDetailContract.View2, ConfirmDialogFragment.ConfirmDialogListener,
        IgnoreAdDialog.OnIgnoreAdListener, ShareDialogFragment.ShareListener, ReadFlow.ReadFlowListener,
        BookRecommendDialog2.DlgListener {

    private BookDetailView bookDetailView;
    private int adolescentMode;
    private TextView errorText;
    private TtsBtnConfigBean ttsBtnConfig;
    private CoverView coverView;
    ReadTaskBean readTask;
    private ReadMenu readMenu;
    private BookShelfItem bookShelfItem;
    private CatalogGestureLayout catalogLayout;
    private boolean isAutoPageOn = false;
    private boolean moreOptionShown;
    private DLBookService.DownloadBinder bookDownloadService;
    private boolean detailShown;
    private String sourceTag;
    private ChapterView chapterView;
    private AutoPageView autoPageView;
    private boolean autoTurnEnabled = true;
    private PageLoader pageLoader;
    ScreenAdView screenAdView;
    private boolean isDetailClickBlocked = false;
    private int dismissCounter;

    @Override
    public void share() {
        if (isDetailClickBlocked) {
            showToast("本地导入书籍暂不支持分享");
            return;
        }
        String shareCode = AppConfigCache.getInstance().getShareCode();
        if (bookShelfItem != null && !TextUtils.isEmpty(shareCode)) {
            // The same map is used both to build the request URL and as the form body, so both
            // carry the same bookId.
            HashMap<String, String> param = new HashMap<String, String>() {{
                put("bookId", String.valueOf(bookShelfItem.getBookId()));
            }};
            ApiEngine.postFormASyncWithTag(
                    "",
                    ActionUrl.getUrl(EvveZaApplication.getContext(), 103, param),
                    param, new ApiListener() {
                        @Override
                        public void onFailure(int code, String msg) {
                            YYHandler.getInstance().runOnUi(() -> showNetworkError());
                        }

                        @Override
                        public void onResponse(ApiResponse response) {
                            if (response.getCode() == 0) {
                                // The activity may have stopped before the response arrives; if it
                                // is not running, the result is dropped instead of opening a
                                // dialog on it.
                                if (!isRunning) {
                                    return;
                                }
                                ShareContent entity = (ShareContent) AppInfoUtil.toBeanViaJson(response.getData(), ShareContent.class);
                                // The listener is not assumed to run on the UI thread, so the
                                // dialog and the error toast are both posted through YYHandler.
                                YYHandler.getInstance().runOnUi(() -> {
                                    showShareDialog(entity);
                                });
                            }
                        }

                        private void showNetworkError() {
                            ToastUtil.show(ReadActivity.this, "网络异常，请检查网络", 0);
                        }

                        /**
                         * 显示分享弹框
                         *
                         * @param entity shareContent
                         */
                        private void showShareDialog(ShareContent entity) {
                            // Looking up the "share_dialog" tag first means a repeated response or
                            // tap never stacks a second share sheet while one is still attached.
                            ShareDialogFragment existing = (ShareDialogFragment)
                                    getSupportFragmentManager().findFragmentByTag("share_dialog");
                            if (existing == null) {
                                String tag = sourceTag;
                                // An empty source tag falls back to "12-1-1", the same fallback
                                // showShareWithQr uses; keep the two in step.
                                if (TextUtils.isEmpty(sourceTag)) {
                                    tag = "12-1-1";
                                }
                                YYBottomSheetDialogFragment fragment = ShareDialogFragment.COMPANION.newInstance(1, entity.getBookId(),
                                        entity.getBookName(), TextUtils.isEmpty(entity.getDescription()) ? "你阅读的朋友"
                                                : entity.getDescription(), entity.getImageUrl(),
                                        AppConfigCache.getInstance().getShareCode(),
                                        bookShelfItem.getAuthor(), tag);
                                // The sheet is built even when this double-click guard rejects the
                                // tap; it is only the show that is skipped.
                                if (!ClickUtil.isFastDoubleClick(0)) {
                                    fragment.show(getSupportFragmentManager(), "share_dialog");
                                }
                            }
                        }
                    }
                    , false
            );
        } else {
            // With no share code nothing is shared; this only asks for the app info again, so the
            // user must tap share again once it has loaded.
            if (TextUtils.isEmpty(shareCode)) {
                AppConfigCache.getInstance().getAppBasicInfo();
            }
        }
    }

    public void showMenu() {
        if (readMenu != null) {
            // The menu is told whether auto paging is in state 1 or 2; toggleMenu passes the same
            // expression.
            readMenu.showMenu(autoPageView.getState() == 1 || autoPageView.getState() == 2);
        }
        if (coverView != null && coverView.isShowing()) {
            coverView.hide();
        }
        if (bookDetailView != null && bookDetailView.isTipsShowing()) {
            bookDetailView.hideTtsButton();
        }

        // The auto-page view is refreshed after the menu changes state, as toggleMenu also does.
        autoPageView.refresh();
    }

    @Override
    public void showMoreOption() {
        hideCatalog();
        moreOptionShown = true;
    }

    @Override
    public void showReadMenu() {
        getFloatingView().hide();
        // Passes true here, while the speech-begin handler passes false for the same config.
        applyTtsBtnConfig(ttsBtnConfig, true);
        hideCatalog();
        BiReporter.reportTts(this, bookShelfItem.getBookId(), bookShelfItem.getBookType(), 1, "show",
                "", bookShelfItem.getSource());
    }

    @Override
    public void showReadMenuForDetail() {
        // In adolescent modes 2 and 3 the detail menu is replaced by a tip that hides after 5000
        // ms. The delayed task checks the view again because it may have been cleared by then.
        if (adolescentMode == 2 || adolescentMode == 3) {
            if (bookDetailView != null) {
                bookDetailView.showTipsView();

                YYHandler.getInstance().runOnUiDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (bookDetailView != null) {
                            bookDetailView.hideTipsView();
                        }
                    }
                }, 5000);
            }
        } else {
            // Once detailShown is set it is never cleared here, so refreshMenuState runs at most
            // once for this activity.
            if (!detailShown) {
                detailShown = true;
                refreshMenuState();
            }
        }
    }

    public void showShareWithQr(String qr, String description) {
        if (isDetailClickBlocked) {
            showToast("本地导入书籍暂不支持分享");
            return;
        }

        String shareCode = AppConfigCache.getInstance().getShareCode();
        if (bookShelfItem != null && !TextUtils.isEmpty(shareCode)) {
            ShareDetailActivity.COMPANION.start(this, 1, bookShelfItem.getBookId(),
                    bookShelfItem.getBookName(), description, qr, bookShelfItem.getBookCover(),
                    AppConfigCache.getInstance().getShareCode(),
                    bookShelfItem.getAuthor(),
                    TextUtils.isEmpty(sourceTag) ? "12-1-1" : sourceTag
            );
            // Enters from the bottom; an exit animation of 0 means this activity plays no exit
            // animation.
            overridePendingTransition(R.anim.anim_activity_in_from_up, 0);
        } else {
            if (TextUtils.isEmpty(shareCode)) {
                AppConfigCache.getInstance().getAppBasicInfo();
            }
        }
    }

    @Override
    public void showVideo(int type) {
        if (null == readTask) {
            return;
        }
        // Stores the type of the last requested video, even if the request below fails.
        dismissCounter = type;
        int taskType;
        // Type 1 maps to task type 5, BI event "12-30-9" with an empty levelId, and reward slot
        // 24. Any other value maps to task type 15, event "12-33-4" and slot 49.
        if (type == 1) {
            taskType = 5;
            HashMap<String, String> customParam = new HashMap<>();
            customParam.put("levelId", "");
            BiStoreEngine.getInstance().addBiData("12-30-9", "click", BiStoreEngine.getInstance().buildQueryMap(0, sourceTag, customParam));
        } else {
            taskType = 15;
            BiStoreEngine.getInstance().addBiData("12-33-4", "click", new HashMap<>());
        }
        // A failure, a non-zero code or a null extra ends silently, so no reward ad is shown and
        // the user gets no message.
        ReadApi.instance().getTaskReadExtr(taskType, readTask.getReadAge().getId(), 0, 0, new ApiListener() {
            @Override
            public void onFailure(int statusCode, String message) {
            }

            @Override
            public void onResponse(ApiResponse apiResponse) {
                if (apiResponse.getCode() != 0) {
                    return;
                }
                try {
                    ReadTaskExtra extra = (ReadTaskExtra) AppInfoUtil.toBeanViaJsonType(apiResponse.getData(),
                            new TypeToken<ReadTaskExtra>() {
                            }.getType());
                    if (null == extra) {
                        return;
                    }
                    if (type == 1) {
                        showLevelRewardAd(extra.getExtra(), 24);
                    } else {
                        showLevelRewardAd(extra.getExtra(), 49);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void toggleMenu() {
        // While the unlock ad template is ready, taps do not open or close the menu.
        if (UnlockTemplate.getInstance().getAdTemplate().isReady()) {
            return;
        }
        if (readMenu == null) {
            return;
        }
        if (!readMenu.isShown()) {
            readMenu.showMenu(autoPageView.getState() == 1 || autoPageView.getState() == 2);
            autoPageView.refresh();
        } else {
            readMenu.closeMenu();
        }
        if (coverView != null && coverView.isShowing()) {
            coverView.hide();
        }
        if (bookDetailView != null && bookDetailView.isTipsShowing()) {
            bookDetailView.hideTtsButton();
        }
        // This is checked after the toggle, so download status is only refreshed when the menu
        // ends up open and the download service is bound.
        if (readMenu.isShown()) {
            if (null != bookDownloadService) {
                int status = bookDownloadService.getTaskStatus(bookShelfItem.getBookId());
                boolean needUpdate = bookDownloadService.hasUpdates(bookShelfItem.getBookId(), bookShelfItem.getChapterCount());
                String progress = bookDownloadService.getStatusText(bookShelfItem.getBookId(), bookShelfItem.getChapterCount());
                readMenu.updateDownloadStatus(status, needUpdate, progress);
            }
        }
    }

    @Override
    public int txtPageType() {
        if (pageLoader != null) {
            PageEntry entry = pageLoader.getCurrentPage();
            // Returns 0 when there is no loader or no current page, which is the same value as the
            // first chapter.
            return entry != null ? entry.currentChapterIndex : 0;
        } else {
            return 0;
        }
    }

    public void updateChapterReadState(int chapterId) {
        if (chapterView != null)
            chapterView.markCached(chapterId);
    }

    @Override
    public void clickJump(int bookId, String source, String url) {
        if (!TextUtils.isEmpty(url)) {
            AppInfoUtil.openUrlWithTab(this, url, "", source);
        } else {
            AppInfoUtil.openBookDetail(this, false, bookId, 0, source);
        }
        // The exposure for slot "5005" is recorded whether a URL or the book detail page was
        // opened.
        BookExposureCache.INSTANCE.getSlot("5005").record(String.valueOf(bookId));
    }

    @Override
    public void onClickExcVip(int vipType, String ext) {
        CoinExchangeDialog.newInstance(2, ext).show(getSupportFragmentManager(), "dlg_coin_exc");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StateEvent event) {
        // Only the "iflyStop" state is handled, and in adolescent mode 3 the listen button stays
        // hidden.
        if (TextUtils.equals(event.getState(), "iflyStop")) {
            //语音播报
            if (adolescentMode != 3) {
                readMenu.showListenButton();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRelieveDebugEvent(OffsetEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeechEvent(StringEvent event) {
        try {
            if(readMenu==null)return;
            if(readMenu.rotateAnimator==null)return;
            String text = event.getText();
            // The TTS button config is only reapplied when speech begins during "iflyPlaying" and
            // the menu's rotate animation is paused. Any exception from this check is caught
            // below.
            if( text.equals("onSpeakBegin") && EvveZaApplication.playState.equals("iflyPlaying") && readMenu.rotateAnimator.isPaused()) {
                Log.e("speech","ReadActivity 更新听书按钮状态 state== " + text);
                applyTtsBtnConfig(ttsBtnConfig, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clickAddBookShelfButton(BookShelfRecommend._$5Bean.ListBeanXXX info, int clickPosition, String trace) {

    }

    @Override
    public void clickBookJump(BookShelfRecommend._$5Bean.ListBeanXXX info, int clickPosition, String trace) {

    }

    @Override
    public void closeDetail(String trace) {

    }

    @Override
    public void onDlgClose() {

    }

}
