package com.ifnovel.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evveza.adreader.ui.classify.ClassifyActivity;
import com.evveza.adreader.ui.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The classify tab lists the server's categories; a category opens its list of books.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ClassifyJobTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void aCategoryListsItsBooks() throws Exception {
        MainActivity main = bootToMainScreen();
        main.findViewById(R.id.main_tab_2).performClick();
        waitUntil("the categories", () -> main.findViewById(R.id.book_classify_page_item_recyclerview) != null
                && texts(main.findViewById(R.id.book_classify_page_item_recyclerview)).contains("Mystery & Sea"));
        View category = cellShowing(main.findViewById(R.id.book_classify_page_item_recyclerview), "Mystery & Sea");
        category.performClick();
        ShadowLooper.idleMainLooper();

        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(ClassifyActivity.class.getName(), intent.getComponent().getClassName());
        Activity classify = AppDriver.startActivity(intent);
        waitUntil("the category's books", () -> texts(classify.findViewById(R.id.rl_book_list))
                .contains("The Lighthouse Keeper's Ledger"));
        List<String> shown = texts(classify.findViewById(R.id.rl_book_list));
        assertTrue(shown.contains("The Cartographer's Apprentice"));
        assertFalse(shown.contains("Orchard of Small Hours"));
    }

    private static View cellShowing(View list, String text) {
        ViewGroup group = (ViewGroup) list;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (texts(group.getChildAt(i)).contains(text)) {
                return group.getChildAt(i);
            }
        }
        throw new AssertionError(text + " is not in " + texts(list));
    }

    /** Runs the main looper until the check holds, or fails after ten seconds. */
    private static void waitUntil(String what, java.util.function.BooleanSupplier check) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            // the screens post some updates with a delay: let the looper's clock move on too
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (check.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** The texts of the shown text views under root, in layout order. */
    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v == null || !v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /**
     * Boots the app; when the open-ad screen came up over the main screen instead, opens the main
     * screen as the splash does (a plain intent).
     */
    private static MainActivity bootToMainScreen() throws InterruptedException {
        android.app.Activity screen = AppDriver.bootToMain();
        if (screen instanceof MainActivity) {
            return (MainActivity) screen;
        }
        return (MainActivity) AppDriver.startActivity(new android.content.Intent(
                org.robolectric.RuntimeEnvironment.getApplication(), MainActivity.class));
    }

}
