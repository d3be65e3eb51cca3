/*
 * Holds one TextView, found by id in the item view, and sets its text; an optional dp value
 * replaces its left padding.
 */
package com.evveza.adreader.view.SectionedRecyclerview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.util.AppInfoUtil;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    protected TextView textView;

    public ItemViewHolder(View itemView, @IdRes int textViewId) {
        super(itemView);

        textView = itemView.findViewById(textViewId);
    }

    /**
     * The dp value is converted to pixels and replaces only the left padding. A negative value or
     * a missing text view leaves the padding unchanged.
     */
    public ItemViewHolder(View itemView, @IdRes int textViewId, int dp) {
        this(itemView, textViewId);
        if (textView != null && dp >= 0) {
            textView.setPadding(AppInfoUtil.dpToPx(dp), textView.getPaddingTop(), textView.getPaddingRight(), textView.getPaddingBottom());
        }
    }

    public void bindText(String text) {
        textView.setText(text);
    }
}
