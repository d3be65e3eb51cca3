/*
 * Shows a chapter unlock or pay panel over the reading page, drawing a cached page bitmap beneath
 * its children. The first loadPayData picks one of four unlock logics from the chapter's config or
 * pay info, fills the shared request, inflates the panel view from the stub, and starts the logic.
 * Skin and top margin set before any logic exists are kept and applied after start(). Activity
 * pause, resume and destroy are passed to the logic when the context is a LifecycleOwner, and the
 * last event is kept for logics created later.
 */
package com.evveza.adreader.ui.read.readPage.paging;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.chapter.ChapterInfo;
import com.evveza.adreader.bean.chapter.DLChapterPayInfo;
import com.evveza.unlock.view.logic.base.ChapterUnlockView;
import com.evveza.unlock.view.logic.base.UnlockChapterCfg;
import com.evveza.unlock.view.logic.base.UnlockRequest;
import com.evveza.unlock.view.logic.ChapterForcePayLogic;
import com.evveza.unlock.view.logic.ChapterFreeUnlockLogic;
import com.evveza.unlock.view.logic.ChapterNormalPayingLogic;
import com.evveza.unlock.view.logic.ChapterSuperPayingLogic;

import java.lang.ref.WeakReference;
import java.util.List;

public class PayingView extends FrameLayout implements LifecycleObserver {

    /**
     * The pay logic inflates its view from this stub on the first load.
     */
    ViewStub payViewStub;

    ChapterUnlockView payLogic;
    View payView ;

    /**
     * One request object reused by every load; setIsCloseVideoUnlocking writes into it as well.
     */
    UnlockRequest payState = new UnlockRequest();

    /** Skin of the reading page (the pay logic's position), -1 until set. */
    int pageIndex = -1;
    /** Top margin of the pay panel in pixels (the pay logic's progress), -1 until set. */
    int topOffset = -1;
    /**
     * Held weakly, so once the bitmap is collected nothing is drawn beneath the children.
     */
    WeakReference<Bitmap> cachedBitmap = null;

    public PayingView(Context context) {
        this(context,null);
    }

    /**
     * With an unlock config, chapter index 3 gives force pay and any other index free unlock;
     * without one, a super-unlock flag of 1 gives super paying and anything else normal paying.
     */
    private ChapterUnlockView createPayLogic(ChapterContent2 chapter2, List<ChapterInfo> chapters) {
        ChapterUnlockView resultLogic = null;
        UnlockChapterCfg unlockCfg = chapter2.unlockCfg;
        if (unlockCfg != null){
            if (unlockCfg.getChapterIndex() == 3) {
                resultLogic = new ChapterForcePayLogic();
            } else {
                resultLogic = new ChapterFreeUnlockLogic();
            }
        } else {
            DLChapterPayInfo dlChapterPayInfo = chapter2.getPayInfo();
            if (dlChapterPayInfo != null && dlChapterPayInfo.getIsSuperUnlock() == 1) {
                resultLogic = new ChapterSuperPayingLogic();
            } else {
                resultLogic = new ChapterNormalPayingLogic();
            }
        }
        return resultLogic;
    }

    public PayingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public PayingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Without a LifecycleOwner context, the lifecycle callbacks never fire and lifecycleEvent
        // stays null.
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(this);
        }
        LayoutInflater.from(context).inflate(R.layout.chapter_paying,this);
        payViewStub = findViewById(R.id.pay_group);
    }

    @Override
    protected void dispatchDraw(@NonNull Canvas canvas) {
        // The bitmap is drawn before super.dispatchDraw, so the children paint over it.
        try {
            if (cachedBitmap != null) {
                Bitmap bmp = cachedBitmap.get();
                if (bmp != null) {
                    canvas.drawBitmap(bmp, 0, 0, null);
                }
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
        super.dispatchDraw(canvas);
    }

    public void setCachedBitmap(Bitmap cachedBitmap) {
        this.cachedBitmap = new WeakReference<>(cachedBitmap);
        invalidate();
    }

    public void setPageIndex(int pageIndex) {
        // Passed on only when the value changes; because -1 is the start value, setPageIndex(-1)
        // before any other call does nothing.
        if (pageIndex != this.pageIndex) {
            this.pageIndex = pageIndex;
            if (payLogic != null) {
                payLogic.setPosition(pageIndex);
            }

        }
    }

    /** The pay panel takes the colours of the reading page's skin. */
    public void setTheme(int skin) {
        setPageIndex(skin);
    }

    /** Top margin of the pay panel in pixels; kept for a logic created later. */
    public void setTopOffset(int offset) {
        // Stored so that loadPayData can apply it to a logic created later.
        topOffset = offset;
        setProgress(offset);
    }

    public boolean isVisibleState() {
        return getVisibility() == View.VISIBLE;
    }

    public void bindChapter(ChapterContent2 chapter2) {
        if (payLogic != null) {
            payLogic.setPage(chapter2);
        }
    }

    public void setProgress(int progress) {
        // Not stored; with no logic yet the value is dropped, unlike setTopOffset.
        if (payLogic != null) {
            payLogic.setProgress(progress);
        }
    }

    public void loadPayData(ChapterContent2 chapter2, List<ChapterInfo> chapters) {

        // The logic is made only once, so later chapters keep the first chapter's logic type.
        if (payLogic == null) {
            payLogic = createPayLogic(chapter2, chapters);
        }
        // The logic receives the last lifecycle event seen, which is null if none has fired yet.
        payLogic.setLifecycleEvent(lifecycleEvent);
        // payState is one shared request. It also carries the ad flag from
        // setIsCloseVideoUnlocking() (showAd is its negation).
        payState.withPage(chapter2).withChapters(chapters);
        payLogic.setData(payState);
        // The panel is inflated once and reused by every later load.
        if (payView == null) {
            payView = payLogic.createView(getContext(),payViewStub);
        }
        payLogic.start();
        // A skin and top margin set before any logic existed are applied here, after start().
        if (pageIndex != -1) {
            payLogic.setPosition(pageIndex);
        }
        if (topOffset != -1) {
            payLogic.setProgress(topOffset);
        }

    }

    Lifecycle.Event lifecycleEvent ;
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onActivityDestroy() {
        lifecycleEvent = Lifecycle.Event.ON_DESTROY;
        if (payLogic != null) {
            payLogic.onDestroy();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onActivityPause() {
        lifecycleEvent = Lifecycle.Event.ON_PAUSE;
        if (payLogic != null) {
            payLogic.onPause();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onActivityResume() {
        lifecycleEvent = Lifecycle.Event.ON_RESUME;
        if (payLogic != null) {
            payLogic.onResume();
        }
    }

    boolean closeVideoUnlocking;

    public void setIsCloseVideoUnlocking(boolean closeVideoUnlocking) {
        this.closeVideoUnlocking = closeVideoUnlocking;
        // Writes the ad flag into the shared request; a logic gets it through the request passed
        // on the next loadPayData.
        payState.withShowAd(!closeVideoUnlocking);
    }
    ScreenAdView.ScreenTouchListener touchEventListener;
    public void setTouchEventListener(ScreenAdView.ScreenTouchListener listener) {
        this.touchEventListener = listener;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }
}
