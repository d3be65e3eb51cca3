package com.ifnovel.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import android.widget.Switch;
import android.widget.TextView;

import com.evveza.adreader.activity.DebugSettingActivity;
import com.evveza.adreader.activity.WebViewActivity;
import com.evveza.adreader.ui.readhistory.ReadHistoryActivity;
import com.evveza.adreader.tools.FacebookReportDebugActivity;
import androidx.fragment.app.Fragment;
import com.evveza.adreader.ui.dialogFragment.ConfirmDialogFragment;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.ui.main.personal.PersonalFragment;
import com.evveza.sea.ad.test.AdDebugActivity;
import com.evveza.sea.ad.test.SampleActivity;
import com.evveza.adreader.ui.user.account.AccountManagerActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import app.store.UserInfoHolder;
import com.evveza.adreader.service.db.AppPrefDao;

/**
 * The personal tab shows the signed-in user's name as the login ends, and the guest again after
 * logout; its rows (account and its top up, reading preference, login, history, withdraw,
 * notifications, rewards) open their screens from the links the server sends, and its clear-cache row empties
 * the cache size it shows.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PersonalJobTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @After
    public void signOutStandIn() {
        GoogleSignIn.setTestAccount(null);
    }

    @Test
    public void personalTabShowsTheUserAndTheGuestAfterLogout() throws Exception {
        MainActivity main = bootToMainScreen();
        main.selectTab(MainActivity.TAB_PERSONAL);
        String guestId = UserInfoHolder.INSTANCE.getUserInfo().userId;
        TextView name = main.findViewById(R.id.person_login_u_name);
        try {
            AppDriver.waitUntil("the guest's name", () -> (main.getString(R.string.tourist) + guestId).contentEquals(name.getText()));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; name [" + name.getText() + "] shown: "
                    + AppDriver.texts(main.getWindow().getDecorView()));
        }

        // the account screen's top up opens the recharge page
        main.findViewById(R.id.person_user_info).performClick();
        Activity wallet = AppDriver.startActivity(opened(main));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // clear of the app's double-click guard
        wallet.findViewById(R.id.tv_yb_group).performClick();
        Activity recharge = AppDriver.startActivity(opened(wallet));
        assertEquals("充值", recharge.getTitle().toString());
        assertTrue(recharge.getIntent().getStringExtra(WebViewActivity.KEY_URL).contains("/pages/recharge"));

        // the reading preference row: choosing "girl" is saved at the server, which answers the user
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        main.findViewById(R.id.read_preference_tv).performClick();
        Activity pref = AppDriver.startActivity(Shadows.shadowOf(main).getNextStartedActivity());
        pref.findViewById(R.id.chose_sex_girl_img).performClick();
        pref.findViewById(R.id.tv_right).performClick();
        AppDriver.waitUntil("the saved preference", pref::isFinishing);
        assertEquals("girl", AppPrefDao.getGenderName());

        // sign in with Google through the stand-in, the app logging in at the server
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // clear of the app's double-click guard
        main.findViewById(R.id.person_login_u_photo).performClick();
        Activity login = AppDriver.startActivity(Shadows.shadowOf(main).getNextStartedActivity());
        GoogleSignIn.setTestAccount(GoogleSignInAccount.forTest("g-77", "lin@example.com", "Lin Reader", null));
        login.findViewById(R.id.ll_login_google).performClick();
        ShadowActivity.IntentForResult signIn = Shadows.shadowOf(login).getNextStartedActivityForResult();
        assertNotNull(signIn);
        Shadows.shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent());
        AppDriver.waitUntil("the login", login::isFinishing);

        // the personal tab, still shown, shows the account
        try {
            AppDriver.waitUntil("the user's name", () -> "Lin Reader".contentEquals(name.getText()));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; name [" + name.getText() + "] user "
                    + UserInfoHolder.INSTANCE.getUserInfo().nickName + " shown " + name.isShown());
        }

        // log out from the account screen: the tab shows a guest again
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // clear of the app's double-click guard
        main.findViewById(R.id.person_user_account).performClick();
        Activity account = AppDriver.startActivity(Shadows.shadowOf(main).getNextStartedActivity());
        assertEquals(AccountManagerActivity.class, account.getClass());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        account.findViewById(R.id.tv_logout_account).performClick();
        AppDriver.waitUntil("the logout", () -> UserInfoHolder.INSTANCE.getUserInfo() != null
                && UserInfoHolder.INSTANCE.getUserInfo().bindState == 0);
        String newGuest = UserInfoHolder.INSTANCE.getUserInfo().userId;
        AppDriver.waitUntil("the guest's name", () -> name.getText().toString().startsWith(main.getString(R.string.tourist)));
        assertEquals(main.getString(R.string.tourist) + newGuest, name.getText().toString());
    }

    @Test
    public void rowsOpenWhatTheyNameAndClearingEmptiesTheCache() throws Exception {
        File downloads = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        Files.write(new File(downloads, "1.txt").toPath(), "chapter one".getBytes());
        MainActivity main = bootToMainScreen();
        main.selectTab(MainActivity.TAB_PERSONAL);
        TextView name = main.findViewById(R.id.person_login_u_name);
        AppDriver.waitUntil("the account", () -> name.getText().toString().startsWith(main.getString(R.string.tourist)));

        main.findViewById(R.id.person_user_history).performClick();
        assertEquals(ReadHistoryActivity.class.getName(), opened(main).getComponent().getClassName());
        main.findViewById(R.id.person_user_tx).performClick();
        Activity withdraw = AppDriver.startActivity(opened(main));
        assertEquals(main.getString(R.string.l3_withdraw), withdraw.getTitle().toString());
        assertTrue(withdraw.getIntent().getStringExtra(WebViewActivity.KEY_URL).contains("/pages/withdraw"));
        main.findViewById(R.id.person_cell_user_push).performClick();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, opened(main).getAction());

        // clearing the cache from its row: the size goes
        TextView size = main.findViewById(R.id.cache_size_tv);
        AppDriver.waitUntil("the cache size", () -> main.findViewById(R.id.clear_cache_tv).isEnabled());
        String shownSize = size.getText().toString();
        main.findViewById(R.id.clear_cache_tv).performClick();
        ShadowLooper.idleMainLooper();
        Fragment question = AppDriver.fragmentOf(main, PersonalFragment.class).getChildFragmentManager()
                .findFragmentByTag(ConfirmDialogFragment.TAG_CLEAR_DATA);
        question.requireView().findViewById(R.id.ok).performClick();
        AppDriver.waitUntil("the cleared size", () -> !main.findViewById(R.id.clear_cache_tv).isEnabled());
        assertNotEquals(shownSize, size.getText().toString());

        main.findViewById(R.id.person_user_welfare).performClick();
        assertTrue("the rewards tab", main.findViewById(R.id.main_tab_3).isSelected());
    }

    @Test
    public void longPressesOpenTheDebugScreens() throws Exception {
        MainActivity main = bootToMainScreen();
        main.selectTab(MainActivity.TAB_PERSONAL);
        Object[][] presses = {
                {R.id.person_cell_about, DebugSettingActivity.class},
                {R.id.person_login_u_photo, AdDebugActivity.class},
                {R.id.person_login_u_name, FacebookReportDebugActivity.class},
                {R.id.cache_size_tv, SampleActivity.class},
        };
        for (Object[] press : presses) {
            main.findViewById((Integer) press[0]).performLongClick();
            Intent opened = Shadows.shadowOf(main).getNextStartedActivity();
            assertNotNull(opened);
            assertEquals(((Class<?>) press[1]).getName(), opened.getComponent().getClassName());
        }
    }

    @Test
    public void adDebugScreenShowsTheFailedBannerAndScreenConfigs() throws Exception {
        MainActivity main = bootToMainScreen();
        main.selectTab(MainActivity.TAB_PERSONAL);
        main.findViewById(R.id.person_login_u_photo).performLongClick();
        Activity debug = AppDriver.startActivity(Shadows.shadowOf(main).getNextStartedActivity());
        // the stand-in server has no debug config (place 666 holds the banner and the screen rows)
        ((Switch) debug.findViewById(R.id.switch_debug_mode)).setChecked(true);
        TextView banner = debug.findViewById(R.id.text_banner);
        TextView screen = debug.findViewById(R.id.text_screen);
        AppDriver.waitUntil("the failed banner config", () -> "没有配置或配置加载失败".contentEquals(banner.getText()));
        assertEquals("没有配置或配置加载失败", screen.getText().toString());
    }

    /** The screen the activity opened next, past the open-ad screen that may come up meanwhile. */
    private static Intent opened(Activity from) {
        Intent next;
        do {
            next = Shadows.shadowOf(from).getNextStartedActivity();
        } while (next != null && next.getComponent() != null
                && next.getComponent().getClassName().endsWith("YYAdSplashActivity"));
        return next;
    }

    private static MainActivity bootToMainScreen() throws InterruptedException {
        Activity screen = AppDriver.bootToMain();
        if (screen instanceof MainActivity) {
            return (MainActivity) screen;
        }
        return (MainActivity) AppDriver.startActivity(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }
}
