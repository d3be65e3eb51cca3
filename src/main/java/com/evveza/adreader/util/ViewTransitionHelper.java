/*
 * Plays paired 300 ms hide and show transitions on two views, one fading and one sliding
 * vertically by its own height. fadeOutViews fades one view out while the other slides down, and
 * the slide's end listener then sets both views to GONE and clears their animations. fadeInViews
 * makes both views visible first, then fades one in while the other slides up into place, and
 * clears both animations at the end.
 */
package com.evveza.adreader.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.Nullable;

public final class ViewTransitionHelper {

    /**
     * Callers pass non-null views. Both views end GONE after about 300 ms.
     */
    public final void fadeOutViews(View fadeView, View slideView) {
        // 1.0->0.0代表不透明度从1到0，所以是不透明到透明
        AlphaAnimation fadeAnimation = new AlphaAnimation(1.0F, 0.0F);
        // setFillAfter keeps the faded state until onAnimationEnd clears it and hides the view.
        fadeAnimation.setDuration(300L);
        fadeAnimation.setFillAfter(true);//动画执行完后是否停留在执行完的状态

        fadeView.clearAnimation();
        fadeView.setAnimation(fadeAnimation);
        fadeAnimation.start();

        // 从原位置向下移动自身的高度
        TranslateAnimation slideAnimation = new TranslateAnimation(
                Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        slideAnimation.setDuration(300L);
        slideAnimation.setFillAfter(true);//动画执行完后是否停留在执行完的状态

        slideView.clearAnimation();
        slideView.setAnimation(slideAnimation);
        slideAnimation.start();

        // Only slideAnimation has a listener. Both animations share the 300 ms duration, so its end
        // also marks the end of the fade.
        slideAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(@Nullable Animation animation) {
                // 动画开始时不用做什么
            }

            @Override
            public void onAnimationEnd(@Nullable Animation animation) {
                // Both views are hidden before their animations are cleared, so clearing the
                // filled state never flashes them back into view.
                fadeView.setVisibility(View.GONE);
                slideView.setVisibility(View.GONE);
                slideView.clearAnimation();
                fadeView.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(@Nullable Animation animation) {
                // 动画重复的话其实不用做什么
            }
        });
    }

    /**
     * Both views end VISIBLE at their layout positions.
     */
    public final void fadeInViews(View fadeView, View slideView) {
        // 必须先给可见性
        fadeView.setVisibility(View.VISIBLE);
        slideView.setVisibility(View.VISIBLE);

        AlphaAnimation fadeAnimation = new AlphaAnimation(0.0F, 1.0F);
        fadeAnimation.setDuration(300L);
        fadeAnimation.setFillAfter(true);//动画执行完后是否停留在执行完的状态

        fadeView.clearAnimation();
        fadeView.setAnimation(fadeAnimation);
        fadeAnimation.start();

        // The y value starts at 1.0 of the view's height and ends at 0. A 200 px tall view rises
        // from 200 px below its place back to it.
        TranslateAnimation slideAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        slideAnimation.setDuration(300L);
        slideAnimation.setFillAfter(true);//动画执行完后是否停留在执行完的状态

        slideView.clearAnimation();
        slideView.setAnimation(slideAnimation);
        slideAnimation.start();

        // Only the slide has a listener, relying on both animations sharing the 300 ms duration.
        slideAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(@Nullable Animation animation) {
                // 动画开始时不用做什么
            }

            @Override
            public void onAnimationEnd(@Nullable Animation animation) {
                // Clearing removes the filled animation state; since the final state matches the
                // layout position and full opacity, the views stay where they are.
                slideView.clearAnimation();
                fadeView.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(@Nullable Animation animation) {
                // 动画重复的话其实不用做什么
            }
        });
    }
}
