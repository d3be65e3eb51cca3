/*
 * Shows a Facebook reporting debug screen with two tab buttons that swap a Pixel fragment and an
 * SDK fragment inside one container. onCreate wires the top-left button to close the screen and
 * each tab button to showTab. It shows the Pixel tab only on first creation, leaving later
 * restores to the fragment manager. showTab reuses a fragment found by its tag or creates one,
 * replaces the container's contents with it, and then marks the matching button as selected.
 */
package com.evveza.adreader.tools;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.evveza.adreader.R;
import com.evveza.common.ui.recycle.inter.OnTimeClickListener;

/**
 * Facebook 上报调试：顶部切换 Pixel / SDK 的上报能力
 */
public class FacebookReportDebugActivity extends AppCompatActivity {

    /**
     * These strings serve both as tab keys and as fragment-manager tags, so a fragment added under
     * one can be found again by the same value.
     */
    private static final String TAB_PIXEL = "pixel";
    private static final String TAB_SDK = "sdk";
    private Button btnTabPixel;
    private Button btnTabSdk;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FacebookReportDebugActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facebook_report_debug);
        findViewById(R.id.top_bar_l_button).setOnClickListener(new OnTimeClickListener() {
            @Override
            public void onTimeClick(View v) {
                finish();
            }
        });

        btnTabPixel = findViewById(R.id.btn_tab_pixel);
        btnTabSdk = findViewById(R.id.btn_tab_sdk);

        btnTabPixel.setOnClickListener(this::onPixelTabClick);
        btnTabSdk.setOnClickListener(this::onSdkTabClick);

        // A non-null bundle means the activity is being recreated and the fragment manager
        // restores the previous fragment, so adding one here would stack a second transaction on
        // top.
        if (savedInstanceState == null) {
            showTab(TAB_PIXEL);
        }
    }

    private void onPixelTabClick(View v) {
        showTab(TAB_PIXEL);
    }

    private void onSdkTabClick(View v) {
        showTab(TAB_SDK);
    }

    private void showTab(String tag) {
        Fragment target = getSupportFragmentManager().findFragmentByTag(tag);
        if (target == null) {
            // Any tag other than TAB_PIXEL builds the SDK fragment.
            target = TAB_PIXEL.equals(tag) ? new PixelReportFragment() : new SdkReportFragment();
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.container_facebook_report, target, tag);
        // commit() schedules the transaction rather than running it at once, so the new fragment's
        // views are not ready when this returns.
        ft.commit();
        updateTabSelection(tag);
    }

    /**
     * Exactly one button ends up selected; any tag that is not TAB_PIXEL selects the SDK button.
     */
    private void updateTabSelection(String selectedTab) {
        boolean pixelSelected = TAB_PIXEL.equals(selectedTab);
        btnTabPixel.setSelected(pixelSelected);
        btnTabSdk.setSelected(!pixelSelected);
    }
}
