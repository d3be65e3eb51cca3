/*
 * Provides a floating image button that can be dragged inside a margin of the screen edges and,
 * when tapped, asks the user to confirm leaving the game. Touch events flow from onTouchEvent into
 * handleTouch. handleTouch records the down point and switches to dragging once the finger passes
 * the touch slop. On release it does nothing after a drag; after a tap it shows a bottom banner in
 * a WebViewActivity and opens a confirm dialog. Cancel hides the banners, while confirm may open a
 * link page and then closes the WebViewActivity. linkEnabled, url, title and setExitStyle must be
 * set before the tap they should affect.
 */
package com.evveza.adreader.view.webview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.evveza.adreader.activity.WebViewActivity;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.view.dlg.ConfirmDialog;
import com.evveza.adreader.view.dlg.base.DialogManager;
import com.evveza.common.YYHandler;

/**
 *Description: 独立出来的退出游戏按钮, 支持拖动、点击退出弹窗
 */
public class GameExitView extends AppCompatImageView {

    private static final String TAG = "GameExitView";

    /**
     * Touch-down point in the view's own coordinates. Because the view is moved to follow the
     * finger, the finger's local position falls back near this point after every step, so dragTo
     * measures each move from it.
     */
    private int downX = 0;
    private int downY = 0;
    private int initialX = 0;

    /**
     * Set once a move passes the touch slop, and stays set until the next ACTION_DOWN; it decides
     * whether ACTION_UP counts as a tap.
     */
    private boolean dragging = false;
    private boolean draggable = true;

    /**
     * Drag bounds in screen pixels: the left and top edges stay at or beyond the minima, and the
     * right and bottom edges at or within the maxima. Only the two-argument constructor fills
     * them; the one-argument constructor reaches it by chaining.
     */
    private float minX = 0;
    private float maxX;
    private float minY = 0;
    private float maxY;

    /**
     * When true, confirming the exit first opens a WebViewActivity page with url and title, or a
     * fixed game center page when url is empty.
     */
    public boolean linkEnabled = false;

    /**
     * Passed to showConfirmDialog on each tap to choose the dialog's look.
     */
    private int exitStyle = 0;
    public String url = "";
    public String title = "";

    public GameExitView(Context context) {
        this(context,null);
    }

    public GameExitView(Context context, AttributeSet attrs) {
        this(context,attrs,0);

        // Margin of AppInfoUtil.dpToPx(10) on each side. The maxima are the display size minus
        // that margin, read once here, so a later rotation does not change them.
        this.minX = AppInfoUtil.dpToPx(10.0F);
        this.minY = AppInfoUtil.dpToPx(10.0F);

        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm=new DisplayMetrics();
        Display d = wm.getDefaultDisplay();
        d.getMetrics(dm);

        this.maxX = dm.widthPixels - this.minX;
        this.maxY = dm.heightPixels - this.minY;
    }

    public GameExitView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Moves the view by the finger's offset from the down point, clamped to the bounds. Example:
     * with maxX 1050, width 150 and getX 950, a 20 px move gives 950+20+150 = 1120 > 1050, so x is
     * set to 900 and the right edge sits on maxX. A move that would reach minX or less snaps to
     * minX.
     */
    public void dragTo(MotionEvent event) {
        float moveX  = event.getX() - this.downX;
        float moveY = event.getY() - this.downY;

        float currentX = getX();
        float currentY = getY();

        int height = getHeight();
        int width = getWidth();

        if (currentX + moveX + width > this.maxX) {
            setX(this.maxX - width);
        } else if (currentX + moveX <= this.minX) {
            setX(this.minX);
        } else {
            setX(currentX+moveX);
        }

        if (currentY + moveY + height > this.maxY) {
            setY(this.maxY - height);
        } else if (currentY + moveY <= this.minY) {
            setY(this.minY);
        } else {
            setY(currentY + moveY);
        }
    }

