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
 * A row of up to three tags of a book vault channel page. A tap opens the filtered book list of
 * that tag.
 */
public class ThreeTagViewHolder extends BaseViewHolder {

    private final View[] cells = new View[3];
    private final TextView[] names = new TextView[3];
    protected String trace = "";

    public ThreeTagViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    public void setTrace(String trace) {
        this.trace = trace == null ? "" : trace;
    }

    @Override
    public void instantiateUI(View view, Activity activity) {
        super.instantiateUI(view, activity);
        cells[0] = view.findViewById(R.id.rl_left);
        cells[1] = view.findViewById(R.id.rl_middle);
        cells[2] = view.findViewById(R.id.rl_right);
        names[0] = view.findViewById(R.id.tv_left);
        names[1] = view.findViewById(R.id.tv_middle);
        names[2] = view.findViewById(R.id.tv_right);
    }

    @Override
    public void renderView(Object object, ViewHolderListener listener) {
        super.renderView(object, listener);
        if (!(object instanceof BookVaultObject)) {
            return;
        }
        BookVaultObject row = (BookVaultObject) object;
        for (int i = 0; i < cells.length; i++) {
            Object item = i < row.items.size() ? row.items.get(i) : null;
            int id = idOf(item);
            String name = nameOf(item);
            if (cells[i] == null) {
                continue;
            }
            if (name == null) {
                cells[i].setVisibility(View.INVISIBLE);
                cells[i].setOnClickListener(null);
                continue;
            }
            cells[i].setVisibility(View.VISIBLE);
            if (names[i] != null) {
                names[i].setText(name);
            }
            cells[i].setOnClickListener(v -> BookVaultConditionActivity.startBookSelectedFiltration(activity,
                    String.valueOf(id), name, trace, String.valueOf(id), ""));
        }
    }

    /** The id of a row item; roles are handled by ThreeRoleViewHolder. */
    protected int idOf(Object item) {
        return item instanceof BookVaultBean.ItemsBean.TagListBean
                ? ((BookVaultBean.ItemsBean.TagListBean) item).getId() : 0;
    }

    /** The name of a row item, or null when the cell has no item. */
    protected String nameOf(Object item) {
        return item instanceof BookVaultBean.ItemsBean.TagListBean
                ? ((BookVaultBean.ItemsBean.TagListBean) item).getName() : null;
    }
}
