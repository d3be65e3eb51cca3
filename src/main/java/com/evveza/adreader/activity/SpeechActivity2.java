/*
 * Runs the full-screen listening player for one book, driving a separate SpeechService almost
 * entirely by posting ListenControlEvent commands such as "play", "pause", "gotoNextChapter" and
 * "openChapter" on EventBus. It receives StringEvent, PageEvent and TimedTitleEvent back on the
 * main thread to update the play icon, the chapter title, the progress bar and the expiry or
 * paying dialogs. Playback state is shared with the rest of the app through the static
 * EvveZaApplication.playState string and the TtsResourceManager singleton, which holds the chapter
 * range, progress, tone code and running flag. onCreate must read the intent extras and find the
 * shelf item before it builds the views and calls initPlayState, and it registers with EventBus
 * last. The speed, timing, tone and chapter dialog fragments report back through the listener
 * interfaces this class implements. A three-column grid of recommended books reports each newly
 * visible book when scrolling stops.
 */
package com.evveza.adreader.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.gallatec.multi.MultiData;
import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.app.TtsConfigBean;
import com.evveza.adreader.bean.book.Book;
import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.bean.chapter.ChapterInfo;
import com.evveza.adreader.bean.chapter.DLChapterResult;
import com.evveza.adreader.bean.cloudyShelf.CloudyBookReportBean;
import com.evveza.adreader.bean.user.VipInfo;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.api.BookApi;
import com.evveza.adreader.service.api.CloudyBookShelfApi;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.analytics.BiReporter;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.service.event.IntValueEvent;
import com.evveza.adreader.service.event.NotificationEvent;
import com.evveza.adreader.service.event.PageEvent;
import com.evveza.adreader.service.event.PlaceholderEvent;
import com.evveza.adreader.service.event.StringEvent;
import com.evveza.adreader.service.event.TimedTitleEvent;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.adreader.service.speech.SpeechService;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.ui.bookdetail.bookdetail.BookDetailFragment;
import com.evveza.adreader.ui.read.ReadStateManager;
import com.evveza.adreader.ui.read.readPage.paging.ChapterContent2;
import com.evveza.adreader.ui.read.readPage.paging.SpeechPayingDialog;
import com.evveza.adreader.ui.recharge.RechargeVipActivity;
import com.evveza.adreader.ui.speech.chapter.ChapterDialogFragment;
import com.evveza.adreader.ui.speech.speed.SpeedDialogFragment;
import com.evveza.adreader.ui.speech.timing.TimingDialogFragment;
import com.evveza.adreader.ui.speech.tone.ToneFragment;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.util.cache.AppConfigCache;
import com.evveza.adreader.util.cache.BookExposureCache;
import com.evveza.adreader.util.cache.TtsResourceManager;
import com.evveza.adreader.util.callback.CallbackRegistry;
import com.evveza.adreader.util.http.ImageLoader;
import com.evveza.adreader.view.GridSpaceItemDecoration;
import com.evveza.adreader.view.ObservableScrollView;
import com.evveza.adreader.view.SpeechProgressBar;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.view.WaveLineView;
import com.evveza.adreader.view.dlg.ListenExpireDialog;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;
import com.evveza.data.conf.ReadConfig;
import com.evveza.sea.ad.base.request.AdRequest2;
import com.evveza.sea.ad.reader.handle.reward.RewardAdHandler;
import com.evveza.unlock.template.UnlockManager;

import app.buy.BuyFlowHelper;
import listen.ListenControlEvent;
import lint.LintSuppress;
import ad.reward.RewardAdListener;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the buy-flow callback, the paying-dialog listener and the four speech dialog
 * listeners, so those fragments deliver their results here and read chapterList and the sort order
 * through this activity.
 */
