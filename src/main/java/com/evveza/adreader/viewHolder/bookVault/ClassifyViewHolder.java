package com.evveza.adreader.viewHolder.bookVault;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.BookVaultConditionActivity;
import com.evveza.adreader.bean.bookVault.BookVaultBean;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

/**
 * A classify row of a book vault channel page: two categories side by side. A tap opens the
 * filtered book list of that category.
 */
public class ClassifyViewHolder extends BaseViewHolder {

    private View leftView;
    private View rightView;
    private TextView leftName;
    private TextView rightName;
    private String trace = "";

    public ClassifyViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    public void setTrace(String trace) {
        this.trace = trace == null ? "" : trace;
    }

    @Override
    public void instantiateUI(View view, Activity activity) {
        super.instantiateUI(view, activity);
        leftView = view.findViewById(R.id.rl_left);
        rightView = view.findViewById(R.id.rl_right);
        leftName = view.findViewById(R.id.tv_classify_name);
        rightName = view.findViewById(R.id.tv_classify_name_right);
    }

    @Override
    public void renderView(Object object, ViewHolderListener listener) {
        super.renderView(object, listener);
        if (!(object instanceof BookVaultObject)) {
            return;
        }
        BookVaultObject row = (BookVaultObject) object;
        bind(row.items.size() > 0 ? row.items.get(0) : null, leftView, leftName);
        bind(row.items.size() > 1 ? row.items.get(1) : null, rightView, rightName);
    }

    private void bind(Object item, View container, TextView nameView) {
        if (container == null) {
            return;
        }
        if (!(item instanceof BookVaultBean.ItemsBean.ClassifyListBean)) {
            container.setVisibility(View.INVISIBLE);
            container.setOnClickListener(null);
            return;
        }
        BookVaultBean.ItemsBean.ClassifyListBean classify = (BookVaultBean.ItemsBean.ClassifyListBean) item;
        container.setVisibility(View.VISIBLE);
        if (nameView != null) {
            nameView.setText(classify.getName());
        }
        container.setOnClickListener(v -> BookVaultConditionActivity.startBookSelectedFiltration(activity,
                String.valueOf(classify.getId()), classify.getName(), trace, "", ""));
    }
}
