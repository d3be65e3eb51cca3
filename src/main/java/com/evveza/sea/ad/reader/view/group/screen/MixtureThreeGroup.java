/*
 * Shows three ads in an AdGroupView: one on the left and two stacked on the right. initViews finds
 * the remove cover view in the inflated layout, and getRemoveCoverView returns it. Before
 * initViews runs, that getter yields null.
 */
package com.evveza.sea.ad.reader.view.group.screen;

import android.content.Context;
import android.view.ViewGroup;

import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.response.base.render.RenderAd;
import com.evveza.sea.ad.base.view.group.AdGroupListener;
import com.evveza.sea.ad.base.view.group.AdGroupView;
import com.evveza.sea.ad.reader.view.cover.AdRemoveCoverView;

import java.util.List;

public class MixtureThreeGroup extends AdGroupView {
    AdRemoveCoverView removeCoverView;

    public MixtureThreeGroup(Context context, List<RenderAd> ads, AdGroupListener callback) {
        super(context, ads, callback);
    }

    @Override
    public void initViews() {
        removeCoverView = findView(R.id.yyad_screen_mixture_three_remove_cover);
    }

    @Override
    public void onReady() {

    }

    @Override
    protected ViewGroup createContainer(int index) {
        // Index 0 takes the left slot and index 1 the upper-right slot. Index 2 and every other
        // value, including out-of-range ones, land in the lower-right slot.
        if (index == 0) {
            return findView(R.id.yyad_screen_mixture_three_left);
        } else if (index == 1) {
            return findView(R.id.yyad_screen_mixture_three_right_top);
        } else {
            return findView(R.id.yyad_screen_mixture_three_right_bottom);
        }
    }

    @Override
    public int getLayout() {
        return 406;
    }

    @Override
    public int getLayoutId() {
        return R.layout.yyad_rpc_mixture_three;
    }

    @Override
    public AdRemoveCoverView getRemoveCoverView() {
        return removeCoverView;
    }
}
