/*
 * Draws the reading page through an exchangeable page-turn animation and turns raw touches into
 * page turns, menu taps and paragraph-selection gestures. Touches reach handleTouch, which feeds
 * the gesture detector and the animation. The animation calls back through animationListener, and
 * those callbacks flip the loader and notify the touch listener; the loader draws into ring
 * bitmaps taken from the animation. Selection state is not held here but in the shared screen mode
 * of AppConfigHolder (values 1 to 4). The view size must be known before setFlipMode builds an
 * animation or any refresh draws, and createPageLoader and setTouchListener must run before
 * touches arrive.
 */
package com.evveza.adreader.ui.read.readPage.paging;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import app.store.AppConfigHolder;
import com.evveza.adreader.bean.read.ReadCopyCoordBean;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.readwords.BookReadWordsEngine;
import com.evveza.adreader.ui.read.readPage.animation.BaseAnimation;
import com.evveza.adreader.ui.read.readPage.animation.CoverPageAnimation;
import com.evveza.adreader.ui.read.readPage.animation.PageAnimation;
import com.evveza.adreader.ui.read.readPage.animation.PageAnimation2;
import com.evveza.adreader.ui.read.readPage.animation.ScrollAnimation;
import com.evveza.adreader.ui.read.readPage.animation.SimulationAnimation;
import com.evveza.adreader.ui.read.readPage.animation.SlideAnimation;
import com.evveza.adreader.ui.read.readPage.animation.SlideAnimation2;
import com.evveza.common.Constant;
import com.evveza.unlock.template.UnlockTemplate;

public class PageView extends View implements View.OnTouchListener, ScreenAdView.ScreenTouchListener {
    private static final String TAG = "PageView";

    /**
     * Fed every touch in handleTouch except while the ad countdown runs, so that a long press can
     * start paragraph selection.
     */
    private GestureDetector gestureDetector;
    /**
     * Set by enterCopyMode and cleared on the next ACTION_DOWN or ACTION_UP; while set, long
     * presses and moves are ignored and the following up is consumed.
     */
    private boolean copyModeTriggered = false;

    private int viewWidth = 0;
    private int viewHeight = 0;
    // 动画类
    public PageAnimation pageAnimation;
    private boolean sizeReady;
    // 监听器
    private PageTouchListener touchListener;
    // 声明Loader类
    private PageLoader pageLoader;
    // 起始点

    private int touchDownX = 0;
    private int touchDownY = 0;
    /**
     * Becomes true once the finger passes the touch slop and stays true until the next down; on
     * ACTION_UP it separates a tap from a drag.
     */
    private boolean touchMoved = false;

    private int bgColor = 0xFFCEC29C;

    /**
     * Chooses the animation built in setFlipMode: 0 simulation, 2 SlideAnimation2, 3
     * SlideAnimation, 4 scroll, 1 or anything else cover. Mode 4 also changes the start points in
     * beginPageTurn and skips the loader pre-flip there.
     */
    private int flipMode = 1;
    /** Turn duration in ms handed to every animation made; 0 keeps the animation's default. */
    private int turnDuration = 0;
    /**
     * Result of touchListener.onTouch() at the last down; when true, a centre tap does not call
     * center().
     */
    private boolean menuOpenedOnTouch = false;
    private RectF centerRect = null;

    /**
     * The callbacks the animation invokes. hasNext and hasPrev are not plain queries: each
     * notifies the touch listener and flips the loader, then reports whether a page was there.
     */
    PageAnimation.PageSnapshot animationListener = new PageAnimation.PageSnapshot() {
        @Override
        public boolean hasNext() {
            return moveToNextPage();
        }

        @Override
        public boolean hasPrev() {
            return movePrePage();
        }

        @Override
        public int getEndOffset() {
            return pageLoader.getEndOffset();
        }

        @Override
        public void onCancel() {
            cancelPage();
        }

        @Override
        public void onAnimFinish() {
            pageLoader.onPageAnimFinish();
        }

        @Override
        public void onAnimMove(PageAnimation.Direction direction, float progress, int xOffset, int yOffset) {
            pageLoader.updateAnimMove(direction, progress, xOffset, yOffset);
        }

        @Override
        public void onResume() {
            pageLoader.onResumeReader();
        }

        @Override
        public void onTranslate(int pageType, float tx, float ty) {
            pageLoader.translatePage(pageType, tx, ty);
        }

        @Override
        public void onSetVisibility(int pageType, int visibility) {
            pageLoader.setViewVisibility(pageType, visibility);
        }
    };

