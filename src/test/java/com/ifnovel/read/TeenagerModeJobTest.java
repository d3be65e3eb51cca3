package com.ifnovel.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.evveza.adreader.ui.teenager.TeenagerActivity;
import com.evveza.adreader.ui.teenager.TeenagerPasswordActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;

import app.store.UserInfoHolder;

/**
 * Teenager mode: turned on with a new four-digit password; turned off only with that password
 * (the server checks it), a wrong one leaves it on.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TeenagerModeJobTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void onWithPasswordOffOnlyWithIt() throws Exception {
        Activity main = AppDriver.bootToMain();
        TeenagerActivity.start(main, 0);
        Activity teen = AppDriver.startActivity(Shadows.shadowOf(main).getNextStartedActivity());
        assertFalse(UserInfoHolder.INSTANCE.getUserInfo().isTeen);

        Activity open = submit(teen, "1234");
        AppDriver.waitFor("the password page closes once the server turned the mode on", open::isFinishing);
        assertTrue(UserInfoHolder.INSTANCE.getUserInfo().isTeen);
        AppDriver.waitFor("the teenager page closes with it", teen::isFinishing);

        TeenagerActivity.start(main, 0);
        teen = AppDriver.startActivity(Shadows.shadowOf(main).getNextStartedActivity());
        assertEquals("关闭青少年模式", ((TextView) teen.findViewById(R.id.bt_adolescent)).getText().toString());

        Activity wrong = submit(teen, "9999");
        AppDriver.waitFor("the server answers the wrong password", () -> wrong.findViewById(R.id.bt_adolescent).isEnabled());
        assertFalse("a wrong password keeps the page", wrong.isFinishing());
        assertTrue(UserInfoHolder.INSTANCE.getUserInfo().isTeen);

        ((EditText) wrong.findViewById(R.id.edit_password)).setText("1234");
        wrong.findViewById(R.id.bt_adolescent).performClick();
        AppDriver.waitFor("the right password turns the mode off", wrong::isFinishing);
        assertFalse(UserInfoHolder.INSTANCE.getUserInfo().isTeen);
    }

    /** Taps the teenager page's button and enters the password on the page it opens. */
    private static Activity submit(Activity teen, String password) throws InterruptedException {
        teen.findViewById(R.id.bt_adolescent).performClick();
        Intent next = Shadows.shadowOf(teen).getNextStartedActivity();
        assertEquals(TeenagerPasswordActivity.class.getName(), next.getComponent().getClassName());
        Activity page = AppDriver.startActivity(next);
        ((EditText) page.findViewById(R.id.edit_password)).setText(password);
        page.findViewById(R.id.bt_adolescent).performClick();
        assertFalse("the button waits for the server", page.findViewById(R.id.bt_adolescent).isEnabled());
        return page;
    }
}
