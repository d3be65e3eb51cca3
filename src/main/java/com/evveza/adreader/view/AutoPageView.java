package com.evveza.adreader.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.evveza.adreader.service.db.BiStoreEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Auto page turning of the reader. While running, a thin line moves down the page over
 * {@link #getDuration()} seconds and then the listener is asked to turn the page; when it reports
 * that no page could be turned (end of the book), auto paging stops.
 * States: {@link #STATE_STOP}, {@link #STATE_RUNNING}, {@link #STATE_PAUSED}.
 */
public class AutoPageView extends FrameLayout {

    public static final int STATE_STOP = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_PAUSED = 2;

    private static final int DEFAULT_DURATION = 15;
    private static final long FRAME_MS = 50;

    /** Asked to show the next page; returns false when there is none. */
    public interface OnNextPageListener {
        boolean onNext();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final View lineView;
    private OnNextPageListener onNextPageListener;
    private final List<Integer> points = new ArrayList<>();
    private int duration = DEFAULT_DURATION;
    private int state = STATE_STOP;
    /** Time already spent on the current page before the last pause, in ms. */
    private long elapsedBeforePause;
    private long pageStart;
    private String trace = "";
    private int bookId;
    private int theme;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (state != STATE_RUNNING) {
                return;
            }
            long elapsed = elapsedBeforePause + SystemClock.uptimeMillis() - pageStart;
            long total = duration * 1000L;
            if (elapsed >= total) {
                turnNext();
                return;
            }
            updateLine(elapsed / (float) total);
            handler.postDelayed(this, FRAME_MS);
        }
    };

    public AutoPageView(Context context) {
        this(context, null);
    }

    public AutoPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        lineView = new View(context);
        lineView.setBackgroundColor(Color.parseColor("#66FF6A3C"));
        int height = Math.max(1, (int) (2 * context.getResources().getDisplayMetrics().density));
        addView(lineView, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        lineView.setVisibility(GONE);
        setClickable(false);
    }

    private void updateLine(float fraction) {
        lineView.setVisibility(VISIBLE);
        lineView.setTranslationY(fraction * Math.max(0, getHeight() - lineView.getHeight()));
    }

    public void setOnNextPageListener(OnNextPageListener listener) {
        this.onNextPageListener = listener;
    }

    /** Seconds per page. */
    public void setDuration(int seconds) {
        if (seconds > 0) {
            this.duration = seconds;
        }
    }

    public int getDuration() {
        return duration;
    }

    /** The durations (seconds) the user may choose from. */
    public void setPoints(List<Integer> durations) {
        points.clear();
        if (durations != null) {
            points.addAll(durations);
        }
    }

    public List<Integer> getPoints() {
        return points;
    }

    public int getState() {
        return state;
    }

    public boolean isRunning() {
        return state == STATE_RUNNING;
    }

    public void setTrace(String trace) {
        this.trace = trace == null ? "" : trace;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    public void start() {
        state = STATE_RUNNING;
        elapsedBeforePause = 0;
        pageStart = SystemClock.uptimeMillis();
        setVisibility(VISIBLE);
        handler.removeCallbacks(ticker);
        handler.post(ticker);
        HashMap<String, String> extra = new HashMap<>();
        extra.put("bookId", String.valueOf(bookId));
        extra.put("duration", String.valueOf(duration));
        BiStoreEngine.getInstance().addBiData("12-53-1", "click",
                BiStoreEngine.getInstance().buildQueryMap(bookId, trace, extra));
    }

    public void stop() {
        state = STATE_STOP;
        elapsedBeforePause = 0;
        handler.removeCallbacks(ticker);
        lineView.setVisibility(GONE);
    }

    /** Turns the page now and starts timing the next one; stops when there is no next page. */
    public void turnNext() {
        if (state == STATE_STOP) {
            return;
        }
        boolean turned = onNextPageListener != null && onNextPageListener.onNext();
        if (!turned) {
            stop();
            return;
        }
        elapsedBeforePause = 0;
        pageStart = SystemClock.uptimeMillis();
        if (state == STATE_RUNNING) {
            handler.removeCallbacks(ticker);
            handler.post(ticker);
        }
    }

    /** Pauses while a dialog or the menu covers the page. */
    public void pauseAutoPage() {
        if (state != STATE_RUNNING) {
            return;
        }
        elapsedBeforePause += SystemClock.uptimeMillis() - pageStart;
        state = STATE_PAUSED;
        handler.removeCallbacks(ticker);
    }

    public void resumeAutoPage() {
        if (state != STATE_PAUSED) {
            return;
        }
        state = STATE_RUNNING;
        pageStart = SystemClock.uptimeMillis();
        handler.removeCallbacks(ticker);
        handler.post(ticker);
    }

    /** Activity paused. */
    public void pause() {
        pauseAutoPage();
    }

    /** Activity resumed. */
    public void resume() {
        resumeAutoPage();
    }

    /** Redraws after the menu changed state: the line shows only while auto paging is on. */
    public void refresh() {
        lineView.setVisibility(state == STATE_STOP ? GONE : VISIBLE);
    }

    /** The menu closed: nothing of auto paging stays on screen unless it is on. */
    public void hide() {
        if (state == STATE_STOP) {
            lineView.setVisibility(GONE);
        }
    }

    public void showTip(String tip) {
        ToastUtil.show(getContext(), tip, Toast.LENGTH_SHORT);
    }

    public void release() {
        state = STATE_STOP;
        handler.removeCallbacksAndMessages(null);
        onNextPageListener = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(ticker);
        super.onDetachedFromWindow();
    }
}
