/*
 * Shows a reward tip bubble in the reader, with an arrow that bounces twice when animated. Two
 * content modes share the view. The normal layout has an icon and reward text and is filled by
 * showTip, or by updateTipText when no active quota record exists. The button layout has its own
 * text and is used when a record with a nonzero freeTime exists; tipType records which mode was
 * last set. applyStyle and showTip pick the arrow, icon and text colour from a numeric style,
 * switching to a separate palette while ReaderAdManager reports enabled. startTipAnimation runs
 * TipAnimation, which stores progress in animationProgress for dispatchDraw to shift the content.
 */
package com.evveza.sea.ad.reader.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import annotation.BookShelfCache;
import annotation.NotNull;
import app.config.DailyAdQuota;
import app.ad.AdKvStore;

import com.evveza.common.YYUtils;
import com.evveza.sea.ad.AdRotation;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.reader.controller.ReaderAdManager;

/**
 * The child views and the animation are set only by the two-argument constructor, which is the one
 * used when the view is inflated from XML, and the methods below rely on those fields.
 */
public class ScreenRewardTipView extends FrameLayout {
    private TextView rewardText;
    private ImageView rewardIcon, adRewardIcon;
    private ImageView arrowView;
    /**
     * Peak upward shift of the bounce, 8dp converted to pixels in the constructor.
     */
    private float arrowOffset;
    private TipAnimation tipAnimation;
    /**
     * Latest interpolated time written by TipAnimation, from 0 to 1; dispatchDraw reads it on
     * every frame.
     */
    private float animationProgress;
    /**
     * Last applied mode: the type passed to showTip, 3 when updateTipText shows the button layout,
     * or TYPE_NORMAL for its normal layout.
     */
    private @TipTypeDef int tipType = 0;
    private ViewGroup normalLayout;
    private ConstraintLayout buttonLayout;
    private TextView tipText;

    public ScreenRewardTipView(@NotNull Context context) {
        super(context);
    }

    public ScreenRewardTipView(@NotNull Context context, @BookShelfCache AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.yyad_reward_tip_view_layout_screen, this);

        normalLayout = findViewById(R.id.cl_normal);
        rewardText = findViewById(R.id.reward_tip_view_text);
        rewardIcon = findViewById(R.id.reward_tip_icon);
        adRewardIcon = findViewById(R.id.ad_reward_tip_icon);

        arrowView = findViewById(R.id.reward_tip_view_arrow);

        buttonLayout = findViewById(R.id.cl_button);
        tipText = findViewById(R.id.tv_reward_tip);

        arrowOffset = YYUtils.dip2px(context, 8.0F);

