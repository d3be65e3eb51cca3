/*
 * Floating playback ball placed over an activity's decor view. It shows the bound book's cover,
 * which spins while speech plays, with play/pause and close buttons. Callers add it hidden with
 * show(), bind a book and set the button state with bindBook(), then reveal it with showForBook().
 * A touch goes to the children first and then drives a drag within clamped screen bounds. On
 * release the ball animates to an edge, and every position change goes through updateLayout(),
 * which also saves it to preferences. Button clicks post EventBus control events, rewrite the
 * shared EvveZaApplication.playState string and may stop SpeechService.
 */
package com.evveza.adreader.view.FloatingView;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.SpeechActivity2;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.TtsConfigBean;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.analytics.BiReporter;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.service.event.PlaceholderEvent;
import com.evveza.adreader.service.event.StateEvent;
import com.evveza.adreader.service.event.ToggleStateEvent;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.adreader.service.speech.SpeechService;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.util.cache.TtsResourceManager;
import com.evveza.adreader.util.http.ImageLoader;
import com.evveza.adreader.view.CircularImageView;
import com.evveza.common.YYUtils;
import com.evveza.common.util.ScreenUtils;
import com.evveza.common.util.Util;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

import listen.ListenControlEvent;

public class FloatingView extends ConstraintLayout implements View.OnClickListener {
    private BookShelfItem bookItem;

    /**
     * Resource ids swapped by setFloatViewTheme(). bindBook() and onClick() read them, so a theme
     * change reaches the play button only when one of them, or the theme call itself, sets the
     * icon.
     */
    private int playIconRes = R.drawable.vector_float_play_white;
    private int pauseIconRes = R.drawable.vector_float_pause_white;

    /**
     * The activity's decor view. The ball is added to it as a direct child, so the margins in
     * layoutParams are offsets from the window's top-left corner.
     */
    private FrameLayout parentWindowView;
    private FrameLayout.LayoutParams layoutParams;

    private int downRawX = 0;
    private int downRawY = 0;//按下时屏幕的x，y坐标
    private int downLeftMargin = 0;
    private int downTopMargin = 0;//按下时窗口距屏幕左边和上边的距离

    ConstraintLayout backgroundLayout;
    CircularImageView coverView;
    AppCompatImageView playButton, closeButton;
    View coverNightMask;
    private ObjectAnimator rotateAnimator = null;
    /**
     * Pixel sizes fixed at construction. The 10 px edgeThreshold is both the minimum drag distance
     * check and the side band used by snapToEdge().
     */
    private final int screenWidth, screenHeight, edgeThreshold;
    private int topMarginLimit = 0;

    public FloatingView(Context context) {
        this(context, null);
    }

    public FloatingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating comes first because the findViewById calls below look up children of this
        // layout.
        inflate(context, R.layout.floating_view, this);

        // initTopMargin must run before initLayoutParams, which copies topMarginLimit into the
        // starting top margin.
        initTopMargin();
        initLayoutParams(context);

        screenWidth = ScreenUtils.getScreenWidth(context);
        screenHeight = ScreenUtils.getScreenHeight(context);
        edgeThreshold = 10;

        backgroundLayout = findViewById(R.id.bg_cl);
        coverView = findViewById(R.id.book_cover_iv);
        playButton = findViewById(R.id.play_iv);
        coverNightMask = findViewById(R.id.book_cover_night_mode);
        closeButton = findViewById(R.id.close_iv);

