/*
 * Arranges ads in a two-by-two grid inside an AdGroupView, picking each ad's slot from its index
 * through createContainer. The group keeps no views of its own. It has no remove cover, so
 * getRemoveCoverView returns null.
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

public class FourSpellGroup extends AdGroupView {
    public FourSpellGroup(Context context, List<RenderAd> ads, AdGroupListener callback) {
        super(context, ads, callback);
    }

    @Override
    public void initViews() {}

    @Override
    public void onReady() {}

    @Override
    protected ViewGroup createContainer(int index) {
        // Indices 0, 1 and 2 pick top-left, top-right and bottom-left. Index 3 and any other
        // value, negative or larger, fall through to bottom-right.
        if (index == 0) {
            return findView(R.id.yyad_rpc_four_spell_top_left);
        } else if (index == 1) {
            return findView(R.id.yyad_rpc_four_spell_top_right);
        } else if (index == 2) {
            return findView(R.id.yyad_rpc_four_spell_bottom_left);
        } else {
            return findView(R.id.yyad_rpc_four_spell_bottom_right);
        }
    }

    @Override
    public int getLayout() {
        return 416;
    }

    @Override
    public int getLayoutId() {
        return R.layout.yyad_rpc_four_spell;
    }

    @Override
    public AdRemoveCoverView getRemoveCoverView() {
        return null;
    }
}