public class SpeechActivity2 extends FragmentActivity implements BuyFlowHelper.BuyFlowCallback,
        View.OnClickListener, TimingDialogFragment.TimingResultListener, SpeechPayingDialog.PayingDialogListener,
        SpeedDialogFragment.SpeedResultListener, ToneFragment.SpeechToneListener, ChapterDialogFragment.ChapterListener {
    private static final String LOG_TAG = "SpeechLog";

    /**
     * Intent extra keys shared by start, onNewIntent and readIntentExtras; the book id, chapter id
     * and shelf-flag keys are written as string literals in those same three methods and must stay
     * identical there.
     */
    public static final String KEY_BOOK_NAME = "keyBookName";
    public static final String KEY_FROM = "keyFrom";
    public static final String KEY_TTS_CONFIG = "keyTtsConfig";


    private ObservableScrollView scrollView;
    private AppCompatImageView backImg;
    private ConstraintLayout readRoot;
    private ImageView coverImg;
    private TextView bookNameTv;
    private TextView chapterPlayingTv;
    private WaveLineView playingAnimation;
    private AppCompatImageView previousImg;
    private AppCompatImageView playImg;
    private AppCompatImageView nextImg;
    private AppCompatImageView bookShelfImg;
    private TextView bookShelfTv;
    private AppCompatImageView timingImg;
    private TextView timingTv;
    private AppCompatImageView speedImg;
    private TextView speedTv;
    private AppCompatImageView chapterImg;
    private TextView chapterTv;
    private ConstraintLayout toneRoot;
    private TextView toneTv;
    private TextView closeTv;
    private ConstraintLayout changeRoot;
    private RecyclerView changeListView;
    private SpeechProgressBar progressBar;
    private View maskView;

    /**
     * At most one expiry dialog is tracked; checkPlayPermission and onSpeechGetPermissionEvent
     * only show a new one when this is null or not showing.
     */
    private ListenExpireDialog vipDialog;
    /**
     * These flags are set by dialog and ad callbacks while another screen is in front and are each
     * consumed once, then reset, in onResume.
     */
    private boolean pendingVipOpen = false;
    private boolean pendingVideoDone = false;
    private boolean pendingReward = false;
    /**
     * Sleep timer; startTiming cancels any previous instance first, so at most one countdown runs
     * at a time.
     */
    private CountDownTimer timingTimer;

    /**
     * Filled from the "keyIsTmpBook" extra and set to true by addToShelf; once true, clicks on the
     * shelf button are ignored.
     */
    public boolean bookInShelf;
    /**
     * True between onResume and onPause; the reward-ad close callbacks check it before calling
     * onResume again.
     */
    public boolean isRunning;
    private SpeechPayingDialog payingDialog;
    private static final String PAY_DIALOG_TAG = "tag_pay_view_dialog";
    /**
     * visibleRect is reused on every exposure pass; previousVisibleIds keeps the ids from the last
     * pass so only books that newly come into view are reported.
     */
    Rect visibleRect = new Rect();
    List<String> previousVisibleIds = new ArrayList<>();
    List<String> visibleIds = new ArrayList<>();
    /**
     * Comma-separated id list sent with every recommendation request; it starts as the shelf book
     * ids and grows with each batch of recommendations received.
     */
    private String recommendBookIds;

    /**
     * Current chapter id, updated by gotoChapter and onSpeechTxtChapter and compared with
     * TtsResourceManager's first and last chapter ids to enable or disable navigation.
     */
    private int chapterId;
    private String bookName;
    private TtsConfigBean ttsConfig;

    private GridLayoutManager gridLayoutManager;
    private BookDetailFragment.RecommendAdapter recommendAdapter;
    private List<Book> recommendBooks = new ArrayList<>();
    /**
     * In both branches of initPlayState this ends up as the same list object as
     * TtsResourceManager.chapterInfos, so changes through either reference are seen by both.
     */
    private List<ChapterInfo> chapterList = new ArrayList<>();

    /**
     * Static key for the progress callback registered in bindListeners, so a later instance can
     * unregister the callback left by an earlier one before registering its own.
     */
    public static String CALL_SPEECH_BAR = "";
    private int bookId;
    private BookShelfItem bookShelfItem;
    private String speedKey;
    private String speedValue;
    private String toneName;
    private String fromPage;
    /**
     * Sort order shown by the chapter dialog; it starts true and is only changed by
     * setPositiveOrder.
     */
    private boolean positiveOrder = true;

    /**
     * Recomputes which recommended books are visible and reports only the ones not visible on the
     * previous pass, both to analytics and to the exposure cache slot "3002". Nothing happens
     * while the adapter has no books.
     */
    private void reportVisibleBooks() {
        BookDetailFragment.RecommendAdapter adapter = recommendAdapter;
        if (adapter == null || YYUtils.isEmptyOrNull(adapter.books)) {
            return;
        }
        previousVisibleIds.clear();
        previousVisibleIds.addAll(visibleIds);
        visibleIds.clear();
        int totalHeight = changeListView.getHeight();
        // When getLocalVisibleRect returns false the grid is entirely off screen; visibleIds then
        // stays empty, so every book counts as new on the next pass that finds it visible.
        if (changeListView.getLocalVisibleRect(visibleRect)) {
            int visibleSize;
            if (visibleRect.bottom <= totalHeight) {
                List<Book> books = recommendAdapter.books;
                visibleSize = gridLayoutManager.getSpanCount();
                int showSize;
                // The visible count is doubled once the visible part reaches past half the list
                // height. For example, if getSpanCount() gives 3 and the bottom edge is past the middle, the
                // first 6 books are reported, capped at books.size().
                if (visibleRect.bottom > totalHeight/2) {
                    showSize = visibleSize * 2;
                } else {
                    showSize = visibleSize;
                }
                showSize = Math.min(books.size(), showSize);
                // Ids are taken from the start of the list, so the first one or two rows of the
                // grid are the ones treated as visible.
                for (int i = 0; i < showSize; i++) {
                    String id = books.get(i).getId() + "";
                    visibleIds.add(id);
                    // A book that stays visible across several scroll stops is reported only on
                    // the first pass that sees it.
                    if (!previousVisibleIds.contains(id)) {
                        reportBookShow(id, false);
                        BookExposureCache.INSTANCE.getSlot("3002").recordShow("" + id);
                    }
                }
            }
        }
    }

    /**
     * Entry point for other screens; every extra read by readIntentExtras is set here, with the
     * shelf flag stored under "keyIsTmpBook".
     */
    public static void start(Context context, int bookId, int chapterId, String bookName, String from, boolean bookInShelf, TtsConfigBean ttsConfig) {
        Intent intent = new Intent(context, SpeechActivity2.class);
        intent.putExtra("keyBookId", bookId);
        intent.putExtra("keyChapterId", chapterId);
        intent.putExtra(KEY_BOOK_NAME, bookName);
        intent.putExtra(KEY_TTS_CONFIG, ttsConfig);
        intent.putExtra("keyIsTmpBook", bookInShelf);
        intent.putExtra(KEY_FROM, from);
        // With REORDER_TO_FRONT an instance that already exists is brought forward and receives
        // onNewIntent instead of onCreate.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    @Override
    public void buySucceed(int price) {
        EventBus.getDefault().post(new ListenControlEvent("buyBookSucceed", 0));
        EventBus.getDefault().post(new IntValueEvent(bookShelfItem.getBookId()));
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(PAY_DIALOG_TAG);
        if (fragment instanceof SpeechPayingDialog && fragment.isAdded()) {
            ((SpeechPayingDialog) fragment).dismissAllowingStateLoss();
        }
    }

    @Override
    public void buyVideoCompleted() {
        pendingVideoDone = true;
        EventBus.getDefault().post(new IntValueEvent(bookShelfItem.getBookId()));
    }

    @Override
    public void chapterName(String name) {
        chapterPlayingTv.setText(name);
    }

    @Override
    public void finish() {
        super.finish();
        if (!skipExitAnim) {
            overridePendingTransition(0, R.anim.anim_activity_out_to_down);
        }
    }

    @Override
    public List<ChapterInfo> getChapterList() {
        return chapterList;
    }

    // 固定 fontScale 为 1，不随系统字体大小变化
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        if (resources != null) {
            Configuration configuration = resources.getConfiguration();
            // updateConfiguration only runs when the scale differs from 1, so repeated calls after
            // the first cost only the comparison.
            if (configuration != null && configuration.fontScale != 1.0f) {
                configuration.fontScale = 1.0f;
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            }
        }
        return resources;
    }

    @Override
    public void gotoChapter(int chapterId){
        // The chosen chapter id is checked, then stored and passed as the event value.
        if (TtsResourceManager.getInstance().isChapterUnavailable(bookId, chapterId)) {
            ToastUtil.showToast(this, "无网络，请稍后重试！", Toast.LENGTH_SHORT);
            return;
        }
        this.chapterId = chapterId;
        YYLog.logE("SpeechAct","gotoChapter mChapterId = "+chapterId);
        // The service performs the jump; chapterId is overwritten again when the PageEvent for the
        // loaded chapter reaches onSpeechTxtChapter.
        EventBus.getDefault().post(new ListenControlEvent("gotoChapter",chapterId));
    }
    @Override
    public boolean isPositiveOrder(){
        return positiveOrder;
    }
    @Override
    public void setPositiveOrder(){
        // Flips the current value rather than setting it, so each call reverses the order.
        positiveOrder = !positiveOrder;
    }

    //音色改变
    @Override
    public void toneResult(String tone, int toneCode,boolean init) {
        if(!TtsResourceManager.getInstance().isModelReady(this)) {
            downloadOfflineTts();
            return;
        }
        TtsResourceManager.getInstance().setToneCode(toneCode);
        TtsResourceManager.getInstance().setToneChanged(true);
        AppPrefDao.setTtsToneName(tone);
        toneTv.setText("AI朗读音：" + tone);
        if (!init) {
            // The value 1 marks a tone change; speedResult posts the same command with 4.
            EventBus.getDefault().post(new ListenControlEvent("changeSet",1));
            startBDSpeech();
            HashMap<String, String> params = new HashMap<>();
            params.put("tone", tone);
            BiStoreEngine.getInstance().addBiData("12-54-17","click", BiStoreEngine.getInstance().buildQueryMap(bookId,"",params));
        }
    }
    /**
     * Only switches the UI and the shared playState to playing; it posts no command itself and
     * relies on the "changeSet" event sent just before it.
     */
    public void startBDSpeech(){
        playImg.setImageResource(R.drawable.vector_speech_stop);
        EvveZaApplication.playState = "iflyPlaying";
        playingAnimation.startAnimation();
    }
    @Override
    public void timingResult() {
        // SpeechService.timingType is read as minutes; for example 30 becomes 30 × 60000 =
        // 1,800,000 ms on the countdown, and 0 clears the timer label.
        startTiming(SpeechService.timingType * 60000L);
        HashMap<String,String> param = new HashMap<>();
        param.put("timing", "" + SpeechService.timingType);
        BiStoreEngine.getInstance().addBiData("12-54-11", "click", BiStoreEngine.getInstance().buildQueryMap(0, "", param));
    }

    @Override
    public void speedResult(String key, boolean init) {
        if (!TtsResourceManager.getInstance().isModelReady(this)) {
            downloadOfflineTts();
            return;
        }
        int value;
        switch (key) {
            case "25":
                speedTv.setText("语速0.5x");
                value = 2;
                this.speedValue = "0.5";
                break;
            case "37":
                speedTv.setText("语速0.75x");
                value = 3;
                this.speedValue = "0.75";
                break;
            case "50":
                speedTv.setText("语速1x");
                value = 5;
                this.speedValue = "1";
                break;
            case "70":
                speedTv.setText("语速1.5x");
                value = 8;
                this.speedValue = "1.5";
                break;
            case "90":
                speedTv.setText("语速2x");
                value = 10;
                this.speedValue = "2";
                break;
            case "125":
                speedTv.setText("语速2.5x");
                value = 12;
                this.speedValue = "2.5";
                break;
            case "150":
                speedTv.setText("语速3x");
                value = 15;
                this.speedValue = "3";
                break;
            default:
                value = 5;
                break;
        }

        if (!init) {
            AppPrefDao.setTtsBfSpeed(value+"");
            AppPrefDao.setTtsSpeed(key);
            EventBus.getDefault().post(new ListenControlEvent("changeSet",4));
            startBDSpeech();
            HashMap<String, String> params = new HashMap<>();
            params.put("speed",speedValue);
            BiStoreEngine.getInstance().addBiData("12-54-14","click", BiStoreEngine.getInstance().buildQueryMap(bookId,"",params));
        }
    }
    /**
     * Replaces any running countdown; a duration of zero or less only resets the label, otherwise
     * the label is updated every second until onFinish stops playback.
     */
    private void startTiming(long time) {
        if (timingTimer != null) {
            timingTimer.cancel();
            timingTimer = null;
        }

        if (time <= 0) {
            if (timingTv != null) {
                timingTv.setText("定时");
            }
            return;
        }
        timingTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onFinish() {
                // Performs the same shutdown as the close button, releasing the speech control,
                // marking the state stopped and stopping SpeechService, but leaves this screen
                // open.
                EventBus.getDefault().post(new ListenControlEvent("listen_control_release", 0));
                playImg.setImageResource(R.drawable.vector_speech_play);
                EvveZaApplication.playState = "iflyStop";
                TtsResourceManager.getInstance().setTtsRunning(false);
                Intent ttsSpeechServiceIntent = new Intent(SpeechActivity2.this, SpeechService.class);
                stopService(ttsSpeechServiceIntent);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                if (timingTv != null) {
                    String hms = Util.Time.millis2String(millisUntilFinished, "mm:ss");
                    // The mm:ss format wraps every hour, so an hour prefix is added; for example
                    // 90 minutes left formats as 30:00 and is shown as 01:30:00.
                    if (millisUntilFinished > 60*60*1000) {
                        hms = "01:"+hms;
                    }
                    timingTv.setText(hms);
                }
            }
        };
        timingTimer.start();
    }

    private void checkNetwork() {
        // Shows warnings only and never blocks playback: a no-network toast when offline with no
        // local resource, otherwise a data-usage toast on mobile networks.
        if (!Util.Network.isConnected() && !TtsResourceManager.getInstance().hasLocalResource()) {
            ToastUtil.showToast(this, "无网络，请稍后重试！", Toast.LENGTH_SHORT);
        } else if (Util.Network.isMobile()) {
            ToastUtil.showToast(this, "在线朗读消耗流量，请注意流量使用情况！", Toast.LENGTH_LONG);
        }
    }
    /**
     * 检查是否可以播放
     *
     * @return true 表示可播放
     */
    private boolean checkPlayPermission() {
        // For a user who is neither a member nor in a free trial the UI is switched to paused and
        // the expiry dialog is offered, then false is returned; members get any open expiry dialog
        // dismissed and true.
        if (!AppUtils.isMemberOrFreeTrial(this)) {
            String vipUrl = ActionUrl.URL_AD_VIP;
            if (ttsConfig != null && ttsConfig.getVipJumpUrl() != null && ttsConfig.getVipJumpUrl().length() > 0) {
                String url = ttsConfig.getVipJumpUrl().contains("http") ? ttsConfig.getVipJumpUrl() : "https://reader.example" + ttsConfig.getVipJumpUrl();
                if (url.contains("?")) {
                    bookShelfItem.getBookId();
                } else {
                    bookShelfItem.getBookId();
                }
            }
            // Without a config no dialog can be built, so the result is false and the play icon
            // and state are left as they were.
            if (ttsConfig == null) {
                return false;
            }
            playImg.setImageResource(R.drawable.vector_speech_play);
            EvveZaApplication.playState = "iflyPause";
            playingAnimation.stopAnimation();
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(PAY_DIALOG_TAG);
            boolean payDialogShow = fragment instanceof SpeechPayingDialog && fragment.isAdded();
            // A new dialog is shown only when none exists, or when the old one is hidden and the
            // paying dialog is not attached, so the two never stack.
            if (vipDialog == null || (!vipDialog.isShowing() && !payDialogShow)) {
            if (ttsConfig != null) {
                // The dialog receives the unlock minutes from the config and the current time as
                // its reference timestamp.
                vipDialog = ListenExpireDialog.show(this, bookShelfItem, ttsConfig.getUnlockMinute() ,System.currentTimeMillis(),new ListenExpireDialog.ListenExpireListener() {
                    @Override
                    public void clickOpenVipButton() {
                        // Consumed in onResume, which then calls fetchUserVip to see whether the
                        // purchase on the recharge screen activated membership.
                        pendingVipOpen = true;
                        RechargeVipActivity.start(SpeechActivity2.this, bookShelfItem.getBookId() + "", bookShelfItem.getBookSource());

                    }

                    @Override
                    public void clickRewardVideo(ListenExpireDialog dialog) {
                        // 激励视频
                        String taskExtra = AppUtils.buildTaskReportJson(SpeechActivity2.this, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex());
                        // The reward ad is tied to the book and its current chapter index, with
                        // the task report JSON built from both.
                        RewardAdHandler rewardAdHandler = new RewardAdHandler(22, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(), taskExtra);
                        rewardAdHandler.setListener(new RewardAdListener() {
                            @Override
                            public void onAdClose(boolean isReward, boolean isVideoComplete) {
                                // After a rewarded close while the activity is marked running,
                                // onResume is invoked directly so pendingReward is processed at
                                // once.
                                if (isReward && isRunning) {
                                    onResume();
                                }
                            }

                            @Override
                            public void onReward(Context context, AdRequest2 adRequest) {

                                    if (ttsConfig != null && bookShelfItem != null) {
                                        try {
                                            // The unlock expiry is stored as minutes × 60000 plus
                                            // now; for example 30 minutes gives now + 1,800,000
                                            // ms.
                                            AppPrefDao.setTtsRewardVideoViewTime(ttsConfig.getUnlockMinute() * 60000L + System.currentTimeMillis());
                                            vipDialog.dismiss();
                                            AppPrefDao.incrementTtsRewardVideoCount();
                                            // onResume sees this flag and posts "rewardSuccess" to
                                            // the service.
                                            pendingReward = true;
                                            BiReporter.reportTts(SpeechActivity2.this, bookShelfItem.getBookId(), bookShelfItem.getBookType(), 15, "show", ttsConfig.getUnlockMinute()+"", bookShelfItem.getSource());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                            @Override
                            public void onError(int i, String s) {

                            }
                        });
                        rewardAdHandler.show(SpeechActivity2.this);
                    }

                    @Override
                    public void onClose() {

                    }
                });
            }
            }
            return false;
        } else {
            if (vipDialog != null) {
                vipDialog.dismiss();
            }
        }
        return true;
    }

    private void clearTiming() {
        // While a trial is valid the stored timer values are kept; otherwise the stored reward
        // time and SpeechService.timingType are zeroed. A running timingTimer is not cancelled
        // here, only the values that startTiming and timingResult read.
        if (AppUtils.isTrialValid(this)) {
            return;
        }
        AppPrefDao.setTtsRewardSetViewTime(0L);
        SpeechService.timingType = 0;
    }

    private boolean forceUnlockOrientation() {
        // Uses reflection on Activity's mActivityInfo to reset the declared orientation to
        // unspecified; returns false if the field cannot be read or written.
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo)field.get(this);
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // On Android 8.0 a translucent or floating activity that requests a fixed orientation
        // throws, so the request is dropped there; every other version passes it through.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentWindow()) {
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }
    private boolean isTranslucentWindow() {
        // Reads the platform's internal Window styleable and calls the hidden
        // ActivityInfo.isTranslucentOrFloating by reflection; any reflection failure leaves the
        // result false.
        Class<?> styleableClass = null;
        TypedArray typedArray = null;
        boolean ret = false;
        try {
            styleableClass = Class.forName("com.android.internal.R$styleable");
            Field field = styleableClass.getField("Window");
            final int[] styleableValue = (int[]) field.get(null);
            typedArray = obtainStyledAttributes(styleableValue);
            Method isTranslucentOrFloatingMethod = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            isTranslucentOrFloatingMethod.setAccessible(true);
            ret = (Boolean) isTranslucentOrFloatingMethod.invoke(null, typedArray);
            isTranslucentOrFloatingMethod.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the manifest orientation is already unspecified when the
        // platform checks it on Android 8.0.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (isTranslucentWindow()) {
                forceUnlockOrientation();
            }
        }
        AppBasicInfo appInfo = AppConfigCache.getInstance().getAppBasicInfo();
        if (appInfo != null && appInfo.behaviorConf != null) {
            // FLAG_SECURE, which blocks screenshots and screen recording of this window, is set
            // only when the config has recordScreen 1 and its positions text contains "listen" or
            // "all"; it is added before the content view is set.
            if (appInfo.behaviorConf.recordScreen == 1 && !TextUtils.isEmpty(appInfo.behaviorConf.positions) &&
                    (appInfo.behaviorConf.positions.contains("listen") || appInfo.behaviorConf.positions.contains("all"))) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_speech2);
        ImmersionBar.with(this)
                .reset()
                .fullScreen(true)
                .statusBarDarkFont(true)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .statusBarView(R.id.speech_top_view)
                .init();
        // Must run before the shelf lookup, which needs bookId.
        readIntentExtras();
        try {
            bookShelfItem = BookShelfManager.getInstance().getBook(bookId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Nothing below runs without the shelf item. Views, listeners, playback state and the
        // EventBus registration are all skipped, and many later methods dereference bookShelfItem
        // without a check.
        if (bookShelfItem == null) {
            finish();
            return;
        }
        // A failure anywhere in view setup is logged rather than rethrown, so the offline download
        // and EventBus registration still happen.
        try {
            findViews();
            bindListeners();
            initRecyclerView();
            // Android 13 及以上申请通知权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Asks for the notification permission only on Android 13 and above and only when
                // it is not already granted.
                if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1002);
                }
            }

            // Needs the views found above; it also starts the service or restores its state and
            // triggers the first recommendation request.
            initPlayState();
        } catch (Exception e) {
            e.printStackTrace();
        }

        downloadOfflineTts();
        EventBus.getDefault().register(this);
    }
    private void downloadOfflineTts() {
        // Returns at once when the model is ready; ClickUtil.isFastDoubleClick(1) throttles
        // repeated requests from onCreate, toneResult and speedResult.
        if(TtsResourceManager.getInstance().isModelReady(this)) {
            return;
        }
        if (ClickUtil.isFastDoubleClick(1)) {
            return;
        }
        // The download runs on the IO scheduler and its result is delivered on the main thread;
        // errors from the Single are not handled.
        TtsResourceManager.getInstance().downloadResource()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SingleObserver<DLChapterResult>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                }

                @Override
                public void onSuccess(@NonNull DLChapterResult dlChapterResult) {
                    // Code 1 is success; ClickUtil.isFastDoubleClick(2) can suppress a duplicate
                    // success report, while any other code reports "2" and shows the
                    // download-error toast.
                    if(dlChapterResult.code == 1) {
                        TtsResourceManager.getInstance().onResourceDownloaded();
                        HashMap<String, String> params = new HashMap<String, String>() {{
                            put("result", "1");
                        }};
                        if (ClickUtil.isFastDoubleClick(2)) {
                            return;
                        }
                        BiStoreEngine.getInstance().addBiData("12-32-1", "show", BiStoreEngine.getInstance().buildQueryMap(0, "", params));
                    } else {
                        HashMap<String, String> params = new HashMap<String, String>() {{
                            put("result", "2");
                        }};
                        BiStoreEngine.getInstance().addBiData("12-32-1", "show", BiStoreEngine.getInstance().buildQueryMap(0, "", params));
                        YYHandler.getInstance().runOnUi(() -> showDownloadError());
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {

                }
            });
    }

    private void showDownloadError() {
        ToastUtil.showToast(this, "插件下载失败，点击离线语音可重新下载", Toast.LENGTH_SHORT);
    }
    /**
     * Set only by onNewIntent so the finish that follows skips the slide-down animation.
     */
    private boolean skipExitAnim = false;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            skipExitAnim = true;
            // Missing extras fall back to 0, null or false, as in readIntentExtras.
            int bookId = intent.getIntExtra("keyBookId", 0);
            int chapterIndex = intent.getIntExtra("keyChapterId", 0);
            String bookName = intent.getStringExtra(KEY_BOOK_NAME);
            TtsConfigBean ttsConfig = (TtsConfigBean) intent.getSerializableExtra(KEY_TTS_CONFIG);


            String from = intent.getStringExtra(KEY_FROM);
            boolean isTemp = intent.getBooleanExtra("keyIsTmpBook", false) ;
            Intent intent1 = new Intent(this, SpeechActivity2.class);
            intent1.putExtra("keyBookId", bookId);
            intent1.putExtra("keyChapterId", chapterIndex);
            intent1.putExtra(KEY_BOOK_NAME, bookName);
            intent1.putExtra(KEY_TTS_CONFIG, ttsConfig);
            intent1.putExtra("keyIsTmpBook", isTemp);
            intent1.putExtra(KEY_FROM, from);
            startActivity(intent1);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer here keeps onFinish from stopping the service after this screen has
        // gone.
        if (timingTimer != null) {
            timingTimer.cancel();
            timingTimer = null;
        }
        // unregister here pairs with the register call at the end of onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        // Cleared before super.onPause, so the reward-ad callbacks see false once this screen
        // starts leaving the front.
        isRunning = false;
        super.onPause();
    }

    /**
     * Reports a show or click of a recommended book against this screen's book id; clicks are also
     * recorded in exposure slot "3002", while shows are recorded there by the caller.
     */
    private void reportBookShow(String bookId, boolean click) {
        HashMap<String, String> param = new HashMap<>();
        param.put("bookId", bookId);
        BiStoreEngine.getInstance().addBiData("12-54-22", click ? "click" : "show", BiStoreEngine.getInstance().buildQueryMap(this.bookId, "", param));
        if (click) {
            BookExposureCache.INSTANCE.getSlot("3002").recordClick(bookId);
        }
    }

    @Override
    protected void onResume() {
        // Each resume re-records the currently visible recommendations, updates the night mask,
        // then handles the pending VIP, video and reward results in that order before checking
        // permission and reporting the page view.
        super.onResume();
        isRunning = true;
        if (visibleIds != null && visibleIds.size() != 0) {
            BookExposureCache.INSTANCE.getSlot("3002").recordShow(visibleIds.toArray(new String[0]));
        }
        ReadSettingInfo readSettingInfo = ReadStateManager.getInstance().getReadSettings();
        if (readSettingInfo != null && readSettingInfo.isNight()) {
            maskView.setVisibility(View.VISIBLE);
        } else {
            maskView.setVisibility(View.GONE);
        }

        if (pendingVipOpen) {
            pendingVipOpen = false;
            fetchUserVip();
        }
        if (pendingVideoDone) {
            EvveZaApplication.playState = "iflyPlaying";
            pendingVideoDone = false;
            EventBus.getDefault().post(new ListenControlEvent("buyBookSucceed", 0));
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(PAY_DIALOG_TAG);
            if (fragment instanceof SpeechPayingDialog && fragment.isAdded()) {
                ((SpeechPayingDialog) fragment).dismissAllowingStateLoss();
            }
        }
        // 看视频结束
        if (pendingReward) {
            pendingReward = false;
            EventBus.getDefault().post(new ListenControlEvent("rewardSuccess", 0));
        }
        // The return value is ignored; the call is made for its effect of pausing the UI and
        // offering the expiry dialog to non-members.
        checkPlayPermission();
        // Runs after checkPlayPermission, so a non-member whose state was just set to paused does
        // not get the playing icon back.
        if (EvveZaApplication.playState.equals("iflyPlaying") && !TtsResourceManager.getInstance().completed) {
            playImg.setImageResource(R.drawable.vector_speech_stop);
            playingAnimation.startAnimation();
        }
        HashMap<String,String> param = new HashMap<>();
        param.put("bookId",bookId+"");
        param.put("timing",SpeechService.timingType+"");
        param.put("speed",speedValue);
        param.put("tone",toneName);
        BiStoreEngine.getInstance().addBiData("12-54-1", "show", BiStoreEngine.getInstance().buildQueryMap(bookId,"",param));
    }

    private boolean readClicked = false;

    @Override
    @LintSuppress("NonConstantResourceId")
    public void onClick(View v) {
        // Dispatches on view id; most actions use the one-second double-click guard, while
        // previous, play and next use a guard keyed by their own view id.
        switch (v.getId()) {
            case R.id.speech_back_img://点击返回
                if (ClickUtil.isFastDoubleClickOneSecond()) return;
                BiStoreEngine.getInstance().addBiData("12-54-2","click",new HashMap<>());
                finish();
                break;
            case R.id.speech_cover_img:
            case R.id.speech_book_name_tv:
                if (ClickUtil.isFastDoubleClickOneSecond()) return;
                Intent intent = new Intent(this, BookDetailActivity.class);
                BiStoreEngine.getInstance().joinIdentifier("", "12-54-1",""+bookId);
                // The detail screen receives a query-style string with the book id and an encoded
                // trace value.
                intent.putExtra(BookDetailActivity.KEY_BOOK_INFO, BookDetailActivity.KEY_BOOK_ID_PARAM+"="+bookId+"&"+BookDetailActivity.PARAM_TRACE+"="+AppInfoUtil.encode("nextTrace"));
                startActivity(intent);
                break;
            case R.id.speech_read_root://点击阅读
                if (ClickUtil.isFastDoubleClickOneSecond()) return;
                // Clears the timer values, asks the service to save listening progress and posts a
                // NotificationEvent with the book id and fee state before closing.
                this.readClicked = true;
                BiStoreEngine.getInstance().addBiData("12-54-3","click",new HashMap<>());
                clearTiming();
                EventBus.getDefault().post(new ListenControlEvent("saveListenProgress", 0));
                EventBus.getDefault().post(new NotificationEvent(bookId, "speech", bookShelfItem.getFeeState() + ""));
                finish();
                break;
            case R.id.speech_previous_img://上一章
                if (ClickUtil.isFastDoubleClick(R.id.speech_previous_img)) {
                    return;
                }
                // Neighbouring chapters are checked as chapterId − 1 here and chapterId + 1 for
                // next; an unavailable chapter shows a network toast and nothing is sent.
                if(TtsResourceManager.getInstance().isChapterUnavailable(bookId, chapterId - 1)) {
                    ToastUtil.showToast(this,"网络异常，请检查网络",Toast.LENGTH_SHORT);
                    return;
                }
                clearTiming();
                EventBus.getDefault().post(new ListenControlEvent("gotoPreChapter", 0));
                // The UI switches to playing at once, without waiting for the service to confirm
                // the new chapter.
                playImg.setImageResource(R.drawable.vector_speech_stop);
                EvveZaApplication.playState = "iflyPlaying";
                playingAnimation.startAnimation();
                BiStoreEngine.getInstance().addBiData("12-54-5","click",new HashMap<>());
                break;
            case R.id.speech_play_img://播放/暂停
                if (ClickUtil.isFastDoubleClick(R.id.speech_play_img)) {
                    return;
                }
                // Three cases: running, not completed and playing pauses; running, not completed
                // and not playing posts PlaceholderEvent and then "play"; otherwise the play icon
                // is shown and "openChapter" asks the service to open the chapter again.
                if(checkPlayPermission()) {
                    clearTiming();
                    if (TtsResourceManager.getInstance().isTtsRunning() && !TtsResourceManager.getInstance().completed) {
                        if ("iflyPlaying".equals(EvveZaApplication.playState)) {
                            playImg.setImageResource(R.drawable.vector_speech_play);
                            EvveZaApplication.playState = "iflyPause";
                            playingAnimation.stopAnimation();
                            EventBus.getDefault().post(new ListenControlEvent("pause", 0));
                        } else {
                            try {
                                EventBus.getDefault().post(new PlaceholderEvent());
                            }catch (Exception exception){
                                exception.printStackTrace();
                            }
                            playImg.setImageResource(R.drawable.vector_speech_stop);
                            EvveZaApplication.playState = "iflyPlaying";
                            playingAnimation.startAnimation();
                            EventBus.getDefault().post(new ListenControlEvent("play", 0));
                        }
                    } else {
                        playImg.setImageResource(R.drawable.vector_speech_play);
                        playingAnimation.stopAnimation();
                        EventBus.getDefault().post(new ListenControlEvent("openChapter", 0));
                    }
                    BiStoreEngine.getInstance().addBiData("12-54-4","click",new HashMap<>());
                }
                break;
            case R.id.speech_next_img://下一章
                if (ClickUtil.isFastDoubleClick(R.id.speech_next_img)) {
                    return;
                }
                // lastChapterId comes from updateChapterRange; at the last chapter a toast is
                // shown and nothing is posted.
                if(TtsResourceManager.getInstance().lastChapterId == this.chapterId) {
                    ToastUtil.showToast(this,"已到最新章节",Toast.LENGTH_SHORT);
                    return;
                }
                if(TtsResourceManager.getInstance().isChapterUnavailable(bookId, chapterId + 1)) {
                    ToastUtil.showToast(this,"网络异常，请检查网络",Toast.LENGTH_SHORT);
                    return;
                }
                clearTiming();
                EventBus.getDefault().post(new ListenControlEvent("gotoNextChapter", 0));
                playImg.setImageResource(R.drawable.vector_speech_stop);
                EvveZaApplication.playState = "iflyPlaying";
                playingAnimation.startAnimation();
                BiStoreEngine.getInstance().addBiData("12-54-6","click",new HashMap<>());
                break;
            case R.id.speech_book_shelf_img://加入书架
            case R.id.speech_book_shelf_tv:
                if (ClickUtil.isFastDoubleClickOneSecond()) return;
                // Already in the shelf means nothing to do, and no analytics are sent.
                if (bookInShelf) {
                    return;
                }
                addToShelf();
                HashMap<String,String> param = new HashMap<>();
                param.put("bookId", ""+bookId);
                BiStoreEngine.getInstance().addBiData("12-54-7","click",BiStoreEngine.getInstance().buildQueryMap(bookId, "", param));
                break;
            case R.id.speech_change_root://换一批
                if (ClickUtil.isFastDoubleClickOneSecond()) return;
                refreshRecommend();
                BiStoreEngine.getInstance().addBiData("12-54-21","click",new HashMap<>());
                break;
            case R.id.speech_speed_img://点击设置自定义语速
            case R.id.speech_speed_tv://点击设置自定义语速
                if (ClickUtil.isFastDoubleClickOneSecond()) return;
                FragmentManager fms = getSupportFragmentManager();
                SpeedDialogFragment.newInstance().show(fms, "speech_speed_tag");
                BiStoreEngine.getInstance().addBiData("12-54-12","click",new HashMap<>());
                break;
            case R.id.speech_timing_tv://点击设置定时器
            case R.id.speech_timing_img://点击设置定时器
                if (ClickUtil.isFastDoubleClickOneSecond()) return;
                FragmentManager fm = getSupportFragmentManager();
                TimingDialogFragment.newInstance().show(fm, "speech_timing_tag");
                BiStoreEngine.getInstance().addBiData("12-54-9","click",new HashMap<>());
                break;
            case R.id.speech_chapter_img://点击目录
            case R.id.speech_chapter_tv://点击目录
                if (ClickUtil.isFastDoubleClickOneSecond()) return;
                // Without chapters the dialog is not opened and a toast is shown instead.
                if (chapterList == null || chapterList.size() == 0) {
                    ToastUtil.showToast(this, "未获取到章节信息", Toast.LENGTH_SHORT);
                    return;
                }
                FragmentManager mgr = getSupportFragmentManager();
                ChapterDialogFragment.newInstance(bookId, chapterId)
                        .show(mgr, "speech_chapter_tag");
                BiStoreEngine.getInstance().addBiData("12-54-18","click",new HashMap<>());
                break;
            case R.id.speech_tone_root://点击设置音色
                if (ClickUtil.isFastDoubleClickOneSecond()) return;
                FragmentManager manager = getSupportFragmentManager();
                ToneFragment.newInstance().show(manager, "speech_tone_tag");
                BiStoreEngine.getInstance().addBiData("12-54-15","click",new HashMap<>());
                break;
            case R.id.speech_close_tv://点击关闭
                // Same shutdown as the timer's onFinish, plus clearing the timer values and
                // closing the screen.
                if (ClickUtil.isFastDoubleClickOneSecond()) return;
                BiStoreEngine.getInstance().addBiData("12-54-8","click",new HashMap<>());
                clearTiming();
                EventBus.getDefault().post(new ListenControlEvent("listen_control_release", 0));
                playImg.setImageResource(R.drawable.vector_speech_play);
                EvveZaApplication.playState = "iflyStop";
                TtsResourceManager.getInstance().setTtsRunning(false);
                Intent ttsSpeechServiceIntent = new Intent(SpeechActivity2.this, SpeechService.class);
                stopService(ttsSpeechServiceIntent);
                finish();
                break;
        }
    }

    private void readIntentExtras() {
        // Missing extras give 0 for the ids, null for the strings and config, and false for the
        // shelf flag.
        bookId = getIntent().getIntExtra("keyBookId", 0);
        chapterId = getIntent().getIntExtra("keyChapterId", 0);
        YYLog.logE("SpeechAct", "getExtra mChapterId = " + chapterId);
        bookName = getIntent().getStringExtra(KEY_BOOK_NAME);
        ttsConfig = (TtsConfigBean) getIntent().getSerializableExtra(KEY_TTS_CONFIG);
        this.fromPage = getIntent().getStringExtra(KEY_FROM);
        this.bookInShelf = getIntent().getBooleanExtra("keyIsTmpBook", false);
    }

    private void findViews() {
        // A missing id leaves its field null; the resulting exception in bindListeners is caught
        // by the try in onCreate, which still goes on to the download and EventBus registration.
        scrollView = findViewById(R.id.speech_nested_scroll_view);

        FrameLayout topView = findViewById(R.id.speech_top_view);

        backImg = findViewById(R.id.speech_back_img);
        readRoot = findViewById(R.id.speech_read_root);
        coverImg = findViewById(R.id.speech_cover_img);
        bookNameTv = findViewById(R.id.speech_book_name_tv);
        chapterPlayingTv = findViewById(R.id.speech_chapter_playing_tv);
        playingAnimation = findViewById(R.id.speech_playing_animation);
        previousImg = findViewById(R.id.speech_previous_img);
        playImg = findViewById(R.id.speech_play_img);
        nextImg = findViewById(R.id.speech_next_img);
        bookShelfImg = findViewById(R.id.speech_book_shelf_img);
        bookShelfTv = findViewById(R.id.speech_book_shelf_tv);
        timingImg = findViewById(R.id.speech_timing_img);
        timingTv = findViewById(R.id.speech_timing_tv);
        speedImg = findViewById(R.id.speech_speed_img);
        speedTv = findViewById(R.id.speech_speed_tv);
        chapterImg = findViewById(R.id.speech_chapter_img);
        chapterTv = findViewById(R.id.speech_chapter_tv);
        toneRoot = findViewById(R.id.speech_tone_root);
        toneTv = findViewById(R.id.speech_tone_tv);
        closeTv = findViewById(R.id.speech_close_tv);
        changeRoot = findViewById(R.id.speech_change_root);
        changeListView = findViewById(R.id.speech_change_list);
        maskView = findViewById(R.id.speech_mask);
        progressBar = findViewById(R.id.speech_progress_bar);
    }

    /**
     * All buttons share this activity as their click listener; scroll stops trigger the exposure
     * report, and the progress bar gets both a slide handler and a registry callback.
     */
    private void bindListeners() {
        backImg.setOnClickListener(this);
        readRoot.setOnClickListener(this);
        previousImg.setOnClickListener(this);
        playImg.setOnClickListener(this);
        nextImg.setOnClickListener(this);
        bookShelfImg.setOnClickListener(this);
        bookShelfTv.setOnClickListener(this);
        timingImg.setOnClickListener(this);
        timingTv.setOnClickListener(this);
        speedImg.setOnClickListener(this);
        speedTv.setOnClickListener(this);
        chapterImg.setOnClickListener(this);
        chapterTv.setOnClickListener(this);
        toneRoot.setOnClickListener(this);
        closeTv.setOnClickListener(this);
        bookNameTv.setOnClickListener(this);
        coverImg.setOnClickListener(this);
        changeRoot.setOnClickListener(this);
        scrollView.setOnScrollStatusListener(new ObservableScrollView.OnScrollStatusListener() {
            @Override
            public void onScrolling() {
            }

            @Override
            public void onScrollStop() {
                reportVisibleBooks();

            }
        });
        progressBar.setOnProgressChanged(SpeechActivity2::onProgressSlide);
        // Removes the callback left under the previous key, then registers under this instance's
        // hashCode, so only the latest instance receives progress callbacks.
        if (!TextUtils.isEmpty(CALL_SPEECH_BAR)) {
            CallbackRegistry.getInstance().unregister(CALL_SPEECH_BAR);
        }
        CALL_SPEECH_BAR = ""+hashCode();
        CallbackRegistry.getInstance().register(CALL_SPEECH_BAR, this::onProgressCallback);
    }


    /**
     * Static because it only touches the shared manager; it stores the slid position and passes it
     * to the service in the last argument of "progress_slide".
     */
    private static void onProgressSlide(int progress) {
        TtsResourceManager.getInstance().progress = progress;
        BiStoreEngine.getInstance().addBiData("12-54-23", "click", new HashMap<>());
        EventBus.getDefault().post(new ListenControlEvent("progress_slide", 0, 0, 0, progress));
    }

    private void updateProgress() {
        progressBar.setProgress(TtsResourceManager.getInstance().progress);
    }
    /**
     * View.post queues the update on the UI thread, so the registry can invoke this callback from
     * any thread.
     */
    private void onProgressCallback(Object object) {
        if (progressBar != null) {
            progressBar.post(this::updateProgress);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeechGetPermissionEvent(TimedTitleEvent event) {
        if (event.getTitle().equals("requestPermission")) {
            String vipUrl = ActionUrl.URL_AD_VIP;
            // Default unlock length; for example a config value of 0 also becomes 30.
            int minute = 30;
            if (ttsConfig != null) {
                minute = ttsConfig.getUnlockMinute() > 0 ? ttsConfig.getUnlockMinute() : 30;
                if (ttsConfig.getVipJumpUrl().length() > 0) {
                    String url = ttsConfig.getVipJumpUrl().contains("http") ? ttsConfig.getVipJumpUrl() : "https://reader.example" + ttsConfig.getVipJumpUrl();
                    if (url.contains("?")) {
                        bookShelfItem.getBookId();
                    } else {
                        bookShelfItem.getBookId();
                    }
                }
            }
            // Final copy so the reward callback can capture the chosen length.
            final int unlockMinute = minute;
            playImg.setImageResource(R.drawable.vector_speech_play);
            EvveZaApplication.playState = "iflyPause";
            playingAnimation.stopAnimation();
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(PAY_DIALOG_TAG);
            boolean payDialogShow = fragment instanceof SpeechPayingDialog && fragment.isAdded();
            if (vipDialog == null || (!vipDialog.isShowing() && !payDialogShow)) {
                // Unlike checkPlayPermission, the dialog is shown even without a config, using the
                // 30-minute default.
                vipDialog = ListenExpireDialog.show(this, bookShelfItem, unlockMinute, event.getTimestamp(),new ListenExpireDialog.ListenExpireListener() {
                    @Override
                    public void clickOpenVipButton() {
                        RechargeVipActivity.start(SpeechActivity2.this, bookShelfItem.getBookId() + "", bookShelfItem.getBookSource());
                        pendingVipOpen = true;
                    }

                    @Override
                    public void clickRewardVideo(ListenExpireDialog dialog) {
                        // 激励视频
                        String taskExtra = AppUtils.buildTaskReportJson(SpeechActivity2.this, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex());
                        RewardAdHandler rewardAdHandler = new RewardAdHandler(22, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(), taskExtra);
                        rewardAdHandler.setListener(new RewardAdListener() {
                            @Override
                            public void onAdClose(boolean isReward, boolean isVideoComplete) {
                                // Nothing happens once the activity has paused; only a rewarded
                                // close while running re-runs onResume.
                                if (!isRunning) {
                                    return;
                                }
                                if (isReward) {
                                    onResume();
                                }
                            }

                            @Override
                            public void onReward(Context context, AdRequest2 adRequest) {

                                    if (ttsConfig != null && bookShelfItem != null) {
                                        try {
                                            // The granted time uses unlockMinute, so a config
                                            // value of 0 still grants 30 minutes (now + 1,800,000
                                            // ms), while the report sends the config's raw value.
                                            AppPrefDao.setTtsRewardVideoViewTime(unlockMinute * 60000L + System.currentTimeMillis());
                                            vipDialog.dismiss();
                                            AppPrefDao.incrementTtsRewardVideoCount();
                                            pendingReward = true;
                                            BiReporter.reportTts(SpeechActivity2.this, bookShelfItem.getBookId(), bookShelfItem.getBookType(), 15, "show", ttsConfig.getUnlockMinute()+"", bookShelfItem.getSource());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                            @Override
                            public void onError(int i, String s) {

                            }
                        });
                        rewardAdHandler.show(SpeechActivity2.this);
                    }

                    @Override
                    public void onClose() {

                    }
                });
            }
        }
    }

    private void fetchUserVip() {
        // Called from onResume after the recharge screen; when membership is active and an expiry
        // dialog exists, the dialog is closed and "rewardSuccess" is posted to the service.
        UserApi.instance().getUserVipInfo(this, bookShelfItem.getBookId(), (code, responseData) -> {
            // Any non-zero code is ignored. vipInfo is parsed only as a null check; the decision
            // itself comes from AppPrefDao.isVipActive().
            if (code != 0) {
                return;
            }
            try {
                VipInfo vipInfo = (VipInfo)AppInfoUtil.toBeanViaJsonType(responseData, new TypeToken<VipInfo>(){}.getType());
                if (vipInfo == null) {
                    return;
                }
                if (AppPrefDao.isVipActive()) {
                    if (vipDialog != null) {
                        vipDialog.dismiss();
                        EventBus.getDefault().post(new ListenControlEvent("rewardSuccess", 0));
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeechEvent(StringEvent event) {
        try{
            String title = event.getText();
            if (title.equals("notification_click_play")) {
                // While the resource is still downloading the play icon is shown even if playState
                // says playing.
                if ("iflyPlaying".equals(EvveZaApplication.playState) && !TtsResourceManager.getInstance().downloading) {
                    playImg.setImageResource(R.drawable.vector_speech_stop);
                    playingAnimation.startAnimation();
                } else {
                    playImg.setImageResource(R.drawable.vector_speech_play);
                    playingAnimation.stopAnimation();
                }
            } else if (title.equals("close_speech")) {
                finish();
            } else if (title.equals("no_pre_chapter")) {
                ToastUtil.showToast(this, "已到第一章",Toast.LENGTH_SHORT);
            } else if (title.equals("no_next_chapter")) {
                // The "latest chapter" toast appears only when chapterId really equals
                // lastChapterId.
                if(TtsResourceManager.getInstance().lastChapterId == this.chapterId) {
                    ToastUtil.showToast(this,"已到最新章节",Toast.LENGTH_SHORT);
                }
            } else if (title.equals("onSpeakBegin")) {
                // The animating check keeps repeated speak-begin notices from restarting an
                // animation already running.
                if (EvveZaApplication.playState.equals("iflyPlaying") && !playingAnimation.isAnimating() && !TtsResourceManager.getInstance().downloading) {
                    playImg.setImageResource(R.drawable.vector_speech_stop);
                    playingAnimation.startAnimation();
                }
            }
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeechTxtChapter(PageEvent event) {
        try {
            if(checkPlayPermission()) {
                ChapterContent2 page = event.getPage();
                if (page == null) {
                    return;
                }
                if (vipDialog == null || !vipDialog.isShowing()) {
                    // One paying dialog object is created lazily and reused; isAdded keeps it from
                    // being shown twice.
                    if (payingDialog == null) {
                        payingDialog = new SpeechPayingDialog();
                    }
                    if (!payingDialog.isAdded() && (page.getBuyInfo() != null || page.unlockCfg != null)) {
                        payingDialog.setChapterInfo(bookShelfItem.getBookId(), page, chapterList);
                        payingDialog.show(getSupportFragmentManager(), PAY_DIALOG_TAG);
                        if (progressBar != null) {
                            progressBar.holdProgress(TtsResourceManager.getInstance().progress);
                        }
                    }
                    // Posted whenever no expiry dialog is showing, whether or not the page needs
                    // payment.
                    EventBus.getDefault().post(new ListenControlEvent("saveChapterId", page.getChapterId()));
                }
                this.chapterId = page.getChapterId();
                YYLog.logE("SpeechAct", "onSpeechTxtChapter mChapterId = " + chapterId);
                // Chained assignment stores the name in SpeechService's static field as well,
                // which initPlayState reads to restore the title on the next open.
                String title = SpeechService.mCurrentChapterName = page.getChapterName();
                chapterPlayingTv.setText(title);
                updatePrevNextIcons();
                if (EvveZaApplication.playState.equals("iflyPlaying")) {
                    playImg.setImageResource(R.drawable.vector_speech_stop);
                    playingAnimation.startAnimation();
                }
                // Runs after the playing check, so a page that needs payment always ends with the
                // play icon and a stopped animation.
                if (page.getBuyInfo() != null || page.unlockCfg != null) {
                    playImg.setImageResource(R.drawable.vector_speech_play);
                    playingAnimation.stopAnimation();
                }
                updateProgressBar();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void saveSuperUnlockRange(int type, int startChapterIndex, boolean isSuper, boolean isUnlimited) {
        if (isSuper) {
            // 章节超级解锁
            EventBus.getDefault().post(new ListenControlEvent("superUnlock",type,0,startChapterIndex));
        } else {
            UnlockManager.getInstance().saveUnlockRange(chapterList, bookShelfItem.getBookId(), type, startChapterIndex, isUnlimited);
        }
    }

    private void updateProgressBar() {
        // Skipped while nothing is downloaded so setMax(0) is never called; for example 12
        // downloaded with progress 5 puts the bar at 5 of 12.
        if (TtsResourceManager.getInstance().downloadedCount == 0) {
            return;
        }
        if (progressBar == null) {
            return;
        }
        progressBar.setMax(TtsResourceManager.getInstance().downloadedCount);
        progressBar.setProgress(TtsResourceManager.getInstance().progress);
    }

    private void addToShelf() {
        BookInfo bookInfo = new BookInfo();

        bookInfo.setName(bookShelfItem.getBookName());
        bookInfo.setSiteBookID(bookShelfItem.getBookId());
        bookInfo.setImageUrl(bookShelfItem.getBookCover());
        bookInfo.setCopyrightName(bookShelfItem.getCopyrightName());
        bookInfo.setAuthor(bookShelfItem.getAuthor());
        bookInfo.setSource(bookShelfItem.getSource());
        bookInfo.setInformation(bookShelfItem.getSource());
        // The chapter id passed is the book id plus one, for example 1001 for book 1000, the same
        // form onBookClick checks.
        int chapterId = bookShelfItem.getBookId() + 1;
        BookShelfManager.getInstance().addBook(bookInfo, chapterId, true, false, true);
        ToastUtil.showToast(this, "已加入书架", Toast.LENGTH_LONG);
        bookInShelf = true;
        bookShelfImg.setImageResource(R.drawable.vector_speech_bookshelf_in);
        bookShelfTv.setText("在书架");
        CloudyBookReportBean reportBean = new CloudyBookReportBean(bookShelfItem);

        // The shelf UI and flag are updated before the cloud call; only a response with code 0
        // removes the pending cloud record for this book from the preferences.
        EventBus.getDefault().post(new IntValueEvent(bookShelfItem.getBookId()));
        CloudyBookShelfApi.instance().updateCloudyShelf(SpeechActivity2.this, reportBean, bookShelfItem.getBookId(), bookShelfItem.getChapterIndex(),
                bookShelfItem.getDisplayOffset(), Util.Time.millis2String(System.currentTimeMillis()), bookShelfItem.getSource(), new ApiListener() {
                    @Override
                    public void onResponse(ApiResponse apiResponse) {
                        if (apiResponse.getCode() != 0) {
                            return;
                        }
                        AppPrefDao.removeCloudyBook(reportBean.getBookId());
                    }

                    @Override
                    public void onFailure(int code, String message) {

                    }
                });
    }

    private void applySpeed() {
        // Passes init true, so the stored key only sets the label and speedValue without posting
        // to the service.
        speedKey = AppPrefDao.getTtsSpeed();
        speedResult(speedKey, true);
    }
    private void applyTone() {
        // speedCode holds the stored voice index here and is passed on as the tone code; a stored
        // empty name is replaced by the default name for that index.
        toneName = AppPrefDao.getTtsToneName();
        int speedCode = AppPrefDao.getTtsBdVoiceIndex();
        if(TextUtils.isEmpty(toneName)) {
            toneName = getDefaultToneName(speedCode);
        }
        toneResult(toneName, speedCode, true);
    }
    private String getDefaultToneName(int toneCode) {
        // Codes 1 to 7 map to named voices; every other value, including 0, gets the default case.
        String tone;
        switch (toneCode) {
            case 1:
                tone = "情感女";
                break;
            case 2:
                tone = "标准男";
                break;
            case 3:
                tone = "甜美女";
                break;
            case 4:
                tone = "知性女";
                break;
            case 5:
                tone = "标准女";
                break;
            case 6:
                tone = "软萌女";
                break;
            case 7:
                tone = "年轻女";
                break;
            default:
                tone = "武侠男";
        }
        return tone;
    }

    private void updatePrevNextIcons() {
        // Each arrow uses its disabled drawable when chapterId equals the first or last chapter id
        // held by TtsResourceManager.
        previousImg.setImageResource(TtsResourceManager.getInstance().firstChapterId == chapterId ? R.drawable.vector_speech_previous_inoperable : R.drawable.vector_speech_previous);
        nextImg.setImageResource(TtsResourceManager.getInstance().lastChapterId == chapterId ? R.drawable.vector_speech_next_inoperable : R.drawable.vector_speech_next);
    }
    private void updateChapterRange() {
        // Uses the ids of the first and last entries as they stand in the list; an empty list
        // leaves the previous range in place.
        if (chapterList == null || chapterList.size() <= 0) {
            return;
        }
        int count = chapterList.size();
        TtsResourceManager.getInstance().firstChapterId = chapterList.get(0).getChapterID();
        TtsResourceManager.getInstance().lastChapterId = chapterList.get(count - 1).getChapterID();
        YYLog.logE("SpeechAct", "setChapterId lastChapterId = " + TtsResourceManager.getInstance().lastChapterId);
    }
    private void initPlayState() {
        // Coming from the reader, any existing playback is released, the service is started for
        // this book and the chapters are copied from ReadStateManager; from elsewhere, the UI
        // mirrors the current playState and the manager's chapter list is reused.
        if ("ReadActivity".equals(this.fromPage)) {
            try{
                EventBus.getDefault().post(new ListenControlEvent("listen_control_release", 0));
            } catch (Exception exception){
                exception.printStackTrace();
            }
            SpeechService.start(this, bookId, ttsConfig);
            EvveZaApplication.playState = "iflyPlaying";

            // "openChapter" is posted 300 ms later rather than right after SpeechService.start.
            YYHandler.getInstance().weakHandler.postDelayed(() ->EventBus.getDefault().post(new ListenControlEvent("openChapter", 0)),300);

            chapterList.clear();
            chapterList.addAll(ReadStateManager.getInstance().getChapters());
            // Shares this list object with the manager, so both sides see the same chapters
            // afterwards.
            TtsResourceManager.getInstance().chapterInfos = chapterList;
            BiReporter.reportTts(this, bookShelfItem.getBookId(), bookShelfItem.getBookType(), 13, "show", "", bookShelfItem.getSource());
            BiStoreEngine.getInstance().addBiData("12-24-1", "show", new HashMap<>());
        } else {
            if("iflyPlaying".equals(EvveZaApplication.playState) && !TtsResourceManager.getInstance().completed) {
                EventBus.getDefault().post(new ListenControlEvent("play", 0));
                EventBus.getDefault().post(new PlaceholderEvent());
                playImg.setImageResource(R.drawable.vector_speech_stop);
                playingAnimation.startAnimation();
            } else {
                EventBus.getDefault().post(new ListenControlEvent("pause", 0));
                playImg.setImageResource(R.drawable.vector_speech_play);
                playingAnimation.stopAnimation();
            }
            // Takes the manager's list object directly; if that is null, later size checks treat
            // it as missing chapters and updateChapterRange returns early.
            chapterList = TtsResourceManager.getInstance().chapterInfos;
        }
        bookNameTv.setText(bookName);
        if(!TextUtils.isEmpty(SpeechService.mCurrentChapterName)) {
            chapterPlayingTv.setText(SpeechService.mCurrentChapterName);
        }
        ImageLoader.loadCenterCropRounded(coverImg, bookShelfItem.getBookCover(), 2);
        bookShelfImg.setImageResource(bookInShelf ? R.drawable.vector_speech_bookshelf_in : R.drawable.vector_speech_bookshelf);
        bookShelfTv.setText(bookInShelf ? "在书架" : "加书架");
        applyTone();
        updateChapterRange();
        updatePrevNextIcons();
        AppPrefDao.setTtsBookId(bookId);
        TtsResourceManager.getInstance().setTtsRunning(true);
        checkNetwork();
        // clearTiming runs first, so without a valid trial the stored time is zero and startTiming
        // receives a negative value and resets the label; with a trial, a stored time of now +
        // 600,000 ms gives a 10-minute countdown.
        clearTiming();
        startTiming(AppPrefDao.getTtsRewardSetViewTime()- System.currentTimeMillis());
        applySpeed();
        refreshRecommend();
        updateProgressBar();
    }
    private void refreshRecommend() {
        // Offline, only a toast is shown and the grid keeps its current books.
        if (!Util.Network.isConnected()) {
            ToastUtil.showToast(this, "网络异常，请检查网络", Toast.LENGTH_SHORT);
            return;
        }
        if (TextUtils.isEmpty(recommendBookIds)) {
            recommendBookIds = BookShelfManager.getInstance().getShelfBookIds();
        }
        int bookId = this.bookId;
        // For book ids at or above 60000000 the request uses the reader's current book id from
        // ReadConfig instead, unless that id is 0.
        if (this.bookId >= 60000000) {
            int readBookId = MultiData.INSTANCE.get(ReadConfig.class).getReadBookId();
            if (readBookId != 0) {
                bookId = readBookId;
            }
        }
        BookApi.instance().getBookRecommendList(this, bookId+"", "0", recommendBookIds, "3002", new ApiListener() {

            @Override
            public void onResponse(ApiResponse response) {
                // Only a non-zero code stops here; a failed parse keeps the previous
                // recommendBooks.
                if (response != null && response.getCode() != 0) {
                    return;
                }
                try {

                    recommendBooks = (List<Book>)AppInfoUtil.toBeanViaJsonType(response.getData(), new TypeToken<List<Book>>(){}.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                List<Book> books = recommendBooks;
                if (books != null) {
                    // Each received id is appended with a comma separator; for example "11,12"
                    // plus books 21 and 22 becomes "11,12,21,22".
                    for (int i = 0; i < books.size(); i++) {
                        if (!TextUtils.isEmpty(recommendBookIds)) {
                            recommendBookIds += ",";
                        }
                        recommendBookIds += String.valueOf(books.get(i).getId());
                    }
                }
                YYHandler.getInstance().runOnUi(() -> applyRecommendList(books));
            }

            private void applyRecommendList(List<Book> books) {
                BookDetailFragment.RecommendAdapter adapter = (BookDetailFragment.RecommendAdapter)changeListView.getAdapter();
                if (adapter != null && books != null) {
                    adapter.setBooks(books);
                    adapter.notifyDataSetChanged();
                }
                // Waits 500 ms after the data change before measuring which books are visible.
                changeListView.postDelayed(() -> {
                    refreshVisibleBooks();
                }, 500);
            }
            private void refreshVisibleBooks() {
                reportVisibleBooks();
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    private void initRecyclerView() {
        // Three columns, matching the span count that reportVisibleBooks reads and the three-item
        // width used for spacing below.
        gridLayoutManager = new GridLayoutManager(this, 3);
        changeListView.setLayoutManager(gridLayoutManager);
        changeListView.setHasFixedSize(true);
        recommendAdapter = new BookDetailFragment.RecommendAdapter(recommendBooks, new BookDetailFragment.RecommendListener(){

            @Override
            public void addBiRec(int position, boolean show) {
                // The adapter's own exposure callback reports the position as the id string.
                reportBookShow(""+position, show);

            }

            @Override
            public void onBookClick(int position, Book book) {
                if (book == null) {
                    ToastUtil.showToast(SpeechActivity2.this, "书籍信息错误", Toast.LENGTH_SHORT);
                    return;
                }
                reportBookShow(""+ book.getId(), true);
                // A book is opened only if its chapter at book id plus one is available, the same
                // id form addToShelf uses.
                if (TtsResourceManager.getInstance().isChapterUnavailable(book.getId(), book.getId() + 1)) {
                    ToastUtil.showToast(SpeechActivity2.this,"网络异常，请检查网络",Toast.LENGTH_SHORT);
                    return;
                }
                String trace = BiStoreEngine.getInstance().joinIdentifier("", "12-54-1",""+book.getId());
                Intent intent = new Intent(SpeechActivity2.this, BookDetailActivity.class);
                intent.putExtra(BookDetailActivity.KEY_BOOK_INFO, BookDetailActivity.KEY_BOOK_ID_PARAM+"="+book.getId()+"&"+BookDetailActivity.PARAM_TRACE+"="+ AppInfoUtil.encode(trace));
                startActivity(intent);
            }
        });
        // The spacing argument is half the width left after 40 dp of margins and three 88 dp
        // items; for example a 1080 px screen at density 3 leaves 1080 − 120 − 792 = 168 px, so 84
        // is passed.
        int itemWidth = Util.Size.dp2px(88f);
        int screenWidth = Util.Size.getScreenWidth() - Util.Size.dp2px(40f) - 3 * itemWidth;
        changeListView.addItemDecoration(new GridSpaceItemDecoration(3, Util.Size.dp2px(20f), screenWidth / 2));
        changeListView.setAdapter(recommendAdapter);
    }
}
