/*
 * Static helpers that return localized UI texts; each one reads a string resource through
 * Util.Str.getSafeStr and passes the result to LanguageUtil.getRealStr.
 */
package app.ui.text;

import com.evveza.common.util.LanguageUtil;
import com.evveza.common.util.Util;
import com.evveza.purcahse.R;

public class UiStrings {

    //正在加载
    public static String getLoadingText() {
        return LanguageUtil.getRealStr(Util.Str.getSafeStr(R.string.loading));
    }

    //支付处理中
    public static String getPaymentProcessTip() {
        return LanguageUtil.getRealStr(Util.Str.getSafeStr(R.string.payment_process_tip));
    }

}
