package com.ifnovel.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.ui.main.bookstore.BookStoreContract;
import com.evveza.adreader.ui.main.bookstore.BookStorePresenter;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ifnovel.server.BookServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import app.model2.BookModule;

/**
 * The bookstore goes through the app's own presenter and API classes to the book server and shows
 * what its data holds; a path the server does not serve comes back with the
 * server's error code.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BookServerJobTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void bookstoreLoadsItsModulesFromTheServer() throws Exception {
        AtomicReference<List<BookModule>> shown = new AtomicReference<>();
        AtomicReference<String> error = new AtomicReference<>();
        BookStoreContract.View2 view = new BookStoreContract.View2() {
            @Override
            public void setPresenter(BookStoreContract.Presenter presenter) {
            }

            @Override
            public void showError(int code, String msg) {
                error.set(code + " " + msg);
            }

            @Override
            public void showBookList(List<BookModule> list) {
                shown.set(list);
            }
        };
        new BookStorePresenter(view).loadBookStore();
        List<BookModule> modules = await(shown::get, error);

        JsonArray channels = serverData().getAsJsonArray("channels");
        assertEquals(channels.size(), modules.size());
        JsonObject first = channels.get(0).getAsJsonObject();
        assertEquals(first.get("name").getAsString(), modules.get(0).name);
        assertEquals(1, modules.get(0).choice);
        JsonObject section = first.getAsJsonArray("sections").get(0).getAsJsonObject();
        assertEquals(section.get("displayName").getAsString(), modules.get(0).books.get(0).displayName);
        // the section's books, by name, as the server's data lists them
        String items = modules.get(0).books.get(0).items;
        for (JsonElement id : section.getAsJsonArray("bookIds")) {
            assertTrue(items.contains(bookName(id.getAsInt())));
        }
    }

    @Test
    public void unknownPathComesBackWithTheServerErrorCode() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Map<String, String> params = new HashMap<>();
        params.put("bookId", "1001");
        String url = ActionUrl.signUrl(app, ActionUrl.URL_BASE_GOWAY + "/goway/goread/app/no/such/api", params);
        AtomicReference<ApiResponse> answer = new AtomicReference<>();
        AtomicReference<String> failure = new AtomicReference<>();
        ApiEngine.postFormASyncWithTag("unknown_path", url, params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                answer.set(response);
            }

            @Override
            public void onFailure(int code, String msg) {
                failure.set(code + " " + msg);
            }
        }, true);
        ApiResponse response = await(answer::get, failure);
        assertEquals(BookServer.CODE_UNKNOWN_API, response.getCode());
        assertFalse(response.getMsg().isEmpty());
    }

    /** Waits (running the main looper) for the value; fails at once when failed is set. */
    private static <T> T await(Supplier<T> value, AtomicReference<String> failed) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            T v = value.get();
            if (v != null) {
                return v;
            }
            if (failed.get() != null) {
                throw new AssertionError("failed: " + failed.get());
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        throw new AssertionError("no answer in time");
    }

    private static JsonObject serverData() throws Exception {
        try (InputStreamReader in = new InputStreamReader(
                BookServer.class.getResourceAsStream("/bookserver/data.json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    private static String bookName(int bookId) throws Exception {
        List<String> names = new ArrayList<>();
        for (JsonElement b : serverData().getAsJsonArray("books")) {
            JsonObject book = b.getAsJsonObject();
            if (book.get("bookId").getAsInt() == bookId) {
                names.add(book.get("bookName").getAsString());
            }
        }
        assertEquals(1, names.size());
        assertNotNull(names.get(0));
        return names.get(0);
    }
}
