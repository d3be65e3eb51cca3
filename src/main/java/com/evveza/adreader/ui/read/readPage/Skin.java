package com.evveza.adreader.ui.read.readPage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.evveza.adreader.R;

/**
 * One swatch of the reading menu's skin row. The swatch's id names its skin (green 1, parchment
 * 2, gray 3, pink 4, brown 5, night 6, angle 7, plum blossom 8), which gives the page background,
 * text and menu bar colours. A tap hands them to the listener; the chosen swatch is ringed.
 */
public class Skin extends View {

    /** Told the skin id and its page background, text and menu bar colours. */
    public interface SkinListener {
        void onSkin(int skin, int bgColor, int textColor, int barBgColor);
    }

    private static final int SELECTED_RING_COLOR = 0xFFFD454A;
    private static final int NIGHT_RING_COLOR = 0xFF830004;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int skin;
    private int bgColor;
    private int textColor;
    private int barBgColor;
    private boolean selected;
    private boolean night;
    private Drawable icon;
    private SkinListener skinListener;

    public Skin(Context context) {
        this(context, null);
    }

    public Skin(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Skin(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
        applyColors(getId());
        setOnClickListener(v -> {
            if (skinListener != null) {
                skinListener.onSkin(skin, bgColor, textColor, barBgColor);
            }
        });
    }

    private void applyColors(int id) {
        if (id == R.id.skin_green) {
            set(1, 0xFFE0EDD3, 0xFF27302A, 0xFFEAF3E1);
        } else if (id == R.id.skin_parchment) {
            set(2, 0xFFFCF1D8, 0xFF3D2F1F, 0xFFFDF6E6);
        } else if (id == R.id.skin_gray) {
            set(3, 0xFFFFFFFF, 0xFF222222, 0xFFF5F5F5);
        } else if (id == R.id.skin_pink) {
            set(4, 0xFFFFEFED, 0xFF3B2A2A, 0xFFFFF6F5);
        } else if (id == R.id.skin_brown) {
            set(5, 0xFF2B2623, 0xFF8C8580, 0xFF35302C);
        } else if (id == R.id.skin_night) {
            set(6, 0xFF000000, 0xFF5E5E5E, 0xFF1A1A1A);
        } else if (id == R.id.skin_angle) {
            set(7, 0xFFFCF1D8, 0xFF3D2F1F, 0xFFFDF6E6);
        } else if (id == R.id.skin_plum_blossom) {
            set(8, 0xFFFFEFED, 0xFF3B2A2A, 0xFFFFF6F5);
        } else {
            set(3, 0xFFFFFFFF, 0xFF222222, 0xFFF5F5F5);
        }
        fillPaint.setColor(bgColor);
        invalidate();
    }

    private void set(int skin, int bgColor, int textColor, int barBgColor) {
        this.skin = skin;
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.barBgColor = barBgColor;
    }

    public void setSkinListener(SkinListener skinListener) {
        this.skinListener = skinListener;
    }

    /** Rings the swatch when it is the chosen skin; the ring is darker at night. */
    public void updateState(boolean selected, boolean night) {
        this.selected = selected;
        this.night = night;
        invalidate();
    }

    /** An image drawn over the swatch (the angle and plum-blossom logos). */
    public void setIcon(int resId) {
        icon = resId != 0 ? ContextCompat.getDrawable(getContext(), resId) : null;
        invalidate();
    }

    public int getSkin() {
        return skin;
    }

    public int getBgColor() {
        return bgColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getBarBgColor() {
        return barBgColor;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (getResources().getDisplayMetrics().density * 36);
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
        canvas.drawCircle(cx, cy, radius - stroke, fillPaint);
        if (icon != null) {
            int r = (int) (radius - stroke);
            icon.setBounds((int) cx - r, (int) cy - r, (int) cx + r, (int) cy + r);
            icon.draw(canvas);
        }
        if (selected) {
            ringPaint.setColor(night ? NIGHT_RING_COLOR : SELECTED_RING_COLOR);
            canvas.drawCircle(cx, cy, radius, ringPaint);
        }
    }
}
