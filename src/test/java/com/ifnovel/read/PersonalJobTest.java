package com.ifnovel.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.evveza.adreader.activity.DebugSettingActivity;
import com.evveza.adreader.tools.FacebookReportDebugActivity;
import com.evveza.adreader.ui.main.MainActivity;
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

import java.util.concurrent.TimeUnit;

import app.store.UserInfoHolder;
import com.evveza.adreader.service.db.AppPrefDao;

/**
 * The personal tab shows the signed-in user's name, and the guest again after logout; its rows
 * (reading preference, login, account) open their screens from the links the server sends.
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

        // the reading preference row: choosing "girl" is saved at the server, which answers the user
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

        // back on the personal tab it shows the account
        main.selectTab(MainActivity.TAB_BOOKSHELF);
        main.selectTab(MainActivity.TAB_PERSONAL);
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
        main.selectTab(MainActivity.TAB_BOOKSHELF);
        main.selectTab(MainActivity.TAB_PERSONAL);
        String newGuest = UserInfoHolder.INSTANCE.getUserInfo().userId;
        AppDriver.waitUntil("the guest's name", () -> name.getText().toString().startsWith(main.getString(R.string.tourist)));
        assertEquals(main.getString(R.string.tourist) + newGuest, name.getText().toString());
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

    private static MainActivity bootToMainScreen() throws InterruptedException {
        Activity screen = AppDriver.bootToMain();
        if (screen instanceof MainActivity) {
            return (MainActivity) screen;
        }
        return (MainActivity) AppDriver.startActivity(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }
}
