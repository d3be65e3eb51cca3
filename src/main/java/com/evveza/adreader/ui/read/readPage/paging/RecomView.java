package com.evveza.adreader.ui.read.readPage.paging;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;

import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.adreader.bean.read.ChapterEndTaskCfg;
import com.evveza.adreader.bean.read.UserReadCfg;
import com.evveza.adreader.ui.read.readPage.recommend.RecommendConfig;
import com.evveza.adreader.ui.read.readPage.recommend.RecommendProcessManager;
import com.evveza.sea.ad.bean.read.ReadChapterConfig;

import java.util.ArrayList;

import config.ChapterAdConfig;

/**
 * The chapter-end page: the last page's text as background (set by the loader) with the
 * recommendation area over it (chapter_recom layout). It keeps what the loader binds (chapter,
 * height the text takes, ad state and configs), the read time and reward configs the screen
 * passes, and forwards touches to the page view so the reader can turn on. When the page comes to
 * rest, its RecommendProcessManager lays the chapter-end blocks into the space below the text.
 */
public class RecomView extends FrameLayout {

    /** Told when a recommended book is added to the shelf. */
    public interface RecomCallback {
        void onBookAdded();
    }

    private ScreenAdView.ConfigListener configListener;
    private ScreenAdView.ScreenTouchListener touchEventListener;
    private Activity activity;
    private int bookId;
    private String trace = "";
    private int startChapterNo;
    private int chapterNo;
    private int usedHeight;
    private int textOffset;
    private boolean adBlocking;
    private boolean freeChapter;
    private ChapterAdConfig adConfig;
    private ReadChapterConfig readConfig;
    private int flipMode;
    private boolean alphaMode;
    private long chapterDelayTime;
    private int readTime;
    private UserReadCfg.WithdrawCfg withdrawCfg;
    private AppBasicInfo.BookRedPacketBean redPacket;
    private int skin;
    private int bgColor;
    private int skinIndex;
    private int textColor;
    private boolean night;
    private boolean shown;
    private ReadChapterConfig endTaskSource;
    private ChapterEndTaskCfg.DataBean endTask;
    /** The chapter-end blocks (withdraw, red packet, recommended book, reward link). */
    private final RecommendProcessManager recommendManager = new RecommendProcessManager();

    public RecomView(Context context) {
        this(context, null);
    }

    public RecomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        try {
            LayoutInflater.from(context).inflate(com.ifnovel.read.R.layout.chapter_recom, this, true);
        } catch (RuntimeException e) {
            // Without the layout the page still turns; only the recommendation area is missing.
        }
    }

    public void init(Activity activity, int bookId) {
        if (this.activity == null && activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().addObserver(recommendManager);
        }
        this.activity = activity;
        this.bookId = bookId;
    }

    public void setConfigListener(ScreenAdView.ConfigListener configListener) {
        this.configListener = configListener;
    }

    public void setTouchEventListener(ScreenAdView.ScreenTouchListener touchEventListener) {
        this.touchEventListener = touchEventListener;
    }

    public void setTrace(String trace) {
        this.trace = trace == null ? "" : trace;
    }

    /** Binds the chapter-end page of a chapter. */
    public void bindData(int startChapterNo, int chapterNo, int usedHeight, int textOffset, boolean adBlocking,
                         boolean freeChapter, ChapterAdConfig adConfig, ReadChapterConfig readConfig,
                         int flipMode, boolean alphaMode) {
        this.startChapterNo = startChapterNo;
        this.chapterNo = chapterNo;
        this.usedHeight = usedHeight;
        this.textOffset = textOffset;
        this.adBlocking = adBlocking;
        this.freeChapter = freeChapter;
        this.adConfig = adConfig;
        this.readConfig = readConfig;
        this.flipMode = flipMode;
        this.alphaMode = alphaMode;
        setAlpha(alphaMode && flipMode == 4 ? 0.99f : 1f);
    }

    /** The chapter's position among the book's chapters (1 for the first). */
    public int getChapterPosition() {
        return chapterNo - startChapterNo;
    }

    /** The page came to rest on screen. */
    public void showNow() {
        shown = true;
        setVisibility(View.VISIBLE);
        ViewGroup container = findViewById(com.ifnovel.read.R.id.ll_recommend_container);
        if (container == null) {
            return;
        }
        container.setTranslationY(usedHeight);
        RecommendConfig config = new RecommendConfig()
                .setBookId(bookId).setChapterId(chapterNo).setFlipMode(flipMode)
                .setProgress(getHeight() - usedHeight).setRedPacket(redPacket)
                .setPaid(!freeChapter).setNight(night).setSource(trace);
        config.themeMode = skin;
        config.textColor = textColor;
        config.themeVariant = skinIndex;
        config.themeNight = night;
        if (readConfig != null && readConfig.isEnabled()) {
            config.setEndTaskCfg(endTaskOf(readConfig));
            config.currentIndex = config.endTaskCfg.type;
        }
        recommendManager.setConfig(config);
        recommendManager.render(container);
    }

    /**
     * The reader config's chapter-end recommendation as the end task the processors read. It is
     * kept while the config stays, as the processor takes shelved books out of its list.
     */
    private ChapterEndTaskCfg.DataBean endTaskOf(ReadChapterConfig cfg) {
        if (endTaskSource != cfg) {
            endTaskSource = cfg;
            endTask = new ChapterEndTaskCfg.DataBean();
            endTask.recStartChapter = cfg.startChapter;
            endTask.recChapterStep = cfg.interval;
            endTask.recShowCount = cfg.maxCount;
            endTask.bookIdRecList = cfg.bookIds == null ? new ArrayList<>() : new ArrayList<>(cfg.bookIds);
        }
        return endTask;
    }

    /** Forgets the page shown, ready for the next chapter end. */
    public void resetState() {
        shown = false;
        chapterDelayTime = 0;
    }

    /** Wall-clock time before which the next chapter stays free to read. */
    public void setChapterDelayTime(long chapterDelayTime) {
        this.chapterDelayTime = chapterDelayTime;
    }

    public long getChapterDelayTime() {
        return chapterDelayTime;
    }

    public void setReadTime(int seconds) {
        this.readTime = seconds;
    }

    public int getReadTime() {
        return readTime;
    }

    public void setWithdrawCfg(UserReadCfg.WithdrawCfg withdrawCfg) {
        this.withdrawCfg = withdrawCfg;
    }

    public void setRedPacket(AppBasicInfo.BookRedPacketBean redPacket) {
        this.redPacket = redPacket;
    }

    /** Colours: page style, background colour, skin index, text colour and night mode. */
    public void setTheme(int skin, int bgColor, int skinIndex, int textColor, boolean night) {
        this.skin = skin;
        this.bgColor = bgColor;
        this.skinIndex = skinIndex;
        this.textColor = textColor;
        this.night = night;
        recommendManager.dispatchTheme(skin, textColor, skinIndex, night);
    }

    /** The user's state changed (signed in): the area is bound again. */
    public void refresh() {
        if (shown) {
            invalidate();
        }
    }

    /** Configs were fetched again: the area is bound again from scratch. */
    public void reload() {
        resetState();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchEventListener != null) {
            return touchEventListener.handleTouch(event, false);
        }
        return super.onTouchEvent(event);
    }
}
