/*
 * Places two ads in a left slot and a right slot of an AdGroupView, and exposes a remove cover
 * view. initViews finds that cover in the inflated layout. getRemoveCoverView returns the field,
 * so it yields null until initViews has run.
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

public class VerticalDualGroup extends AdGroupView {
    AdRemoveCoverView removeCoverView;
    public VerticalDualGroup(Context context, List<RenderAd> ads, AdGroupListener callback) {
        super(context, ads, callback);
    }

    @Override
    public void initViews() {
        removeCoverView = findView(R.id.yyad_screen_vertical_dual_remove_cover);
    }

    @Override
    public void onReady() {

    }

    @Override
    protected ViewGroup createContainer(int index) {
        // Index 0 maps to the left slot. Every other index, including out-of-range values, maps to
        // the right slot.
        if (index == 0) {
            return findView(R.id.yyad_screen_vertical_dual_left);
        } else {
            return findView(R.id.yyad_screen_vertical_dual_right);
        }
    }

    @Override
    public int getLayout() {
        return 405;
    }

    @Override
    public int getLayoutId() {
        return R.layout.yyad_rpc_vertical_dual;
    }

    @Override
    public AdRemoveCoverView getRemoveCoverView() {
        return removeCoverView;
    }
}
