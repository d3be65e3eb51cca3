/*
 * Binds a ClassifyRenderObj to one row of the classify list. instantiateUI finds the title text
 * and two decoration views, and renderView fills them on each bind. The row's adapter position
 * decides the decoration: the first row (position 0) hides both views. When ClassifyFactory
 * reports preload as enabled, the first row also gets a transparent background, while later rows
 * get the white theme colour.
 */
package com.evveza.adreader.ui.main.bookclassify.viewholder;

import android.app.Activity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.util.ResourceUtils;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import app.ui.ClassifyFactory;

public class ClassifyItemViewHolder extends BaseViewHolder {

    private TextView titleView;
    private View bottomRadiusView;
    private View topLinerView;

    public ClassifyItemViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View view, Activity activity) {
        super.instantiateUI(view, activity);
        // renderView writes to these fields on every bind, so this lookup must have run before the
        // first renderView call.
        titleView = (TextView) view.findViewById(R.id.classify_item_title);
        bottomRadiusView = view.findViewById(R.id.view_bottom_radius);
        topLinerView = view.findViewById(R.id.top_liner_bg);
    }

    @Override
    public void renderView(Object object, ViewHolderListener lisneter) {
        super.renderView(object, lisneter);

        ClassifyRenderObj renderObj = (ClassifyRenderObj) object;
        if (renderObj == null) {
            return;
        }
        // getLayoutPosition gives the row's position in the current layout. Row 0 hides both
        // decoration views and any later row shows them, so position 3, for example, gets VISIBLE
        // for both.
        int position = getLayoutPosition();
        bottomRadiusView.setVisibility(position > 0 ? View.VISIBLE : View.GONE);
        topLinerView.setVisibility(position > 0 ? View.VISIBLE : View.GONE);
        if(ClassifyFactory.isPreloadEnabled()){
            itemView.setBackgroundColor(ResourceUtils.getColor(position > 0 ? R.color.color_theme_white : R.color.transColor));
        }
        titleView.setText(renderObj.title);
        // A selected row builds a fade from full opacity to none, 1000 ms long, with repeat count
        // 1, which gives two passes. Its listener callbacks do nothing.
        if (renderObj.selected) {
            Animation alphaAnimation = new AlphaAnimation(1,0);
            alphaAnimation.setDuration(1000);
            alphaAnimation.setRepeatCount(1);
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {


                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        }
    }
}
