package com.ifnovel.read;

import com.evveza.common.http.HttpEngine;
import com.ifnovel.server.BookServer;

/**
 * One book server stand-in for the test JVM; the app's HTTP client is pointed at it through the
 * system property HttpEngine reads.
 */
public final class TestServer {

    private static BookServer server;

    private TestServer() {
    }

    public static synchronized BookServer start() {
        if (server == null) {
            server = BookServer.start();
            System.setProperty(HttpEngine.SERVER_PROPERTY, server.baseUrl());
        }
        return server;
    }
}
