/*
 * Shows a single tag line at the top of the unlock list. The icon and text depend only on whether
 * AdCache reports ads as enabled, not on the bound item.
 */
package com.evveza.adreader.ui.read.holders;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.common.ui.recycle.BaseViewHolder;
import com.evveza.common.util.Util;
import com.evveza.sdk.AdCache;
import com.evveza.unlock.view.ChapterUnlockFreeView;

public class UnlockTagHolder extends BaseViewHolder<ChapterUnlockFreeView.UnlockItem> {

    public UnlockTagHolder(Context context, ViewGroup parent, int layoutResId) {
        super(context, parent, layoutResId);
    }

    TextView tagText;

    @Override
    public void onBindViewHolder(ChapterUnlockFreeView.UnlockItem item) {
        // With ads enabled the tag offers the ad-free benefit. Otherwise it shows the
        // book-listening tag, with the icon drawn at the left of the text.
        if (AdCache.getInstance().isEnabled()) {
            tagText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.tag_free_ad, 0, 0, 0);
            tagText.setText(Util.getApp().getString(R.string.free_ad_tip));
        } else {
            tagText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.tag_lis_book, 0, 0, 0);
            tagText.setText(Util.getApp().getString(R.string.free_lis_book));
        }
    }

    @Override
    protected void initView() {
        // A single lookup on the holder_top_tip1 id supplies the only view this holder uses.
        tagText = itemView.findViewById(R.id.holder_top_tip1);
    }
}
