package com.evveza.adreader.viewHolder.bookVault;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.evveza.adreader.bean.bookVault.BookVaultBean;

/**
 * A row of up to three roles (character types) of a book vault channel page, in the tag row
 * layout. A tap opens the filtered book list of that role.
 */
public class ThreeRoleViewHolder extends ThreeTagViewHolder {

    public ThreeRoleViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    protected int idOf(Object item) {
        return item instanceof BookVaultBean.ItemsBean.RoleListBean
                ? ((BookVaultBean.ItemsBean.RoleListBean) item).getId() : 0;
    }

    @Override
    protected String nameOf(Object item) {
        return item instanceof BookVaultBean.ItemsBean.RoleListBean
                ? ((BookVaultBean.ItemsBean.RoleListBean) item).getName() : null;
    }
}
