package com.evveza.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ifnovel.read.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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
}
