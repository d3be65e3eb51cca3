/*
 * Stand-in for Tencent MMKV (com.tencent:mmkv). The real library ships only Android native
 * libraries, which cannot load on the JVM (Robolectric). This keeps the same idea with plain
 * Java: one small key-value file per store id under <files dir>/mmkv/, loaded once and rewritten
 * on every change, so values survive an app restart. Only the members the app's code calls.
 */
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class MMKV {

    private static final String DEFAULT_ID = "mmkv.default";
    private static final Map<String, MMKV> INSTANCES = new HashMap<>();
    private static volatile String rootDir;

    private final File file;
    /** key -> type letter + ':' + text, e.g. "i:5", "s:abc", "b:true". */
    private final Properties values = new Properties();

    private MMKV(File file) {
        this.file = file;
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException ignored) {
                // An unreadable file starts the store empty; the next write replaces it.
            }
        }
    }

    /**
     * Sets the root directory to <files dir>/mmkv and returns it. Calling it again is harmless.
     */
    public static String initialize(Context context) {
        if (rootDir == null) {
            synchronized (MMKV.class) {
                if (rootDir == null) {
                    File dir = new File(context.getApplicationContext().getFilesDir(), "mmkv");
                    //noinspection ResultOfMethodCallIgnored
                    dir.mkdirs();
                    rootDir = dir.getAbsolutePath();
                }
            }
        }
        return rootDir;
    }

    public static String getRootDir() {
        return rootDir;
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_ID);
    }

    /**
     * The store named mmapID, one instance per id for the whole process.
     */
    public static MMKV mmkvWithID(String mmapID) {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        synchronized (INSTANCES) {
            MMKV kv = INSTANCES.get(mmapID);
            if (kv == null) {
                String safeName = mmapID.replaceAll("[^A-Za-z0-9._-]", "_");
                kv = new MMKV(new File(rootDir, safeName));
                INSTANCES.put(mmapID, kv);
            }
            return kv;
        }
    }

    private synchronized boolean put(String key, char type, String text) {
        if (key == null) {
            return false;
        }
        values.setProperty(key, type + ":" + text);
        return save();
    }

    private boolean save() {
        File tmp = new File(file.getPath() + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            values.store(out, null);
        } catch (IOException e) {
            return false;
        }
        return tmp.renameTo(file) || copyOver(tmp);
    }

    private boolean copyOver(File tmp) {
        //noinspection ResultOfMethodCallIgnored
        file.delete();
        return tmp.renameTo(file);
    }

    /** The stored text without its type letter, or null when key is absent. */
    private synchronized String raw(String key) {
        String v = key == null ? null : values.getProperty(key);
        if (v == null || v.length() < 2 || v.charAt(1) != ':') {
            return null;
        }
        return v.substring(2);
    }

    public boolean encode(String key, String value) {
        if (value == null) {
            removeValueForKey(key);
            return true;
        }
        return put(key, 's', value);
    }

    public boolean encode(String key, int value) {
        return put(key, 'i', Integer.toString(value));
    }

    public boolean encode(String key, long value) {
        return put(key, 'l', Long.toString(value));
    }

    public boolean encode(String key, float value) {
        return put(key, 'f', Float.toString(value));
    }

    public boolean encode(String key, double value) {
        return put(key, 'd', Double.toString(value));
    }

    public boolean encode(String key, boolean value) {
        return put(key, 'b', Boolean.toString(value));
    }

    public String decodeString(String key, String defaultValue) {
        String v = raw(key);
        return v == null ? defaultValue : v;
    }

    public int decodeInt(String key, int defaultValue) {
        String v = raw(key);
        try {
            return v == null ? defaultValue : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public long decodeLong(String key, long defaultValue) {
        String v = raw(key);
        if (v == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(v);
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(v);
            } catch (NumberFormatException e2) {
                return defaultValue;
            }
        }
    }

    public float decodeFloat(String key, float defaultValue) {
        String v = raw(key);
        try {
            return v == null ? defaultValue : Float.parseFloat(v);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public double decodeDouble(String key, double defaultValue) {
        String v = raw(key);
        try {
            return v == null ? defaultValue : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        String v = raw(key);
        return v == null ? defaultValue : Boolean.parseBoolean(v);
    }

    public synchronized boolean containsKey(String key) {
        return key != null && values.containsKey(key);
    }

    public synchronized void removeValueForKey(String key) {
        if (key != null && values.remove(key) != null) {
            save();
        }
    }
}
