/*
 * Builds and shows banner-ad popups for a reading screen, and dims the host window while one is
 * open. The two create methods inflate the same banner layout, hook the AdRemoveCoverView callback
 * with a type code, and return a popup that is not yet shown. showBannerPopup then dims the
 * window, refreshes the cover view's content and places the popup according to popType. Closing
 * the popup, through dismissBannerPopup or the popup's own listener, animates the dim back. Every
 * path casts the given Context to Activity, so callers must pass an Activity.
 */
package com.evveza.adreader.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.evveza.adreader.R;
import com.evveza.common.util.Util;
import com.evveza.sea.ad.bean.read.ReadTaskConfig;
import com.evveza.sea.ad.reader.controller.RewardPopController;
import com.evveza.sea.ad.reader.view.cover.AdRemoveCoverView;

/**
 * 广告弹窗工具类
 * 职责：广告弹窗的创建、显示、隐藏等操作
 */
public class AdPopupHelper {

    /**
     * 隐藏Banner广告弹窗
     */
    public static void dismissBannerPopup(PopupWindow bottomBannerPop, Context context) {
        // Only a visible popup is touched, so calling this with null or an already closed popup
        // does nothing.
        if (bottomBannerPop != null && bottomBannerPop.isShowing()) {
            setWindowAlpha(false, context);
            bottomBannerPop.dismiss();
        }
    }

    /**
     * 创建底部Banner广告弹窗
     */
    public static PopupWindow createBottomBannerPopup(Context context, 
            AdRemoveCoverView.RemoveCoverCallback callback) {
        // A throwaway LinearLayout serves as the inflate root so the layout's own params are
        // applied; inflate returns that root, and the root becomes the popup content.
        LinearLayout llContent = new LinearLayout(context);
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.read_bottom_banner_pop, llContent);

        AdRemoveCoverView nativeAdRemove = contentView.findViewById(R.id.native_ad_remove);
        // Type code 3 is passed to the cover view here; the right-corner variant passes 5 instead.
        nativeAdRemove.setCallback(callback, 3);

        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        int high = ViewGroup.LayoutParams.WRAP_CONTENT;

        PopupWindow bottomBannerPop = new PopupWindow(contentView, width, high);
        bottomBannerPop.setAnimationStyle(R.style.chapter_remove_popwindow_anim_style);
        // A transparent background, combined with the focusable and outside-touchable settings,
        // lets an outside tap or the back key close the popup, and that close fires the listener
        // below.
        bottomBannerPop.setBackgroundDrawable(new ColorDrawable(0x00000000));
        bottomBannerPop.setFocusable(true);
        bottomBannerPop.setOutsideTouchable(true);
        // Restores the window alpha on every close, including taps outside the popup.
        bottomBannerPop.setOnDismissListener(() -> {
            setWindowAlpha(false, context);
        });

        return bottomBannerPop;
    }

    /**
     * 创建右下角Banner广告弹窗
     */
    public static PopupWindow createTimeBannerPopup(Context context, 
            AdRemoveCoverView.RemoveCoverCallback callback) {
        // Built the same way as the bottom banner except for callback code 5 and a different
        // animation style.
        LinearLayout llContent = new LinearLayout(context);
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.read_bottom_banner_pop, llContent);

        AdRemoveCoverView nativeAdRemove = contentView.findViewById(R.id.native_ad_remove);
        nativeAdRemove.setCallback(callback, 5);

        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        int high = ViewGroup.LayoutParams.WRAP_CONTENT;

        PopupWindow timeBannerPop = new PopupWindow(contentView, width, high);
        timeBannerPop.setAnimationStyle(R.style.timepopwindow_anim_style);
        timeBannerPop.setBackgroundDrawable(new ColorDrawable(0x00000000));
        timeBannerPop.setFocusable(true);
        timeBannerPop.setOutsideTouchable(true);
        timeBannerPop.setOnDismissListener(() -> {
            setWindowAlpha(false, context);
        });

        return timeBannerPop;
    }

    /**
     * 设置窗口透明度
     */
    private static void setWindowAlpha(boolean dim, Context context) {
        // A non-Activity context throws ClassCastException here. FLAG_DIM_BEHIND is set on each
        // call, and the window's own alpha attribute is what gets animated.
        Activity activity = (Activity) context;
        android.view.Window window = activity.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ValueAnimator valueAnimator;
        // When dim is true, alpha animates from 1 to 0.9 over 200 ms; when false, from 0.9 back to
        // 1. Each run starts from its fixed endpoint, not from the current alpha.
        if (dim) {
            valueAnimator = ValueAnimator.ofFloat(1f, 0.9f);
        } else {
            valueAnimator = ValueAnimator.ofFloat(0.9f, 1f);
        }
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(valueAnimator1 -> {
            float fv = (Float) valueAnimator1.getAnimatedValue();
            // The same LayoutParams object is changed and reapplied on each frame, so the window
            // redraws at the new alpha.
            wl.alpha = fv;
            window.setAttributes(wl);
        });
        valueAnimator.start();
    }


    /**
     * 显示Banner广告弹窗
     */
    public static void showBannerPopup(PopupWindow popupWindow, ReadTaskConfig config, 
            boolean isShelf, Context context, int popType, View anchorView) {
        // The early return keeps a second call from dimming again over an open popup.
        if (popupWindow == null || popupWindow.isShowing()) {
            return;
        }
        
        setWindowAlpha(true, context);

        // 更新内容
        AdRemoveCoverView coverView = popupWindow.getContentView().findViewById(R.id.native_ad_remove);
        // rewardPreloaded is true only when the controller reports code 14 as both configured and
        // available.
        boolean rewardPreloaded = RewardPopController.getInstance().isConfigured(14) && RewardPopController.getInstance().isAvailable(14);
        coverView.updateContent(config, rewardPreloaded, isShelf);

        // 显示弹窗
        if (popType == 5) {
            popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM | Gravity.RIGHT, Util.Size.dp2px(10), Util.Size.dp2px(79));
        } else {
            // Otherwise the popup hangs just under the anchor. With NO_GRAVITY the offsets are
            // screen coordinates, so an anchor whose top is at 300 px with a height of 120 px
            // gives y = 420 and x = 20 dp. anchorView must be non-null on this path.
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY,
                    Util.Size.dp2px(20), location[1] + anchorView.getHeight());
        }
    }
}
