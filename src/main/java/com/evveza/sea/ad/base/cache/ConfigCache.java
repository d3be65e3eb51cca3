package com.evveza.sea.ad.base.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.evveza.sea.ad.base.config.AdConfigResponse;
import com.google.gson.Gson;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the last ad config of each slot (JSON in SharedPreferences) so that a cold start (the
 * splash) can use it before the server answers. No cached config means no ad.
 */
public class ConfigCache {
    private static final String PREFS = "yyad_config_cache";
    private static final String KEY_PREFIX = "slot_";
    private static volatile ConfigCache instance;

    private final Gson gson = new Gson();
    private final Map<Integer, AdConfigResponse> memory = new ConcurrentHashMap<>();

    public static ConfigCache getInstance() {
        if (instance == null) {
            synchronized (ConfigCache.class) {
                if (instance == null) instance = new ConfigCache();
            }
        }
        return instance;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Reads every stored slot config into memory; unreadable entries are dropped. */
    public void loadConfig(Context context) {
        if (context == null) return;
        SharedPreferences sp = prefs(context);
        for (Map.Entry<String, ?> e : sp.getAll().entrySet()) {
            if (!e.getKey().startsWith(KEY_PREFIX) || !(e.getValue() instanceof String)) continue;
            try {
                int slot = Integer.parseInt(e.getKey().substring(KEY_PREFIX.length()));
                AdConfigResponse r = gson.fromJson((String) e.getValue(), AdConfigResponse.class);
                if (r != null) memory.put(slot, r);
            } catch (RuntimeException ex) {
                sp.edit().remove(e.getKey()).apply();
            }
        }
    }

    public void putConfig(Context context, int adSlotId, AdConfigResponse config) {
        if (config == null) {
            removeConfigAsync(context, adSlotId);
            return;
        }
        memory.put(adSlotId, config);
        if (context != null) {
            prefs(context).edit().putString(KEY_PREFIX + adSlotId, gson.toJson(config)).apply();
        }
    }

    /** The cached config of the slot, or null. */
    public AdConfigResponse getConfig(Context context, int adSlotId) {
        AdConfigResponse r = memory.get(adSlotId);
        if (r == null && context != null) {
            String json = prefs(context).getString(KEY_PREFIX + adSlotId, null);
            if (json != null) {
                try {
                    r = gson.fromJson(json, AdConfigResponse.class);
                } catch (RuntimeException ignored) {
                    r = null;
                }
                if (r != null) memory.put(adSlotId, r);
            }
        }
        return r;
    }

    public void removeConfigAsync(Context context, int adSlotId) {
        memory.remove(adSlotId);
        if (context != null) prefs(context).edit().remove(KEY_PREFIX + adSlotId).apply();
    }
}
