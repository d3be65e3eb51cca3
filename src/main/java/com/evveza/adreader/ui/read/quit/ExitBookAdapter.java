/*
 * Supplies a recycler list of exit-config book entries in which every item uses the single layout
 * item_new_quit and gets a QuitItemViewHolder built from its inflated view. The adapter's update
 * hook is empty, so binding here leaves the holder untouched.
 */
package com.evveza.adreader.ui.read.quit;

import android.content.Context;
import android.view.View;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.read.NewUserExitCfg;
import com.evveza.common.adapter.IBaseListener;
import com.evveza.common.adapter.RecyclerAdapter;

public class ExitBookAdapter extends RecyclerAdapter<NewUserExitCfg.ListBeanX.ListBean> {

    public ExitBookAdapter(Context context, IBaseListener recyclerListener) {
        super(context, recyclerListener);
    }

    /**
     * The layout resource id is returned as the view type, so all positions share one view type
     * regardless of the item.
     */
    @Override
    protected int getItemViewType(int position, NewUserExitCfg.ListBeanX.ListBean item) {
        return R.layout.item_new_quit;
    }

    @Override
    protected ViewHolder<NewUserExitCfg.ListBeanX.ListBean> onCreateViewHolder(View view, int viewType) {
        return new QuitItemViewHolder(view);
    }

    @Override
    public void update(NewUserExitCfg.ListBeanX.ListBean item, ViewHolder<NewUserExitCfg.ListBeanX.ListBean> holder) {

    }
}
