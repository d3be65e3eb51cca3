/*
 * Drives the reader's overlay menu from read_menu: a main bar, a settings panel and a more-options
 * panel, plus the chapter seek bar and its popup, screen brightness, and a floating listen banner.
 * Clicks go through onMenuClick, which edits the shared ReadSettingInfo, saves it and tells the
 * host through MenuCallback, which the hosting Context must implement. initSettings loads
 * readSetting and must run before showMenu, applyTheme and the click handlers. applyTheme fills
 * int fields with skin drawables and colors that later painters read, so those look themed only
 * after a theme pass. Playback state is shared through EvveZaApplication.playState and EventBus
 * ListenEvent posts.
 */
package com.evveza.adreader.ui.read.readPage;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentActivity;

import app.buy.BuyFlowHelper;
import app.config.VipBanner;
import listen.ListenEvent;
import app.store.AppConfigHolder;
import tts.TtsFeature;

import com.gyf.immersionbar.ImmersionBar;
import com.gallatec.multi.MultiConfigHub;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.activity.SpeechActivity2;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.app.TtsConfigBean;
import com.evveza.adreader.bean.block.BlockConfig;
import com.evveza.adreader.bean.chapter.ChapterInfo;
import com.evveza.adreader.bean.read.CoinExcChangeBean;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.analytics.BiReporter;
import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.service.event.JSMessageEvent;
import com.evveza.adreader.service.event.PlaceholderEvent;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.adreader.service.speech.SpeechService;
import com.evveza.adreader.ui.main.MainTabState;
import com.evveza.adreader.ui.read.CoinExchanger;
import com.evveza.adreader.ui.read.ReadConfigManager;
import com.evveza.adreader.ui.read.typeface.FontProvider;
import com.evveza.adreader.ui.read.typeface.FontSelectDialog;
import com.evveza.adreader.ui.recharge.RechargeVipActivity;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.util.DensityUtil;
import com.evveza.adreader.util.cache.AppConfigCache;
import com.evveza.adreader.util.cache.ScreenInfoCache;
import com.evveza.adreader.util.cache.TtsResourceManager;
import com.evveza.adreader.util.http.ImageLoader;
import com.evveza.adreader.view.CircularImageView;
import com.evveza.adreader.view.ToolBar;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.view.dlg.UnlockAutoPageDialog;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.common.util.Util;
import com.evveza.data.conf.FontTypeConfig;

import org.greenrobot.eventbus.EventBus;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the listener for both seek bars, telling them apart by view id in each callback. It is
 * also the BuyFlowCallback handed to startRechargeWebView from the unlock-auto-page dialog, so
 * buySucceed lands here after a purchase made from that dialog.
 */
public class ReadMenu extends LinearLayout implements SeekBar.OnSeekBarChangeListener, BuyFlowHelper.BuyFlowCallback {

    private static final String TAG = "ReadMenu";
    /**
     * Message code for hideHandler. scrollChapter and onStopTrackingTouch first remove any pending
     * message with this code and then post a fresh one 2000 ms out, so the progress popup
     * disappears two seconds after the last jump or drag, not after the first.
     */
    private static final int MSG_HIDE_PROGRESS_POP = 11;

    /**
     * Starts true; hideAutoPageButton clears it and showAutoPage sets it again. Only showMenu
     * reads it, to decide whether the auto-page button and its VIP tip show and which side margins
     * the neighbouring eyeshield and more-option buttons get.
     */
    private boolean autoPageVisible = true;

    /**
     * Null until initSettings assigns it from ReadConfigManager. Handlers change its fields and
     * then call save(), and the theme methods read its skin and night flags, so most methods here
     * dereference it without a check.
     */
    private ReadSettingInfo readSetting;
    /**
     * Comes from casting the constructor's Context, so whatever inflates this view must implement
     * MenuCallback or the two-argument constructor throws ClassCastException.
     */
    private MenuCallback menuCallback;

    private ConstraintLayout rootLayout;
    private ImageView ivBack;
    private TextView tvDownload;
    private TextView tvBookOption;
    private TextView tvBookmark;
    private ToolBar toolbarChapter;
    private ToolBar toolbarNight;
    private ToolBar toolbarOption;
    private View statusBarBg;
    private View menuTopBg;
    private View bottomBg;
    private LinearLayout llOption;
    private FrameLayout flMoreMenu;
    private TextView tvCloseSystem;
    private TextView tvClose5;
    private TextView tvClose15;
    private TextView tvClose30;
    private TextView tvCloseAlways;
    private ImageView ivFullscreen;
    private ImageView ivSubscribe;
    private View navBarHeightView;
    /**
     * Set only when the Context is a FragmentActivity; dialogs use its fragment manager, and the
     * listen banner uses it to start the speech screen and stop the speech service.
     */
    private FragmentActivity activity;

    private LinearLayout llBright;
    private TextView tvPreChapter;
    private TextView tvNextChapter;
    private SeekBar progressBar;
    private SeekBar brightnessBar;
    private AppCompatImageView ivListen; //听书
    private ConstraintLayout listenBookLayout;
    private View listenLine;
    private ImageFilterView ivOpenVip;
    private FrameLayout flOpenVip;
    private ImageFilterView ivOpenVipCover;
    private TextView tvBookshelf;
    private ImageView ivExcVip;
    private TextView tvAutoPage;
    private TextView tvEyeshield;
    private TextView tvMoreOption;
    private ImageView ivAutoVipTip;
    private LinearLayout flFontTypeface;
    private TextView tvFontTypeface;

    /**
     * Banner data from setReadShowVipList; while it is null or empty the VIP banner stays hidden.
     */
    private List<VipBanner> vipBannerList;

    private TextView tvTitle;
    private TextView tvSubtitle;
    private TextView tvHint;
    private TextView tvDesc;
    private TextView tvLabel;
    private ImageFilterView ivBanner;

    /**
     * Passed into most BI maps as the trace value; null until setTrace is called.
     */
    private String trace;

    //底部仿微信听书模块
    private CircularImageView ivBookCover;
    private AppCompatImageView ivPlay;
    private View viewNightMask;
    private AppCompatImageView ivClose;
    /**
     * The shelf entry for the book the TTS player is on, looked up in refreshBookCover; the listen
     * banner's handlers read its id, name, type and source.
     */
    private BookShelfItem bookItem;
    private FontSelectDialog typefaceDialog;

    /**
     * The last values given to updateDownloadStatus, kept so refreshDownloadText can repaint the
     * same status after a night-mode toggle changes textColor and the icon set.
     */
    private int downloadStatus;
    private boolean downloadFinished;
    private String downloadText;
    private ColorStateList textColorList;

