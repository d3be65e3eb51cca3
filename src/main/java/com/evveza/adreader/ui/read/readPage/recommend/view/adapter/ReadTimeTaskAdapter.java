/*
 * Supplies reading-page time-task rows to a RecyclerAdapter. Every item gets layout
 * item_read_time_task and a ReadTimeTaskViewHolder, which does the binding and skin colouring; the
 * adapter itself holds no row state.
 */
package com.evveza.adreader.ui.read.readPage.recommend.view.adapter;

import android.content.Context;
import android.view.View;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.read.ReadTaskBean;
import com.evveza.common.adapter.IBaseListener;
import com.evveza.common.adapter.RecyclerAdapter;

/*
阅读页任务
 */
public class ReadTimeTaskAdapter extends RecyclerAdapter<ReadTaskBean.ReadAgeBean.ListBean> {
    public ReadTimeTaskAdapter(Context context, IBaseListener listener) {
        super(context, listener);
    }

    @Override
    protected int getItemViewType(int position, ReadTaskBean.ReadAgeBean.ListBean listBean) {
        // Because this value is constant, all rows share one view type, so any recycled holder can
        // show any task.
        return R.layout.item_read_time_task;
    }

    @Override
    protected ViewHolder<ReadTaskBean.ReadAgeBean.ListBean> onCreateViewHolder(View root, int viewType) {
        return new ReadTimeTaskViewHolder(root);
    }

    @Override
    public void update(ReadTaskBean.ReadAgeBean.ListBean data, ViewHolder<ReadTaskBean.ReadAgeBean.ListBean> holder) {

    }
}
