/*
 * Fixed-height reward screen that shows a background image, a mask and a text line, all taken from
 * the holder. initViews finds the three views, sets the root to full width and 251dp high, and
 * adds the mask, the text and the root to the interactive views. bindData fills the text and the
 * background image, and applyTheme tints the mask by theme number. Interaction binding uses only
 * the root view, and this view reports no icon, style or video.
 */
package com.evveza.sea.ad.partner.NewApi.view.screen;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import lint.LintSuppress;
import app.ad.render3.AdViewHolder2;
import com.evveza.common.YYUtils;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.response.base.AdData;
import com.evveza.sea.ad.base.view.single.SingleAdListener;
import com.evveza.sea.ad.base.view.single.SingleAdView;

public class RewardScreenView<T extends AdViewHolder2> extends SingleAdView<T> {

    /**
     * All three views are found in initViews, and bindData and applyTheme depend on them.
     */
    View maskView;
    AppCompatImageView bgImage;
    AppCompatTextView textView;

    public RewardScreenView(Context mContext, T holder, SingleAdListener adListener) {
        super(mContext, holder, adListener);
    }

    @Override
    public void bindViews(AdData adData) {

        holder.bindInteractionViews(rootView, null, null,
                interactiveViews, clickViews, mediaViews, adData);
    }

    @Override
    public int getLayout() {
        return R.layout.yyad_local_screen_reward;
    }

    @Override
    public void initViews() {
        bgImage = (AppCompatImageView) findView(R.id.yyad_screen_reward_bg);
        maskView = findView(R.id.yyad_screen_reward_mask);
        textView = (AppCompatTextView) findView(R.id.yyad_screen_reward_text);

        // -1 is match parent for the width, and the height is 251dp converted to pixels. This
        // replaces the root's layout params from the layout file.
        rootView.setLayoutParams(new FrameLayout.LayoutParams(-1, YYUtils.dip2px(getViewContext(), 251f)));

        // The mask, the text and the root itself are all interactive, so the whole 251dp area is
        // covered.
        interactiveViews.add(maskView);
        interactiveViews.add(textView);
        interactiveViews.add(rootView);
    }

    @Override
    @LintSuppress("DefaultLocale")
    public void bindData() {
        // The background image uses holder.getIconResId, not this view's getIconResId, which
        // returns 0.
        textView.setText(holder.getDisplayDescription());
        bgImage.setImageResource(holder.getIconResId());
    }

    @Override
    public void applyTheme(int theme, int forcePlay) {
        // The mask check lets applyTheme run before initViews without failing.
        if (maskView != null){
            // Theme 6 gives a 50% black mask and theme 5 a 20% black mask. Any other theme, for
            // example 1, clears the mask with 0% black. forcePlay is ignored.
            if (theme == 6) {
                maskView.setBackgroundColor(maskView.getResources().getColor(R.color.common_50_percent_black));
            } else if (theme == 5) {
                maskView.setBackgroundColor(maskView.getResources().getColor(R.color.common_20_percent_black));
            } else {
                maskView.setBackgroundColor(maskView.getResources().getColor(R.color.common_0_percent_black));
            }
        }
    }

    @Override
    public int getIconResId() {
        // Icon, style and video layout all return 0, and getVideoView returns null, because this
        // screen has no media.
        return 0;
    }

    @Override
    public int getAdStyle() {
        return 0;
    }

    @Override
    public int getVideoLayout() {
        return 0;
    }

    @Override
    public View getVideoView() {
        return null;
    }
}
