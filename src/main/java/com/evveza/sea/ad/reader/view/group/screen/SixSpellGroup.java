/*
 * Fills a grid of three rows and two columns with ad slots inside an AdGroupView. The base class
 * asks createContainer for one container per ad index. This group keeps no views of its own and
 * has no remove cover, so getRemoveCoverView returns null.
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

public class SixSpellGroup extends AdGroupView {
    public SixSpellGroup(Context context, List<RenderAd> ads, AdGroupListener callback) {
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
        // Slots go row by row, left then right: 0 and 1 are the top row, 2 and 3 the middle row,
        // and 4 is bottom-left. Index 5 and any other value, negative or larger, end in
        // bottom-right.
        if (index == 0) {
            return findView(R.id.yyad_rpc_six_spell_top_left);
        } else if (index == 1) {
            return findView(R.id.yyad_rpc_six_spell_top_right);
        } else if (index == 2) {
            return findView(R.id.yyad_rpc_six_spell_middle_left);
        } else if (index == 3) {
            return findView(R.id.yyad_rpc_six_spell_middle_right);
        } else if (index == 4) {
            return findView(R.id.yyad_rpc_six_spell_bottom_left);
        } else {
            return findView(R.id.yyad_rpc_six_spell_bottom_right);
        }
    }

    @Override
    public int getLayout() {
        return 417;
    }

    @Override
    public int getLayoutId() {
        return R.layout.yyad_rpc_six_spell;
    }

    @Override
    public AdRemoveCoverView getRemoveCoverView() {
        return null;
    }
}
