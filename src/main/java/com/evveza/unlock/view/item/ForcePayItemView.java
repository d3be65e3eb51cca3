/*
 * A RelativeLayout subclass for one pay option, holding references to its container, price,
 * original-price, bonus, title and subtitle views. It exposes a realPay string through getRealPay,
 * for callers that need the amount tied to this option.
 */
package com.evveza.unlock.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lint.LintSuppress;

public class ForcePayItemView extends RelativeLayout {

    FrameLayout payContainer;
    TextView priceText;
    TextView originalPriceText;
    LinearLayout bonusLayout;
    TextView titleText;
    TextView subtitleText;
    String realPay;

    public ForcePayItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setSelected(boolean selected) {

    }

    @LintSuppress("SetTextI18n")
    public void bindPayInfo(boolean hasBonus, int vipStatus, String moneyLimit, String realMoney) {

    }

    public String getRealPay() {
        return realPay;
    }
}
