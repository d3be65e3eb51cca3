/*
 * Binds a list item whose whole view is tappable: after the inherited rendering, renderView hands
 * any tap on the item view to the listener with the bound object and an empty string, so
 * instantiateUI must have stored the view first.
 */
package com.evveza.adreader.ui.main.rankList.viewHolder;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.evveza.adreader.viewHolder.base.BaseViewHolder;

public class ItemClickViewHolder extends BaseViewHolder {
    private View layout;

    public ItemClickViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View itemView, Activity activity) {
        super.instantiateUI(itemView, activity);
        layout = itemView;
    }

    @Override
    public void renderView(Object object, ViewHolderListener listener) {
        super.renderView(object, listener);
        layout.setOnClickListener(v -> {
            listener.onClickListener(object, "");
        });
    }
}
