package com.evveza.adreader.ui.main.bookstore.page.assemble;

import androidx.annotation.NonNull;

import com.evveza.library.adapter.base.loadmore.LoadMoreStatus;
import com.evveza.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.evveza.library.adapter.base.viewholder.BaseViewHolder;
import com.evveza.data.R;

/**
 * The load-more row at the end of the app's paged lists (assembled book lists, messages): the
 * standard view_load_more row, whose prompt says what the state is.
 */
public class LoadMoreFooterView extends SimpleLoadMoreView {

    @Override
    public void convert(@NonNull BaseViewHolder holder, int position, @NonNull LoadMoreStatus status) {
        super.convert(holder, position, status);
        String prompt;
        switch (status) {
            case Loading:
                prompt = "加载中...";
                break;
            case Fail:
                prompt = "加载失败，点击重试";
                break;
            case End:
                prompt = "没有更多了";
                break;
            default:
                prompt = "";
                break;
        }
        holder.setText(R.id.tv_prompt, prompt);
    }
}
