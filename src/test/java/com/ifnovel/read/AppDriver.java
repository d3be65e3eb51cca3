package com.ifnovel.read;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.activity.SplashActivity;
import com.evveza.adreader.service.api.ShelfApi;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.ui.user.login2.NewLoginActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * Drives the app the way a person would: launcher, first-launch agreement, main screen.
 */
final class AppDriver {

    private AppDriver() {
    }

    /**
     * Starts the launcher, accepts the agreement when it is asked, and returns the activity the
     * splash opens once its start-up requests are done.
     */
    static Activity bootToMain() throws InterruptedException {
        TestServer.start();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        if (agreement != null && agreement.isShowing()) {
            agreement.findViewById(R.id.ok).performClick();
        }
        Intent next = waitForStartedActivity(splash, 20_000);
        if (next == null) {
            throw new AssertionError("the splash opened no screen");
        }
        return startActivity(next);
    }

    /**
     * Runs the main looper until the activity starts another one, or the time runs out.
     */
    static Intent waitForStartedActivity(Activity from, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Intent next = Shadows.shadowOf(from).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    static Activity startActivity(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the check holds, or fails after ten seconds. */
    static void waitUntil(String what, BooleanSupplier check) throws InterruptedException {
        // the screens post some updates with a delay: let the looper's clock move on too
        poll(what, check, 10_000, 20);
    }

    /** Runs the main looper, its clock standing still, until the check holds, or fails after 15 seconds. */
    static void waitFor(String what, BooleanSupplier check) throws InterruptedException {
        poll(what, check, 15_000, 0);
    }

    private static void poll(String what, BooleanSupplier check, long timeoutMillis, long clockStepMillis)
            throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            if (clockStepMillis > 0) {
                ShadowLooper.idleMainLooper(clockStepMillis, TimeUnit.MILLISECONDS);
            } else {
                ShadowLooper.idleMainLooper();
            }
            if (check.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** The texts of the shown text views under root, in layout order. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collectTexts(root, out);
        return out;
    }

    private static void collectTexts(View v, List<String> out) {
        if (v == null || !v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }

    /**
     * The window on top: the one a finger touches. An activity's dialogs lie over its window, also
     * one it showed in onCreate, before its window was added.
     */
    static View topWindow() {
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        View last = windows.get(windows.size() - 1);
        WindowManager.LayoutParams base = (WindowManager.LayoutParams) last.getLayoutParams();
        View top = last;
        for (View w : windows) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) w.getLayoutParams();
            if (base.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION && params.token == base.token
                    && params.type != base.type && w.getVisibility() == View.VISIBLE) {
                top = w;
            }
        }
        return top;
    }

    /**
     * A finger's tap at the middle of v as seen on the screen, sent to the window on top: a dialog,
     * sheet or popup over v takes the tap, as it would take a person's.
     */
    static void fingerTap(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        View top = topWindow();
        int[] origin = new int[2];
        top.getLocationOnScreen(origin);
        float x = at[0] - origin[0] + v.getWidth() / 2f;
        float y = at[1] - origin[1] + v.getHeight() / 2f;
        tapAt(top, x, y);
    }

    /** A finger's tap at (x, y) of the window. */
    static void tapAt(View window, float x, float y) {
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
    }

    /** Taps, on the window on top, the shown view whose text is the text. */
    static void fingerTapText(String text) {
        View found = shownWithText(topWindow(), text);
        if (found == null) {
            throw new AssertionError(text + " is not on the window on top: " + texts(topWindow()));
        }
        fingerTap(found);
    }

    private static View shownWithText(View v, String text) {
        if (v == null || !v.isShown()) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = shownWithText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The child of the list whose shown texts include the text. */
    static View cellShowing(View list, String text) {
        ViewGroup group = (ViewGroup) list;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (texts(group.getChildAt(i)).contains(text)) {
                return group.getChildAt(i);
            }
        }
        throw new AssertionError(text + " is not in " + texts(list));
    }

    /**
     * Boots the app; when the open-ad screen came up over the main screen instead, opens the main
     * screen as the splash does (a plain intent).
     */
    static MainActivity bootToMainScreen() throws InterruptedException {
        Activity screen = bootToMain();
        if (screen instanceof MainActivity) {
            return (MainActivity) screen;
        }
        return (MainActivity) startActivity(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /**
     * Signs in with Google from the login screen: the sign-in stand-in is given the account, and the
     * app's own server login runs until the login screen closes. Tests that call this clear the
     * stand-in's account afterwards (GoogleSignIn.setTestAccount(null)).
     */
    static void signInWithGoogle(Activity main, String googleId, String email, String name) throws InterruptedException {
        NewLoginActivity.start(main);
        Activity login = startActivity(Shadows.shadowOf(main).getNextStartedActivity());
        GoogleSignIn.setTestAccount(GoogleSignInAccount.forTest(googleId, email, name, null));
        login.findViewById(R.id.ll_login_google).performClick();
        ShadowActivity.IntentForResult signIn = Shadows.shadowOf(login).getNextStartedActivityForResult();
        if (signIn == null) {
            throw new AssertionError("the Google button opens the sign-in screen");
        }
        Shadows.shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent());
        waitFor("the login screen closes after the server login", login::isFinishing);
    }

    /**
     * Puts the book on the shelf through the detail request the app uses for "add to shelf" (it
     * keeps the server's reading position), unless it is there already.
     */
    static void putOnShelf(Activity from, int bookId) throws InterruptedException {
        if (BookShelfManager.getInstance().findByBookId(bookId) == null) {
            ShelfApi.instance().getBookDetailAddToBookShelf(from, String.valueOf(bookId), "0", (code, data) -> { });
            poll("the book to reach the shelf", () -> BookShelfManager.getInstance().findByBookId(bookId) != null, 10_000, 0);
        }
    }

    /** The activity's fragment of that type, once it has its view. */
    static <T extends Fragment> T fragmentOf(FragmentActivity activity, Class<T> type) throws InterruptedException {
        AtomicReference<T> found = new AtomicReference<>();
        waitFor("the page shows " + type.getSimpleName(), () -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    found.set(type.cast(f));
                }
            }
            return found.get() != null;
        });
        return found.get();
    }

    /** The book names (R.id.tv_book_name) the list shows, top to bottom, after laying it out on a phone screen. */
    static List<String> bookNames(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_book_name);
            if (name != null && name.getText().length() > 0) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    /** The list item whose book name (R.id.tv_book_name) is name. */
    static View bookItemNamed(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_book_name);
            if (text != null && name.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no item " + name);
    }
}
