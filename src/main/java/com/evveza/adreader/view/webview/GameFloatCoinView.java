/*
 * Draws a floating badge the user can drag inside screen margins: a filled circle with a ring, a
 * coin bitmap, an optional "+N" label and a progress arc, all rotated by a set angle. start resets
 * the counters and launches a background thread once. While not paused, that thread spends one
 * remaining tick every tickDelay ms to add step to the progress. updateProgress wraps progress
 * that passes maxProgress, shows the coin count, calls the listener's onFull and then requests a
 * redraw. The thread and the UI thread share progress, text and the counters through plain fields.
 * stop, also run on detach, ends the loop.
 */
package com.evveza.adreader.view.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.evveza.adreader.R;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.common.util.ScreenUtils;

/**
 *Description: 游戏浮标, 包括底部圆环和内部游戏币图标, 支持拖动
 */
public class GameFloatCoinView extends View {
    private Paint paint;
    /**
     * 圆的颜色
     */
    private int ringColor = 0xFFFFD374;
    /**
     * 圆环进度的颜色
     */
    private int progressColor = 0xFFFBAB00;
    /**
     * 圆的填充色
     */
    private int fillColor = 0xFFFFFFFF;
    /**
     * 中间文字的颜色
     */
    private int textColor = 0xFF544A41;
    /**
     * 圆环的宽度
     */
    private float strokeWidth;
    /**
     * 最大进度
     */
    private int maxProgress = 100;
    /**
     * 当前进度
     */
    private int progress;
    /**
     * 中间显示的文字
     */
    private String text = "";

    /**
     * Touch-down point in view coordinates; dragView offsets each move from it.
     */
    private int downX = 0;
    private int downY = 0;

    private boolean dragging = false;

    /**
     * Drag bounds in screen pixels, set in the two-argument constructor and narrowed by
     * adjustPosition.
     */
    private float minX = 0;
    private float maxX;
    private float minY = 0;
    private float maxY;

    /**
     * Progress added per tick, set by start as maxProgress / steps.
     */
    private int step = 0;
    /**
     * Amount shown as "+N" when a lap completes; zero shows no label.
     */
    private int coinCount = 0;
    /**
     * Tick budget given to start. resetRemaining copies it into remainingCoins, which each tick
     * uses up by one, so the arc stops advancing once it reaches zero.
     */
    private int pendingCoins = 0;
    private int remainingCoins = 0;
    /**
     * Degrees the whole drawing is rotated about the canvas centre in onDraw.
     */
    private int rotation = 0;

    private Thread animationThread = null;
    /**
     * Ends the animation loop. Nothing sets it back to true, so after stop a later start does not
     * resume ticking.
     */
    private boolean running = true;
    /**
     * Cleared by pause and set by resume. While false, the thread still wakes every tickDelay but
     * leaves progress alone.
     */
    private boolean animating = true;
    /**
     * Milliseconds the thread sleeps after each loop pass.
     */
    private int tickDelay = 1000;

    private Context context;
    private CoinListener coinListener;
    private Bitmap coinBitmap;

    public GameFloatCoinView(Context context) {
        this(context, null);
        this.context = context;
    }