    /**
     * Bound to the main Looper, so the delayed popup hide runs on the UI thread.
     */
    private Handler hideHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            if (msg.what == MSG_HIDE_PROGRESS_POP) {
                hideProgressPop();
            }
        }
    };

    private View clProgressPop;
    private TextView tvProgressChapter;
    private TextView tvProgressPercent;

    /**
     * Position in vipBannerList of the banner on screen; sent as "index" in the VIP BI events and
     * passed as src to launchOpenVip.
     */
    private int vipIndex = 0;

    /**
     * One listener instance for every plain button, so all of them reach the single id switch in
     * onMenuClick.
     */
    private final View.OnClickListener clickListener = this::onMenuClick;

    /**
     * Set by buySucceed when buyType is 4, the type used by the unlock dialog's open-VIP path, and
     * consumed once by onResumeVip, which then switches auto paging on.
     */
    private boolean buySucceeded = false;

    /**
     * Inflates nothing and looks up no views, so every view field and menuCallback stay null; the
     * menu is only built by the two-argument constructor used for XML inflation.
     */
    public ReadMenu(Context context) {
        super(context);
    }

    public ReadMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates into this view itself, so the findViewById calls below search the menu's own
        // subtree.
        inflate(getContext(), R.layout.read_menu, this);
        menuCallback = (MenuCallback) context;
        if (context instanceof FragmentActivity) {
            activity = (FragmentActivity) context;
        }
        rootLayout = findViewById(R.id.read_menu_cl);
        ivBack = findViewById(R.id.back);
        tvDownload = findViewById(R.id.download_all_book);
        tvBookOption = findViewById(R.id.book_option);
        tvBookmark = findViewById(R.id.book_mark);
        toolbarChapter = findViewById(R.id.chapter);
        toolbarNight = findViewById(R.id.night);
        toolbarOption = findViewById(R.id.option);

        tvCloseSystem = findViewById(R.id.tv_close_time_system);
        tvClose5 = findViewById(R.id.tv_close_time_5);
        tvClose15 = findViewById(R.id.tv_close_time_15);
        tvClose30 = findViewById(R.id.tv_close_time_30);
        tvCloseAlways = findViewById(R.id.tv_close_time_always);
        ivFullscreen = findViewById(R.id.iv_fullscreen_control);
        ivSubscribe = findViewById(R.id.iv_subscribe_control);

        statusBarBg = findViewById(R.id.rl_status_bar);
        menuTopBg = findViewById(R.id.menu_top_bg);
        bottomBg = findViewById(R.id.ll_menu_bottom);
        llOption = findViewById(R.id.ll_menu_option);
        flMoreMenu = findViewById(R.id.fl_more_menu);
        navBarHeightView = findViewById(R.id.navigation_bar_height);

        llBright = findViewById(R.id.ll_menu_bright);
        tvPreChapter = findViewById(R.id.pre_chapter);
        tvNextChapter = findViewById(R.id.next_chapter);
        progressBar = findViewById(R.id.read_progress);
        // Stays disabled until refreshProgressMax sets a max from the chapter count, so the user
        // cannot drag it over an unknown range.
        progressBar.setEnabled(false);

        brightnessBar = findViewById(R.id.brightness_progress);

        ivListen = findViewById(R.id.listen_book_iv);

        listenBookLayout = findViewById(R.id.listener_book_cl);
        listenLine = findViewById(R.id.listener_book_line);

        ivOpenVip = findViewById(R.id.open_vip_iv);
        flOpenVip = findViewById(R.id.open_vip_container);
        ivOpenVipCover = findViewById(R.id.open_vip_cover);

        tvBookshelf = findViewById(R.id.tv_bookshelf);
        // Both start hidden; showMenu decides each time the menu opens which of the two, if
        // either, to show.
        tvBookshelf.setVisibility(GONE);
        ivExcVip = findViewById(R.id.iv_widget_exc_vip);
        ivExcVip.setVisibility(GONE);
        tvAutoPage = findViewById(R.id.tv_auto_page);
        tvEyeshield = findViewById(R.id.tv_eyeshield);
        tvMoreOption = findViewById(R.id.tv_more_option);
        ivAutoVipTip = findViewById(R.id.iv_auto_vip_tip);
        flFontTypeface = findViewById(R.id.font_size_typeface);
        // Looked up inside the typeface row, which holds its own label.
        tvFontTypeface = flFontTypeface.findViewById(R.id.font_size_typeface_tv);


        flFontTypeface.setOnClickListener(clickListener);
        tvBookshelf.setOnClickListener(clickListener);
        ivExcVip.setOnClickListener(clickListener);
        ivListen.setOnClickListener(clickListener);
        ivBack.setOnClickListener(clickListener);
        tvDownload.setOnClickListener(clickListener);
        tvBookmark.setOnClickListener(clickListener);
        tvBookOption.setOnClickListener(clickListener);
        toolbarChapter.setOnClickListener(clickListener);
        toolbarNight.setOnClickListener(clickListener);
        toolbarOption.setOnClickListener(clickListener);
        tvPreChapter.setOnClickListener(clickListener);
        tvNextChapter.setOnClickListener(clickListener);

        findViewById(R.id.flip_cover).setOnClickListener(clickListener);
        findViewById(R.id.flip_simulation).setOnClickListener(clickListener);
        findViewById(R.id.flip_slide).setOnClickListener(clickListener);
        findViewById(R.id.flip_scroll).setOnClickListener(clickListener);
        findViewById(R.id.font_size_dec).setOnClickListener(clickListener);
        findViewById(R.id.font_size_add).setOnClickListener(clickListener);
        findViewById(R.id.line_space_small).setOnClickListener(clickListener);
        findViewById(R.id.line_space_normal).setOnClickListener(clickListener);
        findViewById(R.id.line_space_large).setOnClickListener(clickListener);
        findViewById(R.id.iv_menu_back).setOnClickListener(clickListener);
        findViewById(R.id.more_option_menu).setOnClickListener(clickListener);
        tvEyeshield.setOnClickListener(clickListener);
        tvMoreOption.setOnClickListener(clickListener);
        tvAutoPage.setOnClickListener(clickListener);

        tvClose30.setOnClickListener(clickListener);
        tvClose5.setOnClickListener(clickListener);
        tvClose15.setOnClickListener(clickListener);
        tvCloseSystem.setOnClickListener(clickListener);
        tvCloseAlways.setOnClickListener(clickListener);
        ivFullscreen.setOnClickListener(clickListener);
        ivSubscribe.setOnClickListener(clickListener);

        // Shared by the seven day-skin chips. It writes the chosen skin id and its colors into
        // readSetting and saves before applyTheme runs, because applyTheme and updateSkinViews
        // read those fields to pick every drawable and color.
        Skin.SkinListener skinListener = (skin, bgColor, textColor, strokeBgColor) -> {
            readSetting.setSkin(skin);
            // Picking a skin always leaves night mode, so applyTheme takes its day branch with the
            // new skin.
            readSetting.setNight(false);
            readSetting.setBgColor(bgColor);
            readSetting.setTextColor(textColor);
            readSetting.setBarBgColor(strokeBgColor);
            readSetting.save();

            applyTheme();
            updateSkinViews();
            // Logs the full settings snapshot under 12-21-25, the same event initSettings logs as
            // a show.
            reportFlipMode(false);
        };
        ((Skin) findViewById(R.id.skin_green)).setSkinListener(skinListener);
        ((Skin) findViewById(R.id.skin_parchment)).setSkinListener(skinListener);
        ((Skin) findViewById(R.id.skin_gray)).setSkinListener(skinListener);
        ((Skin) findViewById(R.id.skin_pink)).setSkinListener(skinListener);
        ((Skin) findViewById(R.id.skin_brown)).setSkinListener(skinListener);
        ((Skin) findViewById(R.id.skin_angle)).setSkinListener(skinListener);
        ((Skin) findViewById(R.id.skin_plum_blossom)).setSkinListener(skinListener);

        // Both bars share this object; onProgressChanged, onStartTrackingTouch and
        // onStopTrackingTouch branch on the bar's id.
        progressBar.setOnSeekBarChangeListener(this);
        brightnessBar.setOnSeekBarChangeListener(this);

        findViewById(R.id.system_brightness).setOnClickListener(clickListener);
        findViewById(R.id.cb_sys_brightness).setOnClickListener(clickListener);

        ivBookCover = findViewById(R.id.book_cover_iv);
        ivPlay = findViewById(R.id.play_iv);
        viewNightMask = findViewById(R.id.book_cover_night_mode);
        ivClose = findViewById(R.id.close_iv);

        clProgressPop = findViewById(R.id.cl_progress_pop);
        tvProgressChapter = clProgressPop.findViewById(R.id.tv_progress_chapter_name);
        tvProgressPercent = clProgressPop.findViewById(R.id.tv_progress_chapter);

        // The listen banner's cover, play and close views use their own handlers rather than the
        // id switch.
        ivBookCover.setOnClickListener(this::onBookCoverClick);
        ivPlay.setOnClickListener(this::onPlayClick);
        ivClose.setOnClickListener(this::onCloseClick);

        //代码旋转动画
        startRotateAnimation(ivBookCover);

        // Read once here and used later by applyNavBarHeight below API 35 to size the
        // navigation-bar spacer.
        hasNavBar = ImmersionBar.hasNavigationBar(activity);

        // Running mode 3 hides the listen and VIP row; mode 2 instead removes download, share,
        // listen, auto page with its tip, and the scroll flip option.
        findViewById(R.id.listener_book_vip_root).setVisibility(AppConfigHolder.instance.getRunningMode() == 3 ? GONE : VISIBLE);
        if (AppConfigHolder.instance.getRunningMode() == 2) {
            tvDownload.setVisibility(GONE);
            tvBookOption.setVisibility(GONE);
            ivListen.setVisibility(GONE);
            tvAutoPage.setVisibility(GONE);
            ivAutoVipTip.setVisibility(GONE);
            findViewById(R.id.flip_scroll_fl).setVisibility(GONE);
        }

        // Shows the current typeface name from FontTypeConfig; setFont updates it when another
        // font is picked.
        int fontType = MultiConfigHub.instance.get(FontTypeConfig.class).getFontType();
        flFontTypeface.setVisibility(VISIBLE);
        tvFontTypeface.setText(FontProvider.getFontName(fontType));
    }

    /**
     * 展示阅读菜单
     */
    public void showMenu(boolean autoPageIsOpen) {
        // Does nothing when the menu is already shown; isShown is also false while any ancestor is
        // hidden, in which case the whole setup runs again.
        if (!isShown()) {

            // In running mode 2 the auto-page views keep the GONE state the constructor gave them.
            if (!(AppConfigHolder.instance.getRunningMode() == 2)) {
                // Without the auto-page button the eyeshield and more-option buttons take 50dp
                // side margins; with it they take 10dp. The button's text and Boolean tag record
                // whether auto paging is running, which the tv_auto_page click reads to choose
                // between turning it off and on.
                if (!autoPageVisible) {
                    tvAutoPage.setVisibility(GONE);
                    ivAutoVipTip.setVisibility(GONE);
                    ((RelativeLayout.LayoutParams) tvEyeshield.getLayoutParams()).leftMargin = DensityUtil.dp2px(50.0F);
                    ((RelativeLayout.LayoutParams) tvMoreOption.getLayoutParams()).rightMargin = DensityUtil.dp2px(50.0F);
                } else {
                    tvAutoPage.setVisibility(VISIBLE);
                    ivAutoVipTip.setVisibility(VISIBLE);
                    tvAutoPage.setText(autoPageIsOpen ? "退出自动翻页" : "自动翻页");
                    tvAutoPage.setTag(autoPageIsOpen);
                    ((RelativeLayout.LayoutParams) tvEyeshield.getLayoutParams()).leftMargin = DensityUtil.dp2px(10.0F);
                    ((RelativeLayout.LayoutParams) tvMoreOption.getLayoutParams()).rightMargin = DensityUtil.dp2px(10.0F);
                    BiStoreEngine.getInstance().addBiData("12-21-31", "show", BiStoreEngine.getInstance().buildTrackingMap(menuCallback.getReadBook().getBookId(), trace, ""));
                }
            }

            // Made visible and raised before the listen button is anchored to the bottom bar; the
            // option and more-option panels re-anchor it when they open.
            setVisibility(VISIBLE);
            // the book's front page raises itself when shown; the menu opens above it
            bringToFront();
            setConstraintBottomToTop(R.id.ll_menu_bottom);

            // The top bar shows only with the main panel; opening the option panel hides it.
            setTopMenuVisibility(true);

            // 如果是阅读页面
            if (activity instanceof ReadActivity) {
                // These entry events are logged only when the host is the ReadActivity.
                BiStoreEngine.getInstance().addBiData("12-2-1", "show", BiStoreEngine.getInstance().buildTrackingMap(menuCallback.getReadBook().getBookId(), trace, ""));
                HashMap<String, String> map = new HashMap<>();
                map.put("fontSize", readSetting.getFontSize() + "");
                BiStoreEngine.getInstance().addBiData("12-21-1", "show", BiStoreEngine.getInstance().buildQueryMap(menuCallback.getReadBook().getBookId(), trace, map));

            }

            if (menuCallback != null) {
                // The add-to-shelf button shows only outside running modes 2 and 3, for a book not
                // on the shelf with fewer than 5 valid chapters; a book off the shelf with 3 valid
                // chapters gets it. In every other case the exchange-VIP entry is considered
                // instead, so the two never show together.
                if (AppConfigHolder.instance.getRunningMode() != 3 && AppConfigHolder.instance.getRunningMode() != 2
                        && !menuCallback.isInBookShelf() && menuCallback.getValidChapterNum() < 5) {
                    tvBookshelf.setVisibility(VISIBLE);
                    BiStoreEngine.getInstance().addBiData("12-21-16", "show", new HashMap<>());
                } else {
                    tvBookshelf.setVisibility(GONE);
                    updateExcVipEntry();
                }
            }
            // Tells the host the menu opened, then always resets to the main panel, hiding the
            // brightness and option panels left from the last opening.
            menuCallback.showReadMenu();
            findViewById(R.id.main_menu).setVisibility(VISIBLE);
            findViewById(R.id.brightness_menu).setVisibility(GONE);
            findViewById(R.id.option_menu).setVisibility(GONE);
            // The three flags say which panel is up: main here, option from R.id.option,
            // more-options from tv_more_option; all false when the menu closes.
            menuCallback.onMenuHeightChange(true, false, false);

            updateSkinViews();
            // Progress is a 0-based chapter index, so max is the count minus one; 120 chapters
            // give 0 to 119.
            progressBar.setMax(menuCallback.getReadBookChapterCount() - 1);
            progressBar.setProgress(menuCallback.getReadProgress());

            // These setProgress calls arrive with fromUser false, so the brightness branch of
            // onProgressChanged returns at once and leaves the brightness settings alone.
            if (readSetting != null) {
                ((SeekBar) findViewById(R.id.brightness_progress)).setProgress(readSetting.getBrightness());
                setLineSpaceViewSkin(readSetting.getLineSpace());
                ((TextView) findViewById(R.id.font_size)).setText(readSetting.getFontSize() + "");
            }
            updateBookmarkView();
            // The bookmark show event is logged only when the page has no bookmark yet.
            if (!menuCallback.isMark()) {
                BiStoreEngine.getInstance().addBiData("12-21-15", "show", new HashMap<>());
            }

            // Task status 0 is logged as "0", status 5 as "2" and any other as "1".
            if (tvDownload.getVisibility() == VISIBLE) {
                HashMap<String, String> dataMap = new HashMap<>();
                if (menuCallback != null) {
                    if (menuCallback.getReadBook() != null) {
                        dataMap.put("bookId", String.valueOf(menuCallback.getReadBook().getBookId()));
                    }

                    if (menuCallback.getDownloadTaskStatus() == 0) {
                        dataMap.put("status", "0");//开始
                    } else {
                        if (menuCallback.getDownloadTaskStatus() == 5) {
                            dataMap.put("status", "2"); //完结
                        } else {
                            dataMap.put("status", "1"); //下载
                        }
                    }
                }
                BiStoreEngine.getInstance().addBiData("12-21-14", "show", BiStoreEngine.getInstance().buildQueryMap(0, trace, dataMap));
            }

            //轮播展示会员逻辑
            updateVipBanner();
        }
    }

    /**
     * Re-enables the button for the next showMenu and shows it now.
     */
    public void showAutoPage() {
        autoPageVisible = true;
        tvAutoPage.setVisibility(VISIBLE);
    }

    /**
     * Runs only while shown. It resets to the main panel so the next showMenu starts there, and
     * hides the shelf and exchange buttons, which showMenu decides again.
     */
    public void closeMenu() {
        if (isShown()) {
            findViewById(R.id.main_menu).setVisibility(VISIBLE);
            findViewById(R.id.option_menu).setVisibility(GONE);
            findViewById(R.id.more_option_menu).setVisibility(GONE);
            tvBookshelf.setVisibility(GONE);
            ivExcVip.setVisibility(GONE);
            setVisibility(GONE);

            if (menuCallback != null) {
                menuCallback.closeReadMenu();
                menuCallback.closeMoreOption();
                menuCallback.onMenuHeightChange(false, false, false);
            }
        }
    }

    /**
     * Same panel reset as closeMenu, but without the isShown guard and without closeReadMenu.
     */
    public void closeMoreMenu() {
        findViewById(R.id.main_menu).setVisibility(VISIBLE);
        findViewById(R.id.option_menu).setVisibility(GONE);
        findViewById(R.id.more_option_menu).setVisibility(GONE);
        setVisibility(GONE);

        menuCallback.closeMoreOption();
        menuCallback.onMenuHeightChange(false, false, false);
    }

    /**
     * Scroll mode 4 needs VIP; a non-VIP reader is moved to cover mode 1, which setFlipPageMode
     * saves and reports to the host.
     */
    public void checkFlipModeFallback() {
        if (readSetting != null && readSetting.getFlipPageMode() == 4 && !isVip()) {
            setFlipPageMode(1);
        }
    }

    /**
     * Fee state 1 hides the auto-subscribe row; any other value leaves the row as it is without
     * showing it again.
     */
    public void setFeeState(int feeState) {
        if (feeState == 1) {
            findViewById(R.id.line4).setVisibility(GONE);
            findViewById(R.id.tv_subscribe).setVisibility(GONE);
            ivSubscribe.setVisibility(GONE);
        }
    }

    /**
     * Syncs the checkbox first. With system brightness on, the window goes back to the system
     * level; otherwise the value is raised to at least 15 and scaled from 0-255 to 0-1, so 10
     * becomes 15/255 (about 0.059) and 255 becomes 1.0.
     */
    private void setBrightness(int brightness) {

        setSystemBrightnessChecked(readSetting.isSystemBrightness());
        if (readSetting.isSystemBrightness()) {
            AppInfoUtil.resetScreenBrightness(getContext());
        } else {
            if (brightness < 15) {
                brightness = 15;
            }
            float f = brightness / 255.0f;
            AppInfoUtil.setScreenBrightness(getContext(), f);
        }
    }

    /**
     * Shows the listen button only when TtsFeature is enabled.
     */
    public void showListenButton() {
        if (TtsFeature.isEnabled()) {
            ivListen.setVisibility(VISIBLE);
            BiStoreEngine.getInstance().addBiData("12-20-1", "show", new HashMap<>());
        }
    }

    /**
     * INVISIBLE instead of GONE keeps the button's space, and closeListenBanner restores the
     * button only from INVISIBLE. The banner's play icon and cover spin then follow the shared
     * play state.
     */
    public void updateListenState(boolean lockScreen) {
        boolean isVisible = lockScreen && TtsFeature.isEnabled();
        if (ivListen != null && !(AppConfigHolder.instance.getRunningMode() == 2)) {
            ivListen.setVisibility(isVisible ? VISIBLE : INVISIBLE);
            if (isVisible) {
                BiStoreEngine.getInstance().addBiData("12-20-1", "show", new HashMap<>());
            }
        }

        // Playing means playState is "iflyPlaying" and TtsResourceManager has not marked speech
        // completed; otherwise the play icon shows and the spin pauses.
        if (EvveZaApplication.playState.equals("iflyPlaying") && !TtsResourceManager.getInstance().completed) {
            ivPlay.setImageResource(floatPauseIcon);
            resumePlayAnimation();
        } else {
            ivPlay.setImageResource(floatPlayIcon);
            pausePlayAnimation();
        }

    }

    /**
     * Moves the bar to a chapter index without enabling or disabling the chapter buttons directly;
     * onProgressChanged does that.
     */
    public void setCurChapterIndex(int index) {
        if (progressBar != null) {
            progressBar.setProgress(index);
        }
    }

    public void setTrace(String trace) {
        this.trace = trace;
    }

    public void setFont(int fontType) {
        if (tvFontTypeface != null) {
            tvFontTypeface.setText(FontProvider.getFontName(fontType));
        }
    }

    /**
     * False before initSettings has loaded the settings.
     */
    public boolean isNight() {
        return readSetting == null ? false : readSetting.isNight();
    }

    /**
     * 是否是阅读页VIP
     */
    public boolean isVip() {
        return AppPrefDao.isVipActive();
    }

    /**
     * 上下滑动翻页，是否需要会员阅读
     */
    public boolean isSlideVip() {
        // Only scroll mode 4 can need VIP; without a block config it counts as free, otherwise the
        // config's isNormalSlideVip result is negated.
        if (readSetting != null && readSetting.getFlipPageMode() == 4) {
            if (AppConfigCache.getInstance().getBlockConfig() == null) {
                return false;
            } else {
                return !AppConfigCache.getInstance().getBlockConfig().isNormalSlideVip(isVip());
            }
        }

        return false;
    }

    /**
     * Night uses the colors of the skin_night chip with skin id 6 and the parchment flag false.
     * Day resolves the skin id through skinFromBgColor and passes the parchment flag for ids 2 and
     * 7. The VIP cover overlay shows only at night, and the exchange icon has night, brown and
     * normal variants.
     */
    public void applyTheme() {
        if (readSetting.isNight()) {
            final Skin skin = findViewById(R.id.skin_night);
            menuCallback.onClickSkin(skin.getBgColor(), skin.getTextColor(), skin.getBarBgColor(), false, 6);
            setFloatViewTheme(6);
            ivOpenVipCover.setVisibility(VISIBLE);
            ivExcVip.setImageResource(R.drawable.icon_widget_exc_vip_night);
        } else {
            int skinId = skinFromBgColor(readSetting);
            // Writes the resolved id back so the theme methods below read it; it is not saved
            // here.
            readSetting.setSkin(skinId);

            menuCallback.onClickSkin(readSetting.getBgColor(), readSetting.getTextColor(), readSetting.getBarBgColor(), (skinId == 2 || skinId == 7), skinId);
            setFloatViewTheme(skinId);
            ivOpenVipCover.setVisibility(GONE);
            if (skinId == 5) {
                ivExcVip.setImageResource(R.drawable.icon_widget_exc_vip_brown);
            } else {
                ivExcVip.setImageResource(R.drawable.icon_widget_exc_vip_normal);
            }
        }

        // updateThemeColors runs first because it sets textColor and the icon fields that
        // updateBookmarkView and updateDownloadStatus read; applyAllThemes sets the background ids
        // that selectFlipMode and applyCloseScreenTime read.
        updateThemeColors();
        updateListenIcon();
        applyAllThemes();
        applyBookshelfTheme();
    }

    /**
     * Clears all four flip options to strokeBg, then highlights the one for mode 1 to 4; any other
     * mode leaves none highlighted. Mode 4 highlights the flip_scroll_fl container, not the
     * flip_scroll label. With write true the mode is also saved and sent to the host.
     */
    public void selectFlipMode(final int mode, boolean write) {
        final View flipCover = findViewById(R.id.flip_cover);
        flipCover.setBackgroundResource(strokeBg);

        final View flipSimulation = findViewById(R.id.flip_simulation);
        flipSimulation.setBackgroundResource(strokeBg);

        final View flipSlide = findViewById(R.id.flip_slide);
        flipSlide.setBackgroundResource(strokeBg);

        final View flipScroll = findViewById(R.id.flip_scroll_fl);
        flipScroll.setBackgroundResource(strokeBg);


        if (mode == 1) {
            flipCover.setBackgroundResource(strokeSelectedBg);
        } else if (mode == 2) {
            flipSimulation.setBackgroundResource(strokeSelectedBg);
        } else if (mode == 3) {
            flipSlide.setBackgroundResource(strokeSelectedBg);
        } else if (mode == 4) {
            flipScroll.setBackgroundResource(strokeSelectedBg);
        }

        if (write) {
            setFlipPageMode(mode);
        }
    }

    /**
     * Stores the status for refreshDownloadText, then paints it. Status 5 uses accentColor, with
     * the downloaded icon only while isFinished is false; status 1 or 2 keeps textColor with the
     * downloading icon; any other status keeps textColor and the plain download icon. Colors and
     * icons come from updateThemeColors.
     */
    public void updateDownloadStatus(int downloadStatus, boolean isFinished, String msg) {
        this.downloadStatus = downloadStatus;
        this.downloadFinished = isFinished;
        this.downloadText = msg;

        tvDownload.setTextColor(textColor);
        tvDownload.setText(msg);
        tvDownload.setCompoundDrawablesRelativeWithIntrinsicBounds(0, downloadIcon, 0, 0);
        if (downloadStatus == 5) {
            if (!isFinished) {
                tvDownload.setTextColor(accentColor);
                tvDownload.setCompoundDrawablesRelativeWithIntrinsicBounds(0, downloadedIcon, 0, 0);
            } else {
                tvDownload.setTextColor(accentColor);
            }
        } else if (downloadStatus == 2 || downloadStatus == 1) {
            tvDownload.setCompoundDrawablesRelativeWithIntrinsicBounds(0, downloadingIcon, 0, 0);
        }
    }

    /**
     * 刷新进度条上限
     */
    public void refreshProgressMax() {
        // Called once the chapter count is known; sets max to the count minus one and enables
        // dragging.
        if (progressBar != null) {
            progressBar.setMax(menuCallback.getReadBookChapterCount() - 1);
            progressBar.setEnabled(true);
        }
    }

    /**
     * 阅读页面显示会员书籍列表
     */
    public void setReadShowVipList(List<VipBanner> vipList) {
        // Rebuilds the banner now only when it is not already showing, so a visible banner is not
        // swapped; otherwise the new list is used on the next showMenu.
        this.vipBannerList = vipList;

        if (flOpenVip != null) {
            if (flOpenVip.getVisibility() != VISIBLE) {
                updateVipBanner();
            }
        }
    }

    /**
     * 处理会员列表轮转
     */
    private void updateVipBanner() {

        // Without a block config normalReadVip counts as true, which allows the banner.
        boolean normalReadVip = AppConfigCache.getInstance().getBlockConfig() == null ? true
                : AppConfigCache.getInstance().getBlockConfig().isNormalReadVip(isVip());
        // The banner shows only for a non-VIP reader, when allowed, with a non-empty list, outside
        // running mode 2; every other path falls through to hide it and its divider.
        if (!isVip() && normalReadVip) {
            if (vipBannerList != null && vipBannerList.size() != 0 && AppConfigHolder.instance.getRunningMode() != 2) {
                listenLine.setVisibility(VISIBLE);
                flOpenVip.setVisibility(VISIBLE);
                // The start index is kept in MainTabState, so it carries across menu openings; an
                // out-of-range value restarts at 0. After showing, the next index is stored modulo
                // the size: with 3 banners and stored index 2, banner 2 shows and 0 is stored.
                vipIndex = MainTabState.getInstance().getSubTabIndex();
                if (vipIndex < 0 || vipIndex >= vipBannerList.size()) {
                    vipIndex = 0;
                }

                final VipBanner vipBanner = vipBannerList.get(vipIndex);
                ImageLoader.loadWithCrossFade(ivOpenVip, vipBanner.picture);
                // The final local binds this click to the banner now shown, not to whatever
                // vipIndex holds later.
                flOpenVip.setOnClickListener((v) -> {
                    onOpenVipClick(vipBanner, v);
                });

                MainTabState.getInstance().setSubTabIndex((vipIndex + 1) % vipBannerList.size());

                reportVipBannerShow();
                reportVipItemShow();
                return;
            }
        }
        listenLine.setVisibility(GONE);
        flOpenVip.setVisibility(GONE);

    }

    public void hideBookmarkButton() {
        tvBookmark.setVisibility(GONE);
    }

    public void hideDownloadButton() {
        tvDownload.setVisibility(GONE);
    }

    public void hideBookOption() {
        tvBookOption.setVisibility(GONE);
    }

    public void hideAutoPageButton() {
        autoPageVisible = false;
        tvAutoPage.setVisibility(GONE);
    }

    /**
     * Follows the reader's status bar mode: while the bars are drawn over the content (full
     * screen, as while the menu is open) the menu's status bar strip takes the status bar's height
     * so the toolbar stays below it; otherwise the strip is hidden.
     */
    public void setFullScreen(boolean fullScreen) {
        if (statusBarBg == null) {
            return;
        }
        if (fullScreen) {
            ViewGroup.LayoutParams params = statusBarBg.getLayoutParams();
            if (params != null) {
                params.height = ImmersionBar.getStatusBarHeight(getContext());
                statusBarBg.setLayoutParams(params);
            }
            statusBarBg.setVisibility(VISIBLE);
        } else {
            statusBarBg.setVisibility(GONE);
        }
    }

    public void hideBookshelfButton() {
        if (tvBookshelf != null) {
            tvBookshelf.setVisibility(GONE);
        }
    }

    public void setTxtRecommend() {

    }

    /**
     * Checks the base-mode dialog first, then the network, and only then opens the VIP flow with
     * the banner's mode and index; each early return also skips the click event.
     */
    private void onOpenVipClick(VipBanner vipBanner, View view) {
        if (menuCallback.checkAndShowBaseModeDilog()) {
            return;
        }

        if (!Util.Network.isConnected()) {
            ToastUtil.showToast(getContext(), "网络异常，请检查网络", Toast.LENGTH_SHORT);
            return;
        }

        menuCallback.launchOpenVip(vipBanner.mode, vipIndex);

        //打点
        reportVipClick();
    }

    /**
     * Logs the click with the banner index that was on screen.
     */
    private void reportVipClick() {
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("index", vipIndex + "");
        BiStoreEngine.getInstance().addBiData("12-21-27", "click", BiStoreEngine.getInstance().buildQueryMap(0, trace, dataMap));
    }

    private void reportVipItemShow() {
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("index", vipIndex + "");
        BiStoreEngine.getInstance().addBiData("12-21-27", "show", BiStoreEngine.getInstance().buildQueryMap(0, trace, dataMap));
    }

    /**
     * Logs that the banner area showed; reportVipItemShow logs which banner.
     */
    private void reportVipBannerShow() {
        BiStoreEngine.getInstance().addBiData("12-21-26", "show", BiStoreEngine.getInstance().buildTrackingMap(0, trace, ""));
    }

    /**
     * Dispatches by view id. Cases that return early, such as a fast double click or the base-mode
     * dialog, also skip their BI event.
     */
    private void onMenuClick(View v) {
        switch (v.getId()) {
            case R.id.next_chapter:
                if (!ClickUtil.isFastDoubleClick(v.getId())) {
                    scrollChapter(true);
                }
                break;

            case R.id.pre_chapter:
                if (!ClickUtil.isFastDoubleClick(v.getId())) {
                    scrollChapter(false);
                }
                break;

            // Both the label and the checkbox flip the flag, reapply the stored level through
            // setBrightness, save, and log "1" for system on and "0" for off.
            case R.id.system_brightness:
            case R.id.cb_sys_brightness:
                readSetting.setSystemBrightness(!readSetting.isSystemBrightness());
                setBrightness(readSetting.getBrightness());
                readSetting.save();
                HashMap<String, String> dataMap = new HashMap<>();
                dataMap.put("status", readSetting.isSystemBrightness() ? "1" : "0");
                BiStoreEngine.getInstance().addBiData("12-21-23", "click", BiStoreEngine.getInstance().buildQueryMap(0, "", dataMap));
                break;

            case R.id.back:
                menuCallback.onClickBack();
                break;

            // Offline shows a toast; online the base-mode dialog can still stop the download. The
            // click event is logged in both cases unless the task status is 5.
            case R.id.download_all_book:
                if (Util.Network.isConnected()) {
                    if (!menuCallback.checkAndShowBaseModeDilog()) {
                        menuCallback.onClickDownloadBook(isVip());
                    }
                } else {
                    ToastUtil.show(getContext(), R.string.http_error, Toast.LENGTH_SHORT);
                }
                HashMap<String, String> downloadParams = new HashMap<>();
                if (menuCallback != null) {
                    if (menuCallback.getDownloadTaskStatus() != 5) {
                        if (menuCallback.getReadBook() != null) {
                            downloadParams.put("bookId", String.valueOf(menuCallback.getReadBook().getBookId()));
                        }
                        BiStoreEngine.getInstance().addBiData("12-21-14", "click", BiStoreEngine.getInstance().buildQueryMap(0, trace, downloadParams));
                    }
                }
                break;

            case R.id.book_mark:
                menuCallback.onClickMark();
                BiStoreEngine.getInstance().addBiData("12-21-15", "click", new HashMap<>());
                break;

            // Guards in order: fast double click, the base-mode dialog, then a null callback; only
            // after all three does share run and log.
            case R.id.book_option:
                if (ClickUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                if (menuCallback != null && menuCallback.checkAndShowBaseModeDilog()) {
                    return;
                }
                if (menuCallback == null) {
                    return;
                }
                menuCallback.share();
                BiStoreEngine.getInstance().addBiData("12-21-28", "click", new HashMap<>());

                break;

            // Hides this view directly rather than through closeMenu, so closeReadMenu and the
            // height callback are not sent before the chapter list opens.
            case R.id.chapter:
                setVisibility(GONE);
                menuCallback.onClickChapter();
                BiStoreEngine.getInstance().addBiData("12-21-20", "click", new HashMap<>());
                break;

            // Flips and saves night mode, then repaints in dependency order: applyTheme refreshes
            // colors and icons, updateSkinViews the chips, updateBookmarkView the bookmark, and
            // refreshDownloadText re-applies the status styling that updateBookmarkView reset.
            case R.id.night:
                readSetting.setNight(!readSetting.isNight());
                readSetting.save();

                applyTheme();
                updateSkinViews();
                updateBookmarkView();
                refreshDownloadText();

                // Posts UPDATE_NIGHT_MODE on the EventBus so subscribers can follow the new mode.
                EventBus.getDefault().post(new JSMessageEvent(JSMessageEvent.JSEvent.UPDATE_NIGHT_MODE));

                HashMap<String, String> nightParams = new HashMap<>();
                nightParams.put("night", readSetting.isNight() ? "1" : "0");
                nightParams.put("skin", String.valueOf(skinFromBgColor(readSetting)));
                BiStoreEngine.getInstance().addBiData("12-21-21", "click", BiStoreEngine.getInstance().buildQueryMap(0, trace, nightParams));
                break;

            // Opens the option panel: hides the progress popup, swaps panels, re-anchors the
            // listen button above option_menu, hides the top bar and re-evaluates the scroll and
            // auto-page options.
            case R.id.option:
                if (menuCallback != null) {
                    menuCallback.showMoreOption();
                }
                hideProgressPop();

                findViewById(R.id.option_menu).setVisibility(VISIBLE);
                findViewById(R.id.main_menu).setVisibility(GONE);
                menuCallback.onMenuHeightChange(false, true, false);
                setConstraintBottomToTop(R.id.option_menu);
                setTopMenuVisibility(false);
                updateAutoPageVisibility();
                HashMap<String, String> fontSizeParams = new HashMap<>();
                fontSizeParams.put("fontSize", readSetting.getFontSize() + "");
                BiStoreEngine.getInstance().addBiData("12-21-1", "click", BiStoreEngine.getInstance().buildQueryMap(0, trace, fontSizeParams));
                BiStoreEngine.getInstance().addBiData("12-21-2", "show", BiStoreEngine.getInstance().buildTrackingMap(0, trace, ""));

                int shownFontType = MultiConfigHub.instance.get(FontTypeConfig.class).getFontType();
                HashMap<String, String> fontTypeParams = new HashMap<>();
                fontTypeParams.put("type", shownFontType + "");
                BiStoreEngine.getInstance().addBiData("12-69-1", "show", BiStoreEngine.getInstance().buildQueryMap(shownFontType, trace, fontTypeParams));
                break;

            // Same effect as closeMoreMenu: resets to the main panel and hides the whole menu.
            case R.id.iv_menu_back:
                findViewById(R.id.main_menu).setVisibility(VISIBLE);
                findViewById(R.id.option_menu).setVisibility(GONE);
                findViewById(R.id.more_option_menu).setVisibility(GONE);
                setVisibility(GONE);
                menuCallback.closeMoreOption();
                menuCallback.onMenuHeightChange(false, false, false);
                break;

            // Modes 1 to 3 need no VIP and apply at once.
            case R.id.flip_cover:
                selectFlipMode(1, true);
                reportFlipMode(true);
                break;

            case R.id.flip_simulation:
                selectFlipMode(2, true);
                reportFlipMode(true);
                break;

            case R.id.flip_slide:
                selectFlipMode(3, true);
                reportFlipMode(true);
                break;

            // Scroll mode 4 applies only for VIP. Others go to the recharge page when online
            // without the mode changing; offline they get a toast and return before any event is
            // logged.
            case R.id.flip_scroll:
                if (menuCallback != null && menuCallback.checkAndShowBaseModeDilog()) {
                    return;
                }

                if (isVip()) {
                    selectFlipMode(4, true);
                } else {
                    //跳转去开会员
                    if (Util.Network.isConnected()) {
                        RechargeVipActivity.start(getContext(), "" + menuCallback.getReadBook().getBookId(), menuCallback.getReadBook().getBookSource());
                    } else {
                        ToastUtil.showToast(getContext(), "网络异常，请检查网络", Toast.LENGTH_SHORT);
                        return;
                    }
                }
                reportFlipScroll("click");
                reportFlipMode(true);
                break;

            // Line spaces are 20, 40 and 60; the host callback and save run before the highlight
            // changes.
            case R.id.line_space_small:
                setLineSpace(20);
                setLineSpaceViewSkin(20);
                break;

            case R.id.line_space_normal:
                setLineSpace(40);
                setLineSpaceViewSkin(40);
                break;

            case R.id.line_space_large:
                setLineSpace(60);
                setLineSpaceViewSkin(60);
                break;

            // Size changes by one within 12 to 40; type "1" logs an increase and "0" a decrease.
            case R.id.font_size_add:
                setFontSize(true);
                HashMap<String, String> fontSizeAddParams = new HashMap<>();
                fontSizeAddParams.put("type", "1");
                BiStoreEngine.getInstance().addBiData("12-21-24", "click", BiStoreEngine.getInstance().buildQueryMap(0, trace, fontSizeAddParams));
                break;

            case R.id.font_size_dec:
                setFontSize(false);
                HashMap<String, String> fontSizeDecParams = new HashMap<>();
                fontSizeDecParams.put("type", "0");
                BiStoreEngine.getInstance().addBiData("12-21-24", "click", BiStoreEngine.getInstance().buildQueryMap(0, trace, fontSizeDecParams));
                break;

            // The dialog gets trace as font_trace, and the dismiss listener clears the field. It
            // needs activity, so it opens only under a FragmentActivity.
            case R.id.font_size_typeface:
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }

                typefaceDialog = new FontSelectDialog();
                Bundle bundle = new Bundle();
                bundle.putString("font_trace", trace);
                typefaceDialog.setArguments(bundle);
                typefaceDialog.setOnDismissListener((i) -> typefaceDialog = null);
                typefaceDialog.show(activity.getSupportFragmentManager(), "");

                int fontType = MultiConfigHub.instance.get(FontTypeConfig.class).getFontType();
                HashMap<String, String> typefaceParams = new HashMap<>();
                typefaceParams.put("type", fontType + "");
                BiStoreEngine.getInstance().addBiData("12-69-1", "click", BiStoreEngine.getInstance().buildQueryMap(fontType, trace, typefaceParams));
                break;

            // The host gets the new value before readSetting is flipped, which is why it is passed
            // !isOpenEye. The event logs "2" for on and "1" for off.
            case R.id.tv_eyeshield:

                if (menuCallback != null && readSetting != null) {
                    menuCallback.onClickEyeshield(!readSetting.isOpenEye());

                    readSetting.setOpenEye(!readSetting.isOpenEye());
                    updateEyeshieldIcon();
                    readSetting.save();
                    HashMap<String, String> eyeshieldParams = new HashMap<>();
                    eyeshieldParams.put("isopen", readSetting.isOpenEye() ? "2" : "1");
                    BiStoreEngine.getInstance().addBiData("12-21-30", "click", BiStoreEngine.getInstance().buildQueryMap(0, trace, eyeshieldParams));
                }
                break;

            // Shows the more-options panel, re-anchors the listen button to it, and refreshes the
            // switch icons with isInit false so the host is not told the full-screen state again.
            case R.id.tv_more_option:

                BiStoreEngine.getInstance().addBiData("12-21-2", "click", BiStoreEngine.getInstance().buildTrackingMap(0, trace, ""));
                findViewById(R.id.main_menu).setVisibility(GONE);
                findViewById(R.id.option_menu).setVisibility(GONE);
                ((ConstraintLayout) findViewById(R.id.more_option_menu)).setVisibility(VISIBLE);
                menuCallback.showMoreOption();
                menuCallback.onMenuHeightChange(false, false, true);
                setConstraintBottomToTop(R.id.more_option_menu);
                BiStoreEngine.getInstance().addBiData("9-1-1", "show", BiStoreEngine.getInstance().buildTrackingMap(1, "", ""));

                setSwitchSkin(false);
                break;

            // Close-time indices 0 to 4 stand for system, 5, 15, 30 minutes and always on;
            // reportCloseTime gets index plus one, so the system choice logs type 1.
            case R.id.tv_close_time_system:
                BiStoreEngine.getInstance().addBiData("12-21-3", "click", BiStoreEngine.getInstance().buildTrackingMap(0, trace, ""));
                applyCloseScreenTime(0, true);
                reportCloseTime(1);
                break;

            case R.id.tv_close_time_5:
                BiStoreEngine.getInstance().addBiData("12-21-4", "click", BiStoreEngine.getInstance().buildTrackingMap(0, trace, ""));
                applyCloseScreenTime(1, true);
                reportCloseTime(2);
                break;

            case R.id.tv_close_time_15:
                BiStoreEngine.getInstance().addBiData("12-21-5", "click", BiStoreEngine.getInstance().buildTrackingMap(0, trace, ""));
                applyCloseScreenTime(2, true);
                reportCloseTime(3);
                break;

            case R.id.tv_close_time_30:
                BiStoreEngine.getInstance().addBiData("12-21-6", "click", BiStoreEngine.getInstance().buildTrackingMap(0, trace, ""));
                applyCloseScreenTime(3, true);
                reportCloseTime(4);
                break;

            case R.id.tv_close_time_always:
                BiStoreEngine.getInstance().addBiData("12-21-7", "click", BiStoreEngine.getInstance().buildTrackingMap(0, trace, ""));
                applyCloseScreenTime(4, true);
                reportCloseTime(5);
                break;

            // Flips the full-screen preference in AppPrefDao, tells the host and swaps the switch
            // icon; 12-21-11 logs turning off and 12-21-10 turning on.
            case R.id.iv_fullscreen_control:
                if (AppPrefDao.isFullScreenRead()) {
                    AppPrefDao.setFullScreenRead(false);
                    menuCallback.changeFullScreenReadState(false);
                    ivFullscreen.setImageResource(getSwitchIcon(false));
                    BiStoreEngine.getInstance().addBiData("12-21-11", "click", BiStoreEngine.getInstance().buildTrackingMap(0, trace, ""));

                } else { // 开启全屏阅读
                    AppPrefDao.setFullScreenRead(true);
                    menuCallback.changeFullScreenReadState(true);
                    ivFullscreen.setImageResource(getSwitchIcon(true));
                    BiStoreEngine.getInstance().addBiData("12-21-10", "click", BiStoreEngine.getInstance().buildTrackingMap(0, trace, ""));
                }

                break;

            // Auto-subscribe lives on ReadActivity, where 1 means on; under other hosts the switch
            // does nothing. 12-21-13 logs turning off and 12-21-12 turning on.
            case R.id.iv_subscribe_control:
                if (menuCallback != null && menuCallback.checkAndShowBaseModeDilog()) {
                    return;
                }

                if (activity instanceof ReadActivity) {
                    ReadActivity readActivity = (ReadActivity) activity;
                    if (readActivity.isAutoBuy() == 1) {
                        ivSubscribe.setImageResource(getSwitchIcon(false));
                        readActivity.setIsAutoBuy(0);
                        BiStoreEngine.getInstance().addBiData("12-21-13", "click", BiStoreEngine.getInstance().buildTrackingMap(0, trace, ""));

                    } else {
                        ivSubscribe.setImageResource(getSwitchIcon(true));
                        readActivity.setIsAutoBuy(1);
                        BiStoreEngine.getInstance().addBiData("12-21-12", "click", BiStoreEngine.getInstance().buildTrackingMap(0, trace, ""));

                    }
                }
                break;

            // The base-mode dialog can block opening the listener, but the click is logged either
            // way.
            case R.id.listen_book_iv:
                if (menuCallback != null && !menuCallback.checkAndShowBaseModeDilog()) {
                    menuCallback.onClickListenBook();
                }

                BiStoreEngine.getInstance().addBiData("12-20-1", "click", new HashMap<>());
                break;

            // As with listen, the add-to-shelf click is logged even when the base-mode dialog
            // blocks it.
            case R.id.tv_bookshelf:
                if (menuCallback != null && !menuCallback.checkAndShowBaseModeDilog()) {
                    menuCallback.onClickAddBookShelf();
                }
                BiStoreEngine.getInstance().addBiData("12-21-16", "click", new HashMap<>());
                break;

            // Logs and closes the menu whether or not the base-mode dialog blocked the exchange.
            case R.id.iv_widget_exc_vip:
                if (menuCallback != null && !menuCallback.checkAndShowBaseModeDilog()) {
                    menuCallback.onClickExcVip();
                }
                BiStoreEngine.getInstance().addBiData("12-56-1", "click", new HashMap<>());
                closeMenu();
                break;

            // A true Boolean tag from showMenu means auto paging is running, so the click stops it
            // and closes the menu. Otherwise the click is logged, then the base-mode dialog may
            // stop it; VIP or an unlock made today turns it on; online non-VIP readers get the
            // coin-unlock dialog when exchange data exists, else the recharge page; offline
            // readers get a toast.
            case R.id.tv_auto_page:
                if (menuCallback == null) {
                    return;
                }
                Object autoPageTag = tvAutoPage.getTag();
                if (autoPageTag != null && autoPageTag instanceof Boolean && ((Boolean) autoPageTag)) {
                    // 已经是自动翻页
                    menuCallback.onAutoPageOff();
                    closeMenu();
                } else {
                    // 不是自动翻页
                    HashMap<String, String> autoPageParams = new HashMap<>();

                    if (menuCallback.getReadBook() != null) {
                        autoPageParams.put("bookId", String.valueOf(menuCallback.getReadBook().getBookId()));
                    }
                    BiStoreEngine.getInstance().addBiData("12-53-1", "click", BiStoreEngine.getInstance().buildQueryMap(menuCallback.getReadBook().getBookId(), trace, autoPageParams));

                    if (menuCallback.checkAndShowBaseModeDilog()) return;

                    if (AppPrefDao.isVipActive() || AppInfoUtil.isUnlockAutoPageToday()) {
                        if (menuCallback != null) {
                            menuCallback.onAutoPageOn();
                            closeMenu();
                        }
                    } else {
                        if (Util.Network.isConnected()) {
                            CoinExcChangeBean exchangeChange = ReadConfigManager.getInstance().getExchangeChange();
                            if (!(exchangeChange == null) && exchangeChange.getExchangeAutoPaging() != null) {
                                showUnlockAutoPageDialog(exchangeChange.getExchangeAutoPaging());
                            } else {
                                RechargeVipActivity.start(getContext(), "" + menuCallback.getReadBook().getBookId(), menuCallback.getReadBook().getBookSource());
                            }
                        } else {
                            ToastUtil.show(v.getContext(), R.string.http_error, Toast.LENGTH_SHORT);
                            return;
                        }
                    }
                }
                break;
        }
    }

    /**
     * Highlights the chosen close-time button, then saves the setting every time; only with write
     * true is the host told. applyOptionMenuTheme passes false so a repaint does not re-apply the
     * timer.
     */
    private void applyCloseScreenTime(int timeLimit, boolean write) {

        tvCloseSystem.setBackgroundResource(strokeBg);
        tvClose5.setBackgroundResource(strokeBg);
        tvClose15.setBackgroundResource(strokeBg);
        tvClose30.setBackgroundResource(strokeBg);
        tvCloseAlways.setBackgroundResource(strokeBg);

        if (timeLimit == 0) {
            tvCloseSystem.setBackgroundResource(strokeSelectedBg);
        } else if (timeLimit == 1) {
            tvClose5.setBackgroundResource(strokeSelectedBg);
        } else if (timeLimit == 2) {
            tvClose15.setBackgroundResource(strokeSelectedBg);
        } else if (timeLimit == 3) {
            tvClose30.setBackgroundResource(strokeSelectedBg);
        } else if (timeLimit == 4) {
            tvCloseAlways.setBackgroundResource(strokeSelectedBg);
        }
        readSetting.setCloseScreenTime(timeLimit);
        readSetting.save();
        if (write) {
            menuCallback.onCloseScreenTime(timeLimit);
        }
    }

    /**
     * Only sets the checkbox's checked state; it does not trigger the click handler.
     */
    private void setSystemBrightnessChecked(boolean isSystem) {
        ((CheckBox) findViewById(R.id.cb_sys_brightness)).setChecked(isSystem);
    }

    /**
     * Night always uses id 6. The final else covers id 6 and any unknown id, so an unexpected skin
     * gets the night set. It fills the shared icon and color fields read by updateBookmarkView and
     * updateDownloadStatus before painting the top bar.
     */
    private void updateThemeColors() {
        int skinId = readSetting.getSkin();
        if (readSetting.isNight()) {
            skinId = 6;
        }

        int bgColor;
        int backIcon;
        int optionIcon;
        if (skinId == 1) {
            bookmarkAddIcon = R.drawable.vector_bookmark_add_green;
            bookmarkRemoveIcon = R.drawable.vector_bookmark_remove_green;
            downloadIcon = R.drawable.vector_download_green;
            downloadingIcon = R.drawable.vector_downloading_green;
            downloadedIcon = R.drawable.vector_downloaded_green;
            textColor = -14275553;
            accentColor = -8221575;
            bgColor = -2036269;
            backIcon = R.drawable.vector_back_green;
            optionIcon = R.drawable.vector_book_option_green;
        } else if (skinId == 2 || skinId == 7) {
            bookmarkAddIcon = R.drawable.vector_bookmark_add_yellow;
            bookmarkRemoveIcon = R.drawable.vector_bookmark_remove_yellow;
            downloadIcon = R.drawable.vector_download_yellow;
            downloadingIcon = R.drawable.vector_downloading_yellow;
            downloadedIcon = R.drawable.vector_downloaded_yellow;
            textColor = -12177908;
            accentColor = -4806773;
            bgColor = -200232;
            backIcon = R.drawable.vector_back_parchment;
            optionIcon = R.drawable.vector_book_option_parchment;
        } else if (skinId == 3) {
            bookmarkAddIcon = R.drawable.vector_bookmark_add_gray;
            bookmarkRemoveIcon = R.drawable.vector_bookmark_remove_gray;
            downloadIcon = R.drawable.vector_download_gray;
            downloadingIcon = R.drawable.vector_downloading_gray;
            downloadedIcon = R.drawable.vector_downloaded_gray;
            textColor = -14540254;
            accentColor = -7303024;
            bgColor = -1;
            backIcon = R.drawable.vector_back_gray;
            optionIcon = R.drawable.vector_book_option_gray;
        } else if (skinId == 4 || skinId == 8) {
            bookmarkAddIcon = R.drawable.vector_bookmark_add_pink;
            bookmarkRemoveIcon = R.drawable.vector_bookmark_remove_pink;
            downloadIcon = R.drawable.vector_download_pink;
            downloadingIcon = R.drawable.vector_downloading_pink;
            downloadedIcon = R.drawable.vector_downloaded_pink;
            textColor = -11724253;
            accentColor = -5864312;
            bgColor = -4115;
            backIcon = R.drawable.vector_back_pink;
            optionIcon = R.drawable.vector_book_option_pink;
        } else if (skinId == 5) {
            bookmarkAddIcon = R.drawable.vector_bookmark_add_brown;
            bookmarkRemoveIcon = R.drawable.vector_bookmark_remove_brown;
            downloadIcon = R.drawable.vector_download_brown;
            downloadingIcon = R.drawable.vector_downloading_brown;
            downloadedIcon = R.drawable.vector_downloaded_brown;
            textColor = -5793134;
            accentColor = -9871526;
            bgColor = -13949405;
            backIcon = R.drawable.vector_back_brown;
            optionIcon = R.drawable.vector_book_option_brown;
        } else {
            bookmarkAddIcon = R.drawable.vector_bookmark_add_night;
            bookmarkRemoveIcon = R.drawable.vector_bookmark_remove_night;
            downloadIcon = R.drawable.vector_download_night;
            downloadingIcon = R.drawable.vector_downloading_night;
            downloadedIcon = R.drawable.vector_downloaded_night;
            textColor = -9408400;
            accentColor = -12040120;
            bgColor = -14540254;
            backIcon = R.drawable.vector_back_night;
            optionIcon = R.drawable.vector_book_option_night;
        }

        navBarHeightView.setBackgroundColor(bgColor);
        ivBack.setImageResource(backIcon);
        tvBookOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, optionIcon, 0, 0);
        tvBookOption.setTextColor(textColor);
        tvBookmark.setTextColor(textColor);
        menuTopBg.setBackgroundColor(bgColor);
        statusBarBg.setBackgroundColor(bgColor);
    }

    /**
     * Night uses id 6; an id outside 1 to 8 leaves listenIcon at 0, which clears the image.
     */
    private void updateListenIcon() {
        int skinId = readSetting.getSkin();
        if (readSetting.isNight()) {
            skinId = 6;
        }
        int listenIcon = 0;
        if (skinId == 1) {
            listenIcon = R.drawable.vector_tts_icon_green;
        } else if (skinId == 2 || skinId == 7) {
            listenIcon = R.drawable.vector_tts_icon_parchment;
        } else if (skinId == 3) {
            listenIcon = R.drawable.vector_tts_icon_gray;
        } else if (skinId == 4 || skinId == 8) {
            listenIcon = R.drawable.vector_tts_icon_pink;
        } else if (skinId == 5) {
            listenIcon = R.drawable.vector_tts_icon_brown;
        } else if (skinId == 6) {
            listenIcon = R.drawable.vector_tts_icon_night;
        }
        ivListen.setImageResource(listenIcon);
    }

    /**
     * Recolors the existing background in place, so tv_bookshelf's background must be a
     * GradientDrawable or the cast throws; an id outside 1 to 8 keeps the previous colors.
     */
    private void applyBookshelfTheme() {
        int skinId = readSetting.getSkin();
        if (readSetting.isNight()) {
            skinId = 6;
        }
        GradientDrawable background = (GradientDrawable) tvBookshelf.getBackground();
        if (skinId == 1) {
            background.setColor(getResources().getColor(R.color.color_4f5847));
            tvBookshelf.setTextColor(getResources().getColor(R.color.color_E0EDD3));
        } else if (skinId == 2 || skinId == 7) {
            background.setColor(getResources().getColor(R.color.color_715E40));
            tvBookshelf.setTextColor(getResources().getColor(R.color.color_f7ebca));
        } else if (skinId == 3) {
            background.setColor(getResources().getColor(R.color.color_555555));
            tvBookshelf.setTextColor(getResources().getColor(R.color.color_FFFFFF));
        } else if (skinId == 4 || skinId == 8) {
            background.setColor(getResources().getColor(R.color.color_b2675c));
            tvBookshelf.setTextColor(getResources().getColor(R.color.color_FFEFED));
        } else if (skinId == 5) {
            background.setColor(getResources().getColor(R.color.color_A79A92));
            tvBookshelf.setTextColor(getResources().getColor(R.color.color_47413e));
        } else if (skinId == 6) {
            background.setColor(getResources().getColor(R.color.color_484848));
            tvBookshelf.setTextColor(getResources().getColor(R.color.color_222222));
        }
        tvBookshelf.setBackground(background);
    }

    /**
     * Saves the mode and passes it to the host together with the current skin.
     */
    private void setFlipPageMode(final int mode) {
        readSetting.setFlipPageMode(mode);
        readSetting.save();

        menuCallback.onFlipPageMode(mode, readSetting.getSkin());
    }

    /**
     * Steps the size by one and clamps it: 40 with add stays 40, 12 with decrease stays 12. The
     * new size is saved, shown on the label, and passed to the host through the int overload.
     */
    private void setFontSize(boolean isAdd) {
        int size = readSetting.getFontSize();

        if (isAdd) {
            if (size < 40) {
                size++;
            }
        }

        if (!isAdd) {
            if (size > 12) {
                size--;
            }
        }

        readSetting.setFontSize(size);
        readSetting.save();

        ((TextView) findViewById(R.id.font_size)).setText(size + "");
        setFontSize(size);
    }

    /**
     * Only forwards the size; saving is left to the caller.
     */
    private void setFontSize(final int size) {
        menuCallback.onClickFont(size);
    }

    /**
     * Tells the host first, then saves the value.
     */
    private void setLineSpace(final int lineSpace) {
        menuCallback.onClickLine(lineSpace);
        readSetting.setLineSpace(lineSpace);
        readSetting.save();
    }

    /**
     * Resets all three to solidBg and outlines one; any value other than 20 or 40 outlines the
     * large option.
     */
    private void setLineSpaceViewSkin(final int lineSpace) {
        findViewById(R.id.line_space_small).setBackgroundResource(solidBg);
        findViewById(R.id.line_space_normal).setBackgroundResource(solidBg);
        findViewById(R.id.line_space_large).setBackgroundResource(solidBg);

        if (lineSpace == 20) {
            findViewById(R.id.line_space_small).setBackgroundResource(strokeSolidBg);
        } else if (lineSpace == 40) {
            findViewById(R.id.line_space_normal).setBackgroundResource(strokeSolidBg);
        } else {
            findViewById(R.id.line_space_large).setBackgroundResource(strokeSolidBg);
        }
    }

    /**
     * Called on host resume. When VIP or today's auto-page unlock holds, the VIP tips are
     * refreshed; if a type-4 purchase finished in the meantime, auto paging starts once and the
     * flag clears.
     */
    public void onResumeVip() {
        if (isVip() || AppInfoUtil.isUnlockAutoPageToday()) {
            updateVipIcons();
            if (buySucceeded && menuCallback != null) {
                menuCallback.onAutoPageOn();
                closeMenu();
                buySucceeded = false;
            }
        }
    }

    /**
     * 根据设置，刷新自动订阅和全屏阅读开关
     */
    private void setSwitchSkin(boolean isInit) {
        // With isInit true, as from initSettings, the stored full-screen state is also pushed to
        // the host; with false the icons are only repainted.
        if (activity instanceof ReadActivity) {
            ReadActivity readActivity = (ReadActivity) activity;
            boolean isAutoBuy = readActivity.isAutoBuy() == 1;
            ivSubscribe.setImageResource(getSwitchIcon(isAutoBuy));
        }

        if (AppPrefDao.isFullScreenRead()) {
            ivFullscreen.setImageResource(getSwitchIcon(true));
            if (isInit) {
                menuCallback.changeFullScreenReadState(true);
            }
        } else {
            ivFullscreen.setImageResource(getSwitchIcon(false));
            if (isInit) {
                menuCallback.changeFullScreenReadState(false);
            }
        }
    }

    /**
     * Icon ids come from applyOptionMenuTheme and are 0 until it has run.
     */
    private int getSwitchIcon(boolean isOn) {
        return isOn ? switchOnIcon : switchOffIcon;
    }

    /**
     * Shows the top bar with the main panel and hides it for the option panel.
     */
    private void setTopMenuVisibility(boolean isShow) {
        if (menuTopBg != null) {
            menuTopBg.setVisibility(isShow ? VISIBLE : GONE);
        }
    }

    /**
     * 切换章节，设置上章，下章是否可用
     *
     * @param isNext 是否下一章
     */
    private void scrollChapter(boolean isNext) {
        // Moves the bar one chapter and mirrors the host's jump. From a first cover page the
        // target stays 0. Otherwise progress 5 gives 6 for next and 4 for previous; a result of 0
        // or less keeps target 0 and disables previous, and a result at or past the chapter count
        // is capped at the count, while setProgress keeps the bar within its max.
        if (menuCallback == null || progressBar == null) {
            return;
        }

        boolean firstCoverPage = menuCallback.isFirstCoverPage();
        int target = 0;

        if (!firstCoverPage) {
            int chapterCount = getChapterCount();
            int prev = progressBar.getProgress();
            if (isNext) {
                prev++;
            } else {
                prev--;
            }
            if (prev <= 0) {
                tvPreChapter.setEnabled(false);
            } else {
                target = prev;
            }
            if (target >= chapterCount) {
                target = chapterCount;
            }
        }
        progressBar.setProgress(target);
        updateProgressPop(target);

        if (isNext) {
            menuCallback.onClickNextChapter();
        } else {
            menuCallback.onClickPreChapter();
        }

        //开始隐藏计时器
        hideHandler.removeMessages(MSG_HIDE_PROGRESS_POP);
        // Restarts the two-second timer so the popup stays up while taps continue.
        hideHandler.sendEmptyMessageDelayed(MSG_HIDE_PROGRESS_POP, 2000L);

        // 12-21-18 logs next and 12-21-17 previous.
        BiStoreEngine.getInstance().addBiData(isNext ? "12-21-18" : "12-21-17", "click", new HashMap<>());
    }

    /**
     * Zero without a callback.
     */
    private int getChapterCount() {
        if (menuCallback != null) {
            return menuCallback.getReadBookChapterCount();
        }
        return 0;
    }

    /**
     * A book counts as full only when its full flag is 1; only then does reaching the last index
     * disable the next button.
     */
    private boolean isFullBook() {
        boolean isFullBook = false;
        if (menuCallback != null) {
            BookShelfItem item = menuCallback.getReadBook();
            if (item != null) {
                isFullBook = item.getFullFlag() == 1;
            }
        }
        return isFullBook;
    }

    /**
     * For the chapter bar the popup follows only user drags, previous is disabled at index 0, and
     * next at the last index for full books. For the brightness bar only user changes count: they
     * switch system brightness off, apply the level, store the raw progress and save.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar.getId() == R.id.read_progress) {
            if (fromUser) {
                updateProgressPop(progress);
            }
            tvPreChapter.setEnabled(seekBar.getProgress() != 0);
            if (isFullBook()) {
                tvNextChapter.setEnabled(seekBar.getProgress() != (getChapterCount() - 1));
            }
        } else if (seekBar.getId() == R.id.brightness_progress) {
            if (!fromUser) {
                return;
            }
            readSetting.setSystemBrightness(false);
            setBrightness(progress);
            readSetting.setBrightness(progress);
            readSetting.save();
        }
    }

    /**
     * Shows the popup for the current position when a drag starts, and logs which bar was touched.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (seekBar.getId() == R.id.read_progress) {
            updateProgressPop(seekBar.getProgress());

            BiStoreEngine.getInstance().addBiData("12-21-19", "click", new HashMap<>());
        } else if (seekBar.getId() == R.id.brightness_progress) {
            BiStoreEngine.getInstance().addBiData("12-21-22", "click", new HashMap<>());
        }
    }

    /**
     * Only the chapter bar jumps. The popup's tag holds the chapter id that updateProgressPop
     * stored for the last position; it is parsed and sent to onOpenChapter, and a parse failure is
     * dropped without a jump. The hide timer starts whether or not a jump happened.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar.getId() != R.id.read_progress) {
            return;
        }

        Object tag = clProgressPop.getTag();
        if (tag != null) {
            if (menuCallback != null) {
                String id = tag.toString();
                try {
                    if (seekBar.getId() == R.id.read_progress) {
                        tvPreChapter.setEnabled(seekBar.getProgress() != 0);
                        if (isFullBook()) {
                            tvNextChapter.setEnabled(seekBar.getProgress() != (getChapterCount() - 1));
                        }
                    }
                    int chapterId = Integer.parseInt(id);
                    menuCallback.onOpenChapter(chapterId);
                } catch (Exception e) {
                }
            }
        }

        //开始隐藏计时器
        hideHandler.removeMessages(MSG_HIDE_PROGRESS_POP);
        hideHandler.sendEmptyMessageDelayed(MSG_HIDE_PROGRESS_POP, 2000L);
    }

    /**
     * Does nothing when no TTS book id is stored. The banner shows only when that book is on the
     * shelf and the float-view preference is on; the play icon and cover spin then follow the
     * shared play state.
     */
    public void refreshBookCover() {
        int ttsBookId = AppPrefDao.getTtsBookId();
        if (ttsBookId <= 0) {
            return;
        }

        bookItem = BookShelfManager.getInstance().findByBookId(ttsBookId);

        boolean isShow = bookItem != null && AppPrefDao.isTtsShowFloatView();
        listenBookLayout.setVisibility(isShow ? VISIBLE : GONE);
        if (isShow) {
            ImageLoader.loadImageWithDefault(ivBookCover, bookItem.getBookCover());
        }

        if (EvveZaApplication.playState.equals("iflyPlaying") && !TtsResourceManager.getInstance().completed) {
            ivPlay.setImageResource(floatPauseIcon);
            resumePlayAnimation();
        } else {
            ivPlay.setImageResource(floatPlayIcon);
            pausePlayAnimation();
        }
    }

    /**
     * The animator is created unstarted, so the first call starts it and later calls resume it
     * from the paused angle.
     */
    void resumePlayAnimation() {
        if (rotateAnimator != null) {
            if (!rotateAnimator.isStarted()) {
                rotateAnimator.start();
            } else {
                rotateAnimator.resume();
            }
        }
    }

    void pausePlayAnimation() {
        if (rotateAnimator != null) {
            rotateAnimator.pause();
        }
    }

    private void onBookCoverClick(View view) {
        startSpeechActivity();
    }

    /**
     * Opens the speech screen for the banner's book at its listen chapter, only under ReadActivity
     * and when bookItem is set, then closes the menu; exceptions are printed and swallowed.
     */
    private void startSpeechActivity() {
        try {
            if (bookItem != null) {
                if (activity instanceof ReadActivity) {
                    TtsConfigBean ttsConfig = AppPrefDao.getTtsConfig();

                    SpeechActivity2.start(activity, bookItem.getBookId(), bookItem.getListenChapterIndex(), bookItem.getBookName(), "FloatingView", ((ReadActivity) activity).isInBookShelf(), ttsConfig);
                    activity.overridePendingTransition(R.anim.anim_activity_in_from_up, 0);
                    closeMenu();
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onPlayClick(View view) {
        onListenPlayClick();
    }

    /**
     * Non-members are sent to the speech screen instead of toggling. If speech has not started or
     * has completed, an openChapter event asks the reader to start reading the current page.
     * Otherwise it toggles between pause and play, updating playState, the icon and the spin.
     */
    private void onListenPlayClick() {

        // Reads bookItem fields before any check, so bookItem must already be set, as
        // refreshBookCover does when it shows the banner.
        BiReporter.reportTts(activity, bookItem.getBookId(), bookItem.getBookType(), 13, "click", "", bookItem.getSource());

        if (!AppUtils.isMemberOrFreeTrial(activity)) {
            try {
                if (bookItem != null) {
                    if (activity instanceof ReadActivity) {
                        TtsConfigBean ttsConfig = AppPrefDao.getTtsConfig();

                        SpeechActivity2.start(activity, bookItem.getBookId(), bookItem.getListenChapterIndex(), bookItem.getBookName(), "FloatingView", ((ReadActivity) activity).isInBookShelf(), ttsConfig);
                        activity.overridePendingTransition(R.anim.anim_activity_in_from_up, 0);
                        closeMenu();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        if (!TtsResourceManager.getInstance().isTtsRunning() || TtsResourceManager.getInstance().completed) {
            BiStoreEngine.getInstance().addBiData("12-24-3", "click", new HashMap<>());
            ivPlay.setImageResource(floatPlayIcon);
            //当前朗读未开始，通知阅读页打开当前页朗读
            EventBus.getDefault().post(new ListenEvent("openChapter", 0));
            return;
        }
        // The toggle updates the shared EvveZaApplication.playState, which the icon checks in this
        // class read.
        if (EvveZaApplication.playState.equals("iflyPlaying")) {
            // Pause posts the pause event, sets "iflyPause" and stops the spin; play posts play
            // and PlaceholderEvent, sets "iflyPlaying" and resumes the spin.
            BiStoreEngine.getInstance().addBiData("12-24-4", "click", new HashMap<>());
            EventBus.getDefault().post(new ListenEvent("pause", 0));
            EvveZaApplication.playState = "iflyPause";
            ivPlay.setImageResource(floatPlayIcon);

            pausePlayAnimation();
            BiStoreEngine.getInstance().addBiData("12-24-3", "show", new HashMap<>());
            EventBus.getDefault().post(new ListenEvent("pause", 0));

        } else {
            BiStoreEngine.getInstance().addBiData("12-24-3", "click", new HashMap<>());
            try {
                EventBus.getDefault().post(new ListenEvent("play", 0));
                EventBus.getDefault().post(new PlaceholderEvent());
            } catch (Exception e) {
                e.printStackTrace();
            }
            EvveZaApplication.playState = "iflyPlaying";
            ivPlay.setImageResource(floatPauseIcon);

            resumePlayAnimation();
            BiStoreEngine.getInstance().addBiData("12-24-4", "show", new HashMap<>());
            EventBus.getDefault().post(new ListenEvent("play", 0));

        }
    }

    private void onCloseClick(View view) {
        closeListenBanner();
    }

    /**
     * Ends listening from the banner: posts listen_control_release, hides the banner, sets
     * playState to "iflyStop", stops SpeechService, turns the float-view preference off, and
     * brings back the listen button when updateListenState left it INVISIBLE.
     */
    public void closeListenBanner() {
        BiStoreEngine.getInstance().addBiData("12-24-2", "click", new HashMap<>());

        if (bookItem != null) {
            BiReporter.reportTts(activity, bookItem.getBookId(), bookItem.getBookType(), 13, "close", "", bookItem.getSource());
        }

        EventBus.getDefault().post(new ListenEvent("listen_control_release", 0));

        listenBookLayout.setVisibility(GONE);
        EvveZaApplication.playState = "iflyStop";
        // 停止朗读服务
        Intent intent = new Intent(activity, SpeechService.class);
        activity.stopService(intent);

        AppPrefDao.setTtsShowFloatView(false);
        if (ivListen.getVisibility() == INVISIBLE && TtsFeature.isEnabled()) {
            ivListen.setVisibility(VISIBLE);

            BiStoreEngine.getInstance().addBiData("12-20-1", "show", new HashMap<>());
        }

    }

    /**
     * Only hides the banner; unlike closeListenBanner it leaves speech running and the preference
     * unchanged.
     */
    public void hideListenBanner() {
        if (listenBookLayout != null) {
            listenBookLayout.setVisibility(GONE);

            Log.e("speech", "点击播放按钮 == ReadMenu 关闭菜单听书悬浮窗 == " + (listenBookLayout.getVisibility() == GONE));

        }
    }

    /**
     * Brown (5) and night (6) get their own banner resources; every other id uses the white set.
     * The play icon follows playState, and the night mask over the cover shows only for 6.
     */
    private void setFloatViewTheme(int skinId) {
        if (skinId == 5) {
            floatBgRes = R.drawable.bg_a79a92_22dp;
            floatPlayIcon = R.drawable.vector_float_play_brown;
            floatPauseIcon = R.drawable.vector_float_pause_brown;
            floatCloseIcon = R.drawable.vector_float_close_brown;
        } else if (skinId == 6) {
            floatBgRes = R.drawable.bg_484848_22dp;
            floatPlayIcon = R.drawable.vector_float_play_night;
            floatPauseIcon = R.drawable.vector_float_pause_night;
            floatCloseIcon = R.drawable.vector_float_close_night;
        } else {
            floatBgRes = R.drawable.bg_555555_22dp;
            floatPlayIcon = R.drawable.vector_float_play_white;
            floatPauseIcon = R.drawable.vector_float_pause_white;
            floatCloseIcon = R.drawable.vector_float_close_white;
        }
        listenBookLayout.setBackground(ContextCompat.getDrawable(activity, floatBgRes));
        ivPlay.setImageResource(EvveZaApplication.playState.equals("iflyPlaying") ? floatPauseIcon : floatPlayIcon);
        viewNightMask.setVisibility((skinId == 6) ? VISIBLE : GONE);
        ivClose.setImageResource(floatCloseIcon);
    }

    /**
     * Implemented by the hosting activity and obtained by casting the constructor's Context;
     * through it the menu reads book, chapter, bookmark and download state and reports each
     * setting change.
     */
    public interface MenuCallback {
        void onClickDownloadBook(boolean isVip);

        void onClickPreChapter();

        void onClickNextChapter();

        void onClickChapter();

        // 开始自动翻页
        void onAutoPageOn();

        // 关闭自动翻页
        void onAutoPageOff();

        void onClickMark();

        void onClickGoto(float progress);

        void onClickSkin(int bg, int textColor, int strokeBgColor, boolean parchment, int skin);

        void onClickFont(int size);

        void onClickLine(int lineSpace);

        void onOpenChapter(int chapterId);

        void onFlipPageMode(int mode, int skin);

        void onClickEyeshield(boolean isOpen);

        void onCloseScreenTime(int closeTime);

        void changeFullScreenReadState(boolean fullScreenRead);

        void onClickAddBookShelf(); //从阅读页点击加入书架


        void closeReadMenu();

        void showReadMenu();

        void showMoreOption();

        void closeMoreOption();

        void onClickExcVip();

        int getReadProgress();

        int getReadBookChapterCount();

        BookShelfItem getReadBook();

        ChapterInfo getChapterProgress(int chapterIndex);

        void onShowOptionMenu();

        boolean isInBookShelf();

        boolean isDLBookMenuCanShow();

        boolean checkAndShowBaseModeDilog();

        void launchOpenVip(int mode, int src);

        void isVoiceButtonEffect(boolean isEffect);

        boolean canShowMenuExcVip();

        int getValidChapterNum();

        boolean isFirstCoverPage();

        boolean isMark();

        int getDownloadTaskStatus();

        int txtPageType();

        void onClickBack();

        void share();

        void onClickListenBook();

        void onClickBookDetail();

        void onBuyVipSucceed();

        void onLogin(String trace);

        void onMenuHeightChange(boolean isMenuShow, boolean isOptionShow, boolean isMoreOptionMenuShow);
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    /**
     * Tells the host about every purchase; only buyType 4 arms buySucceeded for onResumeVip.
     */
    @Override
    public void buySucceed(int buyType) {
        menuCallback.onBuyVipSucceed();
        if (buyType == 4) {
            buySucceeded = true;
        }
    }

    /**
     * Logs the close-time choice as type 1 to 5.
     */
    private void reportCloseTime(int type) {
        BiStoreEngine.getInstance().addBiData("9-1-1", "click", BiStoreEngine.getInstance().buildTrackingMap(type, "", ""));
    }

    /**
     * Builds the snapshot from readSetting and the full-screen preference; the argument does not
     * change its contents.
     */
    void reportFlipMode(boolean isFlipMode) {
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("fontSize", readSetting.getFontSize() + "");
        dataMap.put("lineSpace", readSetting.getLineSpace() + "");
        dataMap.put("fullStatus", AppPrefDao.isFullScreenRead() ? "1" : "0");
        dataMap.put("closeTime", readSetting.getCloseScreenTime() + "");
        dataMap.put("skin", skinFromBgColor(readSetting) + "");
        dataMap.put("flipMode", readSetting.getFlipPageMode() + "");
        BiStoreEngine.getInstance().addBiData("12-21-25", "click", BiStoreEngine.getInstance().buildQueryMap(0, trace, dataMap));
    }

    /**
     * A nonzero stored skin is returned as is. Settings without one map their stored background
     * color to an id: 0 gives 2, each of five listed colors gives an id from 1 to 5, and any other
     * color gives 6.
     */
    private int skinFromBgColor(ReadSettingInfo readSetting) {
        if (readSetting.getSkin() != 0) {
            //新阅读页皮肤
            return readSetting.getSkin();
        } else {
            //老阅读页皮肤
            if (readSetting.getBgColor() == 0) {
                return 2;
            } else if (readSetting.getBgColor() == -3216685) {
                return 1;
            } else if (readSetting.getBgColor() == -2899292) {
                return 2;
            } else if (readSetting.getBgColor() == -657931) {
                return 3;
            } else if (readSetting.getBgColor() == -728601) {
                return 4;
            } else if (readSetting.getBgColor() == -13028303) {
                return 5;
            } else {
                return 6;
            }
        }
    }

    /**
     * Shows the coin-unlock dialog with the price and whether login is needed. Open VIP starts the
     * recharge web view with type 4 and this view as callback; a successful coin exchange closes
     * the dialog, saves today's unlock date so isUnlockAutoPageToday passes later, starts auto
     * paging, closes the menu and refreshes the account.
     */
    private void showUnlockAutoPageDialog(CoinExcChangeBean.ExchangeVolPagingBean bean) {
        if (bean == null) {
            return;
        }
        UnlockAutoPageDialog dialog = UnlockAutoPageDialog.newInstance(String.valueOf(bean.getCoins()), bean.getNeedLogin() == 1);
        dialog.setListener(new UnlockAutoPageDialog.Listener() {
            @Override
            public void onOpenVip() {
                ChapterApi.instance().startRechargeWebView(getContext(), 4, "购买会员", ActionUrl.URL_AD_VIP_WITH_CALLBACK, ReadMenu.this, "12-1-7");
            }

            @Override
            public void onClickCoinExc() {
                new CoinExchanger(new CoinExchanger.ExchangeListener() {
                    @Override
                    public void onSuccess(@NonNull String msg, int coin) {
                        ToastUtil.showToast(EvveZaApplication.getContext(), "兑换成功", Toast.LENGTH_SHORT);
                        dialog.closeDialog();
                        AppInfoUtil.saveUnlockAutoPageDate();
                        if (menuCallback != null) {
                            menuCallback.onAutoPageOn();
                            closeMenu();
                        }
                        //获取用户余额
                        UserApi.instance().getUserAccountInfo(EvveZaApplication.getContext(), null, 35);

                        BiStoreEngine.getInstance().addBiData("12-64-4", "click", new HashMap<>());
                    }

                    @Override
                    public void onError(@NonNull String msg) {
                        // The toast is posted through YYHandler.runOnUi so it shows on the UI
                        // thread.
                        YYHandler.getInstance().runOnUi(() -> {
                            ToastUtil.showToast(EvveZaApplication.getContext(), msg, Toast.LENGTH_SHORT);
                        });
                    }
                }).exchange(getContext(), String.valueOf(bean.getId()), "", bean.getCoins(), 7);

            }

            @Override
            public void onLogin(String position) {
                if (menuCallback != null) {
                    menuCallback.onLogin(position);
                }
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "UnlockAutoPageDlg");
    }

    /**
     * Without a block config both options show; otherwise the config's isNormalSlideVip result
     * decides, and running modes 2 and 3 always hide them. INVISIBLE keeps their layout space.
     * This sets the auto-page button too, while autoPageVisible is read only by showMenu.
     */
    private void updateAutoPageVisibility() {
        BlockConfig blockConfig = AppConfigCache.getInstance().getBlockConfig();
        boolean isShow = blockConfig == null ? true : AppConfigCache.getInstance().getBlockConfig().isNormalSlideVip(isVip());

        isShow = isShow && AppConfigHolder.instance.getRunningMode() != 3;
        isShow = isShow && AppConfigHolder.instance.getRunningMode() != 2;
        findViewById(R.id.flip_scroll_fl).setVisibility(isShow ? VISIBLE : INVISIBLE);
        findViewById(R.id.tv_auto_page).setVisibility(isShow ? VISIBLE : INVISIBLE);
        if (isShow) {
            reportFlipScroll("show");
        }
    }

    private void reportFlipScroll(String point) {
        HashMap<String, String> dataMap = new HashMap<>();
        BiStoreEngine.getInstance().addBiData("12-1-7", point, BiStoreEngine.getInstance().buildQueryMap(0, "", dataMap));
    }

    /**
     * Set once in the constructor.
     */
    boolean hasNavBar;
    /**
     * Created unstarted by startRotateAnimation in the constructor; resumePlayAnimation and
     * pausePlayAnimation drive it.
     */
    public ObjectAnimator rotateAnimator = null;

    /**
     * On API 35 and later the spacer follows the navigation-bar inset through a listener on the
     * content view; below that it is 60dp in landscape with a navigation bar and 20dp otherwise.
     */
    public void applyNavBarHeight(boolean isLandscape) {
        if (navBarHeightView != null) {
            ViewGroup.LayoutParams layoutParams = navBarHeightView.getLayoutParams();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                ViewCompat.setOnApplyWindowInsetsListener(activity.findViewById(android.R.id.content), (v, windowInsets) -> adjustLayoutHeight(layoutParams, v, windowInsets));
            } else {
                if (hasNavBar) {
                    if (isLandscape) {
                        layoutParams.height = YYUtils.dip2px(EvveZaApplication.getContext(), 60.0F);
                    } else {
                        layoutParams.height = YYUtils.dip2px(EvveZaApplication.getContext(), 20.0F);
                    }
                } else {
                    layoutParams.height = YYUtils.dip2px(EvveZaApplication.getContext(), 20.0F);
                }
                navBarHeightView.setLayoutParams(layoutParams);

            }

        }
    }

    /**
     * Sets the spacer to the bottom navigation-bar inset and returns CONSUMED, so the content
     * view's children get no insets from this pass.
     */
    private WindowInsetsCompat adjustLayoutHeight(final ViewGroup.LayoutParams layoutParams, final View v, final WindowInsetsCompat windowInsets) {
        try {
            layoutParams.height = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
            navBarHeightView.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return WindowInsetsCompat.CONSUMED;
    }

    /**
     * Set by applyToolbarTheme; thumbColor is also read by applyMainMenuTheme for the brightness
     * thumb, which is why applyAllThemes runs the toolbar theme first.
     */
    int progressBgColor = 0;
    int progressColor = 0;
    int thumbColor = 0;

    /**
     * 设置底部工具栏的主题色彩
     */
    private void applyToolbarTheme() {
        // Reads getSkin without forcing 6 at night; at night only the night toggle's icon and
        // title switch here. An id outside 1 to 8 leaves every color at 0.
        int bgColor = 0;
        int chapterIcon = 0;
        int nightIcon = 0;
        int optionIcon = 0;
        int titleColor = 0;
        int enabledColor = 0;
        int disabledColor = 0;
        int skinId = readSetting.getSkin();

        if (skinId == 1) {
            progressBgColor = -3155005;
            progressColor = -9932449;
            thumbColor = -11577273;
            bgColor = -2036269;
            chapterIcon = R.drawable.vector_toolbar_chapter_green;
            nightIcon = R.drawable.vector_toolbar_night_green;
            optionIcon = R.drawable.vector_toolbar_option_green;
            titleColor = -14275553;
            enabledColor = -11643068;
            disabledColor = -6905205;
        } else if (skinId == 2 || skinId == 7) {
            progressBgColor = -1449782;
            progressColor = -9347520;
            thumbColor = -9347520;
            bgColor = -200232;
            chapterIcon = R.drawable.vector_toolbar_chapter_parchment;
            nightIcon = R.drawable.vector_toolbar_night_parchment;
            optionIcon = R.drawable.vector_toolbar_option_parchment;
            titleColor = -12177908;
            enabledColor = -9347520;
            disabledColor = -4806773;
        } else if (skinId == 3) {
            progressBgColor = -2434342;
            progressColor = -11184811;
            thumbColor = -11184811;
            bgColor = -1;
            chapterIcon = R.drawable.vector_toolbar_chapter_gray;
            nightIcon = R.drawable.vector_toolbar_night_gray;
            optionIcon = R.drawable.vector_toolbar_option_gray;
            titleColor = -14540254;
            enabledColor = -11184811;
            disabledColor = -5592406;
        } else if (skinId == 4 || skinId == 8) {
            progressBgColor = -992810;
            progressColor = -5085348;
            thumbColor = -5085348;
            bgColor = -4115;
            chapterIcon = R.drawable.vector_toolbar_chapter_pink;
            nightIcon = R.drawable.vector_toolbar_night_pink;
            optionIcon = R.drawable.vector_toolbar_option_pink;
            titleColor = -11724253;
            enabledColor = -11724253;
            disabledColor = -3363414;
        } else if (skinId == 5) {
            progressBgColor = -13028562;
            progressColor = -5793134;
            thumbColor = -5793134;
            bgColor = -13949405;
            chapterIcon = R.drawable.vector_toolbar_chapter_brown;
            nightIcon = R.drawable.vector_toolbar_night_brown;
            optionIcon = R.drawable.vector_toolbar_option_brown;
            titleColor = -4937825;
            enabledColor = -5793134;
            disabledColor = -9871526;
        } else if (skinId == 6) {
            progressBgColor = -14013910;
            progressColor = -12040120;
            thumbColor = -12040120;
            bgColor = -14540254;
            chapterIcon = R.drawable.vector_toolbar_chapter_night;
            nightIcon = R.drawable.vector_toolbar_night_night;
            optionIcon = R.drawable.vector_toolbar_option_night;
            titleColor = -9408400;
            enabledColor = -9408400;
            disabledColor = -12895429;
        }

        // A ColorStateList takes the first matching state set; the negated enabled attribute
        // matches disabled buttons, and the empty set catches the rest with the enabled color.
        ColorStateList csl = new ColorStateList(new int[][]{new int[]{-android.R.attr.state_enabled}, new int[]{}},
                new int[]{disabledColor, enabledColor});
        tvPreChapter.setTextColor(csl);
        tvNextChapter.setTextColor(csl);

        // Layer 0 of the bar's progress drawable is tinted as the track and layer 1 as the filled
        // part; SRC replaces their pixels with the flat color.
        LayerDrawable ld = (LayerDrawable) progressBar.getProgressDrawable();
        ld.getDrawable(0).setColorFilter(progressBgColor, PorterDuff.Mode.SRC);
        ld.getDrawable(1).setColorFilter(progressColor, PorterDuff.Mode.SRC);
        progressBar.getThumb().setColorFilter(thumbColor, PorterDuff.Mode.SRC_ATOP);
        progressBar.invalidate();

        bottomBg.setBackgroundColor(bgColor);

        toolbarChapter.setTitleColor(titleColor).setIconRes(chapterIcon);
        // At night the toggle offers the daytime style, so its title and icon show day.
        int nightTitle = readSetting.isNight() ? R.string.read_menu_style_daytime : R.string.read_menu_style_night;
        toolbarNight.setTitleColor(titleColor).setIconRes(readSetting.isNight() ? R.drawable.vector_toolbar_day_night : nightIcon).setTitleRes(nightTitle);
        toolbarOption.setTitleColor(titleColor).setIconRes(optionIcon);
    }

    // 设置设置弹层的主题色彩
    private void applyOptionMenuTheme() {
        // Also fills switchOnIcon and switchOffIcon for getSwitchIcon. Ends by re-highlighting the
        // saved close time with write false and redrawing the eyeshield icon, since both depend on
        // the new resources.
        int bgColor = 0;
        int menuTextColor = 0;
        int lineColor = 0;
        int arrowIcon = 0;
        int skinId = readSetting.getSkin();

        if (skinId == 1) {
            switchOffIcon = R.drawable.vector_switch_off_green;
            switchOnIcon = R.drawable.vector_switch_on_green;
            bgColor = -2036269;
            menuTextColor = -14275553;
            lineColor = -3088956;
            arrowIcon = R.drawable.vector_arrow_down_green;
        } else if (skinId == 2 || skinId == 7) {
            switchOffIcon = R.drawable.vector_switch_off_parchment;
            switchOnIcon = R.drawable.vector_switch_on_parchment;
            bgColor = -200232;
            menuTextColor = -12177908;
            lineColor = -1056308;
            arrowIcon = R.drawable.vector_arrow_down_parchment;
        } else if (skinId == 3) {
            switchOffIcon = R.drawable.vector_switch_off_gray;
            switchOnIcon = R.drawable.vector_switch_on_gray;
            bgColor = -1;
            menuTextColor = -14540254;
            lineColor = -1184275;
            arrowIcon = R.drawable.vector_arrow_down_gray;
        } else if (skinId == 4 || skinId == 8) {
            switchOffIcon = R.drawable.vector_switch_off_pink;
            switchOnIcon = R.drawable.vector_switch_on_pink;
            bgColor = -4115;
            menuTextColor = -11724253;
            lineColor = -597795;
            arrowIcon = R.drawable.vector_arrow_down_pink;
        } else if (skinId == 5) {
            switchOffIcon = R.drawable.vector_switch_off_brown;
            switchOnIcon = R.drawable.vector_switch_on_brown;
            bgColor = -13949405;
            menuTextColor = -4937825;
            lineColor = -12897492;
            arrowIcon = R.drawable.vector_arrow_down_brown;
        } else if (skinId == 6) {
            switchOffIcon = R.drawable.vector_switch_off_night;
            switchOnIcon = R.drawable.vector_switch_on_night;
            bgColor = -14540254;
            menuTextColor = -9408400;
            lineColor = -14013910;
            arrowIcon = R.drawable.vector_arrow_down_night;
        }

        flMoreMenu.setBackgroundColor(bgColor);

        // 第二个页面
        View optionMenu = findViewById(R.id.more_option_menu);
        ((ImageView) optionMenu.findViewById(R.id.iv_menu_back)).setImageResource(arrowIcon);
        ((TextView) optionMenu.findViewById(R.id.tv_title)).setTextColor(menuTextColor);
        ((TextView) optionMenu.findViewById(R.id.tv_full_screen)).setTextColor(menuTextColor);
        ((TextView) optionMenu.findViewById(R.id.tv_subscribe)).setTextColor(menuTextColor);
        ((TextView) optionMenu.findViewById(R.id.tv_close_screen)).setTextColor(menuTextColor);

        tvCloseSystem.setTextColor(menuTextColor);
        tvClose5.setTextColor(menuTextColor);
        tvClose15.setTextColor(menuTextColor);
        tvClose30.setTextColor(menuTextColor);
        tvCloseAlways.setTextColor(menuTextColor);

        optionMenu.findViewById(R.id.line4).setBackgroundColor(lineColor);
        optionMenu.findViewById(R.id.line5).setBackgroundColor(lineColor);
        // 选中当前关屏时间
        applyCloseScreenTime(readSetting.getCloseScreenTime(), false);

        updateEyeshieldIcon();
    }

    /**
     * Fills solidBg, strokeBg, strokeSelectedBg, strokeSolidBg, checkboxBg and vipTipIcon, then
     * repaints the line-space and flip-mode selections and the VIP tips with them; the brightness
     * thumb uses thumbColor from applyToolbarTheme.
     */
    private void applyMainMenuTheme() {
        int bgColor = 0;
        int textColor = 0;
        int fontAddIcon = 0;
        int fontDecIcon = 0;
        int lineSpaceLargeIcon = 0;
        int lineSpaceMediumIcon = 0;
        int lineSpaceSmallIcon = 0;
        int brightBarColor = 0;
        int seekTint = 0;
        int moreOptionIcon = 0;

        int skinId = readSetting.getSkin();

        if (skinId == 1) {
            solidBg = R.drawable.shape_rect_15_solid_green;
            strokeBg = R.drawable.shape_rect_15_stroke_green;
            strokeSelectedBg = R.drawable.shape_rect_15_stroke_selected_green;
            strokeSolidBg = R.drawable.shape_rect_15_stroke_solid_green;
            checkboxBg = R.drawable.setting_checkbox_selector_green;
            vipTipIcon = R.drawable.icon_read_menu_vip_tip_normal;

            bgColor = -2036269;
            brightBarColor = -3155005;
            textColor = -14275553;
            seekTint = -11577273;
            fontAddIcon = R.drawable.vector_size_add_green;
            fontDecIcon = R.drawable.vector_size_dec_green;
            lineSpaceLargeIcon = R.drawable.vector_line_space_large_green;
            lineSpaceMediumIcon = R.drawable.vector_line_space_medium_green;
            lineSpaceSmallIcon = R.drawable.vector_line_space_small_green;
            moreOptionIcon = R.drawable.icon_read_menu_more_green;

        } else if (skinId == 2 || skinId == 7) {
            solidBg = R.drawable.shape_rect_15_solid_parchment;
            strokeBg = R.drawable.shape_rect_15_stroke_parchment;
            strokeSelectedBg = R.drawable.shape_rect_15_stroke_selected_parchment;
            strokeSolidBg = R.drawable.shape_rect_15_stroke_solid_parchment;
            checkboxBg = R.drawable.setting_checkbox_selector_parchment;
            vipTipIcon = R.drawable.icon_read_menu_vip_tip_normal;

            bgColor = -200232;
            brightBarColor = -1449782;
            textColor = -12177908;
            seekTint = -9347520;
            fontAddIcon = R.drawable.vector_size_add_parchment;
            fontDecIcon = R.drawable.vector_size_dec_parchment;
            lineSpaceLargeIcon = R.drawable.vector_line_space_large_parchment;
            lineSpaceMediumIcon = R.drawable.vector_line_space_medium_parchment;
            lineSpaceSmallIcon = R.drawable.vector_line_space_small_parchment;
            moreOptionIcon = R.drawable.icon_read_menu_more_parchment;
        } else if (skinId == 3) {
            solidBg = R.drawable.shape_rect_15_solid_gray;
            strokeBg = R.drawable.shape_rect_15_stroke_gray;
            strokeSelectedBg = R.drawable.shape_rect_15_stroke_selected_gray;
            strokeSolidBg = R.drawable.shape_rect_15_stroke_solid_gray;
            checkboxBg = R.drawable.setting_checkbox_selector_gray;
            vipTipIcon = R.drawable.icon_read_menu_vip_tip_normal;

            bgColor = -1;
            brightBarColor = -1710619;
            textColor = -14540254;
            seekTint = -11184811;
            fontAddIcon = R.drawable.vector_size_add_gray;
            fontDecIcon = R.drawable.vector_size_dec_gray;
            lineSpaceLargeIcon = R.drawable.vector_line_space_large_gray;
            lineSpaceMediumIcon = R.drawable.vector_line_space_medium_gray;
            lineSpaceSmallIcon = R.drawable.vector_line_space_small_gray;
            moreOptionIcon = R.drawable.icon_read_menu_more_gray;
        } else if (skinId == 4 || skinId == 8) {
            solidBg = R.drawable.shape_rect_15_solid_pink;
            strokeBg = R.drawable.shape_rect_15_stroke_pink;
            strokeSelectedBg = R.drawable.shape_rect_15_stroke_selected_pink;
            strokeSolidBg = R.drawable.shape_rect_15_stroke_solid_pink;
            checkboxBg = R.drawable.setting_checkbox_selector_pink;
            vipTipIcon = R.drawable.icon_read_menu_vip_tip_normal;

            bgColor = -4115;
            brightBarColor = -992810;
            textColor = -11724253;
            seekTint = -5085348;
            fontAddIcon = R.drawable.vector_size_add_pink;
            fontDecIcon = R.drawable.vector_size_dec_pink;
            lineSpaceLargeIcon = R.drawable.vector_line_space_large_pink;
            lineSpaceMediumIcon = R.drawable.vector_line_space_medium_pink;
            lineSpaceSmallIcon = R.drawable.vector_line_space_small_pink;
            moreOptionIcon = R.drawable.icon_read_menu_more_pink;
        } else if (skinId == 5) {
            solidBg = R.drawable.shape_rect_15_solid_brown;
            strokeBg = R.drawable.shape_rect_15_stroke_brown;
            strokeSelectedBg = R.drawable.shape_rect_15_stroke_selected_brown;
            strokeSolidBg = R.drawable.shape_rect_15_stroke_solid_brown;
            checkboxBg = R.drawable.setting_checkbox_selector_brown;
            vipTipIcon = R.drawable.icon_read_menu_vip_tip_brown;

            bgColor = -13949405;
            brightBarColor = -12897492;
            textColor = -4937825;
            seekTint = -5793134;
            fontAddIcon = R.drawable.vector_size_add_brown;
            fontDecIcon = R.drawable.vector_size_dec_brown;
            lineSpaceLargeIcon = R.drawable.vector_line_space_large_brown;
            lineSpaceMediumIcon = R.drawable.vector_line_space_medium_brown;
            lineSpaceSmallIcon = R.drawable.vector_line_space_small_brown;
            moreOptionIcon = R.drawable.icon_read_menu_more_brown;
        } else if (skinId == 6) {
            solidBg = R.drawable.shape_rect_15_solid_night;
            strokeBg = R.drawable.shape_rect_15_stroke_night;
            strokeSelectedBg = R.drawable.shape_rect_15_stroke_selected_night;
            strokeSolidBg = R.drawable.shape_rect_15_stroke_solid_night;
            checkboxBg = R.drawable.setting_checkbox_selector_night;
            vipTipIcon = R.drawable.icon_read_menu_vip_tip_night;

            bgColor = -14540254;
            brightBarColor = -14013910;
            textColor = -9408400;
            seekTint = -12040120;
            fontAddIcon = R.drawable.vector_size_add_night;
            fontDecIcon = R.drawable.vector_size_dec_night;
            lineSpaceLargeIcon = R.drawable.vector_line_space_large_night;
            lineSpaceMediumIcon = R.drawable.vector_line_space_medium_night;
            lineSpaceSmallIcon = R.drawable.vector_line_space_small_night;
            moreOptionIcon = R.drawable.icon_read_menu_more_night;
        }

        // 设置皮肤
        Skin angleSkin = findViewById(R.id.skin_angle);
        Skin plumBlossomSkin = findViewById(R.id.skin_plum_blossom);

        YYLog.logE("skin" , " skin="+skinId);
        // The angle and plum-blossom chips swap to their night artwork at night.
        if (skinId == 6){
            angleSkin.setIcon(R.mipmap.skin_angle_menu_circle_logo_night);
            plumBlossomSkin.setIcon(R.mipmap.skin_plum_blossom_menu_circle_logo_night);
        }else {
            angleSkin.setIcon(R.mipmap.skin_angle_menu_circle_logo);
            plumBlossomSkin.setIcon(R.mipmap.skin_plum_blossom_menu_circle_logo);
        }

        // 快速跳章
        GradientDrawable progressPopBg = (GradientDrawable) clProgressPop.getBackground();
        // The popup's background is recolored in place, so it must be a GradientDrawable.
        progressPopBg.setColor(bgColor);
        tvProgressChapter.setTextColor(seekTint);
        tvProgressPercent.setTextColor(seekTint);

        // 选择部分
        llOption.setBackgroundColor(bgColor);

        LayerDrawable ld = (LayerDrawable) brightnessBar.getProgressDrawable();
        ld.getDrawable(0).setColorFilter(brightBarColor, PorterDuff.Mode.SRC);
        ld.getDrawable(1).setColorFilter(textColor, PorterDuff.Mode.SRC);
        brightnessBar.getThumb().setColorFilter(thumbColor, PorterDuff.Mode.SRC_ATOP);
        brightnessBar.invalidate();

        // 亮度标题区域
        ((TextView) llOption.findViewById(R.id.tv_brightness)).setTextColor(textColor);
        llOption.findViewById(R.id.brightness_line).setBackgroundColor(brightBarColor);
        ((TextView) llOption.findViewById(R.id.system_brightness)).setTextColor(textColor);

        // 调整字体大小和间距
        ((TextView) llOption.findViewById(R.id.font_size_title)).setTextColor(textColor);
        ((TextView) llOption.findViewById(R.id.font_size)).setTextColor(textColor);
        ((TextView) llOption.findViewById(R.id.line_space_title)).setTextColor(textColor);

        // 主题和翻页模式
        ((TextView) llOption.findViewById(R.id.tv_theme)).setTextColor(textColor);
        ((TextView) llOption.findViewById(R.id.tv_flip_type)).setTextColor(textColor);
        ((TextView) llOption.findViewById(R.id.flip_cover)).setTextColor(textColor);
        ((TextView) llOption.findViewById(R.id.flip_simulation)).setTextColor(textColor);
        ((TextView) llOption.findViewById(R.id.flip_slide)).setTextColor(textColor);
        ((TextView) llOption.findViewById(R.id.flip_scroll)).setTextColor(textColor);
        TextView moreOptionText = llOption.findViewById(R.id.tv_more_option);
        moreOptionText.setTextColor(textColor);
        moreOptionText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, moreOptionIcon, 0);

        tvAutoPage.setTextColor(textColor);
        tvEyeshield.setTextColor(textColor);

        // 最下方线
        llOption.findViewById(R.id.v_bottom_line).setBackgroundColor(brightBarColor);

        // 调整字体区域
        View fontSizeAdd = llOption.findViewById(R.id.font_size_add);
        ((ImageView) fontSizeAdd.findViewById(R.id.iv_size_add)).setImageResource(fontAddIcon);
        fontSizeAdd.setBackgroundResource(solidBg);
        View fontSizeDec = llOption.findViewById(R.id.font_size_dec);
        ((ImageView) fontSizeDec.findViewById(R.id.iv_size_dec)).setImageResource(fontDecIcon);
        fontSizeDec.setBackgroundResource(solidBg);

        // 调整字体
        tvFontTypeface.setTextColor(textColor);
        tvFontTypeface.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, moreOptionIcon, 0);
        flFontTypeface.setBackgroundResource(solidBg);

        ImageView spaceSmall = llOption.findViewById(R.id.line_space_small).findViewById(R.id.iv_space_small);
        spaceSmall.setImageResource(lineSpaceSmallIcon);
        ImageView spaceNormal = llOption.findViewById(R.id.line_space_normal).findViewById(R.id.iv_space_medium);
        spaceNormal.setImageResource(lineSpaceMediumIcon);
        ImageView spaceLarge = llOption.findViewById(R.id.line_space_large).findViewById(R.id.iv_space_large);
        spaceLarge.setImageResource(lineSpaceLargeIcon);

        llOption.findViewById(R.id.cb_sys_brightness).setBackgroundResource(checkboxBg);

        // selectFlipMode with write false only repaints; it does not send the mode again.
        setLineSpaceViewSkin(readSetting.getLineSpace());
        selectFlipMode(readSetting.getFlipPageMode(), false);

        // 会员角标
        updateVipIcons();
    }

    /**
     * Order matters: toolbar first for thumbColor, and main menu before option menu because
     * applyOptionMenuTheme re-highlights the close time with the stroke ids set by
     * applyMainMenuTheme.
     */
    private void applyAllThemes() {
        applyToolbarTheme();
        applyMainMenuTheme();
        applyOptionMenuTheme();
    }

    /**
     * Zero until applyMainMenuTheme; setBackgroundResource(0) removes the background, so calls
     * before a theme pass leave the buttons bare.
     */
    int solidBg = 0;
    int strokeSolidBg = 0;
    int strokeBg = 0;
    int strokeSelectedBg = 0;
    int checkboxBg = 0;
    int vipTipIcon = 0;

    /**
     * 更新主题和皮肤
     */
    private void updateSkinViews() {
        ((Skin) findViewById(R.id.skin_green)).updateState(readSetting.getSkin() == 1, readSetting.isNight());
        ((Skin) findViewById(R.id.skin_parchment)).updateState(readSetting.getSkin() == 2, readSetting.isNight());
        ((Skin) findViewById(R.id.skin_gray)).updateState(readSetting.getSkin() == 3, readSetting.isNight());
        ((Skin) findViewById(R.id.skin_pink)).updateState(readSetting.getSkin() == 4, readSetting.isNight());
        ((Skin) findViewById(R.id.skin_brown)).updateState(readSetting.getSkin() == 5, readSetting.isNight());
        ((Skin) findViewById(R.id.skin_angle)).updateState(readSetting.getSkin() == 7, readSetting.isNight());
        ((Skin) findViewById(R.id.skin_plum_blossom)).updateState(readSetting.getSkin() == 8, readSetting.isNight());
    }

    /**
     * Filled per skin by updateThemeColors; 0 until applyTheme runs.
     */
    int downloadIcon = 0;
    int downloadingIcon = 0;
    int downloadedIcon = 0;
    int accentColor = 0;
    int textColor = 0;

    /**
     * Besides the bookmark, resets the download label to plain textColor and icon, which
     * refreshDownloadText then overrides with the status styling.
     */
    private void updateBookmarkView() {
        if (menuCallback.isMark()) {
            tvBookmark.setCompoundDrawablesRelativeWithIntrinsicBounds(0, bookmarkRemoveIcon, 0, 0);
            tvBookmark.setText("取消书签");
        } else {
            tvBookmark.setCompoundDrawablesRelativeWithIntrinsicBounds(0, bookmarkAddIcon, 0, 0);
            tvBookmark.setText("添加书签");
        }
        tvDownload.setTextColor(textColor);
        tvDownload.setCompoundDrawablesRelativeWithIntrinsicBounds(0, downloadIcon, 0, 0);
    }

    /**
     * Set by updateThemeColors.
     */
    int bookmarkAddIcon = 0;
    int bookmarkRemoveIcon = 0;

    /**
     * Repaints with the cached status so its colors match a new theme.
     */
    private void refreshDownloadText() {
        updateDownloadStatus(downloadStatus, downloadFinished, downloadText);
    }

    /**
     * Clones the current constraints, attaches the listen button's bottom to the top of the given
     * view and applies them back, so the button sits just above whichever panel is open.
     */
    private void setConstraintBottomToTop(int id) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(rootLayout);
        constraintSet.connect(R.id.listen_book_iv, ConstraintSet.BOTTOM, id, ConstraintSet.TOP);
        constraintSet.applyTo(rootLayout);
    }

    /**
     * Fills the popup for a 0-based chapter index and stores the chapter id as its tag for
     * onStopTrackingTouch. Percent is (index+1)*100 over the count, rounded half-up to two places;
     * the first index reads 0% and the last 100%. A trailing zero is cut once: index 9 of 40 gives
     * "25.00", shown as "25.0%"; index 4 of 30 gives "16.67%".
     */
    private void updateProgressPop(int chapter) {
        if (menuCallback == null) {
            return;
        }
        ChapterInfo chapterInfo = menuCallback.getChapterProgress(chapter);
        if (chapterInfo == null) {
            return;
        }
        if (clProgressPop == null) {
            return;
        }
        clProgressPop.setVisibility(VISIBLE);
        clProgressPop.setTag(String.valueOf(chapterInfo.getChapterID()));
        tvProgressChapter.setText(chapterInfo.getChapterName());

        DecimalFormat df = new DecimalFormat("0.00");
        df.setRoundingMode(RoundingMode.HALF_UP);
        String progress = df.format((float) (chapter + 1) * 100 / chapterInfo.getChapterCount());
        if (chapter == 0) {
            tvProgressPercent.setText("0%");
        } else if (chapter == (chapterInfo.getChapterCount() - 1)) {
            tvProgressPercent.setText("100%");
        } else {
            if (progress.endsWith("0")) {
                String trimmed = progress.substring(0, progress.length() - 1);
                tvProgressPercent.setText(trimmed + "%");
            } else {
                tvProgressPercent.setText(progress + "%");
            }
        }
    }

    /**
     * Called by the delayed handler message and when the option panel opens.
     */
    private void hideProgressPop() {
        if (clProgressPop != null) {
            clProgressPop.setVisibility(GONE);
        }
    }


    /**
     * Set by applyOptionMenuTheme.
     */
    int switchOnIcon = 0;
    int switchOffIcon = 0;

    /**
     * One turn every 5000 ms, repeated forever at a linear rate so the spin speed stays even; it
     * is not started here.
     */
    private void startRotateAnimation(View view) {
        rotateAnimator = ObjectAnimator.ofFloat(view, "rotation", 0, 360);
        rotateAnimator.setDuration(5000);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator.setInterpolator(new LinearInterpolator());
    }

    /**
     * Uses getSkin directly without a night override; 7 shares the parchment icons and 8 the pink
     * ones, and an id outside 1 to 8 clears the icon.
     */
    private void updateEyeshieldIcon() {


        if (readSetting == null) return;

        int resourceId = 0;

        switch (readSetting.getSkin()) {

            case 1:
                resourceId = readSetting.isOpenEye() ? R.drawable.icon_eyeshield_open_green : R.drawable.icon_eyeshield_close_green;
                break;

            case 2:
                resourceId = readSetting.isOpenEye() ? R.drawable.icon_eyeshield_open_parchment : R.drawable.icon_eyeshield_close_parchment;
                break;

            case 3:
                resourceId = readSetting.isOpenEye() ? R.drawable.icon_eyeshield_open_gray : R.drawable.icon_eyeshield_close_gray;
                break;

            case 4:

                resourceId = readSetting.isOpenEye() ? R.drawable.icon_eyeshield_open_pink : R.drawable.icon_eyeshield_close_pink;
                break;

            case 5:

                resourceId = readSetting.isOpenEye() ? R.drawable.icon_eyeshield_open_brown : R.drawable.icon_eyeshield_close_brown;
                break;

            case 6:

                resourceId = readSetting.isOpenEye() ? R.drawable.icon_eyeshield_open_night : R.drawable.icon_eyeshield_close_night;
                break;

            case 7:
                resourceId = readSetting.isOpenEye() ? R.drawable.icon_eyeshield_open_parchment : R.drawable.icon_eyeshield_close_parchment;
                break;
            case 8:
                resourceId = readSetting.isOpenEye() ? R.drawable.icon_eyeshield_open_pink : R.drawable.icon_eyeshield_close_pink;

                break;
        }

        tvEyeshield.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, resourceId, 0);
    }

    /**
     * Shows the exchange-VIP entry when the host allows it outside running mode 2, and logs a show
     * each time it does.
     */
    private void updateExcVipEntry() {
        if (menuCallback != null && menuCallback.canShowMenuExcVip() && AppConfigHolder.instance.getRunningMode() != 2) {
            ivExcVip.setVisibility(VISIBLE);
            BiStoreEngine.getInstance().addBiData("12-56-1", "show", new HashMap<>());
        } else {
            ivExcVip.setVisibility(GONE);
        }
    }

    /**
     * Loads the settings and migrates them in place, each step setting needSave so one save covers
     * all: a missing bar color gets the parchment defaults and skin 2, a zero skin is derived from
     * the background, settings below version 35 get font plus 15 and line space 40, the first
     * newFontSize pass adjusts a size of 22 by density, a parchment background gets its matching
     * text color, and scroll mode falls back to 1 without VIP.
     */
    public void initSettings(int type) {
        boolean needSave = false;
        readSetting = ReadConfigManager.getInstance().getReadSettings();
        if (readSetting.getBarBgColor() == 0) {
            readSetting.setBgColor(((Skin) findViewById(R.id.skin_parchment)).getBgColor());
            readSetting.setTextColor(((Skin) findViewById(R.id.skin_parchment)).getTextColor());
            readSetting.setBarBgColor(((Skin) findViewById(R.id.skin_parchment)).getBarBgColor());
            readSetting.setSkin(2);

            needSave = true;
        }

        if (readSetting.getSkin() == 0) {
            readSetting.setSkin(skinFromBgColor(readSetting));
            needSave = true;
        }

        if (readSetting.getVersion() < 35) {
            // For example a stored size of 7 becomes 22; the version is then set to the app's
            // version code.
            readSetting.setFontSize(readSetting.getFontSize() + 15);
            readSetting.setLineSpace(40);
            readSetting.setVersion(AppInfoUtil.getVersionCode(getContext()));
            needSave = true;
        }

        if (readSetting.getNewFontSize() <= 0) {
            // Only a size of exactly 22 is adjusted: scaled density below 2 keeps 22, 2 to 3 gives
            // 23, above 3 gives 24. Recording newFontSize afterwards keeps this step from running
            // again.
            if (readSetting.getFontSize() == 22) {
                int size = 22;
                if (ScreenInfoCache.getInstance().getDisplayMetrics().scaledDensity <= 3f) { //屏幕密度处理，高密度设备同样字号号显示会比较小，放大处理
                    if (!(ScreenInfoCache.getInstance().getDisplayMetrics().scaledDensity < 2f)) {
                        size = 23;
                    }
                } else {
                    size = 24;
                }
                readSetting.setFontSize(size);
            }
            readSetting.setNewFontSize(readSetting.getFontSize());
            needSave = true;
        }

        if (readSetting.getBgColor() == ((Skin) findViewById(R.id.skin_parchment)).getBgColor() &&
                readSetting.getTextColor() != ((Skin) findViewById(R.id.skin_parchment)).getTextColor()) {
            readSetting.setTextColor(((Skin) findViewById(R.id.skin_parchment)).getTextColor());
            needSave = true;
        }

        if (readSetting.getFlipPageMode() == 4 && !isVip()) {
            readSetting.setFlipPageMode(1);
            needSave = true;
        }

        if (needSave) {
            ReadConfigManager.getInstance().saveReadSettings(readSetting);
        }

        // 初始化屏幕亮度
        setBrightness(readSetting.getBrightness());

        // 初始化字号
        menuCallback.onClickFont(readSetting.getFontSize());
        // 间距
        setLineSpace(readSetting.getLineSpace());
        // The font size reaches the host twice, once through the direct onClickFont call and once
        // through setFontSize.
        setFontSize(readSetting.getFontSize());

        // 初始化翻页模式
        selectFlipMode(readSetting.getFlipPageMode(), true);
        // 初始化关屏时间
        applyCloseScreenTime(readSetting.getCloseScreenTime(), true);

        // On the first call selectFlipMode and applyCloseScreenTime ran while the background ids
        // were still 0; applyTheme repaints both selections with themed drawables.
        applyTheme();
        // 订阅功能
        setSwitchSkin(true);

        updateEyeshieldIcon();
        // Type 1 hides the auto-subscribe row, as setFeeState(1) does.
        if (type == 1) {
            findViewById(R.id.line4).setVisibility(GONE);
            findViewById(R.id.tv_subscribe).setVisibility(GONE);
            ivSubscribe.setVisibility(GONE);
        }

        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("fontSize", String.valueOf(readSetting.getFontSize()));
        dataMap.put("lineSpace", String.valueOf(readSetting.getLineSpace()));
        dataMap.put("fullStatus", AppPrefDao.isFullScreenRead() ? "1" : "0");
        dataMap.put("closeTime", String.valueOf(readSetting.getCloseScreenTime()));
        dataMap.put("skin", String.valueOf(skinFromBgColor(readSetting)));
        dataMap.put("flipMode", String.valueOf(readSetting.getFlipPageMode()));
        // Logs the settings snapshot as a show under 12-21-25, the event reportFlipMode logs as a
        // click.
        BiStoreEngine.getInstance().addBiData("12-21-25", "show", BiStoreEngine.getInstance().buildQueryMap(0, trace, dataMap));
    }

    /**
     * White banner set until setFloatViewTheme picks one for the skin.
     */
    private int floatBgRes = R.drawable.bg_555555_22dp;
    private int floatPlayIcon = R.drawable.vector_float_play_white;
    private int floatPauseIcon = R.drawable.vector_float_pause_white;
    private int floatCloseIcon = R.drawable.vector_float_close_white;

    /**
     * Paints the VIP tips on the scroll flip option and the auto-page button with vipTipIcon from
     * applyMainMenuTheme.
     */
    private void updateVipIcons() {
        ((ImageView) findViewById(R.id.iv_flip_scroll_vip)).setImageResource(vipTipIcon);
        ivAutoVipTip.setImageResource(vipTipIcon);
    }
}
