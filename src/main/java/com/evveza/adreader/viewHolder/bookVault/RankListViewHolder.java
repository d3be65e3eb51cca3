package com.evveza.adreader.viewHolder.bookVault;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.bookVault.BookVaultRankListBean;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.util.http.ImageLoader;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

/**
 * A book row of a book vault rank list: place (sort + 1), cover, name, category and readers
 * text. The book id goes into idList for exposure (true when it came from recommendation,
 * source 3); a tap opens the book's detail page.
 */
public class RankListViewHolder extends BaseViewHolder {

    private ImageView coverView;
    private TextView nameView;
    private TextView typeView;
    private TextView hotView;
    private TextView sortView;
    private String trace = "";

    public RankListViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    public void setTrace(String trace) {
        this.trace = trace == null ? "" : trace;
    }

    @Override
    public void instantiateUI(View view, Activity activity) {
        super.instantiateUI(view, activity);
        coverView = view.findViewById(R.id.iv_cover);
        nameView = view.findViewById(R.id.tv_book_name);
        typeView = view.findViewById(R.id.tv_book_type);
        hotView = view.findViewById(R.id.tv_hot);
        sortView = view.findViewById(R.id.tv_sort);
    }

    @Override
    public void renderView(Object object, ViewHolderListener listener) {
        super.renderView(object, listener);
        idList.clear();
        if (!(object instanceof BookVaultRankListBean)) {
            return;
        }
        BookVaultRankListBean book = (BookVaultRankListBean) object;
        idList.put(book.getId(), book.getSource() == 3);
        if (sortView != null) {
            sortView.setText(String.valueOf(book.getSort() + 1));
        }
        if (nameView != null) {
            nameView.setText(book.getBookName());
        }
        if (typeView != null) {
            typeView.setText(book.getClassifySecondName());
        }
        if (hotView != null) {
            String desc = book.getReaderDesc() == null ? "" : book.getReaderDesc();
            hotView.setText(TextUtils.isEmpty(book.getUnits()) ? desc : desc + book.getUnits());
        }
        if (coverView != null && !TextUtils.isEmpty(book.getBookPic())) {
            ImageLoader.loadImageWithDefault(coverView, book.getBookPic());
        }
        itemView.setOnClickListener(v -> {
            BookDetailActivity.start(activity, book.getId(), trace);
            if (listener != null) {
                listener.onClickListener(book, trace);
            }
        });
    }
}
