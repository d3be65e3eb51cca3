package com.ifnovel.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.ui.main.welfare.WelfareDialogs;
import com.evveza.adreader.ui.main.welfare.WelfareUtils;
import com.evveza.adreader.ui.main.welfare.screent.BookScreenSignView;
import com.evveza.common.Result;
import com.evveza.sea.ad.bean.sign.SignData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Daily sign-in: the sign prompt, given the server's seven-day data, signs once and the server
 * adds that day's coins; a second sign the same day is refused and adds nothing. The reader's sign
 * dialog tells the day's prize as the coins it is.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SignInJobTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void signInAddsTodaysCoinsOnceADay() throws Exception {
        MainActivity main = AppDriver.bootToMainScreen();
        AtomicReference<SignData> conf = new AtomicReference<>();
        WelfareUtils.bindResult(null, (Result<SignData>) conf::set);
        AppDriver.waitFor("the seven-day sign data loads", () -> conf.get() != null);
        SignData data = conf.get();
        assertFalse(data.getIsTodaySign() == 1);
        long prize = data.getPrizes().get(data.getLevelId() - 1).coins;
        assertTrue(prize > 0);
        long before = coins(main);

        // the sign prompt as SignViewFactory makes it
        BookScreenSignView view = new BookScreenSignView(main);
        view.setFromPage(true);
        Bundle args = new Bundle();
        args.putSerializable("sign_data", data);
        view.setArguments(args);
        ((ViewGroup) main.findViewById(android.R.id.content)).addView(view);
        ShadowLooper.idleMainLooper();
        Button sign = view.findViewById(R.id.img_btn);
        assertTrue(sign.isEnabled());
        sign.performClick();
        AppDriver.waitFor("the sign adds today's coins", () -> coins(main) == before + prize);
        AppDriver.waitFor("the prompt shows today signed", () -> !sign.isEnabled());
        assertEquals(data.getNextDrawBntText(), sign.getText().toString());

        // a second sign today: the prompt refuses it and the server pays nothing more
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS); // clear of the button's double-click guard
        sign.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(before + prize, coins(main));
        AtomicReference<SignData> again = new AtomicReference<>();
        WelfareUtils.bindResult(null, (Result<SignData>) again::set);
        AppDriver.waitFor("the sign data reloads", () -> again.get() != null);
        assertEquals(1, again.get().getIsTodaySign());

        // the reader's sign dialog (as its sign task shows it) tells today's prize as coins only, no ad-free time
        ShadowToast.reset();
        WelfareDialogs.showSignDialog(main.getSupportFragmentManager(), data);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag(WelfareDialogs.SIGN_DIALOG_TAG))
                .getDialog().findViewById(R.id.tv_btn).performClick();
        AppDriver.waitUntil("the prize is told", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("+" + prize + "\u91d1\u5e01\u5df2\u5230\u8d26", ShadowToast.getTextOfLatestToast());
    }

    /** The user's coins, as the app's account call reads them. */
    static long coins(Activity context) {
        AtomicReference<Object> answer = new AtomicReference<>();
        UserApi.instance().getUserAccountInfo(context, (code, data) -> answer.set(code == 0 ? data : "failed"), 0);
        try {
            AppDriver.waitFor("the account loads", () -> answer.get() != null);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        assertTrue("account answered: " + answer.get(), answer.get() instanceof Map);
        Object gold = ((Map<?, ?>) answer.get()).get("gold");
        assertNotNull(gold);
        return ((Number) gold).longValue();
    }
}
