package com.evveza.unlock.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import app.pay.model.PayInfo;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.handler.CoroutineHandler;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYUtils;
import com.evveza.common.util.Util;
import com.evveza.purchase.PayManager;
import com.evveza.purchase.PriceFormatter;
import com.ifnovel.read.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Forced-pay page (root of chapter_unlock_force_pay_layout): today's free reading time is used
 * up, so the chapter opens only with VIP until the day ends. Shows the time left until the free
 * time starts again and the VIP products from the server; tapping one starts its purchase.
 */
public class ChapterUnlockForcePayView extends LinearLayout {

    private final TextView titleText;
    private final TextView countdownText;
    private final LinearLayout productList;
    private final List<TextView> productRows = new ArrayList<>();
    private final List<PayInfo.PriceTier> products = new ArrayList<>();
    private int bookId;
    private int chapterId;
    private int theme;
    private int selected = -1;

    public ChapterUnlockForcePayView(Context context) {
        this(context, null);
    }

    public ChapterUnlockForcePayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = dp(16);
        setPadding(padding, padding, padding, padding);
        titleText = newText(18);
        titleText.setGravity(Gravity.CENTER);
        addView(titleText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        countdownText = newText(14);
        countdownText.setGravity(Gravity.CENTER);
        addView(countdownText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        productList = new LinearLayout(context);
        productList.setOrientation(VERTICAL);
        LayoutParams listParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        listParams.topMargin = dp(12);
        addView(productList, listParams);
        onTierChanged(0);
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    /**
     * Seconds until today's end, when the free reading time is given again; the countdown line
     * shows it, e.g. "Free reading again in 03:12:05". The logic asks once a second.
     */
    public int getCountdownTime() {
        long left = (YYUtils.getTodayEndTime() - System.currentTimeMillis()) / 1000L;
        int seconds = (int) Math.max(0, left);
        countdownText.setText(String.format(Locale.US, "Free reading again in %02d:%02d:%02d",
                seconds / 3600, seconds / 60 % 60, seconds % 60));
        return seconds;
    }

    /**
     * Shows the VIP products of the server's list (Google list); freeMinutes is the configured
     * free reading time per day.
     */
    public void bindProductInfo(PayInfo info, int freeMinutes) {
        titleText.setText(freeMinutes > 0
                ? String.format(Locale.US, "Your %d free minutes of reading today are used up", freeMinutes)
                : "Your free reading time today is used up");
        getCountdownTime();
        products.clear();
        productRows.clear();
        productList.removeAllViews();
        selected = -1;
        if (info == null || info.googlePayList == null) {
            return;
        }
        for (PayInfo.PriceTier product : info.googlePayList) {
            if (product == null) {
                continue;
            }
            int index = products.size();
            products.add(product);
            if (product.isDft == 1 && selected < 0) {
                selected = index;
            }
            TextView row = newText(15);
            row.setPadding(dp(12), dp(12), dp(12), dp(12));
            row.setText(describe(product));
            row.setOnClickListener(v -> onProductClick(index));
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.topMargin = dp(8);
            productList.addView(row, params);
            productRows.add(row);
        }
        if (selected < 0 && !products.isEmpty()) {
            selected = 0;
        }
        refreshRows();
    }

    /** Applies the reader theme of the page (the index the reader passes). */
    public void onTierChanged(int theme) {
        this.theme = theme;
        setBackgroundResource(PayingTheme.backgroundRes(theme));
        int color = PayingTheme.textColor(theme);
        titleText.setTextColor(color);
        countdownText.setTextColor(color);
        refreshRows();
    }

    private static String describe(PayInfo.PriceTier product) {
        String price = PriceFormatter.addDollarPrefix(PriceFormatter.formatPriceDisplay(
                PriceFormatter.isSubscription(product.isAuto), product.price, product.cost, product.isFirst));
        StringBuilder text = new StringBuilder(product.productName == null ? "" : product.productName);
        if (!TextUtils.isEmpty(price)) {
            text.append("  ").append(price);
        }
        String original = PriceFormatter.formatPriceText(product.originalPrice);
        if (!TextUtils.isEmpty(original)) {
            text.append(" (was ").append(PriceFormatter.addDollarPrefix(original)).append(')');
        }
        if (!TextUtils.isEmpty(product.subtitle)) {
            text.append('\n').append(product.subtitle);
        }
        return text.toString();
    }

    private void refreshRows() {
        int color = PayingTheme.textColor(theme);
        for (int i = 0; i < productRows.size(); i++) {
            TextView row = productRows.get(i);
            boolean isSelected = i == selected;
            row.setSelected(isSelected);
            row.setBackgroundResource(isSelected ? R.drawable.unlock_chapter_item_select : R.drawable.unlock_chapter_item_unselect);
            row.setTextColor(isSelected ? Color.WHITE : color);
        }
    }

    private void onProductClick(int index) {
        if (ClickUtil.isFastDoubleClick() || index < 0 || index >= products.size()) {
            return;
        }
        selected = index;
        refreshRows();
        Activity activity = findActivity(getContext());
        if (!(activity instanceof LifecycleOwner)) {
            return;
        }
        PayInfo.PriceTier product = products.get(index);
        // The order is made through the app's pay flow; the chapter opens only when the server
        // reports the VIP as paid.
        PayManager.startRecharge(activity, ((LifecycleOwner) activity).getLifecycle(), bookId, chapterId, 1,
                PriceFormatter.getPayLabel(PriceFormatter.isSubscription(product.isAuto)),
                product.isFirst, product.strategyId, product.strategyItemId, product.jsonStr,
                new PayManager.PayResultListener() {
                    @Override
                    public void onCancel() {
                        CoroutineHandler.post(Dispatcher.MAIN, () -> toast(R.string.user_cancel));
                    }

                    @Override
                    public void onPaySuccess(String orderId, int amount) {
                        CoroutineHandler.post(Dispatcher.MAIN, () -> toast(R.string.recharge_success));
                    }

                    @Override
                    public void onPayError(int channel, String msg, int payFailType) {
                        CoroutineHandler.post(Dispatcher.MAIN, () -> toast(R.string.recharge_error_and_try));
                    }
                }, product.id, product.productId, product.productName, product.cost, product.discount,
                product.originalPrice, product.give);
    }

    private static void toast(int res) {
        ToastUtil.show(Util.getApp(), Util.Str.getSafeStr(res), Toast.LENGTH_SHORT);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private TextView newText(int sp) {
        TextView text = new TextView(getContext());
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return text;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            getCountdownTime();
        }
    }
}
