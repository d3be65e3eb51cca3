package com.evveza.adreader.viewHolder.bookVault;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evveza.adreader.R;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;

/**
 * Section title of a book vault channel page: the tag section's or the role section's title.
 */
public class TitleViewHolder extends BaseViewHolder {

    private TextView titleView;

    public TitleViewHolder(@NonNull View itemView, Activity activity) {
        super(itemView, activity);
    }

    @Override
    public void instantiateUI(View view, Activity activity) {
        super.instantiateUI(view, activity);
        titleView = view.findViewById(R.id.tv_title);
    }

    @Override
    public void renderView(Object object, ViewHolderListener listener) {
        super.renderView(object, listener);
        if (titleView != null && object instanceof BookVaultObject) {
            titleView.setText(((BookVaultObject) object).isRoleTitle
                    ? R.string.book_vault_role_title : R.string.book_vault_tag_title);
        }
    }
}
