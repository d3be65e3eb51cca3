package com.evveza.adreader.ui.read.readPage.paging;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * The reading-time coin float of the reading page: a ring that fills as the current reading round
 * advances (ReadTimer's ticks), with a coin in the middle. A prompt text beside it shows the task's
 * label (or the sign-in hint while logged out) and "+N" when a round pays coins. Once today's
 * rounds are used up the ring stays full and the float no longer offers coins.
 */
public class FloatCoinView extends View {

    /** Told when the float is tapped. */
    public interface ViewListener {
        void onViewClick();
    }

    private static final long COINS_PROMPT_MS = 2000L;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint coinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private TextView coinsPrompt;
    private ViewListener viewListener;
    /** Share of the current round read, 0 to 100. */
    private int progress;
    private boolean finished;
    private String label = "";
    private final Runnable restoreLabel = this::showLabel;

    public FloatCoinView(Context context) {
        this(context, null);
    }

    public FloatCoinView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatCoinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(3.4f * density);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(3.4f * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
        textPaint.setTextSize(14 * density);
        applyColors(false);
        setOnClickListener(v -> {
            if (viewListener != null) {
                viewListener.onViewClick();
            }
        });
    }

    private void applyColors(boolean dark) {
        ringPaint.setColor(dark ? 0xFF4A4540 : 0xFFFFD374);
        progressPaint.setColor(dark ? 0xFF9A7A2E : 0xFFFBAB00);
        coinPaint.setColor(dark ? 0xFF8C7A4E : 0xFFFFC93C);
        textPaint.setColor(dark ? 0xFF3A3026 : 0xFF8A5A00);
    }

    /** The text view beside the float that shows its label and the coins just earned. */
    public void setCoinsPrompt(TextView coinsPrompt) {
        this.coinsPrompt = coinsPrompt;
        showLabel();
    }

    public void setViewListener(ViewListener viewListener) {
        this.viewListener = viewListener;
    }

    /** True while today's reading rounds can still pay coins. */
    public boolean canShowCoin() {
        return !finished;
    }

    /**
     * The user signed in or out; the label (the task's button text for the new state) is taken
     * over.
     */
    public void setLoginState(boolean loggedIn, String text) {
        if (text != null) {
            label = text;
        }
        showLabel();
    }

    /** Page style (skin), page colours and the label text. Skins 5 and 6 are the dark ones. */
    public void applyTheme(int pageStyle, int bgColor, int textColor, String text) {
        applyColors(pageStyle == 5 || pageStyle == 6);
        if (coinsPrompt != null) {
            coinsPrompt.setTextColor(textColor);
        }
        if (text != null) {
            label = text;
        }
        showLabel();
        invalidate();
    }

    /** The reading round started: the float shows with its label. */
    public void showName(String text) {
        if (text != null) {
            label = text;
        }
        showLabel();
        invalidate();
    }

    /** Today's rounds are used up: the ring stays full and no more coins are offered. */
    public void stopTimer() {
        finished = true;
        progress = 100;
        removeCallbacks(restoreLabel);
        if (coinsPrompt != null) {
            coinsPrompt.setVisibility(GONE);
        }
        invalidate();
    }

    /**
     * A tick of the reading timer: progress is the share of the round read (0 to 100); newCoins
     * above 0 is a round just paid, shown as "+N" for two seconds.
     */
    public void updateCoins(int progress, int newCoins) {
        this.progress = Math.max(0, Math.min(100, progress));
        if (this.progress >= 100) {
            // A paid round starts the next one from empty.
            this.progress = 0;
        }
        if (newCoins > 0 && coinsPrompt != null) {
            removeCallbacks(restoreLabel);
            coinsPrompt.setText("+" + newCoins);
            coinsPrompt.setVisibility(VISIBLE);
            postDelayed(restoreLabel, COINS_PROMPT_MS);
        }
        invalidate();
    }

    private void showLabel() {
        if (coinsPrompt == null) {
            return;
        }
        if (finished || TextUtils.isEmpty(label)) {
            coinsPrompt.setVisibility(GONE);
            return;
        }
        coinsPrompt.setText(label);
        coinsPrompt.setVisibility(getVisibility() == VISIBLE ? VISIBLE : GONE);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (coinsPrompt != null && visibility != VISIBLE) {
            coinsPrompt.setVisibility(GONE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(restoreLabel);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (getResources().getDisplayMetrics().density * 44);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = ringPaint.getStrokeWidth();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - stroke;
        if (radius <= 0) {
            return;
        }
        canvas.drawCircle(cx, cy, radius, ringPaint);
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(arcRect, -90, 360f * progress / 100f, false, progressPaint);
        float coinRadius = radius - stroke * 1.5f;
        canvas.drawCircle(cx, cy, coinRadius, coinPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        canvas.drawText("\u91d1", cx, cy - (fm.ascent + fm.descent) / 2f, textPaint);
    }
}
