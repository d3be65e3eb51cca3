/*
 * Binds one top tag chip, switching its text weight, text colour and fill between selected and
 * unselected looks by the tag's choice flag.
 */
package com.evveza.adreader.ui.main.rankListnew.holder;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;

import com.hjq.shape.view.ShapeTextView;
import com.evveza.adreader.R;
import com.evveza.adreader.ui.main.rankList.newversion.bean.TagNavListBean;
import com.evveza.adreader.util.ResourceUtils;
import com.evveza.common.ui.recycle.BaseViewHolder;
import com.evveza.common.util.LanguageUtil;

public class TagViewHolder extends BaseViewHolder<TagNavListBean> {

    ShapeTextView tagText;

    public TagViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.rank_list_top_item);
    }

    @Override
    public void onBindViewHolder(TagNavListBean data) {
        tagText.setText(LanguageUtil.getRealStr(data.name));
        if (data.isChoice()) {
            tagText.setTypeface(Typeface.DEFAULT_BOLD);
            tagText.setTextColor(ResourceUtils.getColor(R.color.white));
            // The fill is rebuilt through the shape builder on each bind, so a recycled chip does
            // not keep the previous tag's colour. Both branches set every styled property for the
            // same reason.
            tagText.getShapeDrawableBuilder()
                    .setSolidColor(ResourceUtils.getColor(R.color.color_theme))
                    .intoBackground();
        } else {
            tagText.setTypeface(Typeface.DEFAULT);
            tagText.setTextColor(ResourceUtils.getColor(R.color.color_444444));
            tagText.getShapeDrawableBuilder()
                    .setSolidColor(ResourceUtils.getColor(R.color.white))
                    .intoBackground();
        }
    }

    @Override
    protected void initView() {
        tagText = itemView.findViewById(R.id.rank_top_item_tv);
    }
}
