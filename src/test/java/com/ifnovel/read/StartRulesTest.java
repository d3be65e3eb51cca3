package com.ifnovel.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evveza.adreader.activity.SplashActivity;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.ui.main.MainTabState;
import com.evveza.adreader.util.AppInfoUtil;

import app.privacy.PrivacyDialogFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * The rules the start rests on: the first-launch agreement, and the links that choose a tab.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartRulesTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void decliningTheAgreementClosesTheAppWithoutStoringConsent() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        agreement.findViewById(R.id.cancel).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(splash.isFinishing());
        assertNull(Shadows.shadowOf(splash).getNextStartedActivity());
        assertFalse(AppInfoUtil.readBooleanPref(RuntimeEnvironment.getApplication(), "user_agreement", false));
    }

    @Test
    public void acceptedAgreementIsNotAskedAgain() throws InterruptedException {
        AppDriver.bootToMain();
        ShadowDialog.reset();

        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(AppDriver.waitForStartedActivity(again, 20_000) != null);
    }

    @Test
    public void agreementLinksOpenSheetsTitledWithTheirWords() {
        AppInfoUtil.putBooleanPref("user_agreement", false); // a fresh install
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.tv_user_agreement);
        Spanned shown = (Spanned) text.getText();
        ClickableSpan[] links = shown.getSpans(0, shown.length(), ClickableSpan.class);
        Arrays.sort(links, Comparator.comparingInt(shown::getSpanStart));
        List<String> words = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (ClickableSpan link : links) {
            words.add(shown.subSequence(shown.getSpanStart(link), shown.getSpanEnd(link)).toString());
            link.onClick(text);
            ShadowLooper.idleMainLooper();
            View sheet = null;
            for (Fragment f : splash.getSupportFragmentManager().getFragments()) {
                sheet = f instanceof PrivacyDialogFragment ? f.getView() : sheet;
            }
            titles.add(((TextView) sheet.findViewById(R.id.privacy_title)).getText().toString());
        }
        assertEquals(List.of("Terms", "Minors", "Data Privacy", "Notice"), words);
        assertEquals(List.of("Terms of Use", "Minors' Data Privacy", "Data Privacy Policy", "Privacy Notice"), titles);
    }

    /** The agreement and the sheet its "Terms" link opens stand on panels, not on the dimmed splash. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void agreementAndItsTermsSheetShowOnPanels() throws Exception {
        StartApp.setUpNativeGraphics();
        AppInfoUtil.putBooleanPref("user_agreement", false); // a fresh install
        Robolectric.buildActivity(SplashActivity.class).setup();
        TextView text = AppDriver.topWindow().findViewById(R.id.tv_user_agreement);
        assertEquals(Color.WHITE, pixelBeside(text));

        // a finger on the word "Terms"
        int at = text.getText().toString().indexOf("Terms") + 2;
        Layout layout = text.getLayout();
        int line = layout.getLineForOffset(at);
        int[] in = new int[2];
        text.getLocationInWindow(in);
        float x = in[0] + text.getTotalPaddingLeft() + layout.getPrimaryHorizontal(at);
        float y = in[1] + text.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        long t = SystemClock.uptimeMillis();
        View window = AppDriver.topWindow();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();

        TextView title = AppDriver.topWindow().findViewById(R.id.privacy_title);
        assertEquals("Terms of Use", title.getText().toString());
        assertEquals(Color.WHITE, pixelBeside(title));
    }

    /** The colour the window of v shows 4px left of v's words (in its padding or margin). */
    private static int pixelBeside(TextView v) {
        View window = v.getRootView();
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));
        int[] in = new int[2];
        v.getLocationInWindow(in);
        return shot.getPixel(Math.max(0, in[0] + v.getTotalPaddingLeft() - 4), in[1] + v.getHeight() / 2);
    }

    @Test
    public void tabLinkFromOutsideAsksTheAgreementFirst() throws InterruptedException {
        AppInfoUtil.putBooleanPref("user_agreement", false); // a fresh install
        Context context = RuntimeEnvironment.getApplication();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("evveza://tab/bookWelfare"));
        view.addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo target = context.getPackageManager().resolveActivity(view, 0);
        assertEquals(SplashActivity.class.getName(), target.activityInfo.name);

        view.setClassName(context, target.activityInfo.name);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, view).setup().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue("the link skipped the agreement", agreement != null && agreement.isShowing());
        agreement.findViewById(R.id.ok).performClick();
        Activity main = AppDriver.startActivity(AppDriver.waitForStartedActivity(splash, 20_000));
        assertTrue(main instanceof MainActivity);
        assertTrue(main.findViewById(R.id.main_tab_3).isSelected());
    }

    @Test
    public void tabLinkChoosesItsTabAndUnknownLinkKeepsTheCurrentOne() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                link("evveza://tab/bookWelfare")).setup();
        assertEquals(MainActivity.TAB_WELFARE, MainTabState.getInstance().getTabIndex());
        assertTrue(main.get().findViewById(R.id.main_tab_3).isSelected());

        main.newIntent(link("evveza://tab/bookStore"));
        assertEquals(MainActivity.TAB_BOOKSTORE, MainTabState.getInstance().getTabIndex());

        main.newIntent(link("evveza://tab/nowhere"));
        assertEquals(MainActivity.TAB_BOOKSTORE, MainTabState.getInstance().getTabIndex());
        assertTrue(main.get().findViewById(R.id.main_tab_1).isSelected());
    }

    private static Intent link(String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        return intent;
    }
}
