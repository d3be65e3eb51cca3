package com.ifnovel.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evveza.adreader.ui.user.account.AccountManagerActivity;
import com.evveza.adreader.ui.user.login2.NewLoginActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.store.UserInfoHolder;
import app.user.UserInfo;

/**
 * Login: Google sign-in (the stand-in, given an account by this test) goes through the app's
 * own server login, the account becomes the signed-in user; logout drops it for a guest.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LoginJobTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @After
    public void signOutStandIn() {
        GoogleSignIn.setTestAccount(null);
    }

    @Test
    public void googleSignInLogsInThroughServerAndLogoutClearsIt() throws Exception {
        Activity main = AppDriver.bootToMain();
        UserInfo guest = UserInfoHolder.INSTANCE.getUserInfo();
        assertNotNull("the start's device login gives a guest", guest);

        NewLoginActivity.start(main);
        Activity login = AppDriver.startActivity(Shadows.shadowOf(main).getNextStartedActivity());
        GoogleSignIn.setTestAccount(GoogleSignInAccount.forTest("g-4711", "ada@example.com", "Ada Reader", null));
        login.findViewById(R.id.ll_login_google).performClick();
        ShadowActivity.IntentForResult signIn = Shadows.shadowOf(login).getNextStartedActivityForResult();
        assertNotNull("the Google button opens the sign-in screen", signIn);
        Shadows.shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent());

        waitFor(() -> login.isFinishing(), "the login screen closes after the server login");
        UserInfo user = UserInfoHolder.INSTANCE.getUserInfo();
        assertNotEquals(guest.userId, user.userId);
        assertEquals("Ada Reader", user.nickName);
        assertEquals("g-4711", user.googleId);
        assertEquals(1, user.bindState);

        // logout from the account screen: the bound user goes, the device's guest comes back
        Activity account = Robolectric.buildActivity(AccountManagerActivity.class,
                new Intent(main, AccountManagerActivity.class)).setup().get();
        View logout = account.findViewById(R.id.tv_logout_account);
        assertTrue("a bound account can log out", logout.getVisibility() == View.VISIBLE);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // clear of the app's double-click guard
        logout.performClick();
        waitFor(() -> UserInfoHolder.INSTANCE.getUserInfo() != null
                && !user.userId.equals(UserInfoHolder.INSTANCE.getUserInfo().userId), "logout drops the account");
        // the device login answers with a guest again, bound to nothing
        UserInfo after = UserInfoHolder.INSTANCE.getUserInfo();
        assertEquals(0, after.bindState);
        assertTrue(after.googleId == null || after.googleId.isEmpty());
    }

    private static void waitFor(BooleanSupplier condition, String what) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError(what);
    }
}
