package com.ifnovel.read;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.service.api.CloudyBookShelfApi;
import com.evveza.adreader.ui.readhistory.ReadHistoryActivity;
import com.evveza.adreader.ui.readhistory.fragment.CloudyBookShelfFragment;
import com.evveza.adreader.ui.user.login2.NewLoginActivity;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * Cloud shelf: for a signed-in user, the book the reader saved to the server shows on the read-history
 * screen's cloud shelf page and is deleted there, on the server too.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CloudShelfJobTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @After
    public void signOutStandIn() {
        GoogleSignIn.setTestAccount(null);
    }

    @Test
    public void cloudShelfSavesListsAndDeletesThroughTheServer() throws Exception {
        Activity main = AppDriver.bootToMain();
        signIn(main);
        // what the reader reports after a few chapters
        AtomicReference<ApiResponse> saved = new AtomicReference<>();
        CloudyBookShelfApi.instance().updateCloudyShelf(main, null, 1003, 2, 40, "2024-01-02 03:04:05", "", listener(saved));
        waitFor(() -> saved.get() != null, "the save answers");
        assertEquals(0, saved.get().getCode());

        ReadHistoryActivity page = (ReadHistoryActivity) AppDriver.startActivity(new Intent(main, ReadHistoryActivity.class));
        CloudyBookShelfFragment cloud = fragmentOf(page, CloudyBookShelfFragment.class);
        ((androidx.viewpager.widget.ViewPager) page.findViewById(R.id.vp_page)).setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        RecyclerView list = cloud.getView().findViewById(R.id.rl_book_list);
        waitFor(() -> names(list).contains("Signal from Kestrel Station"), "the cloud shelf lists the saved book");

        page.onRightClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        itemNamed(list, "Signal from Kestrel Station").performClick();
        ShadowLooper.idleMainLooper();
        cloud.getView().findViewById(R.id.tv_book_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_download).performClick();
        waitFor(() -> cloudBooks().isEmpty(), "the server's cloud shelf is empty after the delete");
    }

    /** Google sign-in through the stand-in and the app's own server login (as LoginJobTest). */
    private static void signIn(Activity main) throws InterruptedException {
        NewLoginActivity.start(main);
        Activity login = AppDriver.startActivity(Shadows.shadowOf(main).getNextStartedActivity());
        GoogleSignIn.setTestAccount(GoogleSignInAccount.forTest("g-77", "cloud@example.com", "Cloud Reader", null));
        login.findViewById(R.id.ll_login_google).performClick();
        ShadowActivity.IntentForResult signIn = Shadows.shadowOf(login).getNextStartedActivityForResult();
        Shadows.shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent());
        waitFor(login::isFinishing, "the login finishes");
    }

    private static List<?> cloudBooks() {
        AtomicReference<ApiResponse> answer = new AtomicReference<>();
        CloudyBookShelfApi.instance().queryCloudyShelf(1, 20, listener(answer));
        try {
            waitFor(() -> answer.get() != null, "the cloud shelf answers");
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return (List<?>) ((Map<?, ?>) answer.get().getData()).get("list");
    }

    private static ApiListener listener(AtomicReference<ApiResponse> into) {
        return new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                into.set(response);
            }

            @Override
            public void onFailure(int code, String msg) {
                ApiResponse failed = new ApiResponse();
                failed.setCode(code == 0 ? -1 : code);
                failed.setMsg(msg);
                into.set(failed);
            }
        };
    }

    private static <T extends Fragment> T fragmentOf(FragmentActivity activity, Class<T> type) throws InterruptedException {
        AtomicReference<T> found = new AtomicReference<>();
        waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    found.set(type.cast(f));
                }
            }
            return found.get() != null;
        }, "the page shows " + type.getSimpleName());
        return found.get();
    }

    /** The book names the list shows, top to bottom. */
    private static List<String> names(RecyclerView list) {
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

    private static View itemNamed(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_book_name);
            if (text != null && name.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no item " + name);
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