    /**
     * Also zeroes pendingCoins, so a resetRemaining after this grants no more ticks.
     */
    public void stop() {
        try {
            pendingCoins = 0;
            running = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the label on every call, so "+N" lasts only until the next tick redraws. Progress
     * wraps only when strictly above maxProgress: with step 25, the fourth tick reaches 100 and
     * draws a full ring, and the fifth reaches 125, resets to 0 and fires onFull. postInvalidate
     * is used because the ticking thread calls this off the UI thread.
     */
    public void updateProgress() {
        text = "";
        if (progress > maxProgress) {
            progress = 0;
            if (coinCount > 0) {
                text = "+" + coinCount;
            }
            if (coinListener != null) {
                coinListener.onFull();
            }
        }
        postInvalidate();
    }

    public void pause() {
        animating = false;
    }

    /**
     * Moves the view by the finger's offset from the down point, clamped so the left and top edges
     * stay at least minX and minY and the right and bottom edges at most maxX and maxY.
     */
    public void dragView(MotionEvent event) {
        float moveX  = event.getX() - downX;
        float moveY = event.getY() - downY;

        float currentX = getX();
        float currentY = getY();

        int height = getHeight();
        int width = getWidth();

        if (currentX + moveX + width > maxX) {
            setX(maxX - width);
        } else if (currentX + moveX <= minX) {
            setX(minX);
        } else {
            setX(currentX+moveX);
        }

        if (currentY + moveY + height > maxY) {
            setY(maxY - height);
        } else if (currentY + moveY <= minY) {
            setY(minY);
        } else {
            setY(currentY + moveY);
        }
    }

    public void resetRemaining() {
        remainingCoins = pendingCoins;
    }

    public void resume() {
        animating = true;
    }

    public GameFloatCoinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.paint = new Paint();
        // Ring width of ScreenUtils.dpToPx(3.40), truncated to whole pixels.
        this.strokeWidth = (int) ScreenUtils.dpToPx(getContext(), 3.40f);
        this.arcRect = new RectF();

        // Decodes the coin bitmap here so onDraw has one before the first draw.
        showImage();

        this.minX = AppInfoUtil.dpToPx(10.0F);
        this.minY = AppInfoUtil.dpToPx(10.0F);

        // The maxima are the display size less the margin, read once at construction.
        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm=new DisplayMetrics();
        Display d = wm.getDefaultDisplay();
        d.getMetrics(dm);

        this.maxX = dm.widthPixels - this.minX;
        this.maxY = dm.heightPixels - this.minY;
    }

    /**
     * steps must be nonzero, since step = maxProgress / steps uses integer division. Example:
     * steps 3 gives step 33, so the ring fills to 99 after three ticks and wraps on the fourth at
     * 132. pending is the number of ticks allowed and rot the drawing angle.
     */
    public void start(final int steps, int coins, int pending,  int rot) {
        this.progress = 0;
        this.step = this.maxProgress / steps;
        this.coinCount = coins;
        this.pendingCoins = pending;
        this.resetRemaining();
        this.rotation = rot;

        this.updateProgress();

        // The thread is created only on the first call; later calls only reset the counters the
        // running loop reads.
        if (animationThread == null) {
            animationThread = new Thread(){
                @Override
                public void run() {
                    while (running) {
                        if (animating && remainingCoins > 0) {
                            remainingCoins -= 1;
                            progress += step;
                            updateProgress();
                        }

                        try {
                            Thread.sleep(tickDelay);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            animationThread.start();
        }
    }

    /**
     * Narrows the drag bounds by AppInfoUtil.dpToPx(60) on the side a banner occupies. In
     * landscape, a top banner trims the right limit and a bottom banner the left. Each call
     * subtracts again, and any other values change nothing.
     */
    public void adjustPosition(String orientation, String position) {
        float bannerHeight = AppInfoUtil.dpToPx(60.0F);

        if ("portrait".equals(orientation) && "top".equals(position)) {
            this.minY = this.minY + bannerHeight;
        } else if ("portrait".equals(orientation) && "bottom".equals(position)) {
            this.maxY = this.maxY - bannerHeight;
        } else if ("landscape".equals(orientation) && "top".equals(position)) {
            this.maxX = this.maxX - bannerHeight;
        } else if ("landscape".equals(orientation) && "bottom".equals(position)) {
            this.minX = this.minX + bannerHeight;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    RectF arcRect;
    @lint.LintSuppress("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();

        // Rotation pivots on the canvas centre. The drawing below uses getWidth()/2 as both the x
        // and y of the circle, so it is centred only when the view is square.
        canvas.rotate(rotation, canvas.getWidth() / 2, canvas.getHeight()/ 2 );

        // 画外圆
        int centre = getWidth() / 2; // 获取圆心的x坐标
        // The radius is pulled in by half the stroke so the ring stays inside the view: width 120
        // and stroke 10 give centre 60, radius 55 and an arc box from 5 to 115.
        int radius = (int) (centre - strokeWidth / 2); // 圆环的半径
        arcRect.top = arcRect.left = centre - radius;
        arcRect.bottom = arcRect.right = centre + radius;

        paint.setColor(fillColor); // 设置填充色
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // A 360-degree arc with useCenter true paints the whole disc in the fill colour under the
        // ring.
        canvas.drawArc(arcRect, 0, 360, true, paint);

        paint.setColor(ringColor); // 设置圆环的颜色
        paint.setStyle(Style.STROKE); // 设置空心
        paint.setStrokeWidth(strokeWidth); // 设置圆环的宽度
        paint.setAntiAlias(true); // 消除锯齿
        canvas.drawCircle(centre, centre, radius, paint); // 正常显示


        // 画游戏币图标
        RectF dstRectF = new RectF(centre-32, centre-32, centre+32,centre+32);
        // The coin is drawn into a fixed 64-pixel square around the centre, so it does not scale
        // with the view; a new RectF is made on each draw.
        canvas.drawBitmap(coinBitmap, null, dstRectF, null);


        // 画中间文字
        paint.setColor(textColor);
        paint.setStrokeWidth(3);
        // The text size of 28 and the baseline 9 below centre are fixed pixel values.
        paint.setTextSize(28);
        paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
        paint.setTextAlign(Align.CENTER); // 居中
        canvas.drawText(this.text, centre, centre+9, paint); // 文本

        paint.setStrokeWidth(strokeWidth); // 设置圆环的宽度
        paint.setColor(progressColor); // 设置进度的颜色
        paint.setStyle(Style.STROKE);
        paint.setStrokeCap(Cap.ROUND); // 圆角进度
        paint.setStrokeWidth(strokeWidth); // 设置圆环的宽度
        paint.setStyle(Style.STROKE);

        // The progress arc starts at the top (-90 degrees) and sweeps clockwise in proportion to
        // progress: 25 of 100 gives 90 degrees.
        canvas.drawArc(arcRect, -90, 360.0F * progress / maxProgress, false, paint); // 画圆弧，从-90开始
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Uses the same drag handling as the exit button but has no tap action. Returning true
        // keeps every later event of the gesture coming here.
        super.onTouchEvent(event);

        int ev_x = (int) event.getX();
        int ev_y = (int) event.getY();
        final int action  = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                this.downX = ev_x;
                this.downY = ev_y;
                this.dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (!this.dragging) {
                    this.dragging = (Math.abs(this.downX - event.getX()) > ((float) touchSlop))
                            || (Math.abs(this.downY - event.getY()) > touchSlop);
                }

                if (this.dragging) {
                    dragView(event);
                }
                break;
        }
        return true;
    }

    public void setGameCoinListener(CoinListener listener) {
        this.coinListener = listener;
    }

    public interface CoinListener {
         void onFull();
    }

    /**
     * Recycles any earlier bitmap before decoding gc_zuanshi as RGB_565, which uses 2 bytes per
     * pixel and has no alpha channel. Errors are printed and leave coinBitmap as set so far.
     */
    private void showImage() {
        try {
            if (coinBitmap != null) {
                coinBitmap.recycle();
                coinBitmap = null;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            coinBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.gc_zuanshi, options);
            this.updateProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
