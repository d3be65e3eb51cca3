package com.ifnovel.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evveza.adreader.ui.user.account.AccountManagerActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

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

        // checks that the Google button opens the sign-in screen and the login screen closes after the server login
        AppDriver.signInWithGoogle(main, "g-4711", "ada@example.com", "Ada Reader");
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
        AppDriver.waitFor("logout drops the account", () -> UserInfoHolder.INSTANCE.getUserInfo() != null
                && !user.userId.equals(UserInfoHolder.INSTANCE.getUserInfo().userId));
        // the device login answers with a guest again, bound to nothing
        UserInfo after = UserInfoHolder.INSTANCE.getUserInfo();
        assertEquals(0, after.bindState);
        assertTrue(after.googleId == null || after.googleId.isEmpty());
    }
}
