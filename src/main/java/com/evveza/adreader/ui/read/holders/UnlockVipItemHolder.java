/*
 * Binds the VIP unlock option row in a recycled list. It shows the product name, discounted price,
 * an optional struck-through original price and an optional subtitle, plus two tip lines. initView
 * looks up seven views from the holder_item1 ids. Each bind restyles them by selection state and
 * fills every text from the item's price tier. It differs from the default row by using a
 * renewal-style button background when selected, and by adding a tip built from the price and base
 * amount.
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

public class UnlockVipItemHolder extends BaseViewHolder<ChapterUnlockFreeView.UnlockItem> {

    public UnlockVipItemHolder(Context context, ViewGroup parent, int layoutResId) {
        super(context, parent, layoutResId);
    }

    /**
     * Assigned once in initView from the holder_item1 ids and reused on each bind.
     */
    TextView titleText;

    TextView subtitleText;

    TextView tip1Text;

    TextView tip2Text;

    ViewGroup btnGroup;

    TextView btnPriceText;

    TextView btnOriginalText;

    @LintSuppress({"SetTextI18n", "DefaultLocale"})
    @Override
    public void onBindViewHolder(ChapterUnlockFreeView.UnlockItem item) {
        PayInfo.PriceTier product = item.product;
        // The selected rows use the bg_vip_renew button background instead of the usual selected
        // drawable. Both branches set every color, because rows are recycled.
        if (item.isSelected()) {
            itemView.setBackgroundResource(R.drawable.recharge_item_select);
            btnGroup.setBackgroundResource(R.drawable.bg_vip_renew);
            btnPriceText.setTextColor(Util.getApp().getColor(R.color.color_white));
            btnOriginalText.setTextColor(Util.getApp().getColor(R.color.color_white));
            btnOriginalText.setAlpha(0.8f);
        } else {
            itemView.setBackgroundResource(R.drawable.recharge_item_unselect);
            btnGroup.setBackgroundResource(R.drawable.recharge_item_btn_unselect);
            btnPriceText.setTextColor(Util.getApp().getColor(R.color.color_222222));
            btnOriginalText.setTextColor(Util.getApp().getColor(R.color.color_222222));
        }
        // Strike-through marks the original price as the amount before the discount.
        btnOriginalText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        titleText.setText(product.productName);

        // The price is computed from price, baseAmount and isFirst, with isAuto deciding
        // subscription handling, and then gets a dollar prefix.
        String price = PriceFormatter.formatDiscountPrice(PriceFormatter.isSubscription(product.isAuto), product.price, product.baseAmount, product.isFirst);
        btnPriceText.setText(PriceFormatter.addDollarPrefix(price));

        String originalPrice = PriceFormatter.formatPriceText(product.originalPrice);
        // An empty original price hides the view. VISIBLE is set in the other branch so that a
        // recycled hidden view reappears.
        if (TextUtils.isEmpty(originalPrice)) {
            btnOriginalText.setVisibility(View.GONE);
        } else {
            btnOriginalText.setVisibility(View.VISIBLE);
            btnOriginalText.setText(PriceFormatter.addDollarPrefix(originalPrice));
        }

        // The subtitle shows only for non-empty text and is collapsed otherwise.
        if (!TextUtils.isEmpty(product.subtitle)) {
            subtitleText.setVisibility(View.VISIBLE);
            subtitleText.setText(product.subtitle);
        } else {
            subtitleText.setVisibility(View.GONE);
        }

        // The first tip fills unlock_tip1 with two values: the formatted price, and the base
        // amount formatted together with the isFirst flag.
        tip1Text.setText(Util.getApp().getString(R.string.unlock_tip1, PriceFormatter.formatPriceValue(product.price), PriceFormatter.formatPriceWithFlag(product.baseAmount, product.isFirst)));

        // The second tip uses the same ratio as the default row: getPriceRatio over the price
        // inputs plus days, placed into unlock_tip2.
        tip2Text.setText(Util.getApp().getString(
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
        // The holder_item1 ids come from the layout passed to the constructor.
        titleText = itemView.findViewById(R.id.holder_item1_text_1);
        subtitleText = itemView.findViewById(R.id.holder_item1_text_2);
        tip1Text = itemView.findViewById(R.id.holder_item1_text_3);
        tip2Text = itemView.findViewById(R.id.holder_item1_text_4);
        btnGroup = itemView.findViewById(R.id.holder_item1_btn_group);
        btnPriceText = itemView.findViewById(R.id.holder_item1_btn_text_1);
        btnOriginalText = itemView.findViewById(R.id.holder_item1_btn_text_2);
    }
}