        tipAnimation = new TipAnimation();
        // 600 ms in total, so each rise or fall in dispatchDraw lasts 150 ms.
        tipAnimation.setDuration(600);
    }

    /**
     * 获取箭头背景资源ID
     * @param style 样式
     * @return 箭头背景资源ID
     */
    private int getArrowDrawable(int style) {
        // In enabled mode only styles 6 and 5 get their own arrow; every other value, including
        // unknown ones, gets the default VIP arrow.
        if (ReaderAdManager.getInstance().isEnabled()){
            if (style == 6){
                return R.drawable.yyad_reward_arrow_vip_night;
            } else if (style == 5){
                return R.drawable.yyad_reward_arrow_vip_brown;
            } else {
                return R.drawable.yyad_reward_arrow_vip;
            }
        }

        // Styles 2 and 8 and any unlisted value all end on the yellow arrow.
        if (style == 3){
            return R.drawable.yyad_reward_arrow_gray;
        } else if (style == 1){
            return R.drawable.yyad_reward_arrow_green;
        } else if (style == 4) {
            return R.drawable.yyad_reward_arrow_pink;
        } else if (style == 5) {
            return R.drawable.yyad_reward_arrow_brown;
        } else if (style == 8){
            return R.drawable.yyad_reward_arrow_yellow;
        } else if (style == 6){
            return R.drawable.yyad_reward_arrow_night;
        } else if (style == 2){
            return R.drawable.yyad_reward_arrow_yellow;
        }
        return R.drawable.yyad_reward_arrow_yellow;
    }

    /**
     * 获取图标资源ID
     * @param style 样式
     * @return 图标资源ID
     */
    private int getIconRes(int style) {
        // Same split as the arrow: only 6 and 5 differ in either mode, and a disabled-mode style
        // other than those falls through to the plain icon.
        if (ReaderAdManager.getInstance().isEnabled()) {
            if (style == 6) {
                return R.mipmap.yyad_reward_icon_vip_night;
            } else if (style == 5) {
                return R.mipmap.yyad_reward_icon_vip_brown;
            } else {
                return R.mipmap.yyad_reward_icon_vip;
            }
        } else {
            if (style == 6){
                return R.mipmap.yyad_reward_icon_night;
            } else if (style == 5){
                return R.mipmap.yyad_reward_icon_brown;
            }
        }
        return R.mipmap.yyad_reward_icon;
    }

    /**
     * 获取文字颜色
     * @param style 样式
     * @return 颜色值
     */
    private int getTextColor(int defaultColor, int style) {
        // The caller's colour is used only when the manager is disabled.
        if (ReaderAdManager.getInstance().isEnabled()){
            if (style == 6){
                return getResources().getColor(R.color.yyad_color_7F2505);
            } else if (style == 5){
                return getResources().getColor(R.color.yyad_color_CC3C08);
            } else {
                return getResources().getColor(R.color.yyad_color_FF4C0B);
            }
        }

        return defaultColor;
    }

    private void showAdIcon() {
        // The ad icon is only ever turned on here; after updateTipText switches to the button
        // layout the normal layout is gone, so this call leaves the icon as it was.
        if (AdRotation.getInstance().lastIndex == 1 && normalLayout.getVisibility() != GONE){
            adRewardIcon.setVisibility(VISIBLE);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        float offset;
        // Each half of the animation rises linearly to arrowOffset at its midpoint and falls back
        // to 0. With arrowOffset 8 and progress 0.125 the shift is 8*0.125*4 = 4; at 0.375 it is
        // 8*(1-0.125*4) = 4 on the way down.
        if (animationProgress > 0 && animationProgress <= 0.25f){
            offset = arrowOffset * animationProgress * 4f;
        } else if (animationProgress > 0.25f && animationProgress <= 0.5f){
            offset = arrowOffset * (1f - (animationProgress - 0.25f) * 4);
        } else if (animationProgress > 0.5f && animationProgress <= 0.75f){
            offset = arrowOffset * (animationProgress - 0.5f) * 4f;
        } else if (animationProgress > 0.75f && animationProgress < 1){
            offset = arrowOffset * (1f - (animationProgress - 0.75f) * 4);
        } else {
            offset = 0f;
        }

        // A negative y moves everything up, and translating before super.dispatchDraw applies the
        // shift to every child.
        canvas.translate(0, -offset);
        super.dispatchDraw(canvas);
    }

    /**
     * 应用样式
     * @param style 样式
     */
    public void applyStyle(int style, int defaultColor){
        rewardText.setTextColor(getTextColor(defaultColor, style));

        int arrowRes = getArrowDrawable(style);
        arrowView.setBackgroundResource(arrowRes);

        rewardIcon.setBackgroundResource(getIconRes(style));
    }

    /**
     * isShown is false if this view or any ancestor is hidden or detached, so the icon check runs
     * only while the view is on screen.
     */
    public void refreshIfShown(){
        if (!isShown()) {
            return;
        }
        showAdIcon();
    }

    public void showTip(String content, int type, int style, int defaultColor) {
        String text = ReaderAdManager.getInstance().getConfigTag();
        // A non-empty config tag replaces the caller's text in enabled mode, so content can be
        // null below only when no tag replaced it.
        if (ReaderAdManager.getInstance().isEnabled() && !TextUtils.isEmpty(text)) {
            content = text;
        }

        rewardText.setTextColor(getTextColor(defaultColor, style));

        int arrowRes = getArrowDrawable(style);
        arrowView.setBackgroundResource(arrowRes);

        rewardIcon.setBackgroundResource(getIconRes(style));

        // Styling is applied even without text; a null content then leaves the mode, tipType and
        // text unchanged.
        if (content == null) {
            return;
        }
        normalLayout.setVisibility(View.VISIBLE);
        buttonLayout.setVisibility(View.GONE);
        tipType = type;
        rewardText.setText(content);
    }

    @SuppressLint("SetTextI18n")
    public void updateTipText(int rewardMinutes, int remainedCount) {
        DailyAdQuota raw = AdKvStore.getActiveFaultTolerantRecord();
        if (raw != null) {
            int cd = raw.freeTime;
            // A freeTime of 0 returns before any change, so the previous mode stays and
            // refreshIfShown is skipped.
            if (cd == 0)
                return;

            normalLayout.setVisibility(View.GONE);
            buttonLayout.setVisibility(View.VISIBLE);
            tipType = 3;
            // A positive freeTime is shown in hours, for example 2 gives the two-hour text; a
            // negative value gives the whole-day text.
            if (cd > 0)
                tipText.setText("看视频免" + cd + "小时广告");
            else
                tipText.setText("看视频今日免广告");
        } else {
            normalLayout.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.GONE);
            tipType = TipTypeDef.TYPE_NORMAL;
            rewardIcon.setVisibility(View.VISIBLE);

            // With rewardMinutes 30 and remainedCount 2 this reads 30 minutes with 2 remaining; a
            // count of 0 or below drops the remaining part.
            String content = "看视频免" + rewardMinutes + "分钟广告（剩余" + remainedCount + "次）";
            if (remainedCount <= 0) {
                content = "看视频免" + rewardMinutes + "分钟广告";
            }
            rewardText.setText(content);
        }
        refreshIfShown();
    }

    public void startTipAnimation(){
        if (tipAnimation != null){
            startAnimation(tipAnimation);
        }
    }

    // 默认动画
    private class TipAnimation extends Animation {

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Only records progress and asks for a redraw; the Transformation is left untouched,
            // so the motion comes entirely from dispatchDraw.
            animationProgress = interpolatedTime;
            invalidate();
        }
    }

    public int getTipType() {
        return tipType;
    }
}
