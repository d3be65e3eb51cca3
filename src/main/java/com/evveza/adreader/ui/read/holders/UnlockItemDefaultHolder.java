/*
 * Binds the default unlock option row in a recycled list. It has the same name, price,
 * struck-through original price and subtitle handling as the button row, plus a tip line. initView
 * looks up six views from the holder_item0 ids. Each bind restyles them by selection state and
 * fills them from the item's price tier, ending with a tip built from a price ratio.
 */
package com.evveza.adreader.ui.read.holders;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.common.ui.recycle.BaseViewHolder;
import com.evveza.common.util.Util;
import com.evveza.purchase.PriceFormatter;
import com.evveza.unlock.view.ChapterUnlockFreeView;

import lint.LintSuppress;
import app.pay.model.PayInfo;

public class UnlockItemDefaultHolder extends BaseViewHolder<ChapterUnlockFreeView.UnlockItem> {

    public UnlockItemDefaultHolder(Context context, ViewGroup parent, int layoutResId) {
        super(context, parent, layoutResId);
    }

    /**
     * Assigned in initView from the holder_item0 ids and reused on each bind.
     */
    TextView titleText;

    TextView subtitleText;

    TextView tipText;

    ViewGroup btnGroup;

    TextView btnPriceText;

    TextView btnOriginalText;

    @LintSuppress({"SetTextI18n", "DefaultLocale"})
    @Override
    public void onBindViewHolder(ChapterUnlockFreeView.UnlockItem item) {
        PayInfo.PriceTier product = item.product;
        // Every styled property is set in both branches, so a recycled row never shows the
        // previous item's selection look.
        if (item.isSelected()) {
            itemView.setBackgroundResource(R.drawable.recharge_item_select);
            btnGroup.setBackgroundResource(R.drawable.recharge_item_btn_select);
            btnPriceText.setTextColor(Util.getApp().getColor(R.color.color_white));
            btnOriginalText.setTextColor(Util.getApp().getColor(R.color.color_white));
            btnOriginalText.setAlpha(0.8f);
        } else {
            itemView.setBackgroundResource(R.drawable.recharge_item_unselect);
            btnGroup.setBackgroundResource(R.drawable.recharge_item_btn_unselect);
            btnPriceText.setTextColor(Util.getApp().getColor(R.color.color_222222));
            btnOriginalText.setTextColor(Util.getApp().getColor(R.color.color_222222));
        }
        // Strike-through marks the original price as the pre-discount amount.
        btnOriginalText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        titleText.setText(product.productName);
        String originalPrice = PriceFormatter.formatPriceText(product.originalPrice);
        // With no formatted original price the view is hidden. Otherwise it is made visible again
        // and prefixed with a dollar sign.
        if (TextUtils.isEmpty(originalPrice)) {
            btnOriginalText.setVisibility(View.GONE);
        } else {
            btnOriginalText.setVisibility(View.VISIBLE);
            btnOriginalText.setText(PriceFormatter.addDollarPrefix(originalPrice));
        }
        // The discounted price uses the tier's price, baseAmount and isFirst, and isAuto decides
        // subscription handling.
        String price = PriceFormatter.formatDiscountPrice(PriceFormatter.isSubscription(product.isAuto), product.price, product.baseAmount, product.isFirst);
        btnPriceText.setText(PriceFormatter.addDollarPrefix(price));

        // The subtitle is shown only when non-empty. GONE collapses its space when the tier has
        // none.
        if (!TextUtils.isEmpty(product.subtitle)) {
            subtitleText.setVisibility(View.VISIBLE);
            subtitleText.setText(product.subtitle);
        } else {
            subtitleText.setVisibility(View.GONE);
        }

        // The tip uses the unlock_tip2 format with one argument. That argument is the ratio from
        // getPriceRatio over the same four inputs as the price, plus the tier's days.
        tipText.setText(Util.getApp().getString(
                R.string.unlock_tip2,
                PriceFormatter.getPriceRatio(
                        PriceFormatter.isSubscription(product.isAuto),
                        product.price,
                        product.baseAmount,
                        product.isFirst,
                        product.days
                )
        ));
    }

    @Override
    protected void initView() {
        // These ids belong to the holder_item0 layout given to the constructor.
        titleText = itemView.findViewById(R.id.holder_item0_text_1);
        subtitleText = itemView.findViewById(R.id.holder_item0_text_2);
        tipText = itemView.findViewById(R.id.holder_item0_text_3);
        btnGroup = itemView.findViewById(R.id.holder_item0_btn_group);
        btnPriceText = itemView.findViewById(R.id.holder_item0_btn_text_1);
        btnOriginalText = itemView.findViewById(R.id.holder_item0_btn_text_2);
    }
}
