package com.ifnovel.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.evveza.common.database.DefaultKV;
import com.evveza.common.database.YYKv;
import com.tencent.mmkv.MMKV;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The app's key-value store keeps typed values per store id, and reads them back after the app
 * is started again (the values live in files, not only in memory).
 */
@RunWith(RobolectricTestRunner.class)
public class KvStoreTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void typedValuesByIdSurviveARestart() throws Exception {
        restart();
        Context app = RuntimeEnvironment.getApplication();
        YYKv.putStringValueWithID("reader_setting", "font", "serif");
        YYKv.putIntValueWithID("reader_setting", "size", 18);
        YYKv.putLongValueWithID("reader_setting", "lastRead", 1_700_000_000_123L);
        YYKv.putFloatValueWithID("reader_setting", "light", 0.75f);
        YYKv.putBoolValueWithID("reader_setting", "night", true);
        // the same key in another store is another value
        YYKv.putIntValueWithID("listen_setting", "size", 3);

        DefaultKV kv = DefaultKV.getInstance(app);
        kv.putValue("launches", 4);
        kv.putValue("ratio", 1.5d);
        kv.putValue("token", "abc");
        kv.putValue("gone", "soon");
        kv.putValue("gone", null);

        restart();
        assertEquals("serif", YYKv.getStringValueWithID("reader_setting", "font", ""));
        assertEquals(18, YYKv.getIntValueWithID("reader_setting", "size", 0));
        assertEquals(1_700_000_000_123L, YYKv.getLongValueWithID("reader_setting", "lastRead", 0L));
        assertEquals(0.75f, YYKv.getFloatValueWithID("reader_setting", "light", 0f), 0f);
        assertTrue(YYKv.getBoolValueWithID("reader_setting", "night", false));
        assertEquals(3, YYKv.getIntValueWithID("listen_setting", "size", 0));
        assertEquals(7, YYKv.getIntValueWithID("listen_setting", "absent", 7));

        DefaultKV again = DefaultKV.getInstance(app);
        assertEquals(Integer.valueOf(4), again.getValue("launches", 0));
        assertEquals(1.5d, again.getValue("ratio", 0d), 0d);
        assertEquals("abc", again.getValue("token", ""));
        assertFalse(again.contains("gone"));
        assertNull(again.getValue("gone", (String) null));
        assertEquals(Long.valueOf(9L), again.getValue("absent", 9L));
    }

    /**
     * What a new start of the app does to the store: nothing held in memory, every store opened
     * again from its file.
     */
    private static void restart() throws Exception {
        Field root = MMKV.class.getDeclaredField("rootDir");
        root.setAccessible(true);
        root.set(null, null);
        Field open = MMKV.class.getDeclaredField("INSTANCES");
        open.setAccessible(true);
        ((Map<?, ?>) open.get(null)).clear();
        Field instance = DefaultKV.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
