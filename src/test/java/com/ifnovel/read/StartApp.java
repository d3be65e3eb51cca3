package com.ifnovel.read;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The README's start command: boots the app as Android would (the manifest's Application, then
 * its launcher, SplashActivity), accepts the first-launch agreement, follows the app to the main
 * screen, prints the texts on screen and saves a screenshot to target/screenshots/main.png, then
 * clicks each of the main screen's five tabs and saves it to target/screenshots/<tab>.png.
 * Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartApp {

    private static final String[] TABS = {"bookshelf", "bookstore", "classify", "welfare", "personal"};
    private static final int[] TAB_VIEWS = {
            R.id.main_tab_0, R.id.main_tab_1, R.id.main_tab_2, R.id.main_tab_3, R.id.main_tab_4,
    };

    @BeforeClass
    public static void startServer() {
        // before the app's HTTP client is built, so that it sends everything to the stand-in
        TestServer.start();
    }

    @Test
    public void start() throws Exception {
        setUpNativeGraphics();
        Activity main = AppDriver.bootToMainScreen();
        settle();
        System.out.println("== " + main.getClass().getName());
        printTexts(main.getWindow().getDecorView());
        File out = new File("target/screenshots/main.png");
        saveScreenshot(main.getWindow().getDecorView(), out);
        System.out.println("== screenshot: " + out.getAbsolutePath());
        for (int i = 0; i < TABS.length; i++) {
            main.findViewById(TAB_VIEWS[i]).performClick();
            settle();
            System.out.println("== tab " + TABS[i]);
            printTexts(main.getWindow().getDecorView());
            out = new File("target/screenshots/" + TABS[i] + ".png");
            saveScreenshot(main.getWindow().getDecorView(), out);
            System.out.println("== screenshot: " + out.getAbsolutePath());
        }
    }

    /**
     * Robolectric's native graphics set up their JNI class table (JniConstants) on its first use,
     * and that set-up aborts the JVM when several threads do it at once ("JniConstants: Class not
     * found: java/nio/FloatBuffer"): Glide decodes a cover that its stream decoder could not read
     * again from its disk-cache file, on each of its pool threads together. One file-descriptor
     * decode here on the main thread, before the app starts, sets the table up.
     */
    static void setUpNativeGraphics() throws Exception {
        File empty = File.createTempFile("startapp", ".png");
        try (FileInputStream in = new FileInputStream(empty)) {
            BitmapFactory.decodeFileDescriptor(in.getFD());
        } finally {
            empty.delete();
        }
    }

    /**
     * Lets the screen's requests answer and its posted updates run, the looper's clock moving on,
     * until the image loader's pool threads are idle too: the screenshot then draws on this thread
     * while no image is decoded on another (at most ten seconds).
     */
    static void settle() throws InterruptedException {
        long start = System.currentTimeMillis();
        long spent;
        do {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            spent = System.currentTimeMillis() - start;
        } while (spent < 10_000 && (spent < 2_000 || imagesLoading()));
    }

    /** Whether one of Glide's pool threads (glide-source-thread-N, ...) is at work. */
    private static boolean imagesLoading() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("glide-") && thread.getState() == Thread.State.RUNNABLE) {
                return true;
            }
        }
        return false;
    }

    static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    static void saveScreenshot(View root, File out) throws Exception {
        out.getParentFile().mkdirs();
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
