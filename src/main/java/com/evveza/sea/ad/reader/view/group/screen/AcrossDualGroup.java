/*
 * Places two ads in a top slot and a bottom slot of an AdGroupView, with a remove cover view.
 * initViews looks the cover up in the inflated layout, and getRemoveCoverView returns that field.
 * The getter therefore yields null until initViews has run.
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

public class AcrossDualGroup extends AdGroupView {
    AdRemoveCoverView removeCoverView;
    public AcrossDualGroup(Context context, List<RenderAd> ads, AdGroupListener callback) {
        super(context, ads, callback);
    }

    @Override
    public void initViews() {
        removeCoverView = findView(R.id.yyad_screen_across_dual_remove_cover);
    }

    @Override
    public void onReady() {

    }

    @Override
    protected ViewGroup createContainer(int index) {
        // Index 0 goes to the top slot; any other index, whatever its value, goes to the bottom
        // slot.
        if (index == 0) {
            return findView(R.id.yyad_screen_across_dual_top);
        } else {
            return findView(R.id.yyad_screen_across_dual_bottom);
        }
    }

    @Override
    public int getLayout() {
        return 404;
    }

    @Override
    public int getLayoutId() {
        return R.layout.yyad_rpc_across_dual;
    }

    @Override
    public AdRemoveCoverView getRemoveCoverView() {
        return removeCoverView;
    }
}
