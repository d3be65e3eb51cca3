package com.ifnovel.read;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.evveza.adreader.service.analytics.BiReporter;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.ifnovel.server.BookServer;
import com.ifnovel.server.OutsideRoutes;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Analytics: a click event the app reports reaches the BI endpoint of the server with its id and
 * payload, and the reporter hears the server's acknowledgement.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AnalyticsJobTest {

    private static BookServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    @Test
    public void reportEventReachesTheServer() throws Exception {
        AtomicReference<String> acknowledged = new AtomicReference<>();
        BiStoreEngine.getInstance().reportClick("56-1-6", new BiReporter.BiCallback() {
            @Override
            public void onSuccess(String id) {
                acknowledged.set(id);
            }

            @Override
            public void onError() {
                acknowledged.set("error");
            }
        });
        long end = System.currentTimeMillis() + 10_000;
        while (acknowledged.get() == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        Map<String, String> report = null;
        for (Map<String, String> got : OutsideRoutes.received(server, "/api/bus/createSyncly")) {
            if (got.get("id").equals(acknowledged.get())) {
                report = got;
            }
        }
        assertNotNull("the server got no report with the acknowledged id " + acknowledged.get(), report);
        assertTrue(report.get("data"), report.get("data").contains("56-1-6"));
        assertTrue(report.get("data").contains("click"));
    }
}
