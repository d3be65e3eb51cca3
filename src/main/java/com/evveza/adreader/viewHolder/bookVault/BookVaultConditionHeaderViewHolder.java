package com.evveza.adreader.viewHolder.bookVault;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.bookVault.BookVaultConditionDataBean;
import com.evveza.adreader.view.FiltrationHorizontalScrollView;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

/**
 * The first row of the filtered book list: one filter row per condition group that has options,
 * each showing its chosen option. A tap on an option is reported to the list's listener
 * (onClickListener with the option, the group key and the column).
 */
public class BookVaultConditionHeaderViewHolder extends BaseViewHolder {

    private LinearLayout headerLayout;

    public BookVaultConditionHeaderViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View view, Activity activity) {
        super.instantiateUI(view, activity);
        headerLayout = view.findViewById(R.id.filtration_type_header_layout);
    }

    @Override
    public void renderView(Object object, ViewHolderListener listener) {
        super.renderView(object, listener);
        if (headerLayout == null || !(object instanceof BookVaultConditionRenderObject)) {
            return;
        }
        headerLayout.removeAllViews();
        for (Object item : ((BookVaultConditionRenderObject) object).list) {
            if (!(item instanceof BookVaultConditionDataBean)) {
                continue;
            }
            BookVaultConditionDataBean group = (BookVaultConditionDataBean) item;
            if (group.getList() == null || group.getList().isEmpty()) {
                continue;
            }
            FiltrationHorizontalScrollView row = new FiltrationHorizontalScrollView(itemView.getContext());
            row.setData(group, group.getChoseKey(), (key, option, columnIndex, leftPx, rightPx) -> {
                if (listener != null) {
                    listener.onClickListener(option, key, columnIndex);
                }
            });
            headerLayout.addView(row, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
