/*
 * Lays out two banner ads side by side in an AdGroupView. The base class gets the ads and
 * callback, and asks this subclass for the layout resource, a fixed layout code and a container
 * for each ad index. There is no remove cover, so getRemoveCoverView returns null.
 */
package com.evveza.sea.ad.reader.view.group.banner;

import android.content.Context;
import android.view.ViewGroup;

import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.response.base.render.RenderAd;
import com.evveza.sea.ad.base.view.group.AdGroupListener;
import com.evveza.sea.ad.base.view.group.AdGroupView;
import com.evveza.sea.ad.reader.view.cover.AdRemoveCoverView;

import java.util.List;

public class DualBannerGroup extends AdGroupView {
    public DualBannerGroup(Context context, List<RenderAd> ads, AdGroupListener callback) {
        super(context, ads, callback);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onReady() {

    }

    @Override
    protected ViewGroup createContainer(int index) {
        // Index 0 maps to the left slot. Every other index, including negative or out-of-range
        // values, maps to the right slot.
        if (index == 0) {
            return findView(R.id.yyad_rpb_dual_banner_left);
        } else {
            return findView(R.id.yyad_rpb_dual_banner_right);
        }
    }

    @Override
    public int getLayout() {
        return 302;
    }

    @Override
    public int getLayoutId() {
        return R.layout.yyad_rpb_dual_banner;
    }

    @Override
    public AdRemoveCoverView getRemoveCoverView() {
        return null;
    }
}
