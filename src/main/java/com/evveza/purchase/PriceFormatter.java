package com.evveza.purchase;

import android.text.TextUtils;

import java.util.Locale;

/**
 * Formats the prices of the recharge and VIP products (PayInfo.PriceTier) for display. Display
 * prices come from the server as text ("4.99"); amounts such as cost, baseAmount and
 * originalPrice are whole cents.
 */
public final class PriceFormatter {

    /** Google Play product type of a subscription. */
    public static final String TYPE_SUBS = "subs";

    /** Google Play product type of a one-time purchase. */
    public static final String TYPE_INAPP = "inapp";

    private PriceFormatter() {
    }

    /** isAuto == 1 marks an auto-renewing (subscription) product. */
    public static boolean isSubscription(int isAuto) {
        return isAuto == 1;
    }

    /** The product type sent with the order: "subs" for subscriptions, else "inapp". */
    public static String getPayLabel(boolean subscription) {
        return subscription ? TYPE_SUBS : TYPE_INAPP;
    }

    /** Same as {@link #getPayLabel(boolean)}. */
    public static String getPriceKind(boolean subscription) {
        return getPayLabel(subscription);
    }

    /** Same as {@link #getPayLabel(boolean)}. */
    public static String formatSubscription(boolean subscription) {
        return getPayLabel(subscription);
    }

    /**
     * The price to show on the buy button: the server's price text when present, otherwise the
     * cost in cents, e.g. 499 gives "4.99".
     */
    public static String formatPriceDisplay(boolean subscription, String price, int cost, boolean isFirst) {
        String value = formatPriceValue(price);
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        return cost > 0 ? formatCents(cost) : "";
    }

    /** Same rule as {@link #formatPriceDisplay}, with the base amount as fallback. */
    public static String formatDiscountPrice(boolean subscription, String price, int baseAmount, boolean isFirst) {
        return formatPriceDisplay(subscription, price, baseAmount, isFirst);
    }

    /** The crossed-out original price; empty when there is none (0 or less). */
    public static String formatPriceText(int originalPrice) {
        return originalPrice > 0 ? formatCents(originalPrice) : "";
    }

    /** The price text without spaces or a leading "$"; empty for null. */
    public static String formatPriceValue(String price) {
        if (price == null) {
            return "";
        }
        String value = price.trim();
        if (value.startsWith("$")) {
            value = value.substring(1).trim();
        }
        return value;
    }

    /**
     * An amount in cents as a dollar text, marked "first purchase" when the offer applies to the
     * first purchase only.
     */
    public static String formatPriceWithFlag(int amount, boolean isFirst) {
        String text = addDollarPrefix(formatCents(amount));
        return isFirst ? text + " first purchase" : text;
    }

    /** "$" before a non-empty price; empty stays empty and a present "$" is not doubled. */
    public static String addDollarPrefix(String price) {
        if (TextUtils.isEmpty(price)) {
            return "";
        }
        return price.startsWith("$") ? price : "$" + price;
    }

    /**
     * Price per day for products that last a number of days, e.g. "4.99" over 30 days gives
     * "$0.17/day"; without days it is the price itself.
     */
    public static String getPriceRatio(boolean subscription, String price, int cost, boolean isFirst, int days) {
        String display = formatPriceDisplay(subscription, price, cost, isFirst);
        if (TextUtils.isEmpty(display)) {
            return "";
        }
        if (days <= 0) {
            return addDollarPrefix(display);
        }
        try {
            double perDay = Double.parseDouble(display) / days;
            return String.format(Locale.US, "$%.2f/day", perDay);
        } catch (NumberFormatException e) {
            return addDollarPrefix(display);
        }
    }

    private static String formatCents(int cents) {
        return String.format(Locale.US, "%d.%02d", cents / 100, Math.abs(cents % 100));
    }
}
