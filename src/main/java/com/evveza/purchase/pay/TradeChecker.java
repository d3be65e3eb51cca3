/*
 * Asks the server whether a trade is settled and reports through PayCallback, always with type 2.
 * The trade number is sent as the trade_no form field to a URL signed over the same params. A
 * transport failure gives onError with the failure code. A response with code 0, 1 or 114021 gives
 * onSuccess, and any other code gives onError with the server's code and message.
 */
package com.evveza.purchase.pay;

import android.text.TextUtils;

import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;
import com.evveza.purchase.http.PayHttpClient;
import com.evveza.purchase.http.PayUrls;

import java.util.HashMap;
import java.util.Map;

public final class TradeChecker {

    public static void queryTradeStatus(
            final PayGateway gateway,
            String url,
            String tradeNo, final PayCallback callback) {
        // An empty or null tradeNo returns at once without invoking the callback, so the caller
        // gets no result at all.
        if (TextUtils.isEmpty(tradeNo))
            return;
        Map<String, String> params = new HashMap<>();
        params.put("trade_no", tradeNo);
        url = PayUrls.signUrl(Util.getApp(), url, params);
        PayHttpClient.postForm(Util.getApp(),
                url, params,
                new ApiListener() {
                    @Override
                    public void onFailure(int code, String error) {
                        callback.onError(code, error, 2);
                    }

                    @Override
                    public void onResponse(ApiResponse model) {
                        int code = model.getCode();
                        // 0, 1 and 114021 all count as a settled trade
                        if (code == 0 || code == 1 || code == 114021)
                            callback.onSuccess(2);
                        else
                            callback.onError(model.getCode(), model.getMsg(), 2);
                    }
                }
        );
    }

}