        coverView.setOnClickListener(this);
        playButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        initRotateAnimator(coverView);
    }

    private void initRotateAnimator(View view) {
        // One full turn every 5 s at constant speed, repeated forever, restarting from 0 degrees
        // on each turn.
        rotateAnimator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f);
        rotateAnimator.setDuration(5000);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
        rotateAnimator.setInterpolator(new LinearInterpolator());
    }

    @SuppressLint("RtlHardcoded")
    private void initLayoutParams(Context context) {
        layoutParams = new FrameLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // TOP|LEFT gravity makes leftMargin and topMargin absolute offsets inside the decor view.
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        layoutParams.leftMargin = Util.Size.dp2px(20f);
        layoutParams.topMargin = topMarginLimit;
        // Precondition: the context must be an Activity, or the cast throws ClassCastException and
        // construction fails.
        parentWindowView = (FrameLayout) ((Activity) context).getWindow().getDecorView();
    }

    private void initTopMargin() {
        String brand = Build.BRAND;
        // The reserved strip is 16+64+40+46+8 = 174 dp, so on a 2400 px tall screen at 3x density
        // the ball starts at 2400 − 522 = 1878 px.
        topMarginLimit = ScreenUtils.getScreenHeight(Util.getApp()) - Util.Size.dp2px(16.0f + 64.0f + 40.0f + 46.0f + 8.0f);
        // For the brand strings "vivo" and "VIVO" the status bar height is also subtracted, which
        // moves the start position up.
        if (!TextUtils.isEmpty(brand) && "vivo".equals(brand) || "VIVO".equals(brand)) {
            topMarginLimit -= Util.App.getStatusBarHeight();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) { // 在触摸到子view之前触发的事件
        // Calling super first lets the children see every event, so their click listeners still
        // fire on a tap. The switch below adds drag handling on top of that.
        super.dispatchTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                // Each gesture starts fresh: the flags are cleared, and the finger and margin
                // positions are stored as the origin for the offsets computed on move.
                isDragging = false;
                //获取手指按下时的位置
                downRawX = (int) event.getRawX();
                downRawY = (int) event.getRawY();
                //获取该窗口距屏幕左边和上边的距离
                downLeftMargin = layoutParams.leftMargin;
                downTopMargin = layoutParams.topMargin;
                isMoving = false;
                break;
            case MotionEvent.ACTION_MOVE:
                //移动时，获取手指移动的偏移量，（newX,newY）为窗口移动到的新位置
                int moveX = (int) event.getRawX();
                int moveY = (int) event.getRawY();
                // New margins are the press-time margins plus the finger's total travel. For
                // example, pressed at x=500 with leftMargin 60 and the finger now at 580, newleft
                // is 140.
                int newleft = downLeftMargin + moveX - downRawX;
                int newtop = downTopMargin + moveY - downRawY;

                //判断是否真的开始移动了
                if (Math.abs(moveX - downRawX) >= 20 || Math.abs(moveY - downRawY) >= 20) isMoving = true;

                // With no screen size there are no bounds, so the move is dropped. Once isMoving
                // is set above, onInterceptTouchEvent returns true. Super has already run for this
                // event, so the children are cancelled from the next event on and a drag does not
                // also click a button.
                if (screenHeight <= 0 || screenWidth <= 0) {
                    isDragging = false;
                    break;
                }

                //限制不能超出屏幕
                if (newleft <= horizontalMargin) {
                    // Left margin is kept within horizontalMargin and screenWidth − viewWidth −
                    // horizontalMargin. With a 1080 px screen, a 300 px view and a 30 px margin,
                    // that range is 30 to 750.
                    newleft = horizontalMargin;
                } else if (newleft >= screenWidth - viewWidth - horizontalMargin) {
                    newleft = (int) (screenWidth - viewWidth - horizontalMargin);
                }

                // Top margin stays at or below the status bar and at least bottomMargin above the
                // screen bottom. viewWidth and viewHeight are 0 until onSizeChanged() runs.
                if (newtop <= statusBarHeight) {
                    newtop = statusBarHeight;
                } else if (newtop >= screenHeight - viewHeight - bottomMargin) {
                    newtop = (int) (screenHeight - viewHeight - bottomMargin);
                }

                //计算停留的 X 位置是否有变化，判断是否真的是拖拽
                int result = (int) Math.sqrt(layoutParams.leftMargin * newleft + layoutParams.topMargin * newtop);
                // result is the square root of oldLeft·newLeft + oldTop·newTop. A move from (20,
                // 30) to (22, 33) gives sqrt(440 + 990) = 37 and counts as a drag; a result of 10
                // or less leaves the margins and layout unchanged.
                if (result == 0 || result <= edgeThreshold) {
                    isDragging = false;
                    break;
                } else {
                    isDragging = true;
                }
                // Only moves that pass the check update the margins and go to updateLayout(),
                // which writes to preferences on each such event.
                layoutParams.leftMargin = newleft;
                layoutParams.topMargin = newtop;

                updateLayout();
                break;
            case MotionEvent.ACTION_UP:
                // The pressed state is cleared only after a drag, but snapToEdge() runs on every
                // release, taps included.
                if (isDragging) setPressed(false);
                isMoving = false;
                snapToEdge();
                break;
        }
        // Returning true keeps the whole gesture in this view, even when it started on the
        // background.
        return true; //消耗掉事件
    }

    private ValueAnimator snapAnimator;
    /**
     * Tells onSnapAnimationUpdate(), a method reference, which margin each animation frame should
     * write.
     */
    private boolean snapIsTopBottom;
    /**
     * Set once a move passes 20 px and read by onInterceptTouchEvent(). Cleared on down and up.
     */
    boolean isMoving = false;
    /**
     * Field initialisers run before the constructor body, so these pixel values are ready before
     * the first touch.
     */
    int statusBarHeight = Util.App.getStatusBarHeight();
    int horizontalMargin = YYUtils.dp2px(10);
    int bottomMargin = YYUtils.dp2px(60);
    /**
     * Set by onSizeChanged() for the drag clamp, whereas snapToEdge() reads getWidth() and
     * getHeight() directly.
     */
    float viewWidth, viewHeight;

    /**
     * True only while the latest move passed the distance check. It decides whether ACTION_UP
     * clears the pressed state.
     */
    private boolean isDragging;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        super.onInterceptTouchEvent(ev);
        // Intercepting only after a real move lets taps reach the cover and buttons, while a drag
        // is taken over by this view.
        return isMoving;
    }

    private void snapToEdge() {
        // Only one axis is animated. The top or bottom edge is chosen when the ball is near it and
        // at least 10 px from both sides; otherwise the nearer side edge is used.
        boolean isTopBottom = false;
        int finalLeftMargin = layoutParams.leftMargin;
        int finalTopMargin = layoutParams.topMargin;

        //上侧
        if (layoutParams.topMargin < getHeight() && layoutParams.leftMargin >= edgeThreshold && layoutParams.leftMargin <= screenWidth - getWidth() - edgeThreshold) {
            // Top snap: a 150 px tall ball with topMargin 100 and leftMargin 400 on a 1080 px
            // screen goes to topMargin 0.
            finalTopMargin = 0;
            isTopBottom = true;
        }
        //下侧（除去导航栏高度）
        else if (layoutParams.topMargin > screenHeight - getHeight() * 2 && layoutParams.leftMargin >= edgeThreshold && layoutParams.leftMargin <= screenWidth - getWidth() - edgeThreshold) {
            // Bottom snap puts the ball flush with the screen bottom. It applies when topMargin
            // exceeds screenHeight minus twice the view height.
            finalTopMargin = screenHeight - getHeight();
            isTopBottom = true;
        }
        //左右吸边
        else {
            //左侧
            if (layoutParams.leftMargin < screenWidth / 2 - getWidth() / 2) {
                // The side is chosen by comparing the view centre with the screen centre. With
                // screen 1080 and width 200 the cut is 440, so leftMargin 400 goes to 0 and 500
                // goes to 880.
                finalLeftMargin = 0;
            } else {
                //右侧
                finalLeftMargin = screenWidth - getWidth();
            }
        }

        snapIsTopBottom = isTopBottom;
        if (isTopBottom) {
            snapAnimator = ValueAnimator.ofInt(layoutParams.topMargin, finalTopMargin);
        } else {
            snapAnimator = ValueAnimator.ofInt(layoutParams.leftMargin, finalLeftMargin);
        }
        // Duration is the distance in pixels read as milliseconds, so 440 px takes 440 ms. A ball
        // already on its edge gets a 0 ms animation.
        snapAnimator.setDuration(isTopBottom ? Math.abs(finalTopMargin - layoutParams.topMargin) : Math.abs(finalLeftMargin - layoutParams.leftMargin));
        snapAnimator.addUpdateListener(this::onSnapAnimationUpdate);
        snapAnimator.setInterpolator(new AccelerateInterpolator());
        snapAnimator.start();
    }

    public void updateLayout() {
        try {
            // Runs on every accepted drag step and every snap frame. The decor view relays out the
            // ball with the current margins.
            parentWindowView.updateViewLayout(this, layoutParams);
            // leftMargin is saved through setFloatBallParamsX and topMargin through
            // setFloatBallParamsXRaw, so the stored position follows each change.
            AppPrefDao.setFloatBallParamsX(layoutParams.leftMargin);
            AppPrefDao.setFloatBallParamsXRaw(layoutParams.topMargin);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onSnapAnimationUpdate(ValueAnimator animator) {
        // ValueAnimator.ofInt produces Integer values, so the cast is exact. Each frame writes one
        // margin and relays out.
        int value = (int) animator.getAnimatedValue();
        if (snapIsTopBottom) {
            layoutParams.topMargin = value;
        } else {
            layoutParams.leftMargin = value;
        }
        updateLayout();
    }

    public void show() {
        try {
            // Only the left margin is reset to 20 dp. The top margin keeps its last value, which
            // is the initTopMargin() limit on first use.
            layoutParams.leftMargin = Util.Size.dp2px(20f);
            parentWindowView.addView(this, layoutParams);
            // The ball is attached hidden and becomes visible through showForBook(). Adding it a
            // second time throws, and the catch swallows that.
            setVisibility(GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hide() {
        // The ball stays attached. removeFromWindow() detaches it, and the detach cancels both
        // animators.
        setVisibility(GONE);
    }

    public void removeFromWindow() {
        try {
            parentWindowView.removeView(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定书籍
     *
     * @param newBookId 书籍 id
     * @param isPlaying 是否正在播放
     */
    public void bindBook(int newBookId, boolean isPlaying) {
        // Ids of 0 or below are ignored and the previous book stays bound.
        if (newBookId <= 0) return;
        try {
            bookItem = BookShelfManager.getInstance().getBook(newBookId);
            // A book id the shelf does not return hides the ball, sets the shared state to
            // "iflyStop" and stops SpeechService.
            if (bookItem == null) {
                hide();
                EvveZaApplication.playState = "iflyStop";
                Intent intent = new Intent(EvveZaApplication.getContext(), SpeechService.class);
                EvveZaApplication.getContext().stopService(intent);
                return;
            }

            ImageLoader.loadImageWithDefault(coverView, bookItem.getBookCover());
            // The play icon and a paused cover are used when neither the shared state nor the
            // caller says playing, or when TTS has completed. The completed flag wins even when
            // isPlaying is true.
            if ((!EvveZaApplication.playState.equals("iflyPlaying") && !isPlaying) || TtsResourceManager.getInstance().completed) {
                playButton.setImageResource(playIconRes);
                pauseRotation();
            } else {
                playButton.setImageResource(pauseIconRes);
                resumeRotation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showForBook(int newBookId) {
        // Three cases. A bound book shows the ball. No book with id 0 turns the preference off.
        // Otherwise the book is only looked up, and the ball appears on a later call if that
        // lookup found it.
        if (bookItem != null) {
            setVisibility(VISIBLE);
        } else if (newBookId == 0) {
            try {
                AppPrefDao.setTtsShowFloatView(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            bookItem = BookShelfManager.getInstance().getBook(newBookId);
        }
    }

    void resumeRotation() {
        if (rotateAnimator != null) {
            // The first call starts the spin; later calls continue from the paused angle.
            if (!rotateAnimator.isStarted()) {
                rotateAnimator.start();
            } else {
                rotateAnimator.resume();
            }
        }
    }

    void pauseRotation() {
        if (rotateAnimator != null) {
            // pause() keeps the current angle and is ignored on an animator that has not started.
            rotateAnimator.pause();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        Context context = getContext();
        if (bookItem == null || context == null) return;
        switch (v.getId()) {
            case R.id.book_cover_iv:
                try {
                    if (bookItem != null) {
                        TtsConfigBean ttsConfigBean = AppPrefDao.getTtsConfig();
                        boolean isAddBook = BookShelfManager.getInstance().isBookInShelf(bookItem.getBookId());
                        // Opens the speech screen at the book's listen chapter, passing
                        // "FloatingView" as the source and whether the book is on the shelf.
                        SpeechActivity2.start(context, bookItem.getBookId(), bookItem.getListenChapterIndex(), bookItem.getBookName(), "FloatingView", isAddBook, ttsConfigBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.play_iv:
                BiReporter.reportTts(context, bookItem.getBookId(), bookItem.getBookType(), 13, "click", "", bookItem.getSource());
                // Users who are neither members nor on a free trial get the speech screen instead
                // of a play toggle.
                if (!AppUtils.isMemberOrFreeTrial(context)) {
                    try {
                        if (bookItem != null) {
                            TtsConfigBean ttsConfigBean = AppPrefDao.getTtsConfig();
                            boolean isAddBook = BookShelfManager.getInstance().isBookInShelf(bookItem.getBookId());
                            SpeechActivity2.start(context, bookItem.getBookId(), bookItem.getListenChapterIndex(), bookItem.getBookName(), "FloatingView", isAddBook, ttsConfigBean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                // Three states. TTS running with shared state "iflyPlaying" means pause. TTS
                // running in any other state means resume. TTS not running, or completed, asks for
                // the chapter to be opened.
                if (TtsResourceManager.getInstance().isTtsRunning() && !TtsResourceManager.getInstance().completed) { // 播放状态
                    if (EvveZaApplication.playState.equals("iflyPlaying")) { // 正在播放，点击暂停
                        BiStoreEngine.getInstance().addBiData("12-24-4", "click", new HashMap<>());
                        // Pause posts the control event, then updates the shared state, icon and
                        // spin. It marks the pause as user-made on SpeechService before posting
                        // ToggleStateEvent.
                        EventBus.getDefault().post(new ListenControlEvent("pause", 0));
                        EvveZaApplication.playState = "iflyPause";
                        playButton.setImageResource(playIconRes);
                        pauseRotation();
                        SpeechService.isClickPauseButton = true;
                        EventBus.getDefault().post(new ToggleStateEvent(true, false, bookItem.getBookId()));
                        BiStoreEngine.getInstance().addBiData("12-24-3", "show", new HashMap<>());
                    } else {// 暂停状态，点击播放
                        BiStoreEngine.getInstance().addBiData("12-24-3", "click", new HashMap<>());
                        try {
                            EventBus.getDefault().post(new ListenControlEvent("play", 0));
                            EventBus.getDefault().post(new PlaceholderEvent());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        EvveZaApplication.playState = "iflyPlaying";
                        playButton.setImageResource(pauseIconRes);
                        resumeRotation();
                        SpeechService.isClickPauseButton = false;
                        EventBus.getDefault().post(new ToggleStateEvent(true, true, bookItem.getBookId()));
                        BiStoreEngine.getInstance().addBiData("12-24-4", "show", new HashMap<>());
                    }
                } else { // 已停止状态，点击播放
                    BiStoreEngine.getInstance().addBiData("12-24-3", "click", new HashMap<>());
                    // In the stopped case the spin is not started here, and the icon shows play
                    // until bindBook() or setFloatViewTheme() sets it from the shared state.
                    playButton.setImageResource(playIconRes);
                    SpeechService.isClickPauseButton = false;
                    EventBus.getDefault().post(new ListenControlEvent("openChapter", 0));
                }
                break;
            case R.id.close_iv:
                BiStoreEngine.getInstance().addBiData("12-24-2", "click", new HashMap<>());
                BiReporter.reportTts(context, bookItem.getBookId(), bookItem.getBookType(), 13, "close", "", bookItem.getSource());
                // Close releases listening, hides the ball, stops SpeechService, turns off the
                // floating-view preference and posts the stop state. The ball stays attached to
                // the window.
                EventBus.getDefault().post(new ListenControlEvent("listen_control_release", 0));
                setVisibility(GONE);
                EvveZaApplication.playState = "iflyStop";
                Intent intent = new Intent(context, SpeechService.class);
                context.stopService(intent);
                AppPrefDao.setTtsShowFloatView(false);
                EventBus.getDefault().post(new StateEvent("iflyStop"));
                break;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    public void setFloatViewTheme(int readTheme) {
        // Theme 6 selects the night icons, darker background and visible cover mask; any other
        // value selects the light set.
        if (readTheme == 6) {
            playIconRes = R.drawable.vector_float_play_night;
            pauseIconRes = R.drawable.vector_float_pause_night;
            backgroundLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_484848_22dp));
            closeButton.setImageResource(R.drawable.vector_float_close_night);
        } else {
            playIconRes = R.drawable.vector_float_play_white;
            pauseIconRes = R.drawable.vector_float_pause_white;
            backgroundLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_555555_22dp));
            closeButton.setImageResource(R.drawable.vector_float_close_white);
        }
        // The button is redrawn now because the stored icon ids just changed. The cover spin is
        // left as it is.
        boolean isPlaying = EvveZaApplication.playState.equals("iflyPlaying") && !TtsResourceManager.getInstance().completed;
        playButton.setImageResource(isPlaying ? pauseIconRes : playIconRes);
        coverNightMask.setVisibility(readTheme == 6 ? VISIBLE : GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling the snap stops its frames from calling updateLayout() on a ball that is no
        // longer in the window.
        if (snapAnimator != null && snapAnimator.isRunning()) {
            snapAnimator.cancel();
        }
        // resumeRotation starts it again if the view is attached and bound later.
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
