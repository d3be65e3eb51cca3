/*
 * Binds a purchasable unlock option drawn as a priced button row in a recycled list. initView
 * looks up the five views once. Each onBindViewHolder call restyles them by selection state and
 * fills them from the item's price tier: the product name, the discounted price, an optional
 * struck-through original price and an optional subtitle.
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

public class UnlockItemBtnHolder extends BaseViewHolder<ChapterUnlockFreeView.UnlockItem> {

    public UnlockItemBtnHolder(Context context, ViewGroup parent, int layoutResId) {
        super(context, parent, layoutResId);
    }

    /**
     * Filled once in initView from the holder_item2 ids and reused on every bind.
     */
    TextView titleText;

    TextView subtitleText;

    ViewGroup btnGroup;

    TextView btnPriceText;

    TextView btnOriginalText;

    @LintSuppress({"SetTextI18n", "DefaultLocale"})
    @Override
    public void onBindViewHolder(ChapterUnlockFreeView.UnlockItem item) {
        PayInfo.PriceTier product = item.product;
        // Both branches set the row background, the button background and both text colors,
        // because a recycled row keeps whatever the previous item left on it.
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
        // Draws the original price with a line through it, marking it as the price before the
        // discount.
        btnOriginalText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        titleText.setText(product.productName);

        // The shown price comes from the tier's price, baseAmount and isFirst. Subscription
        // handling is decided from isAuto, and the result then gets a dollar prefix.
        String price = PriceFormatter.formatDiscountPrice(PriceFormatter.isSubscription(product.isAuto), product.price, product.baseAmount, product.isFirst);
        btnPriceText.setText(PriceFormatter.addDollarPrefix(price));

        String originalPrice = PriceFormatter.formatPriceText(product.originalPrice);
        // An empty formatted original price hides that view. The else branch sets VISIBLE
        // explicitly to undo a GONE left by an earlier item.
        if (TextUtils.isEmpty(originalPrice)) {
            btnOriginalText.setVisibility(View.GONE);
        } else {
            btnOriginalText.setVisibility(View.VISIBLE);
            btnOriginalText.setText(PriceFormatter.addDollarPrefix(originalPrice));
        }

        // The subtitle line shows only when the tier has non-empty text, and otherwise collapses
        // with GONE.
        if (!TextUtils.isEmpty(product.subtitle)) {
            subtitleText.setVisibility(View.VISIBLE);
            subtitleText.setText(product.subtitle);
        } else {
            subtitleText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {
        // Every view id here comes from the holder_item2 layout, which is passed in through the
        // constructor.
        titleText = itemView.findViewById(R.id.holder_item2_text_1);
        subtitleText = itemView.findViewById(R.id.holder_item2_text_2);
        btnGroup = itemView.findViewById(R.id.holder_item2_btn_group);
        btnPriceText = itemView.findViewById(R.id.holder_item2_btn_text_1);
        btnOriginalText = itemView.findViewById(R.id.holder_item2_btn_text_2);
    }
}
