/*
 * Shows a PermissionItem's title and description in two TextViews of a list item. instantiateUI
 * looks up both views and bind fills them, so bind needs instantiateUI to have set the fields
 * first, or setText is called on null.
 */
package app.ui.permission;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.sea.ad.R;

import lint.LintSuppress;
import model.PermissionItem;
import ui.viewholder.ItemViewHolder;
import ui.viewholder.ItemViewHolder.ItemClickListener;

/**
 * 通用弹窗权限
 *
 */
public class PermissionViewHolder extends ItemViewHolder {

    private TextView titleView;
    private TextView descView;

    public PermissionViewHolder(@NonNull View itemView, Activity act) {
        super(itemView, act);
    }

    @Override
    @LintSuppress("SetTextI18n")
    public void bind(Object item, ItemClickListener listener) {
        // super.bind runs before the null check, so it sees even a null item.
        super.bind(item, listener);
        // The cast comes before the null check: a null item passes the cast and returns early, but
        // an item of any other type throws ClassCastException.
        PermissionItem permissionItem = (PermissionItem) item;
        if (permissionItem == null) return;

        titleView.setText(permissionItem.title);
        descView.setText(permissionItem.desc);
    }


    @Override
    public void instantiateUI(View view, Activity act) {
        super.instantiateUI(view, act);
        titleView = view.findViewById(R.id.view_holder_permission_title);
        descView = view.findViewById(R.id.view_holder_permission_des);
    }


}
