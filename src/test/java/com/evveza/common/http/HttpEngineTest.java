package com.evveza.common.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ifnovel.read.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's HTTP client sends every request to the server the setting names, keeping the path
 * and the form, whatever host the app's URL names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HttpEngineTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void postFormReachesTheConfiguredServerWithPathAndForm() {
        Map<String, String> form = new HashMap<>();
        form.put("oaid", "device-under-test");
        HttpEngine.SyncResponse first = HttpEngine.getInstance().postFormSync(null,
                "https://unreachable.example/assemble/app/auth/autoLogin", form, null);
        HttpEngine.SyncResponse again = HttpEngine.getInstance().postFormSync(null,
                "https://other.example/assemble/app/auth/autoLogin", form, null);

        assertFalse(first.isHttpError());
        JsonObject one = JsonParser.parseString((String) first.getObject()).getAsJsonObject();
        JsonObject two = JsonParser.parseString((String) again.getObject()).getAsJsonObject();
        assertEquals(0, one.get("code").getAsInt());
        // the same device logs in as the same user, so the form reached the server
        assertEquals(one.getAsJsonObject("data").get("userId"), two.getAsJsonObject("data").get("userId"));
    }

    @Test
    public void unknownPathAnswersTheServerErrorCode() {
        HttpEngine.SyncResponse response = HttpEngine.getInstance()
                .getSync("https://unreachable.example/no/such/endpoint", null);
        JsonObject body = JsonParser.parseString((String) response.getObject()).getAsJsonObject();
        assertTrue(body.get("code").getAsInt() != 0);
    }

    @Test
    public void successGivesTextForJsonAndBytesForOtherTypes() {
        HttpEngine.SyncResponse json = HttpEngine.getInstance().getSync(
                "https://unreachable.example/goway/goread/app/search/v4/getBookByKeyword?keyword=lighthouse", null);
        assertFalse(json.isHttpError());
        assertEquals(0, json.getHttpCode());
        assertFalse(json.isByte());
        assertTrue(((String) json.getObject()).contains("The Lighthouse Keeper's Ledger"));

        // a cover is image/png: handed over as the raw bytes
        HttpEngine.SyncResponse image = HttpEngine.getInstance().getSync("https://unreachable.example/covers/1001.png", null);
        assertFalse(image.isHttpError());
        assertEquals(0, image.getHttpCode());
        assertTrue(image.isByte());
        byte[] png = (byte[]) image.getObject();
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(png, 4));
    }

    @Test
    public void httpErrorKeepsTheStatusAndIoFailureIsMinusOne() throws Exception {
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        failing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        failing.start();
        HttpEngine.SyncResponse unavailable;
        try {
            unavailable = getSyncThrough(loopback() + failing.getAddress().getPort(),
                    "https://unreachable.example/goway/goread/app/bookStore/v4/getMain");
        } finally {
            failing.stop(0);
        }
        assertTrue(unavailable.isHttpError());
        assertEquals(503, unavailable.getHttpCode());
        assertNull(unavailable.getObject());
        assertFalse(unavailable.isByte());

        // nothing listens on a port just released: the connection fails with an IOException
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        HttpEngine.SyncResponse refused = getSyncThrough(loopback() + closedPort,
                "https://unreachable.example/goway/goread/app/bookStore/v4/getMain");
        assertTrue(refused.isHttpError());
        assertEquals(-1, refused.getHttpCode());
        assertNull(refused.getObject());
        assertNotNull(refused.getMessage());
    }

    /**
     * A GET through a client built for another server, as a fresh start with the setting naming
     * it would build; the shared client is put back afterwards.
     */
    private static HttpEngine.SyncResponse getSyncThrough(String server, String url) throws Exception {
        Field shared = HttpEngine.class.getDeclaredField("mHttpEngine");
        shared.setAccessible(true);
        Object kept = shared.get(null);
        String keptServer = System.getProperty(HttpEngine.SERVER_PROPERTY);
        try {
            System.setProperty(HttpEngine.SERVER_PROPERTY, server);
            shared.set(null, null);
            return HttpEngine.getInstance().getSync(url, null);
        } finally {
            shared.set(null, kept);
            System.setProperty(HttpEngine.SERVER_PROPERTY, keptServer);
        }
    }

    private static String loopback() {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":";
    }
}
