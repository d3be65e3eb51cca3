/*
 * Stateless helpers that turn cent amounts into display text, choose between discount and original
 * prices, and map pay type numbers to product-type or channel strings.
 */
package com.evveza.purchase;

import java.text.DecimalFormat;

public class PriceUtil {

    public static String formatPrice(int amountInCents) {
        // For example, 1999 cents gives 19.99 and 500 gives 5, since the pattern drops trailing
        // zeros; zero or negative input gives an empty string. The decimal separator follows the
        // default locale.
        double value = amountInCents / 100.0;
        return value > 0.0d ? new DecimalFormat("#.####").format(value) : "";
    }

    public static String formatPriceText(int amountInCents) {
        double value = amountInCents / 100.0;
        return value > 0.0d ? new DecimalFormat("#.####").format(value) : "";
    }

    public static float getPriceRatio(boolean useDiscount, int discountPrice, int originalPrice, boolean hasContract, int divisor) {
        // The discount price is used only when useDiscount and hasContract are true and it is
        // positive. For example, discount 499, original 999 and divisor 5 give 4.99 / 5 = 0.998. A
        // divisor of 0 gives Infinity or NaN, not an exception.
        int p = (useDiscount && hasContract && discountPrice > 0) ? discountPrice : originalPrice;
        return (((float) p) / 100.0F) / ((float) divisor);
    }

    public static String getDisplayPrice(boolean useDiscount, int discountPrice, int originalPrice, boolean hasContract) {
        if (useDiscount && discountPrice > 0 && hasContract) {
            return formatPrice(discountPrice);
        }
        return formatPrice(originalPrice);
    }

    public static String getProductType(boolean isSubscription) {
        return isSubscription ? "subs" : "inapp";
    }

    public static String addDollarPrefix(String price) {
        return "$" + price;
    }

    public static String getPayChannelName(int payType) {
        // 2 maps to "str", 3 to "pp", and any other value, including 1 and 4, to "googlePay".
        return payType != 2 ? payType != 3 ? "googlePay" : "pp" : "str";
    }

    public static String formatPriceValue(int amountInCents) {
        double value = amountInCents / 100.0;
        return value > 0.0d ? new DecimalFormat("#.####").format(value) : "";
    }

    public static String formatPriceWithFlag(int amountInCents, boolean flag) {
        double value = amountInCents / 100.0;
        return value > 0.0d ? new DecimalFormat("#.####").format(value) : "";
    }

    public static boolean isSubscription(int payType) {
        return payType == PayTypes.TYPE_SUBSCRIPTION;
    }

    public interface PayTypes {
        int TYPE_SUBSCRIPTION = 1;
        int TYPE_FIVE = 5;
        int TYPE_SIX = 6;
        int TYPE_EIGHT = 8;
    }
}
