package app.store;

import com.evveza.common.database.DefaultKV;
import com.evveza.common.util.Util;

/**
 * Key-value access by app: {@code app} is the package name of the app whose settings are read.
 * The values live in the app's default store ({@link DefaultKV}), the same one
 * {@link AppConfigHolder#setRunningMode} writes to.
 */
public final class KvStore {

    public static final KvStore INSTANCE = new KvStore();

    private KvStore() {
    }

    private DefaultKV kv() {
        return DefaultKV.getInstance(Util.getApp().getApplicationContext());
    }

    public String getValue(String app, String key, String defaultValue) {
        return kv().getValue(key, defaultValue);
    }

    public boolean getValue(String app, String key, boolean defaultValue) {
        Boolean v = kv().getValue(key, defaultValue);
        return v == null ? defaultValue : v;
    }

    public int getValue(String app, String key, int defaultValue) {
        Integer v = kv().getValue(key, defaultValue);
        return v == null ? defaultValue : v;
    }

    public void putValue(String app, String key, String value) {
        kv().putValue(key, value);
    }
}