    public PageView(Context context) {
        this(context, null);
    }

    public PageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

        setLayerType(LAYER_TYPE_HARDWARE, null);
    }

    public PageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setLayerType(LAYER_TYPE_HARDWARE, null);

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public void onLongPress(MotionEvent e) {
                // 确保未触发过模式切换
                if (copyModeTriggered) {
                    return;
                }
                
                // Defense: check nulls
                if (pageLoader == null || touchListener == null) {
                    return;
                }

                PageAnimation anim = pageAnimation;
                // The long press only acts while an animation exists and is not turning.
                if (anim == null || anim.isTurning()) {
                    return;
                }

                // Permission is checked first, so the loader is asked to select only when copy
                // mode is allowed; y is shifted by INTERVAL_SPACE just as in the selection-handle
                // tests on ACTION_DOWN.
                if (touchListener.canEnterCopyMode() && pageLoader.selectParagraphAt(e.getX(), e.getY() + Constant.INTERVAL_SPACE)) {
                    //进入复制模式
                    AppConfigHolder.instance.setScreenMode(2);

                    touchListener.copyModeOpenListener(true);
                    refreshCopyPage();
                    return;
                }
            }
        });
    }

    /**
     * The listener hears prePage() before the loader tries to flip, even when no previous page
     * exists.
     */
    private boolean movePrePage() {
        touchListener.prePage();
        return pageLoader.flipPrevPage();
    }

    private void cancelPage() {
        touchListener.cancel();
        pageLoader.prepareFlip();
    }


    /**
     * Starts a turn without a finger by placing the start and touch points at a screen corner; on
     * a 1080x1920 view in cover mode, a NEXT turn starts at (1080,1920) and a PRE turn at
     * (0,1920).
     */
    private void beginPageTurn(PageAnimation.Direction direction) {
        if (touchListener == null || pageAnimation == null) {
            return;
        }

        // A running turn is settled first so that its end does not land on the start points set
        // below.
        abortAnimation();

        if (direction == PageAnimation.Direction.NEXT) {
            int x = viewWidth;
            int y = viewHeight;

            // In scroll mode NEXT starts from the bottom-left and PRE from the top-left corner.
            if (flipMode == 4) {
                x = 0;
            }

            pageAnimation.setStartPoint(x, y);
            pageAnimation.setTouchPoint(x, y);
            pageAnimation.setDirection(direction);

            // Outside scroll mode the loader is flipped before animating; if there is no next page
            // the method returns and no animation starts, while scroll mode leaves paging to the
            // animation.
            if (flipMode != 4) {
                boolean hasNext = moveToNextPage();
                if (!hasNext) {
                    return;
                }

                pageAnimation.setTargetDirection(PageAnimation.Direction.NEXT);
            }
        } else {
            int y = viewHeight;
            int x = 0;

            if (flipMode == 4) {
                y = 0;
            }

            pageAnimation.setStartPoint(x, y);
            pageAnimation.setTouchPoint(x, y);
            pageAnimation.setDirection(direction);

            if (flipMode != 4) {
                boolean hasPrev = movePrePage();
                if (!hasPrev) {
                    return;
                }

                pageAnimation.setTargetDirection(PageAnimation.Direction.PRE);
            }
        }

        // startAnimation followed by postInvalidate lets onDraw and computeScroll drive the
        // frames.
        pageAnimation.startAnimation(true);
        postInvalidate();

    }

    @Override
    public void computeScroll() {
        if (pageAnimation != null) {
            // Advances the animation's scroller once per frame; without it a started turn never
            // moves.
            pageAnimation.computeScroll();
        }
        super.computeScroll();
    }

    /** 触摸事件处理 **/
    @Override
    public boolean handleTouch(MotionEvent event, boolean isPayMaskLayer) {
        // Every path through this method returns true, so the event is always consumed.
        if (pageAnimation == null) {
            return true;
        }

        // While the ad template's countdown runs, every touch is swallowed and the gesture
        // detector is not fed.
        if (UnlockTemplate.getInstance().getAdTemplate().isCountdownActive()) {
            return true;
        }

        // Fed before the switch so the detector sees each down, move and up and can time a long
        // press.
        gestureDetector.onTouchEvent(event);

        // 获取当前坐标
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                touchDownX = x;
                touchDownY = y;
                touchDownTime = System.currentTimeMillis();
                copyModeTriggered = false; // 初始化标记

                // Mode 2 means a selection is shown. A down near its start handle switches to mode
                // 3, a down near its end handle to mode 4, and a down elsewhere ends selection
                // through enterCopyMode and consumes the event.
                if (AppConfigHolder.instance.getScreenMode() == 2) {
                    if (pageLoader == null) {
                        enterCopyMode();
                        return true;
                    }

                    if (pageLoader.isNearSelectionStart(x, y + Constant.INTERVAL_SPACE)) {
                        AppConfigHolder.instance.setScreenMode(3);

                        if (pageLoader != null) {
                            touchListener.hideCopySelectView();
                        }
                    } else if (pageLoader.isNearSelectionEnd(x, y + Constant.INTERVAL_SPACE)) {
                        AppConfigHolder.instance.setScreenMode(4);

                        if (pageLoader != null) {
                            touchListener.hideCopySelectView();
                        }
                    } else {
                        enterCopyMode();

                        return true;
                    }
                } else {

                    // Drag state is reset at every ordinary down.
                    touchMoved = false;
                    // On a pay mask layer onTouch() is not called, so menuOpenedOnTouch keeps its
                    // value from an earlier down.
                    if (!isPayMaskLayer) {
                        menuOpenedOnTouch = touchListener.onTouch();
                    }

                    pageAnimation.updateTouch(event);

                }
            }
            return true;
            case MotionEvent.ACTION_MOVE: {
                // Moves do nothing while a selection is shown or right after enterCopyMode.
                if (copyModeTriggered || AppConfigHolder.instance.getScreenMode() == 2) {
                    break;
                }
                // Modes 3 and 4 drag a handle: the loader updates the selection at the raw point,
                // without the INTERVAL_SPACE shift, and the page is redrawn on every move.
                if (AppConfigHolder.instance.getScreenMode() == 3 || AppConfigHolder.instance.getScreenMode() == 4) {
                    if (pageLoader != null) {
                        pageLoader.onTouchText(x, y);

                        refreshCopyPage();
                    }
                } else {

                    int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                    boolean moved = false;
                    if (!touchMoved) {
                        // A drag begins once either axis moves past the scaled touch slop; after
                        // that touchMoved stays set and this test is skipped.
                        moved = Math.abs(touchDownX - event.getX()) > slop || Math.abs(touchDownY - event.getY()) > slop;
                    }

                    if (touchMoved || moved) {
                        touchMoved = true;

                        // Once dragging, every move goes to the animation and hides the menu.
                        pageAnimation.updateTouch(event);
                        if (touchListener != null) {
                            touchListener.hideMenu();
                        }
                    }
                }
            }
            return true;

            case MotionEvent.ACTION_UP:
                // The up that follows enterCopyMode is swallowed and the flag is cleared here.
                if (copyModeTriggered) {
                    // 消费掉本次触摸，不进行任何返回
                    copyModeTriggered = false;
                    break;
                }
                // An up in mode 2 shows the selection toolbar again, and an up in mode 3 or 4
                // returns to mode 2, ending the handle drag.
                if (AppConfigHolder.instance.getScreenMode() == 2) {
                    if (pageLoader != null) {
                        touchListener.showCopySelectView(pageLoader.getCopyCoord());
                    }
                } else if (AppConfigHolder.instance.getScreenMode() == 3 || AppConfigHolder.instance.getScreenMode() == 4) {

                    AppConfigHolder.instance.setScreenMode(2);

                    if (pageLoader != null) {
                        touchListener.showCopySelectView(pageLoader.getCopyCoord());
                    }
                } else {

                    if (centerRect == null) {
                        // Built on the first tap and kept for later taps; on 1080x1920 it spans x
                        // 405 to 675 and y 640 to 1280.
                        centerRect = new RectF(viewWidth * 3 / 8.0f, (float) viewHeight / 3, viewWidth * 5 / 8.0f, (float) viewHeight * 2 / 3);
                    }

                    // A centre tap calls center() unless the menu opened on down, and returns
                    // without feeding the animation. A tap elsewhere hides a visible menu without
                    // turning, or else reports onTouchPage and lets the animation handle the up.
                    if (!touchMoved) {
                        // 判断点击了中心位置
                        if (touchListener != null) {
                            if (centerRect.contains((int) event.getX(), (int) event.getY())) {
                                if (!menuOpenedOnTouch) {
                                    touchListener.center();
                                }
                                return true;
                            } else {
                                if (touchListener.isMenuShow()) {
                                    touchListener.hideMenu();
                                    return true;
                                } else {
                                    touchListener.onTouchPage();
                                }
                            }
                        }
                    } else {
                        if (touchListener != null) {
                            touchListener.onTouchPage();
                        }
                    }
                    pageAnimation.updateTouch(event);

                }
                break;
        }
        return true;
    }

    public void abortAnimation() {
        if (pageAnimation != null) {
            pageAnimation.abortAnimation();
        }
    }

    /**
     * 下一页触发
     */
    public boolean showNextPage() {
        // Returns true even when the loader has no next page and no turn starts.
        if (pageAnimation != null) {
            pageAnimation.stopScroll();
        }

        beginPageTurn(PageAnimation.Direction.NEXT);

        return true;
    }

    public boolean showPrePage() {
        // Unlike showNextPage, this requires pageAnimation to be non-null; showPrevPage adds that
        // check.
        pageAnimation.stopScroll();

        beginPageTurn(PageAnimation.Direction.PRE);

        return true;
    }

    public void enterCopyMode() {
        // Moves the screen mode to 1, leaving any of modes 2 to 4, redraws the page and tells the
        // listener copy mode is closed.
        AppConfigHolder.instance.setScreenMode(1);
        copyModeTriggered = true; // 标记已触发
        refreshCopyPage();
        if (touchListener != null) {
            touchListener.hideCopySelectView();
            touchListener.copyModeOpenListener(false);
        }
    }

    /**
     * 刷新当前页面
     */
    public void refreshPage() {
        refreshPageInternal(false);
    }

    /**
     * Does nothing until onSizeChanged has run. forceRealRecreate goes straight to the loader,
     * which draws into the animation's next bitmap.
     */
    public void refreshPageInternal(boolean forceRealRecreate) {
        if (!sizeReady) {
            return;
        }

        if (pageAnimation != null) {
            if (pageAnimation instanceof ScrollAnimation) {
                ((ScrollAnimation) pageAnimation).resetScrollState();
            }
            PageAnimation2 nextPage = getNextBitmap();
            pageLoader.drawPageWithBitmap(nextPage, forceRealRecreate);
        }
    }

    /**
     * Draws through drawPage instead of drawPageWithBitmap and needs both the animation and the
     * loader; used after selection changes.
     */
    public void refreshCopyPage() {
        if (!sizeReady) {
            return;
        }

        if (pageAnimation != null && pageLoader != null) {
            if (pageAnimation instanceof ScrollAnimation) {
                ((ScrollAnimation) pageAnimation).resetScrollState();
            }
            PageAnimation2 nextPage = getNextBitmap();
            pageLoader.drawPage(nextPage);
        }
    }

    /**
     * 刷新当前页面（无动画）
     */
    public void refreshPageNoAnimation() {
        // Unlike refreshPage, lets a BaseAnimation prepare its next page before the loader draws
        // without force.
        if (!sizeReady) {
            return;
        }

        if (pageAnimation != null) {
            if (pageAnimation instanceof BaseAnimation) {
                ((BaseAnimation) pageAnimation).prepareNextPage();
            }
            PageAnimation2 nextPage = getNextBitmap();
            pageLoader.drawPageWithBitmap(nextPage, false);
        }
    }

    /**
     * Same lookup as getPageAnimationAt; requires an animation.
     */
    public PageAnimation2 getPageSnapshot(int cursor) {
        return pageAnimation.getSnapshot(cursor);
    }

    /**
     * Only one loader is made per view: later calls return the first loader and ignore their
     * arguments. The host gets this view before the loader is built.
     */
    public PageLoader createPageLoader(BookShelfItem bookShelfItem, boolean inDefaultShelf, BookReadWordsEngine bookReadWordsEngine, PageLoaderHost loaderHost) {
        if (pageLoader != null) {
            return pageLoader;
        }

        loaderHost.pageView = this;

        pageLoader = new ReadPageLoader(bookShelfItem, inDefaultShelf, bookReadWordsEngine, loaderHost);

        // 初始化PageLoader的屏幕大小
        if (viewWidth != 0 || viewHeight != 0) {
            pageLoader.applyScreenSize(viewWidth, viewHeight);
        }

        return pageLoader;
    }

    public boolean moveToNextPage() {
        // Mirror of movePrePage: the listener hears nextPage() before the loader flips.
        touchListener.nextPage();
        return pageLoader.flipNextPage();
    }

    public void resetAnimation() {
        if (pageAnimation != null) {
            pageAnimation.reset();
        }
    }

    public void resumeAnimation() {
        if (pageAnimation != null) {
            pageAnimation.resume();
        }
    }

    /**
     * Reads the size again only while a stored dimension is not positive. It returns true only if
     * onSizeChanged has run and both dimensions are positive.
     */
    public boolean ensureSizeReady() {
        if (viewWidth <= 0 || viewHeight <= 0) {
            viewWidth = getWidth();
            viewHeight = getHeight();

            if (pageLoader != null && viewWidth > 0 && viewHeight > 0) {
                pageLoader.applyScreenSize(viewWidth, viewHeight);
            }
        }

        return sizeReady && viewWidth > 0 && viewHeight > 0;
    }

    public void clearDirection() {
        if (pageAnimation != null) {
            pageAnimation.setDirection(PageAnimation.Direction.NONE);
        }
    }

    public PageAnimation2 getBgBitmap() {
        if (pageAnimation == null) {
            return null;
        }

        return pageAnimation.getBgBitmap();
    }

    public int getBitmapRingCursor() {
        // Requires an animation.
        return pageAnimation.getRingCursor();
    }

    public PageAnimation2 getHeaderBitmap() {
        if (pageAnimation == null) {
            return null;
        }

        return pageAnimation.getHeaderBitmap();
    }

    public PageAnimation2 getNextBitmap() {
        if (pageAnimation == null) {
            return null;
        }

        return pageAnimation.getNextBitmap();
    }

    public PageAnimation2 getTailBitmap() {
        if (pageAnimation == null) {
            return null;
        }
        return pageAnimation.getTailBitmap();
    }

    /**
     * Frees the animation with release(true); after this, drawing and touches do nothing until
     * setFlipMode builds a new one.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (pageAnimation != null) {
            pageAnimation.abortAnimation();
            pageAnimation.release(true);
            pageAnimation = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (pageAnimation == null) {
            return;
        }


        // 进行动画的绘制
        pageAnimation.draw(canvas);
        // onPageShown() runs on every frame drawn while no turn is in flight (the page at rest).
        if (!pageAnimation.isTurning()) {
            pageLoader.onPageShown();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only stores the size and passes it to the loader; the animation is not rebuilt here, so
        // setFlipMode has to be called again with the new size.
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        sizeReady = true;

        if (pageLoader != null) {
            try {
                pageLoader.applyScreenSize(w, h);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return handleTouch(event, false);

    }

    /**
     * Ad pages get the raw event through the loader; other pages run the default handling and then
     * handleTouch. Requires createPageLoader to have run.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pageLoader.isAdPage()) {
            return pageLoader.dispatchTouch(event);
        } else {
            super.onTouchEvent(event);
            return handleTouch(event, false);
        }
    }

    private long touchDownTime;

    public void setBgColor(int color) {
        bgColor = color;
    }

    /**
     * Before the view has a size this only stores the mode. Otherwise the old animation is freed
     * with release(false) and a new one is built at the current size.
     */
    void setFlipMode(int flipMode) {
        this.flipMode = flipMode;
        if (viewWidth == 0 || viewHeight == 0) {
            return;
        }

        if (pageAnimation != null) {
            pageAnimation.release(false);
        }

        pageAnimation = null;
        switch (this.flipMode) {
            case 0:
                pageAnimation = new SimulationAnimation(viewWidth,
                        viewHeight, this, animationListener);
                break;
            case 2:
                pageAnimation = new SlideAnimation2(viewWidth,
                        viewHeight, this, animationListener);
                break;
            case 3:
                pageAnimation = new SlideAnimation(viewWidth,
                        viewHeight, this, animationListener);
                break;
            case 4:
                // Scroll mode reads its speed from the loader, so it needs a loader.
                pageAnimation = new ScrollAnimation(viewWidth,
                        viewHeight,
                        0,
                        pageLoader.getScrollSpeed(),
                        this, animationListener);
                break;
            case 1:
            default:
                pageAnimation = new CoverPageAnimation(viewWidth,
                        viewHeight, this, animationListener);
        }
        // Each new animation gets the stored duration, so setTurnDuration survives a change of
        // flip mode.
        pageAnimation.setTurnDuration(turnDuration);
    }

    /** Duration in ms of a full-width page turn, kept for the animations made later. */
    public void setTurnDuration(int durationMs) {
        // Negative values are clamped, so -200 becomes 0 and the animation keeps its default.
        turnDuration = Math.max(0, durationMs);
        if (pageAnimation != null) {
            pageAnimation.setTurnDuration(turnDuration);
        }
    }

    /** Settles any turn in progress without telling the loader; the next refresh draws afresh. */
    public void resetPageState() {
        if (pageAnimation != null) {
            pageAnimation.reset();
        }
    }

    /** True once the view has been laid out with a non-zero size. */
    public boolean hasSize() {
        // Needs onSizeChanged to have run as well; a measured size alone is not enough.
        return ensureSizeReady();
    }

    public boolean showPrevPage() {
        if (pageAnimation == null) {
            return false;
        }
        return showPrePage();
    }

    /** Redraws the current page; with force every page bitmap is drawn again. */
    public void redraw(boolean force) {
        refreshPageInternal(force);
    }

    /** Follows the listening position: the page the loader now holds is drawn. */
    public void syncPage() {
        // Draws the loader's current page into the next bitmap without forcing a redraw.
        refreshPage();
    }

    /** Draws the current page again, with its neighbours. */
    public void reloadCurrentPage() {
        refreshPageInternal(true);
    }

    /**
     * The loader moved to another page: the animation ring steps in the turn's direction and the
     * page is drawn into the bitmap now at the ring's cursor (reused when it was pre-rendered).
     */
    public void onPageTurned() {
        // The ring steps even before the view has a size; only the drawing waits for it.
        if (pageAnimation == null || pageLoader == null) {
            return;
        }
        pageAnimation.onPageTurned();
        if (!sizeReady) {
            return;
        }
        // Only a PRE direction counts as backward; NEXT and NONE both draw forward.
        boolean forward = pageAnimation.getDirection() != PageAnimation.Direction.PRE;
        pageLoader.drawPages(pageAnimation.getNextBitmap(), forward);
    }

    /** The ring bitmap for an absolute ring position. */
    public PageAnimation2 getPageAnimationAt(int cursor) {
        return pageAnimation.getSnapshot(cursor);
    }

    public void setTouchListener(PageTouchListener listener) {
        touchListener = listener;
    }

    /**
     * Several touch paths call it without a null check, so it must be set before touches arrive.
     */
    public interface PageTouchListener {
        // 是否能够进入复制模式
        boolean canEnterCopyMode();
        // 翻页动画异常中断
        void cancel();

        // 触摸中心区域
        void center();

        // 触摸
        boolean onTouch();

        // 触摸
        boolean onTouchPage();

        // 上一页
        void prePage();

        // 下一页（手势操作）
        void nextPage();

        void showCopySelectView(ReadCopyCoordBean copyCoord);

        void hideCopySelectView();

        void hideMenu();

        boolean isMenuShow();

        void copyModeOpenListener(boolean isOpen);
    }
}
