package com.evveza.adreader.ui.read;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Spends coins on a reader benefit (VIP days, voice page turning ...) through the coin exchange
 * endpoint (ActionUrl 102). The listener hears the result on the network thread: the amount left
 * ("raverAmount", or the coins left) and the free time granted, or the server's message.
 */
public class CoinExchanger {

    public interface ExchangeListener {
        void onSuccess(@NonNull String raverAmount, int freeTime);

        void onError(@NonNull String msg);
    }

    private static final String DEFAULT_ERROR = "兑换失败，请稍后重试";
    private final ExchangeListener listener;

    public CoinExchanger(ExchangeListener listener) {
        this.listener = listener;
    }

    /**
     * @param coins   coins to spend
     * @param extra   extra data for the server ("" for none)
     * @param needVip 1 when the benefit needs VIP
     * @param type    what the coins are exchanged for (6 = voice page turning)
     */
    public void exchange(Context context, String coins, String extra, int needVip, int type) {
        Map<String, String> params = new HashMap<>();
        params.put("coins", coins);
        params.put("extra", extra == null ? "" : extra);
        params.put("needVip", String.valueOf(needVip));
        params.put("type", String.valueOf(type));
        String url = ActionUrl.getUrl(context, 102, null);
        ApiEngine.postFormASyncWithTag("coinExchange", url, params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (listener == null) {
                    return;
                }
                if (response == null || response.getCode() != 0) {
                    String msg = response == null ? null : response.getMsg();
                    listener.onError(msg == null || msg.isEmpty() ? DEFAULT_ERROR : msg);
                    return;
                }
                String amount = "";
                int freeTime = 0;
                try {
                    JsonElement data = new Gson().toJsonTree(response.getData());
                    if (data != null && data.isJsonObject()) {
                        JsonObject obj = data.getAsJsonObject();
                        if (obj.has("raverAmount")) {
                            amount = obj.get("raverAmount").getAsString();
                        } else if (obj.has("amount")) {
                            amount = obj.get("amount").getAsString();
                        }
                        if (obj.has("freeTime")) {
                            freeTime = obj.get("freeTime").getAsInt();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                listener.onSuccess(amount, freeTime);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (listener != null) {
                    listener.onError(msg == null || msg.isEmpty() ? DEFAULT_ERROR : msg);
                }
            }
        }, true);
    }
}