    /**
     * Drives the button's gestures and always returns true, so this view consumes the whole touch
     * sequence.
     */
    public boolean handleTouch(MotionEvent event) {
        int ev_x = (int) event.getX();
        int ev_y = (int) event.getY();
        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                this.downX = ev_x;
                this.downY = ev_y;
                this.initialX = (int) getX();
                this.dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement no larger than the platform touch slop on both axes still counts as a
                // tap, so small finger jitter does not start a drag.
                int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (!this.dragging) {
                    this.dragging = (Math.abs(this.downX - event.getX()) > ((float) touchSlop))
                            || (Math.abs(this.downY - event.getY()) > touchSlop);
                }
                if (this.dragging) {
                    dragTo(event);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (this.dragging) {
                    // 拖动了按钮, 不做任何操作
                } else {
                    // Walks the context chain to find the hosting activity; if there is none, the
                    // tap does nothing more.
                    final Activity active = findActivity();

                    if (active instanceof WebViewActivity) {
                        // The banner is posted through YYHandler to the UI thread before the
                        // dialog is requested.
                        YYHandler.getInstance().runOnUi(() -> {
                            showExitBanner(active);
                        });
                    }

                    // 弹框
                    if (active != null) {
                        // The activity is cast to FragmentActivity to get the support fragment
                        // manager the dialog needs.
                        FragmentManager fragmentManager = ((FragmentActivity)active).getSupportFragmentManager();
                        DialogManager.getInstance()
                                .showConfirmDialog(fragmentManager, "是否要退出游戏？", "再想想", "残忍退出", exitStyle, new ConfirmDialog.ConfirmDialogListener() {
                                    @Override
                                    public void onViewCreate() {
                                    }
                                    @Override
                                    public void onCancel() {

                                        // Cancelling hides all four banner layouts, undoing the
                                        // banner shown on tap.
                                        if (active instanceof WebViewActivity) {
                                            try {
                                                YYHandler.getInstance().runOnUi(() -> {
                                                    hideGameBanners(active);
                                                });
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                    @Override
                                    public void onConfirm() {
                                        if (linkEnabled) {
                                            if (TextUtils.isEmpty(url)) {
                                                WebViewActivity.showWithTrace(active, "http://resource.gamecenter.example/", "gameCenter", "", "game");
                                            } else {
                                                WebViewActivity.showWithTrace(active, url, title, "", "game");
                                            }
                                        }

                                        // After any link page is launched, the game activity
                                        // navigates back and finishes, so the game page closes.
                                        if (active instanceof WebViewActivity) {
                                            ((WebViewActivity) active).goBack();
                                            active.finish();
                                        }
                                    }

                                    // Hides the four banner containers only when all of them
                                    // exist; if any is null, nothing is hidden.
                                    private static void hideGameBanners(Activity active) {
                                        WebViewActivity activity = (WebViewActivity) active;

                                        if (activity.gameBannerPortraitTopLayout == null || activity.gameBannerPortraitBottomLayout == null
                                                || activity.gameBannerLandscapeTopLayout == null || activity.gameBannerLandscapeBottomLayout == null) {
                                            return;
                                        }
                                        activity.gameBannerPortraitTopLayout.setVisibility(View.GONE);
                                        activity.gameBannerPortraitBottomLayout.setVisibility(View.GONE);
                                        activity.gameBannerLandscapeTopLayout.setVisibility(View.GONE);
                                        activity.gameBannerLandscapeBottomLayout.setVisibility(View.GONE);

                                    }

                                });
                    }

                }
                break;
            }
            return true;

    }

    public void setExitStyle(int style) {
        this.exitStyle = style;
    }

    /**
     * super runs first so the base view still sees every event, but the return value comes from
     * handleTouch.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        return this.handleTouch(event);
    }

    /**
     * 展示底部横幅 banner
     */
    private static void showExitBanner(Activity activity) {
        // Fills and shows only the portrait bottom container, whatever the orientation, and only
        // when all four containers exist. Any exception, including a failed cast, is printed and
        // swallowed.
        WebViewActivity act;
        try {
            act = (WebViewActivity) activity;
            if (act.gameBannerPortraitTopLayout == null || act.gameBannerPortraitBottomLayout == null
                    || act.gameBannerLandscapeTopLayout == null || act.gameBannerLandscapeBottomLayout == null) {
                return;
            }


            ViewGroup viewGroup = act.gameBannerPortraitBottomLayout;
            act.showGameBannerAd(viewGroup, "");
            viewGroup.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unwraps ContextWrapper layers through getBaseContext until an Activity appears. Returns null
     * when the chain ends in a context that is neither.
     */
    private Activity findActivity() {
        Context context = this.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
