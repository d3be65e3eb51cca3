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
 * Spends coins on a reader benefit (VIP days, ad-free time, auto page, voice page turning ...)
 * through the coin exchange endpoint (ActionUrl 102). The listener hears the result on the network
 * thread: the server's message and a value (the free time granted when the answer has one, else
 * the coins left), or the server's error message.
 */
public class CoinExchanger {

    public interface ExchangeListener {
        /**
         * @param msg   the server's message ("兑换成功" when it sends none)
         * @param value the free time granted ("freeTime") when present, else the coins left
         */
        void onSuccess(@NonNull String msg, int value);

        void onError(@NonNull String msg);
    }

    private static final String DEFAULT_ERROR = "兑换失败，请稍后重试";
    private final ExchangeListener listener;

    public CoinExchanger(ExchangeListener listener) {
        this.listener = listener;
    }

    /**
     * @param excId     the exchange option id (the voice paging offer passes its price)
     * @param gearLevel the chosen gear of the option ("" for none)
     * @param coins     the coins of the option (the voice paging offer passes its needVip flag)
     * @param type      what the coins are exchanged for (1 = ad-free, 6 = voice page turning,
     *                  7 = auto page, other = VIP)
     */
    public void exchange(Context context, String excId, String gearLevel, int coins, int type) {
        Map<String, String> params = new HashMap<>();
        params.put("excId", excId == null ? "" : excId);
        params.put("gearLevel", gearLevel == null ? "" : gearLevel);
        params.put("coins", String.valueOf(coins));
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
                String msg = response.getMsg();
                int value = 0;
                try {
                    JsonElement data = new Gson().toJsonTree(response.getData());
                    if (data != null && data.isJsonObject()) {
                        JsonObject obj = data.getAsJsonObject();
                        if (obj.has("freeTime")) {
                            value = obj.get("freeTime").getAsInt();
                        } else if (obj.has("raverAmount")) {
                            value = obj.get("raverAmount").getAsInt();
                        } else if (obj.has("coins")) {
                            value = obj.get("coins").getAsInt();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                listener.onSuccess(msg == null || msg.isEmpty() ? "兑换成功" : msg, value);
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
