package com.evveza.adreader.viewHolder.bookVault;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.bookVault.BookVaultConditionSearchDataBean;
import com.evveza.adreader.util.http.ImageLoader;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

/**
 * A book row of the filtered book list: cover, name, intro and classify/tag line. The book id
 * goes into idList for exposure; a tap reports the book to the listener (onClickListener).
 */
public class BookVaultConditionNormalViewHolder extends BaseViewHolder {

    private ImageView coverView;
    private TextView nameView;
    private TextView infoView;
    private TextView authorView;

    public BookVaultConditionNormalViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View view, Activity activity) {
        super.instantiateUI(view, activity);
        coverView = view.findViewById(R.id.iv_cover);
        nameView = view.findViewById(R.id.tv_book_name);
        infoView = view.findViewById(R.id.tv_book_info);
        authorView = view.findViewById(R.id.tv_book_author);
    }

    @Override
    public void renderView(Object object, ViewHolderListener listener) {
        super.renderView(object, listener);
        idList.clear();
        if (!(object instanceof BookVaultConditionRenderObject)
                || ((BookVaultConditionRenderObject) object).list.isEmpty()
                || !(((BookVaultConditionRenderObject) object).list.get(0) instanceof BookVaultConditionSearchDataBean)) {
            return;
        }
        BookVaultConditionSearchDataBean book =
                (BookVaultConditionSearchDataBean) ((BookVaultConditionRenderObject) object).list.get(0);
        idList.put(book.getId(), false);
        if (nameView != null) {
            nameView.setText(book.getBookName());
        }
        if (infoView != null) {
            infoView.setText(book.getIntro());
        }
        if (authorView != null) {
            authorView.setText(book.getClassifyOrTag());
        }
        if (coverView != null && !TextUtils.isEmpty(book.getBookPic())) {
            ImageLoader.loadImageWithDefault(coverView, book.getBookPic());
        }
        itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickListener(book, "");
            }
        });
    }
}
